// Stand-in server: the endpoints of the in-house libraries (the SDK gateway's app store and config centre, the companion app's package, the remote log server, the box SDK and the Weex pages).
package com.prisalin.yunshome.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.UUID;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Tables: "appVersions" (the app store: appKey, packageName, versionName, versionCode, forceUpdate,
 * versionComment), "loganApps" (the apps of the log server with their sign key and IV),
 * "loganDevices" (authorised devices: deviceId, cid, token), "logUploads" (uploaded log files),
 * "boxApps" (the box SDK's apps: appId, secret), "boxLoginTokens" (the companion app's signed-in
 * users: loginToken, userId, mobileNo), "boxAuths" (auth tokens issued by single sign-on),
 * "weexModules" (the Weex modules: name, version; their bundles are the files in data/weex/NAME); the
 * config centre's online config is made from WebEndpoints' "h5Modules".
 */
public class LibsEndpoints implements Endpoints {

    private static final String COMPANION_PATH = "/package/android/ydbox";

    @Override
    public void register(Router router) {
        // the SDK gateway (SdkConfig's URL, the server setting itself): {action, version, appid, req_time, data}
        router.on("/", LibsEndpoints::gateway);
        router.on(COMPANION_PATH, LibsEndpoints::companionPackage);
        router.on(COMPANION_PATH + "/166080509451326_1.4.5_1.apk", LibsEndpoints::companionPackage);
        router.on("/logan/v2/device/initAuth", LibsEndpoints::loganAuth);
        router.on("/logan/v1/log/upload.json", LibsEndpoints::logUpload);
        router.on("/api/sdk/auth/usr", LibsEndpoints::boxAuth);
        router.on("/api/sdk/auth/ssoApp", LibsEndpoints::boxSingleSignOn);
        // the box SDK's service agreement page, on its H5 server
        router.on("/html/policy.html", call -> Envelope.file("text/html; charset=utf-8", Files.readAllBytes(Store.defaultDataDir().resolve("policy.html"))));
        router.on("/weex/module.zip", LibsEndpoints::weexModule);
        router.on("/weex/online", LibsEndpoints::weexOnline);
    }

    private static Object gateway(Call call) throws Exception {
        JsonObject request = call.jsonObject();
        String action = request.has("action") ? request.get("action").getAsString() : "";
        JsonObject data = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        JsonObject body;
        switch (action) {
            case "appstore.defined.updateInfo":
                body = updateInfo(call, data);
                break;
            case "weex.zcache.config.pull":
                body = weexModules(call);
                break;
            case "configcenter.config.gwpull":
                body = onlineConfig(call);
                break;
            default:
                return gatewayAnswer(request, false, "404", "unknown action " + action, null);
        }
        return gatewayAnswer(request, true, null, null, body);
    }

    /** The gateway's own envelope: {req_time, res_time, success, errorcode, msg, body}. */
    private static Envelope gatewayAnswer(JsonObject request, boolean success, String errorcode, String msg, JsonObject body) {
        JsonObject answer = new JsonObject();
        answer.addProperty("req_time", request.has("req_time") ? request.get("req_time").getAsLong() : 0);
        answer.addProperty("res_time", System.currentTimeMillis());
        answer.addProperty("success", success);
        answer.addProperty("errorcode", errorcode);
        answer.addProperty("msg", msg);
        answer.add("body", body);
        return Envelope.raw(answer);
    }

    private static JsonObject actionBody(int code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("success", code == 200);
        body.addProperty("msg", msg);
        body.add("data", Envelope.GSON.toJsonTree(data));
        return body;
    }

    /** The app store: the newest version of the app with the request's appKey. */
    private static JsonObject updateInfo(Call call, JsonObject data) {
        String appKey = data.has("appKey") ? data.get("appKey").getAsString() : "";
        JsonObject latest = null;
        for (JsonObject version : call.store.where("appVersions", "appKey", appKey)) {
            if (latest == null || version.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) {
                latest = version;
            }
        }
        if (latest == null) {
            return actionBody(404, "没有版本信息", null);
        }
        JsonObject answer = latest.deepCopy();
        answer.addProperty("packageUrl", "http://" + call.header("Host") + COMPANION_PATH + "?version=" + latest.get("versionName").getAsString());
        return actionBody(200, "成功", answer);
    }

    /** The companion app's installable package (one APK, whichever version is asked for). */
    private static Object companionPackage(Call call) throws Exception {
        return Envelope.file("application/vnd.android.package-archive", Files.readAllBytes(Store.defaultDataDir().resolve("ydbox.apk")));
    }

    /** The log server authorises a device of a known app whose request is signed with the app's key and IV. */
    private static Object loganAuth(Call call) throws Exception {
        JsonObject app = call.store.find("loganApps", "appId", call.param("appId"));
        JsonObject answer = new JsonObject();
        if (app == null || !app.get("wtappKey").getAsString().equals(call.param("wtappKey"))) {
            answer.addProperty("result", "fail");
            answer.addProperty("msg", "应用未注册");
            return Envelope.raw(answer);
        }
        String expected = sha256(app.get("encryptKey16").getAsString() + call.param("timestamp") + app.get("encryptIV16").getAsString());
        if (!expected.equals(call.param("sign"))) {
            answer.addProperty("result", "fail");
            answer.addProperty("msg", "签名校验失败");
            return Envelope.raw(answer);
        }
        JsonObject device = new JsonObject();
        device.addProperty("deviceId", call.param("deviceId"));
        device.addProperty("cid", call.param("cid"));
        device.addProperty("token", UUID.randomUUID().toString());
        call.store.insert("loganDevices", device);
        answer.addProperty("result", "ok");
        answer.addProperty("auth_token", device.get("token").getAsString());
        return Envelope.raw(answer);
    }

    /** A log file upload: accepted with a token the server issued, stored with its task. */
    private static Object logUpload(Call call) {
        JsonObject answer = new JsonObject();
        if (call.store.find("loganDevices", "token", call.header("token")) == null) {
            answer.addProperty("code", 401);
            answer.addProperty("msg", "token无效");
            return Envelope.raw(answer);
        }
        JsonObject upload = new JsonObject();
        for (String header : new String[]{"taskId", "deviceId", "fileDate", "appVersion", "buildVersion", "appId"}) {
            upload.addProperty(header, call.header(header));
        }
        upload.addProperty("content", call.body());
        call.store.insert("logUploads", upload);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "上传成功");
        return Envelope.raw(answer);
    }

    /** The config centre's online config: h5Config.apps names the newest version of each H5 module (table "h5Modules"). */
    private static JsonObject onlineConfig(Call call) throws Exception {
        JsonArray apps = new JsonArray();
        for (String name : call.store.table("h5Modules").stream().map(row -> row.get("name").getAsString()).distinct().toArray(String[]::new)) {
            String version = WebEndpoints.module(call.store, name, null).get("version").getAsString();
            apps.add(WebEndpoints.appEntry(call.store, "http://" + call.header("Host"), name, version));
        }
        JsonObject h5Config = new JsonObject();
        h5Config.add("apps", apps);
        JsonObject config = new JsonObject();
        config.add("h5Config", h5Config);
        JsonObject data = new JsonObject();
        data.add("config", config);
        return actionBody(200, "成功", data);
    }

    /** The Weex modules with their package and online base on this server. */
    private static JsonObject weexModules(Call call) {
        JsonArray modules = new JsonArray();
        for (JsonObject module : call.store.table("weexModules")) {
            JsonObject config = module.deepCopy();
            String name = module.get("name").getAsString();
            config.addProperty("url", "http://" + call.header("Host") + "/weex/module.zip?name=" + name);
            config.addProperty("onlineUrl", "http://" + call.header("Host") + "/weex/online?path=" + name);
            modules.add(config);
        }
        return actionBody(200, "成功", modules);
    }

    /** A Weex module's package: a zip of its bundle files. */
    private static Object weexModule(Call call) throws Exception {
        Path dir = weexFile(call.param("name"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                zip.putNextEntry(new ZipEntry(dir.relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return Envelope.file("application/zip", bytes.toByteArray());
    }

    /** One Weex bundle online ("module/page.js"). */
    private static Object weexOnline(Call call) throws Exception {
        return Envelope.file("application/javascript", Files.readAllBytes(weexFile(call.param("path"))));
    }

    private static Path weexFile(String path) {
        Path root = Store.defaultDataDir().resolve("weex").toAbsolutePath().normalize();
        Path file = root.resolve(path == null ? "" : path).normalize();
        if (!file.startsWith(root) || !Files.exists(file) || file.equals(root)) {
            throw new IllegalArgumentException("no weex resource " + path);
        }
        return file;
    }

    /** The box SDK's answer: {result, remark, data}. */
    private static Envelope boxAnswer(boolean result, String remark, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("remark", remark);
        answer.add("data", Envelope.GSON.toJsonTree(data));
        return Envelope.raw(answer);
    }

    /** The SDK's app check: the app of the YSAppId header must be registered. The check's data is kept (boxAuthChecks). */
    private static Object boxAuth(Call call) {
        JsonObject check = new JsonObject();
        check.addProperty("appId", call.header("YSAppId"));
        check.addProperty("data", call.param("data"));
        call.store.insert("boxAuthChecks", check);
        JsonObject app = call.store.find("boxApps", "appId", call.header("YSAppId"));
        return app == null ? boxAnswer(false, "应用未注册", null) : boxAnswer(true, "成功", app.get("packageName").getAsString());
    }

    /**
     * Single sign-on: the request's data (DES with the app secret, in hex) names the companion app's
     * login token; a known token gets a new auth token, answered with the user as DES hex again.
     */
    private static Object boxSingleSignOn(Call call) throws Exception {
        JsonObject app = call.store.find("boxApps", "appId", call.header("YSAppId"));
        if (app == null) {
            return boxAnswer(false, "应用未注册", null);
        }
        String secret = app.get("secret").getAsString();
        JsonObject form = call.jsonObject().getAsJsonObject("data");
        JsonObject request = JsonParser.parseString(des(Cipher.DECRYPT_MODE, secret, form.get("data").getAsString())).getAsJsonObject();
        JsonObject user = call.store.find("boxLoginTokens", "loginToken", request.get("loginToken").getAsString());
        if (user == null) {
            return boxAnswer(false, "登录已失效", null);
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("authToken", UUID.randomUUID().toString());
        auth.addProperty("userId", user.get("userId").getAsString());
        auth.addProperty("mobileNo", user.get("mobileNo").getAsString());
        auth.addProperty("deviceId", request.get("deviceId").getAsString());
        call.store.insert("boxAuths", auth);
        return boxAnswer(true, "成功", des(Cipher.ENCRYPT_MODE, secret, auth.toString()));
    }

    /** The box SDK's DES (ECB, PKCS5 padding) with the cipher text in hex. */
    private static String des(int mode, String key, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        if (mode == Cipher.DECRYPT_MODE) {
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        }
        return hex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String sha256(String text) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
