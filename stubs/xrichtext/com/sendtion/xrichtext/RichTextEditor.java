// Stand-in for XRichText's RichTextEditor (not served): only the members this app calls.
package com.sendtion.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling editor of text blocks and pictures. Its only child is a vertical layout holding
 * EditTexts and picture blocks (each with a delete button); it starts with one empty EditText.
 * insertImage puts a picture at the cursor, splitting the text there.
 */
public class RichTextEditor extends ScrollView {

    public interface OnRtImageClickListener {
        void onRtImageClick(View view, String imagePath);
    }

    public interface OnRtImageDeleteListener {
        void onRtImageDelete(String imagePath);
    }

    /** One block of the content: either text or a picture path. */
    public static class EditData {
        private final String inputStr;
        private final String imagePath;

        EditData(String inputStr, String imagePath) {
            this.inputStr = inputStr;
            this.imagePath = imagePath;
        }

        public String getInputStr() {
            return inputStr;
        }

        public String getImagePath() {
            return imagePath;
        }
    }

    private final LinearLayout allLayout;
    private EditText lastFocusEdit;
    private OnRtImageClickListener imageClickListener;
    private OnRtImageDeleteListener imageDeleteListener;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        addView(allLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        lastFocusEdit = createEditText("");
        allLayout.addView(lastFocusEdit);
    }

    public void setOnRtImageClickListener(OnRtImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setOnRtImageDeleteListener(OnRtImageDeleteListener listener) {
        imageDeleteListener = listener;
    }

    /** The blocks in order; empty text blocks are left out. */
    public List<EditData> buildEditData() {
        List<EditData> list = new ArrayList<>();
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View child = allLayout.getChildAt(i);
            if (child instanceof EditText) {
                String text = ((EditText) child).getText().toString();
                if (!text.isEmpty()) list.add(new EditData(text, null));
            } else if (child.getTag() instanceof String) {
                list.add(new EditData(null, (String) child.getTag()));
            }
        }
        return list;
    }

    public void clearAllLayout() {
        allLayout.removeAllViews();
        lastFocusEdit = null;
    }

    /** The index just past the last block. */
    public int getLastIndex() {
        return allLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence editStr) {
        EditText edit = createEditText(editStr);
        allLayout.addView(edit, index);
        lastFocusEdit = edit;
    }

    public void addImageViewAtIndex(int index, Bitmap bmp, String imagePath) {
        View block = createImageBlock(imagePath);
        ImageView image = block.findViewById(android.R.id.icon);
        image.setImageBitmap(bmp);
        image.setLayoutParams(imageParams(bmp.getWidth(), bmp.getHeight()));
        allLayout.addView(block, index);
    }

    /**
     * Puts the picture at the cursor of the last focused text: the text before the cursor stays,
     * the picture follows, and the text after the cursor moves to a new text block below it.
     * The picture is shown width pixels wide.
     */
    public void insertImage(String imagePath, int width) {
        if (lastFocusEdit == null || lastFocusEdit.getParent() != allLayout) {
            addEditTextAtIndex(getLastIndex(), "");
        }
        EditText edit = lastFocusEdit;
        String text = edit.getText().toString();
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        int index = allLayout.indexOfChild(edit);
        edit.setText(text.substring(0, cursor));
        View block = createImageBlock(imagePath);
        ImageView image = block.findViewById(android.R.id.icon);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        int w = width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
        image.setLayoutParams(bounds.outWidth > 0
                ? imageParams(w, w * bounds.outHeight / bounds.outWidth)
                : imageParams(w, w * 3 / 4));
        XRichText.getInstance().loadImage(imagePath, image, false);
        allLayout.addView(block, index + 1);
        addEditTextAtIndex(index + 2, text.substring(cursor));
        lastFocusEdit.requestFocus();
        lastFocusEdit.setSelection(0);
    }

    private FrameLayout.LayoutParams imageParams(int width, int height) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available > 0 && width > available) {
            height = height * available / width;
            width = available;
        }
        return new FrameLayout.LayoutParams(width, height);
    }

    private EditText createEditText(CharSequence text) {
        final EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setText(text);
        edit.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) lastFocusEdit = edit;
            }
        });
        return edit;
    }

    /** A picture block: the ImageView (id android.R.id.icon) and an "×" that deletes the block. */
    private View createImageBlock(final String imagePath) {
        final FrameLayout block = new FrameLayout(getContext());
        block.setTag(imagePath);
        final ImageView image = new ImageView(getContext());
        image.setId(android.R.id.icon);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) imageClickListener.onRtImageClick(image, imagePath);
            }
        });
        block.addView(image);
        TextView delete = new TextView(getContext());
        delete.setText("×");
        delete.setTextSize(20);
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x88000000);
        delete.setGravity(Gravity.CENTER);
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        block.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeImageBlock(block);
                if (imageDeleteListener != null) imageDeleteListener.onRtImageDelete(imagePath);
            }
        });
        return block;
    }

    /** Removes a picture block and joins the texts around it. */
    private void removeImageBlock(View block) {
        int index = allLayout.indexOfChild(block);
        allLayout.removeView(block);
        View before = allLayout.getChildAt(index - 1);
        View after = allLayout.getChildAt(index);
        if (before instanceof EditText && after instanceof EditText) {
            EditText first = (EditText) before;
            int join = first.length();
            first.append(((EditText) after).getText());
            allLayout.removeView(after);
            first.requestFocus();
            first.setSelection(join);
            lastFocusEdit = first;
        }
    }
}
