// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served by a registry: a bottom sheet of NumberPicker wheels, in a Dialog or over the Activity.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {

    protected final PickerOptions options;
    protected final Context context;
    /** Where the wheels go: the custom layout's R.id.optionspicker / R.id.timepicker, or a row of its own. */
    protected ViewGroup wheels;
    private final ViewGroup container;
    private final FrameLayout overlay;
    private Dialog dialog;
    private boolean showing;
    private OnDismissListener dismissListener;

    protected BasePickerView(PickerOptions options, int wheelsId) {
        this.options = options;
        this.context = options.context;
        overlay = new FrameLayout(context);
        container = new FrameLayout(context);
        overlay.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        View content;
        if (options.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(options.layoutRes, container, false);
            wheels = content.findViewById(wheelsId);
            if (wheels == null && content instanceof ViewGroup) {
                wheels = newWheelRow();
                ((ViewGroup) content).addView(wheels);
            }
            options.customListener.customLayout(content);
        } else {
            content = defaultLayout();
        }
        container.addView(content);
        if (options.cancelable) {
            overlay.setOnClickListener(v -> dismiss());
        }
        container.setClickable(true);
        if (options.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(overlay);
            dialog.setCancelable(options.cancelable);
            dialog.setOnDismissListener(d -> dismissed());
        } else {
            overlay.setBackgroundColor(0x60000000);
        }
    }

    private LinearLayout newWheelRow() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(options.bgColorWheel);
        return row;
    }

    private View defaultLayout() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        bar.addView(barText(options.textCancel, options.colorCancel, v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        }));
        TextView title = barText(options.textTitle, options.colorTitle, null);
        title.setTextSize(options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(barText(options.textSubmit, options.colorSubmit, v -> {
            returnData(v);
            dismiss();
        }));
        root.addView(bar);
        wheels = newWheelRow();
        root.addView(wheels);
        return root;
    }

    private TextView barText(String text, int color, View.OnClickListener listener) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(32, 24, 32, 24);
        view.setOnClickListener(listener);
        return view;
    }

    protected NumberPicker addWheel(String label) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(options.cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (label != null && !label.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(label);
            text.setTextColor(Color.DKGRAY);
            wheels.addView(text);
        }
        return wheel;
    }

    protected static void setRange(NumberPicker wheel, int min, int max, String[] names) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(names);
    }

    /** Hands the wheels' current values to the select listener. */
    public void returnData() {
        returnData(null);
    }

    protected abstract void returnData(View clicked);

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        if (dialog != null) {
            dialog.show();
        } else {
            // The overlay is added at once here, where the library slides the sheet in with an
            // animation.
            ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Without a Dialog the overlay is removed at once here, where the library first plays a
     * slide-out animation and removes the overlay only when that ends.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (showing) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            dismissed();
        }
    }

    private void dismissed() {
        if (showing) {
            showing = false;
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /** The Dialog when built with isDialog(true), else null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The sheet's container inside the dialog's FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    static int id(String name) {
        return "timepicker".equals(name) ? R.id.timepicker : R.id.optionspicker;
    }
}
