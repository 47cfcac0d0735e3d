/*
 * Collects options through setters, and show() turns them into a Dialog over the
 * common_dialog_view layout. The title, count line and message are filled in or hidden, and for
 * the LIST and LIST_MORE types a single-select list of listData is added. The bottom button
 * dismisses the dialog and hands content to the action listener. Only with and setTitle return the
 * builder, so the other setters cannot be chained. Sizes are in sp and colours are resource ids,
 * with zero keeping the layout's own value. Width and dim are applied to the window after the
 * dialog is shown.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.adapter.OrgSelectAdapter;
import com.prisalin.yunshome.common.utils.DialogEnum;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the app's message dialog: a title, a count line, a message or tip, a list to pick from
 * (LIST, LIST_MORE) and a single button (aligned right for RIGHT).
 */
public class MessageDialogBuilder<T> {

    public interface DialogActionListener {
        void onAction(String content);
    }

    private Context context;
    /**
     * BASIC unless set; show() only checks for LIST, LIST_MORE and RIGHT.
     */
    private DialogEnum dialogType = DialogEnum.BASIC;
    /**
     * Only the RIGHT value is checked; it aligns the button to the end, as dialogType RIGHT does.
     */
    private DialogEnum buttonAlign;
    private String title;
    private boolean titleVisible = true;
    private int titleSize;
    private int titleColor;
    private String subTitle;
    private String tips;
    private String content;
    private int contentTextSize;
    private int contentTextColor;
    private String buttonText;
    private int buttonTextColor;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private double widthRatio = 0.85;
    /**
     * Zero or less leaves the list at its laid-out height.
     */
    private double heightRatio;
    /**
     * -1 means unset: show() keeps the style's own dim for any negative value.
     */
    private double dimAmount = -1;
    private List<T> listData;
    private boolean showBottomButtons = true;
    private OrgSelectAdapter.OnPositionClickListener itemClickListener;
    private DialogActionListener actionListener;

    /**
     * show() builds the Dialog with this context, so with or setContext must be called first.
     */
    public MessageDialogBuilder<T> with(Context context) {
        this.context = context;
        return this;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDialogType(DialogEnum dialogType) {
        this.dialogType = dialogType;
    }

    public void setButtonAlign(DialogEnum buttonAlign) {
        this.buttonAlign = buttonAlign;
    }

    public MessageDialogBuilder<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    /** In sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    /** A colour resource. */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** In sp. */
    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }

    /** A colour resource. */
    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /** A colour resource. */
    public void setButtonTextColor(int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** The dialog's width as a share of the screen's. */
    public void setWidthRatio(double widthRatio) {
        this.widthRatio = widthRatio;
    }

    /** The list shows heightRatio rows and scrolls the rest; the width as in setWidthRatio. */
    public void setHeightWidthRatio(double heightRatio, double widthRatio) {
        this.heightRatio = heightRatio;
        this.widthRatio = widthRatio;
    }

    public void setDimAmount(double dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    public void setShowBottomButtons(boolean showBottomButtons) {
        this.showBottomButtons = showBottomButtons;
    }

    /** A picked row: the listener hears its position, then the dialog closes. */
    public void setOnItemClickListener(OrgSelectAdapter.OnPositionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public Dialog show() {
        Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(R.layout.common_dialog_view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        TextView titleView = dialog.findViewById(R.id.tv_dialog_view_title);
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        titleView.setText(title);
        style(titleView, titleSize, titleColor);
        TextView countView = dialog.findViewById(R.id.tv_dialog_view_count);
        showText(countView, subTitle);
        TextView messageView = dialog.findViewById(R.id.tv_dialog_view_message);
        // The message shows content when it is non-empty, otherwise tips. Content "" with tips
        // "Saved" shows Saved, and when both are empty the line is hidden.
        showText(messageView, TextUtils.isEmpty(content) ? tips : content);
        style(messageView, contentTextSize, contentTextColor);

        boolean isList = dialogType == DialogEnum.LIST || dialogType == DialogEnum.LIST_MORE;
        // A list type without listData shows no list, and listData without a list type is ignored.
        if (isList && listData != null) {
            showList(dialog, dialog.findViewById(R.id.rv_dialog_view_list));
        }

        LinearLayout buttons = dialog.findViewById(R.id.ll_dialog_view_button);
        buttons.setVisibility(showBottomButtons ? View.VISIBLE : View.GONE);
        // The divider above the buttons shows and hides together with them.
        dialog.findViewById(R.id.view_dialog_view_divider).setVisibility(showBottomButtons ? View.VISIBLE : View.GONE);
        if (dialogType == DialogEnum.RIGHT || buttonAlign == DialogEnum.RIGHT) {
            buttons.setGravity(Gravity.END);
        }
        TextView sureView = dialog.findViewById(R.id.tv_dialog_view_sure);
        // An empty or null buttonText keeps the layout's own label.
        if (!TextUtils.isEmpty(buttonText)) {
            sureView.setText(buttonText);
        }
        if (buttonTextColor != 0) {
            sureView.setTextColor(ContextCompat.getColor(context, buttonTextColor));
        }
        sureView.setOnClickListener(view -> {
            // The dialog closes before the listener runs. The listener receives content, not tips,
            // so it gets null when only tips was set.
            dialog.dismiss();
            if (actionListener != null) {
                actionListener.onAction(content);
            }
            // Reports the click to the Sensors Data auto-track helper after the dialog's own work
            // is done.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // With the default ratio of 0.85, a 1080 px wide screen gives a dialog 918 px wide.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        if (dimAmount >= 0) {
            params.dimAmount = (float) dimAmount;
        }
        window.setAttributes(params);
        return dialog;
    }

    private void showList(Dialog dialog, RecyclerView listView) {
        listView.setVisibility(View.VISIBLE);
        listView.setLayoutManager(new LinearLayoutManager(context));
        OrgSelectAdapter<T> adapter = new OrgSelectAdapter<>(context);
        adapter.setSingleSelect(true);
        // The adapter gets a copy of listData, so later changes to the caller's list do not reach
        // it. Positions still match listData because the copy keeps its order.
        adapter.setDataList(new ArrayList<>(listData));
        adapter.setListener(position -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
            dialog.dismiss();
        });
        listView.setAdapter(adapter);
        if (heightRatio > 0) {
            // Once the rows are laid out, the list keeps room for heightRatio of them.
            listView.post(() -> {
                View row = listView.getChildAt(0);
                // Only lists longer than heightRatio rows are capped, and the first row's height
                // stands for every row. With heightRatio 4.5 and 100 px rows the list becomes 450
                // px, showing four and a half rows, while a list of three items keeps its natural
                // height.
                if (row != null && listData.size() > heightRatio) {
                    listView.getLayoutParams().height = (int) (row.getHeight() * heightRatio);
                    listView.requestLayout();
                }
            });
        }
    }

    private static void showText(TextView view, String text) {
        // Empty or null text hides the view entirely instead of leaving a blank line.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    private void style(TextView view, int sizeSp, int colorRes) {
        // Zero size or colour leaves the layout's own value in place.
        if (sizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(context, colorRes));
        }
    }
}
