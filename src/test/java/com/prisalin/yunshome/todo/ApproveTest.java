package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.todo.ui.activity.ApproveActivity;

import org.junit.Test;

import java.util.Collections;

/** Approving or rejecting one process moves it on in the server's store. */
public class ApproveTest extends TodoTest {

    private Activity open(int from, JsonObject proc) {
        ApproveActivity.start(host(new androidx.fragment.app.Fragment()), from,
                Collections.singletonList(bean(proc, "deptLeader", "部门负责人审批")));
        return startNext(hostActivity);
    }

    @Test
    public void agreeHandsTheProcessToTheNextApprover() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity approve = open(ApproveActivity.FROM_AGREE, proc);
        approve.findViewById(R.id.tv_approve).performClick();
        assertStep(proc, 1);
        JsonObject node = proc.getAsJsonArray("nodes").get(0).getAsJsonObject();
        assertEquals("10002", node.get("userid").getAsString());
        assertEquals("同意", node.get("approvever").getAsString());
    }

    @Test
    public void rejectSendsTheProcessBackToTheApplicant() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity reject = open(1, proc);
        assertShows(reject, "张三-申请人");
        reject.findViewById(R.id.tv_approve).performClick();
        waitUntil(() -> proc.has("state"));
        assertEquals("rejected", proc.get("state").getAsString());
    }

    @Test
    public void anotherEmployeeCannotApprove() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10004", "赵六");
        Activity approve = open(ApproveActivity.FROM_AGREE, proc);
        approve.findViewById(R.id.tv_approve).performClick();
        waitUntil(() -> !approve.isFinishing() && shadowDialogShown());
        assertEquals(0, proc.get("step").getAsInt());
    }

    private static boolean shadowDialogShown() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null;
    }
}
