// Stand-in for the ydrecording voice recorder (com.lll.ydrecording), not served by a registry: what the recorder reports.
package com.lll.ydrecording;

public interface RecordCallback {
    void onWarning(String message);

    void onSuccess(String text);

    void onError(String message);
}
