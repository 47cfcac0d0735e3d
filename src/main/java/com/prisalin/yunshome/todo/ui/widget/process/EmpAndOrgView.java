/*
 * Shows a form field for picking people or departments, filled from a ComponentBean, that opens
 * SelectOAEmpAndOrgActivity when tapped. Each bean constructor inflates the layout first and then
 * runs bindData. The activity form stores a request code and starts the picker for a result; the
 * context form starts it without one. The chosen text lives in tvSelect and selectString, while
 * eopsBeanList, set from outside through setEopsBeanList, is handed to the picker on the next tap.
 * isValid and refresh come from ComponentHolder and read or clear that same state.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;
import com.prisalin.yunshome.todo.ui.activity.SelectOAEmpAndOrgActivity;

import java.util.List;

public class EmpAndOrgView extends LinearLayout implements ComponentHolder {
    private View rootView;

    private TextView tvTitle;

    private TextView tvRequired;

    private TextView tvSelect;

    private ComponentBean componentBean;

    private FragmentActivity activity;

    private Context context;

    /**
     * Request code for the picker. It stays 0 unless the activity constructor set it, and 0 is
     * what sends a tap down the context path.
     */
    private int identityHashCode;

    /**
     * Text of the current choice; getSelectString turns null or empty into an empty string.
     */
    private String selectString;

    /**
     * Last list given through setEopsBeanList, handed to the picker on each tap; it is null at
     * first and after refresh.
     */
    private List<SearchEmpResultBean.EopsBean> eopsBeanList;

    public EmpAndOrgView(Context context) {
        this(context, null);
    }

    /**
     * Stores the activity and a request code, so taps go through startActivityForResult; context
     * stays null on this path.
     */
    public EmpAndOrgView(FragmentActivity activity, int identityHashCode, ComponentBean componentBean) {
        this(activity);
        this.componentBean = componentBean;
        this.activity = activity;
        this.identityHashCode = identityHashCode;
        bindData();
    }

    /**
     * Stores only the context, leaving identityHashCode at 0 and activity null, so taps go through
     * SelectOAEmpAndOrgActivity.start.
     */
    public EmpAndOrgView(ComponentBean componentBean, Context context) {
        this(context);
        this.componentBean = componentBean;
        this.context = context;
        bindData();
    }

    /**
     * Inflates the layout into this view and looks up the three text views; the bean constructors
     * call bindData only after this has run, because bindData writes to these views.
     */
    public EmpAndOrgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_emp_and_org, this);
        tvTitle = ViewFinder.findView(rootView, R.id.tv_title);
        tvSelect = ViewFinder.findView(rootView, R.id.tv_select);
        tvRequired = ViewFinder.findView(rootView, R.id.tv_required);
    }

    /**
     * Does nothing when componentBean is null, leaving the view blank and without a click handler.
     */
    private void bindData() {
        if (componentBean != null) {
            tvTitle.setText(componentBean.getLabel());
            tvSelect.setHint(TextUtils.isEmpty(componentBean.getPlaceholder()) ? "请选择" : componentBean.getPlaceholder());
            // A saved value replaces the default, and each is skipped when empty or the literal
            // text null in any case; e.g. default A with saved B shows B, while default A with
            // saved null shows A.
            String selectContent = null;
            if (!TextUtils.isEmpty(componentBean.getDefaultValue()) && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                selectContent = componentBean.getDefaultValue();

            }
            if (!TextUtils.isEmpty(componentBean.getSavedValue()) && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                selectContent = componentBean.getSavedValue();
            }
            if (!TextUtils.isEmpty(selectContent)) {
                tvSelect.setText(selectContent);
                setSelectString(selectContent);
            }
            rootView.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, EmpAndOrgView.class);
                    // A read-only field still closes the click trace and reports the click before
                    // returning, as every exit of this handler does.
                    if (!componentBean.isEditable()) {
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // 判断是人员类型还是部门类型
                    if (identityHashCode != 0) {
                        // A deptInput model type sends mode 1 and any other type 0; a multiple
                        // field sends Integer.MAX_VALUE as the limit and a single one sends 1. The
                        // request code is the value getIdentityHashCode returns.
                        activity.startActivityForResult(SelectOAEmpAndOrgActivity.getIntent(activity,
                                "deptInput".equals(componentBean.getModelType()) ? 1 : 0, eopsBeanList, componentBean.isMultiple() ? Integer.MAX_VALUE : 1), identityHashCode);
                    } else {
                        // Without a request code the picker is started from the stored context and
                        // is given the field's VModel instead.
                        SelectOAEmpAndOrgActivity.start(context, componentBean.getVModel(),
                                "deptInput".equals(componentBean.getModelType()) ? 1 : 0, eopsBeanList, componentBean.isMultiple() ? Integer.MAX_VALUE : 1);
                    }
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvRequired.setVisibility(componentBean.isRequired() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isValid() {
        // Any visibility other than VISIBLE counts as valid, so a hidden required field never
        // blocks the form.
        if (getVisibility() != VISIBLE) {
            return true;
        }
        // Only the trimmed shown text is checked, not selectString or the saved value; a required
        // field showing only spaces fails and shows a toast.
        String selectContent = tvSelect.getText().toString().trim();
        if (componentBean.isRequired() && TextUtils.isEmpty(selectContent)) {
            ToastUtils.show("请选择" + componentBean.getLabel());
            return false;
        }
        return true;
    }

    @Override
    public void refresh() {
        // Read-only fields keep what they show. Unlike InputView, no default value is put back
        // here.
        if (!componentBean.isEditable()) {
            return;
        }
        // Clears the shown text, the saved value, selectString and eopsBeanList together, so none
        // of them can bring the old choice back.
        tvSelect.setText("");
        // 重置保存值
        componentBean.setSavedValue("");
        //重置已选择的人员/部门数据
        selectString = null;
        eopsBeanList = null;
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    /**
     * Returns the shown text trimmed, whereas getSelectString returns the stored text untrimmed.
     */
    public String getMultiOption() {
        return tvSelect.getText().toString().trim();
    }

    public int getIdentityHashCode() {
        return identityHashCode;
    }

    public String getSelectString() {
        return TextUtils.isEmpty(selectString) ? "" : selectString;
    }

    /**
     * Keeps the field and the shown text in step; passing null shows an empty field and makes
     * getSelectString return an empty string.
     */
    public void setSelectString(String selectString) {
        this.selectString = selectString;
        tvSelect.setText(selectString);
    }

    public void setEopsBeanList(List<SearchEmpResultBean.EopsBean> eopsBeanList) {
        this.eopsBeanList = eopsBeanList;
    }
}
