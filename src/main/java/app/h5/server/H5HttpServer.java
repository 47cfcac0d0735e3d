/*
 * Local NanoHTTPD server that maps request paths to files under the app's private apps directory.
 * serve answers CORS preflights directly; otherwise resolveResource turns the URI into a file
 * path, serveFile streams that file, and H5ServerUtils adds the CORS headers afterward. Paths of
 * the form ydH5/{module}/{version}/... name their module and version themselves, and a
 * ydH5IndexPage request records that pair in shared preferences. Other paths take the module and
 * version from the Referer header or, failing that, from the last recorded pair. Any failure
 * becomes a 404 page.
 */
package app.h5.server;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class H5HttpServer extends NanoHTTPD {

    /**
     * Root of the unpacked modules, built from the package name in the constructor; it is used
     * both to build paths and by the isInsideRoot check.
     */
    public String appRootDir;
    private Context appContext;
    /**
     * Never changed in this class; false makes the preflight reply list OPTIONS among the allowed
     * methods.
     */
    private boolean noCors = false;

    public H5HttpServer(Context context, int port) {
        super(port);
        appContext = context.getApplicationContext();
        appRootDir = "/data/data/" + appContext.getPackageName()
                + "/files/yd_h5_download/apps";

    }


    @Override
    public Response serve(IHTTPSession session) {

        Log.d("HttpServer...", "OnRequest: uri： " + session.getUri());
        // Preflight requests are answered before any file lookup, so they never reach the file
        // system.
        if (H5ServerUtils.isPreflightRequest(session)) {
            return H5ServerUtils.buildPreflightResponse(session, noCors);
        }

        Response response = resolveResource(session);
        H5ServerUtils.addCorsHeaders(session, response);
        return response;
    }

    /**
     * convert url to local file path
     *
     * @param session
     */
    private Response resolveResource(IHTTPSession session) {

        String uri = session.getUri();
        // holds the request uri until the local file path is resolved; reported in the 404 page on errors
        String filePath = uri;
        try {
            Uri originUri = Uri.parse(uri);
            List<String> pathSegments = originUri.getPathSegments();
            // A path with no segments, e.g. "/", has nothing to map and gets a 404.
            if (pathSegments == null || pathSegments.size() < 1) {
                return H5ServerUtils.notFoundResponse(session, uri);
            }
            String protocolCode = pathSegments.get(0);
            // The last segment decides whether a ydH5 request is for the module's index page.
            String pageFlag = pathSegments.get(pathSegments.size() - 1);
            String moduleName = null;
            String version = null;
            if ("ydH5".equals(protocolCode)) {
                //protocol = ydH5/{moduleName}/{versionName}/xxxx?a=1

                if (pathSegments.size() < 3) {//参数不齐全或不合法
                    return H5ServerUtils.notFoundResponse(session, uri);
                }

                moduleName = pathSegments.get(1);
                version = pathSegments.get(2);

                // e.g. /ydH5/shop/1.2/ydH5IndexPage maps to {root}/shop/1.2/index.html and records
                // shop and 1.2 as the current module and version.
                if ("ydH5IndexPage".equals(pageFlag)) {//访问的资源是一个页面
                    H5ServerUtils.saveModuleInfo(appContext, moduleName, version);
                    filePath = H5ServerUtils.buildIndexPath(appContext, moduleName, version, appRootDir);
                } else {//如果是js css img等资源
                    // The segments after the version are joined again into a path that starts with
                    // "/", so /ydH5/shop/1.2/js/a.js becomes {root}/shop/1.2/js/a.js.
                    Uri.Builder builder = new Uri.Builder();
                    for (int i = 3; i < pathSegments.size(); i++) {
                        builder.appendPath(pathSegments.get(i));
                    }
                    filePath = H5ServerUtils.buildResourcePath(builder.build().getPath(), appRootDir, moduleName, version);
                }

            } else {
                // A request such as /js/a.js carries no module in its path, so the Referer of the
                // ydH5 page that requested it supplies the module and version.
                Map<String, String> headers = session.getHeaders();
                if (!headers.isEmpty() && headers.containsKey("referer")
                        && !TextUtils.isEmpty(headers.get("referer"))) {
                    String referer = headers.get("referer");
                    Pair<String, String> parseResult = parseModuleVersionFromReferer(referer);
                    if (parseResult != null) {
                        moduleName = parseResult.first;
                        version = parseResult.second;
                    }
                }

                // Falls back to the pair saved by the last index page request. Both default to "",
                // in which case buildResourcePath returns null and serveFile answers 404.
                if (moduleName == null) {
                    moduleName = H5ServerUtils.getModuleName(appContext);
                }

                if (version == null) {
                    version = H5ServerUtils.getVersion(appContext);
                }

                // Here the whole request path is appended; e.g. /js/a.js with referer
                // /ydH5/shop/1.2/ydH5IndexPage gives {root}/shop/1.2/js/a.js.
                filePath = H5ServerUtils.buildResourcePath(session.getUri(), appRootDir, moduleName, version);
            }

            Log.d("HttpServer...", "WebServer convertResource result:" + filePath);
            return serveFile(session, filePath);
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the furthest path reached, which is still the raw URI if the failure came
            // before mapping finished.
            return H5ServerUtils.notFoundResponse(session, filePath);
        }
    }


    /**
     * parse referer and get moduleName And version
     * referer = protocolHeader/{moduleName}/{versionName}/...
     *
     * @param referer
     * @return Pair (moduleName, versionName)
     */
    public Pair<String, String> parseModuleVersionFromReferer(String referer) {
        Uri refererUri = Uri.parse(referer);
        List<String> pathSegments = refererUri.getPathSegments();
        if (pathSegments == null || pathSegments.size() < 1) {
            return null;
        }
        String protocolCode = pathSegments.get(0);
        // Only the ydH5 form with at least three segments yields a pair; any other referer gives
        // null, so the caller falls back to the saved values.
        if ("ydH5".equals(protocolCode)) {

            if (pathSegments.size() < 3) {//参数不完整
                return null;
            }

            String moduleName = pathSegments.get(1);
            String versionName = pathSegments.get(2);
            return new Pair<>(moduleName, versionName);
        }

        return null;
    }

    /**
     * serve file and return MIME Header、inputStream
     *
     * @param session
     * @param pathname
     * @return
     */
    public Response serveFile(IHTTPSession session, String pathname) {

        // A null path arrives here when buildIndexPath or buildResourcePath found the module or
        // version missing.
        if (pathname == null || pathname.isEmpty()) {
            return H5ServerUtils.notFoundResponse(session, pathname);
        } else {
            try {
                // Paths are compared after canonicalization, so a path containing ../ that
                // resolves outside appRootDir gets a 404 and is never opened.
                if (!isInsideRoot(pathname)) {
                    return H5ServerUtils.notFoundResponse(session, pathname);
                }
                FileInputStream inputStream = new FileInputStream(pathname);
                Response response = NanoHTTPD.newChunkedResponse(Response.Status.OK, "", inputStream);
                response.setMimeType("");
                return response;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return H5ServerUtils.notFoundResponse(session, pathname);
            } catch (IOException e) {
                e.printStackTrace();
                return H5ServerUtils.notFoundResponse(session, pathname);
            }
        }
    }

    /**
     * Both paths are made canonical, and the target must start with the root plus a separator. For
     * example, with root /x/apps, /x/apps/m/1/index.html passes, while /x/apps2/a and /x/apps
     * itself fail. A null root is treated as an empty path.
     */
    private boolean isInsideRoot(String pathname) throws IOException {
        String root = new File(appRootDir == null ? "" : appRootDir).getCanonicalPath();
        String target = new File(pathname).getCanonicalPath();
        String prefix = root.endsWith(File.separator) ? root : root + File.separator;
        return target.startsWith(prefix);
    }
}
