/*
 * Offers static helpers: one opens a permission-denied prompt that can take the user to this app's
 * system settings page. The others manage one shared loading dialog, which showLoading replaces
 * and dismissLoading closes.
 */
package com.prisalin.yunshome.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.prisalin.yunshome.common.R;

/**
 * <pre> desc   : 权限弹窗帮助类
 */
@SuppressWarnings("unused")
public class PermissionDialogHelper {

    /**
     * The single loading dialog shared by showLoading and dismissLoading; null when none is
     * showing.
     */
    private static LoadingDialog loadingDialog;

    /**
     * 提示权限被拒绝，可跳转到应用设置页
     */
    public static void showPermissionDeniedDialog(final Context context, String... permissionNames) {
        StringBuffer permissionNamesTemp = new StringBuffer();

        // Joins the names with "和" between them: for two names A and B this gives "A和B". With no
        // names the text is empty.
        for (int j = 0; j < permissionNames.length; j++) {
            permissionNamesTemp.append(permissionNames[j]);

            if (j != permissionNames.length - 1) {
                permissionNamesTemp.append("和");
            }
        }


        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("提示");
        // The joined names are passed twice because the permission_prompt format string takes two
        // arguments.
        builder.content(String.format(context.getResources().getString(R.string.permission_prompt),
                permissionNamesTemp.toString(), permissionNamesTemp.toString()));

        builder.negativeText("取消");
        builder.positiveText("设置");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Opens this package's application details settings page, where the user can grant
                // the denied permission.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);
            }
        });
        builder.show();
    }

    public static void showLoading(Context context) {
        // Closes any dialog still showing first, so repeated calls never leave two loading dialogs
        // on screen.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

    }

    public static void dismissLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        // Clears the reference even when it was already null, so a later dismissLoading does
        // nothing.
        loadingDialog = null;
    }
}
