// Stand-in for Huawei HMS Scan Kit's options (com.huawei.hms:scan), not served by a registry: the callers pass none.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
}
