/*
 * Exercises the mine provider through HomeMenuJumper, one menu jump type per test, from a bare
 * activity. Each test seeds the signed-in employee and any store rows it needs, then opens the
 * started screen and checks its texts, its extras or the intent it starts next. The team test also
 * checks the access and click logs the jump writes. The last test checks lunar calendar labels
 * directly, without a screen.
 */
package com.prisalin.yunshome.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jude.easyrecyclerview.EasyRecyclerView;

import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.todo.ui.activity.AddAttendanceActivity;
import com.prisalin.yunshome.mine.ui.activity.CertificateIssueActivity;
import com.prisalin.yunshome.mine.ui.activity.EmployeeResumeActivity;
import com.prisalin.yunshome.mine.ui.activity.LockActivity;
import com.prisalin.yunshome.mine.ui.activity.ManagerTeamActivity2;
import com.prisalin.yunshome.mine.ui.activity.MyAttendanceActivity;
import com.prisalin.yunshome.mine.ui.activity.MyPerformanceActivity;
import com.prisalin.yunshome.mine.ui.activity.NotificationHistoryActivity;
import com.prisalin.yunshome.mine.util.LunarCalendar;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;

/** The mine provider as the home menus reach it (HomeMenuJumper), with its usage tracking. */
public class MineProviderTest extends MineScreenTest {

    /**
     * The service id follows the jump type, for example "menu34" for jump 34. Limit and check keep
     * the bean's own defaults unless a test sets them.
     */
    private static HomeMenuBean menu(int jumpType) {
        HomeMenuBean menu = new HomeMenuBean();
        menu.setJumpType(jumpType);
        menu.setSerId("menu" + jumpType);
        return menu;
    }

    /** Jump 34 with the manager check passed opens the team of the given orgs; the visit and the click are logged. */
    @Test
    public void teamJumpOpensTheTeamAndIsLogged() {
        signedInAs("10001", "张三", "13800000001");
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("200");
        org.setOrgName("人力资源部");
        HomeMenuBean menu = menu(34);
        // A limited menu carrying its manager orgs is the case where the manager check has already
        // passed, so the team opens with these orgs.
        menu.setLimit(true);
        menu.setManagerOrgBeanList(List.of(org));
        HomeMenuJumper.jumpByType(menu, screen);

        ManagerTeamActivity2 team = next(screen, ManagerTeamActivity2.class);
        // The count view may be missing or empty until the team loads, so the test polls for both
        // conditions.
        waitUntil(() -> team.findViewById(R.id.txt_count) != null
                && "6".equals(((TextView) team.findViewById(R.id.txt_count)).getText().toString()));
        // The jump is expected to log a visit to page org_my and a click whose operation is the
        // jump type, 34, both for employee 10001.
        waitUntil(() -> server.store().where("accessLogs", "page_id", "org_my").stream()
                .anyMatch(log -> "10001".equals(log.get("user_id").getAsString())));
        waitUntil(() -> server.store().where("operationLogs", "clickOperation", "34").stream()
                .anyMatch(log -> "10001".equals(log.get("empId").getAsString())));
    }

    /** Jump 30 opens the push records, newest first, and marks them read; an attendance record opens my attendance. */
    @Test
    public void pushRecordsJump() {
        signedInAs("10001", "张三", "13800000001");
        HomeMenuJumper.jumpByType(menu(30), screen);

        NotificationHistoryActivity history = next(screen, NotificationHistoryActivity.class);
        RecyclerView list = ((EasyRecyclerView) history.findViewById(R.id.erv_notification_history)).getRecyclerView();
        // Three children: the two push records and the list's footer.
        waitUntil(() -> list.getChildCount() == 3); // the two records and the list's footer
        // Newest first: the attendance reminder is the top row, and the leave-approval record is
        // second.
        assertEquals("考勤提醒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您有一条请假申请待审批", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        // An attendance reminder opens my attendance; next asserts the screen type.
        list.getChildAt(0).performClick();
        next(history, MyAttendanceActivity.class);
        // Opening the history is expected to mark every record of employee 10001 as read ("1").
        waitUntil(() -> server.store().where("pushRecords", "toappEmp", "10001").stream()
                .allMatch(record -> "1".equals(record.get("readStatus").getAsString())));
    }

    /** Jump 27 opens the employee's own resume: name and position in the header, the basic data below. */
    @Test
    public void ownResumeJump() {
        signedInAs("10001", "张三", "13800000001");
        HomeMenuJumper.jumpByType(menu(27), screen);

        EmployeeResumeActivity<?> resume = next(screen, EmployeeResumeActivity.class);
        waitUntil(() -> "张三".equals(text(resume, R.id.tv_resume_head_name)));
        assertEquals("人事专员", text(resume, R.id.tv_resume_position));
        // the basic group opens first, with the employee's data
        ExpandableListView groups = resume.findViewById(R.id.expandlv_resume);
        assertTrue(groups.isGroupExpanded(0));
        // The basic group's child row is built through the adapter with no recycled view; its
        // inner list's first row holds the birth date and degree.
        ListView basic = groups.getExpandableListAdapter().getChildView(0, 0, true, null, groups).findViewById(R.id.ilv_item_resume_credential);
        View row = basic.getAdapter().getView(0, null, basic);
        assertEquals("1990-04-12", ((TextView) row.findViewById(R.id.tv_base_info_birth_date)).getText().toString());
        assertEquals("本科及以上", ((TextView) row.findViewById(R.id.tv_base_info_degree)).getText().toString());
    }

    /** Jump 28 after a recent SMS check opens the certificates with the check's id; jump 45 opens my performance. */
    @Test
    public void checkedCertificateAndPerformanceJumps() {
        signedInAs("10001", "张三", "13800000001");
        PrefUtils.setEmpInfo(new Gson().fromJson("{\"empgroupname\":\"合同用工\"}", EmpInfoBean.class));
        HomeMenuBean certificates = menu(28);
        // A checked menu passes its message id on, and the certificate screen receives it as the
        // messageId extra.
        certificates.setCheck(true);
        certificates.setMessageId("10011");
        HomeMenuJumper.jumpByType(certificates, screen);
        assertEquals("10011", next(screen, CertificateIssueActivity.class).getIntent().getStringExtra("messageId"));

        HomeMenuJumper.jumpByType(menu(45), screen);
        // Only the class of the started intent is checked; the performance screen is not opened.
        assertEquals(MyPerformanceActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Jump 26 opens my attendance: the month's days worked; a late day's minutes; a missing punch offers the todo module's correction. */
    @Test
    public void attendanceJumpShowsTheMonthAndADay() {
        signedInAs("19901", "王五", "13800009901");
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Two days are seeded: the first of the month, worked and late with a punch at 09:12, and
        // the second, with no hours and one error day.
        insert("{\"empId\":\"19901\",\"date\":\"" + first + "\",\"workHours\":8,\"lateEarly\":1,\"lateEarlyType\":\"迟到\",\"punchTime\":\"09:12\"}");
        insert("{\"empId\":\"19901\",\"date\":\"" + first.plusDays(1) + "\",\"workHours\":0,\"errorDays\":1}");
        HomeMenuJumper.jumpByType(menu(26), screen);

        MyAttendanceActivity attendance = next(screen, MyAttendanceActivity.class);
        // The day count shows 1, since only the first day has work hours.
        waitUntil(() -> "1".equals(text(attendance, R.id.tv_day)));
        RecyclerView grid = attendance.findViewById(R.id.rv_calendar);
        // DayOfWeek runs from Monday 1 to Sunday 7, and % 7 maps Sunday to 0, giving the grid
        // column of the first day. For example, a first day on a Wednesday gives cell 3, and the
        // second day is the next child.
        int cell = first.getDayOfWeek().getValue() % 7;
        // The second day's cell must exist too, since it is clicked next.
        waitUntil(() -> grid.getChildCount() > cell + 1);
        grid.getChildAt(cell).findViewById(R.id.cl_calendar_cell).performClick();
        // The late day shows the expected 12 minutes and offers no correction.
        waitUntil(() -> "12分钟".equals(rightText(attendance, R.id.clr_late)));
        assertEquals(View.GONE, attendance.findViewById(R.id.tv_makeup_atten).getVisibility());

        grid.getChildAt(cell + 1).findViewById(R.id.cl_calendar_cell).performClick();
        // The missing-punch day shows 1.0 day absent and 未打卡 for arrival, and offers the
        // correction button.
        waitUntil(() -> "1.0天".equals(rightText(attendance, R.id.clr_absent)));
        assertEquals("未打卡", rightText(attendance, R.id.clr_goto_work));
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.tv_makeup_atten).getVisibility());
        attendance.findViewById(R.id.tv_makeup_atten).performClick();
        assertEquals(AddAttendanceActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Jump 47 opens the first gesture setup, without a way back: the gesture drawn twice is kept. */
    @Test
    public void firstGestureIsSetFromTheMenu() {
        signedInAs("10005", "孙七", "13800000005");
        HomeMenuJumper.jumpByType(menu(47), screen);

        LockActivity lock = next(screen, LockActivity.class);
        // Dots 0, 4, 8 and 7 run from the top-left through the centre to the bottom-right, then
        // back one to the bottom middle. For dot 7, draw touches x = 150 + 300·1 = 450 and y = 150
        // + 300·2 = 750. The first drawing sets the gesture and the second repeats it.
        draw(lock.findViewById(R.id.lv_lock), 0, 4, 8, 7);
        draw(lock.findViewById(R.id.lv_lock), 0, 4, 8, 7);
        waitUntil(lock::isFinishing);
        // The gesture drawn twice is stored as the sequence of its dot numbers, and the lock
        // screen then finishes.
        assertEquals("0487", PrefUtils.getLockString());
    }

    /** The calendar's lunar labels: the month's name on its first day (a leap month marked), else the day. */
    @Test
    public void lunarLabelsOfTheCalendar() {
        // Each date is paired with its expected label at the same index, and the date serves as
        // the assertion message when a label differs.
        String[] dates = {"2026-02-17", "2026-02-26", "2026-03-03", "2026-03-08", "2026-03-09", "2026-02-16", "2025-07-25"};
        String[] labels = {"正月", "初十", "十五", "二十", "廿一", "廿九", "闰六月"};
        for (int i = 0; i < dates.length; i++) {
            Calendar day = Calendar.getInstance();
            day.setTime(java.sql.Date.valueOf(dates[i]));
            assertEquals(dates[i], labels[i], new LunarCalendar(day).toString());
        }
    }

    private void insert(String day) {
        // Days go into the attendance_days table, which the attendance screen reads.
        server.store().insert("attendance_days", JsonParser.parseString(day).getAsJsonObject());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rightText(Activity activity, int id) {
        // Each attendance row is a composite view, and its value is the tv_right text inside it.
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_right)).getText().toString();
    }
}
