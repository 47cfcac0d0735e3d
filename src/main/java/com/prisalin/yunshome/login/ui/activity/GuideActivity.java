/*
 * Shows a four-page onboarding pager with a dot indicator, a title and description for each page,
 * and buttons that lead to the login screen. initView builds one ImageView per guide drawable and
 * one dot per page, gives the images to GuidePagerAdapter, adds the dots to the points layout and
 * selects page 0. Each page change comes through PageChangeListener to showPage, which moves the
 * highlighted dot through updatePoints and sets the page text and button visibility. Skip shows on
 * the first three pages and enter only on the last. Either one opens LoginActivity and finishes
 * this screen.
 */
package com.prisalin.yunshome.login.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.login.R;

@Instrumented
public class GuideActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * The length of this array sets both the page count and the dot count. showPage has texts only
     * for indices 0 to 3, so a fifth image would keep the previous page's text and buttons.
     */
    private int[] guideImageIds = {R.drawable.login_guide_one, R.drawable.login_guide_two,
            R.drawable.login_guide_three, R.drawable.login_guide_four};
    /**
     * Index 0 is the unselected dot and index 1 the selected one.
     */
    private int[] pointImageIds = {R.drawable.common_ic_point_defalut, R.drawable.common_ic_point_selected};

    private TextView titleText;
    private TextView descText;
    private ViewPager viewPager;
    private TextView enterButton;
    private TextView skipButton;

    private ImageView[] pointImageViews;

    private ImageView[] pageImages;
    /**
     * Index of the highlighted dot. It starts at 0 to match the dot that addPointViews marks as
     * selected.
     */
    private int currentIndex = 0;

    private LinearLayout pointsLayout;
    /**
     * Both param objects are shared by every dot view. The selected dot is 14dp wide and
     * unselected dots 6dp wide, all 6dp high with a 6dp right margin.
     */
    private LinearLayout.LayoutParams activePointParams;
    private LinearLayout.LayoutParams inactivePointParams;

    @Override
    public int getContentView() {
        return R.layout.login_act_guide;
    }

    @Override
    public void initView() {
        titleText = ViewFinder.findView(this, R.id.tv_guide_title);
        descText = ViewFinder.findView(this, R.id.tv_guide_desc);
        viewPager = ViewFinder.findView(this, R.id.vp_guide);
        enterButton = ViewFinder.findView(this, R.id.tv_guide_enter);
        skipButton = ViewFinder.findView(this, R.id.tv_guide_skip);
        pointsLayout = ViewFinder.findView(this, R.id.ll_guide_points);
        ViewFinder.findView(this, R.id.tv_guide_skip).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_guide_enter).setOnClickListener(this);

        inactivePointParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 6), DensityUtils.dpToPx(this, 6));
        inactivePointParams.rightMargin = DensityUtils.dpToPx(this, 6);
        activePointParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(this, 14), DensityUtils.dpToPx(this, 6));
        activePointParams.rightMargin = DensityUtils.dpToPx(this, 6);

        pageImages = new ImageView[guideImageIds.length];
        pointImageViews = new ImageView[guideImageIds.length];
        // Pages and dots are created in the same loop, so both arrays share one index: page 2's
        // dot is pointImageViews[2].
        for (int i = 0; i < guideImageIds.length; i++) {
            ImageView imgView = new ImageView(GuideActivity.this);
            pageImages[i] = imgView;
            ImageLoadUtils.loadResource(this, guideImageIds[i], pageImages[i]);
            ImageView pointView = new ImageView(GuideActivity.this);
            pointImageViews[i] = pointView;
        }
        viewPager.setAdapter(new GuidePagerAdapter(pageImages));
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // The dots must be in place and the text views found before showPage(0), which uses both.
        addPointViews();
        showPage(0);
    }

    @Override
    public void initData() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, GuideActivity.class);
        // A fast repeat click still closes both tracking calls before returning, so each entry
        // call is paired with an end call.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // Both buttons do the same thing; they differ only in which pages show them.
        if (id == R.id.tv_guide_enter || id == R.id.tv_guide_skip) {
            LoginActivity.start(this);
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int index) {
            showPage(index);
        }
    }

    /**
     * Serves the prebuilt ImageViews by position. instantiateItem attaches a view and returns that
     * same view as the page key, so isViewFromObject can compare by identity. destroyItem detaches
     * the view so it can be attached again later.
     */
    public class GuidePagerAdapter extends PagerAdapter {
        private ImageView[] ivList;

        public GuidePagerAdapter(ImageView[] ivList) {
            this.ivList = ivList;
        }

        @Override
        public int getCount() {
            return ivList.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(ivList[position]);
            return ivList[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(ivList[position]);
        }
    }

    private void showPage(int index) {
        updatePoints(index);
        switch (index) {
            case 0:
                titleText.setText("移动办公");
                descText.setText("随时办公，乐享无忧");
                enterButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                break;

            case 1:
                titleText.setText("应用入口");
                descText.setText("快捷菜单，一键登录");
                enterButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleText.setText("新闻公告");
                descText.setText("最新新闻，实时推送");
                enterButton.setVisibility(View.GONE);
                skipButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleText.setText("正式启航");
                descText.setText("更多功能等你发现");
                enterButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.GONE);
                break;

        }

    }

    private void addPointViews() {
        for (int i = 0; i < pointImageViews.length; i++) {
            ImageView pointView = pointImageViews[i];
            if (i == 0) {
                pointView.setLayoutParams(activePointParams);
                pointView.setImageResource(pointImageIds[1]);
            } else {
                pointView.setLayoutParams(inactivePointParams);
                pointView.setImageResource(pointImageIds[0]);
            }
            pointsLayout.addView(pointView);
        }
    }

    /**
     * Resets the old dot before highlighting the new one. For example, moving from page 0 to 2
     * turns dot 0 back into a 6dp unselected dot, makes dot 2 a 14dp selected dot and sets
     * currentIndex to 2. On the first showPage(0) both indexes are 0, so only dot 0 is set again.
     */
    private void updatePoints(int index) {
        if (currentIndex != index) {
            pointImageViews[currentIndex].setImageResource(pointImageIds[0]);
            pointImageViews[currentIndex].setLayoutParams(inactivePointParams);
        }
        pointImageViews[index].setImageResource(pointImageIds[1]);
        pointImageViews[index].setLayoutParams(activePointParams);
        currentIndex = index;
    }

}
