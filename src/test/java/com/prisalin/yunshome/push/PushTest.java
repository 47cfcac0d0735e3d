package com.prisalin.yunshome.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.igexin.sdk.GTIntentService;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The push services as the push connections start them. */
public class PushTest extends AppTest {

    @Test
    public void getuiServiceStoresTheClientId() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YunshomeIntentService.class)
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, "gt-client-7");
        Robolectric.buildService(YunshomeIntentService.class, intent).create().startCommand(0, 1);
        waitUntil(() -> "gt-client-7".equals(PrefUtils.getClientId()));
    }
}
