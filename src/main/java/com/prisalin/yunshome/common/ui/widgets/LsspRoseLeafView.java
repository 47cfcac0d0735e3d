/*
 * Draws a rose-style pie chart of up to eight wedges, each with its own angle, radius and colour,
 * plus a leader line and a text label for each non-zero wedge. setData stores the value and title
 * arrays and calls updateData. updateData copies values 0 to 7 into per-wedge fields, assigns
 * fixed decreasing radii and invalidates. onDraw then fills the background, draws the wedges and
 * the labels, and finally paints a white disc over the centre. One Paint is shared by every
 * drawing step, so each step sets its colour first.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.utils.CirclePointCalculator;
import com.prisalin.yunshome.common.utils.RotatedTextDrawer;
import com.prisalin.yunshome.common.utils.ScreenUtil;

public class LsspRoseLeafView extends View {
    Paint paint;//画笔
    private float defaultRadius = 50;
    /**
     * Measured in degrees on the canvas, where 0 points to three o'clock and positive angles turn
     * clockwise; the wedges use negative sweeps from here, so they run counter-clockwise.
     */
    private int startAngle = 0; //饼状图的起始角度

    /**
     * Per-wedge angles in degrees, copied from values by updateData; wedge k starts where wedges 0
     * to k-1 end.
     */
    private int segmentValue0=0;
    private int segmentValue1=0;
    private int segmentValue2=0;
    private int segmentValue3=0;
    private int segmentValue4=0;
    private int segmentValue5=0;
    private int segmentValue6=0;
    private int segmentValue7=0;

    private int centerX;
    private int centerY;

    /**
     * Per-wedge radii in pixels; they stay zero until updateData sets them from 61 dp down to 40
     * dp in 3 dp steps, so each later wedge is shorter.
     */
    private float ringRadius0 =0;
    private float ringRadius1 =0;
    private float ringRadius2 =0;
    private float ringRadius3 =0;
    private float ringRadius4 =0;
    private float ringRadius5 =0;
    private float ringRadius6 =0;
    private float ringRadius7 =0;


    /**
     * Colour resource ids, not colour values; they are resolved through getResources().getColor
     * each time a wedge or label is drawn.
     */
    private int [] colors;
    private String [] titles;
    /**
     * setData replaces this by reference, so later edits to the caller's array take effect at the
     * next updateData.
     */
    private int [] values;

    /**
     * Set by updateData: true when the new first value differs from the previous segmentValue0.
     */
    private boolean highlighted=false;

    private float labelExtra;
    /** 折线配置 */
    /**
     * 计算引导线转折点所用的半径
     */
    private float arcRadius;
    /**
     * 引导线第一个转折点
     */
    private float anchorX, anchorY;
    /**
     * 引导线第二个转折点
     */
    private float elbowX, elbowY;
    /**
     * 标注与第二个转折点之间的水平距离
     */
    private float labelOffset;

    /**
     * 标注基点的x坐标
     */
    private float labelBaseX;
    /**
     * The final x of the text, and a downward shift in pixels that applies to the text and to the
     * end of the leader line.
     */
    private float labelX, labelDy;

    public LsspRoseLeafView(Context context) {
        this(context, null);
    }

    public LsspRoseLeafView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LsspRoseLeafView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#51adee"));
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Text size and stroke width are converted from dp, so labels and lines scale with screen
        // density; the same FILL_AND_STROKE paint draws wedges, lines, text and the centre disc.
        paint.setTextSize(ScreenUtil.systemDp2px(9));
        paint.setStrokeWidth(ScreenUtil.systemDp2px(0.5f));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        ringRadius0 =0;
        ringRadius1 =0;
        ringRadius2 =0;
        ringRadius3 =0;
        ringRadius4 =0;
        ringRadius5 =0;
        ringRadius6 =0;
        ringRadius7 =0;

        // Built from the segment fields, which are all zero at this point, so before any setData
        // call every wedge has zero angle and zero radius.
        values=new int[] {segmentValue0,segmentValue1,segmentValue2,segmentValue3,segmentValue4,segmentValue5,segmentValue6,segmentValue7};//饼状图中每个扇形的角度
        titles=new String[]{"","","","","","","",""};
        colors=new int[]{R.color.c_5A0000,R.color.c_D72300,R.color.c_FF4623,R.color.c_FF7819,R.color.c_FBBF00,R.color.c_4ECB73,R.color.c_39A1FF,R.color.c_7070FF};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division, so a width of 301 puts centerX at 150.
        centerX = (getRight() - getLeft()) / 2;
        centerY = (getBottom() - getTop()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        drawArcs(canvas);
        drawLabels(canvas);
        paint.setColor(Color.WHITE);
        // Drawn last so the 29 dp white disc covers the inner part of every wedge and the first
        // stretch of each leader line, which starts at the centre.
        canvas.drawCircle(centerX,centerY,ScreenUtil.systemDp2px(29),paint);
    }

    private void drawLabels(Canvas canvas) {
        if (highlighted){
            paint.setColor(Color.WHITE);
        }else {
            paint.setColor(Color.GRAY);
        }
        // Only non-zero wedges get a label. The angle passed is built from the wedge's start angle
        // and minus half its value, using integer division, so a value of 45 gives -22. titles
        // needs an entry at every index whose value is non-zero.
        if (segmentValue0!=0){
            paint.setColor(getResources().getColor(colors[0]));
            drawLabel(titles[0], segmentValue0, centerX, centerY, ringRadius0, CirclePointCalculator.getInstance()
                    .add(startAngle, -segmentValue0 / 2),canvas,paint,false);
        }
        if (segmentValue1!=0){
            paint.setColor(getResources().getColor(colors[1]));
            drawLabel(titles[1], segmentValue1, centerX, centerY, ringRadius1, CirclePointCalculator.getInstance()
                    .add(startAngle-segmentValue0, -segmentValue1 / 2),canvas,paint,false);
        }
        if (segmentValue2!=0){
            paint.setColor(getResources().getColor(colors[2]));
            drawLabel(titles[2], segmentValue2, centerX, centerY, ringRadius2, CirclePointCalculator.getInstance()
                    .add(startAngle-segmentValue0-segmentValue1, -segmentValue2 / 2),canvas,paint,false);
        }
        if (segmentValue3!=0){
            paint.setColor(getResources().getColor(colors[3]));
            drawLabel(titles[3], segmentValue3, centerX, centerY, ringRadius3, CirclePointCalculator.getInstance()
                    .add(startAngle-segmentValue0-segmentValue1-segmentValue2, -segmentValue3 / 2),canvas,paint,false);
        }
        if (segmentValue4!=0){
            paint.setColor(getResources().getColor(colors[4]));
            drawLabel(titles[4], segmentValue4, centerX, centerY, ringRadius4, CirclePointCalculator.getInstance()
                    .add(startAngle-segmentValue0-segmentValue1-segmentValue2-segmentValue3, -segmentValue4 / 2),canvas,paint,false);
        }
        if (segmentValue5!=0){
            paint.setColor(getResources().getColor(colors[5]));
            drawLabel(titles[5], segmentValue5, centerX, centerY, ringRadius5, CirclePointCalculator.getInstance()
                    .add(startAngle-segmentValue0-segmentValue1-segmentValue2-segmentValue3-segmentValue4, -segmentValue5 / 2),canvas,paint,false);
        }
        if (segmentValue6!=0){
            paint.setColor(getResources().getColor(colors[6]));
            drawLabel(titles[6], segmentValue6, centerX, centerY, ringRadius6, CirclePointCalculator.getInstance()
                    .add(startAngle-segmentValue0-segmentValue1-segmentValue2-segmentValue3-segmentValue4-segmentValue5, -segmentValue6 / 2),canvas,paint,false);
        }
        if (segmentValue7!=0){
            paint.setColor(getResources().getColor(colors[7]));
            drawLabel(titles[7], segmentValue7, centerX, centerY, ringRadius7, CirclePointCalculator.getInstance()
                    .add(startAngle-segmentValue0-segmentValue1-segmentValue2-segmentValue3-segmentValue4-segmentValue5-segmentValue6, -segmentValue7 / 2),canvas,paint,false);
        }

    }

    /**
     * draw pie segments
     */

    protected void drawArcs(Canvas canvas) {
            // Each wedge is a sector drawn from the centre (useCenter true) with a negative sweep.
            // With values {90, 60, ...}, wedge 0 spans 0 to -90 degrees (three o'clock up to
            // twelve), and wedge 1 spans -90 to -150, each at its own radius.
            paint.setColor(getResources().getColor(colors[0]));
            canvas.drawArc(
                    new RectF(centerX - ringRadius0, centerY - ringRadius0,
                            centerX + ringRadius0, centerY + ringRadius0), startAngle,
                    -segmentValue0, true, paint);

            paint.setColor(getResources().getColor(colors[1]));
            canvas.drawArc(
                    new RectF(centerX - ringRadius1, centerY - ringRadius1,
                            centerX + ringRadius1, centerY + ringRadius1), startAngle-segmentValue0,
                    -segmentValue1, true, paint);
            paint.setColor(getResources().getColor(colors[2]));
            canvas.drawArc(
                    new RectF(centerX - ringRadius2, centerY - ringRadius2,
                            centerX + ringRadius2, centerY + ringRadius2), startAngle-segmentValue0-segmentValue1,
                    -segmentValue2, true, paint);

            paint.setColor(getResources().getColor(colors[3]));
            canvas.drawArc(
                    new RectF(centerX - ringRadius3, centerY - ringRadius3,
                            centerX + ringRadius3, centerY + ringRadius3), startAngle-segmentValue0-segmentValue1-segmentValue2,
                    -segmentValue3, true, paint);

            paint.setColor(getResources().getColor(colors[4]));
            canvas.drawArc(new RectF(centerX - ringRadius4, centerY - ringRadius4,
                    centerX + ringRadius4, centerY + ringRadius4),
                    startAngle-segmentValue0-segmentValue1-segmentValue2-segmentValue3, -segmentValue4, true, paint);

            paint.setColor(getResources().getColor(colors[5]));
            canvas.drawArc(new RectF(centerX - ringRadius5, centerY - ringRadius5,
                    centerX + ringRadius5, centerY + ringRadius5),
                    startAngle-segmentValue0-segmentValue1-segmentValue2-segmentValue3-segmentValue4, -segmentValue5, true, paint);
            paint.setColor(getResources().getColor(colors[6]));
            canvas.drawArc(new RectF(centerX - ringRadius6, centerY - ringRadius6,
                    centerX + ringRadius6, centerY + ringRadius6),
                    startAngle-segmentValue0-segmentValue1-segmentValue2-segmentValue3-segmentValue4-segmentValue5,
                    -segmentValue6, true, paint);
            paint.setColor(getResources().getColor(colors[7]));
            canvas.drawArc(new RectF(centerX - ringRadius7, centerY - ringRadius7,
                    centerX + ringRadius7, centerY + ringRadius7),
                    startAngle-segmentValue0-segmentValue1-segmentValue2-segmentValue3-segmentValue4-segmentValue5-segmentValue6,
                    -segmentValue7, true, paint);
    }

    public void updateData(){
        highlighted=true;
        // The old first value is kept so the loop can tell whether the first value changed.
        int tempV=segmentValue0;
        // Only indices 0 to 7 are copied. Extra entries are ignored, and a shorter array leaves
        // the later wedges' values and radii as they were.
        for (int i=0;i<values.length;i++){
            int index=i;
            if (index==0){
                segmentValue0=values[index];
                ringRadius0=ScreenUtil.systemDp2px(61);
            }else if (index==1){
                segmentValue1=values[index];
                ringRadius1=ScreenUtil.systemDp2px(58);
            }else if (index==2){
                segmentValue2=values[index];
                ringRadius2=ScreenUtil.systemDp2px(55);
            }else if (index==3){
                segmentValue3=values[index];
                ringRadius3=ScreenUtil.systemDp2px(52);
            }else if (index==4){
                segmentValue4=values[index];
                ringRadius4=ScreenUtil.systemDp2px(49);
            }else if (index==5){
                segmentValue5=values[index];
                ringRadius5=ScreenUtil.systemDp2px(46);
            }else if (index==6){
                segmentValue6=values[index];
                ringRadius6=ScreenUtil.systemDp2px(43);
            }else if (index==7){
                segmentValue7=values[index];
                ringRadius7=ScreenUtil.systemDp2px(40);
            }
            // For example, if segmentValue0 was 90 and values[0] is 90 again, highlighted drops
            // back to false; any other first value leaves it true.
            if (index==0&&values[index]==tempV){
                highlighted=false;
            }
        }
        invalidate();
    }

    public void setData(int[] arrs,String[] title){
        values=arrs;
        titles=title;
        updateData();
    }

    /**
     * Places one label: it finds an anchor point inside the wedge along angle, then an elbow point
     * further out along the same angle. It then draws the leader line and the text beside the
     * elbow, and returns the text position without labelDy.
     */
    private PointF drawLabel(String prefix, float sweepAngle, float cx, float cy, float ringRadius,
                             float angle,
                             Canvas canvas,Paint paint,boolean isEnabled) {
        labelExtra=0;
        // The first radius comes from CirclePointCalculator working on ringRadius and a quarter of
        // it; the anchor is taken at that radius around the chart centre.
        arcRadius = CirclePointCalculator.getInstance().subtract(ringRadius, ringRadius / 4);
        CirclePointCalculator.getInstance().computePoint(cx, cy, arcRadius, angle);
        anchorX = CirclePointCalculator.getInstance().getResultX();
        anchorY = CirclePointCalculator.getInstance().getResultY();

        // The second step length depends on the wedge radius. The radii from updateData are 40 to
        // 61 dp, so only the first band applies: for 61 dp the elbow lies 30.5 dp beyond the
        // anchor.
        if (ringRadius<ScreenUtil.systemDp2px(80)){
            arcRadius = ringRadius * 1 / 2;
        }else if (ringRadius<ScreenUtil.systemDp2px(110)){
            arcRadius = ringRadius * 2 / 5;
        }else {
            arcRadius = ringRadius * 3 / 7;
        }


        // The elbow is computed from the anchor, not from the centre.
        CirclePointCalculator.getInstance().computePoint(anchorX, anchorY, arcRadius, angle);
        elbowX = CirclePointCalculator.getInstance().getResultX();
        elbowY = CirclePointCalculator.getInstance().getResultY();
        labelOffset=ScreenUtil.systemDp2px(12);
        labelBaseX=0.0f;
        labelX=0.0f;
        labelDy=0.0f;
        // Labels right of the centre are left-aligned 12 dp right of the elbow, and those on the
        // left are right-aligned 12 dp left of it, so the text extends away from the chart.
        if (elbowX > cx) { // 在饼状图右侧
            paint.setTextAlign(Paint.Align.LEFT);
            labelBaseX = elbowX + labelOffset;
            // Right-side labels whose angle is within 5 of 0 are moved down 10 raw pixels, not dp.
            if (Math.abs(angle) < 5){
                labelDy=10.0f;
            }
            labelX = labelBaseX + labelExtra;
        } else { // 在饼状图左侧
            paint.setTextAlign(Paint.Align.RIGHT);
            labelBaseX = elbowX - labelOffset;
            labelX = labelBaseX - labelExtra;
        }
        drawLeaderLine(anchorX, anchorY, elbowX, elbowY, labelBaseX, canvas);
        RotatedTextDrawer.getInstance().drawText(prefix, labelX, elbowY + labelDy, sweepAngle, canvas,paint, isEnabled);
        return new PointF(labelX,elbowY);
    }

    /**
     * 绘制引导线
     */

    private void drawLeaderLine(float sx, float sy, float ex, float ey, float elbowX,Canvas canvas) {
        // Runs from the chart centre to the elbow, then to the label base at the elbow's height
        // plus labelDy; the centre disc later hides the inner part.
        canvas.drawLine(centerX, centerY, ex, ey, paint);
        canvas.drawLine(ex, ey, elbowX,  ey + labelDy, paint);
    }





}
