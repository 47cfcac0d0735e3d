/*
 * A form field whose choices come from a server request and are picked from a searchable bottom
 * sheet. Clicking the row calls an external click listener only when the component is editable,
 * and that listener is expected to call showOptions. showOptions serves lists from an in-memory
 * cache keyed by data parameter and then by search word. On a miss it calls loadOptions, which
 * posts a request, stores the result and calls showOptions again, so the second pass finds the
 * cache entry. The sheet and adapter are built once and reused, and typing in the search box
 * re-enters showOptions with the last data parameter.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.BottomSheetSizeDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.RetrofitManager;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.api.TodoService;
import com.prisalin.yunshome.todo.bean.APIOptionDataBean;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.adapter.ApiOptionAdapter;
import com.prisalin.yunshome.todo.util.ComponentHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the ComponentHolder contract used by the surrounding form: validation, reset, and
 * access to the bound ComponentBean.
 */
@Instrumented
public class APIOptionView extends LinearLayout implements ComponentHolder
{
    /**
     * Assigned only in the constructor that takes a ComponentBean; showOptions uses it to build
     * the dialog, inflate its content and create the adapter.
     */
    private Context context;

    /**
     * Supplies the label, placeholder, default and saved values, the editable and required flags,
     * and the data code sent with each options request.
     */
    private ComponentBean componentBean;

    private TextView titleView;
    private TextView selectView;
    private TextView requiredView;
    private View rootView;

    /**
     * External listener that the row forwards clicks to, but only while the component is editable.
     */
    private OnClickListener clickListener;

    /**
     * Created on the first cache hit in showOptions and reused by every later call, so its
     * listeners and views are wired only once.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Last item tapped in the list; null until a pick is made and cleared by refresh. It decides
     * what getOptionParam returns and which list entries are marked selected.
     */
    private APIOptionDataBean selectedItem;

    /**
     * Created together with the dialog and holding the first list; later calls swap in new lists
     * through setOptions.
     */
    private ApiOptionAdapter adapter;

    // cache: dataParam -> search word -> options
    private HashMap<String, HashMap<String, List<APIOptionDataBean>>> optionCache = new HashMap<>();

    // data parameter of the most recent showOptions call, used by the reused dialog's search
    private String currentDataParam;

    public APIOptionView(Context context) {
        this(context, null);
    }

    public APIOptionView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because a root is passed, the layout is attached to this LinearLayout and the returned
        // view is this widget itself, so the click listener set later covers the whole row.
        rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_api_option, this);
        titleView = ViewFinder.find(rootView, R.id.tv_title);
        selectView = ViewFinder.find(rootView, R.id.tv_select);
        requiredView = ViewFinder.find(rootView, R.id.tv_required);
    }

    /**
     * Chains to the view-building constructor first, because bindComponent writes into the views
     * it finds.
     */
    public APIOptionView(ComponentBean componentBean, Context context) {
        this(context);
        this.componentBean = componentBean;
        this.context = context;
        bindComponent();
    }

    private void bindComponent() {
        if (componentBean != null) {
            titleView.setText(componentBean.getLabel());
            selectView.setHint(componentBean.getPlaceholder());
            // A literal "null" string is treated as no value, in any letter case.
            if (!TextUtils.isEmpty(componentBean.getDefaultValue())
                            && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
                selectView.setText(componentBean.getDefaultValue());
            }
            // The saved value is applied after the default so it wins when both exist; default "A"
            // with saved "B" shows "B".
            if (!TextUtils.isEmpty(componentBean.getSavedValue())
                            && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
                selectView.setText(componentBean.getSavedValue());
            }
            // The tracking call runs on every click, while forwarding happens only for editable
            // components with a listener set.
            rootView.setOnClickListener(view -> {
                LogDispatcher.error("APIOptionView", "APIOptionView : click");
                if (componentBean.isEditable()) {
                    if (clickListener != null) {
                        clickListener.onClick(APIOptionView.this);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
        }
    }

    public void setOnMyClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean isValid() {
        // Hidden fields always pass, so fields that are not visible never block submission.
        if (getVisibility() != View.VISIBLE) {
            return true;
        }
        // The text is trimmed, so a whitespace-only entry counts as empty and shows a toast built
        // from the field label.
        if (componentBean.isRequired() && TextUtils.isEmpty(selectView.getText().toString().trim())) {
            ToastUtils.show("请填写" + componentBean.getLabel() + "信息");
            return false;
        }
        return true;
    }

    @Override
    public void refresh() {
        // Read-only components keep their value; editable ones lose the picked item, the shown
        // text and the saved value.
        if (!componentBean.isEditable()) {
            return;
        }
        selectedItem = null;
        selectView.setText("");
        componentBean.setSavedValue("");
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    /**
     * 显示选择器
     */
    public void showOptions(final String dataParam, final String word) {
         currentDataParam = dataParam;
         // Both cache levels must exist for a hit. An empty list counts as a hit, so a word that
         // returned nothing is not requested again.
         if (optionCache.get(dataParam) != null && optionCache.get(dataParam).get(word) != null) {
             List<APIOptionDataBean> list = optionCache.get(dataParam).get(word);
             // create dialog first
             if (bottomSheetDialog == null) {
                 // The sheet peeks at two thirds of the screen height and may grow to the full
                 // screen height.
                 bottomSheetDialog = new BottomSheetSizeDialog(context, getPeekHeight(), ScreenUtil.getScreenHeight(context));
                 // Create Views
                 View contentView = View.inflate(context, R.layout.todo_dialog_api_option, null);
                 TextView tvTitle = ViewFinder.find(contentView, R.id.tv_title);
                 tvTitle.setText(TextUtils.isEmpty(componentBean.getPlaceholder()) ? "请选择" : componentBean.getPlaceholder());
                 final EditText etSearch = ViewFinder.find(contentView, R.id.et_search_word);
                 final RelativeLayout rlClear = ViewFinder.find(contentView, R.id.rl_clear);
                 RecyclerView rvApiOption = ViewFinder.find(contentView, R.id.rv_api_option);
                 // load Api Options
                 rvApiOption.setLayoutManager(new LinearLayoutManager(context));
                 adapter = new ApiOptionAdapter(list, context);
                 rvApiOption.setAdapter(adapter);

                 // The list gets a fixed height equal to the peek height and is anchored below the
                 // divider view.
                 ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPeekHeight());
                 layoutParams.topToBottom = R.id.v_line;
                 rvApiOption.setLayoutParams(layoutParams);
                 View ivCancel = ViewFinder.find(contentView, R.id.iv_cancel);
                 ivCancel.setOnClickListener(new OnClickListener() {
                     @Override
                     @SensorsDataInstrumented
                     public void onClick(View v) {
                         MethodInfo.onClickEventEnter(v, APIOptionView.class);
                         bottomSheetDialog.dismiss();
                         MethodInfo.onClickEventEnd();
                         SensorsDataAutoTrackHelper.trackViewOnClick(v);
                     }
                 });
                 rlClear.setOnClickListener(new OnClickListener() {
                     @Override
                     @SensorsDataInstrumented
                     public void onClick(View v) {
                         MethodInfo.onClickEventEnter(v, APIOptionView.class);
                         etSearch.setText("");
                         MethodInfo.onClickEventEnd();
                         SensorsDataAutoTrackHelper.trackViewOnClick(v);
                     }
                 });
                 // Clearing the search word here makes the watcher hide the clear button; the
                 // watcher calls showOptions only if the dialog still reports itself as showing.
                 // The show_edit_dialog event pairs with the hide_edit_dialog event posted after a
                 // successful load.
                 bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
                 {
                     @Override
                     public void onDismiss(DialogInterface dialog) {
                         etSearch.setText("");
                         EventPoster.post(R.id.show_edit_dialog, null);
                     }
                 });
                 etSearch.addTextChangedListener(new TextWatcher()
                 {
                     @Override
                     public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                     }

                     @Override
                     public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                     }

                     @Override
                     public void afterTextChanged(Editable editable) {
                         // The clear button is visible only for a non-empty trimmed word. Each
                         // edit re-queries with currentDataParam, so a new word triggers a request
                         // while a repeated word is served from the cache.
                         String word = editable.toString().trim();
                         if (TextUtils.isEmpty(word)) {
                              rlClear.setVisibility(GONE);
                         } else {
                             rlClear.setVisibility(VISIBLE);
                         }
                         if (!bottomSheetDialog.isShowing()) {
                             return;
                         }
                         showOptions(currentDataParam, word);
                     }
                 });
                 bottomSheetDialog.setContentView(contentView);
                 // setContentView must run first, because the content's parent is the sheet
                 // container that BottomSheetBehavior is taken from.
                 BottomSheetBehavior.from((View)contentView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
                 // 显示底部dialog
                 bottomSheetDialog.show();
                 // This runs after show so that the sheet container exists in the window; a
                 // transparent container lets the layout's own background show through.
                 bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
             } else {
                 // On later cache hits the existing dialog is reopened if it is hidden, and the
                 // adapter's data is replaced.
                 if (!bottomSheetDialog.isShowing()) {
                     bottomSheetDialog.show();
                 }
                 adapter.setOptions(list);
             }
            // Items are flagged by value rather than identity, because cached and fresh lists hold
            // different objects; a picked value "2" flags only the entries whose value is "2".
            if (selectedItem != null) {
                for (APIOptionDataBean item : list) {
                    item.setSelect(selectedItem.getValue().equals(item.getValue()));
                }
                adapter.notifyDataSetChanged();
            }
            // The listener is set again on every call so that position indexes the list currently
            // shown, not the list captured when the adapter was created.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    selectedItem = list.get(position);
                    selectView.setText(selectedItem.getLable());
                     bottomSheetDialog.dismiss();
                }
            });
         } else {
             // loadOptions calls back into this method after caching, which then takes the hit
             // branch.
             loadOptions(dataParam, word);

         }
    }

    /**
     * Builds a body with dataCode, dataParam parsed from the param string as a JSON object, and
     * resultParam set to the search word. If the param string is not valid JSON, the exception is
     * printed and the body is sent with only the fields already added.
     */
    private void loadOptions(final String param, final String word) {
        TodoService todoService = RetrofitManager.getAppRetrofit().create(TodoService.class);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("dataCode", componentBean.getDataFromCode());
            JSONObject dataParam = null;
            if (!TextUtils.isEmpty(param)) {
                dataParam = new JSONObject(param);
            }
            // org.json's put with a null value removes the key, so an empty param sends no
            // dataParam field at all.
            jsonObject.put("dataParam", dataParam);
            jsonObject.put("resultParam", word);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = JsonUtil.toRequestBody(JSONObjectInstrumentation.toString(jsonObject));
        Observable<BaseResponse<List<APIOptionDataBean>>> listObservable = todoService.getDateByType(body);
        listObservable.compose(SchedulerUtil.ioToMainTransformer()).subscribe(new Observer<BaseResponse<List<APIOptionDataBean>>>()
        {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<List<APIOptionDataBean>> listBaseResponse) {
                if (listBaseResponse.isSuccess()) {
                    EventPoster.post(R.id.hide_edit_dialog, null);
                    // A null payload is cached as an empty list, so the next showOptions call
                    // finds an entry instead of requesting again.
                    List<APIOptionDataBean> data = listBaseResponse.getData() == null
                            ? new ArrayList<>() : listBaseResponse.getData();
                    // Creates the inner map on the first load for this param; otherwise the word's
                    // list is added to, or replaces, the existing entry.
                    if (optionCache.get(param) == null) {
                       HashMap<String, List<APIOptionDataBean>> map = new HashMap<>();
                       map.put(word, data);
                        optionCache.put(param, map);
                    } else {
                        HashMap<String, List<APIOptionDataBean>> map = optionCache.get(param);
                        map.put(word, data);
                    }
                    showOptions(param, word);
                } else {
                    // Nothing is cached on failure, so the next showOptions call for the same
                    // param and word requests again.
                    ToastUtils.show(listBaseResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Loading is dismissed on error as well as on completion, so either ending closes
                // it.
                ToastUtils.show("获取数据失败");
                PermissionDialogHelper.dismissLoading();
            }

            @Override
            public void onComplete() {
                PermissionDialogHelper.dismissLoading();
            }
        });
    }

    /**
     * 获取API选项
     */
    public String getOptionParam() {
        // Returns the picked item's value; without a pick, for example right after binding a saved
        // value, it falls back to the trimmed shown text.
        return selectedItem == null ? selectView.getText().toString().trim() : selectedItem.getValue();
    }

    public String getOption() {
        // Returns the shown label, in contrast with getOptionParam, which prefers the item's
        // value.
        return selectView.getText().toString().trim();
    }

    protected int getPeekHeight() {
        // Integer division rounds the removed third down: 1920 gives 1920 - 640 = 1280, and 2000
        // gives 2000 - 666 = 1334.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        // 设置弹窗高度为屏幕高度的2/3
        return peekHeight - peekHeight / 3;

    }
}
