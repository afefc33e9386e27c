// Stand-in for SmartRefreshHeader 1.x MaterialHeader (not served): only the members this app calls.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A round badge with an arc: the arc grows while pulling and spins while refreshing, cycling
 * through the scheme colours.
 */
public class MaterialHeader extends View implements RefreshHeader {

    private final Paint mDiscPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();
    private int[] mColors = {Color.BLUE};
    private float mPercent;
    private boolean mRefreshing;
    private long mRefreshStart;

    public MaterialHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mDiscPaint.setColor(Color.WHITE);
        mDiscPaint.setShadowLayer(3 * density, 0, density, 0x44000000);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public MaterialHeader setColorSchemeResources(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        setPrimaryColors(colors);
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) mColors = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPercent <= 0 && !mRefreshing) return;
        float density = getResources().getDisplayMetrics().density;
        float radius = 20 * density, cx = getWidth() / 2f, cy = getHeight() - radius - 12 * density;
        canvas.drawCircle(cx, cy, radius, mDiscPaint);
        float r = radius * 0.55f;
        mArcBounds.set(cx - r, cy - r, cx + r, cy + r);
        float start, sweep;
        if (mRefreshing) {
            long elapsed = System.currentTimeMillis() - mRefreshStart;
            mArcPaint.setColor(mColors[(int) (elapsed / 1000) % mColors.length]);
            start = (elapsed % 1000) * 0.36f;
            sweep = 270;
            postInvalidateDelayed(16);
        } else {
            mArcPaint.setColor(mColors[0]);
            start = -90;
            sweep = Math.min(mPercent, 1f) * 300;
        }
        canvas.drawArc(mArcBounds, start, sweep, false, mArcPaint);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes this header move down with the pull. The library's MaterialHeader
        // reports MatchLayout and stays in place over the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = percent;
        invalidate();
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mRefreshing = true;
        mRefreshStart = System.currentTimeMillis();
        invalidate();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mRefreshing = false;
        invalidate();
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.None) mPercent = 0;
    }
}
