package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;


/** What the todo tests share: a process of their own in the server's store, the signed-in employee, screens. */
public abstract class TodoTest extends AppTest {
    private static int count;

    /** The processes stored before the test began (other tests' ones), which a test's own submit is not. */
    protected static final java.util.Set<JsonObject> EARLIER = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    @org.junit.Before
    public void noteEarlierProcesses() {
        EARLIER.clear();
        EARLIER.addAll(server.store().table("todo_processes"));
    }

    /** A new running process of the flow, applied for by the applicant, at its first step. */
    protected JsonObject newProcess(String processDefName, String applerid, String appler) {
        String id = "T" + getClass().getSimpleName() + (++count);
        // yesterday, within the process search's time ranges; each newer than the last
        String time = String.format("%s 09:%02d:00", java.time.LocalDate.now().minusDays(1), count);
        JsonObject proc = JsonParser.parseString("{\"processinstid\":\"" + id + "\",\"processdefname\":\"" + processDefName
                + "\",\"processinstname\":\"" + appler + "的申请" + id + "\",\"applyNo\":\"NO" + id + "\",\"applerid\":\"" + applerid
                + "\",\"appler\":\"" + appler + "\",\"appdate\":\"" + time + "\",\"createtime\":\"" + time + "\",\"step\":0}")
                .getAsJsonObject();
        server.store().insert("todo_processes", proc);
        return proc;
    }

    protected static void signIn(String empId, String empName) {
        PrefUtils.setLogin(true);
        PrefUtils.setEmpId(empId);
        PrefUtils.setEmpName(empName);
    }

    /** The process as the todo lists hand it to the screens. */
    protected ProcessBean bean(JsonObject proc, String activityDefId, String activityInstName) {
        ProcessBean bean = new Gson().fromJson(proc, ProcessBean.class);
        bean.setActivityDefId(activityDefId);
        bean.setActivityInstName(activityInstName);
        bean.setWorkItemId(proc.get("processinstid").getAsString() + "-W0");
        bean.setActivityInstId(proc.get("processinstid").getAsString() + "-A" + proc.get("step").getAsInt());
        return bean;
    }

    /** The process's detail as the todo provider opens it (with a form field, or the detail closes). */
    protected Activity detail(JsonObject proc) {
        proc.add("fields", JsonParser.parseString("[{\"fieldName\":\"事由\",\"value\":\"看病\"}]"));
        Activity detail = openDetail(bean(proc, "deptLeader", "部门负责人审批"));
        assertShows(detail, "流程号：" + proc.get("processinstid").getAsString());
        return detail;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the last start(...) call of the app asked for, started. */
    protected static Activity startNext(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The process's detail, opened by the todo provider as the todo lists open it. */
    protected static Activity openDetail(ProcessBean bean) {
        com.prisalin.yunshome.common.provider.ModuleProviderFactory.getProviderByClass(
                com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider.class).openProcessDetail(
                host(new Fragment()), bean, com.prisalin.yunshome.todo.ui.activity.ProcessActivity.FROM_DISPOSE);
        return startNext(hostActivity);
    }

    /** The last activity host(...) made: screens are started from it as the app starts them. */
    protected static AppCompatActivity hostActivity;

    protected static AppCompatActivity host(Fragment fragment) {
        hostActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        hostActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return hostActivity;
    }

    /** Whether a shown TextView under the view has the text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static void assertShows(Activity activity, String text) {
        waitUntil(() -> shows(activity.getWindow().getDecorView(), text));
        assertTrue(shows(activity.getWindow().getDecorView(), text));
    }

    protected JsonObject process(String id) {
        return server.store().find("todo_processes", "processinstid", id);
    }

    /** How many rows the process's list (such as "ccs" or "talks") holds in the server's store. */
    protected static int count(JsonObject proc, String list) {
        return proc.has(list) ? proc.getAsJsonArray(list).size() : 0;
    }

    protected static void assertStep(JsonObject proc, int step) {
        waitUntil(() -> proc.get("step").getAsInt() == step);
        assertEquals(step, proc.get("step").getAsInt());
    }

    protected static android.content.Context app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    protected static View row(View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            View v = view;
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
