/*
 * Holds a decoded code's text and its format name wrapped in BarcodeFormat. BarcodeFormat's
 * constructor is package-private, so only this package creates formats; ZBarScannerView passes
 * ZXing's format enum name, for example QR_CODE.
 */
package com.prisalin.func_scan;

/**
 * A decoded code: its text and its format.
 */
public class Result {

    private final String contents;
    private final BarcodeFormat barcodeFormat;

    public Result(String contents, String formatName) {
        this.contents = contents;
        this.barcodeFormat = new BarcodeFormat(formatName);
    }

    public String getContents() {
        return contents;
    }

    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    public static class BarcodeFormat {
        private final String name;

        BarcodeFormat(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
