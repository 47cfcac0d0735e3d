package com.prisalin.yunshome.todo;

import static com.prisalin.yunshome.todo.ApplyTest.applied;
import static com.prisalin.yunshome.todo.ApplyTest.click;
import static com.prisalin.yunshome.todo.ApplyTest.findText;
import static com.prisalin.yunshome.todo.ApplyTest.open;
import static com.prisalin.yunshome.todo.ApplyTest.pick;
import static com.prisalin.yunshome.todo.ApplyTest.submit;
import static com.prisalin.yunshome.todo.ApplyTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The attendance, overtime and personnel forms, opened as the todo provider opens them: each starts its flow. */
public class ApplyFormsTest extends TodoTest {

    @Test
    public void attendanceCorrectionForm() {
        Activity form = open(6);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择补签时间", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.siv_work_start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        turn(wheel(picker.getWindow().getDecorView(), 3), 0); // this morning at 0:00, before now
        turn(wheel(picker.getWindow().getDecorView(), 4), 0);
        picker.findViewById(R.id.tv_sure).performClick();
        pick(form, R.id.siv_attendance_option);
        form.findViewById(R.id.siv_attendance_type).performClick();
        View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> findText(types, "忘打卡") != null);
        click(types, "忘打卡");
        chooseEmp(form, R.id.siv_select_emp, "李四");
        chooseEmp(form, R.id.siv_select_org_leader, "王五");
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写情况说明", ShadowToast.getTextOfLatestToast());
        type(form, R.id.iiv_reason, "早上忘记打卡");
        submit(form);
        JsonObject bean = applied("com.yd.soa.bpspersonel.kaoqinbuqian.kaoqinbuqian", "10001").getAsJsonObject("form");
        JsonObject info = bean.getAsJsonArray("ydHrKqbqinfos").get(0).getAsJsonObject();
        assertEquals("1", info.get("bqtype").getAsString());
        assertEquals("1", info.get("bqxx").getAsString());
        assertEquals("10003", bean.getAsJsonObject("ydhrkaoqinbuqian").get("orgfzrid").getAsString());
    }

    /** Picks the employee in the people picker that the item opens. */
    private static void chooseEmp(Activity form, int item, String name) {
        form.findViewById(item).performClick();
        Activity picker = startNext(form);
        type(picker, R.id.et_search_string, name.substring(0, 1));
        assertShows(picker, name);
        click(picker, name);
    }

    /** Turns the wheel to the value as a user's swipe does (NumberPicker tells its listener). */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** The picker's n-th wheel. */
    private static NumberPicker wheel(View root, int n) {
        java.util.List<NumberPicker> wheels = new java.util.ArrayList<>();
        collect(root, wheels);
        return wheels.get(n);
    }

    private static void collect(View view, java.util.List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
