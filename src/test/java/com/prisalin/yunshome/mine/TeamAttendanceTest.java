package com.prisalin.yunshome.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.mine.ui.activity.MyAttendanceActivity;
import com.prisalin.yunshome.mine.ui.activity.SearchActivity;
import com.prisalin.yunshome.mine.ui.activity.TeamAttendanceActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.YearMonth;
import java.util.List;

/**
 * Team attendance: the month's totals of the org's staff, and each employee's row. On a phone's
 * screen, where the org list's row starts below the fold.
 */
@Config(qualifiers = "w360dp-h640dp")
public class TeamAttendanceTest extends TeamTest {

    private static void day(String date, String values) {
        insert("attendance_days", "{\"empId\":\"19101\",\"date\":\"" + date + "\"," + values + "}");
    }

    @Test
    public void showsTheMonthsTotalsAndTheStaff() {
        insert("orgs", "{\"orgId\":\"920\",\"orgName\":\"考勤部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        insert("employees", "{\"empId\":\"19101\",\"empName\":\"勤一\",\"orgId\":\"920\",\"hireDate\":\"2015-01-05\"}");
        // the same days in each recent month, whichever month the screen opens on
        for (int i = 0; i < 3; i++) {
            YearMonth month = YearMonth.now().minusMonths(i);
            day(month.atDay(3).toString(), "\"workHours\":10,\"overtimeHours\":2");
            day(month.atDay(4).toString(), "\"workHours\":0,\"qjDays\":1,\"qjType\":\"年假\"");
        }
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("920");
        org.setOrgName("考勤部");
        Activity home = home();
        // home menu jump 37: the mine provider's showSelectedOrgs
        jump(home, 37, List.of(org));
        TeamAttendanceActivity attendance = next(home, TeamAttendanceActivity.class);
        TextView leave = attendance.findViewById(R.id.tv_leave_days);
        waitUntil(() -> leave != null && "1.0".contentEquals(leave.getText()));
        assertEquals("50.0%", ((TextView) attendance.findViewById(R.id.tv_attendance_percent)).getText().toString());
        assertEquals("2.0", ((TextView) attendance.findViewById(R.id.tv_total_overtime_hour)).getText().toString());
        waitForText(attendance, "考勤部");

        // the org's row lists its staff; an employee's row opens that employee's attendance
        View summary = attendance.findViewById(R.id.rv_summary);
        tap(summary, "考勤部");
        waitUntil(() -> texts(summary).contains("勤一"));
        tap(summary, "勤一");
        MyAttendanceActivity one = next(attendance, MyAttendanceActivity.class);
        waitUntil(() -> "1".contentEquals(((TextView) one.findViewById(R.id.tv_day)).getText()));
        assertTrue(texts(one).contains("员工考勤"));

        // the first tab (平均工时) ranks the staff by their average day's work
        ViewPager tabs = attendance.findViewById(R.id.vp_attendance);
        View averageHours = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).requireView();
        waitUntil(() -> texts(averageHours).containsAll(List.of("勤一", "10.0小时")));

        // the title bar's search finds the staff by name, with their month's attendance
        attendance.findViewById(R.id.img_search).performClick();
        SearchActivity search = next(attendance, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_string)).setText("勤");
        waitForText(search, "勤一");
    }

    /** After the previous month is picked, the title bar's search looks in that month. */
    @Test
    public void searchLooksInThePickedMonth() {
        insert("orgs", "{\"orgId\":\"930\",\"orgName\":\"月份部\",\"parentId\":\"100\",\"bu\":\"职能\"}");
        ManagerOrgBean org = new ManagerOrgBean();
        org.setOrgId("930");
        org.setOrgName("月份部");
        Activity home = home();
        jump(home, 37, List.of(org));
        TeamAttendanceActivity attendance = next(home, TeamAttendanceActivity.class);
        waitForText(attendance, "月份部");
        attendance.findViewById(R.id.iv_team_date_pre).performClick();
        attendance.findViewById(R.id.img_search).performClick();
        assertEquals(YearMonth.now().minusMonths(1).toString(), shadowOf(attendance).getNextStartedActivity().getStringExtra("month"));
    }
}
