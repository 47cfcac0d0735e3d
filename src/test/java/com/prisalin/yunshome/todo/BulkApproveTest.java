/*
 * Tests of bulk agreement. agreeAll wraps each process as a bean at the deptLeader node, starts
 * ApproveActivity in FROM_AGREE mode with the whole list and confirms. It then returns the screen
 * that the confirm opens, which reports results per process. Assertions read each process's step
 * afterwards: 0 becomes 1 where the signed-in employee is the approver, and an unchanged step plus
 * a count of failures shows where they are not.
 */
package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.ui.activity.ApproveActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Several todos agreed at once go through the bulk approval screen, each moving on in the server's store. */
public class BulkApproveTest extends TodoTest {

    private Activity agreeAll(JsonObject... procs) {
        List<ProcessBean> beans = new ArrayList<>();
        for (JsonObject proc : procs) {
            beans.add(bean(proc, "deptLeader", "部门负责人审批"));
        }
        ApproveActivity.start(host(new androidx.fragment.app.Fragment()), ApproveActivity.FROM_AGREE, beans);
        Activity approve = startNext(hostActivity);
        approve.findViewById(R.id.tv_approve).performClick();
        // The confirm on the approve screen starts the bulk screen that runs the approvals one by
        // one, and that screen is what callers inspect.
        return startNext(approve);
    }

    @Test
    public void eachProcessMovesToItsNextStep() {
        JsonObject first = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        JsonObject second = newProcess("com.yd.soa.leave.qingjia", "10005", "孙七");
        signIn("10002", "李四");
        agreeAll(first, second);
        assertStep(first, 1);
        assertStep(second, 1);
    }

    @Test
    public void aProcessTheEmployeeCannotApproveIsReportedAsFailed() {
        JsonObject mine = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        JsonObject others = newProcess("com.yd.soa.leave.qingjia", "10005", "孙七");
        // At step 1 the process waits on a node that 10002 does not approve, so its agree fails
        // while the other's succeeds.
        others.addProperty("step", 1); // already with the next approver
        signIn("10002", "李四");
        Activity bulk = agreeAll(mine, others);
        // Only the process that failed is counted: 1 out of the 2 sent.
        assertShows(bulk, "有【1】条流程审批遇到异常");
        assertStep(mine, 1);
        assertEquals(1, others.get("step").getAsInt());
    }
}
