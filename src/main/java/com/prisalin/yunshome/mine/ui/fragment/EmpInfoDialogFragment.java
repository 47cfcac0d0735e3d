/*
 * Shows a dialog with a paged list of employee records, filtered by a list of org ids, a numeric
 * type and a work month passed in through the arguments. The dialog height is a share of the
 * screen height. onViewCreated builds the list and requests page 1. Each load-more callback from
 * the list adapter bumps the page counter and repeats the same request, whose JSON body carries
 * the page, the row count and the filters. Results are appended to the adapter on the main thread,
 * and an empty first page or any error switches to an empty panel. The type value picks the dialog
 * title, the empty text and, through the adapter, each item's date caption and color.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.bean.EmpResumeRequestDao;
import com.prisalin.yunshome.common.bean.SecurityBean;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.requestDao.EmpInfoBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.EmpInfoListResponseBean;

import java.util.ArrayList;
import java.util.Objects;

import okhttp3.RequestBody;

/**
 * Implements the adapter's load-more callback so that reaching the end of the list requests the
 * next page.
 */
public class EmpInfoDialogFragment extends DialogFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private MineApiClient apiClient;

    /**
     * The filter values are read from the arguments in onCreate and sent unchanged with every page
     * request. With no arguments they stay null, and type stays 0.
     */
    private ArrayList<String> orgIds;
    private int type;
    private String workMonth;
    /**
     * Starts at 1 and only grows, by one for each load-more call. It is never reset or rolled
     * back, even when a request fails.
     */
    private int page = 1;
    private EasyRecyclerView recyclerView;
    private RelativeLayout contentLayout;
    private LinearLayout emptyLayout;
    private TextView emptyTextView;

    private EmpInfoAdapter adapter;

    /**
     * Stays true until the first response or error is handled, and hideLoading then clears it. So
     * the blocking loading dialog appears only for the first page, and later pages show only the
     * list's load-more footer.
     */
    private boolean showLoadingFlag = true;

    /**
     * Packs the filters into the arguments bundle so they survive re-creation of the fragment, and
     * the keys must match those read in onCreate. Type 1, 2 or 3 selects the title, empty text and
     * date label, while other values leave the layout defaults.
     */
    public static EmpInfoDialogFragment newInstance(ArrayList<String> org_ids, int type, String month) {
        EmpInfoDialogFragment fragment = new EmpInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("org_ids", org_ids);
        bundle.putInt("type", type);
        bundle.putString("month", month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list was stored as a Serializable, so it needs the unchecked cast back to
            // ArrayList.
            orgIds = (ArrayList<String>) arguments.getSerializable("org_ids");
            type = arguments.getInt("type");
            workMonth = arguments.getString("month");
        }
        setStyle(STYLE_NORMAL, R.style.CommonDialog);
        setCancelable(true);
        apiClient = MineApiClient.getInstance("SERVER_SELF_HELP_RESUME");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_manager_emp_dialog, container, false);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerview);
        contentLayout = view.findViewById(R.id.rl_dialog_content);
        emptyLayout = view.findViewById(R.id.ll_empty);
        emptyTextView = view.findViewById(R.id.tv_tip);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The type goes to the adapter so that each item view gets its date caption and color when
        // it is created.
        adapter = new EmpInfoAdapter(getContext(), type);
        // The adapter supplies the load-more, no-more and error footers, and its load-more footer
        // calls onLoadMore on this fragment.
        adapter.setMore(R.layout.common_view_more, this);
        adapter.setNoMore(R.layout.mine_no_more);
        adapter.setError(R.layout.common_view_error);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            dismiss();
        });

        TextView tv_title = view.findViewById(R.id.tv_title);
        switch (type) {
            case 2:
                tv_title.setText("转正");
                break;
            case 3:
                tv_title.setText("离职");
                break;
            case 1:
                tv_title.setText("新入职");
                break;
            default:
                break;
        }
        // The first page is requested as soon as the views exist, and later pages come only from
        // onLoadMore.
        loadEmpInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            // Sizing happens in onStart, when the dialog window exists. The width wraps the
            // content and the height is fixed: for example, a 2000 px tall screen gives a 1200 px
            // dialog.
            Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 设置宽高，高度为屏幕的60%
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (dm.heightPixels * 0.6));
        }
    }


    @Override
    public void onLoadMore() {
        // The page is incremented before loading so that the request carries the next page number.
        page++;
        loadEmpInfo();
    }

    private void loadEmpInfo() {
        showLoading();
        // The request wraps the filter parameters and a security block into one JSON body, and row
        // fixes the page size at 10.
        EmpResumeRequestDao<EmpInfoBean> resumeRequestDao = new EmpResumeRequestDao<>();
        SecurityBean securityBean = new SecurityBean();

        EmpInfoBean empInfoBean = new EmpInfoBean();
        empInfoBean.setOrg_ids(orgIds);
        empInfoBean.setPage(String.valueOf(page));
        empInfoBean.setWork_month(workMonth);
        empInfoBean.setType(String.valueOf(type));
        empInfoBean.setRow(String.valueOf(10));

        resumeRequestDao.setSecurity(securityBean);
        resumeRequestDao.setParameters(empInfoBean);

        RequestBody body = JsonUtil.toRequestBody(JsonUtil.getGson().toJson(resumeRequestDao));
        ResponseObserver<EmpInfoListResponseBean> rxSubscriber = new ResponseObserver<EmpInfoListResponseBean>() {
            @Override
            public void onSuccess(EmpInfoListResponseBean empInfoListResponseBean) {
                // The response can arrive after the view is destroyed. In that case only the
                // loading dialog is cleared and no view is touched.
                if (getView() == null) {
                    hideLoading();
                    return;
                }
                // The content panel becomes visible only once a result or an error has arrived.
                contentLayout.setVisibility(View.VISIBLE);
                hideLoading();
                if (empInfoListResponseBean.getEmpData() != null) {
                    adapter.addAll(empInfoListResponseBean.getEmpData());
                }
                // The empty panel replaces the list only on page 1, so an empty later page simply
                // adds nothing.
                if (page == 1 && CollectionUtils.isEmpty(empInfoListResponseBean.getEmpData())) {
                    showEmptyView();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // An error on any page hides the list behind the empty panel, provided the view
                // still exists.
                if (getView() == null) {
                    return;
                }
                contentLayout.setVisibility(View.VISIBLE);
                showEmptyView();
            }
        };
        // The call runs on an IO thread and delivers results on the main thread, which the
        // callbacks need because they change views.
        apiClient.getEmpInfoList(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
    }

    /**
     * Swaps the list for the empty panel and picks its text by type, and an unknown type keeps the
     * layout's text.
     */
    private void showEmptyView() {

        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        switch (type) {
            case 2:
                emptyTextView.setText("无转正人员");
                break;
            case 3:
                emptyTextView.setText("无离职人员");
                break;
            case 1:
                emptyTextView.setText("无新入职人员");
                break;
            default:
                break;
        }
    }

    /**
     * Both helpers check showLoadingFlag, so after the first hideLoading neither one shows nor
     * dismisses the shared loading dialog again.
     */
    public void showLoading(){
        if(showLoadingFlag) {
            PermissionDialogHelper.showLoading(getContext());
        }
    }

    public void hideLoading(){
        if(showLoadingFlag) {
            PermissionDialogHelper.dismissLoading();
            showLoadingFlag = false;
        }
    }

    /**
     * Builds every view holder with the same type, since the type is fixed for the whole dialog.
     */
    static class EmpInfoAdapter extends RecyclerArrayAdapter<EmpInfoListResponseBean.EmpDataDTO> {

        private final int type;

        public EmpInfoAdapter(Context context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        public BaseViewHolder<EmpInfoListResponseBean.EmpDataDTO> OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmpInfoViewHolder(parent, type);
        }
    }

    static class EmpInfoViewHolder extends BaseViewHolder<EmpInfoListResponseBean.EmpDataDTO> {

        private final TextView nameView;
        private final TextView numView;
        private final TextView jdView;
        private final TextView jlView;
        private final TextView orgView;
        private final TextView timeView;
        /**
         * Keeps the badge backgrounds from the item layout so that setData can restore them after
         * an earlier item removed them.
         */
        private final Drawable numBg;
        private final Drawable jdBg;
        private final Drawable jlBg;

        public EmpInfoViewHolder(ViewGroup parent, int type) {
            super(parent, R.layout.mine_emp_info_item);
            nameView = $(R.id.tv_name);
            numView = $(R.id.tv_num);
            jdView = $(R.id.tv_jd);
            jlView = $(R.id.tv_jl);
            orgView = $(R.id.tv_org);
            timeView = $(R.id.tv_time);
            numBg = numView.getBackground();
            jdBg = jdView.getBackground();
            jlBg = jlView.getBackground();

            // The date caption and date color depend only on type, so they are set once per holder
            // rather than on every bind.
            TextView tv_time_event = $(R.id.tv_time_event);
            switch (type) {
                case 1:
                    tv_time_event.setText("入职日期");
                    tv_time_event.setTextColor(Color.parseColor("#4ECB73"));
                    timeView.setTextColor(Color.parseColor("#4ECB73"));
                    break;
                case 2:
                    tv_time_event.setText("转正日期");
                    tv_time_event.setTextColor(Color.parseColor("#39A1FF"));
                    timeView.setTextColor(Color.parseColor("#39A1FF"));
                    break;
                case 3:
                    tv_time_event.setText("离职日期");
                    tv_time_event.setTextColor(Color.parseColor("#FF4623"));
                    timeView.setTextColor(Color.parseColor("#FF4623"));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void setData(EmpInfoListResponseBean.EmpDataDTO data) {
            super.setData(data);
            numView.setText(data.getC_EMPL_NUM());
            jdView.setText(data.getPOS_NAME());
            jlView.setText(data.getC_POSN_RANK_ID());
            nameView.setText(data.getNAME());
            orgView.setText(data.getC_ORG_PATH());
            timeView.setText(data.getC_DATE());

            // An empty field loses its background so that no blank badge shows, and a filled one
            // gets the cached drawable back. This matters because a recycled holder may have had
            // the background cleared for an earlier item.
            if(TextUtils.isEmpty(data.getC_EMPL_NUM())) {
                numView.setBackgroundResource(0);
            } else {
                numView.setBackground(numBg);
            }
            if(TextUtils.isEmpty(data.getPOS_NAME())) {
                jdView.setBackgroundResource(0);
            } else {
                jdView.setBackground(jdBg);
            }
            if(TextUtils.isEmpty(data.getC_POSN_RANK_ID())) {
                jlView.setBackgroundResource(0);
            } else {
                jlView.setBackground(jlBg);
            }
        }
    }

}
