package com.prisalin.yunshome.todo;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.search.TodoProcessFragment;

import org.junit.Test;

/** A row of the todo tab opens the process's detail: its head, its form, its approval path and its files. */
public class ProcessDetailTest extends TodoTest {

    @Test
    public void aTodoRowOpensTheProcessDetail() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10007", "吴九");
        proc.add("fields", JsonParser.parseString("[{\"fieldName\":\"事由\",\"value\":\"搬家\"}]"));
        proc.add("form", JsonParser.parseString("{\"files\":[{\"fileName\":\"租房合同.pdf\",\"filePath\":\"/files/101-租房合同.pdf\"}]}"));
        signIn("10002", "李四");
        AppCompatActivity tab = host(TodoProcessFragment.newInstance());
        assertShows(tab, "吴九-请假申请");
        row(tab.getWindow().getDecorView(), "流程号： " + proc.get("processinstid").getAsString()).performClick();
        Activity detail = startNext(tab);
        assertShows(detail, proc.get("processinstname").getAsString());
        assertShows(detail, "流程号：" + proc.get("processinstid").getAsString());
        assertShows(detail, "搬家"); // the form's row
        assertShows(detail, "部门负责人审批"); // the path: the current step, its approver, the next step
        assertShows(detail, "李四");
        assertShows(detail, "待审批");
        assertShows(detail, "人事审批");
        assertShows(detail, "租房合同"); // the file it was applied with, a PDF
        assertShows(detail, "PDF");
    }

    /** A process of the new kind (BPM), opened by the todo provider: its applicant, its form's rows, its path. */
    @Test
    public void aNewKindOfProcessShowsItsFormAndPath() {
        JsonObject proc = newProcess("com.yd.bpm.expense.baoxiao", "10004", "赵六");
        proc.add("fields", JsonParser.parseString("[{\"fieldName\":\"报销金额\",\"value\":\"88.50\"}]"));
        signIn("10002", "李四");
        ProcessBean bean = bean(proc, "financeCheck", "财务审核");
        bean.setProcessType("1");
        Activity detail = openDetail(bean);
        assertShows(detail, "88.50");
        assertShows(detail, "赵六");
        assertShows(detail, "财务负责人审批");
    }

    /** A window pause shows the branch's code under 分部编码, not its postcode. */
    @Test
    public void aWindowPauseShowsTheBranchCode() {
        server.store().insert("todo_flows", JsonParser.parseString("{\"processdefname\":\"com.yd.soa.bpsyewumgr.halt.halt\",\"name\":\"窗口暂停\","
                + "\"processType\":\"0\",\"steps\":[{\"activityDefId\":\"deptLeader\",\"activityInstName\":\"部门负责人审批\",\"empId\":\"10002\"}]}").getAsJsonObject());
        JsonObject proc = newProcess("com.yd.soa.bpsyewumgr.halt.halt", "10001", "张三");
        proc.add("form", JsonParser.parseString("{\"ydywhalt\":{\"xkscktype\":\"1\",\"fbbm\":\"FB0571\",\"fbyb\":\"310000\"}}"));
        signIn("10002", "李四");
        Activity detail = openDetail(bean(proc, "deptLeader", "部门负责人审批"));
        assertShows(detail, "分部编码");
        assertShows(detail, "FB0571");
    }

    /** A fixed form's process (a resignation) shows its own section, read from the form it was applied with. */
    @Test
    public void aResignationShowsItsOwnSection() {
        JsonObject proc = newProcess("com.yd.soa.bpspersonel.lizhi_version_two.lizhi", "10001", "张三");
        proc.add("form", JsonParser.parseString("{\"ydhrlizhijs\":{\"lizhidate\":\"2024-04-30 00:00:00\",\"lizhireason\":\"2\"},"
                + "\"YdHrLizhijsList\":[{\"zcmingcheng\":\"笔记本电脑\"}]}"));
        signIn("10002", "李四");
        Activity detail = openDetail(bean(proc, "deptLeader", "部门负责人审批"));
        assertShows(detail, "2024-04-30");
        assertShows(detail, "家庭原因");
    }
}
