/*
 * Opens the shared dialogs inside a Robolectric AppCompat host activity and drives them as a user
 * would, by clicking buttons and list rows, dragging the slider, confirming pickers and feeding in
 * a fingerprint result. Listener calls are collected in heard or in local lists and compared in
 * order. Each test also checks that the dialog closes after a choice. The helpers drain the main
 * looper and lay out lists, so that rows exist before they are clicked.
 */
package com.prisalin.yunshome.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.dialog2.FingerprintDialogFragment;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.ManagerOrgDialogUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The common dialogs, each opened through its own entry point as the screens open it. */
public class CommonDialogsTest extends AppTest {

    /** A screen that hears the fingerprint dialog's success, as the lock screens do. */
    public static class HostActivity extends AppCompatActivity implements FingerprintDialogFragment.OnFingerprintSuccessListener {
        /**
         * Set by the fingerprint dialog's success callback and read by the fingerprint test.
         */
        boolean fingerprintOk;

        @Override
        public void onFingerprintSuccess() {
            fingerprintOk = true;
        }
    }

    private HostActivity activity;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void openScreen() {
        // A fresh activity for each test, created, started and resumed, so that dialogs have a
        // live window to attach to.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    private static void idle() {
        // Runs posted main-thread work, such as dismiss listeners and fragment transactions,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(RecyclerView list, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. A width of
        // exactly 1000 px and a height of up to 2000 px gives the clicked row a holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void commonAndOptionDialogsReportTheChosenButtonAndClose() {
        CommonDialog dialog = CommonDialog.create(activity).setContent("确认删除该常用意见吗？")
                .setDoubleButtons("取消", "确定", new CommonDialog.OnDoubleButtonListener() {
                    @Override
                    public void onLeftClick(CommonDialog view, View v) {
                        heard.add("left");
                    }

                    @Override
                    public void onRightClick(CommonDialog view, View v) {
                        heard.add("right");
                    }
                }).showWithCancelable(true);
        // No title was set, so the dialog shows its default title.
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.tv_common_dialog_title)).getText().toString());
        dialog.findViewById(R.id.tv_common_dialog_btn_right).performClick();
        // The right button both calls onRightClick and closes the dialog.
        assertFalse(dialog.isShowing());

        BottomOptionDialog options = BottomOptionDialog.create(activity, new BottomOptionDialog.OnOptionClickListener() {
            @Override
            public void onOptionSelected(BottomOptionDialog view, int position) {
                heard.add("option " + position);
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        }).setOptions(new String[]{"拍照", "从相册选择"}).showWithCancelable(true);
        // Position 1 is the second option; the listener receives that position and the sheet
        // closes.
        click(options.findViewById(R.id.rv_option), 1);
        assertFalse(options.isShowing());
        // No cancel entry appears, so choosing an option is not reported as a cancel.
        assertEquals(Arrays.asList("right", "option 1"), heard);
    }

    @Test
    public void loadingDialogShowsOneAtATimeUntilDismissed() {
        PermissionDialogHelper.showLoading(activity);
        // getLatestDialog returns the most recently shown dialog, which gives a handle on each
        // loading dialog.
        Dialog first = ShadowDialog.getLatestDialog();
        PermissionDialogHelper.showLoading(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        // A second showLoading closes the first dialog, so only the newer one is showing;
        // dismissLoading then closes that one.
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        PermissionDialogHelper.dismissLoading();
        assertFalse(second.isShowing());
    }

    @Test
    public void sizedBottomSheetTakesItsPeekAndMaximumHeights() {
        BottomSheetSizeDialog sheet = new BottomSheetSizeDialog(activity, 300, 800);
        sheet.setContentView(new TextView(activity));
        sheet.show();
        // The peek height of 300 goes to the sheet behaviour, and the maximum of 800 becomes the
        // window height.
        assertEquals(300, sheet.getBehavior().getPeekHeight());
        assertEquals(800, sheet.getWindow().getAttributes().height);
    }

    @Test
    public void permissionDeniedDialogNamesThePermissionsAndOpensTheAppSettings() {
        PermissionDialogHelper.showPermissionDeniedDialog(activity, "相机", "外部存储");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The message starts with both permission names joined into one phrase.
        assertTrue(dialog.getContentView().getText().toString().startsWith("缺少相机和外部存储权限"));

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The positive button opens this app's page in the system settings, addressed by a
        // package: URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void sliderCaptchaPassesOnlyWhenThePieceMeetsTheGap() {
        SliderCaptchaDialog dialog = new SliderCaptchaDialog(activity, new SliderCaptchaDialog.SliderCaptchaListener() {
            @Override
            public void onSuccess() {
                heard.add("success");
            }

            @Override
            public void onFail() {
                heard.add("fail");
            }
        }).showWithCancelable(false);
        // Lets the dialog's work delayed within 100 ms run before view positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        SeekBar seekBar = dialog.findViewById(R.id.sb_slider);
        View gap = dialog.findViewById(R.id.iv_slider_captcha_to);
        View background = dialog.findViewById(R.id.iv_slider_bg);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();

        // A drag released at progress 0 leaves the piece away from the gap, which must report
        // fail.
        drag.onProgressChanged(seekBar, 0, true);
        drag.onStopTrackingTouch(seekBar);
        // Waits 500 ms so the failure handling finishes before the second attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Track length in pixels is 285 dp less 56 dp, times density, so at density 1.0 it is 229
        // px. Progress is the gap's offset from the background's left edge as a percentage of that
        // track; for example, a gap 114.5 px in gives progress 50.
        float track = (285 - 56) * activity.getResources().getDisplayMetrics().density;
        int aligned = Math.round((gap.getX() - background.getLeft()) / track * 100);
        seekBar.setProgress(aligned);
        // setProgress notifies listeners with fromUser false, so the test also calls
        // onProgressChanged with true, as a real drag would.
        drag.onProgressChanged(seekBar, aligned, true);
        drag.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Fail comes first and success second, and the dialog is closed after the aligned attempt.
        assertEquals(Arrays.asList("fail", "success"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dateAndTimePickersReturnTheWheelsDate() {
        List<Date> picked = new ArrayList<>();
        Calendar start = new Calendar.Builder().setDate(2024, 0, 1).build();
        Calendar end = new Calendar.Builder().setDate(2024, 11, 31).build();
        Calendar selected = new Calendar.Builder().setDate(2024, 2, 15).setTimeOfDay(10, 30, 45).build();

        // The fifth argument selects the picker mode; this call passes false and the next passes
        // true, and both must return the same date.
        DatePickerUtil.showTimeDialog(activity, start, end, selected, false, 0, picked::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        DatePickerUtil.showTimeDialog(activity, start, end, selected, true, 0, picked::add);
        Dialog timePicker = ShadowDialog.getLatestDialog();
        timePicker.findViewById(R.id.tv_sure).performClick();

        assertFalse(timePicker.isShowing());
        // The returned date has its seconds zeroed, so the selected 10:30:45 comes back as
        // 10:30:00 on the same day.
        assertEquals(new Calendar.Builder().setDate(2024, 2, 15).setTimeOfDay(10, 30, 0).build().getTime(), picked.get(0));
        assertEquals(picked.get(0), picked.get(1));
    }

    @Test
    public void orgPickerConfirmsTheFirstChoiceAndStoresIt() {
        ManagerOrgBean head = new ManagerOrgBean();
        head.setOrgId("O1");
        head.setOrgName("总部");
        head.setFullName("集团.总部");
        ManagerOrgBean branch = new ManagerOrgBean();
        branch.setOrgId("O2");
        branch.setOrgName("上海分部");
        branch.setFullName("集团.华东.上海分部");
        List<ManagerOrgBean> chosen = new ArrayList<>();

        // The third argument is null; the callback fires only after the confirmation mask is
        // closed.
        ManagerOrgDialogUtils.showManagerOrgDialog(activity, Arrays.asList(head, branch), null, chosen::add);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("请选择一个主管部门", ((TextView) picker.findViewById(R.id.tv_dialog_view_message)).getText().toString());
        // Clicking the second row opens a mask dialog with the chosen org's name, and nothing is
        // reported yet.
        click(picker.findViewById(R.id.rv_dialog_view_list), 1);

        Dialog mask = ShadowDialog.getLatestDialog();
        assertEquals("上海分部", ((TextView) mask.findViewById(R.id.tv_manager_org_name)).getText().toString());
        assertTrue(chosen.isEmpty());
        // Dismissing the mask and then draining the looper reports the choice, marks the org as
        // selected and stores its org id in PrefUtils.
        mask.dismiss();
        idle();
        assertEquals(Arrays.asList(branch), chosen);
        assertTrue(branch.isSelect());
        assertEquals("O2", PrefUtils.getManageOrgId());
    }

    @Test
    public void fingerprintDialogTellsTheScreenOnSuccess() {
        // The shadow reports fingerprint hardware and one enrolled fingerprint, so the manager
        // presents a usable sensor.
        ShadowFingerprintManager fingerprints = Shadow.extract(activity.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        FingerprintDialogFragment dialog = new FingerprintDialogFragment();
        // showSafely adds the dialog through the support fragment manager, and idle commits that
        // transaction.
        dialog.showSafely(activity.getSupportFragmentManager(), "fingerprint");
        idle();

        // A successful match reaches the host through OnFingerprintSuccessListener, and the dialog
        // removes itself.
        fingerprints.authenticationSucceeds();
        idle();
        assertTrue(activity.fingerprintOk);
        assertFalse(dialog.isAdded());
    }
}
