// Stand-in for Logan (com.dianping.logan), a log library not served by a registry: the answer of a log file upload.
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
