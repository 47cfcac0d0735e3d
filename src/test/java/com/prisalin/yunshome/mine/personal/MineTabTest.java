/*
 * Drives the mine tab on the home screen using the server store and the helpers inherited from
 * MineScreenTest. Each test signs a user in, reads or clicks views of the tab, then waits for the
 * store or the started screens to change. The sign-out test needs the session row it inserts
 * first. The signature test walks from the tab through two more screens before it reads the stored
 * signature.
 */
package com.prisalin.yunshome.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisalin.feedback.ui.FeedBackActivity;
import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.ui.activity.LoginActivity;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.ui.activity.AccountAndSafeActivity;
import com.prisalin.yunshome.mine.ui.activity.MySignActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The mine tab: the user shown, the screens it opens, sign-out; the signature from account and security. */
public class MineTabTest extends MineScreenTest {

    /**
     * Returns a view's text as a plain string; the id must name a TextView under root, or the
     * lookup or the cast throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The stored user with the phone masked, refreshed by the employee info event; sign-out unbinds and opens login. */
    @Test
    public void showsTheUserAndSignsOut() {
        signedInAs("10001", "张三", "13800000001");
        PrefUtils.setOrgName("人力资源部");
        JsonObject session = new JsonObject();
        session.addProperty("empId", "10001");
        // Gives the user a session row on the server, so the sign-out below has something to
        // remove and the later wait on its absence shows the unbind happened.
        server.store().insert("sessions", session);
        View tab = mineTab();
        assertEquals("张三", text(tab, R.id.tv_user_name));
        // The org line joins the stored org name and the employee id with " | ".
        assertEquals("人力资源部 | 10001", text(tab, R.id.tv_user_org));
        // Masking keeps the first three and last four of the eleven digits, so 13800000001 is
        // shown as 138****0001.
        assertEquals("138****0001", text(tab, R.id.tv_user_phone));

        // Posts new employee info under R.id.emp_info with another mobile number; the wait passes
        // only once the tab redraws it, masked the same way to 139****2222.
        EventPoster.post(R.id.emp_info, new Gson().fromJson(
                "{\"empname\":\"张三\",\"orgname\":\"人力资源部\",\"userid\":\"10001\",\"mobileno\":\"13911112222\"}", EmpInfoBean.class));
        waitUntil(() -> "139****2222".equals(text(tab, R.id.tv_user_phone)));

        tab.findViewById(R.id.rl_sign_out).performClick();
        // The right-hand button of the latest dialog confirms the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        waitUntil(() -> server.store().where("sessions", "empId", "10001").isEmpty());
        // The start of login is waited for rather than read at once, since it does not happen
        // within the click.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, LoginActivity.class);
    }

    /** Feedback opens the feedback pages with the user's phone, id and name. */
    @Test
    public void feedbackOpensWithTheUser() {
        signedInAs("10001", "张三", "13800000001");
        mineTab().findViewById(R.id.rl_feedback).performClick();
        Intent feedback = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());
        // Map equality compares entries, so the extra matches whatever Map type the tab put in, as
        // long as it holds exactly these three keys and values.
        assertEquals(Map.of("phoneNumber", "13800000001", "workerId", "10001", "name", "张三"), feedback.getSerializableExtra("data"));
    }

    /** Account and security → my signature: what is drawn is uploaded and bound to the employee. */
    @Test
    public void signatureIsDrawnAndBound() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        signedInAs("10002", "李四", "13800000002");
        View tab = mineTab();
        tab.findViewById(R.id.rl_account_safe).performClick();
        AccountAndSafeActivity account = next(home, AccountAndSafeActivity.class);
        account.findViewById(R.id.rl_sign).performClick();
        MySignActivity sign = next(account, MySignActivity.class);

        View pad = sign.findViewById(R.id.sv);
        long t = SystemClock.uptimeMillis();
        // A single stroke: down at (10,10), a move 5 ms later to (80,60) and the lift there, each
        // with no meta state.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 80, 60, 0));
        sign.findViewById(R.id.tv_btn).performClick();
        waitUntil(sign::isFinishing);
        // Only the path fragment of the stored URL is checked, so the assertion holds whatever
        // host the upload answer names.
        assertEquals(true, server.store().find("empSigns", "empId", "10002").get("signUrl").getAsString().contains("/files/"));
    }
}
