// Stand-in for BGA QRCode's ScanBoxView (cn.bingoogolapple.qrcode): the scan frame with its tip text.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ScanBoxView extends TextView {
    public ScanBoxView(Context context) {
        super(context);
        setText("将二维码放入框内，即可自动扫描");
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }

    public String getTipText() {
        return getText().toString();
    }
}
