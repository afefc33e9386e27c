/*
 * A chat input bar that switches between hold-to-talk and text input. It holds an edit field whose
 * text toggles the send and "+" buttons, and a FuncLayout holding the emoticon pager panel and one
 * apps panel. setAdapter fills the pager and builds one toolbar button per emoticon set. Page
 * changes redraw the indicator dots and the toolbar selection. Taps on the face and "+" buttons
 * toggle their panels after hiding the soft keyboard, and the face icon follows whether the
 * emoticon panel is open.
 */
package me.calvitra.lib_common_ui.layout.keyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import me.calvitra.lib_common_ui.R;
import me.calvitra.lib_common_ui.layout.func.FuncLayout;
import me.calvitra.lib_common_ui.layout.func.adapter.PageSetAdapter;
import me.calvitra.lib_common_ui.layout.keyboard.bean.EmoticonPageSetEntity;
import me.calvitra.lib_common_ui.utils.ImageLoader;
import me.calvitra.lib_common_ui.weight.EmoticonsEditText;
import me.calvitra.lib_common_ui.weight.RecordVoiceButton;

/**
 * 聊天输入栏：语音/文字切换、输入框、表情面板、"+" 功能面板和发送键
 */
public class EmoticonsKeyBoard extends LinearLayout implements View.OnClickListener {
    /**
     * Negative panel keys, distinct from FuncLayout.DEF_KEY, so each one can be registered.
     */
    public static final int FUNC_TYPE_EMOTICON = -1;
    public static final int FUNC_TYPE_APPS = -2;

    private final ImageView mBtnVoiceOrText;
    private final RecordVoiceButton mBtnVoice;
    private final View mRlInput;
    private final EmoticonsEditText mEtChat;
    private final ImageView mBtnFace;
    private final ImageView mBtnMultimedia;
    private final Button mBtnSend;
    private final FuncLayout mLyKvml;
    private final ViewPager mEmoticonsPager;
    private final LinearLayout mIndicator;
    private final LinearLayout mToolBar;
    private PageSetAdapter mPageSetAdapter;

    public EmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ui_keyboard, this, true);
        mBtnVoiceOrText = findViewById(R.id.btn_voice_or_text);
        mBtnVoice = findViewById(R.id.btn_voice);
        mRlInput = findViewById(R.id.rl_input);
        mEtChat = findViewById(R.id.et_chat);
        mBtnFace = findViewById(R.id.btn_face);
        mBtnMultimedia = findViewById(R.id.btn_multimedia);
        mBtnSend = findViewById(R.id.btn_send);
        mLyKvml = findViewById(R.id.ly_kvml);

        // Inflated against the FuncLayout without attaching it, because addFuncView adds it with
        // its own layout parameters.
        View emoticonView = LayoutInflater.from(context).inflate(R.layout.ui_keyboard_func_emoticon, mLyKvml, false);
        mEmoticonsPager = emoticonView.findViewById(R.id.view_epv);
        mIndicator = emoticonView.findViewById(R.id.view_eiv);
        mToolBar = emoticonView.findViewById(R.id.ui_keyboard_ll_emoticons_tool);
        mLyKvml.addFuncView(FUNC_TYPE_EMOTICON, emoticonView);

        mBtnVoiceOrText.setOnClickListener(this);
        mBtnFace.setOnClickListener(this);
        mBtnMultimedia.setOnClickListener(this);
        // Tapping the input field closes any open panel and resets the face icon.
        mEtChat.setOnClickListener(this);
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // 有文字时显示发送键，否则显示 "+"
                boolean empty = s.length() == 0;
                // With any text the send button replaces "+". Clearing the field swaps them back.
                mBtnSend.setVisibility(empty ? GONE : VISIBLE);
                mBtnMultimedia.setVisibility(empty ? VISIBLE : GONE);
            }
        });
        mEmoticonsPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots and toolbar selection in step with swipes, including swipes
                // across a set boundary.
                updateIndicator(position);
            }
        });
    }

    /**
     * Must be called after the adapter's sets are added, because the toolbar is built from the
     * list as it is now. Sets added later get no button.
     */
    public void setAdapter(PageSetAdapter adapter) {
        mPageSetAdapter = adapter;
        mEmoticonsPager.setAdapter(adapter);
        mToolBar.removeAllViews();
        // A single loader instance serves every set icon in this call.
        ImageLoader imageLoader = new ImageLoader(getContext());
        for (final EmoticonPageSetEntity pageSet : adapter.getPageSetEntityList()) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.ui_keyboard_item_toolbar_btn, mToolBar, false);
            imageLoader.displayImage(pageSet.getIconUri(), (ImageView) item.findViewById(R.id.iv_icon));
            // The set is stored on the button so updateIndicator can match it by identity.
            item.setTag(R.id.ui_keyboard_id_tag_pageset, pageSet);
            // Jumps to the first page of that set. The onPageSelected listener then redraws the
            // indicator.
            item.setOnClickListener(v -> mEmoticonsPager.setCurrentItem(mPageSetAdapter.getPageSetStartPosition(pageSet)));
            mToolBar.addView(item);
        }
        // Draws the initial dots, because setting an adapter does not trigger onPageSelected.
        updateIndicator(mEmoticonsPager.getCurrentItem());
    }

    /** 指示点只画当前组的页；工具栏标出当前组 */
    private void updateIndicator(int position) {
        // Clears the old dots first. With no adapter, or a position past the last page, nothing is
        // redrawn.
        mIndicator.removeAllViews();
        EmoticonPageSetEntity pageSet = mPageSetAdapter == null ? null : mPageSetAdapter.getPageSetEntity(position);
        if (pageSet == null) return;
        // The page index within its set. With sets of 3 and 4 pages, position 5 gives set two and
        // page 2.
        int current = position - mPageSetAdapter.getPageSetStartPosition(pageSet);
        int margin = getResources().getDimensionPixelSize(R.dimen.ui_keyboard_indicator_margin);
        for (int i = 0; i < pageSet.getPageCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == current ? R.drawable.ui_shap_emoticons_indicator_point_select
                    : R.drawable.ui_shap_emoticons_indicator_point_nomal);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mIndicator.addView(dot, lp);
        }
        for (int i = 0; i < mToolBar.getChildCount(); i++) {
            View item = mToolBar.getChildAt(i);
            // Exactly the button whose tagged set is the current set is marked selected.
            item.setSelected(item.getTag(R.id.ui_keyboard_id_tag_pageset) == pageSet);
        }
    }

    public void addFuncView(View view) {
        // Only one apps panel exists: FuncLayout ignores a second view for FUNC_TYPE_APPS.
        mLyKvml.addFuncView(FUNC_TYPE_APPS, view);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener l) {
        mLyKvml.addOnKeyBoardListener(l);
    }

    /** 收起软键盘和功能面板 */
    public void reset() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a window token, so the input must be attached to a window.
        imm.hideSoftInputFromWindow(mEtChat.getWindowToken(), 0);
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.mipmap.ui_keyboard_icon_face_nomal);
    }

    /** 在"按住说话"和文字输入之间切换 */
    public void setVideoText() {
        // Leaving text mode calls reset first, so the soft keyboard and any panel close before the
        // hold-to-talk button appears.
        if (mRlInput.getVisibility() == VISIBLE) {
            reset();
            mRlInput.setVisibility(GONE);
            mBtnVoice.setVisibility(VISIBLE);
            mBtnVoiceOrText.setImageResource(R.drawable.ui_btn_keyboard_voice_or_text_keyboard);
        } else {
            mBtnVoice.setVisibility(GONE);
            mRlInput.setVisibility(VISIBLE);
            mBtnVoiceOrText.setImageResource(R.drawable.ui_btn_keyboard_voice_or_text);
            // Returning to text mode focuses the field.
            mEtChat.requestFocus();
        }
    }

    private void toggleFuncView(int key) {
        // Switches back to text mode first when in voice mode, so a panel opens only beside the
        // input field.
        if (mRlInput.getVisibility() != VISIBLE) setVideoText();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtChat.getWindowToken(), 0);
        mLyKvml.toggleFuncView(key);
        // Reads the key after toggling. Closing sets DEF_KEY, and showing the apps panel sets
        // FUNC_TYPE_APPS; both give the normal face icon.
        mBtnFace.setImageResource(mLyKvml.getCurrentFuncKey() == FUNC_TYPE_EMOTICON
                ? R.mipmap.ui_keyboard_icon_face_pop : R.mipmap.ui_keyboard_icon_face_nomal);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_voice_or_text) {
            setVideoText();
        } else if (id == R.id.btn_face) {
            toggleFuncView(FUNC_TYPE_EMOTICON);
        } else if (id == R.id.btn_multimedia) {
            toggleFuncView(FUNC_TYPE_APPS);
        } else if (id == R.id.et_chat) {
            mLyKvml.hideAllFuncView();
            mBtnFace.setImageResource(R.mipmap.ui_keyboard_icon_face_nomal);
        }
    }

    public EmoticonsEditText getEtChat() { return mEtChat; }

    public Button getBtnSend() { return mBtnSend; }

    public RecordVoiceButton getBtnVoice() { return mBtnVoice; }

    public ImageView getVoiceOrText() { return mBtnVoiceOrText; }
}
