/*
 * Shows one approval process instance and runs the actions that can be taken on it: agree, reject,
 * hand off to a collaborator, recover, stop, mark as read, comment, copy values and edit form
 * fields. initData reads the launch arguments and picks a path. Type-1 processes (as
 * ProcessFormUtils.isType1Process decides) either load a web page into a child WebViewFragment
 * when a ProcessPathBean was passed, or load their form items natively. Other processes render the
 * AttendanceDetailBean list passed as JSON, through an assembler chosen by processDefName. Results
 * come back through the overridden ProcessDetailFullView methods, and many of them start the next
 * presenter request, so header, type groups, sub-tables, server date and employee info arrive in
 * chains before addDetailViews fills detailLayout. Fields such as detailItems, currentTable,
 * tableItems and the request-code map are written by one callback and read by later ones, so the
 * order of these calls matters.
 */
package com.prisalin.yunshome.todo.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.dialog2.WebViewFragment;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.SpaceItemDecoration;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.CanOperateOrLookBean;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.EventEopsBean;
import com.prisalin.yunshome.todo.bean.NodeUserInfoBean;
import com.prisalin.yunshome.todo.bean.ProcessApplierBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.bean.ProcessHeadBean;
import com.prisalin.yunshome.todo.bean.ProcessNodeBean;
import com.prisalin.yunshome.todo.bean.ProcessPathBean;
import com.prisalin.yunshome.todo.bean.ProcessSubmitBean;
import com.prisalin.yunshome.todo.bean.ProcessTalkBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.SubDetailBean;
import com.prisalin.yunshome.todo.bean.TypeDesc;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.adapter.NodeUserAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessDetailAdapter2;
import com.prisalin.yunshome.todo.adapter.ProcessStepAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessTalkAdapter;
import com.prisalin.yunshome.todo.presenter.TodoPresenter;
import com.prisalin.yunshome.todo.ui.activity.ApplyOAProcessActivity;
import com.prisalin.yunshome.todo.ui.activity.ApproveActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessCCActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessCommentActivity;
import com.prisalin.yunshome.todo.ui.activity.SelectEmpActivity;
import com.prisalin.yunshome.todo.ui.assemble.AssetApplyDetailBuilder;
import com.prisalin.yunshome.todo.ui.assemble.AssetRepairDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.ApplyDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.AttendanceDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.AttendanceDetailAssembler2;
import com.prisalin.yunshome.todo.ui.assemble.AttendanceDetailFactory;
import com.prisalin.yunshome.todo.ui.assemble.AttendanceDetailListBuilder;
import com.prisalin.yunshome.todo.ui.assemble.ContractDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.EditableProcessDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.LeaveDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.NetworkCompanyDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.PdaTransferDetailBuilder;
import com.prisalin.yunshome.todo.ui.assemble.ProcessDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.PurchaseDetailFactory;
import com.prisalin.yunshome.todo.ui.assemble.WeightRefundDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.WindowDetailAssembler;
import com.prisalin.yunshome.todo.ui.assemble.WindowDetailBuilder;
import com.prisalin.yunshome.todo.ui.assemble.WorkClothDetailAssembler;
import com.prisalin.yunshome.todo.ui.widget.ProcessStatusView;
import com.prisalin.yunshome.todo.ui.widget.ProcessTableView;
import com.prisalin.yunshome.todo.ui.widget.process.APIOptionView;
import com.prisalin.yunshome.todo.ui.widget.process.AddressView;
import com.prisalin.yunshome.todo.ui.widget.process.AnnexView;
import com.prisalin.yunshome.todo.ui.widget.process.EmpAndOrgView;
import com.prisalin.yunshome.todo.ui.widget.process.InputView;
import com.prisalin.yunshome.todo.ui.widget.process.MultiInputView;
import com.prisalin.yunshome.todo.ui.widget.process.MultiOptionView;
import com.prisalin.yunshome.todo.ui.widget.process.NumberView;
import com.prisalin.yunshome.todo.ui.widget.process.OptionView;
import com.prisalin.yunshome.todo.ui.widget.process.ScoreView;
import com.prisalin.yunshome.todo.ui.widget.process.SeekBarView;
import com.prisalin.yunshome.todo.ui.widget.process.SelectPictureView;
import com.prisalin.yunshome.todo.ui.widget.process.SwitchView;
import com.prisalin.yunshome.todo.ui.widget.process.TimeView;
import com.prisalin.yunshome.todo.ui.widget.process.TitleView;
import com.prisalin.yunshome.todo.util.ComponentHolder;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.ProcessDetailFullView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener and its own ProcessDetailFullView, and it keeps every
 * piece of page state in fields. approvalHelpSuccess casts the host activity to ProcessActivity,
 * so the fragment must be hosted there when a collaboration succeeds.
 */
@Instrumented
public class ProcessDetailFragment extends BaseMvpFragment<TodoPresenter> implements View.OnClickListener,
        ProcessDetailFullView {

    public static final String TAG = ProcessDetailFragment.class.getSimpleName();
    private TextView processNameText;
    private ProcessStatusView statusView;
    private TextView applicantText;
    private TextView applicantOrgText;
    private LinearLayout detailLayout;
    private TextView readText;
    private TextView stopText;
    private TextView recoverText;
    private ConstraintLayout bottomLayout;
    private Group approveGroup;
    /**
     * Launch source from the "from" argument. setupBottomButtons branches on the values 1, 2, 3, 4
     * and 6, isCommentable rejects 2 and 5, and the value is passed on whenever ProcessActivity is
     * restarted after a recover or stop.
     */
    private int fromType;
    /**
     * Instance shown on this page. Callbacks change it in place (setProcessHead updates its
     * condition, setProcessList copies in the work item id), so later requests and restarted
     * activities see the updated values.
     */
    private ProcessBean processBean;
    private FrameLayout webContainer;
    private Group nativeGroup;
    private RecyclerView extraRecycler;
    private RecyclerView stepRecycler;
    private LinearLayout processNumberLayout;
    private TextView processNumberText;
    private ImageView copyNumberIcon;
    private RecyclerView commentRecycler;
    private LinearLayout commentLayout;
    private LinearLayout commentContentLayout;
    private LinearLayout addCommentLayout;
    private TextView addCommentText;
    private ConstraintLayout addCommentContainer;
    private LinearLayout moreOperationLayout;
    /**
     * Row 0 of attendanceDetailList, set in setAttendanceDetailList. It stays null on the type-1
     * path, which is why onClick checks it before reading the apply number.
     */
    private AttendanceDetailBean attendanceDetailBean;
    private String processDefName;
    private String empGroupName;
    /**
     * Server time from setDate. setEmpInfo formats it into the unclear-loan request, so it must be
     * set before employee info arrives.
     */
    private Long date;
    /**
     * Detail rows for the non-type-1 path. The price-change event replaces it, and
     * setProcessNodeListWithTag reads its row 0 for the apply number.
     */
    private List<AttendanceDetailBean> attendanceDetailList;
    /**
     * Keeps the first list of the work-clothes process while a second list loads, so
     * WorkClothDetailAssembler receives both lists together.
     */
    private List<AttendanceDetailBean> secondaryDetailList;
    private boolean isNotification;
    private ProcessHeadBean processHead;
    private ProcessApplierBean processApplier;
    /**
     * True only on the type-1 path. It chooses the endpoints for comments, marking as read, stop
     * and recover, collaboration and sub-table loading, and it turns on the hide-field rules in
     * addDetailViews.
     */
    private boolean isFromApplier;
    /**
     * Form items of the process. The edit sheet, validation, table replacement and
     * collectFieldValues all read it, and it is changed in place: tagStatus "3" items and unloaded
     * tables are removed, and a loan balance row may be inserted.
     */
    private List<ProcessDetailNewItemBean> detailItems;
    /**
     * Component holders of the open edit sheet, rebuilt by every showEditDialog. onEmpSelected
     * scans them for the EmpAndOrgView whose vModel matches a picker result.
     */
    private List<ComponentHolder> components;
    /**
     * Bottom sheet of editable fields. It is null until the first showEditDialog, which is why the
     * show, hide and visibility events check it before use.
     */
    private BottomSheetDialog editDialog;
    /**
     * Set when a table change event arrives or the edit sheet is saved. When true and items exist,
     * agreeing passes detailItems to ApproveActivity along with the process.
     */
    private boolean detailChanged;
    /**
     * Becomes true once the approve group is shown. It is passed to the assemblers, table views
     * and extra adapter, and a row needs it to get the inline edit icon.
     */
    private boolean isApprovable;
    private ProcessStepAdapter nodeAdapter;
    /**
     * Number of responses to the initial sub-table requests. When it equals tableItems.size(),
     * loading is hidden and the detail list is drawn.
     */
    private int loadedTableCount;
    /**
     * Table whose more or row button was tapped last. setSubDetail (dialog requests) and
     * setComponentGroups refresh this view, so it must be assigned before those requests go out.
     */
    private ProcessTableView currentTable;
    /**
     * Type groups from the latest getTypeGroupSuccess. The price-change event reuses them when it
     * rebuilds the asset apply detail.
     */
    private Map<String, List<TypeGroupDesc.Desc>> typeGroupMap;
    /**
     * Maps a request code to the picture or attachment view that registered it, so
     * onActivityResult can route the result. It is cleared when the edit sheet is dismissed.
     */
    private HashMap<Integer, View> viewsByRequestCode = new HashMap<>();
    /**
     * Next free request code; it only grows. A picture item reserves two codes: the code itself
     * goes to onAlbumResult and the code plus one to onPhotoCaptured. A file item reserves one
     * code.
     */
    private int requestCodeCounter = 0;
    /**
     * Set only through newInstanceWithApplier. When it is non-null the web container replaces the
     * native group, and agree or reject post string events instead of opening ApproveActivity.
     */
    private ProcessPathBean processPath;
    /**
     * Upload items (imgupload and fileupload) picked out of the native form items and shown in the
     * extra recycler.
     */
    private List<ProcessDetailNewItemBean> attachmentItems;
    /**
     * Adapter of the extra recycler. It is notified after edits are saved, so file and picture
     * lists changed in the sheet show up there.
     */
    private ProcessDetailAdapter2 extraAdapter;
    private NestedScrollView scrollView;
    private LinearLayout processStepLayout;

    /**
     * Arguments for a process whose detail rows are already known. The list goes in as a Gson JSON
     * string and is parsed back in initData. No path bean is stored, so processPath stays null.
     */
    public static Fragment newInstanceWithDetails(boolean isNotification, int from, ProcessBean processBean, List<AttendanceDetailBean> attendanceDetailBeanList) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putBoolean("is_notification", isNotification);
        bundle.putSerializable("process_bean", processBean);
        bundle.putString("process_detail_list", new Gson().toJson(attendanceDetailBeanList));
        ProcessDetailFragment fragment = new ProcessDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Arguments for the type-1 path. No detail list is stored. A non-null path bean makes initData
     * load the web page; a null one makes it load form items natively and read the header from the
     * applier bean.
     */
    public static Fragment newInstanceWithApplier(boolean isNotification, int from, ProcessBean processBean, ProcessApplierBean processApplierBean, ProcessPathBean processPathBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putBoolean("is_notification", isNotification);
        bundle.putSerializable("process_bean", processBean);
        bundle.putSerializable("process_applier_bean", processApplierBean);
        bundle.putSerializable("process_path_bean", processPathBean);
        ProcessDetailFragment fragment = new ProcessDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Handles bus events keyed by resource id on the main thread. Each branch casts
     * messageEvent.data to the type its sender uses, so a payload of the wrong type throws
     * ClassCastException here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.code == R.id.select_help) { // 协办
            // The collaborator dialog is shown 500 ms after the event. The Handler binds to the
            // current looper, which is the main one because this subscriber runs in MAIN mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showCollaborateDialog(messageEvent);
                }
            }, 500);
        } else if (messageEvent.code == R.id.dialog_select_emp_and_org) { // 人员/组织选择结果
            onEmpSelected(messageEvent);
        } else if (messageEvent.code == R.id.change_table) { // 修改了表格的数据
            // The flag is set even when detailItems is empty, but agreeing only sends items when
            // the list is non-empty.
            detailChanged = true;
            if (CollectionUtils.isNotEmpty(detailItems)) {
                ProcessDetailNewItemBean processDetailNewItemBean = (ProcessDetailNewItemBean) messageEvent.data;
                replaceDetailItem(processDetailNewItemBean);
            }
        } else if (messageEvent.code == R.id.refresh_component_visibility) { // 修改了组件的显示隐藏
            // 加载编辑页面数据的弹窗存在时
            if (editDialog != null) {
                // The payload is a comma-separated list of fields to hide. It is applied only
                // while the sheet exists, because applyHideFields looks inside the sheet's field
                // container.
                String hideFields = (String) messageEvent.data;
                applyHideFields(hideFields);
            }
        } else if (messageEvent.code == R.id.worth_apply_change_price_process_data) { // 设置资产价格变更流程价格信息后,给价格列表传递信息
            // Replaces the whole row list with the JSON payload and rebuilds the asset apply view
            // with the type groups already loaded. removeAllViews comes first because
            // addDetailViews only appends.
            attendanceDetailList = new Gson()
                    .fromJson(String.valueOf(messageEvent.data), new TypeToken<List<AttendanceDetailBean>>(){}.getType());
            AssetApplyDetailBuilder worthApply = new AssetApplyDetailBuilder();
            detailLayout.removeAllViews();
            addDetailViews(worthApply.buildDetailItems(getContext(), attendanceDetailList, typeGroupMap));
            // Sends the builder's material items as JSON to the price list. They are read from the
            // same builder after buildDetailItems has run on it.
            EventPoster.post(R.id.worth_apply_change_price_price_list_data, JsonUtil.getInstance().toJson(worthApply.getMaterialItems()));
        } else if (messageEvent.code == R.id.show_edit_dialog) { // 显示编辑dialog
            if (editDialog != null) {
                editDialog.show();
            }
        } else if (messageEvent.code == R.id.hide_edit_dialog) { // 隐藏编辑dialog
            if (editDialog != null) {
                editDialog.dismiss();
            }
        } else if (messageEvent.code == R.id.web_page_finished) { // h5加载完成
            hideLoading();
        } else if (messageEvent.code == R.id.extra_show_edit_dialog) {
            // Collects the tagStatus "1" items again on each event. No sheet opens when there are
            // none.
            List<ProcessDetailNewItemBean> editList = getEditableItems();
            if (editList.size() > 0) {
                showEditDialog(editList);
            }
        } else if (messageEvent.code == R.id.refresh_comment) { // 刷新沟通列表
            refreshComments();
        } else if (messageEvent.code == R.id.set_webview_height) { // h5设置高度
            // The payload must be a boxed Float. Example: a height of 300 gives a container of
            // dp2px(308), 8 dp taller than the page reports. The container is pinned between
            // cl_content and ll_process_step, and then the bottom buttons are worked out again.
            float height = (float) messageEvent.data;
            LogDispatcher.error(TAG, "height:---->" + height);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 8 + height));

            params.topToTop = R.id.cl_content;
            params.bottomToTop = R.id.ll_process_step;
            webContainer.setLayoutParams(params);
            setupBottomButtons();
        }
    }

    /**
     * Second half of the web-page flow. After agree or reject is posted as a string event, these
     * strings open ApproveActivity the same way the native buttons do. Other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("save_with_agree_success")) {
            List<ProcessBean> processBeans = new ArrayList<>();
            processBeans.add(processBean);
            ApproveActivity.start(getContext(), ApproveActivity.FROM_AGREE, processBeans);
        } else if (event.equals("save_with_reject_success")) {
            openRejectApprove();
        }
    }

    /**
     * Delegates visibility to ProcessFormUtils over the sheet's ll_detail_content. Callers make
     * sure editDialog is non-null first.
     */
    private void applyHideFields(String hideFields) {
        ProcessFormUtils.updateComponentVisibility(editDialog.findViewById(R.id.ll_detail_content), hideFields);
    }

    /**
     * Puts the incoming item at the index of the first item with the same vModel, then redraws
     * every tagged row with that vModel. Matching rows are cast to ProcessTableView, so the vModel
     * must belong to a table. A null incoming vModel throws, and a vModel with no match changes
     * nothing.
     */
    void replaceDetailItem(ProcessDetailNewItemBean processDetailNewItemBean) {
        for (int i = 0; i < detailItems.size(); i++) {
            if (processDetailNewItemBean.getVModel().equals(detailItems.get(i).getVModel())) {
                detailItems.set(i, processDetailNewItemBean);
                for (int j = 0; j < detailLayout.getChildCount(); j++) {
                    View item = detailLayout.getChildAt(j);
                    if (item.getTag() != null) {
                        DetailBean detailBean = (DetailBean) item.getTag();
                        if (detailBean.getProcessDetailNewItemBean() != null &&
                                processDetailNewItemBean.getVModel().equals(detailBean.getProcessDetailNewItemBean().getVModel())) {
                            ProcessTableView processTableView = (ProcessTableView) item;
                            // Uses the same arguments addDetailViews used when it first built the
                            // table: the approvable flag, 5, and the activity.
                            processTableView.setData(processDetailNewItemBean, isApprovable, 5, getActivity());
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in initData, so bus events stop reaching
        // views that have been destroyed.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_process_detail;
    }

    @Override
    public void initView(View view) {
        // Binds every view the other methods use. All bottom-bar, comment and copy controls send
        // their clicks to onClick.
        processNameText = ViewFinder.find(view, R.id.tv_process_name);
        statusView = ViewFinder.find(view, R.id.psv);
        applicantText = ViewFinder.find(view, R.id.tv_applicant);
        applicantOrgText = ViewFinder.find(view, R.id.tv_applicant_org);
        applyTimeText = ViewFinder.find(view, R.id.tv_apply_time);
        detailLayout = ViewFinder.find(view, R.id.ll_detail);
        readText = ViewFinder.find(view, R.id.tv_read);
        stopText = ViewFinder.find(view, R.id.tv_stop);
        recoverText = ViewFinder.find(view, R.id.tv_recover);
        approveGroup = ViewFinder.find(view, R.id.group_approve);
        bottomLayout = ViewFinder.find(view, R.id.cl_process_bottom);
        webContainer = ViewFinder.find(view, R.id.fl_web_container);
        nativeGroup = ViewFinder.find(view, R.id.group_native);
        extraRecycler = ViewFinder.find(view, R.id.rv_extra);
        stepRecycler = ViewFinder.find(view, R.id.rv_step);
        processNumberLayout = ViewFinder.find(view, R.id.ll_process_number);
        processNumberText = ViewFinder.find(view, R.id.tv_process_number);
        copyNumberIcon = ViewFinder.find(view, R.id.iv_copy_process_number);
        commentRecycler = ViewFinder.find(view, R.id.rv_comment);
        copyNumberIcon.setOnClickListener(this);
        commentLayout = ViewFinder.find(view, R.id.ll_comment);
        commentContentLayout = ViewFinder.find(view, R.id.ll_comment_content);
        addCommentLayout = ViewFinder.find(view, R.id.ll_add_comment);
        addCommentText = ViewFinder.find(view, R.id.tv_add_comment);
        addCommentContainer = ViewFinder.find(view, R.id.cl_add_comment);
        moreOperationLayout = ViewFinder.find(view, R.id.ll_more_operation);
        scrollView = ViewFinder.find(view, R.id.nsv);
        processStepLayout = ViewFinder.find(view, R.id.ll_process_step);
        addCommentText.setOnClickListener(this);
        addCommentContainer.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        moreOperationLayout.setOnClickListener(this);
        extraRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        stepRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        commentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // SpaceItemDecoration reads the "top_decoration" key, giving each extra item 12 dp of
        // space above it.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", DensityUtils.dp2px(getContext(), 12));
        extraRecycler.addItemDecoration(new SpaceItemDecoration(map));
        ViewFinder.find(view, R.id.ll_help).setOnClickListener(this);
        ViewFinder.find(view, R.id.ll_reject).setOnClickListener(this);
        ViewFinder.find(view, R.id.ll_agree).setOnClickListener(this);
        readText.setOnClickListener(this);
        stopText.setOnClickListener(this);
        recoverText.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void initData() {
        // Registering first means no event is missed while loading. The presenter is created
        // before any load call below.
        EventBus.getDefault().register(this);
        presenter = new TodoPresenter(this);
        fromType = getArguments().getInt("from");
        processPath = (ProcessPathBean) getArguments().getSerializable("process_path_bean");
        isNotification = getArguments().getBoolean("is_notification");
        processBean = (ProcessBean) getArguments().getSerializable("process_bean");
        processDefName = processBean.getProcessDefName();
        // Runs before the branch because it uses processPath to choose between the web and native
        // sections.
        setupWebContainer();
        // Type-1 with a path: the URL token is loaded and setUrlToken adds the web page. Type-1
        // without a path: buttons and header are set up at once and items are loaded natively.
        // Either way, nodes are loaded by instance id.
        if (ProcessFormUtils.isType1Process(processBean)) {
            isFromApplier = true;
            processApplier = (ProcessApplierBean) getArguments().getSerializable("process_applier_bean");
            if (processPath != null) {
                LogDispatcher.error(TAG, "applier id : " + processBean.getApplerid());
                presenter.loadUrlToken(processBean.getApplerid());
            } else {
                setupBottomButtons();
                bindApplierHeader();
                presenter.loadProcessDetail(processBean.getProcessDefName(), processBean.getProcessInstId(), processBean.getActivityDefId(), 6);
            }
            presenter.loadNodeListByInst(processBean.getProcessInstId());
        } else {
            isFromApplier = false;
            // 显示附件
            presenter.loadProcessAttachments("com.yd.soa.bpspersonel.fj", processBean.getProcessInstId());
            // The parsed list must be non-empty, because setAttendanceDetailList reads row 0
            // through bindHeader.
            setAttendanceDetailList(new Gson()
                    .fromJson(getArguments().getString("process_detail_list"), new TypeToken<List<AttendanceDetailBean>>(){}.getType()));
            presenter.loadNodeList(processBean.getProcessInstId());
        }
        // Comments, their entry points and the instance number are set up for both paths.
        refreshComments();
        updateCommentVisibility();
        showProcessNumber();
    }

    private void showProcessNumber() {
        // When the instance id is empty, the number row keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(processBean.getProcessInstId())) {
            processNumberLayout.setVisibility(View.VISIBLE);
            processNumberText.setText("流程号：" + processBean.getProcessInstId());
        }
    }

    private void refreshComments() {
        // Type-1 uses the refresh endpoint. Otherwise the talks are loaded and a notified mark is
        // sent with the instance id followed by a comma, for example "123,".
        if (isFromApplier) {
            presenter.refreshProcessTalks(processBean.getProcessInstId());
        } else {
            presenter.loadProcessTalks(processBean.getProcessInstId());
            presenter.markProcessNotified("oa_gxgtzt", processBean.getProcessInstId() + ",", PrefUtils.getEmpId());
        }
    }

    private void updateCommentVisibility() {
        if (isCommentable()) {
            addCommentContainer.setVisibility(View.VISIBLE);
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            addCommentContainer.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
        }
    }

    private boolean isCommentable() {
        String condition = processBean.getCondition();
        // Allows comments for condition "2", "3" or "7" unless fromType is 2 or 5. Example:
        // condition "3" with fromType 1 is commentable; the same condition with fromType 5 is not.
        return ("2".equals(condition) || "3".equals(condition) || "7".equals(condition)) && fromType != 2 && fromType != 5;
    }

    @Override
    public void setProcessTalkList(List<ProcessTalkBean> processTalkList) {
        // Builds the display list in server order. Each talk that has both text and a file path
        // becomes two rows.
        List<ProcessTalkBean> processTalkBeanList = new ArrayList<>();
        // 同时带文字和附件的沟通拆成文字和附件两条
        for (ProcessTalkBean processTalkBean : processTalkList) {
            if (TextUtils.isEmpty(processTalkBean.getConDesc()) || TextUtils.isEmpty(processTalkBean.getFilePath())) {
                processTalkBeanList.add(processTalkBean);
            } else {
                // The copy is taken before the original is changed, so it keeps the file. Example:
                // conDesc "see: a.pdf" with fileName "a.pdf" becomes a text row "see" with no
                // path, followed by a file row with empty text and empty activity names.
                ProcessTalkBean processTalkBeanExtra = processTalkBean.newCopyInstance();
                if (!TextUtils.isEmpty(processTalkBean.getFileName())) {
                    try {
                        // The file name is matched as literal text, and every occurrence is
                        // removed.
                        processTalkBean.setConDesc(processTalkBean.getConDesc()
                                .replace(": " + processTalkBean.getFileName(), ""));
                    } catch (Exception e) {
                    }
                }
                // Clearing the path turns the original into the text-only row, and clearing the
                // copy's text turns it into the file-only row.
                processTalkBean.setFilePath("");
                processTalkBeanExtra.setConDesc("");
                processTalkBeanExtra.setConactiviNames("");
                processTalkBeanList.add(processTalkBean);
                processTalkBeanList.add(processTalkBeanExtra);
            }
        }
        // 可以评论添加评论入口, 不可以评论只显示列表, 只有评论没有添加入口

        ProcessTalkAdapter adapter = new ProcessTalkAdapter(getContext(), processTalkBeanList);
        // A new adapter is set on every refresh, so the refresh-comment event replaces the whole
        // list.
        commentRecycler.setAdapter(adapter);
        // An empty list shows the add prompt when comments are allowed and otherwise hides the
        // comment content. A non-empty list shows the list and the add container.
        if (CollectionUtils.isEmpty(processTalkBeanList)) {
            if (isCommentable()) {
                addCommentLayout.setVisibility(View.VISIBLE);
                commentRecycler.setVisibility(View.GONE);
                addCommentContainer.setVisibility(View.GONE);
            } else {
                commentContentLayout.setVisibility(View.GONE);
            }
        } else {
            commentContentLayout.setVisibility(View.VISIBLE);
            addCommentLayout.setVisibility(View.GONE);
            commentRecycler.setVisibility(View.VISIBLE);
            addCommentContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setupWebContainer() {
        // Exactly one of the web container and the native group is visible.
        webContainer.setVisibility(processPath != null ? View.VISIBLE : View.GONE);
        nativeGroup.setVisibility(processPath != null ? View.GONE : View.VISIBLE);
        // With a web page, the step layout is re-anchored below the web container with 12 dp top,
        // left and right margins. Its previous layout params are replaced entirely.
        if (processPath != null) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

            params.topToBottom = R.id.fl_web_container;
            int margin = DensityUtils.dp2px(getContext(), 12);
            params.topMargin = margin;
            params.leftMargin = margin;
            params.rightMargin = margin;

            processStepLayout.setLayoutParams(params);
        }
    }

    @Override
    public void setUrlToken(String token) {
        // The same three ids go to the web fragment twice: as JSON in its second argument and as
        // query parameters in the URL.
        JSONObject json = new JSONObject();
        try {
            json.put("processdefname", processBean.getProcessDefName());
            json.put("processInstID", processBean.getProcessInstId());
            json.put("activityId", processBean.getActivityDefId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: path "p" with token "t" gives "p?token=t&processdefname=...". Path "p?x=1"
        // gives "p?x=1&token=t&processdefname=...". An empty token adds nothing before the ids.
        String url = processPath.getActivityAppPath();
        if (!TextUtils.isEmpty(token)) {
            if (url.contains("?")) {
                url += "&token=" + token;
            } else {
                url += "?token=" + token;
            }
        }
        url += (url.contains("?") ? "&" : "?") + "processdefname=" + processBean.getProcessDefName() + "&processInstID=" + processBean.getProcessInstId() + "&activityId=" + processBean.getActivityDefId();
        // Each call adds another WebViewFragment to fl_web_container. initData requests the token
        // once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_web_container, WebViewFragment.newInstanceWithTitle(url, JSONObjectInstrumentation.toString(json), false));
        transaction.commit();
    }

    /**
     * Chooses bottom actions by fromType. 3 shows the condition buttons, but only to the applier
     * when opened from a notification. 4 shows them only to the applier. 1 shows approve at once
     * unless this is a notification of a type-0 process. 2 shows the read button. 6 looks the
     * instance up in the process list.
     */
    private void setupBottomButtons() {
        boolean needLayoutBottom = false;
        String condition = processBean.getCondition();
        if (fromType == 3) {
            if (isNotification) {
                showApplierButtons(condition);
            } else {
                showButtonsByCondition(condition);
            }
            needLayoutBottom = true;
        } else if (fromType == 4) {
            showApplierButtons(condition);
            needLayoutBottom = true;
        } else if (fromType == 1) {
            if (isNotification && ProcessFormUtils.isType0Process(processBean)) {
                // A permission lookup replaces the direct approve case. setOperateState shows the
                // group and updates the layout when the answer arrives.
                presenter.loadOperatePermission(PrefUtils.getEmpId(), processBean.getProcessDefName(), processBean.getProcessInstId());
            } else {
                isApprovable = true;
                approveGroup.setVisibility(View.VISIBLE);
                needLayoutBottom = true;
            }
        } else if (fromType == 2) {
            readText.setVisibility(View.VISIBLE);
            needLayoutBottom = true;
        } else if (fromType == 6) {
            // Asynchronous like the permission case. setProcessList shows approve if found and
            // calls updateBottomLayout itself.
            requestProcessList();
        }
        // Only the branches that decided the buttons synchronously rearrange the bottom bar here.
        // The others do it in their callbacks.
        if (needLayoutBottom) {
            updateBottomLayout();
        }
    }

    private void requestProcessList() {
        // Both requests use page 1, filtered by employee, name and instance. Type-0 processes use
        // page size 99999 with flag false; others use 20 with flag true.
        if (ProcessFormUtils.isType0Process(processBean)) {
            presenter.loadProcessList(PrefUtils.getEmpId(), processBean.getProcessDefName(),
                    null, processBean.getProcessInstId(), 99999, 1, false, processBean.getProcessType());
        } else {
            presenter.loadProcessList(PrefUtils.getEmpId(), processBean.getProcessDefName(),
                    null, processBean.getProcessInstId(), 20, 1, true, processBean.getProcessType());
        }
    }

    @Override
    public void setProcessList(List<ProcessBean> list) {
        // Approval is offered only when this instance is in the returned list. Its work item id is
        // copied, because submitCollaborate sends processBean.getWorkItemId().
        if (CollectionUtils.isNotEmpty(list)) {
            for (ProcessBean processBean : list) {
                if (processBean.getProcessInstId().equals(this.processBean.getProcessInstId())) {
                    this.processBean.setWorkItemId(processBean.getWorkItemId());
                    isApprovable = true;
                    approveGroup.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // Runs even when there is no match or the list is empty, so the bar collapses when no
        // action remains.
        updateBottomLayout();
    }

    @Override
    public void setProcessListMore(List<ProcessBean> list) {

    }

    private void showApplierButtons(String condition) {
        // Shows the condition buttons only when the logged-in employee is the applier. Type-1
        // takes the id from processBean; others take it from attendanceDetailBean, which must be
        // assigned first.
        String applierId;
        if (ProcessFormUtils.isType1Process(processBean)) {
            applierId = processBean.getApplerid();
        } else {
            applierId = attendanceDetailBean.getAPPLYUSERID();
        }
        if (PrefUtils.getEmpId().equals(applierId)) {
            showButtonsByCondition(condition);
        }
    }

    @Override
    public void setAttendanceDetailList(List<AttendanceDetailBean> attendanceDetailBeanList) {
        // Stores the rows, binds the header from row 0 and sets up buttons, then dispatches on
        // processDefName. Most names request type groups, answered in getTypeGroupSuccess. Two
        // build views at once. One requests dictionary types, answered in setTypeDescList. Any
        // other name loads the process head.
        attendanceDetailList = attendanceDetailBeanList;
        AttendanceDetailBean attendanceDetailBean = bindHeader(attendanceDetailBeanList);
        this.attendanceDetailBean = attendanceDetailBean;
        // Runs after attendanceDetailBean is assigned, because showApplierButtons reads it for
        // non-type-1 processes.
        setupBottomButtons();
        switch (processDefName) {
            case "com.yd.soa.bpspersonel.lizhi_version_two.lizhi":
                presenter.loadTypeGroups("YD_HR_LIZHI,YD_LZJS_HR_ZICHANSTATUS");
                break;
            case "com.yd.soa.bpsfinance.yufukuaishouxianedu.yufukuaishouxianedu":
                presenter.loadTypeGroups("WANGDIANLEIXING,SHOUXIANEDU_SHENGDANBAO,SHOUXIANEDU_QVDANBAO,ZHIDINGRENTYPE" +
                        ",SHOUXIANEDU_JIXITYPE,SHOUXIANEDU_HUANKUANTYPE,SHOUXIANEDU_XYDJ,YD_YUFUK_SUBMITCHECK,SHOUXIANEDU_JIXITYPE");
                break;
            case "com.yd.soa.bpsyewumgr.biaozhun.biaozhun":
                presenter.loadTypeGroups("YD_YW_CHUANGKOUWH,YD_YW_GENGHUAN,YD_YW_STORAGE,YD_INTF_WD_WTYPE,YD_YW_WANGDIAN,YD_INTF_WD_ISTAOBAO");
                break;
            case "com.yd.soa.bpsfinance.zccztk.zhengchechengzhong":
                presenter.loadTypeGroups("YD_FINANCE_CHUCUOTYPE");
                break;
            case "com.yd.soa.bpsbangong.beipinbeijian.beipinbenjian":
                List<DetailBean> detailBeans = new PurchaseDetailFactory().buildPurchaseDetails(getContext(), attendanceDetailBeanList);
                addDetailViews(detailBeans);
                break;
            case "com.yd.soa.bpsbangong.workclothes.workclothesapply":
                // The first call keeps this list and requests a second one under the same name
                // plus ".xq.hz". The next call finds isFirstLoad false and requests type groups,
                // and getTypeGroupSuccess then combines both lists.
                if (isFirstLoad) {
                    secondaryDetailList = attendanceDetailBeanList;
                    presenter.loadAttendanceDetail(processBean.getProcessDefName() + ".xq.hz", processBean.getProcessInstId());
                    isFirstLoad = false;
                } else {
                    presenter.loadTypeGroups("YD_BG_WL_APPLY_STATE,YD_BG_GZF_LINGYONGTYPE,YD_BG_GZF_CHIMA");
                }
                break;
            case "com.yd.soa.bpsbangong.baoxiubaofei.baoxiubaofeiNew":
                presenter.loadTypeGroups("YD_BG_BX_APPLY_KIND,YD_CW_ZC_IS_EXPRESS, YD_BG_BX_ZRPDLX,YD_BG_BX_APPLY_KIND_ALL," +
                        "YD_BG_BX_TECH_CLYJ_BF,YD_BG_BX_TECH_CLYJ_BX,YD_BG_BX_ASSETS_NEWKIND");
                break;
            case "com.yd.soa.bpsxingzheng.shisubutieNew.shisubutieSq":
                presenter.loadTypeGroups("YD_XZ_YXSJ,YD_XZ_SFTY");
                break;
            case "com.yd.soa.bpsyewumgr.electronicinvoice.ydywelectronicinvoice":
                List<DetailBean> details = new NetworkCompanyDetailAssembler().buildNetworkCompanyDetails(attendanceDetailBeanList);
                addDetailViews(details);
                break;
            case "com.yd.soa.bpsbangong.zichanshenqing_new.newzichan":
                presenter.loadTypeGroups("YD_CW_ZC_IS_EXPRESS,YD_ASSETS_ISMAIN,YD_CW_ZC_CGDTYPE,YD_ASSETS_TYPE,YD_ASSETS_UNITS");
                break;
            case "com.yd.soa.bpsyewumgr.wangdianreplace.wangdianreplace":
                presenter.loadTypeGroups("YD_YW_CHUANGKOUWH,YD_INTF_WD_WXINGZHI,YD_INTF_WD_ISTAOBAO,YD_INTF_WD_ISYINGYE,YD_YW_GENGHUAN,YD_INTF_WD_WTYPE,YD_YW_JINGNEIWAI");
                break;
            case "com.yd.soa.bpsyewumgr.fbzxwqcljb.fbzxwqcljb":
                // Sends row 0's two values joined by a comma together with two dictionary type
                // ids. setTypeDescList builds the view from the answer.
                presenter.loadDictTypes(attendanceDetailBean.getSHENQINGLEIXING() + "," + attendanceDetailBean.getJIESUAN(), "ABF_IT_shenqingType,YD_YW_CLJBJSFS");
                break;
            case "com.yd.soa.bpsyewumgr.halt.halt":
                presenter.loadTypeGroups("YD_INTF_WD_WXINGZHI,YD_YW_SHENPI,YD_YFKQF_CHULITYPE");
                break;
            case "com.yd.soa.bpsyewumgr.contractseal.ydywcontractsealdsk":
                presenter.loadTypeGroups("YD_YW_CONTRACT_COPSTATUS,YD_YW_CONTRACT_FULLFILSTATUS");
                break;
            default:
                // Unlisted names go through the head, then form items, then tables:
                // setProcessHead, setProcessDetailItemsAll and loadTableData.
                presenter.loadProcessHead(processBean.getProcessDefName(), processBean.getProcessInstId());
                break;
        }
    }

    private AttendanceDetailBean bindHeader(List<AttendanceDetailBean> attendanceDetailBeanList) {
        // Reads row 0, so an empty list throws. Returns the same row so the caller can keep it.
        AttendanceDetailBean attendanceDetailBean = attendanceDetailBeanList.get(0);
        applicantText.setText(attendanceDetailBean.getAPPLYUSERNAME());
        processNameText.setText(TextUtils.isEmpty(processBean.getProcessInstName()) ?
                processBean.getProcesschname() : processBean.getProcessInstName());
        statusView.setProcessStatus(processBean.getCondition());
        String org = "";
        if (attendanceDetailBean.getAPPLYONAME() != null) {
            // Shows the last path segment of the organisation: "A/B/C" shows "C". A null name
            // shows empty text.
            String[] orgFull = attendanceDetailBean.getAPPLYONAME().split("/");
            org = orgFull.length > 0 ? orgFull[orgFull.length - 1] : "";
        }
        applicantOrgText.setText(org);
        // When APPDATE is null the apply time is left unchanged.
        if (attendanceDetailBean.getAPPDATE() != null) {
            applyTimeText.setText("提交于 " + DateUtils.formatDate(attendanceDetailBean.getAPPDATE()));
        }
        return attendanceDetailBean;
    }

    /**
     * Header for the type-1 path. processApplier must already be read from the arguments, as
     * initData does before calling this.
     */
    private void bindApplierHeader() {
        processNameText.setText(TextUtils.isEmpty(processBean.getProcessInstName()) ?
                processBean.getProcesschname() : processBean.getProcessInstName());
        statusView.setProcessStatus(processBean.getCondition());
        applicantText.setText(processApplier.getAppler());
        applicantOrgText.setText(processApplier.getApplyunit());
        applyTimeText.setText("提交于 " + DateUtils.formatDate(processApplier.getAppdate()));
    }

    private void showButtonsByCondition(String condition) {
        // Condition "2" reveals recoverText, "1" or "5" reveal stopText, and any other value
        // reveals neither. Nothing is hidden here.
        if ("2".equals(condition)) {
            recoverText.setVisibility(View.VISIBLE);
        } else if ("1".equals(condition) || "5".equals(condition)) {
            stopText.setVisibility(View.VISIBLE);
        }
    }

    private TextView applyTimeText;

    /**
     * Two-pass flag for the work-clothes process in setAttendanceDetailList. It starts true and is
     * cleared after the first pass.
     */
    boolean isFirstLoad = true;

    @Override
    @SuppressLint("SetTextI18n")
    public void setProcessHead(ProcessHeadBean processHeadInfo) {
        // The head is kept because setDate and setEmpInfo later read its applier id for loan
        // processes.
        processHead = processHeadInfo;
        // An empty condition in the head keeps the one the page was opened with.
        if (!TextUtils.isEmpty(processHeadInfo.getCONDITION())) {
            processBean.setCondition(processHeadInfo.getCONDITION());
        }
        applicantText.setText(processHeadInfo.getAPPLYUSERNAME());
        String org = "";
        if (processHeadInfo.getAPPLYONAME() != null) {
            String[] orgFull = processHeadInfo.getAPPLYONAME().split("/");
            org = orgFull.length > 0 ? orgFull[orgFull.length - 1] : "";
        }
        applicantOrgText.setText(org);
        applyTimeText.setText("提交于 " + DateUtils.formatDate(processHeadInfo.getAPPDATE()));
        // Requests the form items; the answer arrives in setProcessDetailItemsAll.
        presenter.loadProcessDetailItems(processBean.getProcessDefName(), processBean.getProcessInstId(),
                processBean.getActivityDefId());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit ends the click instrumentation and then reports to the analytics tracker,
        // including the fast-click and validation returns, so each enter has a matching end.
        MethodInfo.onClickEventEnter(v, ProcessDetailFragment.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.ll_reject) {
            // With a web page, reject and agree are posted as string events, and the follow-up
            // arrives in onEvent(String).
            if (processPath != null) {
                EventPoster.post("save_with_reject");
            } else {
                openRejectApprove();
            }
        } else if (v.getId() == R.id.ll_agree) {
            if (processPath != null) {
                EventPoster.post("save_with_agree");
            } else {
                // validateRequiredFields returns true after showing a toast when a required field
                // is empty, and the click stops here.
                if (validateRequiredFields()) {
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                List<ProcessBean> processBeans = new ArrayList<>();
                processBeans.add(processBean);
                // Unloaded table items are removed from detailItems itself, not from a copy,
                // before the list is handed to ApproveActivity.
                if (detailChanged && CollectionUtils.isNotEmpty(detailItems)) {
                    // 有未加载子表数据的需要移除
                    for (Iterator<ProcessDetailNewItemBean> iterator = detailItems.iterator(); iterator.hasNext(); ) {
                        ProcessDetailNewItemBean processDetailNewItemBean = iterator.next();
                        if ("table".equals(processDetailNewItemBean.getModelType()) &&
                                !processDetailNewItemBean.isTableDataLoaded()) {
                            iterator.remove();
                        }
                    }
                    ApproveActivity.start(getContext(), ApproveActivity.FROM_AGREE, processBeans, detailItems);
                } else {
                    ApproveActivity.start(getContext(), ApproveActivity.FROM_AGREE, processBeans);
                }
            }
        } else if (v.getId() == R.id.ll_help) {
            // The picker's result comes back as the select_help bus event, which opens the
            // collaborator confirmation.
            SelectEmpActivity.start(getContext(), 2);
        } else if (v.getId() == R.id.ll_more_operation) {
            showMoreOperationDialog();
        } else if (v.getId() == R.id.iv_copy_process_number) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("applierNum", processNumberText.getText().toString());
            cmb.setPrimaryClip(clipData);
            ToastUtils.show("已复制");
        } else if (v.getId() == R.id.ll_comment || v.getId() == R.id.tv_add_comment || v.getId() == R.id.cl_add_comment) {
            // The type-1 path has no attendance row, so an empty apply number is passed.
            ProcessCommentActivity.start(processBean, getContext(),
                    attendanceDetailBean == null ? "" : attendanceDetailBean.getAPPLYNO());
        } else if (v.getId() == R.id.tv_read) {
            // The one-item id list is used only by the batch endpoint. Type-1 marks the item as
            // read by its csid instead.
            List<String> processInstIDs = new ArrayList<>();
            processInstIDs.add(processBean.getProcessInstId());
            if (isFromApplier) {
                presenter.markSendsRead(processBean.getCsid());
            } else {
                presenter.markProcessesRead(PrefUtils.getEmpId(), processInstIDs);
            }
        } else if (v.getId() == R.id.tv_stop) {
            // The literal "stop" or "back" picks the dialog text and, after confirmation, which
            // presenter action runs.
            confirmStopOrRecover("stop");
        } else if (v.getId() == R.id.tv_recover) {
            confirmStopOrRecover("back");
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void openRejectApprove() {
        // Opens ApproveActivity in reject mode for this one instance. It is used by the native
        // reject button and by the web flow's follow-up event.
        List<ProcessBean> processBeans = new ArrayList<>();
        processBeans.add(processBean);
        ApproveActivity.start(getContext(), ApproveActivity.FROM_REJECT, processBeans);
    }

    private boolean validateRequiredFields() {
        // Checks visible, tagged rows of detailLayout in order and stops at the first one that has
        // tagStatus "1", is required and has an empty saved value. Upload and table rows are
        // skipped, and hidden rows are never checked.
        for (int i = 0; i < detailLayout.getChildCount(); i++) {
            View item = detailLayout.getChildAt(i);
            if (item.getVisibility() == View.VISIBLE && item.getTag() != null) {
                DetailBean detailBean = (DetailBean) item.getTag();
                if (detailBean.getProcessDetailNewItemBean() != null) {
                    ProcessDetailNewItemBean processDetailNewItemBean = detailBean.getProcessDetailNewItemBean();
                    if ("fileupload".equals(processDetailNewItemBean.getModelType()) ||
                            "imgupload".equals(processDetailNewItemBean.getModelType()) ||
                            "table".equals(processDetailNewItemBean.getModelType())) {
                        continue;
                    }
                    if ("1".equals(processDetailNewItemBean.getTagStatus()) && processDetailNewItemBean.isRequired() &&
                            TextUtils.isEmpty(processDetailNewItemBean.getSavedValue())) {
                        ToastUtils.show("请填写" + processDetailNewItemBean.getLabel() + "信息");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void confirmStopOrRecover(String type) {
        final String typeString;
        // Any value other than "back" gets the stop wording, but setProcessNodeListWithTag only
        // acts on "back" and "stop".
        if ("back".equals(type)) {
            typeString = "收回";
        } else {
            typeString = "结束";
        }
        CommonDialog dialog = CommonDialog.create(getActivity());
        dialog.setContent("是否确认" + typeString + "流程？");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View view) {
                // Type-1 acts at once: "back" completes the work item with the applier's apply
                // number, and stop terminates the instance. Other processes fetch the node list
                // first, with loading shown until a result callback hides it.
                if (isFromApplier) {
                    if ("back".equals(type)) {
                        presenter.completeWorkItem(processBean.getActivityInstId(), PrefUtils.getEmpId(),
                                PrefUtils.getEmpName(), processBean.getProcessInstId(), processBean.getActivityDefId(),
                                processBean.getActivityInstName(), processApplier.getApplyno());
                    } else {
                        presenter.terminateProcessInst(processBean.getProcessInstId(), processBean.getProcessDefName(),
                                PrefUtils.getEmpId(), PrefUtils.getEmpName());
                    }
                } else {
                    showLoading();
                    presenter.loadProcessNodes(processBean.getProcessInstId(), type);
                }
            }
        });
        dialog.showWithCancelable(true);
    }

    @Override
    public void setProcessNodeListWithTag(List<ProcessNodeBean> processNodeList, String type) {
        // Uses only the first node and row 0's apply number. An empty node list ends with a toast
        // and hides loading, so the spinner from confirmStopOrRecover doesn't stay up.
        if (CollectionUtils.isEmpty(processNodeList)) {
            ToastUtils.show("获取流程下一节点为空");
            hideLoading();
            return;
        }
        ProcessNodeBean processNodeBean = processNodeList.get(0);
        AttendanceDetailBean attendanceDetailBean = attendanceDetailList.get(0);
        if ("back".equals(type)) {
            presenter.rollbackProcess("oa_lcsh", processNodeBean.getActivityinstid(), attendanceDetailBean.getAPPLYNO(),
                    processNodeBean.getActivityDefName(), processBean.getProcessInstId());
        } else if ("stop".equals(type)) {
            presenter.stopProcess("oa_lczz", processNodeBean.getActivityinstid(), attendanceDetailBean.getAPPLYNO(),
                    processNodeBean.getActivityDefName(), processBean.getProcessInstId());
        }
    }

    @Override
    public void onDetailReset() {
        ToastUtils.show("获取流程下一节点失败");
        hideLoading();
    }

    @Override
    public void onDetailRefresh() {
        // Sets condition "1", asks the sent list to refresh, and restarts ProcessActivity with the
        // updated bean so the page is rebuilt.
        ToastUtils.show("收回流程成功");
        hideLoading();
        processBean.setCondition("1");
        EventPoster.post("refresh_sended");
        ProcessActivity.start(getContext(), processBean, fromType);
    }

    @Override
    public void onDetailCancel() {
        ToastUtils.show("收回流程失败");
        hideLoading();
    }

    @Override
    public void onDetailLoaded() {
        ToastUtils.show("结束流程成功");
        hideLoading();
        // Sets condition "6" and restarts ProcessActivity the same way as onDetailRefresh.
        processBean.setCondition("6");
        EventPoster.post("refresh_sended");
        ProcessActivity.start(getContext(), processBean, fromType);
    }

    @Override
    public void onDetailBack() {
        ToastUtils.show("结束流程失败");
        hideLoading();
    }

    private void showCollaborateDialog(MessageEvent messageEvent) {
        // The payload is the picked employee. Picking the current employee only shows a toast;
        // otherwise a confirmation dialog submits on the right button.
        SearchEmpResultBean.EopsBean eopsBean = (SearchEmpResultBean.EopsBean) messageEvent.data;
        if (PrefUtils.getEmpId().equals(eopsBean.getEmpId())) {
            ToastUtils.show("不能协办给自己");
            return;
        }
        CommonDialog dialog = CommonDialog.create(getActivity());
        dialog.setContent("是否确认协办给" + eopsBean.getEmpName() + "？");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View view) {
                submitCollaborate(eopsBean);
                dialog.dismiss();
            }
        });
        dialog.showWithCancelable(true);
    }

    private void submitCollaborate(SearchEmpResultBean.EopsBean eopsBean) {
        // Type-1 hands over the work item with the process's apply number. Others call assist with
        // this employee as source. Both use the work item id, which setProcessList may have filled
        // in earlier.
        if (isFromApplier) {
            presenter.handOverWorkItem(processBean.getWorkItemId(), eopsBean.getUserId(),
                    eopsBean.getEmpName(),
                    processBean.getProcessInstId(), processBean.getApplyNo(),
                    processBean.getActivityDefId(), processBean.getActivityInstName());
        } else {
            presenter.assistProcess(processBean.getActivityDefId(), processBean.getActivityInstId(),
                    processBean.getActivityInstName(), processBean.getProcessInstId(), PrefUtils.getEmpId(),
                    processBean.getWorkItemId(), eopsBean.getUserId(),
                    eopsBean.getEmpName(), "app_yunhome_android_xieban");
        }
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Builds a record from the instance, the handler and agent ids from preferences, the applier
     * and the custom results serialized to JSON, and posts it on process_agree_num. No request is
     * made here.
     */
    private void submitApproval(String opinion, String handleType) {
        ProcessSubmitBean processSubmitBean = new ProcessSubmitBean();
        processSubmitBean.setProcessId(processBean.getProcessInstId());
        processSubmitBean.setProcessName(processBean.getProcessInstName());
        processSubmitBean.setProcessDefName(processBean.getProcessDefName());
        processSubmitBean.setActivitId(processBean.getActivityDefId());
        processSubmitBean.setHandleId(PrefUtils.getEmpId());
        processSubmitBean.setHandleName(PrefUtils.getEmpName());
        processSubmitBean.setHandleContents(opinion);
        processSubmitBean.setHandleType(handleType);
        processSubmitBean.setProcessTime(processBean.getCreatetime());
        processSubmitBean.setAgentId(PrefUtils.getProxyEmpId());
        processSubmitBean.setApplerId(processBean.getApplerid());
        processSubmitBean.setApplerName(processBean.getAppler());
        processSubmitBean.setApprovalType("Android");
        processSubmitBean.setProcessType(processBean.getProcessType());
        processSubmitBean.setProcessNotes(JsonUtil.getInstance().toJson(processBean.getAppCustomResult()));
        EventPoster.post(R.id.process_agree_num, processSubmitBean);
    }

    @Override
    public void approvalHelpSuccess() {
        // Refreshes the approve list, lets ProcessActivity move to the next item, then posts a
        // submit record with handleType "3".
        EventPoster.post("refresh_approve");
        ToastUtils.show("协办成功");
        ((ProcessActivity) getActivity()).checkIfJumpToNext();
        submitApproval("协办", "3");
    }

    @Override
    public void approvalHelpFailed() {

    }

    @Override
    public void bulkReadSuccess() {
        hideLoading();
        ToastUtils.show("已读成功");
        EventPoster.post("refresh_cc");
        getActivity().finish();
    }

    @Override
    public void bulkReadFailed() {
        hideLoading();
        ToastUtils.show("已读失败");
    }

    @Override
    public void setEmpInfo(EmpInfoBean mEmpInfoBean) {
        // The regularization process keeps the employee group for setTypeDescList and then
        // requests three dictionary values from row 0. The loan processes need date (from setDate)
        // and processHead (from setProcessHead) to be set first. Other names do nothing.
        switch (processDefName) {
            case "com.yd.soa.bpspersonel.regularization.zhuanzheng":
                empGroupName = mEmpInfoBean.getEmpgroupname();
                presenter.loadDictTypes(attendanceDetailBean.getREGULARIZATIONTYPE() + "," + attendanceDetailBean.getEMPLOYEEEDUCATION() + ","
                        + attendanceDetailBean.getXINGZHENG_LEVEL(), "ABF_HR_ZZLX,ABF_EDUCATION,ABF_SECURITYLEVEL");
                break;
            case "com.yd.soa.budget.loan.loanapply":
            case "com.yd.soa.budget.loanGYL.loanapplyGYL":
                presenter.loadUnclearLoan("oa_fkygjk_wqjkye",
                        DateUtils.formatTimestamp(date), processHead.getAPPLYUSERID(), mEmpInfoBean.getZkostl());
                break;
        }
    }

    @Override
    public void getProcessNodeListFailed() {
    }

    @Override
    public void getEmpInfoFailed() {
        // Loan processes go on to the tables without the balance row. Other names do nothing, so
        // their flow stops here.
        if (processDefName.equals("com.yd.soa.budget.loan.loanapply") ||
                processDefName.equals("com.yd.soa.budget.loanGYL.loanapplyGYL")) {
            hideLoading();
            loadTableData();
        }
    }

    @Override
    public void setDetailUrl(String unclearLoan) {
        hideLoading();
        ProcessDetailNewItemBean processDetailNewItemBean = new ProcessDetailNewItemBean();
        processDetailNewItemBean.setLabel("未清借款余额(元)");
        processDetailNewItemBean.setDefaultValue(unclearLoan);
        processDetailNewItemBean.setTagStatus("2");
        detailItems.add(1, processDetailNewItemBean);
        loadTableData();
    }

    @Override
    public void onDetailEmpty() {
        // Goes on to the tables with no balance row, the same as the failure path.
        hideLoading();
        loadTableData();
    }

    @Override
    public void setProcessDetailItems(List<ProcessDetailNewItemBean> processDetailNewItemBeanList) {
        // Removes html items from the passed list. An empty list, or one with only html items,
        // leaves the page unchanged.
        if (CollectionUtils.isNotEmpty(processDetailNewItemBeanList)) {
            for (Iterator<ProcessDetailNewItemBean> iterator = processDetailNewItemBeanList.iterator(); iterator.hasNext(); ) {
                ProcessDetailNewItemBean processDetailNewItemBean = iterator.next();
                if ("html".equals(processDetailNewItemBean.getModelType())) {
                    iterator.remove();
                }
            }
            if (processDetailNewItemBeanList.size() > 0) {
                attachmentItems = new ArrayList<>();
                for (ProcessDetailNewItemBean processDetailNewItemBean : processDetailNewItemBeanList) {
                    String modelType = processDetailNewItemBean.getModelType();
                    if ("imgupload".equals(modelType) || "fileupload".equals(modelType)) {
                        attachmentItems.add(processDetailNewItemBean);
                    }
                }
                // Upload items go to the extra recycler, while the whole list, uploads included,
                // becomes detailItems and is drawn with the editable assembler.
                setProcessDetailItemsMore(attachmentItems);
                detailItems = processDetailNewItemBeanList;
                List<DetailBean> detailBeans = new EditableProcessDetailAssembler()
                        .buildEditableProcessDetails(getContext(), processBean, processDetailNewItemBeanList, isApprovable);
                addDetailViews(detailBeans);
            }
        }
    }

    /**
     * Table items keyed by exhibition code. Items that share a code collapse into one entry, so
     * one request is made per code and setSubDetail finds the item by that key.
     */
    private HashMap<String, ProcessDetailNewItemBean> tableItems = new HashMap<>();

    /**
     * With no tables the list is drawn at once. Otherwise one first-page request of size 6 per
     * table is sent, and setSubDetail or setDetailFlag count the answers. Example: two tables give
     * two requests, and the list appears after the second answer.
     */
    private void loadTableData() {
        if (CollectionUtils.isNotEmpty(detailItems)) {
            for (ProcessDetailNewItemBean processDetailNewItemBean : detailItems) {
                if ("table".equals(processDetailNewItemBean.getModelType())) {
                    tableItems.put(processDetailNewItemBean.getExhibitionCode(), processDetailNewItemBean);
                }
            }
            if (tableItems.size() == 0) {
                showDetailList();
            } else {
                showLoading();
                for (Map.Entry<String, ProcessDetailNewItemBean> entry : tableItems.entrySet()) {
                    presenter.loadSubDetail(processBean.getProcessDefName(), processBean.getProcessInstId(),
                            entry.getKey(), 1, 6, false);
                }
            }
        }
    }

    private void showDetailList() {
        // Removes tagStatus "3" items from detailItems for good, then adds rows. Nothing is added
        // when every item was removed.
        for (Iterator<ProcessDetailNewItemBean> iterator = detailItems.iterator(); iterator.hasNext(); ) {
            ProcessDetailNewItemBean processDetailNewItemBean = iterator.next();
            if ("3".equals(processDetailNewItemBean.getTagStatus())) {
                iterator.remove();
            }
        }
        if (detailItems.size() > 0) {
            List<DetailBean> detailBeans = new ProcessDetailAssembler()
                    .buildProcessDetails(getContext(), processBean, detailItems);
            addDetailViews(detailBeans);
        }
    }

    @Override
    public void setTypeDescList(List<TypeDesc> typeDescList) {
        // Names not listed ignore the result. Each listed branch appends rows built from
        // attendanceDetailList.
        switch (processDefName) {
            case "com.yd.soa.bpspersonel.regularization.zhuanzheng":
                // Appends a "YGLX" entry holding the group name from setEmpInfo to the caller's
                // list, so the assembler can look up the employee type like the other dictionary
                // values.
                TypeDesc typeDesc = new TypeDesc();
                typeDesc.setDICTNAME(empGroupName);
                typeDesc.setDICTTYPEID("YGLX"); // 将员工类型添加到下拉数据中
                typeDescList.add(typeDesc);
                List<DetailBean> detailBeans = new AttendanceDetailAssembler2()
                        .assembleAttendanceDetails(attendanceDetailList, typeDescList);
                addDetailViews(detailBeans);
                break;
            case "com.yd.soa.bpsit.pdadaimabiangengsq.pdadaimabiangengsq":
                List<DetailBean> transferDetails = new PdaTransferDetailBuilder()
                        .buildTransferDetails(getContext(), attendanceDetailList, typeDescList);
                addDetailViews(transferDetails);
                break;
            case "com.yd.soa.bpsyewumgr.fbzxwqcljb.fbzxwqcljb":
                List<DetailBean> applyDetailBeans = new ApplyDetailAssembler().assembleApplyDetails(attendanceDetailList, typeDescList);
                addDetailViews(applyDetailBeans);
                break;
        }
    }

    @Override
    public void getTypeGroupSuccess(Map<String, List<TypeGroupDesc.Desc>> typeDateList) {
        // The map is kept for the price-change event. Names not listed store it and draw nothing.
        typeGroupMap = typeDateList;
        switch (processDefName) {
            case "com.yd.soa.bpsyewumgr.halt.halt":
                    List<DetailBean> windowDetailBeans = new WindowDetailBuilder()
                        .buildWindowDetails(attendanceDetailList, typeDateList);
                addDetailViews(windowDetailBeans);
                break;
            case "com.yd.soa.bpsbangong.workclothes.workclothesapply":
                // secondaryDetailList holds the first work-clothes list and attendanceDetailList
                // the second one.
                List<DetailBean> clothesDetailBeans = new WorkClothDetailAssembler()
                        .buildDetailList(getContext(), secondaryDetailList, attendanceDetailList, typeDateList);
                addDetailViews(clothesDetailBeans);
                break;
            case "com.yd.soa.bpsbangong.zichanshenqing_new.newzichan":
                List<DetailBean> detailBeans = new AssetApplyDetailBuilder()
                        .buildDetailItems(getContext(), attendanceDetailList, typeDateList);
                addDetailViews(detailBeans);
                break;
            case "com.yd.soa.bpsxingzheng.shisubutieNew.shisubutieSq":
                List<DetailBean> subsidyDetails = new AttendanceDetailFactory()
                        .buildSubsidyDetails(getContext(), attendanceDetailList, typeDateList);
                addDetailViews(subsidyDetails);
                break;
            case "com.yd.soa.bpsbangong.baoxiubaofei.baoxiubaofeiNew":
                List<DetailBean> detailBeans1 = new AssetRepairDetailAssembler()
                        .buildDetailList(getContext(), attendanceDetailList, typeDateList);
                addDetailViews(detailBeans1);
                break;
            case "com.yd.soa.bpsyewumgr.wangdianreplace.wangdianreplace":
                List<DetailBean> detailBeans2 = new AttendanceDetailListBuilder()
                        .buildDetailList(getContext(), attendanceDetailList, typeDateList);
                addDetailViews(detailBeans2);
                break;
            case "com.yd.soa.bpsfinance.yufukuaishouxianedu.yufukuaishouxianedu":
                List<DetailBean> advanceDetails = new AttendanceDetailAssembler()
                        .buildDetailList(getContext(), attendanceDetailList, typeDateList);
                addDetailViews(advanceDetails);
                break;
            case "com.yd.soa.bpspersonel.lizhi_version_two.lizhi":
                List<DetailBean> detailBeans3 = new LeaveDetailAssembler()
                        .buildLeaveDetails(getContext(), attendanceDetailList, typeDateList);
                addDetailViews(detailBeans3);
                break;
            case "com.yd.soa.bpsyewumgr.biaozhun.biaozhun":
                List<DetailBean> detailBeans4 = new WindowDetailAssembler()
                        .buildWindowDetails(attendanceDetailList, typeDateList);
                addDetailViews(detailBeans4);
                break;
            case "com.yd.soa.bpsyewumgr.contractseal.ydywcontractsealdsk":
                List<DetailBean> detailBeans5 = new ContractDetailAssembler()
                        .buildContractDetails(getContext(), attendanceDetailList, typeDateList);
                addDetailViews(detailBeans5);
                break;
            case "com.yd.soa.bpsfinance.zccztk.zhengchechengzhong":
                List<DetailBean> detailBeans6 = new WeightRefundDetailAssembler()
                        .buildWeightRefundDetails(getContext(), attendanceDetailList, typeDateList);
                addDetailViews(detailBeans6);
                break;
        }
    }

    @Override
    public void setProcessDetailItemsMore(List<ProcessDetailNewItemBean> extraList) {
        // Removes, from the passed list itself, items that are not editable and have no files. If
        // any remain, a new adapter is set; otherwise the recycler is hidden.
        for (Iterator<ProcessDetailNewItemBean> iterator = extraList.iterator(); iterator.hasNext(); ) {
            ProcessDetailNewItemBean processDetailNewItemBean = iterator.next();
            if (!processDetailNewItemBean.isEditable() && CollectionUtils.isEmpty(processDetailNewItemBean.getFileList())) {
                iterator.remove();
            }
        }
        if (CollectionUtils.isNotEmpty(extraList)) {
            extraRecycler.setVisibility(View.VISIBLE);
            extraAdapter = new ProcessDetailAdapter2(this, extraList, isApprovable);
            extraRecycler.setAdapter(extraAdapter);
        } else {
            extraRecycler.setVisibility(View.GONE);
        }
    }

    @Override
    public void setProcessDetailItemsAll(List<ProcessDetailNewItemBean> processDetailNewItemBeanList) {
        // Loan processes get the server date first, which leads to setDate, then setEmpInfo, then
        // the balance request, then loadTableData. Other processes go straight to the tables.
        detailItems = processDetailNewItemBeanList;
        if (processDefName.equals("com.yd.soa.budget.loan.loanapply") ||
                processDefName.equals("com.yd.soa.budget.loanGYL.loanapplyGYL")) {
            presenter.loadServerDate();
            showLoading();
        } else {
            loadTableData();
        }
    }

    @Override
    public void setDate(long date) {
        // Stores the date for setEmpInfo and requests the head's applier info, so processHead must
        // already be set.
        this.date = date;
        presenter.loadEmpInfo(processHead.getAPPLYUSERID());
    }

    private void addDetailViews(List<DetailBean> mDetailBean) {
        // Appends one view per bean to detailLayout and tags it with the bean, so validation,
        // saving and table replacement can find it later. It never clears the layout, and it hides
        // loading at the end.
        List<String> hideStrList = new ArrayList<>();
        if (isFromApplier) { // 根据展示规则隐藏组件
            // The hide fields come as comma-separated vModels. For example "a,b" hides the rows
            // whose vModel is a or b.
            hideStrList = Arrays.asList(ProcessFormUtils.collectHideFields(mDetailBean).split(","));
        }
        for (int i = 0; i < mDetailBean.size(); i++) {
            DetailBean detailBean = mDetailBean.get(i);
            View view;
            if (detailBean.getProcessDetailNewItemBean() != null &&
                    "table".equals(detailBean.getProcessDetailNewItemBean().getModelType())) { // table
                ProcessTableView processTableView = new ProcessTableView(getContext());
                view = processTableView;
                processTableView.setData(detailBean.getProcessDetailNewItemBean(), isApprovable, 5, getActivity());
                processTableView.setListener(new ProcessTableView.RowClickListener() {
                    @Override
                    public void onMoreClick() {
                        // currentTable is assigned before any request, so setSubDetail or
                        // setComponentGroups refreshes this table.
                        currentTable = processTableView;
                        ProcessDetailNewItemBean processDetailNewItemBean = detailBean.getProcessDetailNewItemBean();
                        if (processDetailNewItemBean.isTableDataLoaded()) {
                            currentTable.showSubDetailDialog();
                        } else {
                            showLoading();
                            // Type-1 loads sub-table components with isEdit false and row -1,
                            // answered in setComponentGroups. Others load every sub-detail row
                            // with the dialog flag true, answered in setSubDetail.
                            if (isFromApplier) {
                                presenter.loadSubTableComponents(processDetailNewItemBean.getBusId(),
                                        processDetailNewItemBean.getVModel(), processBean.getActivityDefId(),
                                        processBean.getProcessDefName(), 1, 99999, false, -1);
                            } else {
                                presenter.loadSubDetail(processBean.getProcessDefName(),
                                        processBean.getProcessInstId(),
                                        processDetailNewItemBean.getExhibitionCode(), 1, 99999, true);
                            }
                        }
                    }

                    @Override
                    public void onRowClick(int row) {
                        currentTable = processTableView;
                        ProcessDetailNewItemBean processDetailNewItemBean = detailBean.getProcessDetailNewItemBean();
                        // An unloaded row requests components with isEdit true and the row index,
                        // so setComponentGroups opens that row.
                        if (!processDetailNewItemBean.isTableDataLoaded()) {
                            presenter.loadSubTableComponents(processDetailNewItemBean.getBusId(),
                                    processDetailNewItemBean.getVModel(), processBean.getActivityDefId(),
                                    processBean.getProcessDefName(), 1, 99999, true, row);
                        } else {
                            currentTable.showRowDetail(row);
                        }
                    }
                });
            } else { // item
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_process_detail_item, null);
                TextView tvDetailTitle = ViewFinder.find(view, R.id.tv_detail_title);
                TextView tvDetailContent = ViewFinder.find(view, R.id.tv_detail_content);
                ImageView ivDetailContent = ViewFinder.find(view, R.id.iv_detail_content);
                ImageView ivProcessItemEdit = ViewFinder.find(view, R.id.iv_process_item_edit);

                // Full-width colons are removed from titles, and blank values show "--".
                tvDetailTitle.setText(detailBean.getTitle().replace("：", ""));
                tvDetailContent.setText(TextUtils.isEmpty(detailBean.getValue().trim()) ? "--" : detailBean.getValue());
                if (detailBean.getProcessDetailNewItemBean() != null &&
                        !TextUtils.isEmpty(detailBean.getProcessDetailNewItemBean().getColorValue())) {
                    tvDetailContent.setTextColor(Color.parseColor(detailBean.getProcessDetailNewItemBean().getColorValue()));
                }
                // A prompt value is appended after a space, and its color replaces any color value
                // set just above.
                if (detailBean.getProcessDetailNewItemBean() != null &&
                        !TextUtils.isEmpty(detailBean.getProcessDetailNewItemBean().getPromptValue())) {
                    tvDetailContent.setText(tvDetailContent.getText().toString() + " " + detailBean.getProcessDetailNewItemBean().getPromptValue());
                    tvDetailContent.setTextColor(getResources().getColor(R.color.c_F54A45));
                }
                // Long press asks before copying "title\ncontent" to the clipboard.
                view.setOnLongClickListener(v -> {
                    MaterialDialog.Builder builder =
                            new MaterialDialog.Builder(getContext());
                    builder.content("复制文字");
                    builder.negativeText("取消");
                    builder.positiveText("确定");
                    builder.onPositive((dialog, which) -> {
                        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("text",
                                tvDetailTitle.getText() + "\n" + tvDetailContent.getText());
                        cmb.setPrimaryClip(clipData);
                        ToastUtils.show("文字已复制");
                    });
                    builder.show();
                    // Returns true, so the long press is consumed and no click follows it.
                    return true;
                });
                // A bean's own click listener comes first. Otherwise approvable rows with
                // tagStatus "1" get the edit icon.
                if (detailBean.getOnClickListener() != null) {
                    ivDetailContent.setVisibility(View.VISIBLE);
                    tvDetailContent.setTextColor(getResources().getColor(R.color.c_1678FF));
                    view.setOnClickListener(detailBean.getOnClickListener());
                } else if (detailBean.getProcessDetailNewItemBean() != null && isApprovable &&
                        "1".equals(detailBean.getProcessDetailNewItemBean().getTagStatus())) {
                    ivProcessItemEdit.setVisibility(View.VISIBLE);
                    // The editable items are captured when the row is built, so a tap opens the
                    // sheet with the items of that moment.
                    List<ProcessDetailNewItemBean> editList = getEditableItems();
                    if (editList.size() > 0) {
                        view.setOnClickListener(view1 -> {
                            showEditDialog(editList);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                        });
                    }
                }
            }
            view.setTag(detailBean);
            detailLayout.addView(view);
            // Hiding happens after the row is added, so hidden rows stay in the layout and
            // saveEditedValues can show them again.
            if (isFromApplier && detailBean.getProcessDetailNewItemBean() != null && // 根据展示规则隐藏组件
                    (hideStrList.contains(detailBean.getProcessDetailNewItemBean().getVModel()) ||
                            "3".equals(detailBean.getProcessDetailNewItemBean().getTagStatus()))) { // 隐藏域
                view.setVisibility(View.GONE);
            }
        }
        hideLoading(); // 展示详情列表后解除加载弹窗
    }

    private List<ProcessDetailNewItemBean> getEditableItems() {
        // Collects the tagStatus "1" items in detailItems order. It returns an empty list when
        // detailItems is null or empty.
        List<ProcessDetailNewItemBean> editList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(detailItems)) { // 可编辑的字段
            for (ProcessDetailNewItemBean processDetailNewItemBean : detailItems) {
                if ("1".equals(processDetailNewItemBean.getTagStatus())) {
                    editList.add(processDetailNewItemBean);
                }
            }
        }
        return editList;
    }

    /**
     * Builds a new sheet on each call, replacing editDialog and components, and sets each item's
     * saved value from its default.
     */
    private void showEditDialog(List<ProcessDetailNewItemBean> editList) {
        // 解析可编辑字段
        editDialog = new BottomSheetDialog(getContext());
        View view = View.inflate(getContext(), R.layout.todo_dialog_edit_process_detail, null);
        LinearLayout llDetailContent = ViewFinder.find(view, R.id.ll_detail_content);
        ViewFinder.find(view, R.id.tv_detail_back).setOnClickListener(view1 -> { // 返回
            editDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        components = new ArrayList<>();
        for (int i = 0; i < editList.size(); i++) {
            ProcessDetailNewItemBean processDetailNewItemBean = editList.get(i);
            processDetailNewItemBean.setSavedValue(processDetailNewItemBean.getDefaultValue());
            // Example with the counter at 0: an image item gets 0 (counter 2), a file item gets 2
            // (counter 3), and a second image gets 3 (counter 5).
            if ("imgupload".equals(processDetailNewItemBean.getModelType())) {
                processDetailNewItemBean.setRequestCode(this.requestCodeCounter);
                requestCodeCounter += 2;
            } else if ("fileupload".equals(processDetailNewItemBean.getModelType())) {
                processDetailNewItemBean.setRequestCode(this.requestCodeCounter);
                requestCodeCounter += 1;
            }
            View subView = ProcessFormUtils.createComponentView(editList.get(i), components, getActivity(), false);
            if (subView != null) {
                // find specific view
                if (subView instanceof APIOptionView) { // need request data
                    APIOptionView apiOptionView = (APIOptionView) subView;
                    apiOptionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            MethodInfo.onClickEventEnter(view, ProcessDetailFragment.class);
                            String param = processDetailNewItemBean.getDataFromParam();
                            if (TextUtils.isEmpty(param)) {
                                apiOptionView.showOptions(null, null);
                            } else {
                                List<String> list = Arrays.asList(param.split(","));
                                JSONObject jsonObject = new JSONObject();
                                collectFieldValues(list, jsonObject, llDetailContent);
                                apiOptionView.showOptions(JSONObjectInstrumentation.toString(jsonObject), null);
                            }
                            MethodInfo.onClickEventEnd();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else if (subView instanceof SelectPictureView || subView instanceof AnnexView) {
                    // Registers the picker views by their base code so onActivityResult can route
                    // results back to them.
                    viewsByRequestCode.put(processDetailNewItemBean.getRequestCode(), subView);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = DensityUtils.dp2px(getContext(), 10);
                layoutParams.leftMargin = DensityUtils.dp2px(getContext(), 12);
                layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 12);
                subView.setLayoutParams(layoutParams);
                llDetailContent.addView(subView);
            }
        }

        editDialog.setContentView(view);
        ViewFinder.find(view, R.id.rl_detail_hide).setOnClickListener(view1 -> { // 取消
            editDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        ViewFinder.find(view, R.id.tv_detail_save).setOnClickListener(view1 -> { // 确定
            // Saving marks the detail as changed, so a later agree passes the edited items along.
            detailChanged = true;
            saveEditedValues(llDetailContent);
            editDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        // Clearing on dismiss means results that arrive after the sheet closes find no view in
        // onActivityResult.
        editDialog.setOnDismissListener(dialog -> {
            viewsByRequestCode.clear();
        });
        // A peek height equal to the screen height opens the sheet at full height, and the sheet's
        // own background is made transparent.
        BottomSheetBehavior dialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        dialogBehavior.setPeekHeight(ScreenUtil.getScreenHeight(getContext()));
        if (editDialog.getWindow() != null) {
            editDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
        editDialog.show();
    }

    private void saveEditedValues(LinearLayout llDetailContent) {
        // Three passes: copy each sheet view's value into its bean, rewrite the text of editable
        // rows while collecting hide fields from the chosen options, then show or hide rows.
        for (int i = 0; i < llDetailContent.getChildCount(); i++) {
            View view = llDetailContent.getChildAt(i);
            if (view.getTag() != null) {
                // 使用switch分支判断该布局为什么，然后将该布局数据保存到bean中
                String tag = (String) view.getTag();
                // Tags must be Strings. Views whose tag is not listed here are skipped.
                switch (tag) {
                    case "InputView":
                        InputView inputView = (InputView) view;
                        inputView.getComponentBean().setSavedValue(inputView.getText());
                        break;
                    case "MultiInputView":
                        MultiInputView multiInputView = (MultiInputView) view;
                        multiInputView.getComponentBean().setSavedValue(multiInputView.getText());
                        break;
                    case "NumberView":
                        NumberView numberView = (NumberView) view;
                        numberView.getComponentBean().setSavedValue(numberView.getNum());
                        break;
                    case "OptionView":
                        OptionView optionView = (OptionView) view;
                        optionView.getComponentBean().setSavedValue(optionView.getOptionParam());
                        optionView.getComponentBean().setSavedOptionText(optionView.getOption());
                        break;
                    case "MultiOptionView":
                        MultiOptionView multiOptionView = (MultiOptionView) view;
                        multiOptionView.getComponentBean().setSavedValue(multiOptionView.getMultiOptionParam());
                        multiOptionView.getComponentBean().setSavedOptionText(multiOptionView.getMultiOption());
                        break;
                    case "APIOptionView":
                        APIOptionView apiOptionView = (APIOptionView) view;
                        apiOptionView.getComponentBean().setSavedValue(apiOptionView.getOptionParam());
                        apiOptionView.getComponentBean().setSavedOptionText(apiOptionView.getOption());
                        break;
                    case "TimeView":
                        TimeView timeView = (TimeView) view;
                        timeView.getComponentBean().setSavedValue(timeView.getTime());
                        break;
                    case "ScoreView":
                        ScoreView scoreView = (ScoreView) view;
                        scoreView.getComponentBean().setSavedValue(String.valueOf(scoreView.getScore()));
                        break;
                    case "SwitchView":
                        SwitchView switchView = (SwitchView) view;
                        switchView.getComponentBean().setSavedValue(switchView.isSwitchOn() ? "1" : "0");
                        break;
                    case "SeekBarView":
                        SeekBarView seekBarView = (SeekBarView) view;
                        seekBarView.getComponentBean().setSavedValue(String.valueOf(seekBarView.getProgress()));
                        break;
                    case "TitleView":
                        TitleView titleView = (TitleView) view;
                        titleView.getComponentBean().setSavedValue(titleView.getText());
                        break;
                    case "userInput":
                    case "deptInput":
                        EmpAndOrgView empAndOrgView = (EmpAndOrgView) view;
                        empAndOrgView.getComponentBean().setSavedValue(empAndOrgView.getSelectString());
                        break;
                    case "AddressView":
                        AddressView addressView = (AddressView) view;
                        addressView.getComponentBean().setSavedValue(addressView.getSaveValue());
                        break;
                    case "AnnexView":
                        AnnexView annexView = (AnnexView) view;
                        annexView.getComponentBean().setFileList(annexView.getList());
                        break;
                    case "SelectPictureView":
                        SelectPictureView selectPictureView = (SelectPictureView) view;
                        // A last picture entry with an empty file name is dropped before saving.
                        // For example [a.jpg, b.jpg, empty] keeps two.
                        if (CollectionUtils.isNotEmpty(selectPictureView.getImagePaths())) {
                            int size = selectPictureView.getImagePaths().size();
                            if (TextUtils.isEmpty(selectPictureView.getImagePaths().get(size - 1).getFileName())) {
                                selectPictureView.getImagePaths().remove(size - 1);
                            }
                        }
                        selectPictureView.getComponentBean().setFileList(selectPictureView.getImagePaths());
                        break;
                    default:
                        break;
                }
            }
        }
        // update content display
        StringBuffer hideFieldsBuffer = new StringBuffer();
        for (int i = 0; i < detailLayout.getChildCount(); i++) {
            View item = detailLayout.getChildAt(i);
            if (item.getTag() != null) {
                DetailBean detailBean = (DetailBean) item.getTag();
                if (detailBean.getProcessDetailNewItemBean() != null) {
                    String modelType = detailBean.getProcessDetailNewItemBean().getModelType();
                    if ("table".equals(modelType)) {
                        continue;
                    }
                    String value = detailBean.getProcessDetailNewItemBean().getSavedValue();
                    // For choice fields the saved option text is what is shown, and it also
                    // decides the hide fields.
                    if ("select".equals(modelType) || "checkbox".equals(modelType) || "apiSelect".equals(modelType)) {
                        value = detailBean.getProcessDetailNewItemBean().getSavedOptionText();
                        if (!TextUtils.isEmpty(value)) {
                            if ("select".equals(modelType)) {
                                List<ComponentBean.OptionBean> optionBeanList = detailBean
                                        .getProcessDetailNewItemBean().getOptions();
                                if (CollectionUtils.isNotEmpty(optionBeanList)) {
                                    for (int k = 0; k < optionBeanList.size(); k++) {
                                        // An option whose value equals the selected text adds its
                                        // hide field, with a comma in front.
                                        if (value.equals(optionBeanList.get(k).getOptionValue())) {
                                            hideFieldsBuffer.append(",");
                                            hideFieldsBuffer.append(optionBeanList.get(k).getHideField());
                                        }
                                    }
                                }
                            } else if ("checkbox".equals(modelType)) {
                                // Example: ["x","y"] becomes x,y and is split into x and y. Each
                                // option whose value is in that set adds its hide field.
                                if (value.startsWith("[") && value.endsWith("]")) {
                                    value = value.replace("[", "").replace("]", "").replace("\"", "");
                                }
                                String[] selectOptions = value.split(",");
                                List<ComponentBean.OptionBean> optionBeanList = detailBean
                                        .getProcessDetailNewItemBean().getOptions();
                                if (CollectionUtils.isNotEmpty(optionBeanList)) {
                                    for (ComponentBean.OptionBean optionBean : optionBeanList) {
                                        if (Arrays.asList(selectOptions).contains(optionBean.getOptionValue())) {
                                            hideFieldsBuffer.append(",");
                                            hideFieldsBuffer.append(optionBean.getHideField());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Addresses are shown in parsed form, not as the raw saved value.
                    if ("ssqInput".equals(modelType)) {
                        value = ProcessFormUtils.parseAddress(detailBean.getProcessDetailNewItemBean().getSavedValue());
                    }
                    // Only tagStatus "1" rows get new text. Other rows keep their text.
                    if ("1".equals(detailBean.getProcessDetailNewItemBean().getTagStatus())) {
                        ((TextView) ViewFinder.find(item, R.id.tv_detail_content)).setText(value);
                    }
                }
            }
        }
        // The buffer starts with a comma, so ",f1,f2" splits into "", "f1" and "f2".
        String hideFields = hideFieldsBuffer.toString();
        List<String> hideStrList = Arrays.asList(hideFields.split(","));
        for (int i = 0; i < detailLayout.getChildCount(); i++) {
            View item = detailLayout.getChildAt(i);
            if (item.getTag() != null) {
                DetailBean detailBean = (DetailBean) item.getTag();
                if (detailBean.getProcessDetailNewItemBean() != null) {
                    // Rows named in the hide fields, or with tagStatus "3", are hidden, and every
                    // other bean row is shown. A row hidden earlier comes back when its option is
                    // deselected.
                    if (hideStrList.contains(detailBean.getProcessDetailNewItemBean().getVModel()) ||
                            "3".equals(detailBean.getProcessDetailNewItemBean().getTagStatus())) {
                        item.setVisibility(View.GONE);
                    } else {
                        item.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (extraAdapter != null) {
            extraAdapter.notifyDataSetChanged();
        }
    }

    private void onEmpSelected(MessageEvent messageEvent) {
        // Fills in only the EmpAndOrgView whose vModel matches the event. Every holder is checked,
        // so duplicate vModels are all filled.
        EventEopsBean eventEopsBean = (EventEopsBean) messageEvent.data;
        if (CollectionUtils.isNotEmpty(components)) {
            for (ComponentHolder iComponent : components) {
                if (iComponent instanceof EmpAndOrgView) {
                    EmpAndOrgView empAndOrgView = (EmpAndOrgView) iComponent;
                    if (!eventEopsBean.getvModel().equals(empAndOrgView.getComponentBean().getVModel())) {
                        continue;
                    }
                    String tag = empAndOrgView.getComponentBean().getModelType();
                    List<SearchEmpResultBean.EopsBean> eopsBeanList = eventEopsBean.getList();
                    // A person is shown as "name-id" and a department as "orgName-orgId". Several
                    // picks are joined with commas, for example "A-1,B-2".
                    if (eopsBeanList.size() == 1) {
                        if (tag.equals("userInput")) {
                            empAndOrgView.setSelectString(eopsBeanList.get(0).getEmpName() + "-" + eopsBeanList.get(0).getEmpId());
                        } else {
                            empAndOrgView.setSelectString(eopsBeanList.get(0).getOrgName() + "-" + eopsBeanList.get(0).getOrgId());

                        }
                    } else {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < eopsBeanList.size(); i++) {
                            SearchEmpResultBean.EopsBean eopsBean = eopsBeanList.get(i);
                            if (tag.equals("userInput")) {
                                sb.append(eopsBean.getEmpName());
                                sb.append("-");
                                sb.append(eopsBean.getEmpId());
                            } else {
                                sb.append(eopsBean.getOrgName());
                                sb.append("-");
                                sb.append(eopsBean.getOrgId());

                            }
                            if (i != eopsBeanList.size() - 1) {
                                sb.append(",");
                            }
                        }
                        empAndOrgView.setSelectString(sb.toString());
                    }
                    empAndOrgView.setEopsBeanList(eopsBeanList);
                }
            }
        }
    }

    @Override
    public void setOperateState(CanOperateOrLookBean mCanOperateOrLookBean) {
        // A value of "1" shows the approve group. The bar layout is updated either way.
        if ("1".equals(mCanOperateOrLookBean.getIsApproval())) {
            isApprovable = true;
            approveGroup.setVisibility(View.VISIBLE);
        }
        updateBottomLayout();
    }

    @Override
    public void setSubDetail(SubDetailBean subDetailBean, String exhibitionCode, boolean isDialogRequest) {
        // Fills the table item for this code. Dialog requests also mark it loaded and open its
        // dialog on currentTable. Initial loads count toward tableItems.size() before the list is
        // drawn.
        ProcessFormUtils.fillSubDetail(tableItems.get(exhibitionCode), subDetailBean);
        if (isDialogRequest) {
            hideLoading();
            if (tableItems.get(exhibitionCode) != null) {
                tableItems.get(exhibitionCode).setTableDataLoaded(true);
            }
            currentTable.refreshView();
            currentTable.showSubDetailDialog();
        } else {
            loadedTableCount++;
            // 如果所有的数据都加载完成就开始填充
            if (tableItems.size() == loadedTableCount) {
                hideLoading();
                showDetailList();
            }
        }
    }

    @Override
    public void setDetailFlag(boolean isDialogRequest) {
        // Adds to the same counter as setSubDetail, so the list still appears once every table has
        // answered. A dialog request only hides loading.
        if (!isDialogRequest) {
            loadedTableCount++;
            if (tableItems.size() == loadedTableCount) {
                hideLoading();
                showDetailList();
            }
        } else {
            hideLoading();
        }
    }

    @Override
    public void setComponentGroups(List<List<ComponentBean>> subTagValues, boolean isEdit, int row) {
        // Stores the rows on currentTable's item and marks it loaded, so later taps skip the
        // request. isEdit opens the given row; otherwise the full dialog opens.
        currentTable.getProcessDetailNewItemBean().setSubTagValues(subTagValues);
        currentTable.getProcessDetailNewItemBean().setTableDataLoaded(true);
        currentTable.refreshView();
        if (isEdit) {
            currentTable.showRowDetail(row);
        } else {
            currentTable.showSubDetailDialog();
        }
    }

    @Override
    public void setProcessNodeList(List<ProcessNodeBean> processNodeList) {
        // Appends an empty end node carrying the current condition to the caller's list. The
        // adapter is created once and updated on later calls.
        ProcessNodeBean processNodeBeanLast = new ProcessNodeBean(); // 结束节点
        processNodeBeanLast.setCondition(processBean.getCondition());
        processNodeList.add(processNodeBeanLast);
        if (nodeAdapter == null) {
            nodeAdapter = new ProcessStepAdapter(getContext(), processNodeList,
                    processNodeBean -> {
                        // Tapping a node loads its users by user id, answered in
                        // setNodeUserInfoList.
                        presenter.loadNodeUsers(processNodeBean.getUserid()); // 获取节点信息
                    });
            stepRecycler.setAdapter(nodeAdapter);
        } else {
            nodeAdapter.updateNodes(processNodeList);
        }
    }

    @Override
    public void setNodeUserInfoList(List<NodeUserInfoBean> nodeUserInfoList) {
        // One user opens the info dialog at once. Several open a list whose taps open the info
        // dialog. An empty or null list does nothing.
        if (CollectionUtils.isNotEmpty(nodeUserInfoList)) {
            if (nodeUserInfoList.size() == 1) {
                showUserInfoDialog(nodeUserInfoList.get(0));
            } else {
                showNodeUserDialog(nodeUserInfoList);
            }
        }
    }

    private void showNodeUserDialog(List<NodeUserInfoBean> list) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.todo_dialog_node_list, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.BottomDialog).setView(view).create();
        RecyclerView rvNodeList = ViewFinder.find(view, R.id.rv_node_list);
        rvNodeList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNodeList.setAdapter(new NodeUserAdapter(list, new NodeUserAdapter.NodeClickListener() {
            @Override
            public void onNodeClick(NodeUserInfoBean nodeUserInfoBean) {
                showUserInfoDialog(nodeUserInfoBean);
            }
        }));
        dialog.show();
        // After show, the window is pinned to the bottom, its padding removed and its width set to
        // match the screen. The other two dialogs do the same.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void showUserInfoDialog(NodeUserInfoBean nodeUserInfoBean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.todo_dialog_user_info, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.BottomDialog).setView(view).create();
        TextView tvUserName = ViewFinder.find(view, R.id.tv_user_name);
        TextView tvUserNumber = ViewFinder.find(view, R.id.tv_user_number);
        TextView tvUserJob = ViewFinder.find(view, R.id.tv_user_job);
        TextView tvUserOrg = ViewFinder.find(view, R.id.tv_user_org);
        tvUserName.setText(nodeUserInfoBean.getEmpName());
        // The employee id is shown and is also what the copy button puts on the clipboard.
        tvUserNumber.setText(nodeUserInfoBean.getEmpId());
        tvUserJob.setText("岗位：" + nodeUserInfoBean.getPosiname());
        tvUserOrg.setText("部门：" + nodeUserInfoBean.getOrgFullName());
        ViewFinder.find(view, R.id.tv_user_info_close).setOnClickListener(view1 -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        ViewFinder.find(view, R.id.ll_user_number_copy).setOnClickListener(view1 -> {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("nodeInfoNum", nodeUserInfoBean.getEmpId());
            cmb.setPrimaryClip(clipData);
            ToastUtils.show("已复制");
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void showMoreOperationDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.todo_dialog_more_operation, null);
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.BottomDialog).setView(view).create();
        ViewFinder.find(view, R.id.tv_process_cc).setOnClickListener(view1 -> {
            ProcessCCActivity.start(getContext(), processBean);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        // The resubmit row is made visible only when the current employee is the type-1 applier.
        // It opens a new application prefilled with this instance's name, definition and id.
        if (isFromApplier && PrefUtils.getEmpId().equals(processApplier.getApplerid())) {
            ViewFinder.find(view, R.id.ll_process_submit_again).setVisibility(View.VISIBLE);
        }
        ViewFinder.find(view, R.id.ll_process_submit_again).setOnClickListener(view1 -> {
            OAProcessBean.ProcessTypeBean processTypeBean = new OAProcessBean.ProcessTypeBean();
            processTypeBean.setProcessInstName(processBean.getProcessInstName());
            processTypeBean.setProcessDefName(processBean.getProcessDefName());
            ApplyOAProcessActivity.startApplyOAProcessActivity(getContext(), processTypeBean, processBean.getProcessInstId());
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        ViewFinder.find(view, R.id.tv_cancel).setOnClickListener(view1 -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void updateBottomLayout() {
        // Acts only when approve, recover, stop and read are all gone. Comments put the comment
        // and more entries side by side. An applier gets only the more entry, across the whole
        // bar. Anyone else loses the bar, and the scroll view fills the page.
        if (approveGroup.getVisibility() == View.GONE && recoverText.getVisibility() == View.GONE &&
                stopText.getVisibility() == View.GONE && readText.getVisibility() == View.GONE) {
            if (isCommentable()) {
                ConstraintLayout.LayoutParams llCommentParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                llCommentParams.leftToLeft = R.id.cl_process_bottom;
                llCommentParams.rightToLeft = R.id.ll_more_operation;
                commentLayout.setLayoutParams(llCommentParams);
                ConstraintLayout.LayoutParams llMoreParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                llMoreParams.leftToRight = R.id.ll_comment;
                llMoreParams.rightToRight = R.id.cl_process_bottom;
                moreOperationLayout.setLayoutParams(llMoreParams);
            } else if (isFromApplier && PrefUtils.getEmpId().equals(processApplier.getApplerid())) {
                ConstraintLayout.LayoutParams llMoreParams = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                llMoreParams.rightToRight = llMoreParams.leftToLeft = R.id.cl_process_bottom;
                moreOperationLayout.setLayoutParams(llMoreParams);
            } else {
                bottomLayout.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams llNsv = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                scrollView.setLayoutParams(llNsv);
            }
        }
    }

    private void collectFieldValues(List<String> list, JSONObject jsonObject, LinearLayout llDetailContent) {
        // Puts the current value of each sheet view whose vModel is in the list into jsonObject.
        // The types differ from saving: score and progress are numbers, the switch is a boolean,
        // and the address uses getApplyData.
        try {
            for (int i = 0; i < llDetailContent.getChildCount(); i++) {
                View view = llDetailContent.getChildAt(i);
                if (view.getTag() != null) {
                    // 使用switch分支判断该布局为什么，然后将该布局数据保存到bean中
                    String tag = (String) view.getTag();
                    switch (tag) {
                        case "InputView":
                            InputView inputView = (InputView) view;
                            if (list.contains(inputView.getComponentBean().getVModel())) {
                                jsonObject.put(inputView.getComponentBean().getVModel(), inputView.getText());
                            }
                            break;
                        case "MultiInputView":
                            MultiInputView multiInputView = (MultiInputView) view;
                            if (list.contains(multiInputView.getComponentBean().getVModel())) {
                                jsonObject.put(multiInputView.getComponentBean().getVModel(), multiInputView.getText());
                            }
                            break;
                        case "NumberView":
                            NumberView numberView = (NumberView) view;
                            if (list.contains(numberView.getComponentBean().getVModel())) {
                                jsonObject.put(numberView.getComponentBean().getVModel(), numberView.getNum());
                            }
                            break;
                        case "OptionView":
                            OptionView optionView = (OptionView) view;
                            if (list.contains(optionView.getComponentBean().getVModel())) {
                                jsonObject.put(optionView.getComponentBean().getVModel(), optionView.getOptionParam());
                            }
                            break;
                        case "MultiOptionView":
                            MultiOptionView multiOptionView = (MultiOptionView) view;
                            if (list.contains(multiOptionView.getComponentBean().getVModel())) {
                                jsonObject.put(multiOptionView.getComponentBean().getVModel(), multiOptionView.getMultiOptionParam());
                            }
                            break;
                        case "TimeView":
                            TimeView timeView = (TimeView) view;
                            if (list.contains(timeView.getComponentBean().getVModel())) {
                                jsonObject.put(timeView.getComponentBean().getVModel(), timeView.getTime());
                            }
                            break;
                        case "ScoreView":
                            ScoreView scoreView = (ScoreView) view;
                            if (list.contains(scoreView.getComponentBean().getVModel())) {
                                jsonObject.put(scoreView.getComponentBean().getVModel(), scoreView.getScore());
                            }
                            break;
                        case "SwitchView":
                            SwitchView switchView = (SwitchView) view;
                            if (list.contains(switchView.getComponentBean().getVModel())) {
                                jsonObject.put(switchView.getComponentBean().getVModel(), switchView.isSwitchOn());
                            }
                            break;
                        case "SeekBarView":
                            SeekBarView seekBarView = (SeekBarView) view;
                            if (list.contains(seekBarView.getComponentBean().getVModel())) {
                                jsonObject.put(seekBarView.getComponentBean().getVModel(), seekBarView.getProgress());
                            }
                            break;
                        case "TitleView":
                            TitleView titleView = (TitleView) view;
                            if (list.contains(titleView.getComponentBean().getVModel())) {
                                jsonObject.put(titleView.getComponentBean().getVModel(), titleView.getText());
                            }
                            break;
                        case "userInput":
                        case "deptInput":
                            EmpAndOrgView empAndOrgView = (EmpAndOrgView) view;
                            if (list.contains(empAndOrgView.getComponentBean().getVModel())) {
                                jsonObject.put(empAndOrgView.getComponentBean().getVModel(), empAndOrgView.getSelectString());
                            }
                            break;
                        case "AddressView":
                            AddressView addressView = (AddressView) view;
                            if (list.contains(addressView.getComponentBean().getVModel())) {
                                jsonObject.put(addressView.getComponentBean().getVModel(), addressView.getApplyData());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            // Listed fields not shown in the sheet fall back to their saved value in detailItems.
            // Fields already collected from the sheet take priority.
            for (ProcessDetailNewItemBean processDetailNewItemBean : detailItems) {
                if (list.contains(processDetailNewItemBean.getVModel()) && !jsonObject.has(processDetailNewItemBean.getVModel())) {
                    jsonObject.put(processDetailNewItemBean.getVModel(), processDetailNewItemBean.getSavedValue());
                }
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are routed. An exact code match goes to the picture album or the
        // attachment handler.
        if (resultCode == Activity.RESULT_OK) {
            if (viewsByRequestCode.get(requestCode) != null) {
                View view = viewsByRequestCode.get(requestCode);
                if (view instanceof SelectPictureView) {
                    SelectPictureView selectPictureView = (SelectPictureView) view;
                    selectPictureView.onAlbumResult(data);
                } else if (view instanceof AnnexView) {
                    AnnexView annexView = (AnnexView) view;
                    annexView.handleSelectedFiles(data);
                }
            } else if (viewsByRequestCode.get(requestCode - 1) != null) { // 图片组件占用两个请求码
                SelectPictureView selectPictureView = (SelectPictureView) viewsByRequestCode.get(requestCode - 1);
                selectPictureView.onPhotoCaptured();
            }
        }
    }
}
