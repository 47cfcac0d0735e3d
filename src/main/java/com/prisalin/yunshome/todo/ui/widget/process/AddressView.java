package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONArrayInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.dialog.BottomSheetSizeDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.adapter.AddressAdapter;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.AddressItemBean;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：地址组件
 */
@Instrumented
public class AddressView extends LinearLayout implements ComponentHolder {
    private static final String TAG = AddressView.class.getSimpleName();
    private View rootView;
    private TextView requiredText;
    private TextView selectText;
    private TextView addressSelectText;
    private TextView titleText;
    private EditText addressEdit;
    /**
     * Field definition; null when the view is built through the context-only constructors, in
     * which case initComponent sets up nothing and no cache or API client exists.
     */
    private ComponentBean componentBean;
    /**
     * Chosen path in tab order, ending with the clicked leaf. It is null until a leaf is picked in
     * the sheet and again after refresh, and it is the only selection that getApplyData and
     * isValid count.
     */
    private List<AddressItemBean> selectedAddresses;
    /**
     * Built on first open and afterwards only shown again, so its tab row and list keep their
     * state between openings.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Set only by the bean constructor; the sheet, the inflations and the loading dialog all use
     * it.
     */
    private Context context;
    private TodoProcessApi todoProcessApi;
    /**
     * Lists already fetched, keyed by "country" for the top level and otherwise by the id the list
     * was loaded for.
     */
    private HashMap<String, List<AddressItemBean>> addressCache;
    public AddressView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the inflating constructor first, so the child views exist before initComponent
     * fills them.
     */
    public AddressView(ComponentBean componentBean, Context context) {
        this(context);
        this.componentBean = componentBean;
        this.context = context;
        initComponent();
    }

    /**
     * Inflates the layout into this view and looks up the children; it does no bean-based setup.
     */
    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_address, this);
        requiredText = ViewFinder.findView(rootView, R.id.tv_required);
        selectText = ViewFinder.findView(rootView, R.id.tv_select);
        addressSelectText = ViewFinder.findView(rootView, R.id.tv_address_select);
        titleText = ViewFinder.findView(rootView, R.id.tv_title);
        addressEdit = ViewFinder.findView(rootView, R.id.et_address);
    }

    private void initComponent() {
        if (componentBean != null) {
            // Skips empty values and the literal text "null".
            if (!TextUtils.isEmpty(componentBean.getDefaultValue()) && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                addressSelectText.setText(ProcessFormUtils.parseAddressPath(componentBean.getDefaultValue()));
                addressEdit.setText(ProcessFormUtils.parseDetailAddress(componentBean.getDefaultValue()));
                addressSelectText.setVisibility(VISIBLE);
            }
            // Runs after the default block, so a saved value overrides the default in both the
            // path label and the detail field.
            if (!TextUtils.isEmpty(componentBean.getSavedValue()) && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                addressSelectText.setText(ProcessFormUtils.parseAddressPath(componentBean.getSavedValue()));
                addressEdit.setText(ProcessFormUtils.parseDetailAddress(componentBean.getSavedValue()));
                addressSelectText.setVisibility(VISIBLE);
            }
            titleText.setText(componentBean.getLabel());
            // A disabled container does not deliver clicks, so a non-editable field never opens
            // the sheet.
            ViewFinder.findView(rootView, R.id.cl_address_select).setEnabled(componentBean.isEditable());
            addressEdit.setEnabled(componentBean.isEditable());
            ViewFinder.findView(rootView, R.id.cl_address_select).setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, AddressView.class);
                    showAddressDialog();
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            requiredText.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);

            // Cache and API client exist only when a bean was given; the sheet and the loaders
            // rely on both.
            addressCache = new HashMap<>();
            todoProcessApi = TodoProcessApi.getInstance("SERVER_APP");
        }
    }

    private void showAddressDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetSizeDialog(context, getPeekHeight(), ScreenUtil.getScreenHeight(context));
            View view = View.inflate(context, R.layout.todo_dialog_address, null);
            LinearLayout llSelectAddress = ViewFinder.findView(view, R.id.ll_select_address);
            RecyclerView rvAddress = ViewFinder.findView(view, R.id.rv_address);
            // Starts with an empty list; setAddressData or a loader fills it.
            AddressAdapter adapter = new AddressAdapter(new ArrayList<AddressItemBean>(), context);
            rvAddress.setLayoutManager(new LinearLayoutManager(context));
            rvAddress.setAdapter(adapter);
            setAddressData(adapter);

            adapter.setOnItemClickListener((view1, position) -> {
                try {
                    List<AddressItemBean> list = adapter.getAddresses();
                    AddressItemBean addressItemBean = list.get(position);
                    // An empty area type marks a leaf, whose name and id sit in the townships
                    // fields, and picking it finishes the path.
                    if (TextUtils.isEmpty(addressItemBean.getAreaType())) {
                        selectedAddresses = new ArrayList<>();
                        // Tagged tabs hold the earlier choices in order; the fixed first tab and
                        // the trailing placeholder carry no tag and are skipped.
                        for (int i = 0; i < llSelectAddress.getChildCount(); i++) {
                            if (llSelectAddress.getChildAt(i).getTag() != null) {
                                selectedAddresses.add((AddressItemBean) (llSelectAddress.getChildAt(i).getTag()));
                            }
                        }
                        selectedAddresses.add(addressItemBean);
                        for (AddressItemBean selectAddress : adapter.getAddresses()) {
                            selectAddress.setSelect(false);
                        }
                        addressItemBean.setSelect(true);
                        adapter.notifyDataSetChanged();

                        bottomSheetDialog.dismiss();

                        // Names are joined with no separator, so names A, B and C become "ABC".
                        StringBuilder sb = new StringBuilder();
                        for (AddressItemBean selectedAddress : selectedAddresses) {
                            sb.append(TextUtils.isEmpty(selectedAddress.getAreaName()) ? selectedAddress.getTownshipsName() : selectedAddress.getAreaName());
                        }

                        addressSelectText.setText(sb.toString());
                        addressSelectText.setVisibility(VISIBLE);
                        return;
                    }
                    // For non-leaf items the code treats the area type as the index its tab takes
                    // in the row; a non-numeric type throws and the catch below swallows it.
                    int type = Integer.parseInt(addressItemBean.getAreaType());
                    // A type below the placeholder index means a tab already exists for this
                    // level, so the pick rewrites it and cuts the deeper tabs. Example: the row
                    // [first tab, C(1), P(2), placeholder] has 4 children; picking another type 1
                    // item rewrites index 1, then at i=2 removes 4-2-1 = 1 view (P), which leaves
                    // [first tab, C', placeholder].
                    if (type < llSelectAddress.getChildCount() - 1) {
                        for (int i = 0; i < llSelectAddress.getChildCount(); i++) {
                            llSelectAddress.getChildAt(i).setSelected(false);
                            // Removal only starts past the rewritten tab and never at the
                            // placeholder, so rewriting the tab just before the placeholder
                            // removes nothing.
                            if (i > type && i != llSelectAddress.getChildCount() - 1) {
                                llSelectAddress.removeViews(i, llSelectAddress.getChildCount() - 2 - type);
                                break;
                            }
                            if (i == type) {
                                View selectView = llSelectAddress.getChildAt(i);
                                TextView tvAddress = ViewFinder.findView(selectView, R.id.tv_address_item_name);
                                tvAddress.setText(addressItemBean.getAreaName());
                                selectView.setTag(addressItemBean);
                                selectView.setSelected(true);
                            }
                        }
                        // Leaves only the placeholder selected, replacing the selection set on the
                        // rewritten tab, because the list now moves to the next level.
                        setLastItem(llSelectAddress);

                        // Only this branch reuses the cache. A cached but empty list returns
                        // without changing the shown list.
                        if (addressCache.get(addressItemBean.getAreaId()) != null) {
                            List<AddressItemBean> addressItemBeans = addressCache.get(addressItemBean.getAreaId());
                            if (CollectionUtils.isNotEmpty(addressItemBeans)) {
                                for (AddressItemBean bean : addressItemBeans) {
                                    bean.setSelect(false);
                                }
                                adapter.setAddresses(addressCache.get(addressItemBean.getAreaId()));
                            }
                            return;
                        }

                        // The id of a level 4 item is sent as countyId to the townships endpoint;
                        // other levels load children by parent id.
                        if (type == 4) {
                            loadTownships(addressItemBean.getAreaId(), adapter);
                        } else {
                            loadChildAddresses(addressItemBean.getAreaId(), adapter);
                        }
                    } else {
                        // Otherwise the pick goes one level deeper. A new tagged tab is inserted
                        // just before the placeholder, which keeps the placeholder last: from
                        // [first tab, placeholder], a type 1 pick lands at index 1.
                        View addressItemView = View.inflate(context, R.layout.todo_view_address_item, null);
                        TextView tvAddress = ViewFinder.findView(addressItemView, R.id.tv_address_item_name);
                        tvAddress.setText(addressItemBean.getAreaName());
                        llSelectAddress.addView(addressItemView, llSelectAddress.getChildCount() - 1);
                        addressItemView.setTag(addressItemBean);
                        // This branch fetches even when the list is already cached.
                        if (type == 4) {
                            loadTownships(addressItemBean.getAreaId(), adapter);
                        } else {
                            loadChildAddresses(addressItemBean.getAreaId(), adapter);
                        }
                        setLastItem(llSelectAddress);

                        // Clicking this tab later shows the list loaded under its bean's id.
                        addressItemView.setOnClickListener(new OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, AddressView.class);
                                selectAddressItem(addressItemView, llSelectAddress, adapter);
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                } catch (Exception e) {
                }
            });

            // The fixed first tab shows the top-level list stored under "country".
            View addressItemCountry = View.inflate(context, R.layout.todo_view_address_item, null);
            TextView tvAddress = ViewFinder.findView(addressItemCountry, R.id.tv_address_item_name);
            tvAddress.setText("国家");
            llSelectAddress.addView(addressItemCountry);
            addressItemCountry.setOnClickListener(v -> {
                selectAddressItem(addressItemCountry, llSelectAddress, adapter);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Added after the first tab so the placeholder is the final child, which the index
            // arithmetic in the item listener depends on.
            addPlaceholderItem(llSelectAddress, adapter);

            ViewFinder.findView(view, R.id.iv_close).setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            bottomSheetDialog.setContentView(view);
            // The content's parent is the sheet frame only after setContentView, so this call must
            // follow it; the collapsed state opens the sheet at its peek height.
            BottomSheetBehavior.from((View) view.getParent()).setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomSheetDialog.show();
            // The sheet frame is looked up through the dialog window after show, and its
            // background is cleared.
            bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        } else {
            bottomSheetDialog.show();
        }
    }

    /**
     * 选中地址层级项，并显示该层级对应的地址列表
     * @param addressItemView
     * @param llSelectAddress
     */
    final void selectAddressItem(View addressItemView, LinearLayout llSelectAddress, AddressAdapter adapter) {
        // Clicking the tab that is already current does nothing.
        if (addressItemView.isSelected()) {
            return;
        }
        AddressItemBean nextBean = null;
        // Clears every tab and records the bean on the tab right after the clicked one: that bean
        // was chosen from the list this tab shows, so it is highlighted there.
        for (int i = 0; i < llSelectAddress.getChildCount(); i++) {
            View v = llSelectAddress.getChildAt(i);
            v.setSelected(false);
            if (v == addressItemView) {
                if (i != llSelectAddress.getChildCount() - 1 && llSelectAddress.getChildAt(i + 1).getTag() != null) {
                    nextBean = (AddressItemBean) llSelectAddress.getChildAt(i + 1).getTag();
                }
            }
        }

        addressItemView.setSelected(true);
        List<AddressItemBean> list;
        // Index 0 shows the top level; a tab tagged with bean X shows the list loaded under X's
        // id, that is, the children of X.
        if (addressItemView == llSelectAddress.getChildAt(0)) {
            list = addressCache.get("country");
        } else {
            if (addressItemView.getTag() == null) {
                //最后一个添加项
                if (llSelectAddress.getChildCount() > 2) {
                    AddressItemBean preSibingBean = (AddressItemBean) llSelectAddress.getChildAt(llSelectAddress.getChildCount() - 2).getTag();
                    list = addressCache.get(preSibingBean.getAreaId());
                } else {
                    list = addressCache.get("country");
                }
            } else {
                AddressItemBean tagBean = (AddressItemBean) addressItemView.getTag();
                list = addressCache.get(tagBean.getAreaId());
            }
        }
        // A missing or empty cache entry leaves the list unchanged, although the tab is still
        // marked selected.
        if (CollectionUtils.isNotEmpty(list)) {
            for (AddressItemBean bean : list) {
                // Only the item whose id matches the next choice is highlighted; with no next
                // choice, as for the placeholder, none is.
                bean.setSelect(nextBean != null && nextBean.getAreaId().equals(bean.getAreaId()));
            }
            adapter.setAddresses(list);
        }
    }

    /**
     * The trailing untagged tab starts selected because the list shown first is the level still to
     * be chosen.
     */
    private void addPlaceholderItem(LinearLayout llSelectAddress, AddressAdapter adapter) {
        final View addressItem = View.inflate(context, R.layout.todo_view_address_item, null);
        addressItem.setSelected(true);
        llSelectAddress.addView(addressItem);

        addressItem.setOnClickListener(v -> {
            selectAddressItem(addressItem, llSelectAddress, adapter);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Marks only the last child selected.
     */
    private void setLastItem(LinearLayout llSelectAddress) {
        for (int i = 0; i < llSelectAddress.getChildCount(); i++) {
            llSelectAddress.getChildAt(i).setSelected(i == llSelectAddress.getChildCount() - 1);
        }
    }

    /**
     * 数据处理，向后台申请地址数据
     */
    private void setAddressData(AddressAdapter adapter) {
        // At first build no leaf has been picked yet, so this shows the cached top level or
        // fetches it.
        if (CollectionUtils.isEmpty(selectedAddresses)) {
            if (addressCache.get("country") == null) {
                loadCountries(adapter);
                return;
            }
            adapter.setAddresses(addressCache.get("country"));
        }
    }

    /**
     * Each loader shows a loading dialog, posts a JSON body, and on the main thread puts the
     * result in the adapter and caches it under its key; onFinish closes the loading dialog.
     */
    private void loadCountries(AddressAdapter adapter) {
        PermissionDialogHelper.showLoading(context);
        HashMap<String, Object> params = new HashMap<>();
        RequestBody bodyRequest = JsonUtil.toRequestBody(params, true);
        ResponseObserver<List<AddressItemBean>> rxSubscriber = new ResponseObserver<List<AddressItemBean>>() {
            @Override
            public void onSuccess(List<AddressItemBean> data) {
                adapter.setAddresses(data);
                addressCache.put("country", data);
            }

            @Override
            public void onFinish() {
                PermissionDialogHelper.dismissLoading();
            }
        };
        todoProcessApi.getCountries(bodyRequest).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
    }

    private void loadChildAddresses(String parentId, AddressAdapter adapter) {
        PermissionDialogHelper.showLoading(context);
        HashMap<String, Object> params = new HashMap<>();
        // The same parentId sent to the server becomes the cache key for the result.
        params.put("parentId", parentId);
        RequestBody bodyRequest = JsonUtil.toRequestBody(params, true);
        ResponseObserver<List<AddressItemBean>> rxSubscriber = new ResponseObserver<List<AddressItemBean>>() {
            @Override
            public void onSuccess(List<AddressItemBean> data) {
                adapter.setAddresses(data);
                addressCache.put(parentId, data);
            }

            @Override
            public void onFinish() {
                PermissionDialogHelper.dismissLoading();
            }
        };
        todoProcessApi.getCitiesByParent(bodyRequest).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
    }

    /**
     * Same flow as loadChildAddresses, but it posts the county id to the townships endpoint and
     * caches the result under that id.
     */
    private void loadTownships(String countyId, AddressAdapter adapter) {
        PermissionDialogHelper.showLoading(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("countyId", countyId);
        RequestBody bodyRequest = JsonUtil.toRequestBody(params, true);
        ResponseObserver<List<AddressItemBean>> rxSubscriber = new ResponseObserver<List<AddressItemBean>>() {
            @Override
            public void onSuccess(List<AddressItemBean> data) {
                adapter.setAddresses(data);
                addressCache.put(countyId, data);
            }

            @Override
            public void onFinish() {
                PermissionDialogHelper.dismissLoading();
            }
        };

        todoProcessApi.getTownsByCounty(bodyRequest).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
    }

    /**
     * Integer division rounds the removed third down, so the peek is at least two thirds: 2400 px
     * gives 2400 - 800 = 1600, and 1000 px gives 1000 - 333 = 667.
     */
    protected int getPeekHeight() {
        // 获取屏幕高度
        int height = getResources().getDisplayMetrics().heightPixels;
        // 将弹出框的高度设置为屏幕高度的 2/3
        return height - height / 3;
    }


    /**
     * 数据获取
     */
    public JSONArray getApplyData() {
        // Returns an empty array when no leaf has been picked, so the detail entry appears only
        // alongside a path.
        JSONArray jsonArray = new JSONArray();
        try {
            if (!CollectionUtils.isNotEmpty(selectedAddresses)) {
                return jsonArray;
            }
            for (AddressItemBean selectedAddress : selectedAddresses) {
                JSONObject o = new JSONObject();
                // Leaves keep their name and id in the townships fields, so label and value fall
                // back to them.
                o.put("label", TextUtils.isEmpty(selectedAddress.getAreaName()) ? selectedAddress.getTownshipsName() : selectedAddress.getAreaName());
                o.put("value", TextUtils.isEmpty(selectedAddress.getAreaId()) ? selectedAddress.getTownshipsId() : selectedAddress.getAreaId());
                // Area types "1" to "4" map to fixed keys, any other non-empty type gets no key,
                // and an empty type (a leaf) gets "jd". A five-item path therefore yields five
                // objects plus the detail object.
                if (!TextUtils.isEmpty(selectedAddress.getAreaType())) {
                    switch (selectedAddress.getAreaType()) {
                        case "1":
                            o.put("key", "guo");
                            break;
                        case "2":
                            o.put("key", "sheng");
                            break;
                        case "3":
                            o.put("key", "shi");
                            break;
                        case "4":
                            o.put("key", "qu");
                            break;
                    }
                } else {
                    o.put("key", "jd");
                }
                jsonArray.put(o);
            }

            // The detail text goes last, under key "xxdz", with a label and no value field.
            JSONObject o = new JSONObject();
            o.put("key", "xxdz");
            o.put("label", addressEdit.getText().toString().trim());
            jsonArray.put(o);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * With no new pick, the stored text is kept, with the saved value preferred over the default,
     * and only its detail entry is refreshed from the edit field. Otherwise the freshly built
     * array is serialized.
     */
    public String getSaveValue() {
        String json = null;
        if (getApplyData().length() == 0) {
            //保存的默认值
            if (componentBean.getDefaultValue() != null) {
                json = componentBean.getDefaultValue();
            }
            if (componentBean.getSavedValue() != null) {
                json = componentBean.getSavedValue();
            }
            if (json != null) {
                json = withDetailAddress(json);
            }
        } else {
            json = JSONArrayInstrumentation.toString(getApplyData());
        }
        return json;
    }

    /**
     * Puts the current detail address text into the stored address array.
     */
    private String withDetailAddress(String json) {
        // If several objects are keyed "xxdz", the last one found is the one updated.
        try {
            JSONArray array = new JSONArray(json);
            JSONObject detail = null;
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null && "xxdz".equals(item.optString("key"))) {
                    detail = item;
                }
            }
            if (detail == null) {
                // An empty stored array is returned as it is rather than gaining a lone detail
                // entry.
                if (array.length() == 0) {
                    return json;
                }
                detail = new JSONObject();
                detail.put("key", "xxdz");
                array.put(detail);
            }
            detail.put("label", addressEdit.getText().toString().trim());
            return JSONArrayInstrumentation.toString(array);
        } catch (JSONException e) {
            return json;
        }
    }

    @Override
    public boolean isValid() {
        // A hidden field always passes.
        if (getVisibility() != VISIBLE) {
            return true;
        }
        // Only choices made in the sheet count, so a required field prefilled from stored values
        // fails until a leaf is picked again; the detail text must also be non-blank.
        if (componentBean.isRequired()) {
            if (CollectionUtils.isEmpty(selectedAddresses)) {
                ToastUtils.show("请选择" + titleText.getText());
                return false;
            }
            if (TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
                ToastUtils.show("请填写详细地址");
                return false;
            }
        }
        return true;
    }

    @Override
    public void refresh() {
        // Clears only the shown path and the selection; the detail text and the sheet's tabs and
        // list stay as they were.
        addressSelectText.setText("");
        addressSelectText.setVisibility(GONE);
        selectedAddresses = null;
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }
}
