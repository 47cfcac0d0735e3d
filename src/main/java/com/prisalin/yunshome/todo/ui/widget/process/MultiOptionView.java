/*
 * Shows a multi-select field whose options come from a ComponentBean and are picked in a
 * bottom-sheet dialog. selectedOptions is the shared state: selectByValue fills it from a
 * comma-separated value, the dialog's list adapter toggles entries in it, and the confirm button
 * turns it into the shown labels and the saved value. After confirming, the hide fields of the
 * chosen options are posted through EventPoster, to a table or non-table event id chosen by
 * fromTable. isValid and refresh from ComponentHolder read or clear the shown text, the saved
 * value and the list.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ComponentBean.OptionBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiOptionView extends LinearLayout implements ComponentHolder {
    private Context context;

    private View rootView;

    private TextView tvTitle;

    private TextView tvRequired;

    private TextView tvSelect;

    /**
     * A new dialog is created on each open, and the buttons dismiss whichever one was made last.
     */
    private BottomSheetDialog optionDialog;

    private ComponentBean componentBean;

    /**
     * Picked options in the order they were added. The adapter, the dialog buttons and every
     * getter read this one list, and getOptionBeanList hands out the list itself.
     */
    private List<OptionBean> selectedOptions = new ArrayList<>();

    /**
     * 是否来自于表单
     */
    private boolean fromTable;

    public MultiOptionView(Context context) {
        this(context, null);
    }

    /**
     * Stores the context for dialog and row inflation, and fromTable for choosing the event id,
     * then binds.
     */
    public MultiOptionView(ComponentBean componentBean, Context context, boolean fromTable) {
        this(context);
        this.componentBean = componentBean;
        this.context = context;
        this.fromTable = fromTable;
        bindData();
    }

    public MultiOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_multi_option, this);
        tvTitle = ViewFinder.findView(rootView, R.id.tv_title);
        tvSelect = ViewFinder.findView(rootView, R.id.tv_select);
        tvRequired = ViewFinder.findView(rootView, R.id.tv_required);
    }

    private void bindData() {
        if (componentBean != null) {
            tvTitle.setText(componentBean.getLabel());
            tvSelect.setHint(TextUtils.isEmpty(componentBean.getPlaceholder()) ? "请选择" : componentBean.getPlaceholder());
            // The default is applied first and a saved value, when present, replaces that
            // selection, because selectByValue clears the list on each call; empty values and the
            // literal null are skipped.
            if (!TextUtils.isEmpty(componentBean.getDefaultValue()) && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                selectByValue(componentBean.getDefaultValue());
                tvSelect.setText(getOptionText());
            }
            if (!TextUtils.isEmpty(componentBean.getSavedValue()) && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                selectByValue(componentBean.getSavedValue());
                tvSelect.setText(getOptionText());
            }
            // Read-only fields only report the click; editable ones open the dialog.
            rootView.setOnClickListener(v -> {
                if (!componentBean.isEditable()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                showOptionDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            tvRequired.setVisibility(componentBean.isRequired() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The selection is rebuilt from the saved value, or the shown default when none is saved, on
     * every open, and the cancel button restores the selection held before the dialog opened.
     */
    private void showOptionDialog() {
        // 重新打开弹窗选择前,先清空选项
        selectedOptions.clear();
        // 打开弹窗时,要根据保存值来展示已选项目
        if (!TextUtils.isEmpty(componentBean.getSavedValue())) {
            selectByValue(componentBean.getSavedValue());
        } else if (!TextUtils.isEmpty(tvSelect.getText()) && !TextUtils.isEmpty(componentBean.getDefaultValue())) {
            // The default is used only while some text is shown, so after refresh empties tvSelect
            // the dialog opens with nothing ticked.
            selectByValue(componentBean.getDefaultValue());
        }
        // Snapshot of the selection as the dialog opens, which cancel copies back over the user's
        // toggles.
        final List<OptionBean> confirmedOptions = new ArrayList<>(selectedOptions);
        View view = View.inflate(context, R.layout.todo_dialog_multi_option, null);
        RecyclerView rvOption = ViewFinder.findView(view, R.id.rv_option);
        View tvCancel = ViewFinder.findView(view, R.id.tv_option_cancel);
        View tvChoose = ViewFinder.findView(view, R.id.tv_option_choose);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MultiOptionView.class);
                selectedOptions.clear();
                selectedOptions.addAll(confirmedOptions);
                if (optionDialog != null) {
                    optionDialog.dismiss();
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvChoose.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MultiOptionView.class);
                //拼接可见的值
                StringBuilder displayValue = new StringBuilder();
                // 构建保存值
                StringBuilder saveValue = new StringBuilder();
                // Labels and values are joined with commas in list order, with none after the
                // last. E.g. options Red/1 and Blue/2 show Red,Blue and save 1,2, and an empty
                // list gives empty strings for both.
                for (int i = 0; i < selectedOptions.size(); i++) {
                    if (i != selectedOptions.size() - 1) {
                        displayValue.append(selectedOptions.get(i).getOptionLabel());
                        displayValue.append(",");
                        // 构建保存值
                        saveValue.append(selectedOptions.get(i).getOptionValue());
                        saveValue.append(",");
                    } else {
                        displayValue.append(selectedOptions.get(i).getOptionLabel());
                        saveValue.append(selectedOptions.get(i).getOptionValue());
                    }
                }
                tvSelect.setText(displayValue.toString());
                // 设置保存值
                componentBean.setSavedValue(saveValue.toString());
                if (optionDialog != null) {
                    optionDialog.dismiss();
                }
                // 多选联动: with no chosen option that hides a field, an empty list is posted, so
                // the fields an earlier choice hid are shown again.
                String hideField = getHideField();
                // The posted text is the joined hide fields with the leading comma that
                // getHideField adds, e.g. ,a,b.
                if (hideField != null) {
                    // 表单内发送消息
                    if (fromTable) {
                        EventPoster.post(R.id.table_refresh_component_visibility, hideField);
                    } else {
                        // 非表单内使用
                        EventPoster.post(R.id.refresh_component_visibility, hideField);
                    }
                } else {
                    EventPoster.post(fromTable ? R.id.table_refresh_component_visibility : R.id.refresh_component_visibility, "");
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The layout manager and adapter are set before show; the adapter reads the bean's options
        // and selectedOptions directly.
        rvOption.setLayoutManager(new LinearLayoutManager(context));
        optionDialog = new BottomSheetDialog(context);
        optionDialog.setContentView(view);
        // The view has a parent only after setContentView, so the behaviour and peek height can be
        // set only at this point.
        BottomSheetBehavior dialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        dialogBehavior.setPeekHeight(getPeekHeight());
        OptionAdapter optionAdapter = new OptionAdapter();
        rvOption.setAdapter(optionAdapter);
        optionDialog.show();
        // After show, the sheet container's background is made transparent, so only the inflated
        // layout's own background shows.
        optionDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    /**
     * 根据已保存的值回显 已选项目
     *
     * @param savedValue 已保存的值
     */
    private void selectByValue(String savedValue) {
        // 每次被调用都重置数据,避免数据重复累加
        selectedOptions.clear();
        // An array-style value such as ["1","3"] loses its brackets and quotes to become 1,3;
        // other text is split as it stands.
        if (savedValue.startsWith("[") && savedValue.endsWith("]")) {
            savedValue = savedValue.replace("[", "").replace("]", "").replace("\"", "");
        }
        String[] split = savedValue.split(",");
        // Options are added in the bean's option order, not the saved order, and matching is
        // exact. So a value with a space after the comma, like 1, 3, matches only 1.
        for (OptionBean option : componentBean.getOptions()) {
            if (Arrays.asList(split).contains(option.getOptionValue())) {
                selectedOptions.add(option);
            }
        }
    }

    /**
     * 获取选项中文名称
     */
    public String getOptionText() {
        //拼接可见的值
        StringBuilder displayValue = new StringBuilder();

        // Uses the same joining as the confirm button, labels only; an empty selection returns an
        // empty string.
        for (int i = 0; i < selectedOptions.size(); i++) {
            if (i != selectedOptions.size() - 1) {
                displayValue.append(selectedOptions.get(i).getOptionLabel());
                displayValue.append(",");

            } else {
                displayValue.append(selectedOptions.get(i).getOptionLabel());
            }
        }
        return TextUtils.isEmpty(displayValue.toString()) ? "" : displayValue.toString();
    }

    /**
     * 底部弹窗高度
     *
     * @return 屏幕高3分之2的高度
     */
    protected int getPeekHeight() {
        // Uses integer math: a 1920-pixel screen gives 1920 - 640 = 1280, and a 1000-pixel one
        // gives 1000 - 333 = 667.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        // 设置弹窗高度为屏幕高度的2/3
        return peekHeight - peekHeight / 3;
    }

    @Override
    public boolean isValid() {
        if (getVisibility() != VISIBLE) {
            return true;
        }
        // Only the trimmed shown labels are checked, not selectedOptions, so a selection toggled
        // in a dialog that was never confirmed does not count.
        String selectContent = tvSelect.getText().toString().trim();
        if (componentBean.isRequired() && TextUtils.isEmpty(selectContent)) {
            ToastUtils.show("请填写" + componentBean.getLabel() + "信息");
            return false;
        }
        return true;
    }

    @Override
    public void refresh() {
        if (!componentBean.isEditable()) {
            return;
        }
        // Unlike the text inputs, the default is not put back; the next dialog also ignores it,
        // because tvSelect is now empty.
        tvSelect.setText("");
        // 重置保存值
        componentBean.setSavedValue("");
        //重置已选择的选项
        selectedOptions.clear();
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    public String getMultiOption() {
        // Returns the shown labels, trimmed; getMultiOptionParam gives the option values instead.
        return TextUtils.isEmpty(tvSelect.getText()) ? "" : tvSelect.getText().toString().trim();
    }

    public String getMultiOptionParam() {
        // Joins option values with commas, e.g. 1,2, reading the current selectedOptions rather
        // than the saved value.
        if (CollectionUtils.isNotEmpty(selectedOptions)) {
            StringBuilder value = new StringBuilder();

            for (int i = 0; i < selectedOptions.size(); i++) {
                value.append(selectedOptions.get(i).getOptionValue());
                if (i != selectedOptions.size() - 1) {
                    value.append(",");
                }
            }
            return value.toString();
        }
        return "";
    }

    public List<OptionBean> getOptionBeanList() {
        return selectedOptions;
    }

    /**
     * 获取隐藏选项
     */
    public String getHideField() {
        // Returns null when nothing is selected or no chosen option has a hide field. Otherwise
        // each hide field is preceded by a comma, so fields a and b give ,a,b.
        if (CollectionUtils.isEmpty(selectedOptions)) {
            return null;
        }
        StringBuffer hideField = null;
        for (OptionBean optionBean : selectedOptions) {
            if (optionBean.getHideField() != null) {
                if (hideField == null) {
                    hideField = new StringBuffer();
                }
                hideField.append(",");
                hideField.append(optionBean.getHideField());
            }
        }

        return hideField != null ? hideField.toString() : null;
    }

    /**
     * Binds rows straight from componentBean.getOptions() by position, taking the ticks from
     * selectedOptions.
     */
    class OptionAdapter extends RecyclerView.Adapter<MultiOptionView.OptionAdapter.OptionViewHolder> {
        @NonNull
        @Override
        public MultiOptionView.OptionAdapter.OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.todo_item_multi_option, parent, false);
            return new MultiOptionView.OptionAdapter.OptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MultiOptionView.OptionAdapter.OptionViewHolder holder, int position) {
            OptionBean optionBean = componentBean.getOptions().get(position);
            holder.tvName.setText(optionBean.getOptionLabel());
            // The divider is hidden only on the last row. Both branches set it because recycled
            // holders keep their old visibility.
            if (position == componentBean.getOptions().size() - 1) {
                holder.divider.setVisibility(GONE);
            } else {
                holder.divider.setVisibility(VISIBLE);
            }
            // Membership uses contains, so it follows OptionBean's equals.
            if (selectedOptions.contains(optionBean)) {
                holder.selectIcon.setVisibility(VISIBLE);
            } else {
                holder.selectIcon.setVisibility(GONE);
            }
            // A tap flips the tick on the holder directly, without notifying the adapter, and adds
            // a new pick at the end of the list, which is the order the confirm button joins them
            // in.
            holder.itemView.setOnClickListener(v -> {
                if (selectedOptions.contains(optionBean)) {
                    holder.selectIcon.setVisibility(View.GONE);
                    selectedOptions.remove(optionBean);
                } else {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                    selectedOptions.add(optionBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            // Gives zero rows when the bean has no options.
            return CollectionUtils.isEmpty(componentBean.getOptions()) ? 0 : componentBean.getOptions().size();
        }

        class OptionViewHolder extends RecyclerView.ViewHolder {

            TextView tvName;

            View divider;

            ImageView selectIcon;

            public OptionViewHolder(@NonNull View itemView) {
                super(itemView);
                tvName = ViewFinder.findView(itemView, R.id.tv_option_name);
                divider = ViewFinder.findView(itemView, R.id.v_line);
                selectIcon = ViewFinder.findView(itemView, R.id.iv_option_select);
            }
        }
    }
}
