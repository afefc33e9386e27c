// Stand-in for zyyoona7 WheelView 1.x (not served): only the members this app calls.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of values: drag or fling it, it settles on the nearest row, and the row in the
 * middle (between the two lines) is the selected one. A tap on a row scrolls it to the middle.
 */
public class WheelView<T> extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private VelocityTracker mVelocity;
    private List<T> mData = new ArrayList<>();
    private int mVisibleItems = 5;
    private float mOffset;
    private float mDownY, mLastY;
    private boolean mMoved, mTouching;
    private int mSelected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16, true);
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mScroller.forceFinished(true);
        mOffset = 0;
        mSelected = 0;
        requestLayout();
        invalidate();
    }

    public void setTextSize(float textSize, boolean isSp) {
        mPaint.setTextSize(isSp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()) : textSize);
        mOffset = mSelected * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int visibleItems) {
        mVisibleItems = Math.max(visibleItems, 1);
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelected;
    }

    /** Scrolls straight to the given row. */
    protected void setSelectedItemPosition(int position) {
        // In this stub setSelectedItemPosition is protected and always jumps straight to the row,
        // so only a subclass such as DateWheel can select a row. The library's WheelView offers it
        // publicly, with an optional smooth scroll.
        mScroller.forceFinished(true);
        mOffset = clamp(position) * itemHeight();
        updateSelected();
        invalidate();
    }

    /** Called when the row in the middle changes. */
    protected void onItemSelected(int position) {
    }

    /** The text shown for a row. */
    protected String textOf(T item) {
        return String.valueOf(item);
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2.2f;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    private float maxOffset() {
        return Math.max(mData.size() - 1, 0) * itemHeight();
    }

    private void updateSelected() {
        int selected = mData.isEmpty() ? 0 : clamp(Math.round(mOffset / itemHeight()));
        if (selected != mSelected) {
            mSelected = selected;
            onItemSelected(selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (T item : mData) textWidth = Math.max(textWidth, mPaint.measureText(textOf(item)));
        int width = (int) (textWidth + mPaint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * mVisibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float item = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - item / 2, getWidth(), centerY - item / 2, mPaint);
        canvas.drawLine(0, centerY + item / 2, getWidth(), centerY + item / 2, mPaint);
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int i = 0; i < mData.size(); i++) {
            float y = centerY + i * item - mOffset;
            float distance = Math.abs(y - centerY);
            if (distance > getHeight() / 2f + item) continue;
            float fade = Math.max(0f, 1f - distance / (getHeight() / 2f + item));
            mPaint.setColor(i == mSelected ? Color.rgb(0x33, 0x33, 0x33) : Color.GRAY);
            mPaint.setAlpha((int) (255 * (0.3f + 0.7f * fade)));
            canvas.drawText(textOf(mData.get(i)), centerX, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) return false;
        if (mVelocity == null) mVelocity = VelocityTracker.obtain();
        mVelocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownY = mLastY = event.getY();
                mMoved = false;
                mTouching = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) mMoved = true;
                if (mMoved) {
                    mOffset = Math.max(0, Math.min(mOffset + mLastY - event.getY(), maxOffset()));
                    updateSelected();
                    invalidate();
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                if (mMoved) {
                    mVelocity.computeCurrentVelocity(1000);
                    mScroller.fling(0, (int) mOffset, 0, (int) -mVelocity.getYVelocity(), 0, 0, 0, (int) maxOffset());
                } else {
                    float centerY = getHeight() / 2f;
                    int steps = Math.round((event.getY() - centerY) / itemHeight());
                    scrollToOffset(clamp(mSelected + steps) * itemHeight());
                }
                mVelocity.recycle();
                mVelocity = null;
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    private void scrollToOffset(float target) {
        mScroller.startScroll(0, (int) mOffset, 0, (int) (target - mOffset), 250);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            updateSelected();
            postInvalidateOnAnimation();
            return;
        }
        if (mTouching) return;
        // settle on the nearest row
        float target = mSelected * itemHeight();
        if (Math.abs(mOffset - target) >= 1) {
            scrollToOffset(target);
            postInvalidateOnAnimation();
        } else if (mOffset != target) {
            mOffset = target;
            invalidate();
        }
    }
}
