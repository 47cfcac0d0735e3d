package com.prisalin.yunshome.todo;

import static com.prisalin.yunshome.todo.ApplyTest.applied;
import static com.prisalin.yunshome.todo.ApplyTest.click;
import static com.prisalin.yunshome.todo.ApplyTest.confirmPicker;
import static com.prisalin.yunshome.todo.ApplyTest.findText;
import static com.prisalin.yunshome.todo.ApplyTest.open;
import static com.prisalin.yunshome.todo.ApplyTest.openTab;
import static com.prisalin.yunshome.todo.ApplyTest.pick;
import static com.prisalin.yunshome.todo.ApplyTest.settle;
import static com.prisalin.yunshome.todo.ApplyTest.submit;
import static com.prisalin.yunshome.todo.ApplyTest.tap;
import static com.prisalin.yunshome.todo.ApplyTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The attendance, overtime and personnel forms, opened as the todo provider opens them: each starts its flow. */
public class ApplyFormsTest extends TodoTest {

    /**
     * The time is set to 00:00 today, so sbtime is expected as today's date plus " 00:00".
     * Choosing 王五 as the org leader is expected to come back as orgfzrid 10003, the id that
     * transferForm signs in with for 王五.
     */
    @Test
    public void attendanceCorrectionForm() {
        Activity form = open(6);
        assertEquals("请选择补签时间", refused(form));
        form.findViewById(R.id.siv_work_start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // In depth-first order wheel 3 is the hour and wheel 4 the minute, as in pickTime. The
        // date wheels are left on today.
        turn(wheel(picker.getWindow().getDecorView(), 3), 0); // this morning at 0:00, before now
        turn(wheel(picker.getWindow().getDecorView(), 4), 0);
        picker.findViewById(R.id.tv_sure).performClick();
        pick(form, R.id.siv_attendance_option);
        form.findViewById(R.id.siv_attendance_type).performClick();
        View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The attendance types are loaded from the server on another thread, so the dialog's list
        // is empty until the main looper has delivered the answer.
        waitUntil(() -> findText(types, "忘打卡") != null);
        click(types, "忘打卡");
        ApplyPersonnelTest.chooseEmployee(form, R.id.siv_select_emp, "李四");
        ApplyPersonnelTest.chooseEmployee(form, R.id.siv_select_org_leader, "王五");
        assertEquals("请填写情况说明", refused(form));
        type(form, R.id.iiv_reason, "早上忘记打卡");
        submit(form);
        // applied takes the flow's name and the applicant id, and returns the request that was
        // filed under them.
        JsonObject bean = applied("com.yd.soa.bpspersonel.kaoqinbuqian.kaoqinbuqian", "10001").getAsJsonObject("form");
        JsonObject info = bean.getAsJsonArray("ydHrKqbqinfos").get(0).getAsJsonObject();
        assertEquals(java.time.LocalDate.now() + " 00:00", info.get("sbtime").getAsString());
        assertEquals("1", info.get("bqtype").getAsString());
        assertEquals("1", info.get("bqxx").getAsString());
        assertEquals("10003", bean.getAsJsonObject("ydhrkaoqinbuqian").get("orgfzrid").getAsString());
    }

    @Test
    public void overtimeForm() {
        // 李四 is chosen here and is expected back as kqyid 10002, the same id the time-off form
        // sends for 李四.
        Activity form = open(8);
        assertEquals("请选择员工类型", refused(form));
        tap(form.findViewById(R.id.rl_select_emp_type)); // operation staff: hours typed, with a follow time
        confirmPicker(form);
        pick(form, R.id.rl_select_work_overtime_type); // daily overtime
        View row = ((ViewGroup) form.findViewById(R.id.ll_add_work_overtime_info)).getChildAt(0);
        row.findViewById(R.id.cl_start_time).performClick();
        // The year is relative to the year wheel's current value, while the hour and minute are
        // absolute. A year ahead keeps both times after the apply date.
        pickTime(1, 18, 0); // a year on: after the apply date
        row.findViewById(R.id.cl_end_time).performClick();
        pickTime(1, 21, 0);
        row.findViewById(R.id.follow_layout).performClick();
        // The follow time stays in the current year, at 22:00.
        pickTime(0, 22, 0);
        type(form, R.id.et_affair_day, "3");
        ApplyPersonnelTest.chooseEmployee(form, R.id.rl_select_emp, "李四");
        assertEquals("请填写加班原因", refused(form));
        type(form, R.id.reason_input_view, "版本上线");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.jiaban.jiaban2", "10001").getAsJsonObject("form");
        JsonObject overtime = bean.getAsJsonObject("ydhrjiaban");
        // The typed "3" goes out as the number 3.0.
        assertEquals("3.0", overtime.get("jbtime").getAsString());
        assertEquals("0", overtime.get("isopt").getAsString());
        assertEquals("10002", overtime.get("kqyid").getAsString());
        assertEquals("1", bean.getAsJsonArray("ydHrJiabanInfos").get(0).getAsJsonObject().get("gstype").getAsString());
    }

    @Test
    public void timeOffInLieuForm() {
        // With 4 hours left, 2 hours is refused because only 3, 4.5 or 7.5 are allowed. 3 then
        // passes and is sent as txtj "3".
        Activity form = openAs(9, "10006", "周八"); // 4 hours of time off in lieu left
        assertEquals("第1条请选择开始时间", refused(form));
        View row = ((ViewGroup) form.findViewById(R.id.ll_add_transfer_info)).getChildAt(0);
        row.findViewById(R.id.cl_start_time).performClick();
        // Confirming without turning a wheel keeps the picker's initial time.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        row.findViewById(R.id.cl_end_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        row.findViewById(R.id.cl_select_transfer_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_list_one).performClick(); // ordinary overtime's
        type(form, R.id.et_normal_transfer, "2");
        assertEquals("第1条调休时间只能为3小时、4.5小时或者7.5小时", refused(form));
        type(form, R.id.et_normal_transfer, "3");
        ApplyPersonnelTest.chooseEmployee(form, R.id.rl_select_emp, "李四");
        assertEquals("请填写请假原因", refused(form));
        type(form, R.id.reason_input_view, "补休");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.tiaoxiu.tiaoxiu", "10006").getAsJsonObject("form");
        assertEquals("3", bean.getAsJsonObject("ydhrtiaoxiu").get("txtj").getAsString());
        assertEquals("10002", bean.getAsJsonObject("ydhrtiaoxiu").get("kqyid").getAsString());
    }

    @Test
    public void regularisationForm() throws java.io.IOException {
        Activity form = open(14);
        assertEquals("请选择转正类型", refused(form));
        // Each of these selectors is set through pick, which chooses a value in its picker.
        for (int id : new int[]{R.id.siv_full_member_type, R.id.siv_edu, R.id.siv_salary_level,
                R.id.siv_salary_level_full_member, R.id.siv_admin_level}) {
            pick(form, id);
        }
        ApplyPersonnelTest.chooseEmployee(form, R.id.siv_leader, "王五");
        ApplyPersonnelTest.date(form, R.id.siv_full_member_time);
        ApplyPersonnelTest.choosePost(form, R.id.siv_full_member_job, "人事主管");
        type(form, R.id.niv_examine_number, "92");
        type(form, R.id.summary_input_view, "按期完成试用期目标");
        assertEquals("至少上传一张图片", refused(form));
        ApplyPersonnelTest.attachPicture(form);
        submit(form);
        JsonObject form14 = applied("com.yd.soa.bpspersonel.regularization.zhuanzheng", "10001").getAsJsonObject("form");
        JsonObject bean = form14.getAsJsonObject("ydHrRegularization");
        assertEquals("P2001", bean.get("positivejobid").getAsString());
        assertEquals("10003", bean.get("majorid").getAsString());
        assertEquals("8000", bean.get("kachasalary").getAsString());
        // The one picture attached by attachPicture is sent as the single element of files.
        assertEquals(1, form14.getAsJsonArray("files").size());
    }

    @Test
    public void jobChangeForm() {
        // Org 200 is also the department of post P2001, as transferForm's toapplicantdepartmentid
        // "200" shows. A job change from 200 to that post therefore stays within the org.
        PrefUtils.setOrgId("200"); // the employee's own org, as the sign-in keeps it
        Activity form = open(16);
        assertEquals("请选择文化程度", refused(form));
        for (int id : new int[]{R.id.education_degree, R.id.changing_time, R.id.changing_type, R.id.department_level}) {
            pick(form, id);
        }
        // Each wage selector opens a class picker and then a grade picker. pick sets the class and
        // confirmPicker confirms the grade.
        for (int id : new int[]{R.id.inspect_wage, R.id.stuff_wage}) {
            pick(form, id); // the wage class, then its grade
            ApplyTest.confirmPicker(form);
        }
        ApplyPersonnelTest.date(form, R.id.birthday);
        ApplyPersonnelTest.date(form, R.id.validate_time);
        ApplyPersonnelTest.choosePost(form, R.id.to_job, "人事主管");
        type(form, R.id.average_grade, "90");
        type(form, R.id.summary_input_view, "招聘工作三年");
        type(form, R.id.thought_input_view, "带好团队");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.reorientation.zhuangang", "10001").getAsJsonObject("form").getAsJsonObject("ydHrZhuangang");
        assertEquals("P2001", bean.get("positivejobid").getAsString());
        assertEquals("8000", bean.get("zzdaiyu").getAsString());
    }

    /** A wage class picked again but left without its grade keeps the row's earlier class, which goes with its salary. */
    @Test
    public void aWageClassLeftWithoutItsGradeIsNotSent() {
        // The form is filled as in jobChangeForm before the inspection wage is opened a second
        // time.
        PrefUtils.setOrgId("200");
        Activity form = open(16);
        for (int id : new int[]{R.id.education_degree, R.id.changing_time, R.id.changing_type, R.id.department_level}) {
            pick(form, id);
        }
        for (int id : new int[]{R.id.inspect_wage, R.id.stuff_wage}) {
            pick(form, id);
            ApplyTest.confirmPicker(form);
        }
        // The tag is cleared so that the fast-click filter lets a second tap through at the same
        // clock time.
        form.findViewById(R.id.inspect_wage).setTag(R.id.last_click_time, null);
        tap(form.findViewById(R.id.inspect_wage));
        // Wheel 0 is searched for in the whole window, where the class picker is the only one
        // shown.
        wheel(form.getWindow().getDecorView(), 0).setValue(1); // the second class
        confirmPicker(form);
        // This walks up from the grade picker's sure button to the nearest ancestor that has a
        // click listener. It skips the button itself, so the tap lands beside the picker rather
        // than confirming it.
        View grades = form.getWindow().getDecorView().findViewById(R.id.tv_affair_sure);
        while (!grades.hasOnClickListeners() || grades.getId() == R.id.tv_affair_sure) {
            grades = (View) grades.getParent();
        }
        grades.performClick(); // the grade picker is left by a tap beside it
        ApplyPersonnelTest.date(form, R.id.birthday);
        ApplyPersonnelTest.date(form, R.id.validate_time);
        ApplyPersonnelTest.choosePost(form, R.id.to_job, "人事主管");
        type(form, R.id.average_grade, "90");
        type(form, R.id.summary_input_view, "招聘工作三年");
        type(form, R.id.thought_input_view, "带好团队");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.reorientation.zhuangang", "10001").getAsJsonObject("form").getAsJsonObject("ydHrZhuangang");
        // "1" is the class the row had from the first round, not the second class set on the
        // wheel.
        assertEquals("1", bean.get("inspectdatesalary").getAsString());
    }

    @Test
    public void transferForm() {
        PrefUtils.setOrgId("300");
        // 王五 of org 300 applies for a post in org 200, so toapplicantdepartmentid is expected to
        // be "200".
        Activity form = openAs(17, "10003", "王五"); // of the finance department, to a post in HR
        assertEquals("请选择学历", refused(form));
        for (int id : new int[]{R.id.education_degree, R.id.apply_type, R.id.inspect_type, R.id.administration_level}) {
            pick(form, id);
        }
        for (int id : new int[]{R.id.front_wages_level, R.id.inspect_wages_level, R.id.reguler_wages_level}) {
            pick(form, id); // the wage class, then its grade
            ApplyTest.confirmPicker(form);
        }
        ApplyPersonnelTest.date(form, R.id.birthday);
        ApplyPersonnelTest.date(form, R.id.effective_time);
        ApplyPersonnelTest.choosePost(form, R.id.transposition_work, "人事主管");
        type(form, R.id.et_advice, "支援人力资源部");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.diaodong.diaodong", "10003").getAsJsonObject("form").getAsJsonObject("ydHrRemove");
        assertEquals("P2001", bean.get("toapplicantjobid").getAsString());
        assertEquals("200", bean.get("toapplicantdepartmentid").getAsString());
    }

    /** A funeral kin picked under the funeral leave is not sent once the leave type is changed. */
    @Test
    public void aLeaveTypeChangeDropsTheFuneralKin() {
        // Wheel value 2 selects the funeral leave, which makes the funeral kin selector usable.
        Activity form = open(7);
        ApplyPersonnelTest.chooseEmployee(form, R.id.siv_select_emp, "李四");
        form.findViewById(R.id.siv_select_affair_type).performClick();
        wheel(form.getWindow().getDecorView(), 0).setValue(2); // 丧假
        confirmPicker(form);
        pick(form, R.id.siv_select_funeral_type);
        // The tag is cleared so that the second open of the type picker is not filtered as a fast
        // click.
        form.findViewById(R.id.siv_select_affair_type).setTag(R.id.last_click_time, null);
        pick(form, R.id.siv_select_affair_type); // back to 事假
        ApplyTest.oneDayRow(form);
        type(form, R.id.reason_input_view, "家中有事");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.jiawu.jiawu", "10001").getAsJsonObject("form").getAsJsonObject("ydhrjiawu");
        assertEquals("1", bean.get("jwtype").getAsString());
        assertFalse(bean.has("jqstype"));
    }

    /** A job change stays within the employee's org, a transfer leaves it: a post on the other side is refused. */
    @Test
    public void postsOutsideTheFormsRangeAreRefused() {
        // Org 300 with an HR post, which is in org 200, leaves the org, so a job change is
        // refused. With org 200 the same post stays inside the org, so a transfer is refused.
        PrefUtils.setOrgId("300");
        Activity change = open(16);
        ApplyPersonnelTest.choosePost(change, R.id.to_job, "人事主管");
        assertEquals("您选择的岗位不在转岗范围内，请重新选择或走调动流程", ShadowToast.getTextOfLatestToast());
        PrefUtils.setOrgId("200");
        Activity transfer = open(17);
        ApplyPersonnelTest.choosePost(transfer, R.id.transposition_work, "人事主管");
        assertEquals("您选择的岗位不在调动范围内，请重新选择或走转岗流程", ShadowToast.getTextOfLatestToast());
    }

    /** The form of the type as the todo provider opens it for the employee, with its data loaded. */
    private static Activity openAs(int type, String empId, String empName) {
        // signIn comes before openTab so that the form loads that employee's data. startNext
        // returns the activity the host started.
        signIn(empId, empName);
        openTab(type);
        Activity form = startNext(hostActivity);
        settle();
        return form;
    }

    /** Turns the shown time picker to the hour of the day, the years after today's, and confirms. */
    private static void pickTime(int yearsOn, int hour, int minute) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = wheel(picker, 0);
        turn(year, year.getValue() + yearsOn);
        turn(wheel(picker, 3), hour);
        turn(wheel(picker, 4), minute);
        picker.findViewById(R.id.tv_sure).performClick();
    }

    /** Taps submit (as a user's tap after the fast-click filter's time) and reads the form's refusal. */
    private static String refused(Activity form) {
        // The result is the text of the latest toast, so a tap that shows no toast reads an
        // earlier one.
        View button = form.findViewById(R.id.tv_submit);
        button.setTag(R.id.last_click_time, null);
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Turns the wheel to the value as a user's swipe does (NumberPicker tells its listener). */
    private static void turn(NumberPicker wheel, int value) {
        // setValue alone does not notify the listener, so it is called by hand with the old and
        // new values.
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** The picker's n-th wheel. */
    private static NumberPicker wheel(View root, int n) {
        // The wheels are listed depth-first from root, and an n past the last wheel throws
        // IndexOutOfBoundsException.
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(root, wheels);
        return wheels.get(n);
    }

    private static void collect(View view, java.util.List<NumberPicker> wheels) {
        // NumberPicker is itself a ViewGroup. Testing it first keeps the loop from descending into
        // the picker's own children.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
