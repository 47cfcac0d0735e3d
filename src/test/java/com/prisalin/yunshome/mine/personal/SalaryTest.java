/*
 * Walks the SMS check, the pay slip and the certificate screens against the server store, using
 * the sign-in, waiting and navigation helpers of MineScreenTest. Most tests go through smsCheck,
 * which opens the check with a jump type and returns the finished check screen. The caller then
 * reads the screen that the check started, and the jump type decides which screen that is. List
 * rows are read through value, which needs the RecyclerView laid out first. Some tests build
 * further screens by hand from intents the app started. The sex test first runs the home screen's
 * start, so the employee info is stored before the certificate asks for it.
 */
package com.prisalin.yunshome.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.activity.FileDisplayActivity;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.ui.activity.AuthenticationActivity;
import com.prisalin.yunshome.mine.ui.activity.CertificateApplyActivity;
import com.prisalin.yunshome.mine.ui.activity.CertificateIssueActivity;
import com.prisalin.yunshome.mine.ui.activity.MySalaryActivity;
import com.prisalin.yunshome.mine.ui.activity.SalaryEmptyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The SMS check, then the pay slip (jump types 24/29) or the certificates (jump type 28). */
public class SalaryTest extends MineScreenTest {

    /**
     * Signs in and opens the check with an empty URL and the given jump type. It then confirms the
     * check shows the unmasked phone, enters the code the server sent this employee and submits.
     * The wait on isFinishing lets the caller's next lookup find the screen the check opened.
     */
    private AuthenticationActivity smsCheck(String empId, String name, String phone, int jumpType) {
        signedInAs(empId, name, phone);
        HomeMenuJumper.openWebPage(screen, "", jumpType);
        AuthenticationActivity check = next(screen, AuthenticationActivity.class);
        assertEquals(phone, ((TextView) check.findViewById(R.id.tv_authen_message_phone)).getText().toString());
        type(check, R.id.et_authen_message_code, codeSentTo(check, empId));
        check.findViewById(R.id.tv_sure).performClick();
        waitUntil(check::isFinishing);
        return check;
    }

    /** The pay slip (jumps 24/29, after the home screen's payment check): the SMS check, then the latest slip. */
    @Test
    public void paySlipAfterTheSmsCheck() {
        MySalaryActivity salary = next(smsCheck("10001", "张三", "13800000001", 24), MySalaryActivity.class);
        // The name is waited for because the slip fills in after the screen opens; the month is
        // read only once it has.
        waitUntil(() -> "张三".equals(((TextView) salary.findViewById(R.id.tv_emp_name)).getText().toString()));
        assertEquals("2026-11", ((TextView) salary.findViewById(R.id.tv_salary_month)).getText().toString());
    }

    /** A tech company's pay slip (an id ending in 2) shows the tech layout with its own fields. */
    @Test
    public void techPaySlipHasItsOwnLayout() {
        MySalaryActivity salary = next(smsCheck("10002", "李四", "13800000002", 29), MySalaryActivity.class);
        waitUntil(() -> "李四".equals(((TextView) salary.findViewById(R.id.tv_emp_name)).getText().toString()));
        // Only one layout block shows at a time here. The gross figure is read through the title
        // number inside the tech salary view.
        assertEquals(View.VISIBLE, salary.findViewById(R.id.ll_tech).getVisibility());
        assertEquals(View.GONE, salary.findViewById(R.id.ll_prisalin).getVisibility());
        assertEquals("11000.00", ((TextView) salary.findViewById(R.id.tv_salary_actual)).getText().toString());
        assertEquals("￥12000.00", ((TextView) salary.findViewById(R.id.stv_tech_salary).findViewById(R.id.tv_title_num)).getText().toString());
    }

    /** On a phone set to a language that writes a decimal comma the pay slip opens with its section totals. */
    @Test
    @Config(qualifiers = "de")
    public void paySlipInADecimalCommaLanguage() {
        MySalaryActivity salary = next(smsCheck("10001", "张三", "13800000001", 24), MySalaryActivity.class);
        waitUntil(() -> "张三".equals(((TextView) salary.findViewById(R.id.tv_emp_name)).getText().toString()));
        // Under the German qualifier the bonus total follows that locale's format, so a value of
        // 800.50 is shown as 800,50 after the currency sign.
        assertEquals("￥800,50", ((TextView) salary.findViewById(R.id.stv_prisalin_bonus).findViewById(R.id.tv_title_num)).getText().toString());
    }

    /** With no pay slip this month the home screen's check opens the empty page with the server's message. */
    @Test
    public void noPaySlipShowsTheMessage() {
        // The empty page is opened directly with the message and no sign-in, so only the text it
        // shows is checked.
        HomeMenuJumper.openEmptyPage(screen, "本月工资尚未发放");
        SalaryEmptyActivity empty = next(screen, SalaryEmptyActivity.class);
        assertEquals("本月工资尚未发放", ((TextView) empty.findViewById(R.id.tv_salary_empty)).getText().toString());
    }

    /** A wrong code shows the server's message and opens nothing. */
    @Test
    public void wrongCodeIsRefused() {
        signedInAs("10002", "李四", "13800000002");
        HomeMenuJumper.openWebPage(screen, "", 24);
        AuthenticationActivity check = next(screen, AuthenticationActivity.class);
        String code = codeSentTo(check, "10002");
        // Types a code that cannot equal the one sent: 000000, unless that was the real code, in
        // which case 111111.
        type(check, R.id.et_authen_message_code, code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the check has started no other screen.
        assertNull(shadowOf(check).peekNextStartedActivity());
    }

    /** A pay slip is only answered for an id that a code check gave to this employee. */
    @Test
    public void paySlipNeedsTheEmployeesOwnCheck() {
        // Jump type 0 only leaves a finished check on record for 10002; the screen it opens is
        // never read.
        smsCheck("10002", "李四", "13800000002", 0);
        // The id of 10002's check row is taken from salaryChecks and later handed to the pay slip
        // while 10001 is signed in.
        String othersId = server.store().where("salaryChecks", "empId", "10002").get(0).get("id").getAsString();
        signedInAs("10001", "张三", "13800000001");
        MySalaryActivity.start(screen, othersId);
        MySalaryActivity salary = next(screen, MySalaryActivity.class);
        waitUntil(() -> "请先进行身份验证".equals(ShadowToast.getTextOfLatestToast()));
        // The name stays empty because the refused request fills nothing on the slip.
        assertEquals("", ((TextView) salary.findViewById(R.id.tv_emp_name)).getText().toString());
    }

    /** Certificates: the income certificate's details, a reason picked, the issued PDF opened and listed. */
    @Test
    public void incomeCertificateIsIssued() {
        // Write permission is granted before the screens that save the issued PDF are opened.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CertificateIssueActivity issue = next(smsCheck("10001", "张三", "13800000001", 28), CertificateIssueActivity.class);
        issue.findViewById(R.id.ll_certificate_income).performClick();
        CertificateApplyActivity apply = next(issue, CertificateApplyActivity.class);
        RecyclerView rows = apply.findViewById(R.id.rcv_certificate_apply_info);
        waitUntil(() -> rows.getAdapter() != null);
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out in a 1080 by 2000 box. Without this, findViewHolderForAdapterPosition returns null
        // and value throws.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // Row 1 holds the ID number with its last six characters masked, and row 6 holds the
        // monthly income.
        assertEquals("110101199004******", value(rows, 1));
        assertEquals("6800.00", value(rows, 6));

        apply.findViewById(R.id.drop_down_list_view).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView reasons = popup.getContentView().findViewById(R.id.lv_pop_list);
        // The popup's list is never laid out, so row 3 is built straight from its adapter and its
        // container clicked; that picks the reason asserted on the stored certificate below.
        reasons.getAdapter().getView(3, null, reasons).findViewById(R.id.layout_container).performClick();
        apply.findViewById(R.id.tv_certificate_apply_submit).performClick();
        waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent display = shadowOf(apply).getNextStartedActivity();
        assertEquals(FileDisplayActivity.class.getName(), display.getComponent().getClassName());
        // The first certificate row stored for 10001 carries the reason, the certificate name
        // under fileNmae, and the text with the income written both in figures and in words.
        JsonObject issued = server.store().where("certificates", "emplNum", "10001").get(0);
        assertEquals("出国签证", issued.get("c_Reason").getAsString());
        assertEquals("收入证明", issued.get("fileNmae").getAsString());
        assertTrue(issued.get("text").getAsString().contains("月收入6800.00元（陆仟捌佰元整）"));

        // Builds the display screen from the intent the apply screen started. It finishes after
        // handing the file to a viewer with ACTION_VIEW, and the PDF it left in the cache folder
        // must not be empty.
        FileDisplayActivity file = org.robolectric.Robolectric.buildActivity(FileDisplayActivity.class, display).setup().get();
        waitUntil(file::isFinishing);
        assertEquals(Intent.ACTION_VIEW, shadowOf(file).getNextStartedActivity().getAction());
        assertTrue(new File(app().getCacheDir(), "file_display/certificate.pdf").length() > 0);

        // opened again, the screen lists the certificate; a tap opens it
        CertificateIssueActivity again = org.robolectric.Robolectric.buildActivity(CertificateIssueActivity.class, issue.getIntent()).setup().get();
        // Rebuilt from the first issue screen's intent, so it loads the same employee's history.
        RecyclerView history = again.findViewById(R.id.rcl_certificate_record);
        // Once loaded, the history holds two items, and the new record is read at position 1.
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 2000);
        View record = history.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("出国签证", ((TextView) record.findViewById(R.id.tv_certificate_record_reason)).getText().toString());
        record.findViewById(R.id.ll_item_apply_history_root).performClick();
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Tapping the record starts a screen whose url extra is the link stored with the
        // certificate.
        assertEquals(issued.get("link").getAsString(), shadowOf(again).getNextStartedActivity().getStringExtra("url"));
    }

    /** The employment certificate shows the sex of the employee info that the home screen's start keeps. */
    @Test
    public void employmentCertificateShowsTheSex() {
        // Puts in the store the employee row whose sex the certificate must echo, before any
        // screen asks for it.
        server.store().insert("employees", JsonParser.parseString("{\"empId\":\"19701\",\"empName\":\"钱证\",\"orgId\":\"980\","
                + "\"orgName\":\"证明组\",\"posiName\":\"招聘专员\",\"phone\":\"13800019701\",\"empStatus\":\"11\","
                + "\"empGroupName\":\"合同用工\",\"sex\":\"女\",\"hireDate\":\"2020-02-03\"}").getAsJsonObject());
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        signedInAs("19701", "钱证", "13800019701");
        // Uses a plain Activity as the context openHome starts from. HomeActivity is then built
        // from the intent it started, and the wait holds until that start has stored the employee
        // info.
        Activity login = Robolectric.setupActivity(Activity.class);
        ((IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider")).openHome(login);
        Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        waitUntil(() -> PrefUtils.getEmpInfo() != null);

        CertificateIssueActivity issue = next(smsCheck("19701", "钱证", "13800019701", 28), CertificateIssueActivity.class);
        issue.findViewById(R.id.ll_certificate_incumbency).performClick();
        CertificateApplyActivity apply = next(issue, CertificateApplyActivity.class);
        RecyclerView rows = apply.findViewById(R.id.rcv_certificate_apply_info);
        waitUntil(() -> rows.getAdapter() != null);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        // Row 0 shows the name and row 1 the sex taken from the stored employee info.
        assertEquals("钱证", value(rows, 0));
        assertEquals("女", value(rows, 1));
    }

    /**
     * Returns the value text of one list row; the list must already be laid out, or the holder is
     * null and this throws.
     */
    private static String value(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_item_certificate_value)).getText().toString();
    }
}
