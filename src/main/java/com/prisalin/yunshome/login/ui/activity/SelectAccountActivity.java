/*
 * Lets a user pick one of several accounts tied to a phone number and log in as that account.
 * Callers open it through start, which packs the phone, the code and the account list into the
 * intent extras, with the list as a JSON string. initData unpacks them, creates the presenter and
 * binds the list to a RecyclerView. Tapping a row asks for the phone-state permission, reads the
 * device id and passes the phone, code, device id and the row's employee id to the presenter,
 * which answers through the view callbacks such as startHome.
 */
package com.prisalin.yunshome.login.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.DeviceUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.login.R;
import com.prisalin.yunshome.login.bean.AccountBean;
import com.prisalin.yunshome.login.presenter.ChoicePhonePresenter;
import com.prisalin.yunshome.login.view.QuickLoginView;
import com.prisalin.yunshome.login.ui.adapter.AccountAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAccountActivity extends BaseMvpActivity<ChoicePhonePresenter> implements View.OnClickListener, QuickLoginView {
    public static final String TAG = SelectAccountActivity.class.getSimpleName();
    /**
     * Extra keys shared by start and initData; a key changed in one place must be changed in the
     * other.
     */
    public static final String PHONE = "phone";
    public static final String CODE = "code";
    public static final String ACCOUNT = "account";

    private RecyclerView recyclerView;
    private String phone;
    private String code;
    /**
     * Filled from the JSON extra in initData; a tapped row is looked up here by its adapter
     * position.
     */
    private ArrayList<AccountBean> accountList;

    public static void start(Context context, String phone, String code, ArrayList<AccountBean> list) {
        Intent starter = new Intent(context, SelectAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PHONE, phone);
        bundle.putString(CODE, code);
        // The list is sent as a JSON string, and initData turns it back into objects with a
        // matching TypeToken.
        bundle.putString(ACCOUNT, new Gson().toJson(list));
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.login_act_select_account;
    }

    @Override
    public void initView() {
        CommonTitleBar titleBar = ViewFinder.find(this, R.id.ctb_select_account);
        titleBar.setOnBackClickListener(this);

        recyclerView = ViewFinder.find(this, R.id.rv_account_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString(PHONE);
            code = bundle.getString(CODE);
        }

        // The presenter is created before the adapter is attached, because every row tap calls it.
        presenter = new ChoicePhonePresenter(this);

        String account = bundle.getString(ACCOUNT);
        // The TypeToken keeps the generic element type, so Gson builds AccountBean objects rather
        // than untyped maps.
        accountList = new Gson().fromJson(account, new TypeToken<List<AccountBean>>() {
        }.getType());

        AccountAdapter adapter = new AccountAdapter(this, accountList, new OnItemClickListener() {

            @Override
            @SuppressLint("CheckResult")
            public void onItemClick(View view, int position) {
                AccountBean accountBean = accountList.get(position);
                RxPermissions rxPermissions = new RxPermissions(SelectAccountActivity.this);
                // A one-element array works as a mutable holder, because the lambda below may
                // capture only effectively final locals.
                String[] equipmentNumber = new String[1];
                // The lambda runs once the permission request completes; its boolean result is not
                // read, so the login call is made whether or not the permission was granted.
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(aBoolean -> {
                    equipmentNumber[0] = DeviceUtils.getDeviceId();

                    // The phone from the launching screen takes precedence. A local copy is used,
                    // so each tap takes the number of the account it belongs to.
                    String loginPhone = phone;
                    if (TextUtils.isEmpty(loginPhone)) {
                        loginPhone = accountBean.getEmpMobileno();
                    }

                    // Example: if the screen was opened with an empty phone, tapping an account
                    // whose mobile number is set logs in with that number and the account's
                    // employee id.
                    presenter.choosePhoneLogin(loginPhone, code, equipmentNumber[0], accountBean.getEmpId());
                });
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped, so back cannot finish the screen twice.
        if (ClickFilter.isFastClick(v)) return;

        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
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
    public void startHome() {
        // The saved login flag and the login_finish event are set before home opens, so anything
        // subscribed to that event learns that the login has completed.
        PrefUtils.setLogin(true);
        EventPoster.post("login_finish");

        // The home screen is reached through a provider found by its route path; the cast expects
        // that route to return an IModuleMainProvider.
        IModuleMainProvider provider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
        provider.openHome(this);

        // Finishing removes the account picker from the back stack once home has been opened.
        finish();
    }
}
