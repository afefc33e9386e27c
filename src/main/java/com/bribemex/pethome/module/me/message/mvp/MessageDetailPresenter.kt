/*
 * Builds the emoticon keyboard pages for the message detail screen and adds them to a
 * PageSetAdapter that the caller supplies. Each add method turns a source of emoji beans into an
 * EmoticonPageSetEntity laid out as a 3 by 7 grid with a delete cell last. Each cell is bound
 * through a display listener that forwards taps to the caller's click listener. Both methods share
 * one page factory, which creates each page's grid view on first request and caches it on the page
 * entity so later requests reuse it.
 */
package com.bribemex.pethome.module.me.message.mvp

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bribemex.pethome.R
import com.bribemex.pethome.base.BasePresenter
import com.bribemex.pethome.jmessage.chatview.Utils
import com.bribemex.pethome.jmessage.chatview.emocation.Constants
import com.bribemex.pethome.jmessage.chatview.emocation.EmoticonsAdapter
import com.bribemex.pethome.jmessage.chatview.emocation.EmoticonsAdapter.EmoticonClickListener
import com.bribemex.pethome.jmessage.chatview.emocation.EmoticonsAdapter.EmoticonDisplayListener
import com.bribemex.pethome.jmessage.chatview.emocation.EmoticonsAdapter.ViewHolder
import com.sj.emoji.DefEmoticons
import com.sj.emoji.EmojiBean
import java.util.Collections
import me.calvitra.emoji_chongjia.ChongjiaEmoticons
import me.calvitra.lib_common_ui.layout.func.adapter.PageSetAdapter
import me.calvitra.lib_common_ui.layout.func.interfaces.PageViewInstantiateListener
import me.calvitra.lib_common_ui.layout.keyboard.EmoticonPageView
import me.calvitra.lib_common_ui.layout.keyboard.bean.EmoticonPageEntity
import me.calvitra.lib_common_ui.layout.keyboard.bean.EmoticonPageSetEntity
import me.calvitra.lib_common_ui.utils.ImageLoader

/**
 * Presenter for IMessageDetailView backed by MessageModel; it declares no fields of its own.
 */
class MessageDetailPresenter: BasePresenter<IMessageDetailView, MessageModel>() {

    override fun initModel(): MessageModel {
        return MessageModel()
    }

    /**
     * Adds the standard emoji set, copied from DefEmoticons.sEmojiArray into a fresh list, as one
     * page set. Taps on cells reach emoticonClickListener with the tapped bean and a flag saying
     * whether it was the delete cell.
     */
    fun addEmojiPageSetEntity(context: Context, pageSetAdapter: PageSetAdapter, emoticonClickListener: EmoticonsAdapter.EmoticonClickListener<Any>) {
        // setRow gives the column count, because the factory below passes pageEntity.row to
        // setNumColumns, so each page is 3 lines of 7 cells.
        val pageSetEntity = EmoticonPageSetEntity.Builder()
                .setLine(3).setRow(7)// 3行7列
                // EmojiBean为Emotion支持类型，以下emoticonList这个参数即可,其他参数全是自定义的参数
                .setEmoticonList(ArrayList<EmojiBean>().also { Collections.addAll(it, *DefEmoticons.sEmojiArray) })
                .setIPageViewInstantiateItem(getDefaultEmoticonPageViewInstantiateItem(object : EmoticonDisplayListener<Any> {
                    override fun onBindView(position: Int, parent: ViewGroup?, viewHolder: ViewHolder?, bean: Any?, delBtn: Boolean) {
                        // A cell whose bean is not an EmojiBean gets null here, and only the
                        // delete cell may go on with a null bean.
                        val emojiBean: EmojiBean? = if (bean is EmojiBean) bean else null

                        // A cell that is neither an emoji nor the delete cell gets no background,
                        // image or click listener.
                        if (emojiBean == null && !delBtn) return

                        viewHolder?.ly_root?.setBackgroundResource(R.drawable.bg_emoticon)

                        // The not-null assertion below cannot fail: reaching it with delBtn false
                        // means the return above already ruled out a null emojiBean.
                        if (delBtn) viewHolder?.iv_emoticon?.setImageResource(R.drawable.icon_del)
                        else viewHolder?.iv_emoticon?.setImageResource(emojiBean?.icon!!)

                        // Each bind sets a fresh listener, so a click reports the bean bound last.
                        // For the delete cell emojiBean may be null, and the receiver must use
                        // delBtn to tell it apart.
                        viewHolder?.rootView?.setOnClickListener{
                            //点击监听
                            emoticonClickListener?.onEmoticonClick(emojiBean, Constants.EMOTICON_CLICK_TEXT, delBtn)
                        }
                    }
                }))
                // 是否显示删除按钮
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                // 使用drawable目录下的图片
                .setIconUri(ImageLoader.Scheme.DRAWABLE.toUri("emoji_0x1f603"))
                .build()
        pageSetAdapter.add(pageSetEntity)
    }

    /**
     * Uses the same layout and binding as the standard set, but the beans come from
     * ChongjiaEmoticons.ChongjiaHashMap, one per entry, so the order of the cells follows that
     * map's iteration order.
     */
    fun addChongjiaPageSetEntiry(context: Context, pageSetAdapter: PageSetAdapter, emoticonClickListener: EmoticonsAdapter.EmoticonClickListener<Any>) {
        val chongjiaEmojiBean = ArrayList<EmojiBean>()
        // Each entry pairs a name with a drawable ID, and EmojiBean takes the ID first and the
        // name second.
        for ((name, drawableID) in ChongjiaEmoticons.ChongjiaHashMap) {
            chongjiaEmojiBean.add(EmojiBean(drawableID, name))
        }

        val pageSetEntity = EmoticonPageSetEntity.Builder()
                .setLine(3).setRow(7)
                // EmojiBean为Emotion支持类型，以下emoticonList这个参数即可,其他参数全是自定义的参数
                .setEmoticonList(chongjiaEmojiBean)
                .setIPageViewInstantiateItem(getDefaultEmoticonPageViewInstantiateItem(object : EmoticonDisplayListener<Any> {
                    // Binding is identical to the standard set's, including the null and
                    // delete-cell checks.
                    override fun onBindView(position: Int, parent: ViewGroup?, viewHolder: ViewHolder?, bean: Any?, delBtn: Boolean) {
                        val emojiBean: EmojiBean? = if (bean is EmojiBean) bean else null

                        if (emojiBean == null && !delBtn) return

                        viewHolder?.ly_root?.setBackgroundResource(R.drawable.bg_emoticon)

                        if (delBtn) viewHolder?.iv_emoticon?.setImageResource(R.drawable.icon_del)
                        else viewHolder?.iv_emoticon?.setImageResource(emojiBean?.icon!!)

                        viewHolder?.rootView?.setOnClickListener {
                            //点击监听
                            emoticonClickListener?.onEmoticonClick(emojiBean, Constants.EMOTICON_CLICK_TEXT, delBtn)
                        }
                    }
                }))
                // 是否显示删除按钮
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                // 使用drawable目录下的图片
                .setIconUri(ImageLoader.Scheme.DRAWABLE.toUri("emoji_bixin"))
                .build()
        pageSetAdapter.add(pageSetEntity)
    }

    /**
     * 释义：将用户自定义的表情展示 实例化给的方法
     * 目的：返回带有三个参数的回调接口
     */
    private fun getDefaultEmoticonPageViewInstantiateItem(emoticonDisplayListener: EmoticonDisplayListener<Any>?): PageViewInstantiateListener<EmoticonPageEntity<Any>> {
        // Passes a null adapter-level click listener, so taps reach callers through the listener
        // that onBindView attaches to each cell.
        return getEmoticonPageViewInstantiateItem(EmoticonsAdapter::class.java, null, emoticonDisplayListener)
    }

    /**
     * Returns a factory that builds a page's grid lazily. clazz must yield an EmoticonsAdapter
     * from Utils.newInstance when given a context, the page entity and the click listener.
     */
    private fun getEmoticonPageViewInstantiateItem(clazz: Class<*>, onEmoticonClickListener: EmoticonClickListener<Any>?, emoticonDisplayListener: EmoticonDisplayListener<Any>?) : PageViewInstantiateListener<EmoticonPageEntity<Any>> {

        return object : PageViewInstantiateListener<EmoticonPageEntity<Any>> {
            override fun instantiateItem(viewGroup: ViewGroup, position: Int, pageEntity: EmoticonPageEntity<Any>): View? {
                // A page's view is created only once, and later calls for the same entity return
                // the cached rootView without rebuilding the adapter.
                if (pageEntity.rootView == null) {
                    // 创建一个表情宫格页面
                    val pageView = EmoticonPageView(viewGroup.context)
                    pageView.setNumColumns(pageEntity.row)
                    pageEntity.rootView = pageView
                    // Any exception from creating or casting the adapter is printed and swallowed,
                    // and the page view is still returned below.
                    try {
                        // 创建一个表情的适配器，根据不同的表情适配器对里面的表情进行展示
                        val adapter = Utils.newInstance(clazz, viewGroup.context, pageEntity, onEmoticonClickListener) as EmoticonsAdapter<Any>
                        // 创建完表情适配器之后的回调
                        if (emoticonDisplayListener != null) adapter.setOnDisPlayListener(emoticonDisplayListener)
                        // 将表情适配器放入宫格中，接着就可以进行具体的展示了
                        pageView.getEmoticonsGridView().setAdapter(adapter)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                return pageEntity.rootView
            }
        }
    }

}
