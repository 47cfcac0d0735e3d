/*
 * Lets the user edit the list of common opinions. The caller passes the list as a JSON extra, each
 * row can be edited or deleted, and a button adds a new opinion, up to five in total. Edits and
 * additions open ChangeOpinionDetailActivity for a result, while deletions ask for confirmation
 * and then call the presenter. Either way the list is reloaded through presenter.loadOpinions, and
 * setOpinionList then shows the new list and sets this screen's result to RESULT_OK. initView must
 * run before initData, which attaches the adapter to the RecyclerView that initView looks up.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.OpinionBean;
import com.prisalin.yunshome.todo.adapter.OpinionAdapter;
import com.prisalin.yunshome.todo.presenter.OpinionPresenter;
import com.prisalin.yunshome.todo.view.OpinionListView;

import java.util.List;

/**
 * description: ChangeCommonOpinionActivity  编辑常用意见
 */

@Instrumented
public class ChangeCommonOpinionActivity extends BaseMvpActivity<OpinionPresenter>
        implements View.OnClickListener, OpinionListView {

    public static final String OPINION_LIST = "opinion_list";

    /**
     * Both adding and editing use this code, since both lead to the same reload in
     * onActivityResult.
     */
    public static final int REQUEST_EDIT_OPINION = 0;

    private RecyclerView opinionRecyclerView;

    private List<OpinionBean> opinionList;
    private OpinionAdapter opinionAdapter;

    public static void start(Activity activity, List<OpinionBean> opinionBeanList, int requestCode) {
        Intent intent = new Intent(activity, ChangeCommonOpinionActivity.class);
        // The list travels as a JSON string and is parsed back in initData, so both sides must use
        // the same key, OPINION_LIST.
        intent.putExtra(OPINION_LIST, new Gson().toJson(opinionBeanList));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_change_common_opinion;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);

        opinionRecyclerView = ViewFinder.findView(this, R.id.rv_common_opinion);

        CommonTitleBar ctbTitle = ViewFinder.findView(this, R.id.ctb_change_common_opinion);
        ctbTitle.setOnBackClickListener(this);

        ViewFinder.findView(this, R.id.tv_add_common_opinion).setOnClickListener(this);
    }

    @Override
    public void initData() {
       // The TypeToken keeps the generic element type, so Gson builds OpinionBean elements instead
       // of generic maps.
       opinionList = new Gson().fromJson(getIntent().getStringExtra(OPINION_LIST),
               new TypeToken<List<OpinionBean>>() {
                }.getType());

        presenter = new OpinionPresenter(this);

        opinionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        opinionAdapter = new OpinionAdapter(this, opinionList, true);
        opinionAdapter.setOnOpinionListener(new OpinionAdapter.OnOpinionActionListener() {
            @Override
            public void onItemClick(OpinionBean opinionBean) {
            }

            @Override
            public void onEdit(OpinionBean opinionBean) {
                // 修改常用语
                ChangeOpinionDetailActivity.start(ChangeCommonOpinionActivity.this,
                        opinionBean, REQUEST_EDIT_OPINION);
            }

            @Override
            public void onDelete(OpinionBean opinionBean) {
                // 删除常用语
                CommonDialog confirmDialog = CommonDialog.create(ChangeCommonOpinionActivity.this);
                confirmDialog.setContent("确认删除该常用意见吗？");
                confirmDialog.setDoubleButtons("取消", "确定", new CommonDialog.OnDoubleButtonListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog, View v) {
                        // 什么都不做
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View v) {
                        // Only the confirm button deletes; success comes back through
                        // deleteOpinionSuccess, which then reloads the list.
                        presenter.deleteOpinion(opinionBean.getSerId());
                    }
                });
                confirmDialog.showWithCancelable(true);
            }
        });
        opinionRecyclerView.setAdapter(opinionAdapter);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ChangeCommonOpinionActivity.class);
        // A fast repeat click returns early, but it still closes the click event opened above, and
        // every exit path calls onClickEventEnd exactly once.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            return;
        }

        final int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.tv_add_common_opinion) {
            // The limit counts the list currently shown, which setOpinionList replaces after each
            // reload: with five items, a sixth add shows the toast and opens nothing.
            if (opinionList.size() >= 5) {
                ToastUtils.show("最多只能添加5个常用意见");
                MethodInfo.onClickEventEnd();
                return;
            } else {
                // 添加常用语
                ChangeOpinionDetailActivity.start(this, null, REQUEST_EDIT_OPINION);
            }
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen triggers a reload; any other result returns
        // without one.
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_OPINION) {
            presenter.loadOpinions(PrefUtils.getEmpId());
        }
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void setOpinionList(List<OpinionBean> opinionBeanList) {
        // Replacing the field keeps the add limit in onClick in step with what the adapter shows.
        opinionList = opinionBeanList;
        opinionAdapter.updateOpinions(opinionBeanList);

        // This is set on every reload, so the caller receives RESULT_OK after any change, even
        // when the user leaves with the back button.
        setResult(RESULT_OK);
    }

    @Override
    public void deleteOpinionSuccess() {
        // Reloads with the current employee id rather than removing the row locally, so the shown
        // list matches what loadOpinions returns.
        presenter.loadOpinions(PrefUtils.getEmpId());
    }
}
