// Stand-in for SmartRefreshLayout 1.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts a header (the child that is a RefreshHeader, else one from the default creator) and a
 * content view (the first other child). Pulling the content down from its top shows the header;
 * releasing it past the header's height starts a refresh and calls the OnRefreshListener, and
 * finishRefresh closes the header again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader mHeader;
    private View mContent;
    private int mSpinner;
    private int mHeaderHeight;
    private boolean mEnableRefresh = true;
    private boolean mEnableTranslationContent = true;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        mEnableTranslationContent = enabled;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends a running refresh: the header shows the result for as long as it asks, then closes. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = mHeader == null ? 0 : mHeader.onFinish(this, success);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateSpinner(0, RefreshState.None);
                }
            }, Math.max(delay, 0));
        }
        return this;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addDefaultHeader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultHeader();
    }

    private void addDefaultHeader() {
        findChildren();
        // With no creator set and no header child, this stub has no header, so canPull never lets
        // a pull start. The library instead adds a built-in default header.
        if (mHeader == null && sHeaderCreator != null) {
            RefreshHeader header = sHeaderCreator.createRefreshHeader(getContext(), this);
            // last, so a header over untranslated content is drawn on top of it
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            findChildren();
        }
    }

    private void findChildren() {
        mHeader = null;
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) mHeader = (RefreshHeader) child;
            else if (mContent == null) mContent = child;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = 0, height = 0;
        if (mContent != null) {
            measureChildWithMargins(mContent, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            width = mContent.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = mContent.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (mHeader != null) measureHeader(width - getPaddingLeft() - getPaddingRight());
    }

    private void measureHeader(int width) {
        View header = mHeader.getView();
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int lpHeight = header.getLayoutParams() == null ? LayoutParams.MATCH_PARENT : header.getLayoutParams().height;
        int natural;
        if (lpHeight > 0) {
            natural = lpHeight;
        } else {
            header.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            natural = lpHeight == LayoutParams.WRAP_CONTENT && header.getMeasuredHeight() > 0
                    ? header.getMeasuredHeight() : (int) (80 * getResources().getDisplayMetrics().density);
        }
        if (natural != mHeaderHeight) {
            mHeaderHeight = natural;
            mHeader.onInitialized(mKernel, mHeaderHeight, maxDragHeight());
        }
        int shown = mHeader.getSpinnerStyle() == SpinnerStyle.Scale ? Math.max(mSpinner, 0) : mHeaderHeight;
        header.measure(widthSpec, MeasureSpec.makeMeasureSpec(shown, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (mContent != null) {
            MarginLayoutParams lp = (MarginLayoutParams) mContent.getLayoutParams();
            int y = top + lp.topMargin + (mEnableTranslationContent ? mSpinner : 0);
            mContent.layout(left + lp.leftMargin, y, left + lp.leftMargin + mContent.getMeasuredWidth(), y + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            int y = mHeader.getSpinnerStyle() == SpinnerStyle.Scale ? top : top + mSpinner - mHeaderHeight;
            header.layout(left, y, left + header.getMeasuredWidth(), y + header.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- pulling ----

    private boolean canPull() {
        return mEnableRefresh && isEnabled() && mHeader != null && mContent != null && mState == RefreshState.None
                && !mContent.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            startDragIfPulled(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) startDragIfPulled(ev);
                if (mDragging) {
                    // The header follows the finger at a fixed half rate with no upper limit. The
                    // library damps the pull past the header's height so it tapers toward the
                    // maximum drag height.
                    setSpinner(Math.max((int) ((ev.getY() - mTouchY) * 0.5f), 0), true);
                    setState(mSpinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (mHeader.isSupportHorizontalDrag()) {
                        mHeader.onHorizontalDrag(ev.getX() / Math.max(getWidth(), 1), (int) ev.getX(), getWidth());
                    }
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) return false;
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) startRefresh();
                else animateSpinner(0, RefreshState.None);
                return true;
            default:
                return mDragging;
        }
    }

    private void startDragIfPulled(MotionEvent ev) {
        if (ev.getY() - mTouchY > mTouchSlop && canPull()) {
            mDragging = true;
            mTouchY = ev.getY();
            setState(RefreshState.PullDownToRefresh);
        }
    }

    private void startRefresh() {
        mHeader.onReleased(this, mHeaderHeight, maxDragHeight());
        animateSpinner(mHeaderHeight, null);
        setState(RefreshState.Refreshing);
        mHeader.onStartAnimator(this, mHeaderHeight, maxDragHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private int maxDragHeight() {
        return mHeaderHeight * 5 / 2;
    }

    private void setSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mHeader != null && mHeaderHeight > 0) {
            mHeader.onMoving(dragging, spinner / (float) mHeaderHeight, spinner, mHeaderHeight, maxDragHeight());
        }
        requestLayout();
    }

    /** Moves the header to the given offset, then enters endState (if any). */
    private void animateSpinner(int to, final RefreshState endState) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endState != null) setState(endState);
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
    }
}
