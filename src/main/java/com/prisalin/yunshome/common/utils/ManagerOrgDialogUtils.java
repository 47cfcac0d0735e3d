/*
 * Shows an organization picker through MessageDialogBuilder and reports the chosen organization to
 * a listener. The first pick ever, when no organization id has been stored, first shows a
 * full-screen overlay with the organization's name, and the listener fires only when that overlay
 * is dismissed. Later picks notify the listener at once. Each pick stores the organization id in
 * PrefUtils. A static field holds an organization list for other callers to share.
 */
package com.prisalin.yunshome.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.ui.widgets.MessageDialogBuilder;

import java.util.List;

public class ManagerOrgDialogUtils {
    /**
     * Holds whatever list reference was last passed in, and is null until set.
     */
    private static List<ManagerOrgBean> cachedManagerOrgBeans;

    public static void showManagerOrgDialog(Context context, List<ManagerOrgBean> managerOrgBeanList, ManagerOrgBean currentManagerOrgBean, OnManagerOrgSelectListener selectListener) {
        MessageDialogBuilder builder = new MessageDialogBuilder<>();
        builder.setContext(context);
        //超过三个部门时显示部门个数
        builder.setDialogType(managerOrgBeanList.size() > 3 ? DialogEnum.LIST_MORE : DialogEnum.LIST);
        MessageDialogBuilder messageDialogBuilder = builder.setTitle("选择部门");
        // With no current organization, the dialog cannot be cancelled by back press or outside
        // touch, so the user must pick one.
        if (currentManagerOrgBean == null) {
            messageDialogBuilder.setTips("请选择一个主管部门");
            messageDialogBuilder.setCancelable(false);
            messageDialogBuilder.setCanceledOnTouchOutside(false);
        } else {
            messageDialogBuilder.setCancelable(true);
            messageDialogBuilder.setCanceledOnTouchOutside(true);
        }

        if (managerOrgBeanList.size() > 3) {
            messageDialogBuilder.setSubTitle("您当前共负责" + managerOrgBeanList.size() + "个部门");
            messageDialogBuilder.setHeightWidthRatio(3.8, 0.85);
        } else {
            messageDialogBuilder.setSubTitle("");
            messageDialogBuilder.setWidthRatio(0.85);
        }
        messageDialogBuilder.setListData(managerOrgBeanList);

        messageDialogBuilder.setShowBottomButtons(false);
        messageDialogBuilder.setOnItemClickListener(position -> {
            // Only the previously current item is cleared. Flags on other list items stay as they
            // were.
            if (currentManagerOrgBean != null) {
                currentManagerOrgBean.setSelect(false);
            }
            ManagerOrgBean managerOrgBean = managerOrgBeanList.get(position);
            managerOrgBean.setSelect(true);
            // This check must run before setManageOrgId below, so the first-ever pick still sees
            // an empty id and shows the confirmation. Moving the save above it would skip the
            // confirmation.
            if (TextUtils.isEmpty(PrefUtils.getManageOrgId())) {
                showOrgNameConfirmDialog(context, managerOrgBean, selectListener);
            } else {
                selectListener.onOrgSelected(managerOrgBean);
            }
            PrefUtils.setManageOrgId(managerOrgBean.getOrgId());
        });

        messageDialogBuilder.show();
    }

    /**
     * The overlay shows the organization name. A tap anywhere on its view dismisses it, and the
     * dismiss listener then passes the organization to selectListener.
     */
    private static void showOrgNameConfirmDialog(Context context, ManagerOrgBean managerOrgBean, OnManagerOrgSelectListener selectListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.common_dialog_mask, null);
        TextView tvOrgNameMsg = ViewFinder.findView(dialogView, R.id.tv_manager_org_name);
        tvOrgNameMsg.setText(managerOrgBean.getOrgName());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CommonDialog);
        dialogBuilder.setView(dialogView);
        Dialog alertDialog = dialogBuilder.create();

        alertDialog.show();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectListener.onOrgSelected(managerOrgBean);
            }
        });
        dialogView.setOnClickListener(view -> {
            alertDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // The window is stretched to fill the screen and its decor background is removed, so only
        // the mask layout is visible.
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        alertDialog.getWindow().setAttributes(params);
        alertDialog.getWindow().getDecorView().setBackgroundResource(0);
    }

    public interface OnManagerOrgSelectListener {
        void onOrgSelected(ManagerOrgBean managerOrgBean);
    }

    public static List<ManagerOrgBean> getCachedManagerOrgBeans() {
        return cachedManagerOrgBeans;
    }

    public static void setCachedManagerOrgBeans(List<ManagerOrgBean> managerOrgBeanList) {
        cachedManagerOrgBeans = managerOrgBeanList;
    }
}
