/*
 * Collapsible section header. The view inflates a title bar as its first child, and any children
 * declared inside it in XML sit below that bar and are shown or hidden together. Tapping the bar
 * calls updateState, which flips the expanded flag, swaps the arrow icon and the bar background,
 * and sets every later child to VISIBLE or GONE. Attributes choose dark or light title text, the
 * background color, the icon, the total text and whether a tips area is shown. The starting state
 * is applied twice: in the constructor for the arrow and background, and in onFinishInflate for
 * the XML children.
 */
package com.prisalin.yunshome.mine.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.mine.R;

public class SalaryTitleView extends LinearLayout {
    private static final String TAG = SalaryTitleView.class.getSimpleName();

    private TextView titleView;
    private TextView titleNumView;
    private ImageView arrowImage;
    private LinearLayout tipsLayout;
    private LinearLayout arrowLayout;
    private View contentView;

    private boolean expanded; // 标识View是否展开，是否显示子vIew
    private RelativeLayout titleLayout;

    private int textColorLight;
    private int textColorDark;
    private int titleColorStyle; // 标题字体颜色样式：0：黑色字体，1：白色字体

    /**
     * normalBg outlines the whole view; expandedBg fills the bar with only its top corners rounded
     * so it joins the content below; collapsedBg fills the bar with all corners rounded.
     */
    private GradientDrawable normalBg;
    private GradientDrawable expandedBg;
    private GradientDrawable collapsedBg;
    private int bgColor;

    private ImageView itemIcon;

    public SalaryTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML children are attached after the constructor, so apply the starting state to them here.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.mine_view_salary_title, this, true);
        titleView = ViewFinder.findView(contentView, R.id.tv_title);
        tipsLayout = ViewFinder.findView(contentView, R.id.ll_title_tips);
        arrowLayout = ViewFinder.findView(contentView, R.id.ll_title_arrow);
        arrowImage = ViewFinder.findView(contentView, R.id.iv_title_arrow);
        titleNumView = ViewFinder.findView(contentView, R.id.tv_title_num);
        titleLayout = ViewFinder.findView(contentView, R.id.rl_title);
        itemIcon = ViewFinder.findView(contentView, R.id.iv_item_icon);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SalaryTitleView);

        titleColorStyle = a.getInt(R.styleable.SalaryTitleView_title_color, 0);
        String title = a.getString(R.styleable.SalaryTitleView_title);
        String titleNum = a.getString(R.styleable.SalaryTitleView_title_num);
        boolean showTips = a.getBoolean(R.styleable.SalaryTitleView_showTips, false);
        // expanded is stored inverted because updateState flips it right away: showStatus true
        // gives false here, which is flipped to true, so the section starts open; if the attribute
        // is absent or false, the section starts collapsed.
        expanded = !a.getBoolean(R.styleable.SalaryTitleView_showStatus, false);
        // bgColor falls back to the c_FABE00 color resource when the attribute is absent, and it
        // colors the outline and both bar backgrounds.
        bgColor = a.getColor(R.styleable.SalaryTitleView_bg_color, getResources().getColor(R.color.c_FABE00));
        a.getString(R.styleable.SalaryTitleView_tips_title);
        a.getString(R.styleable.SalaryTitleView_tips_content);
        int itemIconId = a.getResourceId(R.styleable.SalaryTitleView_item_icon, 0);

        a.recycle();
        // 初始化字体颜色
        textColorLight = this.getResources().getColor(R.color.c_FFFFFF);
        textColorDark = getResources().getColor(R.color.c_010101);

        // 标题背景颜色样式
        normalBg = new GradientDrawable();
        normalBg.setStroke(DensityUtils.dp2px(context, 1), bgColor);
        normalBg.setShape(GradientDrawable.RECTANGLE);
        normalBg.setColor(textColorLight);
        normalBg.setCornerRadius(DensityUtils.dp2px(context, 8));

        expandedBg = new GradientDrawable();
        expandedBg.setShape(GradientDrawable.RECTANGLE);
        expandedBg.setColor(bgColor);
        //左上和右上4个数字有一个数值就可以弧
        float[] ints = {DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 8), 0, 0, 0, 0};
        expandedBg.setCornerRadii(ints);

        collapsedBg = new GradientDrawable();
        collapsedBg.setShape(GradientDrawable.RECTANGLE);
        collapsedBg.setColor(bgColor);
        collapsedBg.setCornerRadius(DensityUtils.dp2px(context, 8));

        setBackground(normalBg);
        // Called here to apply the starting state to the arrow and the bar; at this point only the
        // inflated bar is a child, so the child loop inside has nothing to hide yet.
        updateState();

        // 设置标题信息
        if (titleColorStyle == 0) {
            // 设置为黑色字体
            titleView.setTextColor(textColorDark);
            titleNumView.setTextColor(textColorDark);
        } else {
            // 设置为白色字体
            titleView.setTextColor(textColorLight);
            titleNumView.setTextColor(textColorLight);
        }
        titleView.setText(title);
        titleNumView.setText(titleNum);
        // Each tap toggles the section and reports the click to the analytics tracker.
        titleLayout.setOnClickListener((v) -> {
            updateState();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tipsLayout.setVisibility(showTips ? VISIBLE : GONE);
        itemIcon.setImageResource(itemIconId);
    }

    /**
     * 提示框
     *
     * @return View
     */
    public View getTip() {
        // Returns null when the tips area is hidden, so callers have to null-check before
        // anchoring anything to it.
        if (tipsLayout != null && tipsLayout.getVisibility() == View.VISIBLE) {
            return tipsLayout;
        }
        return null;
    }

    /**
     * 更新总额
     */
    public void setTiteNum(String money) {
        // Null or empty text is ignored, so the previous total stays visible.
        if (titleNumView != null && !TextUtils.isEmpty(money)) {
            titleNumView.setText(money);
        }
    }

    /**
     * 更新状态
     */
    private void updateState() {
        // The state is toggled first and then rendered, so every call, including the one from
        // initView, inverts the current state.
        expanded = !expanded;
        if (expanded) {
            arrowImage.setImageResource(titleColorStyle == 0
                    ? R.drawable.mine_ic_salary_title_arrow_up_black
                    : R.drawable.mine_ic_salary_title_arrow_up_white);
            titleLayout.setBackground(expandedBg);

        } else {
            arrowImage.setImageResource(titleColorStyle == 0
                    ? R.drawable.mine_ic_salary_title_arrow_down_black
                    : R.drawable.mine_ic_salary_title_arrow_down_white);
            titleLayout.setBackground(collapsedBg);
        }
        // Index 0 is the inflated title bar, which has to stay visible so the section can be
        // reopened; every other child follows expanded.
        for (int i = 0; i < this.getChildCount(); i++) {
            if (i == 0) {
                continue;
            }
            this.getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }


}
