/*
 * Holds the form for a reward or penalty application. The type is picked from the two entries in
 * typeOptions, and the amount field is kept to a decimal format by amountWatcher as the user
 * types. Cause, suggestion, rule and regulation are entered as text. initData creates the
 * presenter, asks it for the current date and the process description, and takes employee info
 * from stored preferences or asks the presenter to load it. checkInfo rejects a form with missing
 * required fields. submitAffair builds a RequestApplyRewardsPunishments from the inputs, the
 * employee info, selectedDate and the attached files and gives it to the presenter, which reports
 * back through submitSuccess or submitFailed.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.RequestApplyRewardsPunishments;
import com.prisalin.yunshome.todo.presenter.RewardsPunishmentApplyPresenter;
import com.prisalin.yunshome.todo.view.ApplyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity is the presenter's ApplyView, and it is also the click listener for the back button
 * and the type row.
 */
public class ApplyRewardsPunishmentsActivity extends BaseApplyActivity<RewardsPunishmentApplyPresenter> implements View.OnClickListener, ApplyView {
    private final static String TAG = ApplyRewardsPunishmentsActivity.class.getSimpleName();

    private TextView punishmentTypeText;
    private InputItemView causeInputView;
    private InputItemView suggestionInputView;
    private InputItemView lawInputView;
    private EditText amountEdit;
    private EditText ruleEdit;

    private CommonTitleBar titleBar;
    private OptionsPickerView typePicker;

    /**
     * The order of this list matters. The picker shows it in this order, the select listener
     * indexes it by options1, and submitAffair maps the entry at index 0 to jcfs "1" and any other
     * text to "2".
     */
    private List<String> typeOptions = new ArrayList<>(Arrays.asList("奖励", "负奖励"));

    /**
     * No extras are put on the intent; all data is loaded in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyRewardsPunishmentsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_rewards_punishments;
    }

    @Override
    public void initApplyView() {
        punishmentTypeText = ViewFinder.find(this, R.id.tv_rp_type);
        causeInputView = ViewFinder.find(this, R.id.thing_input_view);
        suggestionInputView = ViewFinder.find(this, R.id.suggestion_input_view);
        lawInputView = ViewFinder.find(this, R.id.law_input_view);
        amountEdit = ViewFinder.find(this, R.id.et_rp_price);
        ruleEdit = ViewFinder.find(this, R.id.et_rule);

        // The watcher is attached once here, so every edit to the amount, including the watcher's
        // own setText calls, goes through onTextChanged.
        amountEdit.addTextChangedListener(amountWatcher);

        titleBar = ViewFinder.find(this, R.id.ctb_apply_rewards_punishments);
        // Back taps reach onClick, which finishes the activity when the clicked view has the id
        // fl_common_title_back.
        titleBar.setOnBackClickListener(this);

        ViewFinder.find(this, R.id.rl_select_rp_type).setOnClickListener(this);
    }

    /**
     * 显示奖惩类型选择器
     */
    private void showTypePicker() {

        // A new picker is built on every tap and replaces the previous one in typePicker. The
        // chosen text is written into punishmentTypeText, which checkInfo and submitAffair later
        // read back as plain text.
        typePicker = new OptionsPickerBuilder(ApplyRewardsPunishmentsActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                punishmentTypeText.setText(typeOptions.get(options1));
            }
        })
                .setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The confirm button calls returnData, which delivers the current
                        // selection to onOptionsSelect, and then closes the picker. typePicker is
                        // read when the button is clicked, after build() has assigned it.
                        ViewFinder.findIn(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typePicker.returnData();
                                typePicker.dismiss();
                            }
                        });

                    }
                })
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2f)
                .setItemVisibleCount(7)
                .setOutSideCancelable(true)
                .build();
        // The picker gets a single list, so it has one column and only options1 carries a
        // selection.
        typePicker.setPicker(typeOptions);
        Dialog mDialog = typePicker.getDialog();
        // The window animation, bottom gravity and 0.3 dim are applied only when getDialog returns
        // a dialog; otherwise the picker shows with the builder's settings alone.
        if (null != mDialog) {
            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        typePicker.show();
    }

    @Override
    public void initData() {
        presenter = new RewardsPunishmentApplyPresenter(ApplyRewardsPunishmentsActivity.this);
        presenter.loadCurrentDate();
        // The process description is loaded for this fixed process key.
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.jiangcheng.jiangcheng");

        // Stored employee info is used right away when it exists. Otherwise loading is left to the
        // presenter, and mEmpInfoBean stays null until that result arrives.
        mEmpInfoBean = PrefUtils.getEmpInfo();
        if (null != mEmpInfoBean) {
            setEmpInfo(mEmpInfoBean);
        } else {
            String empId = PrefUtils.getEmpId();
            presenter.loadEmpInfo(empId);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before anything else runs, so the picker cannot be opened
        // twice by one quick double tap.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        // The base class sees each click first; only the two ids below are handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.rl_select_rp_type) {
            showTypePicker();
        }
    }

    @Override
    public boolean checkInfo() {
        // Checks run in the order type, amount, cause, regulation. Only the first failure is
        // shown, so an empty amount together with an empty cause reports just the amount. The
        // suggestion and the rule field are optional.
        if (TextUtils.isEmpty(punishmentTypeText.getText().toString())) {
            ToastUtils.show("请选择奖惩类型");
            return false;
        }
        if (TextUtils.isEmpty(amountEdit.getText().toString())) {
            ToastUtils.show("请填写奖惩金额");
            return false;
        }
        if (TextUtils.isEmpty(causeInputView.getContent())) {
            ToastUtils.show("请填写事由经过");
            return false;
        }
        if (TextUtils.isEmpty(lawInputView.getContent())) {
            ToastUtils.show("请填写规定办理");
            return false;
        }
        return true;
    }

    @Override
    public void resetAll() {
        // Clearing the type text means checkInfo fails again until a new type is picked.
        punishmentTypeText.setText("");
        amountEdit.setText("");
        causeInputView.setContent("");
        suggestionInputView.setContent("");
        lawInputView.setContent("");
        ruleEdit.setText("");
    }

    @Override
    public void submitSuccess() {
        // The loading indicator is hidden before the toast. On success the screen closes, while on
        // failure it stays open so the user can try again.
        hideLoading();
        ToastUtils.show("奖惩申请提交成功");
        finish();
    }


    @Override
    public void submitFailed(String msg) {
        hideLoading();
        // An empty or null message falls back to the fixed failure text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("奖惩申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
    }


    @Override
    public void submitAffair() {
        RequestApplyRewardsPunishments requestBean = new RequestApplyRewardsPunishments();

        Oaapplyinfobean oaapplyinfobean = new Oaapplyinfobean();
        // RELATIONID is the current time in milliseconds as a decimal string, a 13-digit count.
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        requestBean.setOaapplyinfo(oaapplyinfobean);

        RequestApplyRewardsPunishments.Ydhrjiangchengbean ydhrjiangchengbean = new RequestApplyRewardsPunishments.Ydhrjiangchengbean();
        // Handler, organisation and position fields come from mEmpInfoBean, so it must be non-null
        // here. The applicant id and name come from PrefUtils instead.
        ydhrjiangchengbean.setHandlerid(mEmpInfoBean.getUserid());
        ydhrjiangchengbean.setHandlername(mEmpInfoBean.getEmpname());
        ydhrjiangchengbean.setApplyuserid(PrefUtils.getEmpId());
        ydhrjiangchengbean.setApplyusername(PrefUtils.getEmpName());
        ydhrjiangchengbean.setApplyoid(mEmpInfoBean.getOrgid());
        ydhrjiangchengbean.setApplyoname(mEmpInfoBean.getOrgname());
        ydhrjiangchengbean.setApplypname(mEmpInfoBean.getPosiname());
        ydhrjiangchengbean.setApplypid(mEmpInfoBean.getPosition());
        // selectedDate is held by the base class and formatted by DateUtils.formatDate.
        ydhrjiangchengbean.setApplicantdate(DateUtils.formatDate(selectedDate));
        ydhrjiangchengbean.setSyjg(causeInputView.getContent());
        ydhrjiangchengbean.setJcjy(suggestionInputView.getContent());
        ydhrjiangchengbean.setMoney(amountEdit.getText().toString().trim());
        ydhrjiangchengbean.setJcglzd(ruleEdit.getText().toString().trim());
        ydhrjiangchengbean.setDjtzd(lawInputView.getContent());
        ydhrjiangchengbean.setApplyorgtype(mEmpInfoBean.getCompanyname());

        // Only text equal to typeOptions.get(0) gives "1". Any other text gives "2", including the
        // second option and an empty string.
        String typeStr = punishmentTypeText.getText().toString().trim();
        String typeIndex = "";
        if (typeOptions.get(0).equals(typeStr)) {
            typeIndex = "1";
        } else {
            typeIndex = "2";
        }

        ydhrjiangchengbean.setJcfs(typeIndex);
        requestBean.setYdhrjiangcheng(ydhrjiangchengbean);

        // The attachments collected by the base class are sent with the same request.
        requestBean.setFiles(getFiles());
        presenter.submit(requestBean);
    }

    TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // More than two digits after the point are cut off. For "12.345", the point is at
            // index 2 and 6 - 1 - 2 = 3 > 2, so the text becomes substring 0..5, which is "12.34",
            // and the cursor moves to the end.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    amountEdit.setText(s);
                    amountEdit.setSelection(s.length());
                }
            }
            // A field holding only a point becomes "0." with the cursor after the point.
            // substring(0) returns the whole trimmed text, so this matches only a lone ".".
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                amountEdit.setText(s);
                amountEdit.setSelection(2);
            }

            // A leading zero not followed by a point is cut back to "0". "05" becomes "0" with the
            // cursor at 1, while "0.5" passes. Each setText above fires this method again with the
            // new text, so the rules apply once more to the result.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    amountEdit.setText(s.subSequence(0, 1));
                    amountEdit.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Extra employee info is not used by this form.
     */
    @Override
    public void setEmpExtraInfo(EmpInfoBean bean) {

    }
}
