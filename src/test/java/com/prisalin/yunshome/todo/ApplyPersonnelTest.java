/*
 * Drives the personnel and business-trip forms through Robolectric the way a user would. Each test
 * opens a form with ApplyTest.open and fills it with the shared helpers (pick, type, submit) and
 * the local ones (date, choosePost, chooseEmployee, attachPicture). It then reads the started
 * process back from the stub server's store through ApplyTest.applied and checks the fields of its
 * form. Validation cases click the submit button directly and read the latest toast before filling
 * the field it names. Pickers that are separate activities are reached with startNext on the
 * activity that launched them, so each picker step has to follow the click that starts it.
 */
package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.prisalin.yunshome.todo.ApplyTest.applied;
import static com.prisalin.yunshome.todo.ApplyTest.click;
import static com.prisalin.yunshome.todo.ApplyTest.findText;
import static com.prisalin.yunshome.todo.ApplyTest.open;
import static com.prisalin.yunshome.todo.ApplyTest.openTab;
import static com.prisalin.yunshome.todo.ApplyTest.pick;
import static com.prisalin.yunshome.todo.ApplyTest.settle;
import static com.prisalin.yunshome.todo.ApplyTest.submit;
import static com.prisalin.yunshome.todo.ApplyTest.type;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The personnel forms (promotion, upgrade, appointment, staff request, resignation) and the business trip, opened as the todo provider opens them. */
@Config(qualifiers = "h1200dp") // a phone tall enough to show a picker's rows without scrolling
public class ApplyPersonnelTest extends TodoTest {

    @Test
    public void promotionFormStartsItsFlowWithTheChosenPostAndWages() throws IOException {
        // open signs in employee 10001 and waits for requests to settle, so the form's loaded data
        // is in place before the first click.
        Activity form = open(18);
        // A direct click skips submit's confirm dialog: the form is empty, so validation stops it
        // at its first required field and the toast names that field.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择文化程度", ShadowToast.getTextOfLatestToast());
        // pick confirms the first option of each picker, so the values asserted below rest on the
        // first options the stub data serves.
        for (int id : new int[]{R.id.siv_edu, R.id.siv_inspect_period, R.id.siv_job_level, R.id.siv_promotion_job_level,
                R.id.siv_salary_level, R.id.siv_inspect_period_salary_level, R.id.siv_formal_salary_level}) {
            pick(form, id);
        }
        choosePost(form, R.id.siv_promotion_job, "人事主管");
        date(form, R.id.siv_promotion_date);
        type(form, R.id.iiv_work_experience, "负责招聘三年");
        type(form, R.id.iiv_incentive, "无");
        type(form, R.id.iiv_result, "优秀");
        attachPicture(form);
        submit(form);
        // applied waits until a process of this flow by 10001 with a form is in the store, so the
        // submit's request has reached the stub server before any field is read.
        JsonObject proc = applied("com.yd.soa.bpspersonel.jinzhi.jinzhi", "10001");
        JsonObject bean = proc.getAsJsonObject("form").getAsJsonObject("ydhrjinzhi");
        // The chosen post is sent by its id, not by the name shown in the picker.
        assertEquals("P2001", bean.get("toapplicantjobid").getAsString());
        assertEquals("8000", bean.get("salary").getAsString());
        // The birthday was never entered: it comes from the signed-in employee's profile.
        assertEquals("1990-04-12", bean.get("employeebirthday").getAsString());
        // The one picture that attachPicture delivered is sent as a single file.
        assertEquals(1, proc.getAsJsonObject("form").getAsJsonArray("files").size());
    }

    @Test
    public void aPostWithoutAFreePlaceIsNotTaken() {
        Activity form = open(18);
        choosePost(form, R.id.siv_promotion_job, "人事经理");
        // The free-place check answers asynchronously, so the test waits for its toast rather than
        // reading the toast at once.
        waitUntil(() -> "岗位编制不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused post leaves the field's text empty.
        assertEquals("", ((TextView) form.findViewById(R.id.siv_promotion_job).findViewById(R.id.select)).getText().toString());
    }

    @Test
    public void upgradeFormStartsItsFlow() throws IOException {
        Activity form = open(19);
        for (int id : new int[]{R.id.siv_edu, R.id.siv_inspect_period, R.id.siv_job_level, R.id.siv_upgrade_pro_level,
                R.id.siv_if_change_post, R.id.siv_salary_level, R.id.siv_inspect_period_salary_level, R.id.siv_formal_salary_level}) {
            pick(form, id);
        }
        date(form, R.id.siv_upgrade_date);
        type(form, R.id.niv_satisfaction, "95");
        type(form, R.id.niv_score, "A");
        type(form, R.id.iiv_work_experience, "负责招聘三年");
        // Every field before the incentive is filled, so the refusal names exactly the one field
        // still missing.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写加减分项", ShadowToast.getTextOfLatestToast());
        type(form, R.id.iiv_incentive, "无");
        attachPicture(form);
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.jinji.jinji", "10001").getAsJsonObject("form").getAsJsonObject("ydhrjinji");
        // The change-of-post picker was left on its first option, and the request carries 0 for
        // it.
        assertEquals("0", bean.get("diaodong").getAsString());
        assertEquals("8000", bean.get("salary").getAsString());
    }

    /** The birthday, locked to the profile's, keeps it through a reset: the form stays sendable. */
    @Test
    public void aResetKeepsTheBirthdayLockedToTheProfile() {
        Activity form = open(19);
        // The profile's birthday is shown before the reset, so the check after it compares against
        // the same value.
        assertShows(form, "1990-04-12");
        form.findViewById(R.id.tv_reset).performClick();
        // The right button of the common dialog confirms the reset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        assertEquals("1990-04-12", ((TextView) form.findViewById(R.id.siv_birthday).findViewById(R.id.select)).getText().toString());
    }

    @Test
    public void appointmentFormStartsItsFlow() throws IOException {
        Activity form = open(20);
        for (int id : new int[]{R.id.education_degree, R.id.appiont_removal_type, R.id.siv_inspect_period, R.id.appiont_removal_level}) {
            pick(form, id);
        }
        date(form, R.id.appiont_removal_time);
        date(form, R.id.reguler_time);
        chooseEmployee(form, R.id.front_apartment_lead, "李四");
        chooseEmployee(form, R.id.appiont_removal_lead, "王五");
        choosePost(form, R.id.appiont_removal_work, "人事主管");
        // Every field but the reason is filled at this point, so the toast must name the reason.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写任免原因", ShadowToast.getTextOfLatestToast());
        type(form, R.id.reason_input_view, "岗位调整");
        attachPicture(form);
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.renmian.renmian", "10001").getAsJsonObject("form").getAsJsonObject("ydhrrenmian");
        // 10003 is the employee chosen for the appointment-lead field, which shows that field is
        // not mixed up with the former department lead.
        assertEquals("10003", bean.get("newfzrid").getAsString());
        assertEquals("P2001", bean.get("toapplicantjobid").getAsString());
    }

    @Test
    public void manpowerFormStartsItsFlow() {
        Activity form = open(15); // 10001 manages an org
        form.findViewById(R.id.tv_submit).performClick();
        // On an empty form, the requirement type is the first field checked.
        assertEquals("请选择需求类型", ShadowToast.getTextOfLatestToast());
        fillRequirements(form);
        choosePost(form, R.id.apply_require_job, "人事主管");
        chooseEmployee(form, R.id.require_charger, "李四");
        chooseEmployee(form, R.id.require_direct_superior, "王五");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.xuqiu.xuqiu", "10001").getAsJsonObject("form").getAsJsonObject("ydhrxuqiu");
        // fillRequirements took the first requirement-type option, whose value is sent as 1.
        assertEquals("1", bean.get("xqtype").getAsString());
        assertEquals("P2001", bean.get("sqxqgw").getAsString());
        // The charger and the direct superior are sent as the ids of the two employees chosen for
        // them (10002 and 10003), not swapped.
        assertEquals("10002", bean.get("xqbmfzr").getAsString());
        assertEquals("10003", bean.get("gwsjfzr").getAsString());
    }

    /** A post of another organisation is refused and leaves the chosen one, which the request then names. */
    @Test
    public void aRefusedPostDoesNotReplaceTheChosenOne() {
        Activity form = open(15);
        fillRequirements(form);
        choosePost(form, R.id.apply_require_job, "人事主管");
        // Clearing the stored click time lets this second click through the fast-click filter.
        form.findViewById(R.id.apply_require_job).setTag(R.id.last_click_time, null);
        form.findViewById(R.id.apply_require_job).performClick();
        Activity picker = startNext(form);
        // The search row switches the picker from browsing organisations to a search by post name.
        picker.findViewById(R.id.rl_post_search).performClick();
        type(picker, R.id.et_post_search_string, "财务");
        // Search results arrive asynchronously, so the test waits until the post is shown before
        // clicking it.
        waitUntil(() -> findText(picker.getWindow().getDecorView(), "财务主管") != null);
        click(picker, "财务主管");
        // The post belongs to another organisation, so the toast refuses it.
        assertEquals("岗位选择错误，请重新选择", ShadowToast.getTextOfLatestToast());
        chooseEmployee(form, R.id.require_charger, "李四");
        chooseEmployee(form, R.id.require_direct_superior, "王五");
        submit(form);
        // The request still names P2001, the post chosen before the refused one.
        assertEquals("P2001", applied("com.yd.soa.bpspersonel.xuqiu.xuqiu", "10001").getAsJsonObject("form").getAsJsonObject("ydhrxuqiu").get("sqxqgw").getAsString());
    }

    /**
     * The transfer form starts its flow with the wages as shown: a wage field whose level picker is closed by a tap
     * beside it keeps its grade, and the next wage picker starts again at its grade step.
     */
    @Test
    public void transferFormStartsItsFlowWithTheWagesAsShown() {
        Activity form = open(17);
        for (int id : new int[]{R.id.education_degree, R.id.apply_type, R.id.inspect_type, R.id.administration_level}) {
            pick(form, id);
        }
        date(form, R.id.effective_time);
        wage(form, R.id.front_wages_level); // 一等一级
        View front = form.findViewById(R.id.front_wages_level);
        // Cleared so the reopening click is not dropped by the fast-click filter.
        front.setTag(R.id.last_click_time, null);
        front.performClick();
        ApplyTest.find(pickerLayer(form), NumberPicker.class).setValue(1); // 二等
        // Confirming the grade step moves the same picker on to its level step.
        ApplyTest.confirmPicker(form);
        pickerLayer(form).performClick(); // the level picker closed by a tap beside it
        wage(form, R.id.inspect_wages_level);
        wage(form, R.id.reguler_wages_level);
        // The inspect field shows the first grade and level, so the second grade set in the
        // abandoned front picker did not carry over into it.
        assertEquals("一等一级", ((TextView) form.findViewById(R.id.inspect_wages_level).findViewById(R.id.select)).getText().toString());
        form.findViewById(R.id.transposition_work).performClick();
        Activity picker = startNext(form);
        picker.findViewById(R.id.rl_post_search).performClick();
        type(picker, R.id.et_post_search_string, "财务");
        waitUntil(() -> findText(picker.getWindow().getDecorView(), "财务主管") != null);
        click(picker, "财务主管");
        // Choosing the post fills in its organisation on the form.
        assertShows(form, "财务部");
        type(form, R.id.et_advice, "支援财务部");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.diaodong.diaodong", "10001").getAsJsonObject("form").getAsJsonObject("ydHrRemove");
        // P3001 is the post found by the search, replacing nothing chosen earlier.
        assertEquals("P3001", bean.get("toapplicantjobid").getAsString());
        // Both values are 1, the first option, so the front field kept its grade through the
        // abandoned second picker.
        assertEquals("1", bean.get("xindeng").getAsString());
        assertEquals("1", bean.get("kcqxzdj").getAsString());
    }

    /** Picks the first grade, then the first level, of the wage field. */
    private static void wage(Activity form, int id) {
        // pick opens the field and confirms its first grade; the confirm button must then still be
        // present, showing a second (level) step.
        pick(form, id);
        assertTrue(form.getWindow().getDecorView().findViewById(R.id.tv_affair_sure) != null); // the level step
        // Confirms the first level, which closes the picker.
        ApplyTest.confirmPicker(form);
    }

    /** The layer of the option picker shown over the form: a tap on it beside the picker closes the picker. */
    private static View pickerLayer(Activity form) {
        // This must be called while a picker is shown: with none, the lookup gives null and the
        // walk up throws.
        View layer = form.getWindow().getDecorView().findViewById(R.id.tv_affair_sure);
        // Walks up from the confirm button to the direct child of the content frame, which is the
        // layer covering the form, so a click on it lands beside the picker.
        while (((View) layer.getParent()).getId() != android.R.id.content) {
            layer = (View) layer.getParent();
        }
        return layer;
    }

    /** Fills the manpower form's choices and typed requirements; the post and the people are left to the case. */
    private static void fillRequirements(Activity form) {
        // Each of these is an option picker confirmed at its first option.
        for (int id : new int[]{R.id.require_type, R.id.require_department_type, R.id.working_time_type, R.id.require_sex,
                R.id.education_require, R.id.computer_level, R.id.foreign_language, R.id.foreign_language_level}) {
            pick(form, id);
        }
        // The typed ranges keep each lower bound below its upper one (ages 22 to 35, working years
        // 1 to 5).
        type(form, R.id.require_num, "2");
        type(form, R.id.year_left, "22");
        type(form, R.id.year_end, "35");
        type(form, R.id.profession_require, "人力资源管理");
        type(form, R.id.working_year_left, "1");
        type(form, R.id.working_year_end, "5");
        type(form, R.id.profession_skill, "招聘");
        type(form, R.id.wage_recommend, "9000");
        type(form, R.id.et_reason, "负责校园招聘");
    }

    @Test
    public void anEmployeeWhoManagesNoOrgMayNotAskForStaff() {
        // Employee 10004 manages no organisation, which is the case this form refuses.
        signIn("10004", "赵六");
        openTab(15);
        Activity form = startNext(hostActivity);
        // The refusal dialog appears only after the form's request answers, hence the wait on its
        // text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无法进行人力需求发起"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        // Confirming the dialog finishes the form instead of letting the user fill it.
        assertTrue(form.isFinishing());
    }

    @Test
    public void resignationFormStartsItsFlowWithTheAssetsHandedBack() {
        Activity form = open(21);
        date(form, R.id.validate_date);
        date(form, R.id.resignation_date);
        form.findViewById(R.id.reason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        // The reasons list loads asynchronously inside the dialog.
        waitUntil(() -> findText(reasons.getWindow().getDecorView(), "家庭原因") != null);
        click(reasons.getWindow().getDecorView(), "家庭原因");
        // The ensure button keeps the reason that was clicked.
        reasons.findViewById(R.id.ensure).performClick();
        form.findViewById(R.id.add_property).performClick();
        Activity assets = startNext(form);
        // The asset picker searches by text; the single character is enough to list the badge
        // asset.
        type(assets, R.id.et_search_string, "工");
        waitUntil(() -> findText(assets.getWindow().getDecorView(), "工牌") != null);
        click(assets, "工牌");
        pick(form, R.id.statue_right);
        type(form, R.id.reason_input_view, "照顾家人");
        type(form, R.id.suggestion_input_view, "无");
        type(form, R.id.iiv_email, "zhangsan-mail");
        chooseEmployee(form, R.id.siv_handover_person, "李四");
        form.findViewById(R.id.tv_submit).performClick();
        // The address has no @, so the format check refuses it before the flow starts.
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(form, R.id.iiv_email, "zhangsan@mail.example");
        submit(form);
        JsonObject request = applied("com.yd.soa.bpspersonel.lizhi_version_two.lizhi", "10001").getAsJsonObject("form");
        // The chosen reason is sent by its option value, 2, not by its label.
        assertEquals("2", request.getAsJsonObject("ydhrlizhijs").get("lizhireason").getAsString());
        // 10002 is the employee chosen as handover person.
        assertEquals("10002", request.getAsJsonObject("ydhrlizhijs").get("yd_assistantid").getAsString());
        String applied = request.getAsJsonObject("ydhrlizhijs").get("applydate").getAsString();
        // applydate is today's date followed by an hours:minutes time; the message shows the
        // actual value if the match fails.
        assertTrue(applied, applied.matches(java.time.LocalDate.now() + " \\d\\d:\\d\\d"));
        // createtime carries the same string as applydate.
        assertEquals(applied, request.getAsJsonObject("ydhrlizhijs").get("createtime").getAsString());
        JsonObject asset = request.getAsJsonArray("YdHrLizhijsList").get(0).getAsJsonObject();
        // The handed-back asset is sent by its id, with the applicant as its owner.
        assertEquals("502", asset.get("zcid").getAsString());
        assertEquals("10001", asset.get("belongman").getAsString());
    }

    @Test
    public void resignationRules() {
        Activity form = open(21);
        chooseEmployee(form, R.id.siv_handover_person, "张三");
        // Choosing the applicant as handover person is refused with a toast.
        assertEquals("工作交接人不能选择自己", ShadowToast.getTextOfLatestToast());
        // After the refusal the field stays empty.
        assertEquals("", ((TextView) form.findViewById(R.id.siv_handover_person).findViewById(R.id.select)).getText().toString());
        // a reason chosen and then cancelled is not kept
        form.findViewById(R.id.reason).performClick();
        Dialog reasons = ShadowDialog.getLatestDialog();
        waitUntil(() -> findText(reasons.getWindow().getDecorView(), "个人发展") != null);
        click(reasons.getWindow().getDecorView(), "个人发展");
        reasons.findViewById(R.id.cancel).performClick();
        // Nothing was added to the reason chips, so the cancelled choice was dropped.
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.flex_box_layout)).getChildCount());
    }

    @Test
    public void businessTripStartsItsFlowAndSpendsTheBudget() {
        Activity form = open(48);
        // On opening, the department's remaining budget of 5000 is shown.
        assertShows(form, "5000");
        ApplyTest.oneDayRow(form);
        chooseEmployee(form, R.id.siv_select_emp, "李四");
        pick(form, R.id.siv_traffic);
        pick(form, R.id.siv_room);
        chooseEmployee(form, R.id.siv_agent, "王五");
        type(form, R.id.iiv_work_arrangement, "交由王五");
        type(form, R.id.iiv_trip_reason, "客户拜访");
        type(form, R.id.niv_budget_num, "6000");
        form.findViewById(R.id.tv_submit).performClick();
        // 6000 is above the shown balance of 5000, so the request is refused before the flow
        // starts.
        assertEquals("申请金额超出部门预算余额", ShadowToast.getTextOfLatestToast());
        // 1200 fits within the 5000 balance.
        type(form, R.id.niv_budget_num, "1200");
        submit(form);
        JsonObject request = applied("com.yd.soa.bpspersonel.chuchai.chuchai", "10001").getAsJsonObject("form");
        assertEquals("1200", request.getAsJsonObject("ydtbmbnapply").get("applymoney").getAsString());
        // attendid is the employee chosen in the select-employee field.
        assertEquals("10002", request.getAsJsonObject("ydtbmbase").get("attendid").getAsString());
        // Reopening the form shows 5000 − 1200 = 3800, so the submitted amount was taken from the
        // balance.
        assertShows(open(48), "3800");
    }

    @Test
    public void businessTripMatterPickerLoadsThatMattersBudget() {
        Activity form = open(48);
        form.findViewById(R.id.siv_budget_things).performClick();
        Activity top = startNext(form);
        // The first level lists the matter categories; clicking one opens a second picker with its
        // matters.
        assertShows(top, "培训出差");
        click(top, "业务出差");
        Activity sub = startNext(top);
        assertShows(sub, "项目实施");
        click(sub, "客户拜访");
        // Choosing a matter replaces the shown budget with that matter's budget (3000).
        assertShows(form, "3000");
        View matter = form.findViewById(R.id.siv_budget_things);
        // Cleared so the second opening of the matter picker is not filtered as a fast repeat
        // click.
        matter.setTag(R.id.last_click_time, null);
        matter.performClick();
        Activity search = startNext(form);
        search.findViewById(R.id.rl_search_matter).performClick();
        type(search, R.id.et_matter_search, "项目");
        waitUntil(() -> findText(search.getWindow().getDecorView(), "项目实施") != null);
        click(search, "项目实施");
        // The matter found by search loads its own budget, 2000.
        assertShows(form, "2000");
    }

    /** A matter chosen before a reset is not sent: the reset form's trip goes on the default matter. */
    @Test
    public void aResetTripSendsNoEarlierMatter() {
        Activity form = open(48);
        form.findViewById(R.id.siv_budget_things).performClick();
        Activity top = startNext(form);
        assertShows(top, "业务出差");
        click(top, "业务出差");
        Activity sub = startNext(top);
        assertShows(sub, "客户拜访");
        click(sub, "客户拜访");
        assertShows(form, "3000");
        form.findViewById(R.id.tv_reset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        // After the reset, the matter field is back on its default.
        assertShows(form, "不区分事项");
        ApplyTest.oneDayRow(form);
        chooseEmployee(form, R.id.siv_select_emp, "李四");
        pick(form, R.id.siv_traffic);
        pick(form, R.id.siv_room);
        chooseEmployee(form, R.id.siv_agent, "王五");
        type(form, R.id.iiv_work_arrangement, "交由王五");
        type(form, R.id.iiv_trip_reason, "客户拜访");
        type(form, R.id.niv_budget_num, "0"); // spends none of the budget the other trips count on
        submit(form);
        JsonObject budget = applied("com.yd.soa.bpspersonel.chuchai.chuchai", "10001").getAsJsonObject("form")
                .getAsJsonArray("ydTbmBnBudgets").get(0).getAsJsonObject();
        // The budget line carries an empty matter code, so the matter chosen before the reset is
        // not sent.
        assertEquals("", budget.get("zxmbm").getAsString());
    }

    @Test
    public void postPickerFindsAPostByName() {
        Activity form = open(18);
        form.findViewById(R.id.siv_promotion_job).performClick();
        Activity picker = startNext(form);
        picker.findViewById(R.id.rl_post_search).performClick();
        type(picker, R.id.et_post_search_string, "主管");
        // Several posts contain the typed text, so the test waits for the one it wants.
        waitUntil(() -> findText(picker.getWindow().getDecorView(), "财务主管") != null);
        click(picker, "财务主管");
        TextView post = form.findViewById(R.id.siv_promotion_job).findViewById(R.id.select);
        // The name is written to the form's field after the picker closes, so the test waits for
        // it.
        waitUntil(() -> post.getText().toString().equals("财务主管"));
    }

    @Test
    public void anEmployeeWithoutACostCenterMayNotApplyForATrip() {
        // Employee 10002 has no cost centre, which is the case the trip form refuses.
        signIn("10002", "李四");
        openTab(48);
        Activity form = startNext(hostActivity);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有出差流程发起权限"));
        // The form stays open while the refusal dialog is shown and finishes only on confirmation.
        assertFalse(form.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        assertTrue(form.isFinishing());
    }

    /** Opens the date picker of the view and confirms its date. */
    static void date(Activity form, int id) {
        form.findViewById(id).performClick();
        // The dialog's default date is accepted unchanged.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Picks the post through the post picker, from the top organisation down to the post's. */
    static void choosePost(Activity form, int id, String post) {
        // Each level of the organisation tree is its own activity, reached with startNext from the
        // previous one.
        form.findViewById(id).performClick();
        Activity picker = startNext(form);
        for (String name : new String[]{"总部", "人力资源部", post}) {
            // A copy that is not reassigned, because the lambda below needs an effectively final
            // variable while picker changes every round.
            Activity shown = picker;
            waitUntil(() -> findText(shown.getWindow().getDecorView(), name) != null);
            click(picker, name);
            // The post is the last level and starts no further picker.
            picker = name.equals(post) ? picker : startNext(picker);
        }
        // Lets the requests started by the chosen post (such as the free-place check) answer
        // before the caller goes on.
        settle();
    }

    /**
     * Opens the employee picker of the field and picks the named employee through the picker's
     * search.
     */
    static void chooseEmployee(Activity form, int id, String name) {
        form.findViewById(id).performClick();
        Activity picker = startNext(form);
        settle(); // the recently used people come first, then the search
        // Only the first character is typed, and the wait below lets the search answer list the
        // full name.
        type(picker, R.id.et_search_string, name.substring(0, 1));
        waitUntil(() -> findText(picker.getWindow().getDecorView(), name) != null);
        click(picker, name);
    }

    /** A picture picked from the album through the form's picture view. */
    static void attachPicture(Activity form) throws IOException {
        // The permission is granted first, so choosing the album starts the album intent instead
        // of a permission request.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Writes a real 8 by 8 PNG into the cache directory so the form has a readable file behind
        // the URI.
        File picture = new File(form.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView pictures = ApplyTest.find(form.findViewById(R.id.spv), RecyclerView.class);
        // The picture grid is filled after layout, so the test waits until it has a cell.
        waitUntil(() -> pictures.getChildCount() > 0);
        // The last cell opens the source dialog that offers the album.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        View source = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> findText(source, "相册选择") != null);
        click(source, "相册选择");
        // The album activity is not run; its intent is taken from the shadow and answered
        // directly.
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        // The answer carries the file's URI with RESULT_OK, as a picture picked from the album
        // would.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}
