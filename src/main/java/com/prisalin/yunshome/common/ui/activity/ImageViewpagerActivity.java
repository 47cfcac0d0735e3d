/*
 * A paged image viewer for a list of FileBean entries. The list arrives as JSON in the
 * "image_urls" extra and is decoded in initView. ImageAdapter creates one PhotoView per entry up
 * front and reuses them as pages come and go. A "n/total" indicator follows the selected page.
 * Buttons save the current image, after a storage permission request, through DownloadManager and
 * SaveImageListener, or rotate the current PhotoView by 90 degrees.
 */
package com.prisalin.yunshome.common.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.DownloadManager;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 图片查看界面
 */
@Instrumented
public class ImageViewpagerActivity extends BaseMvpActivity implements View.OnClickListener {
    public static final String TAG = ImageViewpagerActivity.class.getSimpleName();

    private ViewPager viewPager;
    private TextView pageIndicator;

    /**
     * 图片文件列表
     */
    private ArrayList<FileBean> fileBeans;
    /**
     * Defaults to true when the "show_download" extra is absent, as it is with the two-argument
     * start.
     */
    private boolean showDownload;
    /**
     * Kept as a field so onClick can reach the PhotoView of the current page.
     */
    private ImageAdapter pagerAdapter;

    /**
     * Sends neither "position" nor "show_download", so the viewer opens on the first page with the
     * save button shown.
     */
    public static void start(Context context, ArrayList<FileBean> fileBeans) {
        Intent intent = new Intent(context, ImageViewpagerActivity.class);
        intent.putExtra("image_urls", JsonUtil.getGson().toJson(fileBeans));
        context.startActivity(intent);
    }

    public static void start(Context context, ArrayList<FileBean> fileBeans, int position,boolean showDownload) {
        Intent intent = new Intent(context, ImageViewpagerActivity.class);
        // Logs the list as JSON under TAG before it is packed into the intent.
        LogDispatcher.debug(TAG, new Gson().toJson(fileBeans));
        intent.putExtra("image_urls", JsonUtil.getDefaultGson().toJson(fileBeans));
        intent.putExtra("position", position);
        intent.putExtra("show_download",showDownload);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.common_act_image_viewpager;
    }

    @Override
    public void initView() {
        CommonTitleBar ctb = ViewFinder.findView(this, R.id.ctb_image_viewpager);
        ctb.setOnBackClickListener(this);
        // The right-hand "关闭" text closes the screen, just like the back button.
        ctb.setTitleRight("关闭");
        ctb.setRightTextOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        viewPager = ViewFinder.findView(this, R.id.viewpager);
        pageIndicator = ViewFinder.findView(this, R.id.tv_num);
        // Must be decoded before the adapter is built, because the ImageAdapter constructor
        // iterates fileBeans.
        fileBeans = JsonUtil.getGson()
                .fromJson(getIntent().getStringExtra("image_urls"),
                        new TypeToken<List<FileBean>>() {
                        }.getType());
        showDownload = getIntent().getBooleanExtra("show_download",true);
        pagerAdapter = new ImageAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // -1 marks a missing position; only indexes below the list size are applied. For example,
        // position 2 with 5 images selects the third page.
        int position = getIntent().getIntExtra("position", -1);
        if (position != -1 && position < fileBeans.size())
            viewPager.setCurrentItem(position);
        // The page listener is added only afterwards, so the starting page's text is set here.
        // With the example above it shows "3/5".
        pageIndicator.setText((viewPager.getCurrentItem() + 1) + "/" + fileBeans.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int page) {
                // Pages are zero-based, so page 0 shows "1/total".
                pageIndicator.setText((page + 1) + "/" + fileBeans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the visibility depends on showDownload; the click listener is attached either way.
        ViewFinder.findView(this, R.id.tv_photo_save).setVisibility(showDownload ? View.VISIBLE : View.GONE);
        ViewFinder.findView(this, R.id.tv_photo_save).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_photo_clockwise).setOnClickListener(this);
        ViewFinder.findView(this, R.id.tv_photo_counterclockwise).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ImageViewpagerActivity.class);
        // The back button's id comes from CommonTitleBar, which got this activity as its back
        // listener.
        if (v.getId() == R.id.fl_common_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_photo_save) {
            // Saves the entry of the page currently shown.
            saveImage(fileBeans.get(viewPager.getCurrentItem()));
        } else if (v.getId() == R.id.tv_photo_clockwise) {
            PhotoView photoView = pagerAdapter.photoViews.get(viewPager.getCurrentItem());
            // The rotation stays on the reused PhotoView, so it survives paging away. Clockwise
            // steps run 0, 90, 180, 270, then 360 % 360 = 0.
            photoView.setRotation((photoView.getRotation() + 90) % 360);
        } else if (v.getId() == R.id.tv_photo_counterclockwise) {
            PhotoView photoView = pagerAdapter.photoViews.get(viewPager.getCurrentItem());
            // Java's remainder keeps the sign, so counterclockwise steps run 0, -90, -180, -270,
            // then -360 % 360 = 0.
            photoView.setRotation((photoView.getRotation() - 90) % 360);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 保存图片
     */
    @SuppressLint("CheckResult")
    private void saveImage(FileBean fileBean) {
        String name = fileBean.getFileName();
        // Keeps only the last 50 characters, so a 60-character name loses its first 10 and keeps
        // its ending.
        String fileName = name.length() > 50 ? name.substring(name.length() - 50) : name;
        // The subscription result is not kept, hence the CheckResult suppression.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(grant -> {
                    if (!grant) {
                        PermissionDialogHelper.showPermissionDeniedDialog(this, "外部存储");
                        return;
                    }
                    // The loading dialog shown here is dismissed by SaveImageListener on success
                    // or failure.
                    PermissionDialogHelper.showLoading(this);
                    // Downloads into the root of external storage under the trimmed name.
                    DownloadManager.getInstance().download(fileBean.getFilePath(), Environment.getExternalStorageDirectory().getAbsolutePath(),
                            fileName, new SaveImageListener(this, fileName));
                });
    }

    /**
     * An inner class, so it reads the activity's fileBeans directly.
     */
    class ImageAdapter extends PagerAdapter {

        /**
         * Holds one view per index, built once. destroyItem only detaches a view, and
         * instantiateItem re-adds the same instance.
         */
        public List<PhotoView> photoViews;

        public ImageAdapter(Context context) {
            photoViews = new ArrayList<>();
            for (FileBean fileBean : fileBeans) {
                PhotoView photoView = new PhotoView(context);
                photoViews.add(photoView);
            }
        }

        @Override
        public int getCount() {
            // Guards against fileBeans being null.
            return fileBeans != null ? fileBeans.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(photoViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = photoViews.get(position);
            // Uses the remote filePath, falling back to localPath when filePath is empty.
            String path = TextUtils.isEmpty(fileBeans.get(position).getFilePath())?fileBeans.get(position).getLocalPath():fileBeans.get(position).getFilePath();
            Glide.with(ImageViewpagerActivity.this)
                    .load(path)
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return photoView;
        }
    }
}
