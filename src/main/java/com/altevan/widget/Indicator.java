/*
 * A horizontal bar that paints one colored rectangle, one slot wide, over a row divided into a
 * configurable number of equal slots. Callers move it either directly by page and fraction, such
 * as from a pager scroll, or with a timed animation that steps toward a slot on the UI thread.
 * mLeft is the drawn left edge, curX the last target, and isComplete blocks a new animation until
 * the running one ends. A callback reports the position when the bar settles.
 */
package com.altevan.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.altevan.R;

@SuppressLint({
        "NewApi",
        "DrawAllocation"
})
public class Indicator extends LinearLayout {

    int mHeight;
    int mWidth;
    int mLeft;
    int mTop;
    Paint mPaint;
    int mChildCount = 3;
    int mColor = Color.parseColor("#FF6425");
    
    private SmoothCallback smoothCallback;

    public interface SmoothCallback {
        void onComplete(int position);
    }

    public Indicator(Context context) {
        super(context);
        initView();
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Indicator);
        mChildCount = a.getInt(R.styleable.Indicator_count, 3);
        mColor = a.getColor(R.styleable.Indicator_color, Color.parseColor("#FF6425"));
        a.recycle();
        initView();
    }

    public Indicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Indicator, defStyle, 0);
        mChildCount = a.getInt(R.styleable.Indicator_count, 3);
        mColor = a.getColor(R.styleable.Indicator_color, mColor);
        a.recycle();
        initView();
    }
    
    public void setSmoothCallback (SmoothCallback callback )
    {
        this.smoothCallback = callback;
    }

    private void initView() {
        // A LinearLayout without a background skips onDraw unless told otherwise.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setColor(mColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        // Each slot is the measured width split evenly; 360 px over 3 slots gives 120.
        mWidth = width / mChildCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect rect = new Rect(mLeft, 0, mLeft + mWidth, this.getMeasuredHeight());
        canvas.drawRect(rect, mPaint);
        super.onDraw(canvas);
    }

    private int curX = 0;
    boolean isComplete = true;

    // The left edge follows position plus fraction; position 1, offset 0.5 and a 120 px slot give
    // 180. The callback fires whenever offset is exactly zero, even if nothing moved.
    public void scroll(int position, float offset) {
        mLeft = (int) ((position + offset) * mWidth);
        if (curX != mLeft) {
            invalidate();
            curX = mLeft;
        }
        if (offset == 0 && smoothCallback != null) {
            smoothCallback.onComplete(position);
        }
    }

    // Ignored while an animation runs. curX jumps to the target at once, while the runnable moves
    // mLeft from the old value.
    public void scrollSmooth(int position) {
        if (isComplete) {
            mLeft = mWidth * position;
            if (curX != mLeft) {
                isComplete = false;
                this.post(new Run(curX, mLeft, position));
                curX = mLeft;
            }
        }
    }

    class Run implements Runnable {
        /**
         * Replaced in the constructor by a fifth of a slot, so one slot takes five steps of 20 ms.
         */
        int smoothDis = 48;

        public Run(int curX, int endX, int pos) {
            this.startX = curX;
            this.endX = endX;
            this.pos = pos;
            smoothDis = mWidth / 5;
        }

        private int startX;
        private int endX;
        int times = 0;
        int pos;

        @Override
        public void run() {
            // scrollSmooth already set mLeft to endX before posting, so times > 0 stops the first
            // run from finishing at once. Moving 0 to 240 with a 120 px slot takes ten 24 px
            // steps, then this branch ends it.
            if (mLeft == endX && times > 0) {
                times = 0;
                Indicator.this.isComplete = true;
                Indicator.this.removeCallbacks(this);
                if (smoothCallback != null) {
                    smoothCallback.onComplete(pos);
                }
            } else {
                times++;
                // Each step is computed from startX, not the last value, and clamped so it never
                // overshoots endX.
                if (startX > endX) {
                    mLeft = startX - smoothDis * times;
                    if (mLeft < endX) {
                        mLeft = endX;
                    }
                } else {
                    mLeft = startX + smoothDis * times;
                    if (mLeft > endX) {
                        mLeft = endX;
                    }
                }
                invalidate();
                Indicator.this.postDelayed(this, 20);
            }
        }
    }
}
