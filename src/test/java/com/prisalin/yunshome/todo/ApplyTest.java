package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.rx.RetrofitManager;
import com.prisalin.yunshome.stubserver.StubServer;
import com.prisalin.yunshome.todo.ui.activity.SelectOAEmpAndOrgActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applications: each form, opened as the todo provider opens it, starts a process of its flow in the server's store. */
public class ApplyTest extends TodoTest {

    @Test
    public void catalogueOpensTheDynamicFormWhichStartsItsFlow() {
        signIn("10001", "张三");
        openTab(12);
        Activity catalogue = startNext(hostActivity);
        assertShows(catalogue, "行政类");
        click(catalogue, "用印申请");
        Activity form = startNext(catalogue);
        assertShows(form, "事由");
        settle();
        // the opened form is recorded as recently used, with the catalogue's icon, for the home tab
        waitUntil(() -> server.store().where("recentlyUsed", "empId", "10001").stream()
                .anyMatch(row -> "com.yd.bpm.oa.yongyin".equals(row.get("processdefname").getAsString())
                        && "menu_default.png".equals(row.get("iconName").getAsString())));
        tap(findText(form.getWindow().getDecorView(), "提交"));
        assertEquals("请填写标题信息", ShadowToast.getTextOfLatestToast());
        input(form, "标题", "合同盖章");
        input(form, "事由", "与供应商签约");
        for (String document : new String[]{"采购合同", "框架协议"}) { // the table's lines, each added in its sheet
            tap(findText(form.getWindow().getDecorView(), "添加"));
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            find(sheet, EditText.class).setText(document);
            tap(findText(sheet, "保存"));
        }
        tap(findText(form.getWindow().getDecorView(), "框架协议"));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));

        waitUntil(() -> findText(form.getWindow().getDecorView(), "框架协议") == null); // its line is gone
        tap(findText(form.getWindow().getDecorView(), "保管人"));
        ShadowActivity.IntentForResult forResult = shadowOf(form).getNextStartedActivityForResult();
        Activity picker = start(SelectOAEmpAndOrgActivity.class, forResult.intent);
        type(picker, R.id.et_search, "李");
        assertShows(picker, "李四");
        click(picker, "李四");
        click(picker, "确定");
        shadowOf(form).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        submit(form);
        JsonObject proc = applied("com.yd.bpm.oa.yongyin", "10001");
        assertEquals("合同盖章", proc.getAsJsonObject("form").getAsJsonObject("busJson").get("title").getAsString());
        assertEquals("李四-10002", proc.getAsJsonObject("form").getAsJsonObject("busJson").get("keeper").getAsString());
        assertEquals("[{\"docName\":\"采购合同\"}]", proc.getAsJsonObject("form").getAsJsonObject("busJson").get("documents").toString());
        assertEquals(0, proc.get("step").getAsInt());
    }

    @Test
    public void aFieldWithAPatternAndNoDefaultValueShowsItsForm() {
        JsonObject title = server.store().find("todo_forms", "formId", "F100").getAsJsonArray("components").get(0).getAsJsonObject();
        title.addProperty("pattern", "[^0-9]+"); // the title's rule, without a default value
        try {
            Activity form = sealForm();
            assertShows(form, "事由");
        } finally {
            title.remove("pattern");
        }
    }

    @Test
    public void confirmingAChoiceOfManyKeepsItsDefault() {
        JsonArray components = server.store().find("todo_forms", "formId", "F100").getAsJsonArray("components");
        JsonObject uses = JsonParser.parseString("{\"formId\": \"F100\", \"vModel\": \"uses\", \"modelType\": \"checkbox\", \"label\": \"用途\","
                + " \"defaultValue\": \"1\", \"editable\": true, \"options\": [{\"optionLabel\": \"对外\", \"optionValue\": \"1\"},"
                + " {\"optionLabel\": \"对内\", \"optionValue\": \"2\"}]}").getAsJsonObject();
        components.add(uses);
        try {
            Activity form = sealForm();
            click(form, "用途");
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_choose).performClick();
            assertShows(form, "对外");
        } finally {
            components.remove(uses);
        }
    }

    /** A choice, of one or of many, that hides no field shows again the fields an earlier choice hid. */
    @Test
    public void aChoiceThatHidesNoFieldShowsTheHiddenOnesAgain() {
        JsonArray components = server.store().find("todo_forms", "formId", "F100").getAsJsonArray("components");
        JsonObject seal = components.get(2).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject();
        seal.addProperty("hideField", "reason"); // 公章 hides 事由
        JsonObject uses = JsonParser.parseString("{\"formId\": \"F100\", \"vModel\": \"uses\", \"modelType\": \"checkbox\", \"label\": \"用途\","
                + " \"defaultValue\": \"2\", \"editable\": true, \"options\": [{\"optionLabel\": \"对外\", \"optionValue\": \"1\"},"
                + " {\"optionLabel\": \"对内\", \"optionValue\": \"2\"}]}").getAsJsonObject();
        components.add(uses);
        try {
            Activity form = sealForm();
            View screen = form.getWindow().getDecorView();
            for (String option : new String[]{"公章", "合同章", "公章"}) {
                click(form, "印章类型");
                View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                waitUntil(() -> findText(sheet, option) != null);
                click(sheet, option);
                assertEquals("公章".equals(option), findText(screen, "事由") == null);
            }
            click(form, "用途"); // its default 对内, which hides no field, confirmed
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_choose).performClick();
            assertShows(form, "事由");
        } finally {
            seal.remove("hideField");
            components.remove(uses);
        }
    }

    /** A switch whose default is a false in capitals shows off. */
    @Test
    public void aSwitchDefaultingToFalseInCapitalsIsOff() {
        JsonArray components = server.store().find("todo_forms", "formId", "F100").getAsJsonArray("components");
        JsonObject urgent = JsonParser.parseString("{\"formId\": \"F100\", \"vModel\": \"urgent\", \"modelType\": \"switch\", \"label\": \"加急\","
                + " \"defaultValue\": \"FALSE\", \"editable\": true}").getAsJsonObject();
        components.add(urgent);
        try {
            Activity form = sealForm();
            assertShows(form, "加急");
            assertFalse(((Switch) form.findViewById(R.id.switch_btn)).isChecked());
        } finally {
            components.remove(urgent);
        }
    }

    @Test
    public void questionnaireCatalogueListsOnlyQuestionnaires() {
        signIn("10001", "张三");
        openTab(88);
        Activity catalogue = startNext(hostActivity);
        assertShows(catalogue, "员工满意度调查");
        assertNull(findText(catalogue.getWindow().getDecorView(), "用印申请"));
        tap(findText(catalogue.getWindow().getDecorView(), "搜索")); // the search over the catalogue finds the form by its name
        type(catalogue, R.id.et_search_string, "满意");
        View results = catalogue.findViewById(R.id.rv_search_oa_process);
        waitUntil(() -> shows(results, "员工满意度调查"));
    }

    @Test
    public void testProcessForm() {
        Activity form = open(22);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写请示标题", ShadowToast.getTextOfLatestToast());
        input(form, "请示标题", "压测申请");
        pick(form, R.id.siv_test_type);
        input(form, "详细描述", "下周压测");
        submit(form);
        JsonObject proc = applied("com.yd.soa.bpsit.test.requestTest", "10001");
        assertEquals("1", proc.getAsJsonObject("form").getAsJsonObject("requestTest").get("requesttype").getAsString());
    }

    @Test
    public void rewardsAndPunishmentsForm() {
        Activity form = open(13);
        pick(form, R.id.rl_select_rp_type);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写奖惩金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_rp_price, "500");
        type(form, R.id.thing_input_view, "季度销售第一");
        type(form, R.id.law_input_view, "按奖励制度第三条");
        submit(form);
        JsonObject proc = applied("com.yd.soa.bpspersonel.jiangcheng.jiangcheng", "10001");
        JsonObject bean = proc.getAsJsonObject("form").getAsJsonObject("ydhrjiangcheng");
        assertEquals("500", bean.get("money").getAsString());
        assertEquals("1", bean.get("jcfs").getAsString());
        signIn("10002", "李四"); // the first approver's detail shows what was applied for
        assertShows(openDetail(bean(proc, "deptLeader", "部门负责人审批")), "季度销售第一");
    }

    @Test
    public void leaveFormWithItsAttendanceClerk() {
        Activity form = open(7);
        form.findViewById(R.id.siv_select_emp).performClick();
        Activity picker = startNext(form);
        type(picker, R.id.et_search_string, "李");
        assertShows(picker, "李四");
        click(picker, "李四");
        pick(form, R.id.siv_select_affair_type);
        oneDayRow(form);
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        type(form, R.id.reason_input_view, "家中有事");
        submit(form);
        JsonObject proc = applied("com.yd.soa.bpspersonel.jiawu.jiawu", "10001");
        JsonObject bean = proc.getAsJsonObject("form").getAsJsonObject("ydhrjiawu");
        assertEquals("10002", bean.get("kqyid").getAsString());
        assertEquals("1", bean.get("jwtype").getAsString());
        signIn("10002", "李四"); // the first approver's detail shows what was applied for
        assertShows(openDetail(bean(proc, "deptLeader", "部门负责人审批")), "家中有事");
    }

    /** The form of the type as the todo provider opens it for the signed-in employee, with its data loaded. */
    static Activity open(int type) {
        signIn("10001", "张三");
        openTab(type);
        Activity form = startNext(hostActivity);
        settle();
        return form;
    }

    /** The seal application (form F100), opened from the catalogue with its data loaded. */
    static Activity sealForm() {
        signIn("10001", "张三");
        openTab(12);
        Activity catalogue = startNext(hostActivity);
        click(catalogue, "用印申请");
        Activity form = startNext(catalogue);
        settle();
        return form;
    }

    /** Fills the form's first time row with the pickers' default times and one day. */
    static void oneDayRow(Activity form) {
        View row = ((ViewGroup) form.findViewById(R.id.ll_add_affair_content)).getChildAt(0);
        row.findViewById(R.id.rl_select_start_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        row.findViewById(R.id.rl_select_end_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        row.findViewById(R.id.et_affair_day).requestFocus();
        type(form, R.id.et_affair_day, "1");
    }

    /** The todo provider opens the tab (application form or catalogue) of the type, from a fragment's screen. */
    static void openTab(int type) {
        ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class).openTodoTab(host(new androidx.fragment.app.Fragment()), type);
    }

    /** Waits until the app has had no request in flight for a while and their answers have reached the screen. */
    static void settle() {
        okhttp3.Dispatcher requests = ((okhttp3.OkHttpClient) RetrofitManager.getAppRetrofit().callFactory()).dispatcher();
        int[] quietChecks = {0}; // counted in checks, not time: a pause of the whole JVM is no quiet time
        waitUntil(() -> {
            quietChecks[0] = requests.runningCallsCount() > 0 ? 0 : quietChecks[0] + 1;
            return quietChecks[0] > 50;
        });
    }

    /** Clicks the submit button and the confirm dialog's right button. */
    static void submit(Activity form) {
        View button = form.findViewById(R.id.tv_submit);
        button.setTag(R.id.last_click_time, null); // a user's second tap comes after the fast-click filter's 1.5 s
        button.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_btn_right).performClick();
    }

    /** Opens an option picker and confirms its first option. */
    static void pick(Activity form, int id) {
        form.findViewById(id).performClick();
        confirmPicker(form);
    }

    /** Confirms the option picker shown over the form. */
    static void confirmPicker(Activity form) {
        waitUntil(() -> form.getWindow().getDecorView().findViewById(R.id.tv_affair_sure) != null);
        form.getWindow().getDecorView().findViewById(R.id.tv_affair_sure).performClick();
    }

    /** The process the employee applied for with the flow. */
    static JsonObject applied(String processDefName, String empId) {
        waitUntil(() -> find(processDefName, empId) != null);
        return find(processDefName, empId);
    }

    private static JsonObject find(String processDefName, String empId) {
        for (JsonObject proc : StubServer.shared().store().where("todo_processes", "processdefname", processDefName)) {
            if (proc.get("applerid").getAsString().equals(empId) && proc.has("form") && !EARLIER.contains(proc)) {
                return proc;
            }
        }
        return null;
    }

    /** Types into the text field of the view with the id (or in it). */
    static void type(Activity form, int id, String text) {
        field(form.findViewById(id)).setText(text);
    }

    /** Types into the text field of the form's item with the label. */
    static void input(Activity form, String label, String text) {
        View item = findText(form.getWindow().getDecorView(), label);
        while (field(item) == null) {
            item = (View) item.getParent();
        }
        field(item).setText(text);
    }

    private static EditText field(View view) {
        return find(view, EditText.class);
    }

    /** The first view of the type under the view (the view itself included). */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the shown view whose text is the text (or its nearest clickable parent). */
    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View view = findText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** A user's tap where the window shows the view, scrolled into sight first (a view drawn outside the window takes none). */
    static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
