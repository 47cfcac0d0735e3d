package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;
import com.prisalin.yunshome.todo.ui.activity.SignOutsideActivity;
import com.yd.faceac.FaceCheckTest;
import com.yd.faceac.ui.FaceDetectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Outdoor sign-in (todo type 25): the position, the face check, the sign-in stored and listed. */
public class SignOutsideTest extends AppTest {

    @Test
    public void signsInWhereTheDeviceIsAfterTheFaceCheck() throws Exception {
        PrefUtils.setEmpId("10001");
        PrefUtils.setEmpName("张三");
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setAddress("上海市", "上海市", "黄浦区", "南京东路", "1号");
        LocationClient.setDevicePosition(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SignOutsideActivity sign = Robolectric.buildActivity(SignOutsideActivity.class).setup().get();
        TextView location = sign.findViewById(R.id.tv_location);
        waitUntil(() -> location.getText().toString().equals("上海市上海市黄浦区南京东路1号"));
        assertTrue(sign.findViewById(R.id.fl_sign_outside).isSelected());

        sign.findViewById(R.id.tv_time).performClick();
        waitUntil(() -> shadowOf(sign).peekNextStartedActivityForResult() != null);
        FaceDetectorActivity face = FaceCheckTest.turnHead(shadowOf(sign).getNextStartedActivityForResult().intent);
        shadowOf(sign).receiveResult(face.getIntent(), shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());

        waitUntil(() -> !server.store().where("signRecords", "userNo", "10001").isEmpty());
        List<JsonObject> checks = server.store().table("faceChecks");
        assertEquals("living", checks.get(checks.size() - 2).get("kind").getAsString());
        assertEquals("mix", checks.get(checks.size() - 1).get("upload").getAsString());
        JsonObject record = server.store().where("signRecords", "userNo", "10001").get(0);
        assertEquals("上海市上海市黄浦区南京东路1号", record.get("signAddress").getAsString());
        assertEquals("张三", record.get("userName").getAsString());
        waitUntil(() -> "外勤签到成功".equals(ShadowToast.getTextOfLatestToast()));

        // the detail tab lists the day's sign-in
        waitUntil(() -> sign.findViewById(R.id.fl_sign_detail).isSelected());
        RecyclerView list = sign.findViewById(R.id.rv_sign);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }
}
