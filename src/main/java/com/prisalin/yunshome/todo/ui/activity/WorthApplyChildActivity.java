/*
 * Shows DetailRecycleBean rows passed in as JSON, with a title and tab label, and on the
 * material-detail tab lets the user edit an item's unit price. Tapping a row opens a numeric input
 * dialog; a changed, parsable price is sent with the recomputed total through
 * ChangePricePresenter, and changePriceSuccess posts an event with no data. The rows themselves
 * are replaced only when onEvent receives a MessageEvent carrying a new list as JSON. EventBus
 * registration in onCreate and removal in onDestroy bound the time in which those events reach
 * this screen.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.view.PriceView;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.bean.DetailRecycleBean;
import com.prisalin.yunshome.todo.presenter.ChangePricePresenter;
import com.prisalin.yunshome.todo.adapter.DetailRecycleAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class WorthApplyChildActivity extends BaseMvpActivity<ChangePricePresenter> implements View.OnClickListener, PriceView {
    private RecyclerView recyclerView;
    private CommonTitleBar titleBar;
    private TextView tabNameView;
    private DetailRecycleAdapter adapter;
    /**
     * Kept as a field, not only inside the adapter, so the click listener reads the same list that
     * onEvent last replaced and row positions index straight into it.
     */
    private List<DetailRecycleBean> detailList;

    /**
     * 启动页面，明细列表以 JSON 形式传递
     */
    public static void start(Context context, ArrayList<DetailRecycleBean> mList, String titleName, String tabName) {
        Intent intent = new Intent(context, WorthApplyChildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("worth_list", new Gson().toJson(mList));
        bundle.putSerializable("title_name", titleName);
        bundle.putSerializable("tab_name", tabName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // messageEvent.data is turned into text with String.valueOf, so the payload must be a JSON
        // array string; detailList and the adapter data are replaced together so clicks and rows
        // stay in step.
        if (messageEvent.type == R.id.worth_apply_change_price_price_list_data) {
            detailList = new Gson().fromJson(String.valueOf(messageEvent.data), new TypeToken<List<DetailRecycleBean>>() {
            }.getType());
            adapter.updateData(detailList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so onEvent is delivered
        // on the main thread only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_work_overtime_person;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        recyclerView = ViewFinder.findView(this, R.id.rv_work_overtime_list);
        titleBar = ViewFinder.findView(this, R.id.ctb_work_overtime);
        tabNameView = ViewFinder.findView(this, R.id.tab_name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((CommonTitleBar) ViewFinder.findView(this, R.id.ctb_work_overtime)).setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // This screen is given to the presenter as its PriceView.
        presenter = new ChangePricePresenter(this);
        String jsonStr = getIntent().getExtras().getString("worth_list");
        detailList = new Gson().fromJson(jsonStr, new TypeToken<List<DetailRecycleBean>>() {
        }.getType());
        adapter = new DetailRecycleAdapter(this, detailList);
        recyclerView.setAdapter(adapter);

        // Both labels are read with getStringExtra, which finds the values start stored with
        // putSerializable because they are String objects.
        titleBar.setTitle(getIntent().getStringExtra("title_name"));
        tabNameView.setText(getIntent().getStringExtra("tab_name"));

        //当前页面为物料详细信息的时候可修改单价
        if ("物料详细信息".equals(tabNameView.getText().toString().trim())) {
            // Clicks are wired only when the trimmed tab text equals the material-detail label
            // exactly; any other tab shows a read-only list.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    AttendanceDetailBean attendanceDetailBean = detailList.get(position).getAttendanceDetailBean();
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(WorthApplyChildActivity.this);
                    builder.title("审核单价");
                    // The dialog is prefilled with the item's current UNIT_PRICE, so confirming
                    // without editing yields the same string and is ignored below.
                    builder.input("请输入价格", attendanceDetailBean.getUNIT_PRICE(), new com.afollestad.materialdialogs.MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                            String price = input.toString();
                            //未改变不提交
                            if(price.equals(attendanceDetailBean.getUNIT_PRICE())){
                                return;
                            }
                            String total;
                            try {
                                // The total is price times MCOUNT in BigDecimal, keeping the typed
                                // decimals; for example price "12.5" and MCOUNT "4" give "50.0". A
                                // non-numeric price or count throws NumberFormatException and ends
                                // the callback with no request.
                                total = new BigDecimal(price).multiply(new BigDecimal(attendanceDetailBean.getMCOUNT())).toString();
                            } catch (NumberFormatException e) {
                                return;
                            }
                            // Sends the item's LISTID with the new price and total, both as
                            // strings.
                            presenter.changePrice(attendanceDetailBean.getLISTID(),price,
                                    total);
                        }
                    });
                    builder.negativeText("取消");
                    // This restricts the keyboard to digits and a decimal point. An empty field or
                    // a lone point still cannot be parsed, and is dropped above.
                    builder.inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    builder.build().show();
                }
            });
        }
    }

    @Override
    public void changePriceSuccess() {
        // Posts a notice with no data; the prices shown here only change once onEvent later
        // receives a refreshed list.
        EventPoster.post(R.id.worth_apply_change_price, null);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, WorthApplyChildActivity.class);
        // Only the title bar's back view closes the screen.
        if (view.getId() == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
