/*
 * A single-choice form field. Tapping the row opens a bottom sheet listing the bean's options, and
 * picking one shows its label and posts that option's hide field as a visibility event.
 * selectedOption is the shared state: getLabelByValue sets it while resolving the default and
 * saved values at bind time, the adapter sets it on each new pick, and refresh clears it. The
 * value getters read selectedOption, while isValid reads only the shown text. The fromTable flag
 * chooses which of two event ids the pick is posted under.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

import java.util.List;

/**
 * description：选项组件
 */
public class OptionView extends LinearLayout implements ComponentHolder {
    /**
     * This is set only by the bean constructor, and the dialog and adapter inflate their views
     * with it.
     */
    private Context context;
    private TextView selectView;
    private TextView titleView;
    private TextView requiredView;
    private ComponentBean componentBean;
    /**
     * The option now picked. It is null when nothing matched or after refresh.
     */
    private ComponentBean.OptionBean selectedOption;
    private View rootView;
    /**
     * When true, visibility events go to the table event id instead of the plain one.
     */
    private boolean fromTable;
    private BottomSheetDialog bottomSheetDialog;

    public OptionView(Context context) {
        this(context, null);
    }

    public OptionView(ComponentBean componentBean, Context context, boolean fromTable) {
        this(context);
        this.componentBean = componentBean;
        this.context = context;
        this.fromTable = fromTable;
        bindData();
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_option, this);
        titleView = ViewFinder.findView(rootView, R.id.tv_title);
        selectView = ViewFinder.findView(rootView, R.id.tv_select);
        requiredView = ViewFinder.findView(rootView, R.id.tv_required);

    }

    private void bindData() {
        if (componentBean != null) {
            titleView.setText(componentBean.getLabel());
            selectView.setHint(componentBean.getPlaceholder());
            // The default is resolved first, so a matching saved value further down replaces both
            // the label and selectedOption.
            if (!TextUtils.isEmpty(componentBean.getDefaultValue()) && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                selectView.setText(getLabelByValue(componentBean.getDefaultValue()));
            }

            if (!TextUtils.isEmpty(componentBean.getSavedValue()) && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                // If the saved value matches no option, the text becomes empty and nothing stays
                // selected.
                selectedOption = null;
                selectView.setText(getLabelByValue(componentBean.getSavedValue()));
            }
            // The whole row is the touch target. Read-only fields still report the click but open
            // no sheet.
            rootView.setOnClickListener((view) -> {
                if (componentBean.isEditable()) {
                    showOptionDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
        }

    }

    private void showOptionDialog() {
        // The sheet is built once per view and reused, so later opens only call show().
        if (bottomSheetDialog == null) {
            View inflate = View.inflate(context, R.layout.common_dialog_option, null);
            RecyclerView rv_option = ViewFinder.findView(inflate, R.id.rv_option);
            TextView tv_option_cancel = ViewFinder.findView(inflate, R.id.tv_option_cancel);
            tv_option_cancel.setOnClickListener((view) -> {
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            rv_option.setLayoutManager(new LinearLayoutManager(context));
            bottomSheetDialog = new BottomSheetDialog(context);
            bottomSheetDialog.setContentView(inflate);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) inflate.getParent());
            // The peek height is two thirds of the screen from getPeekHeight. A 1920 px screen
            // gives 1920 - 640 = 1280, and 1000 px gives 1000 - 333 = 667 because of integer
            // division.
            mBehavior.setPeekHeight(getPeekHeight());
            OptionAdapter adapter = new OptionAdapter();
            rv_option.setAdapter(adapter);
        }
        // The sheet container's background is set to transparent after every show, on the same
        // reused dialog.
        bottomSheetDialog.show();
        // 设置window背景
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
        @Override
        public OptionAdapter.OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.common_item_option, parent, false);
            return new OptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OptionAdapter.OptionViewHolder holder, int position) {
            // Rows map by position onto the bean's options list, the same list getItemCount
            // counts.
            ComponentBean.OptionBean optionBean = componentBean.getOptions().get(position);
            holder.nameView.setText(optionBean.getOptionLabel());
            // The last row hides its divider; with 3 options, the row at position 2 has none.
            if (position == componentBean.getOptions().size() - 1) {
                holder.lineView.setVisibility(GONE);
            } else {
                holder.lineView.setVisibility(VISIBLE);
            }

            holder.itemView.setOnClickListener((view) -> {

                // This compares references, so tapping the current choice posts no event and only
                // dismisses the sheet.
                if (optionBean != selectedOption) {
                    selectedOption = optionBean;
                    selectView.setText(optionBean.getOptionLabel());
                    // An option with a hide field posts it. An option without one posts an empty
                    // list, so the fields an earlier choice hid are shown again.
                    if (selectedOption.getHideField() != null ) {
                        if (fromTable){
                            EventPoster.post(R.id.table_refresh_component_visibility,selectedOption.getHideField());
                        }else{
                            EventPoster.post(R.id.refresh_component_visibility,selectedOption.getHideField());
                        }

                    } else {
                        EventPoster.post(fromTable ? R.id.table_refresh_component_visibility : R.id.refresh_component_visibility, "");
                    }
                }
                // The sheet closes whether or not the pick changed.
                bottomSheetDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty options list gives an empty sheet.
            return CollectionUtils.isEmpty(componentBean.getOptions()) ? 0 : componentBean.getOptions().size();
        }

        class OptionViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            View lineView;

            public OptionViewHolder(View itemView) {
                super(itemView);
                nameView = ViewFinder.findView(itemView, R.id.tv_option_name);
                lineView = ViewFinder.findView(itemView, R.id.v_line);
            }
        }
    }

    /**
     * 设置最大高度
     */
    protected int getPeekHeight() {
        // 获取屏幕高度
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        // 设置高度三分之二
        return peekHeight - peekHeight / 3;
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    /**
     * Returns the shown label, which can come from a default or saved value.
     */
    public String getOption() {
        return selectView.getText().toString().trim();
    }

    /**
     * Returns the picked option's value, or "" when nothing is picked.
     */
    public String getOptionParam() {
        return selectedOption == null ? "" : selectedOption.getOptionValue();
    }

    public ComponentBean.OptionBean getOptionBean() {
        return selectedOption;
    }

    /**
     * 获取隐藏字段
     */
    public String getHideField() {
        // Returns null when nothing is picked, unlike getOptionParam, which gives "".
        return selectedOption == null ? null : selectedOption.getHideField();
    }


    @Override
    public boolean isValid() {
        if (getVisibility() != View.VISIBLE) {
            return true;
        }

        // Required-ness is judged by the shown text, not by selectedOption.
        if (componentBean.isRequired() && TextUtils.isEmpty(selectView.getText().toString().trim())) {
            ToastUtils.show("请填写" + componentBean.getLabel() + "信息");
            return false;
        }
        return true;
    }

    /**
     * 刷新组件
     */
    @Override
    public void refresh() {
        // Read-only fields keep their choice. Otherwise the label, the saved value and the picked
        // option are all cleared.
        if (!componentBean.isEditable()) {
            return;
        }
        selectView.setText("");
        componentBean.setSavedValue("");
        selectedOption = null;
    }

    /**
     * Scans the options in order and returns the label of the first one whose value equals the
     * argument; it returns "" on no match or an empty list. As a side effect, a match becomes
     * selectedOption, and no match leaves selectedOption as it was. The argument must not be null,
     * because equals is called on it.
     */
    public String getLabelByValue(String value) {
        String oprionValue = "";
        List<ComponentBean.OptionBean> optionBeanList = componentBean.getOptions();
        if (CollectionUtils.isNotEmpty(optionBeanList)) {
            for (int i = 0; i < optionBeanList.size(); i++) {
                if (value.equals(optionBeanList.get(i).getOptionValue())) {
                    oprionValue = optionBeanList.get(i).getOptionLabel();
                    selectedOption = optionBeanList.get(i);
                    break;
                }
            }
        }
        return oprionValue;
    }
}
