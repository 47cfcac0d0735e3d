/*
 * Saves a user parsed from JSON through PrefUtils, sets two flags, then clears the login data to
 * see what survives. The employee id and token are emptied, while the first-use flag keeps its
 * saved false value.
 */
package com.prisalin.yunshome.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.prisalin.yunshome.common.bean.UserBean;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.testing.AppTest;

import org.junit.Test;

/** PrefUtils over PreferenceStore: the signed-in user, per-employee flags, what logging out clears. */
public class PrefUtilsTest extends AppTest {

    @Test
    public void loginDataIsClearedButPerEmployeeFlagsComeBack() {
        UserBean user = new Gson().fromJson("{\"empId\":\"E100\",\"empName\":\"张三\",\"token\":\"t1\","
                + "\"phone\":\"13800000000\",\"twoHead\":\"1\"}", UserBean.class);
        PrefUtils.saveUser(user);
        PrefUtils.setFirstUse(false);
        PrefUtils.setEnterFirst(false);
        assertEquals("张三", PrefUtils.getEmpName());
        assertEquals("t1", PrefUtils.getToken());

        PrefUtils.clearLoginData();

        assertEquals("", PrefUtils.getEmpId());
        assertEquals("", PrefUtils.getToken());
        assertFalse(PrefUtils.isFirstUse());
        // The enter-first flag reads true here because no employee id is set; restoring E100 on
        // the next line brings back the false value saved for that employee.
        assertTrue(PrefUtils.isEnterFirst());
        PrefUtils.setEmpId("E100");
        assertFalse(PrefUtils.isEnterFirst());
        // The add URL is built from the configured app URL plus a fixed path, and it is still
        // built correctly after the clear.
        assertEquals(ServerConfig.getAppUrl() + "/newsConfiguration/add", PrefUtils.getYunAddUrl());
    }
}
