/*
 * Runs the resignation application form: it collects two dates, reasons picked from a dictionary,
 * free-text fields, a proof-and-email choice, a handover person and a list of asset rows, then
 * checks them and builds one request for the presenter. initData creates the presenter and asks it
 * for the date, process description, employee info and two dictionaries, and the results come back
 * through ApplyView callbacks such as getTypeGroupSuccess, which fill descList and
 * statusTypeGroup. Picks made on other screens (asset, asset owner, handover person) arrive as
 * EventBus MessageEvents in onEvent and are told apart by a view id. Asset rows are children of
 * propertyLayout after a header child at index 0, and each row keeps its values in view tags that
 * hasIncompletePropertyInfo and submitAffair read back. submitAffair reads several of these values
 * without null checks and relies on the conditions that checkInfo enforces.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.adapter.OptionAdapter;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.InputItemView;
import com.prisalin.yunshome.common.ui.widgets.SelectItemView;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDateBean;
import com.prisalin.yunshome.todo.bean.ExternalInfoBean;
import com.prisalin.yunshome.todo.bean.Oaapplyinfobean;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.bean.PropertyItemBean;
import com.prisalin.yunshome.todo.bean.RequestApplyResignationBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.SelectTypeGroup;
import com.prisalin.yunshome.todo.bean.TripCostBean;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.presenter.ResignationApplyPresenter;
import com.prisalin.yunshome.todo.ui.assemble.ReasonSelectDialog;
import com.prisalin.yunshome.todo.ui.assemble.ReasonShowView;
import com.prisalin.yunshome.todo.util.LengthLimitWatcher;
import com.prisalin.yunshome.todo.view.ApplyView;
import com.prisalin.yunshome.todo.view.ProcessViewHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离职申请
 */
@Instrumented
public class ApplyResignationActivity extends BaseApplyActivity<ResignationApplyPresenter>
        implements View.OnClickListener, ApplyView {
    /**
     * Their displayed text is what checkInfo tests and what submitAffair sends; the reason entry
     * itself only opens the dialog.
     */
    private SelectItemView validateDateView, resignationDateView, reasonView;
    /**
     * Holds one ReasonShowView per selected reason and is rebuilt each time the reason dialog
     * closes; its child count is the reason check in checkInfo.
     */
    private FlexboxLayout reasonFlexLayout;
    /**
     * Child 0 is a header that resetAll keeps; each later child is an asset row added by
     * addPropertyItem, with its values stored as view tags keyed by ids such as R.id.name_right.
     */
    private LinearLayout propertyLayout;
    //用于弹出选择员工界面的定位
    private View selectedPropertyView;
    private TextView addPropertyText;
    private CommonTitleBar titleBar;
    /**
     * Reason dictionary entries whose selected flag (1 means chosen) is shared state: the dismiss
     * listener and submitAffair read it, and resetAll clears it. It stays null until
     * getTypeGroupSuccess runs, and showReasonDialog does nothing while it is null.
     */
    private List<TypeGroupDesc.Desc> descList;
    private InputItemView reasonInputView, suggestionInputView;
    private SelectItemView ifSendProofView;
    private SelectItemView handoverPersonView;
    private InputItemView emailView;
    /**
     * Assigned as the picker is built so that the confirm button inside its custom layout can
     * reach it.
     */
    private OptionsPickerView optionsPicker;
    //员工选择框,用于接收员工选择的回调
    private TextView selectedManView;
    /**
     * Set by the select_handover_person event and cleared again if it is the applicant;
     * submitAffair reads its id and name.
     */
    private SearchEmpResultBean.EopsBean handoverPerson;
    //资产状态,用于状态选择框
    private SelectTypeGroup statusTypeGroup;
    /**
     * Options of the proof dialog; index 0 is also the default set in initApplyView and resetAll,
     * and it equals the literal that checkInfo and submitAffair compare against.
     */
    private final String[] yesNoOptions = {"是", "否"};

    /**
     * Starts the screen with no extras and no request code; the screen loads all its own data in
     * initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyResignationActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_apply_resignation;
    }

    /**
     * Binds the views and routes all their clicks to onClick. The proof field starts at "是" (yes),
     * so the email check in checkInfo applies unless the user changes it.
     */
    @Override
    public void initApplyView() {
        validateDateView = ViewFinder.find(this, R.id.validate_date);
        resignationDateView = ViewFinder.find(this, R.id.resignation_date);
        reasonView = ViewFinder.find(this, R.id.reason);
        reasonFlexLayout = ViewFinder.find(this, R.id.flex_box_layout);
        propertyLayout = ViewFinder.find(this, R.id.property_layout);
        addPropertyText = ViewFinder.find(this, R.id.add_property);
        titleBar = ViewFinder.find(this, R.id.ctb_apply_resignation);
        reasonInputView = ViewFinder.find(this, R.id.reason_input_view);
        suggestionInputView = ViewFinder.find(this, R.id.suggestion_input_view);
        ifSendProofView = ViewFinder.find(this, R.id.siv_if_send_proof);
        ifSendProofView.setText("是");
        handoverPersonView = ViewFinder.find(this, R.id.siv_handover_person);
        emailView = ViewFinder.find(this, R.id.iiv_email);
        titleBar.setOnBackClickListener(this);
        validateDateView.setOnClickListener(this);
        resignationDateView.setOnClickListener(this);
        reasonView.setOnClickListener(this);
        addPropertyText.setOnClickListener(this);
        ifSendProofView.setOnClickListener(this);
        handoverPersonView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The requests are issued in this order, but their results come back through the ApplyView
        // callbacks, not as return values.
        presenter = new ResignationApplyPresenter(this);
        presenter.loadCurrentDate();
        presenter.loadProcessDesc("com.yd.soa.bpspersonel.lizhi_version_two.lizhi");
        // Cached employee info is used directly and is requested by id only when absent.
        // addPropertyItem and submitAffair read mEmpInfoBean without a null check.
        mEmpInfoBean = PrefUtils.getEmpInfo();
        if (mEmpInfoBean != null) {
            setEmpInfo(mEmpInfoBean);
        } else {
            presenter.loadEmpInfo(PrefUtils.getEmpId());
        }
        // Both dictionary codes go in one comma-separated call; getTypeGroupSuccess looks up the
        // same two keys in the result map.
        presenter.loadDictTypes("YD_HR_LIZHI,YD_LZJS_HR_ZICHANSTATUS");
        // Pairs with the unregister call in onDestroy; without this registration the picker
        // screens' results never reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because every branch updates views. The type field carries a view id
     * that selects the branch, and data is cast to the type that branch expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Owner pick for an asset row; this depends on selectedManView and selectedPropertyView
        // having been set by that row's click handler before SelectEmpActivity was started.
        if (messageEvent.type == R.id.change_man) {
            SearchEmpResultBean.EopsBean mEopEmp = (SearchEmpResultBean.EopsBean) messageEvent.data;
            selectedManView.setText(mEopEmp.getEmpName());
            selectedPropertyView.setTag(R.id.man_right, mEopEmp.getEmpId());
            selectedPropertyView.setTag(R.id.man_left, mEopEmp.getEmpName());
        } else if (messageEvent.type == R.id.select_property) {
            PropertyItemBean propertyItemBean = (PropertyItemBean) messageEvent.data;
            addPropertyItem(propertyItemBean);
        } else if (messageEvent.type == R.id.select_handover_person) {
            handoverPerson = (SearchEmpResultBean.EopsBean) messageEvent.data;
            // The applicant cannot hand work over to themselves. When the emp ids match, both
            // handoverPerson and the field are cleared, so the empty check in checkInfo fails
            // until someone else is picked.
            if (PrefUtils.getEmpId().equals(handoverPerson.getEmpId())) {
                ToastUtils.show("工作交接人不能选择自己");
                handoverPerson = null;
                handoverPersonView.setText("");
                return;
            }
            handoverPersonView.setText(handoverPerson.getEmpName());
        }
    }



    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Tracking enter/end calls bracket each handler; every exit, including the fast-click
        // early return, makes the end call and the track call.
        MethodInfo.onClickEventEnter(v, ApplyResignationActivity.class);
        // Repeated taps that the filter flags are dropped before any action.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The base class handles its own views first; the ids below belong only to this screen.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            ApplyResignationActivity.this.finish();
        } else if (id == R.id.validate_date) {
            showDatePicker(id);

        } else if (id == R.id.resignation_date) {
            showDatePicker(id);

        } else if (id == R.id.reason) {
            showReasonDialog();

        } else if (id == R.id.add_property) {
            // The numbers passed to the start methods go through unchanged; the results this class
            // handles arrive as MessageEvents in onEvent.
            SelectPropertyActivity.start(ApplyResignationActivity.this, 0);

        } else if (id == R.id.siv_if_send_proof) {
            showSendProofDialog();

        } else if (id == R.id.siv_handover_person) {
            SelectEmpActivity.start(ApplyResignationActivity.this, 12);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows a bottom sheet listing yesNoOptions. Tapping an item writes its text to
     * ifSendProofView and closes the sheet; cancel closes it with no change.
     */
    private void showSendProofDialog() {
        hideKeyboard();
        View dialogView = View.inflate(ApplyResignationActivity.this, R.layout.common_dialog_option, null);
        RecyclerView rvAttendanceType;

        rvAttendanceType = ViewFinder.findIn(dialogView, R.id.rv_option);
        rvAttendanceType.setLayoutManager(new LinearLayoutManager(this));
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.BottomDialog).setView(dialogView).create();

        ViewFinder.findIn(dialogView, R.id.tv_option_cancel).setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


        OptionAdapter adapter = new OptionAdapter(this, yesNoOptions, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes yesNoOptions directly, so 0 gives "是" and 1 gives "否".
                ifSendProofView.setText(yesNoOptions[position]);
                dialog.dismiss();
            }
        });
        rvAttendanceType.setAdapter(adapter);
        // Gravity, padding and width are set on the window after show(), which places the sheet at
        // the bottom at full screen width with no decor padding.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }

    /**
     * Builds one asset row and appends it to propertyLayout. The row's tags are name_right for the
     * name, name_left for the asset id, type_right for the unit text, man_right and man_left for
     * the owner id and name, and later statue_right for the status index.
     * hasIncompletePropertyInfo and submitAffair read these back by the same ids.
     */
    private void addPropertyItem(PropertyItemBean propertyItemBean) {
        View childView = View.inflate(ApplyResignationActivity.this, R.layout.layout_resignation_property_item, null);
        //extraText显示 收起/展开的文字
        TextView extraText = childView.findViewById(R.id.extra_text);
        //extraLayout 是收起/展开的子布局
        ConstraintLayout extraLayout = childView.findViewById(R.id.extra_layout);
        ImageView deleteProperty = childView.findViewById(R.id.delete_property);
        TextView statueRight = childView.findViewById(R.id.statue_right);
        TextView manRight = childView.findViewById(R.id.man_right);
        TextView nameRight = childView.findViewById(R.id.name_right);
        TextView typeRight = childView.findViewById(R.id.type_right);
        EditText numRight = childView.findViewById(R.id.num_right);
        EditText codeRight = childView.findViewById(R.id.code_right);
        EditText remarkEdit = childView.findViewById(R.id.remark_edit);
        TextView remarkNum = childView.findViewById(R.id.remark_num);
        remarkEdit.addTextChangedListener(new LengthLimitWatcher(remarkNum));
        nameRight.setText(propertyItemBean.getZcmingcheng());
        typeRight.setText(propertyItemBean.getZcunittext());

        // The submitted values come from these tags, not from the TextViews, so the "--" display
        // text set below never reaches the request.
        childView.setTag(R.id.name_right, propertyItemBean.getZcmingcheng());
        childView.setTag(R.id.name_left, propertyItemBean.getZcid());
        childView.setTag(R.id.type_right, propertyItemBean.getZcunittext());

        //zcunittext为空时，数量和编号不可编辑，归属人为申请人本人
        if (TextUtils.isEmpty(propertyItemBean.getZcunittext())) {
            numRight.setText("0");
            codeRight.setText("0");
            numRight.setEnabled(false);
            codeRight.setEnabled(false);
            typeRight.setText("--");

            //这里设置的是归属人与  归属人姓名
            childView.setTag(R.id.man_right, mEmpInfoBean.getUserid());
            childView.setTag(R.id.man_left, mEmpInfoBean.getEmpname());
            manRight.setText(mEmpInfoBean.getEmpname());

        } else {
            // For other assets the owner is chosen on another screen; the two fields record which
            // row and label the change_man event must update.
            manRight.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ApplyResignationActivity.class);
                    selectedManView = manRight;
                    selectedPropertyView = childView;
                    SelectEmpActivity.start(ApplyResignationActivity.this, 8);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // The status picker stores the chosen index on this row as the statue_right tag.
        statueRight.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyResignationActivity.class);
                showStatusPicker(childView, statueRight);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        extraText.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyResignationActivity.class);
                // Toggles the extra section, swapping the label between 展开 and 收起 and the arrow
                // icon to match.
                if (extraLayout.getVisibility() == View.VISIBLE) {
                    extraLayout.setVisibility(View.GONE);
                    extraText.setText("展开");
                    Drawable drawableRight = getResources().getDrawable(R.drawable.property_down_image);
                    extraText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

                } else {
                    extraText.setText("收起");
                    extraLayout.setVisibility(View.VISIBLE);
                    Drawable drawableRight = getResources().getDrawable(R.drawable.property_up_image);
                    extraText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        deleteProperty.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyResignationActivity.class);
                // Removing the view drops the row and all its tags, since nothing else keeps track
                // of rows.
                propertyLayout.removeView(childView);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        propertyLayout.addView(childView);
    }

    /**
     * Shows a wheel of status names, and the chosen index options1 becomes both the label text and
     * the row's statue_right tag. Returns silently when no status dictionary has been loaded.
     */
    private void showStatusPicker(View parentView, TextView textView) {
        hideKeyboard();
        if (statusTypeGroup == null || statusTypeGroup.getStringList().isEmpty()) {
            return;
        }
        (optionsPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                textView.setText(statusTypeGroup.getStringList().get(options1));
                parentView.setTag(R.id.statue_right, options1);
            }
        })
                .setLayoutRes(R.layout.todo_layout_affair_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ViewFinder.findIn(v, R.id.tv_affair_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, ApplyResignationActivity.class);
                                // returnData delivers the current wheel position to the
                                // OnOptionsSelectListener above; without it the confirm button
                                // would only close the picker.
                                optionsPicker.dismiss();
                                optionsPicker.returnData();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });

                    }
                })
                .isDialog(false)
                .setDividerColor(getResources().getColor(R.color.colorTransparent))
                .setLineSpacingMultiplier(2)
                .setItemVisibleCount(7)//设置条目的个数
                .setOutSideCancelable(true)
                .build()).setPicker(statusTypeGroup.getStringList());
        // The window tweaks apply only when the picker exposes a dialog with a window; the null
        // checks skip them otherwise.
        Dialog mDialog = optionsPicker.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        optionsPicker.show();

    }

    /**
     * Opens the multi-select dialog over descList. Nothing happens before the dictionary has
     * loaded, or when building the dialog throws CloneNotSupportedException.
     */
    private void showReasonDialog() {
        if (descList == null) {
            return;
        }
        ReasonSelectDialog reasonSelectDialog = null;
        try {
            reasonSelectDialog = new ReasonSelectDialog(ApplyResignationActivity.this, descList);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (reasonSelectDialog == null) {
            return;
        }
        // The dialog cannot be cancelled by a back press or an outside touch, so it closes only
        // through its own controls, and the dismiss listener below runs on each close.
        reasonSelectDialog.setCanceledOnTouchOutside(false);
        reasonSelectDialog.setCancelable(false);
        reasonSelectDialog.show();
        // On dismiss the chip row is rebuilt from scratch from the entries whose selected flag is
        // 1, so the chips always mirror descList.
        reasonSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reasonFlexLayout.removeAllViews();
                for (TypeGroupDesc.Desc desc : descList) {
                    if (desc.getSelected() == 1) {
                        ReasonShowView reasonShowView = new ReasonShowView(ApplyResignationActivity.this, desc.getDICTNAME());
                        reasonFlexLayout.addView(reasonShowView);
                    }
                }
            }
        });
    }

    /**
     * Both date fields open at the server-supplied selectedDate, not the device clock.
     */
    private void showDatePicker(int id) {
        // selectedDate is used as a millisecond time to set the picker's starting day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(selectedDate));
        DatePickerUtil.showTimeDialog(ApplyResignationActivity.this, null, null, calendar, false, 0,
                date -> {
                    // Only the part before the first space of the formatted date is kept: if
                    // formatDate gives "<day> <time>", the field shows "<day>". id selects which
                    // of the two fields receives it.
                    String[] time = DateUtils.formatDate(date).split(" ");
                    if (id == R.id.validate_date) {
                        validateDateView.setText(time[0]);
                    } else if (id == R.id.resignation_date) {
                        resignationDateView.setText(time[0]);
                    }
                });
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Closes the loading view before finishing, so the screen does not finish with it still
     * showing.
     */
    @Override
    public void submitSuccess() {
        hideLoading();
        ToastUtils.show("离职申请提交成功");
        ApplyResignationActivity.this.finish();
    }

    /**
     * Shows the server message when there is one, and the generic failure text otherwise.
     */
    @Override
    public void submitFailed(String msg) {
        hideLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("离职申请提交失败");
        } else {
            ToastUtils.show(msg);
        }
    }

    /**
     * Returns the form to its starting state: reason flags are set back to 0 along with the chips,
     * the proof choice goes back to "是", and every asset row is removed while header child 0
     * stays. handoverPerson itself is not cleared, but its empty field makes checkInfo fail until
     * a new pick.
     */
    @Override
    public void resetAll() {
        validateDateView.setText("");
        resignationDateView.setText("");
        reasonFlexLayout.removeAllViews();
        for (TypeGroupDesc.Desc desc : descList) {
            desc.setSelected(0);
        }
        reasonInputView.setContent("");
        suggestionInputView.setContent("");
        int count = propertyLayout.getChildCount();
        // With the header plus 3 rows, count is 4 and removeViews(1, 3) removes the children at
        // indexes 1 to 3.
        propertyLayout.removeViews(1, count - 1);
        ifSendProofView.setText("是");
        emailView.setContent("");
        handoverPersonView.setText("");
    }

    /**
     * The checks run in order, and the first one that fails shows its toast and returns false, so
     * the user sees one message at a time.
     */
    @Override
    public boolean checkInfo() {
        if (TextUtils.isEmpty(validateDateView.getText())) {
            ToastUtils.show("请选择转正日期");
            return false;
        }
        if (TextUtils.isEmpty(resignationDateView.getText())) {
            ToastUtils.show("请选择离职日期");
            return false;
        }
        if (TextUtils.isEmpty(ifSendProofView.getText())) {
            ToastUtils.show("请选择是否开具离职证明");
            return false;
        }
        if ("是".equals(ifSendProofView.getText())) {
            if (TextUtils.isEmpty(emailView.getContent())) {
                ToastUtils.show("请填写申请人个人邮箱");
                return false;
            } else {
                // The regex needs at least one character, an @, then at least one non-whitespace
                // character up to the end: "a@b" passes, "a@" and "@b" fail, and a space before
                // the @ still passes.
                String regex = "^(.+)@(\\S+)$";
                boolean isMatch = Pattern.compile(regex).matcher(emailView.getContent()).matches();
                if (!isMatch) {
                    ToastUtils.show("邮箱格式不正确");
                    return false;
                }
            }
        }
        // Tests the displayed name, which is cleared together with handoverPerson when the
        // applicant picks themselves.
        if (TextUtils.isEmpty(handoverPersonView.getText())) {
            ToastUtils.show("请选择工作交接人");
            return false;
        }
        if (reasonFlexLayout.getChildCount() == 0) {
            ToastUtils.show("请选择离职原因");
            return false;
        }
        if (TextUtils.isEmpty(reasonInputView.getContent())) {
            ToastUtils.show("请填写原因和备注");
            return false;
        }
        if (TextUtils.isEmpty(suggestionInputView.getContent())) {
            ToastUtils.show("请填写对公司建议");
            return false;
        }
        //等于1 表明只有一个TitleView
        if (propertyLayout.getChildCount() == 1) {
            ToastUtils.show("请添加资产信息");
            return false;
        }
        if (hasIncompletePropertyInfo()) {
            ToastUtils.show("请完善资产信息");
            return false;
        }

        return true;
    }

    /**
     * Scans rows from index 1, skipping the header, and returns true at the first row that lacks
     * num, code, a status tag or an owner tag. Rows without unit text have num, code and owner
     * prefilled, so only their status can be missing.
     */
    private boolean hasIncompletePropertyInfo() {
        int count = propertyLayout.getChildCount();
        for (int i = 1; i < count; i++) {
            View childView = propertyLayout.getChildAt(i);
            if (TextUtils.isEmpty(getEditText(childView, R.id.num_right))) {
                return true;
            }
            if (TextUtils.isEmpty(getEditText(childView, R.id.code_right))) {
                return true;
            }
            if (childView.getTag(R.id.statue_right) == null) {
                return true;
            }
            if (childView.getTag(R.id.man_right) == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void submitAffair() {
        // Assumes the conditions that checkInfo enforces: handoverPerson is set, at least one
        // reason is selected, and every row has status-index and owner tags.
        RequestApplyResignationBean requestApplyResignationBean = new RequestApplyResignationBean();
        Oaapplyinfobean oaapplyinfobean = new Oaapplyinfobean();
        //以当前时间戳作为关联ID
        oaapplyinfobean.setRELATIONID(String.valueOf(System.currentTimeMillis()));
        //申请来源
        oaapplyinfobean.setFaqiSource("app_yunhome_android_faqi");
        requestApplyResignationBean.setOaapplyinfo(oaapplyinfobean);
        RequestApplyResignationBean.YdhrlizhijsBean ydhrlizhijs = new RequestApplyResignationBean.YdhrlizhijsBean();
        // The current employee is both the handler and the applicant.
        ydhrlizhijs.setHandlerid(mEmpInfoBean.getUserid());
        ydhrlizhijs.setHandlername(mEmpInfoBean.getEmpname());
        ydhrlizhijs.setApplyuserid(mEmpInfoBean.getUserid());
        ydhrlizhijs.setApplyusername(mEmpInfoBean.getEmpname());
        ydhrlizhijs.setApplyoid(mEmpInfoBean.getOrgid());
        ydhrlizhijs.setApplyoname(mEmpInfoBean.getOrgname());
        ydhrlizhijs.setCompany(mEmpInfoBean.getCompanyname());
        ydhrlizhijs.setApplypid(mEmpInfoBean.getPosition());
        ydhrlizhijs.setApplypname(mEmpInfoBean.getPosiname());
        ydhrlizhijs.setCreatetime(DateUtils.formatTime(selectedDate));
        ydhrlizhijs.setApplydate(DateUtils.formatTime(selectedDate));
        ydhrlizhijs.setLizhidate(resignationDateView.getText());
        ydhrlizhijs.setIndate(mEmpInfoBean.getIndate());
        //密级
        ydhrlizhijs.setXingzhenglevel(mEmpInfoBean.getYdsecuritylevel());
        ydhrlizhijs.setYd_assistantid(handoverPerson.getEmpId());
        ydhrlizhijs.setYd_assistantname(handoverPerson.getEmpName());
        // Joins the DICTIDs of the selected reasons with commas and then drops the trailing comma:
        // ids 3 and 7 build "3,7," and send "3,7". With nothing selected, substring(0, -1) would
        // throw; checkInfo's chip check prevents this because the chips are rebuilt from the same
        // flags.
        StringBuilder builder = new StringBuilder();
        for (TypeGroupDesc.Desc desc : descList) {
            if (desc.getSelected() == 1) {
                builder.append(desc.getDICTID());
                builder.append(",");
            }
        }
        ydhrlizhijs.setLizhireason(builder.substring(0, builder.length() - 1));
        ydhrlizhijs.setOtherreason(reasonInputView.getContent());
        ydhrlizhijs.setSuggestion(suggestionInputView.getContent());
        ydhrlizhijs.setWftype("lizhi");
        ydhrlizhijs.setZhuanzhengdate(validateDateView.getText());
        String sfzhengming = ifSendProofView.getText();
        //是否开具离职证明
        if ("是".equals(sfzhengming)) {
            ydhrlizhijs.setSfzhengming("0");
            ydhrlizhijs.setMail(emailView.getContent());
        } else {
            ydhrlizhijs.setSfzhengming("1");
        }
        requestApplyResignationBean.setYdhrlizhijs(ydhrlizhijs);
        int count = propertyLayout.getChildCount();
        List<RequestApplyResignationBean.YdHrLizhijsListBean> ydHrLizhijsListBeanList = new ArrayList<>();
        // One list item per asset row from index 1, filled from the row's tags and EditTexts.
        for (int i = 1; i < count; i++) {
            View childView = propertyLayout.getChildAt(i);
            RequestApplyResignationBean.YdHrLizhijsListBean ydHrLizhijsListBean = new RequestApplyResignationBean.YdHrLizhijsListBean();
            ydHrLizhijsListBean.setRelationId(mEmpInfoBean.getRelationid());
            ydHrLizhijsListBean.setZcmingcheng((String) childView.getTag(R.id.name_right));
            // The unit is fixed at "1" for every item; the unit text goes separately as
            // zcunittext.
            ydHrLizhijsListBean.setZcunit("1");
            ydHrLizhijsListBean.setZcnum(getEditText(childView, R.id.num_right));
            ydHrLizhijsListBean.setZcserial(getEditText(childView, R.id.code_right));
            ydHrLizhijsListBean.setBeizhu(getEditText(childView, R.id.remark_edit));
            // String.valueOf turns a null asset id into the text "null" instead of failing.
            ydHrLizhijsListBean.setZcid(String.valueOf(childView.getTag(R.id.name_left)));
            ydHrLizhijsListBean.setZcunittext((String) childView.getTag(R.id.type_right));
            // The tag holds the Integer index stored by the status picker; because buildTypeGroup
            // filled both lists in the same order, index i selects the DICTID of the i-th name
            // shown.
            ydHrLizhijsListBean.setZcxtclstatus(statusTypeGroup.getDescList().get((int) childView.getTag(R.id.statue_right)).getDICTID());
            ydHrLizhijsListBean.setBelongman((String) childView.getTag(R.id.man_right));
            ydHrLizhijsListBean.setBelongmanname((String) childView.getTag(R.id.man_left));
            ydHrLizhijsListBeanList.add(ydHrLizhijsListBean);
        }
        requestApplyResignationBean.setYdHrLizhijsList(ydHrLizhijsListBeanList);
        requestApplyResignationBean.setFiles(getFiles());
        presenter.submit(requestApplyResignationBean);

    }

    /**
     * Casts the found view to EditText; it is only called with the num, code and remark ids, which
     * are EditTexts in each row.
     */
    private String getEditText(View view, int id) {
        return ((EditText) view.findViewById(id)).getText().toString();
    }

    /**
     * The keys match the codes requested in initData. A missing reason key leaves descList null,
     * which disables the reason dialog.
     */
    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDesOfGroup) {
        descList = typeDesOfGroup.get("YD_HR_LIZHI");
        statusTypeGroup = buildTypeGroup("YD_LZJS_HR_ZICHANSTATUS", typeDesOfGroup);
    }


    /**
     * Turns one dictionary code into parallel lists, the desc list and the display names, in the
     * same order. A missing code gives an empty name list, so showStatusPicker returns early, and
     * no desc list is set.
     */
    private SelectTypeGroup buildTypeGroup(String type, Map<String, List<TypeGroupDesc.Desc>> typeDesOfGroup) {
        List<TypeGroupDesc.Desc> descList2 = typeDesOfGroup.get(type);
        SelectTypeGroup selectTypeGroup = new SelectTypeGroup();
        List<String> stringList;
        if (descList2 != null) {
            stringList = new ArrayList<>();
            selectTypeGroup.setDescList(descList2);
            for (final TypeGroupDesc.Desc desc : descList2) {
                stringList.add(desc.getDICTNAME());
            }
            selectTypeGroup.setStringList(stringList);
        } else {
            selectTypeGroup.setStringList(new ArrayList<String>());
        }
        return selectTypeGroup;
    }

    /**
     * Left empty, so extra employee info is never used by this form.
     */
    @Override
    public void setEmpExtraInfo(EmpInfoBean empInfoBean) {

    }

    /**
     * From here on, each ApplyView callback only forwards to one ProcessViewHelper static method,
     * passing this activity and its arguments unchanged. The pairing is fixed in code, for example
     * getDateFailed calls loadEmpInfo.
     */
    @Override
    public void checkParentingVacationSuccess() {
        ProcessViewHelper.initView(this);
    }

    @Override
    public void checkPositionFailed() {
        ProcessViewHelper.checkApplyAuthority(this);
    }

    @Override
    public void checkPositionSuccess() {
        ProcessViewHelper.checkParenting(this);
    }

    @Override
    public void getApplyAuthorityFailed() {
        ProcessViewHelper.loadDate(this);
    }

    @Override
    public void getApplyWorkOvertimeAuthorityFailed() {
        ProcessViewHelper.loadTypeGroup(this);
    }

    @Override
    public void getAttendanceDateError() {
        ProcessViewHelper.loadApplyAuthority(this);
    }

    @Override
    public void getDateFailed() {
        ProcessViewHelper.loadEmpInfo(this);
    }

    @Override
    public void getTripCostInfoFailed() {
        ProcessViewHelper.checkPosition(this);
    }

    /**
     * jobTypeFlag is passed through as-is, without checks here.
     */
    @Override
    public void setApplyAuthority(String jobTypeFlag) {
        ProcessViewHelper.showJobTypeFlag(this, jobTypeFlag);
    }

    @Override
    public void setApplyWorkOvertimeAuthority(String oaTip, String fromType) {
        ProcessViewHelper.showSubmitResult(this, oaTip, fromType);
    }

    @Override
    public void setAttendanceDate(AttendanceDateBean attendanceDate, String start, String end) {
        ProcessViewHelper.showAttendanceDate(this, attendanceDate, start, end);
    }

    @Override
    public void setLongTimeData(Object data) {
        ProcessViewHelper.showLongTimeData(this, data);
    }

    @Override
    public void setPostInfo(PostBean.PostItemBean postInfo) {
        ProcessViewHelper.showPostInfo(this, postInfo);
    }

    @Override
    public void setSalary(String cover, int dataType) {
        ProcessViewHelper.showSalary(this, cover, dataType);
    }

    /**
     * The two team callbacks lead to different helpers: the false case calls reloadProcessDetail,
     * and the true case calls submitForm.
     */
    @Override
    public void setSameTeamFalse() {
        ProcessViewHelper.reloadProcessDetail(this);
    }

    @Override
    public void setSameTeamTrue() {
        ProcessViewHelper.submitForm(this);
    }

    @Override
    public void setSupplyChainFlag(boolean flag) {
        ProcessViewHelper.showSupplyChainFlag(this, flag);
    }

    @Override
    public void setTripCostInfo(TripCostBean tripCostInfo) {
        ProcessViewHelper.showTripCostInfo(this, tripCostInfo);
    }

    @Override
    public void setYearHolidayInfo(ExternalInfoBean externalInfoBean) {
        ProcessViewHelper.showYearHolidayInfo(this, externalInfoBean);
    }

    /**
     * This last callback likewise forwards, to hideLoadingView, and keeps no state of its own.
     */
    @Override
    public void showJobTypeView() {
        ProcessViewHelper.hideLoadingView(this);
    }
}
