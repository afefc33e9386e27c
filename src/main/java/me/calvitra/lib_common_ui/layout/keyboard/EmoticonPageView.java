/*
 * A RelativeLayout that inflates one emoticon page layout and exposes its GridView.
 */
package me.calvitra.lib_common_ui.layout.keyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.RelativeLayout;

import me.calvitra.lib_common_ui.R;

/**
 * 一页表情宫格
 */
public class EmoticonPageView extends RelativeLayout {
    private final GridView mGvEmotion;

    public EmoticonPageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ui_keyboard_item_emoticonpage, this, true);
        mGvEmotion = findViewById(R.id.gv_emotion);
    }

    public GridView getEmoticonsGridView() { return mGvEmotion; }

    /**
     * The value passed becomes the grid's column count.
     */
    public void setNumColumns(int row) { mGvEmotion.setNumColumns(row); }
}
