/*
 * Callback that receives a URL together with a module name and version.
 */
package h5.callback;

public interface H5ResultListener {
    void onResult(String url, String moduleName, String version);
}
