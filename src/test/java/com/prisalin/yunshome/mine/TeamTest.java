package com.prisalin.yunshome.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.stubserver.StubServer;
import com.prisalin.yunshome.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The team screens' tests: opening a screen, reading its texts, tapping a text. A tall screen
 * keeps every row of the team lists laid out.
 */
@Config(qualifiers = "w400dp-h4000dp")
public abstract class TeamTest extends AppTest {

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a row (JSON) to a table of the stand-in server's store. */
    protected static void insert(String table, String json) {
        StubServer.shared().store().insert(table, JsonParser.parseString(json).getAsJsonObject());
    }

    /** The screen the team screens are opened from (the home screen's place). */
    protected static Activity home() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens a team screen as a home menu does: HomeMenuJumper to the mine provider, the manager check passed. */
    protected static void jump(Activity from, int jumpType, List<ManagerOrgBean> orgs) {
        HomeMenuBean menu = new HomeMenuBean();
        menu.setJumpType(jumpType);
        menu.setSerId("menu" + jumpType);
        menu.setLimit(true);
        menu.setManagerOrgBeanList(orgs);
        HomeMenuJumper.jumpByType(menu, from);
    }

    protected static IModuleMineProvider mineProvider() {
        return (IModuleMineProvider) ModuleProviderFactory.getProviderByPath("/mine/provider");
    }

    /** The screen the activity started last, opened. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("did not start " + type.getSimpleName() + ": " + intent);
        }
        return open(type, intent);
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The month labels (such as "07月") the chart draws along its x axis, from left to right. */
    protected static List<String> monthLabels(View chart) {
        List<String> labels = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (text.matches("\\d\\d月")) {
                    labels.add(text);
                }
            }
        });
        return labels;
    }

    /** Waits until the screen shows the text. */
    protected static void waitForText(Activity activity, String text) {
        waitUntil(() -> texts(activity).contains(text));
    }

    /** Taps the shown text view with the text, or the nearest clickable view holding it. */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected static void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
