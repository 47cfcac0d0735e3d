// Stand-in server: the endpoints of the app's login module (LoginService) and of the one-key login gateway.
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

/**
 * Tables: "accounts" (an employee's login account bound to a phone: empId, phone, twoHead; one
 * employee may be bound to several phones, one phone to several employees), "gestures" (empId,
 * gestureCode: bound in the mine module), "employees" (names and orgs), "smsCodes" (each code
 * sent: phone, empId, code, used),
 * "verifiedPhones" (phones proven by an SMS code or a one-key token), "sessions" (empId, token),
 * "splashSettings", "boxTokens" (tokens of the companion apps: type mh or ydkj, token,
 * empId), "oneKeyApps", "yuyaoTokens" and "oneClickLogs" (the one-key gateway).
 * Sign-in is a stand-in: the password arrives RSA-encrypted with a key whose private half nobody
 * has, so a known account with a password is accepted.
 */
public class LoginEndpoints implements Endpoints {

    private static final Random RANDOM = new Random();

    @Override
    public void register(Router router) {
        router.on("/appProcessParam/come2dictTypeData", LoginEndpoints::splash);
        router.on("/files/splash.png", call -> Envelope.file("image/png",
                Files.readAllBytes(Store.defaultDataDir().resolve("splash.png"))));
        router.on("/yunhomeLogin/sendPhoneCode", LoginEndpoints::sendPhoneCode);
        router.on("/yunhomeLogin/come2NewYunhome", LoginEndpoints::passwordLogin);
        router.on("/yunhomeLogin/loginForPhone", call -> phoneLogin(call, true));
        router.on("/yunhomeLogin/loginNewForPhone", call -> phoneLogin(call, false));
        router.on("/yunhomeLogin/loginChoicePhone", call -> choosePhoneLogin(call, true));
        router.on("/yunhomeLogin/loginNewChoicePhone", call -> choosePhoneLogin(call, false));
        router.on("/yunhomeLogin/oneLogin2PhoneNew", LoginEndpoints::oneKeyLogin);
        router.on("/yunhomeLogin/loginByMh", call -> tokenLogin(call, "mh", call.param("mhToken")));
        router.on("/yunhomeLogin/loginByYdkj", call -> tokenLogin(call, "ydkj", call.param("token")));
        router.on("/index/sendSOAMsg", LoginEndpoints::sendSoaMsg);
        router.on("/index/changePass", LoginEndpoints::changePassword);
        router.on("/index/changePhone", LoginEndpoints::changePhone);
        router.on("/v1/appIdValidate/getYuyaoToken", LoginEndpoints::yuyaoToken);
        router.on("/v2/appIdValidate/getOneClickLog", call -> {
            call.store.insert("oneClickLogs", call.jsonObject());
            return Envelope.raw(gatewayAnswer(true, "成功", null));
        });
    }

    /**
     * The splash settings; a path in a value becomes a URL on this server. The request's code is
     * RSA-encrypted (or null when the app cannot encrypt it), so it is not read.
     */
    private static Object splash(Call call) {
        List<JsonObject> settings = new ArrayList<>();
        for (JsonObject row : call.store.table("splashSettings")) {
            JsonObject setting = row.deepCopy();
            String value = setting.get("description").getAsString();
            if (value.startsWith("/")) {
                setting.addProperty("description", "http://" + call.header("Host") + value);
            }
            settings.add(setting);
        }
        return settings;
    }

    private static Object sendPhoneCode(Call call) {
        String phone = call.param("phone");
        if (isEmpty(phone)) {
            return Envelope.fail("400", "手机号不能为空");
        }
        if (call.store.where("accounts", "phone", phone).isEmpty()) {
            return Envelope.fail("404", "该手机号未绑定账号");
        }
        sendCode(call.store, phone, null);
        return null;
    }

    private static Object passwordLogin(Call call) {
        JsonObject account = call.store.find("accounts", "empId", call.param("userId"));
        if (account == null || isEmpty(call.param("comeP"))) {
            return Envelope.fail("401", "账号或密码错误");
        }
        return signIn(call.store, account);
    }

    /**
     * With a code (loginForPhone) the code must be the last one sent to the phone; without
     * (loginNewForPhone) the phone must already be proven or its owner signed in. One account
     * answers type 1 with the user, several type 2 with the accounts to choose from.
     */
    private static Object phoneLogin(Call call, boolean withCode) {
        String phone = call.param("phone");
        JsonObject code = withCode ? sentCode(call.store, phone, null, call.param("code")) : null;
        if (withCode ? code == null : !proven(call.store, phone)) {
            return withCode ? Envelope.fail("400", "验证码错误") : Envelope.tokenInvalid();
        }
        call.store.insert("verifiedPhones", row("phone", phone));
        Object answer = accountsOfPhone(call.store, phone);
        if (code != null && answer instanceof JsonObject && ((JsonObject) answer).has("info")) {
            code.addProperty("used", true);
        }
        return answer;
    }

    private static Object choosePhoneLogin(Call call, boolean withCode) {
        String phone = call.param("phone");
        JsonObject code = withCode ? sentCode(call.store, phone, null, call.param("code")) : null;
        if (withCode ? code == null : !proven(call.store, phone)) {
            return withCode ? Envelope.fail("400", "验证码错误") : Envelope.tokenInvalid();
        }
        for (JsonObject account : call.store.where("accounts", "phone", phone)) {
            if (account.get("empId").getAsString().equals(call.param("userId"))) {
                if (code != null) {
                    code.addProperty("used", true);
                }
                return signIn(call.store, account);
            }
        }
        return Envelope.fail("404", "该账号未绑定此手机号");
    }

    /** The gateway's yuyao token must be unused; the number-auth token names the phone. */
    private static Object oneKeyLogin(Call call) {
        JsonObject issued = call.store.find("yuyaoTokens", "yuyaoToken", call.param("yuyaoToken"));
        if (issued == null || issued.get("used").getAsBoolean()
                || !issued.get("packageName").getAsString().equals(call.param("packageName"))) {
            return Envelope.fail("401", "一键登录凭证无效");
        }
        issued.addProperty("used", true);
        String phone;
        try {
            String decoded = new String(Base64.getUrlDecoder().decode(call.param("opToken")), StandardCharsets.UTF_8);
            phone = decoded.substring(0, decoded.indexOf(':'));
        } catch (RuntimeException badToken) {
            return Envelope.fail("401", "本机号码认证失败");
        }
        call.store.insert("verifiedPhones", row("phone", phone));
        return accountsOfPhone(call.store, phone);
    }

    private static Object tokenLogin(Call call, String type, String token) {
        JsonObject issued = isEmpty(token) ? null : call.store.find("boxTokens", "token", token);
        if (issued == null || !type.equals(issued.get("type").getAsString())) {
            return Envelope.fail("401", "登录凭证无效");
        }
        return signIn(call.store, call.store.find("accounts", "empId", issued.get("empId").getAsString()));
    }

    /** The employee's name and phone must match an account before a code is sent. */
    private static Object sendSoaMsg(Call call) {
        String empId = call.param("empId");
        String phone = call.param("empMobileno");
        if (boundAccount(call.store, empId, call.param("empName"), phone) == null) {
            return Envelope.fail("404", "工号、姓名与手机号不匹配");
        }
        sendCode(call.store, phone, empId);
        return null;
    }

    private static Object changePassword(Call call) {
        String empId = call.param("empId");
        String phone = call.param("empMobileno");
        JsonObject account = boundAccount(call.store, empId, call.param("empName"), phone);
        if (account == null) {
            return Envelope.fail("404", "工号、姓名与手机号不匹配");
        }
        JsonObject code = sentCode(call.store, phone, empId, call.param("code"));
        if (code == null) {
            return Envelope.fail("400", "验证码错误");
        }
        String password = call.param("passWord");
        if (password == null || password.length() < 8 || !password.matches(".*[0-9].*")
                || !password.matches(".*[a-z].*") || !password.matches(".*[A-Z].*")) {
            return Envelope.fail("400", "密码必须同时包含大小写字母及数字");
        }
        code.addProperty("used", true);
        account.addProperty("password", password);
        return null;
    }

    /** The code goes to the old phone; the new one must not be bound to this employee yet. The employee's phone follows. */
    private static Object changePhone(Call call) {
        String empId = call.param("empId");
        String oldPhone = call.param("empOldMobileno");
        String newPhone = call.param("empMobileno");
        JsonObject account = boundAccount(call.store, empId, call.param("empName"), oldPhone);
        if (account == null) {
            return Envelope.fail("404", "工号、姓名与原手机号不匹配");
        }
        JsonObject code = sentCode(call.store, oldPhone, empId, call.param("code"));
        if (code == null) {
            return Envelope.fail("400", "验证码错误");
        }
        if (isEmpty(newPhone) || boundAccount(call.store, empId, call.param("empName"), newPhone) != null) {
            return Envelope.fail("400", "新手机号无效");
        }
        code.addProperty("used", true);
        account.addProperty("phone", newPhone);
        call.store.find("employees", "empId", empId).addProperty("phone", newPhone);
        return null;
    }

    /** The gateway checks the app and the request's signature before it issues a yuyao token. */
    private static Object yuyaoToken(Call call) throws Exception {
        JsonObject app = call.store.find("oneKeyApps", "sdkappid", call.param("sdkappid"));
        String packageName = call.param("packageName");
        if (app == null || !app.get("packageName").getAsString().equals(packageName)) {
            return Envelope.raw(gatewayAnswer(false, "应用未注册", null));
        }
        String signed = "accessSecret=" + app.get("accessSecret").getAsString() + "&nonce=" + call.param("nonce")
                + "&packageName=" + packageName + "&sdkappid=" + call.param("sdkappid")
                + "&timestamp=" + call.param("timestamp");
        if (!sha256(signed).equals(call.param("sign"))) {
            return Envelope.raw(gatewayAnswer(false, "签名校验失败", null));
        }
        JsonObject token = row("yuyaoToken", UUID.randomUUID().toString());
        token.addProperty("packageName", packageName);
        token.addProperty("used", false);
        call.store.insert("yuyaoTokens", token);
        JsonObject data = new JsonObject();
        data.addProperty("yuyaoToken", token.get("yuyaoToken").getAsString());
        data.addProperty("tpType", app.get("tpType").getAsString());
        return Envelope.raw(gatewayAnswer(true, "成功", data));
    }

    private static Object accountsOfPhone(Store store, String phone) {
        List<JsonObject> accounts = store.where("accounts", "phone", phone);
        if (accounts.isEmpty()) {
            return Envelope.fail("404", "该手机号未绑定账号");
        }
        JsonObject answer = new JsonObject();
        if (accounts.size() == 1) {
            answer.addProperty("type", 1);
            answer.add("info", signIn(store, accounts.get(0)));
            return answer;
        }
        JsonArray list = new JsonArray();
        for (JsonObject account : accounts) {
            JsonObject employee = employee(store, account);
            JsonObject item = row("empId", account.get("empId").getAsString());
            item.addProperty("empName", employee.get("empName").getAsString());
            item.addProperty("orgFullname", employee.get("orgFullName").getAsString());
            item.addProperty("empMobileno", phone);
            list.add(item);
        }
        answer.addProperty("type", 2);
        answer.add("listinfo", list);
        return answer;
    }

    /** Opens a session for the account and answers the user as UserBean reads it. */
    private static JsonObject signIn(Store store, JsonObject account) {
        JsonObject employee = employee(store, account);
        JsonObject session = row("empId", account.get("empId").getAsString());
        session.addProperty("token", UUID.randomUUID().toString());
        store.insert("sessions", session);
        JsonObject user = session.deepCopy();
        user.addProperty("empName", employee.get("empName").getAsString());
        user.addProperty("orgId", employee.get("orgId").getAsString());
        user.addProperty("orgName", employee.get("orgName").getAsString());
        user.addProperty("phone", account.get("phone").getAsString());
        user.addProperty("twoHead", account.get("twoHead").getAsString());
        JsonObject gesture = store.find("gestures", "empId", account.get("empId").getAsString());
        user.addProperty("gestureCode", gesture == null ? "" : gesture.get("gestureCode").getAsString());
        return user;
    }

    private static JsonObject employee(Store store, JsonObject account) {
        return store.find("employees", "empId", account.get("empId").getAsString());
    }

    private static JsonObject boundAccount(Store store, String empId, String empName, String phone) {
        JsonObject employee = store.find("employees", "empId", empId);
        if (employee == null || !employee.get("empName").getAsString().equals(empName)) {
            return null;
        }
        for (JsonObject account : store.where("accounts", "phone", phone)) {
            if (account.get("empId").getAsString().equals(empId)) {
                return account;
            }
        }
        return null;
    }

    private static void sendCode(Store store, String phone, String empId) {
        JsonObject sms = row("phone", phone);
        sms.addProperty("empId", empId);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        sms.addProperty("used", false);
        store.insert("smsCodes", sms);
    }

    /** The last code sent to the phone (a login code, or the employee's), if it is this code and unused; else null. */
    private static JsonObject sentCode(Store store, String phone, String empId, String code) {
        List<JsonObject> sent = store.where("smsCodes", "phone", phone);
        sent.removeIf(sms -> !Objects.equals(empId, sms.get("empId").isJsonNull() ? null : sms.get("empId").getAsString()));
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (isEmpty(code) || last == null || last.get("used").getAsBoolean() || !last.get("code").getAsString().equals(code)) {
            return null;
        }
        return last;
    }

    /** Proven by an SMS code or a one-key token, or its owner is signed in. */
    private static boolean proven(Store store, String phone) {
        if (store.find("verifiedPhones", "phone", phone) != null) {
            return true;
        }
        for (JsonObject account : store.where("accounts", "phone", phone)) {
            if (store.find("sessions", "empId", account.get("empId").getAsString()) != null) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject gatewayAnswer(boolean result, String remark, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("remark", remark);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject row(String field, String value) {
        JsonObject row = new JsonObject();
        row.addProperty(field, value);
        return row;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
