/*
 * Static helpers behind H5HttpServer. They build file paths from root, module and version;
 * recognize and answer CORS preflight requests; add CORS headers to ordinary responses; produce
 * 404 pages; and keep the last opened module and version in the "h5_module_info" shared
 * preferences. Header lookups use lowercase names, matching how NanoHTTPD keys request headers.
 */
package app.h5.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.prisalin.hybrid.HybridCore;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.util.Map;

public class H5ServerUtils {

    /**
     * Joins the method enum names into one comma-separated value, e.g.
     * POST,GET,PUT,DELETE,OPTIONS.
     */
    private static final String CORS_ALLOW_METHODS = NanoHTTPD.Method.POST + "," +
            NanoHTTPD.Method.GET + "," + NanoHTTPD.Method.PUT + "," + NanoHTTPD.Method.DELETE +
            "," + NanoHTTPD.Method.OPTIONS;

    /**
     * Returns null when the module or version is null; unlike buildResourcePath, this method does
     * not reject empty strings.
     */
    public static String buildIndexPath(Context context, String moduleName, String version, String rootDir) {

        if (moduleName == null || version == null) return null;

        StringBuilder builder = new StringBuilder();
        builder.append(rootDir).append(File.separator).append(moduleName)
                .append(File.separator).append(version).append(File.separator).append("index.html");
        return builder.toString();
    }

    /**
     * resourcePath is appended without a separator, so it must begin with "/"; e.g. ("/js/a.js",
     * root, "shop", "1.2") gives root/shop/1.2/js/a.js. A null or empty module or version returns
     * null.
     */
    public static String buildResourcePath(String resourcePath, String rootDir, String moduleName, String version) {
        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(version)) {
            return rootDir + File.separator + moduleName + File.separator + version  + resourcePath;
        }

        return null;
    }

    /**
     * Counts only an OPTIONS request that carries origin and both access-control-request headers;
     * a bare OPTIONS request falls through to normal file serving.
     */
    public static boolean isPreflightRequest(NanoHTTPD.IHTTPSession session) {
        Map<String, String> headers = session.getHeaders();
        return NanoHTTPD.Method.OPTIONS.equals(session.getMethod())
                && headers.containsKey("origin")
                && headers.containsKey("access-control-request-method")
                && headers.containsKey("access-control-request-headers");
    }

    public static NanoHTTPD.Response buildPreflightResponse(NanoHTTPD.IHTTPSession session, boolean noCors) {
        // Starts from an empty OK response that already carries the general CORS headers, then
        // adds the allowed methods. It echoes the requested headers, defaulting to Content-Type,
        // and sets Max-Age 0 so the browser does not cache the preflight result.
        NanoHTTPD.Response response = addCorsHeaders(session, NanoHTTPD.newFixedLengthResponse(""));
        Map<String, String> headers = session.getHeaders();
        response.addHeader("Access-Control-Allow-Methods", noCors ?
                NanoHTTPD.Method.POST + "," + NanoHTTPD.Method.GET +
                        "," + NanoHTTPD.Method.PUT + "," + NanoHTTPD.Method.DELETE
                : CORS_ALLOW_METHODS);
        String allowHeaders = headers.get("Access-Control-Request-Headers".toLowerCase());
        if (TextUtils.isEmpty(allowHeaders)) {
            allowHeaders = "Content-Type";
        }

        response.addHeader("Access-Control-Allow-Headers", allowHeaders);
        response.addHeader("Access-Control-Max-Age", "0");
        return response;
    }

    /**
     * Always allows credentials. Access-Control-Allow-Origin is "*" when the request has no
     * Origin, echoes the origin when it is this server's own, and is left out otherwise, so the
     * browser refuses the cross-origin read.
     */
    public static NanoHTTPD.Response addCorsHeaders(NanoHTTPD.IHTTPSession session, NanoHTTPD.Response response) {

        if (response != null) {
            Map<String, String> headers = session.getHeaders();
            response.addHeader("Access-Control-Allow-Credentials", "true");

            String allowOrigin = "*";
            String origin = headers.get("Origin".toLowerCase());
            if (!TextUtils.isEmpty(origin)) {
                // only the app's own pages (this server's origin) may read across origins
                allowOrigin = isAppOrigin(origin) ? origin : null;
            }
            if (allowOrigin != null) {
                response.addHeader("Access-Control-Allow-Origin", allowOrigin);
            }

            String allowHeaders = headers.get("Access-Control-Request-Headers".toLowerCase());
            if (allowHeaders != null) {
                response.addHeader("Access-Control-Allow-Headers", allowHeaders);
            }
        }

        return response;
    }

    /**
     * The origins of the app's own pages: this server at localhost (UrlBuilder.buildLocalUrl) or 127.0.0.1.
     */
    private static boolean isAppOrigin(String origin) {
        int port = HybridCore.getInstance().getServerPort();
        return origin.equals("http://localhost:" + port) || origin.equals("http://127.0.0.1:" + port);
    }

    public static NanoHTTPD.Response notFoundResponse(NanoHTTPD.IHTTPSession session, String resourcePath) {
        // the path comes from the request, so it is escaped before going into the HTML page
        String msg = "Sorry,Can't Found"
                + (resourcePath == null ? null : TextUtils.htmlEncode(resourcePath)) + " !";
        String responseText = "<!DOCTYPE html><html><body>" + msg + "</body></html>\n";
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND,
                "", responseText);
    }

    public static void saveModuleInfo(Context context, String moduleName, String version) {
        SharedPreferences settings = context.getSharedPreferences("h5_module_info",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("moduleName", moduleName);
        editor.putString("version", version);
        // commit writes synchronously and returns only after the values are stored, so later reads
        // by getModuleName and getVersion see them.
        editor.commit();
    }

    public static String getModuleName(Context context) {
        SharedPreferences settings = context.getSharedPreferences("h5_module_info",
                Context.MODE_PRIVATE);
        // Returns "" until an index page request has saved a value.
        return settings.getString("moduleName", "");
    }

    public static String getVersion(Context context) {
        SharedPreferences settings = context.getSharedPreferences("h5_module_info",
                Context.MODE_PRIVATE);
        return settings.getString("version", "");
    }
}
