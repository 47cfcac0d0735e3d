package com.prisalin.yunshome.mine.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

/** The mine module's personal screens, each opened the way the program opens it. */
abstract class MineScreenTest extends AppTest {

    /** The screen a provider call or a tab is made from. */
    protected final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /** The home screen's place, holding a tab. */
    protected FragmentActivity home;

    /** The tab, as the home screen gets it from the mine provider, shown in the home screen's place. */
    protected Fragment tab(Function<IModuleMineProvider, Fragment> tab) {
        home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = tab.apply((IModuleMineProvider) ModuleProviderFactory.getProviderByPath("/mine/provider"));
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    protected View mineTab() {
        return tab(IModuleMineProvider::getMineFragment).requireView();
    }

    protected static void signedInAs(String empId, String empName, String phone) {
        PrefUtils.setEmpId(empId);
        PrefUtils.setEmpName(empName);
        PrefUtils.setPhone(phone);
        PrefUtils.setLogin(true);
    }

    /** Opens the screen that the activity started, after checking it is of this type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Draws a gesture over the nine dots (0..8, row by row) of the lock view, as a finger does. */
    protected static void draw(View lock, int... dots) {
        lock.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        lock.layout(0, 0, 900, 900);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 150 + 300 * (dot % 3), 150 + 300 * (dot / 3), 0));
        }
    }

    /** Taps "get code" on the SMS check and returns the code the server sent for it. */
    protected String codeSentTo(Activity check, String empId) {
        int before = server.store().where("salaryCodes", "empId", empId).size();
        check.findViewById(com.prisalin.yunshome.mine.R.id.tv_get_authentication_code).performClick();
        waitUntil(() -> server.store().where("salaryCodes", "empId", empId).size() > before);
        var sent = server.store().where("salaryCodes", "empId", empId);
        return sent.get(sent.size() - 1).get("code").getAsString();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
