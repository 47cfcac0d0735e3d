package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.ui.activity.ChangeCommonOpinionActivity;
import com.prisalin.yunshome.todo.ui.activity.CommonOpinionActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessAddOpinionActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The employee's common opinions, kept by the server: listed, added, changed and deleted. */
public class OpinionTest extends TodoTest {

    @Test
    public void commonOpinionsListTheEmployeesOwn() {
        signIn("10002", "李四");
        CommonOpinionActivity.start(host(new androidx.fragment.app.Fragment()), 0);
        // This test inserts no opinion, so the text asserted here has to come from rows already in
        // the store for employee 10002.
        assertShows(startNext(hostActivity), "同意，请按规定执行");
    }

    private Activity commonOpinions() {
        CommonOpinionActivity.start(host(new androidx.fragment.app.Fragment()), 0);
        Activity list = startNext(hostActivity);
        // The adapter is set only after the list has loaded. Clicking or searching rows before
        // that point would find nothing.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.rv_common_opinion)).getAdapter() != null);
        return list;
    }

    private List<OpinionBean> opinionsOf(String empId, String... texts) {
        List<OpinionBean> beans = new ArrayList<>();
        for (String text : texts) {
            JsonObject row = new JsonObject();
            // The index is taken before the add, so the ids count from zero. opinionsOf("10008",
            // "同意", "请补充说明") stores 10008-0 and 10008-1, the ids the change test looks up.
            row.addProperty("serId", empId + "-" + beans.size());
            row.addProperty("empId", empId);
            row.addProperty("approvalTemp", text);
            server.store().insert("todo_opinions", row);
            // The bean is parsed from the same JSON row that was inserted, so its serId and text
            // match the stored row.
            beans.add(new Gson().fromJson(row, OpinionBean.class));
        }
        return beans;
    }

    @Test
    public void anAddedOpinionIsKeptAndListed() {
        signIn("10006", "周八");
        Activity list = commonOpinions();
        list.findViewById(R.id.tv_add_opinion).performClick();
        Activity add = startNext(list);
        ((EditText) add.findViewById(R.id.et_opinion)).setText("情况属实，同意");
        add.findViewById(R.id.tv_add_opinion).performClick();
        // The add screen finishing is the sign that its save call has returned. Only then is the
        // store read.
        waitUntil(add::isFinishing);
        assertEquals("情况属实，同意", server.store().find("todo_opinions", "empId", "10006").get("approvalTemp").getAsString());
        // The list learns of the new opinion through its activity result, which Robolectric does
        // not deliver by itself. Feeding RESULT_OK for the add screen's intent makes the list
        // reload and show the row.
        Shadows.shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        assertShows(list, "情况属实，同意");
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // both opinions' rows on the screen
    public void anOpinionIsChangedOrDeletedInTheStore() {
        signIn("10008", "郑十");
        List<OpinionBean> opinions = opinionsOf("10008", "同意", "请补充说明");
        ChangeCommonOpinionActivity.start(host(new androidx.fragment.app.Fragment()), opinions, 0);
        Activity change = startNext(hostActivity);
        row(change.findViewById(R.id.rv_common_opinion), "同意").findViewById(R.id.ll_opinion_edit).performClick();
        Activity detail = startNext(change);
        ((EditText) detail.findViewById(R.id.et_opinion_detail)).setText("同意，按规定执行");
        detail.findViewById(R.id.tv_common_title_right).performClick();
        waitUntil(detail::isFinishing);
        // "同意" was seeded first, so its row is 10008-0. Its stored text must now be the edited
        // one.
        assertEquals("同意，按规定执行", server.store().find("todo_opinions", "serId", "10008-0").get("approvalTemp").getAsString());

        row(change.findViewById(R.id.rv_common_opinion), "请补充说明").findViewById(R.id.ll_opinion_delete).performClick();
        // Deleting asks for confirmation, and the dialog's right button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
        // The delete call is asynchronous, so the test waits for the 10008-1 row to disappear from
        // the store.
        waitUntil(() -> server.store().find("todo_opinions", "serId", "10008-1") == null);
    }

    @Test
    public void atMostFiveOpinionsAndNoEmptyOne() {
        signIn("10009", "冯十一");
        // Five seeded rows reach the limit. The add tap then only shows the toast and starts no
        // activity.
        opinionsOf("10009", "同意", "不同意", "请补充", "已阅", "按规定执行");
        Activity list = commonOpinions();
        list.findViewById(R.id.tv_add_opinion).performClick();
        assertEquals("最多只能添加5个常用意见", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());

        // The list refuses to open the add screen, so it is started directly, with no opinions
        // passed in.
        Activity add = start(ProcessAddOpinionActivity.class, ProcessAddOpinionActivity.getIntent(null, app()));
        add.findViewById(R.id.tv_add_opinion).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Neither the refused add nor the empty one wrote a row, so the count stays at the five
        // seeded.
        assertEquals(5, server.store().where("todo_opinions", "empId", "10009").size());
    }
}
