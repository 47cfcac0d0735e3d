package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;
import com.prisalin.yunshome.todo.ui.activity.SignOutsideActivity;
import com.yd.faceac.FaceCheckTest;
import com.yd.faceac.ui.FaceDetectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BiConsumer;

/** Outdoor sign-in (todo type 25): the position, the face check, the sign-in stored and listed. */
public class SignOutsideTest extends AppTest {

    @Test
    public void signsInWhereTheDeviceIsAfterTheFaceCheck() throws Exception {
        PrefUtils.setEmpId("10001");
        PrefUtils.setEmpName("张三");
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setAddress("上海市", "上海市", "黄浦区", "南京东路", "1号");
        LocationClient.setDevicePosition(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // opened as a home menu of jump type 25 opens it, through the todo provider
        SignOutsideActivity sign = (SignOutsideActivity) throughProvider((todo, from) -> todo.openTodoTab(from, 25));
        waitUntil(() -> sign.findViewById(R.id.tv_location) != null // its page comes after a load
                && ((TextView) sign.findViewById(R.id.tv_location)).getText().toString().equals("上海市上海市黄浦区南京东路1号"));
        assertTrue(sign.findViewById(R.id.fl_sign_outside).isSelected());
        // the province leader's post has come (no order photo is asked of him)
        waitUntil(() -> sign.findViewById(R.id.iv_order_take_photo).getVisibility() == android.view.View.GONE);

        sign.findViewById(R.id.tv_time).performClick();
        // the face check starts once the face photo's address has come (the latest start: the sign-in screen's own is older)
        waitUntil(() -> shadowOf(sign).peekNextStartedActivityForResult() != null && FaceDetectorActivity.class.getName()
                .equals(shadowOf(sign).peekNextStartedActivityForResult().intent.getComponent().getClassName()));
        FaceDetectorActivity face = FaceCheckTest.turnHead(shadowOf(sign).getNextStartedActivityForResult().intent);
        shadowOf(sign).receiveResult(face.getIntent(), shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());

        waitUntil(() -> !server.store().where("signRecords", "userNo", "10001").isEmpty());
        List<JsonObject> checks = server.store().table("faceChecks");
        assertEquals("living", checks.get(checks.size() - 2).get("kind").getAsString());
        assertEquals("mix", checks.get(checks.size() - 1).get("upload").getAsString());
        JsonObject record = server.store().where("signRecords", "userNo", "10001").get(0);
        assertEquals("上海市上海市黄浦区南京东路1号", record.get("signAddress").getAsString());
        assertEquals("张三", record.get("userName").getAsString());
        waitUntil(() -> "外勤签到成功".equals(ShadowToast.getTextOfLatestToast()));

        // the detail tab lists the day's sign-in
        waitUntil(() -> sign.findViewById(R.id.fl_sign_detail).isSelected());
        RecyclerView list = sign.findViewById(R.id.rv_sign);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aMissedSignTimeIsFinedAndAppealedOnce() throws Exception {
        PrefUtils.setEmpId("10002");
        SignOutsideActivity sign = Robolectric.buildActivity(SignOutsideActivity.class).setup().get();
        waitUntil(() -> sign.findViewById(R.id.tv_statistics_day) != null);

        // yesterday: three sign times, none kept, 5 yuan each
        sign.findViewById(R.id.fl_sign_statistics).performClick();
        sign.findViewById(R.id.fl_statistics_pre).performClick();
        TextView missed = sign.findViewById(R.id.tv_not_sign);
        waitUntil(() -> missed.getText().toString().equals("3次"));
        assertEquals("0次", ((TextView) sign.findViewById(R.id.tv_had_sign)).getText().toString());
        assertEquals("15元", ((TextView) sign.findViewById(R.id.tv_penalty)).getText().toString());

        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
        sign.findViewById(R.id.fl_sign_appeal).performClick();
        RecyclerView dates = sign.findViewById(R.id.rv_sign_appeal_date);
        waitUntil(() -> dates.getAdapter() != null && dates.getAdapter().getItemCount() >= 3);
        tapRow(dates, appealRow(dates, yesterday + " 18:00"));
        ((TextView) sign.findViewById(R.id.et_sign_appeal_reason)).setText("客户现场无信号");
        sign.findViewById(R.id.tv_sign_appeal_submit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        waitUntil(() -> "申诉提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject appeal = server.store().where("signAppeals", "userNo", "10002").get(0);
        assertEquals("客户现场无信号", appeal.get("applyDesc").getAsString());
        assertTrue(sign.findViewById(R.id.fl_sign_statistics).isSelected());

        // the appealed time is under appeal now and cannot be chosen again (the tab takes no second tap within 1.5 s)
        Thread.sleep(1600);
        sign.findViewById(R.id.fl_sign_appeal).performClick();
        waitUntil(() -> ((com.prisalin.yunshome.todo.bean.AppealDateBean) appealDates(dates).get(appealRow(dates, yesterday + " 18:00"))).getStatus().equals("apply"));
        tapRow(dates, appealRow(dates, yesterday + " 18:00"));
        assertEquals("申诉中", ShadowToast.getTextOfLatestToast());
    }

    /** The detail tab opens on today, which has no next day to step to. */
    @Test
    public void theDetailTabOffersNoStepPastToday() {
        PrefUtils.setEmpId("10001");
        SignOutsideActivity sign = Robolectric.buildActivity(SignOutsideActivity.class).setup().get();
        waitUntil(() -> sign.findViewById(R.id.fl_detail_next) != null);
        sign.findViewById(R.id.fl_sign_detail).performClick();
        assertEquals(android.view.View.INVISIBLE, sign.findViewById(R.id.fl_detail_next).getVisibility());
    }

    /** A tab tapped while the server's date is still coming is the tab shown once it has come. */
    @Test
    public void aTabTappedBeforeTheServerDateIsShownOnceItHasCome() {
        PrefUtils.setEmpId("10001");
        SignOutsideActivity sign = Robolectric.buildActivity(SignOutsideActivity.class).create().start().resume().get();
        sign.findViewById(R.id.fl_sign_detail).performClick();
        waitUntil(() -> sign.getSupportFragmentManager().findFragmentByTag("SignDetailFragment") != null);
        assertTrue(sign.findViewById(R.id.fl_sign_detail).isSelected());
        assertFalse(sign.getSupportFragmentManager().findFragmentByTag("SignDetailFragment").isHidden());
        assertTrue(sign.getSupportFragmentManager().findFragmentByTag(SignOutsideActivity.TAG_OUTSIDE).isHidden());
    }

    /** The user leaves for another app before the server's date has come: the tabs are there on the way back. */
    @Test
    public void theServerDateComingWhileTheScreenIsStoppedBuildsTheTabs() {
        PrefUtils.setEmpId("10001");
        ActivityController<SignOutsideActivity> sign = Robolectric.buildActivity(SignOutsideActivity.class).create().start().resume();
        sign.pause().stop();
        waitUntil(() -> sign.get().getSupportFragmentManager().findFragmentByTag(SignOutsideActivity.TAG_OUTSIDE) != null);
        sign.restart().resume();
        waitUntil(() -> sign.get().findViewById(R.id.tv_location) != null);
        assertTrue(sign.get().findViewById(R.id.fl_sign_outside).isSelected());
    }

    /** The screen recreated (turned): once the server's date has come again, its four tabs are there once, one shown. */
    @Test
    public void aRecreatedScreenHoldsItsFourTabsOnce() {
        PrefUtils.setEmpId("10001");
        ActivityController<SignOutsideActivity> sign = Robolectric.buildActivity(SignOutsideActivity.class).setup();
        waitUntil(() -> sign.get().getSupportFragmentManager().findFragmentByTag(SignOutsideActivity.TAG_OUTSIDE) != null);
        sign.recreate();
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(sign.get(), "outsideFragment") != null);
        List<androidx.fragment.app.Fragment> tabs = sign.get().getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertEquals(1, tabs.stream().filter(f -> !f.isHidden()).count());
    }

    /** The day record, opened through the todo provider as the sign-in page's "more" opens it. */
    @Test
    public void theDayRecordShowsTheSignTimesAndStepsADayBackAndTellsAFailure() {
        PrefUtils.setEmpId("10001");
        long time = DateUtils.parseDate("2024-03-05").getTime();
        Activity record = throughProvider((todo, from) -> todo.openTodoDetail(from, time));
        TextView signTime = record.findViewById(R.id.tv_sign_time);
        waitUntil(() -> signTime.getText().toString().equals("09:00 18:00"));
        TextView date = record.findViewById(R.id.tv_detail_date);
        assertEquals("2024-03-05", date.getText().toString());
        record.findViewById(R.id.img_prev).performClick();
        assertEquals("2024-03-04", date.getText().toString());

        // an employee with no sign plan: the failure is told, the last day's times stay
        PrefUtils.setEmpId("10009");
        record.findViewById(R.id.img_prev).performClick();
        waitUntil(() -> "获取签到时间失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("09:00 18:00", signTime.getText().toString());
    }

    /** The day record's next arrow shows only on a day before the record's own day. */
    @Test
    public void theDayRecordStepsForwardOnlyUpToItsOwnDay() {
        PrefUtils.setEmpId("10001");
        long time = DateUtils.parseDate("2024-03-05").getTime();
        Activity record = throughProvider((todo, from) -> todo.openTodoDetail(from, time));
        android.view.View next = record.findViewById(R.id.img_next);
        assertEquals(android.view.View.INVISIBLE, next.getVisibility());
        record.findViewById(R.id.img_prev).performClick();
        assertEquals(android.view.View.VISIBLE, next.getVisibility());
    }

    /** The screen the todo provider starts from a plain activity. */
    private static Activity throughProvider(BiConsumer<IModuleTodoProvider, Activity> open) {
        Activity from = Robolectric.setupActivity(Activity.class);
        open.accept(ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class), from);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the list to the row (it shows a few rows at a time) and taps it. */
    private static void tapRow(RecyclerView list, int row) {
        list.scrollToPosition(row);
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static List<?> appealDates(RecyclerView dates) {
        return org.robolectric.util.ReflectionHelpers.getField(dates.getAdapter(), "dates");
    }

    private static int appealRow(RecyclerView dates, String applyTime) {
        List<?> list = appealDates(dates);
        for (int i = 0; i < list.size(); i++) {
            if (((com.prisalin.yunshome.todo.bean.AppealDateBean) list.get(i)).getApplyTime().equals(applyTime)) {
                return i;
            }
        }
        throw new AssertionError(applyTime);
    }
}
