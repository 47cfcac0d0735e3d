package com.prisalin.yunshome.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.Locale;

/**
 * Opens a downloaded file in an app that shows its type.
 */
public class FileOpenHelper {

    public static void openFile(Context context, File file) {
        String name = file.getName();
        // "Report.PDF" gives "pdf"; a name without a dot gives "".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // NEW_TASK lets a context that is not an activity start the viewer.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileUriHelper.getUriForFile(context, file), type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("没有可以打开此文件的应用");
        }
    }
}
