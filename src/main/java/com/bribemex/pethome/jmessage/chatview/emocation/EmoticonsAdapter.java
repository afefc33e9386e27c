/*
 * Grid adapter for one page of emoticons taken from an EmoticonPageEntity. When the page's
 * delete-button status is LAST, one extra cell is counted after the emoticons and reported as a
 * null item. If a display listener is set, binding goes to it. Otherwise the adapter draws the
 * delete icon or an EmojiBean's icon itself and reports clicks to the click listener with a delete
 * flag.
 */
package com.bribemex.pethome.jmessage.chatview.emocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bribemex.pethome.R;
import com.sj.emoji.EmojiBean;

import me.calvitra.lib_common_ui.layout.keyboard.bean.EmoticonPageEntity;

/**
 * 一页表情宫格的适配器；页面显示删除键时它排在最后一格
 */
public class EmoticonsAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected final EmoticonPageEntity<T> mEmoticonPageEntity;
    protected final EmoticonClickListener<T> mOnEmoticonClickListener;
    /**
     * Set after construction. When it is non-null it replaces the default binding completely,
     * including the click handler.
     */
    protected EmoticonDisplayListener<T> mOnDisPlayListener;

    public EmoticonsAdapter(Context context, EmoticonPageEntity<T> emoticonPageEntity, EmoticonClickListener<T> onEmoticonClickListener) {
        mContext = context;
        mEmoticonPageEntity = emoticonPageEntity;
        mOnEmoticonClickListener = onEmoticonClickListener;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<T> displayListener) {
        mOnDisPlayListener = displayListener;
    }

    private boolean hasDelBtn() {
        return mEmoticonPageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST;
    }

    private boolean isDelBtn(int position) {
        // Example: 20 emoticons with LAST status give a count of 21, and only position 20 is the
        // delete cell.
        return hasDelBtn() && position == getCount() - 1;
    }

    @Override
    public int getCount() {
        // Adds the extra cell only for LAST; any other status adds nothing.
        return mEmoticonPageEntity.getEmoticonList().size() + (hasDelBtn() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the delete cell, so only positions before it index the emoticon list.
        return isDelBtn(position) ? null : mEmoticonPageEntity.getEmoticonList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A ViewHolder is made once per inflated view and stored as its tag, so reused views skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_emoticon, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rootView = convertView;
            viewHolder.ly_root = convertView.findViewById(R.id.ly_root);
            viewHolder.iv_emoticon = convertView.findViewById(R.id.iv_emoticon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final boolean delBtn = isDelBtn(position);
        // Unchecked cast to the page's item type; it yields null for the delete cell.
        final T bean = (T) getItem(position);
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, bean, delBtn);
        } else {
            if (delBtn) viewHolder.iv_emoticon.setImageResource(R.drawable.icon_del);
            else if (bean instanceof EmojiBean) viewHolder.iv_emoticon.setImageResource(((EmojiBean) bean).icon);
            // The click handler is set again on every bind, capturing this cell's item and delete
            // flag. If the click listener is null, the click does nothing.
            viewHolder.rootView.setOnClickListener(v -> {
                if (mOnEmoticonClickListener != null)
                    mOnEmoticonClickListener.onEmoticonClick(bean, Constants.EMOTICON_CLICK_TEXT, delBtn);
            });
        }
        return convertView;
    }

    /**
     * Cached child views of one grid cell, also handed to the display listener.
     */
    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
    }

    /**
     * Receives the clicked item, an action code and whether the delete cell was pressed. The item
     * is null for the delete cell.
     */
    public interface EmoticonClickListener<T> {
        void onEmoticonClick(T o, int actionType, boolean isDelBtn);
    }

    /**
     * Takes over binding of each cell when set; it gets the item (null for the delete cell) and
     * the delete flag.
     */
    public interface EmoticonDisplayListener<T> {
        void onBindView(int position, ViewGroup parent, ViewHolder viewHolder, T t, boolean isDelBtn);
    }
}
