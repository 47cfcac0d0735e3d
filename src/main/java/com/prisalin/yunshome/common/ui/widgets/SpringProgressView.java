/*
 * A rounded progress bar. onDraw paints a light rounded track inset 2 px, then a rounded fill
 * inset 3 px whose right edge is (viewWidth - 3) times currentCount / maxCount, using
 * section_colors at both gradient ends. onMeasure stores the view size in viewWidth and
 * viewHeight, which onDraw reads. setCurrentCount redraws at once.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.prisalin.yunshome.common.R;

public class SpringProgressView extends View {

    private int viewWidth;
    private int viewHeight;
    private float maxCount = 100;//总数
    private float currentCount;//当前值
    private Paint paint;
    /**
     * The fill colour, read from the section_colors attribute with c_D72300 as the default.
     * setSection_colors does not request a redraw, so the change shows only at the next draw.
     */
    private int section_colors;

    public SpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SpringProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpringProgressView);
        section_colors = typedArray.getColor(R.styleable.SpringProgressView_section_colors, context.getResources().getColor(R.color.c_D72300));
        typedArray.recycle();
    }


    public void setSection_colors(int section_colors) {
        this.section_colors = section_colors;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制圆角矩形
        paint = new Paint();
        paint.setAntiAlias(true);
        // A corner radius of half the height makes both ends semicircular.
        int round = viewHeight / 2;
        paint.setColor(getResources().getColor(R.color.c_F7F7F7));
        RectF rect1 = new RectF(2, 2, viewWidth - 2, viewHeight - 2);
        canvas.drawRoundRect(rect1, round, round, paint);

        // Example: width 203 with current 50 of max 100 gives a weight of 0.5 and a fill ending at
        // x 100.
        float wight = (currentCount / maxCount);
        RectF rect = new RectF(3, 3, (viewWidth - 3) * wight, viewHeight - 3);
        LinearGradient shader = new LinearGradient(3, 3, (viewWidth - 3) * wight, viewHeight - 3, section_colors, section_colors, Shader.TileMode.MIRROR);
        paint.setShader(shader);
        canvas.drawRoundRect(rect, round, round, paint);
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. Example: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    public void setCurrentCount(float currentCount) {
        // Values above maxCount are clamped to it. A later setMaxCount does not re-clamp the
        // stored value.
        if (currentCount > maxCount) {
            this.currentCount = maxCount;
        } else {
            this.currentCount = currentCount;
        }
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED width measures as 0, while EXACTLY and AT_MOST both take the full spec
        // size. Only an EXACTLY height uses the spec; any other mode gets 15 dp.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            viewWidth = widthSize;
        } else {
            viewWidth = 0;
        }
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
            viewHeight = heightSize;
        } else {
            viewHeight = dpToPx(15);
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }
}
