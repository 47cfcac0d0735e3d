package com.prisalin.yunshome.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The login module's screens as the login provider opens them from another screen. */
abstract class LoginScreenTest extends AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final IModuleLoginProvider provider =
            (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
    /** The screen the provider is called from. */
    protected final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void grantPhoneStateAndAcceptPrivacy() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PrefUtils.setShowedPrivacy();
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

    /** The code that the action has the server send to the phone (the store keeps earlier tests' codes). */
    protected String codeSentTo(String phone, Runnable send) {
        int before = server.store().where("smsCodes", "phone", phone).size();
        send.run();
        waitUntil(() -> server.store().where("smsCodes", "phone", phone).size() > before);
        List<JsonObject> sent = server.store().where("smsCodes", "phone", phone);
        return sent.get(sent.size() - 1).get("code").getAsString();
    }
}
