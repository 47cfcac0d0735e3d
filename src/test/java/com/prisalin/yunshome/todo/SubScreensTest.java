package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalin.yunshome.todo.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The screens a process's detail opens from its sections: a table across the screen, lists, handlings, prices. */
@Config(qualifiers = "h5000dp") // a screen that lays out every row of their lists
public class SubScreensTest extends TodoTest {

    /**
     * A table row of the form shows its first lines; "more" loads them all, and "landscape" shows them across the
     * screen: in a process of the old kind (SOA, its lines by page) and of the new kind (BPM, as components).
     */
    @Test
    public void aFormTableOpensAcrossTheScreen() throws ReflectiveOperationException {
        for (String kind : new String[]{"0", "1"}) {
            JsonObject proc = newProcess("0".equals(kind) ? "com.yd.soa.leave.qingjia" : "com.yd.bpm.expense.baoxiao", "10007", "吴九");
            proc.add("fields", JsonParser.parseString("[{\"fieldName\":\"行程明细\",\"rows\":[{\"城市\":\"杭州\"},{\"城市\":\"苏州" + kind + "\"}]}]"));
            signIn("10002", "李四");
            com.prisalin.yunshome.common.bean.ProcessBean bean = bean(proc, "deptLeader", "部门负责人审批");
            bean.setProcessType(kind);
            Activity detail = openDetail(bean);
            assertShows(detail, "杭州");
            detail.findViewById(R.id.ll_table_more).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.ll_change_orientation) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_change_orientation).performClick();
            ShadowDialog.getLatestDialog().dismiss();
            Activity land = startNext(detail);
            assertShows(land, "行程明细");
            assertShows(land, "苏州" + kind);
            forgetEarlierSubscribers(); // the screens left, as a person leaves them before opening another process
        }
    }

    /** A resignation's asset handover lists its assets. */
    @Test
    public void aResignationListsItsAssets() {
        JsonObject proc = newProcess("com.yd.soa.bpspersonel.lizhi_version_two.lizhi", "10001", "张三");
        proc.add("form", JsonParser.parseString("{\"ydhrlizhijs\":{\"lizhidate\":\"2024-04-30 00:00:00\",\"lizhireason\":\"2\"},"
                + "\"YdHrLizhijsList\":[{\"zcmingcheng\":\"显示器\",\"zcserial\":\"ZC-88\"}]}"));
        signIn("10002", "李四");
        Activity assets = open(openDetail(bean(proc, "deptLeader", "部门负责人审批")), "点击查看资产详情");
        assertShows(assets, "显示器");
        assertShows(assets, "ZC-88");
    }

    /** A weight refund lists its refunds, their error type by its dictionary name. */
    @Test
    public void aWeightRefundListsItsRefunds() {
        signIn("10003", "王五");
        Activity refunds = open(openDetail(bean(process("P2003"), "deptLeader", "部门负责人审批")), "点击查看退款列表");
        assertShows(refunds, "沪A12345");
        assertShows(refunds, "皮重录入错误");
    }

    /** A contract's handlings show who changed what and when, with the files of each handling. */
    @Test
    public void aContractShowsItsHandlingsAndTheirFiles() {
        signIn("10003", "王五");
        Activity handlings = open(openDetail(bean(process("P2001"), "deptLeader", "部门负责人审批")), "查看合同处理过程");
        assertShows(handlings, "合同修订稿.pdf");
        assertShows(handlings, "付款期限改为30天");
        assertShows(handlings, "王五（10003）");
        assertShows(handlings, "2024-03-07 10:00:00");
    }

    /** The audited unit price of an asset application's material is changed: stored, and the list shows the new total. */
    @Test
    public void anAuditedUnitPriceIsStoredAndShown() {
        signIn("10003", "王五");
        Activity materials = open(openDetail(bean(process("P2002"), "deptLeader", "部门负责人审批")), "点击查看物料列表");
        assertShows(materials, "办公椅");
        row(materials.getWindow().getDecorView(), "审核单价: ").findViewById(R.id.iv_item_edit).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("350");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertShows(materials, "700");
        JsonObject line = process("P2002").getAsJsonObject("form").getAsJsonArray("ydzichanshenqingList").get(0).getAsJsonObject();
        assertEquals("350", line.get("unit_price").getAsString());
    }

    /** A cleared price field is not sent: the screen stays and the stored price is kept. */
    @Test
    public void aClearedUnitPriceIsNotSent() {
        signIn("10003", "王五");
        JsonObject line = process("P2002").getAsJsonObject("form").getAsJsonArray("ydzichanshenqingList").get(0).getAsJsonObject();
        String price = line.get("unit_price").getAsString();
        Activity materials = open(openDetail(bean(process("P2002"), "deptLeader", "部门负责人审批")), "点击查看物料列表");
        assertShows(materials, "办公椅");
        row(materials.getWindow().getDecorView(), "审核单价: ").findViewById(R.id.iv_item_edit).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertShows(materials, "办公椅");
        assertEquals(price, line.get("unit_price").getAsString());
    }

    /** Taps the detail's row that shows the text and returns the screen it opens. */
    private static Activity open(Activity detail, String text) {
        assertShows(detail, text);
        View view = find(detail.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return startNext(detail);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
