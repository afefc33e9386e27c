/*
 * Runs the chat screen for one JMessage single conversation, picked by targetId. onCreated
 * registers for EventBus, binds the presenter and builds the toolbar. initEvent then loads the
 * conversation, wires the list, builds the emoticon keyboard and attaches the message adapter.
 * Text and voice sends create a message from conv, send it with a read receipt and append it to
 * the adapter. A pull-down on the list goes through UIHandler after a delay to load older
 * messages. initData writes the toolbar title, so initToolBar must run before it.
 */
package com.bribemex.pethome.module.me.message

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.content.VoiceContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions

import com.bribemex.pethome.R
import com.bribemex.pethome.base.BaseMVPActivity
import com.bribemex.pethome.jmessage.JMessageManager
import com.bribemex.pethome.jmessage.chatview.emocation.ChattingListAdapter
import com.bribemex.pethome.jmessage.chatview.emocation.Constants
import com.bribemex.pethome.jmessage.chatview.emocation.EmoticonsAdapter
import com.bribemex.pethome.jmessage.chatview.emocation.SimpleAppsGridView
import com.bribemex.pethome.jmessage.chatview.emocation.bean.FuncEvent
import com.bribemex.pethome.module.me.message.mvp.IMessageDetailView
import com.bribemex.pethome.module.me.message.mvp.MessageDetailPresenter
import com.bribemex.pethome.module.me.message.mvp.MessageModel
import com.bribemex.pethome.util.KeyBoardUtils
import com.bribemex.pethome.util.common.toast
import com.bribemex.pethome.util.widget.toolbar.SimpleToolBar
import com.sj.emoji.EmojiBean

import java.io.File
import java.io.FileNotFoundException
import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_message_detail.*

import me.calvitra.emoji_chongjia.ChongjiaEmoticons
import me.calvitra.lib_common_ui.emoji.filter.EmojiFilter
import me.calvitra.lib_common_ui.emoji.filter.HashMapEmoticonFilter
import me.calvitra.lib_common_ui.layout.func.FuncLayout
import me.calvitra.lib_common_ui.layout.func.adapter.PageSetAdapter
import me.calvitra.lib_common_ui.weight.RecordVoiceButton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//消息详情
class ConversitionDetailActivity : BaseMVPActivity<IMessageDetailView,
        MessageModel, MessageDetailPresenter>(), IMessageDetailView, FuncLayout.OnFuncKeyBoardListener {
    /**
     * Set only in initData. Being lateinit, any read before initEvent, including a send, throws.
     */
    internal lateinit var conv: Conversation
    internal var mChatAdapter: ChattingListAdapter? = null
    private var mMyInfo: UserInfo? = null
    private val jMessageManager: JMessageManager = JMessageManager.getInstance()
    @JvmField
    var targetId: String? = null
    private lateinit var toolBar: SimpleToolBar
    /**
     * Created during construction, so it uses the main thread's looper. Its weak reference keeps a
     * pending delayed message from holding the activity.
     */
    private val mUIHandler = UIHandler(this@ConversitionDetailActivity)
    private val longClickListener = object : ChattingListAdapter.ContentLongClickListener {
        override fun onContentLongClick(position: Int, view: View) {
            Toast.makeText(this@ConversitionDetailActivity, "长按事件", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Called when a function panel opens, so the newest messages stay visible above it.
     */
    override fun OnFuncPop(position: Int) {
        scrollToBottom()
    }
    override fun OnFuncClose(){
    }

    override fun initPresenter(): MessageDetailPresenter {
        return MessageDetailPresenter()
    }

    override fun onCreated() {
        super.onCreated()
        // The guard prevents registering twice. onDestroy unregisters before super.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        presenter.bindView(this)
        initToolBar()

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        JMessageClient.exitConversation()
        super.onDestroy()
    }

    /**
     * Handles FuncEvent posts on the main thread. Images need storage permission; video needs
     * camera, storage and audio. Missing permissions only show a toast and nothing is requested,
     * while granted ones also end in a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FuncEvent) {
        val flag = event.flag
        if (flag ==Constants.IMAGE_MESSAGE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在应用管理中打开“读写存储”访问权限！", Toast.LENGTH_LONG).show()
            } else {
                toast(this,"图片")
            }
        } else if (flag ==Constants.VIDEO_MESSAGE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在应用管理中打开“相机,读写存储,录音”访问权限！", Toast.LENGTH_LONG).show()
            } else {
                toast(this,"短视频")
            }
        }
    }



    /**
     * Order matters: initData sets conv, which initConverData's adapter and the send listeners in
     * initKeyboard read.
     */
    override fun initEvent() {
        initData()
        initListView()
        initKeyboard()
        initConverData()
    }

    private fun initConverData() {

        mMyInfo = JMessageClient.getMyInfo()

        // A local copy of conv is handed to the adapter.
        val conv = this.conv
        mChatAdapter = ChattingListAdapter(this, conv, longClickListener)
        lv_chat.setAdapter(mChatAdapter)
        // Touching the list collapses the emoticon bar. Returning false leaves the touch to the
        // list.
        lv_chat.setOnTouchEvent { _, _ ->
            ek_bar.reset()
            return@setOnTouchEvent false
        }
        // A pull-down waits 1000 ms, then UIHandler loads older messages. The message code 0 is
        // not checked there.
        lv_chat.setOnDropDownListener { mUIHandler.sendEmptyMessageDelayed(0, 1000) }
        lv_chat.clearFocus()
        // Posted so it runs after layout. An empty adapter gives index -1.
        lv_chat.post { lv_chat.setSelection(lv_chat!!.adapter.count - 1) }
    }
    private fun initToolBar() {
        toolBar = setToolBar(SimpleToolBar::class.java, false)
        toolBar.rightIv.setImageResource(R.drawable.navigation_button_more)
        toolBar.rightIv.setOnClickListener {
            Toast.makeText(this, "三个点", Toast.LENGTH_SHORT).show()
        }
    }
    private fun initListView() {
        // Any touch on the list takes focus and hides the soft keyboard. Returning false keeps
        // scrolling working.
        lv_chat.setOnTouchListener { v, event ->
            lv_chat.isFocusable = true
            lv_chat.isFocusableInTouchMode = true
            lv_chat.requestFocus()
            KeyBoardUtils.hideKeyboard(this)
            false
        }
    }

    private fun initKeyboard() {
        // Both filters go on the input before the emoji pages are added.
        ek_bar.etChat.addEmoticonFilter(EmojiFilter())
        ek_bar.etChat.addEmoticonFilter(HashMapEmoticonFilter(ChongjiaEmoticons.ChongjiaHashMap))
        addEmojiPage()
        ek_bar.addOnFuncKeyBoardListener(this)

        /*****添加自定义功能板  */
        //添加 图库、拍摄和小视频 等功能
        val gvPlus = SimpleAppsGridView(this)
        ek_bar.addFuncView(gvPlus)

        // Fires when the input box resizes, so the list re-lays out and moves to its end.
        ek_bar.etChat.setOnSizeChangedListener { w, h, oldw, oldh ->
            lv_chat!!.requestLayout()
            lv_chat!!.post { lv_chat!!.setSelection(lv_chat!!.bottom) }
        }
        ek_bar.btnSend.setOnClickListener(View.OnClickListener {
            // 发送消息
            val s = ek_bar.etChat.text.toString()
            // Whitespace-only input scrolls the list but sends nothing.
            val input = s.trim()
            lv_chat.requestLayout()
            lv_chat.post { lv_chat.setSelection(lv_chat!!.bottom) }
            if (input.isEmpty()){
                return@OnClickListener
            }

            val content = TextContent(input)
            val message = conv.createSendMessage(content)
            val options = MessageSendingOptions()
            options.isNeedReadReceipt = true
            // The message goes out before it is added to the adapter, and the input is cleared
            // only after that.
            JMessageClient.sendMessage(message, options)
            if (mChatAdapter != null) {
                mChatAdapter!!.addMsgFromReceiptToList(message)
            }
            ek_bar!!.etChat.setText("")
        })

        ek_bar!!.btnVoice.setOnUserVoiceListener(object : RecordVoiceButton.OnUserVoiceListener {
            override fun onUserSpeaking() {}
            override fun onUserSpeaked() {}
            // Unlike text, the voice message is added to the adapter before sending. If
            // VoiceContent throws FileNotFoundException, the trace is printed and nothing is sent
            // or shown.
            override fun onVoiceContent(file: File?, duration: Int) {
                try {
                    val voiceContent = VoiceContent(file, duration)
                    val message = conv.createSendMessage(voiceContent)
                    if (mChatAdapter != null) {
                        mChatAdapter!!.addMsgFromReceiptToList(message)
                    }
                    val info = message.targetInfo as UserInfo
                    val options = MessageSendingOptions()
                    options.isNeedReadReceipt = true
                    JMessageClient.sendMessage(message, options)
                    setToBottom()
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        })

        // The listener is on the voiceOrText view and acts only when that view's id is
        // btn_voice_or_text.
        ek_bar!!.voiceOrText.setOnClickListener { view ->
            if (view?.id == R.id.btn_voice_or_text) {
                ek_bar!!.setVideoText()
            }
        }
    }
    /**
     * Selects by item index (count - 1). scrollToBottom instead passes the list's bottom
     * coordinate after a re-layout.
     */
    fun setToBottom() {
        lv_chat!!.clearFocus()
        lv_chat!!.post { lv_chat!!.setSelection(lv_chat!!.adapter.count - 1) }
    }


    private fun scrollToBottom() {
        lv_chat!!.requestLayout()
        lv_chat!!.post { lv_chat!!.setSelection(lv_chat!!.bottom) }
    }



    /**
     * Shared by both emoji page sets. Delete simulates a DEL key press. Otherwise only an
     * EmojiBean with non-empty emoji text is used, and null or other types are ignored.
     */
    private var emoticonClickListener = object : EmoticonsAdapter.EmoticonClickListener<Any> {

        override fun onEmoticonClick(o: Any?, actionType: Int, isDelBtn: Boolean) {
            if (isDelBtn) {
                val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                ek_bar.etChat.onKeyDown(KeyEvent.KEYCODE_DEL, event)
            } else {
                if (o == null) {
                    return
                }

                val content: String? = if (o is EmojiBean) {
                    o.emoji
                } else null
                if (TextUtils.isEmpty(content)) {
                    return
                }
                // Inserts at the cursor start, so a selected range is kept, not replaced.
                val index: Int = ek_bar.etChat.selectionStart
                val edit = ek_bar.etChat.text
                edit?.insert(index, content)
            }
        }
    }
    /**
     * The presenter fills pageSetAdapter with both page sets before the bar receives the adapter.
     */
    private fun addEmojiPage() {
        presenter.addEmojiPageSetEntity(this, pageSetAdapter, emoticonClickListener)
        presenter.addChongjiaPageSetEntiry(this, pageSetAdapter, emoticonClickListener)
        ek_bar.setAdapter(pageSetAdapter)
    }


    /**
     * Initialized at construction, so it exists before initEvent reaches addEmojiPage even though
     * it is declared below it.
     */
    private val pageSetAdapter: PageSetAdapter = PageSetAdapter()

    private fun initData() {
        // Also clears the conversation's unread count, since opening it marks it read.
        conv = jMessageManager.getSingleConversation(targetId, null)
        jMessageManager.clearMsgCnt(conv)
        toolBar.titleTv.text = conv.title
    }

    override fun setContentId(): Int {
        return R.layout.activity_message_detail
    }

    /**
     * Finishes a pull-down. It asks the adapter for older messages and ends the list's refresh
     * state.
     */
    private class UIHandler(activity: ConversitionDetailActivity) : Handler() {
        private val mActivity: WeakReference<ConversitionDetailActivity>

        init {
            mActivity = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mActivity.get()
            if (activity != null) {

                if (activity.mChatAdapter != null) {
                    activity.mChatAdapter!!.dropDownToRefresh()
                }
                activity.lv_chat.onDropDownComplete()
                // If more pages remain, the list keeps the adapter's offset position below the
                // header (offset only on API below 21). Otherwise it jumps to the top. In both
                // cases the list's offset is then synced with the adapter's.
                if (activity.mChatAdapter!!.isHasLastPage) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity.lv_chat!!.setSelectionFromTop(activity.mChatAdapter!!.offset,
                            activity.lv_chat!!.headerHeight)
                    } else {
                        activity.lv_chat!!.setSelection(activity.mChatAdapter!!.offset)
                    }
                    if (activity.mChatAdapter != null) {
                        activity.mChatAdapter!!.refreshStartPosition()
                    }
                } else {
                    activity.lv_chat!!.setSelection(0)
                }
                activity.lv_chat!!.offset = activity.mChatAdapter!!.offset
            }
        }
    }


}
