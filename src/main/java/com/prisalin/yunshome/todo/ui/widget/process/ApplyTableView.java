/*
 * Shows an editable table inside a process form, with one row per filled-in entry of a table-type
 * ComponentBean. The bean's sub-tags give the columns, and its sub-tag values give any rows
 * present at start. Each table row and its entry in componentBeanLists share the same list of
 * sub-beans, and rowCount keeps the adapter's row indexes and that list's indexes in step.
 * Clicking a cell or the add area opens a bottom sheet built from the row's sub-field views.
 * Saving reads the values back into the beans by child position and then updates or appends the
 * row; deleting removes the row from both the adapter and the list. While a sheet is open,
 * selection and activity results are forwarded to the sheet's sub-components.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONArrayInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.evrencoskun.tableview.TableView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.dialog.BottomSheetSizeDialog;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.EventEopsBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.TableCellBean;
import com.prisalin.yunshome.todo.bean.TableColumnHeaderBean;
import com.prisalin.yunshome.todo.bean.TableRowHeaderBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.adapter.TableAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Acts as a ComponentHolder so the surrounding form can treat the whole table as one field, via
 * refresh(), isValid() and getComponentBean().
 */
@Instrumented
public class ApplyTableView extends LinearLayout implements ComponentHolder {

    public static final String TAG = ApplyTableView.class.getSimpleName();

    private TableView tableView;

    private RelativeLayout addRowLayout;

    private TextView titleView;

    /**
     * Created only in setupTable when a bean is present, so views made with the context-only
     * constructors have no adapter.
     */
    private TableAdapter adapter;

    // 用于保存用户填写的数据
    private List<List<ComponentBean>> componentBeanLists;

    // 对应一行新增行时加 1
    int rowCount = 0;

    /**
     * The table's own bean; its sub-tags serve as the column template, and copies of that template
     * seed new rows.
     */
    private ComponentBean componentBean;

    /**
     * Only the three-argument constructor sets this; otherwise it stays false and the title is
     * hidden.
     */
    private boolean showTitle;

    private FragmentActivity activity;

    /**
     * Guards showEditDialog against opening a second sheet; it is set before the sheet is built
     * and cleared on dismiss.
     */
    private boolean dialogShowing;

    private BottomSheetDialog bottomSheetDialog;

    /**
     * 主要是内部的add组件
     */
    private List<ComponentHolder> iComponents;

    /**
     * Only inflates the layout and looks up the table, add area and title; no data is bound until
     * a constructor with a bean calls setupTable.
     */
    public ApplyTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.todo_view_apply_table, this);
        tableView = ViewFinder.find(view, R.id.tbv);
        addRowLayout = ViewFinder.find(view, R.id.rl_add);
        titleView = ViewFinder.find(view, R.id.tv_title);
    }

    public ApplyTableView(final Context context) {
        this(context, null);
    }

    /**
     * rowCount must be set from the sub-tag values before setupTable, because the row-header and
     * cell builders both loop up to it.
     */
    public ApplyTableView(ComponentBean componentBean, FragmentActivity context) {
        this(context);
        this.activity = context;
        this.componentBean = componentBean;
        if (ListUtils.isNotEmpty(componentBean.getSubTagValues())) {
            rowCount = this.componentBean.getSubTagValues().size();
        }
        setupTable();
    }

    /**
     * showTitle is assigned before setupTable, which decides the title's visibility from it.
     */
    public ApplyTableView(ComponentBean componentBean, FragmentActivity context, boolean showTitle) {
        this(context);
        this.activity = context;
        this.componentBean = componentBean;
        if (ListUtils.isNotEmpty(componentBean.getSubTagValues())) {
            rowCount = this.componentBean.getSubTagValues().size();
        }
        this.showTitle = showTitle;
        setupTable();
    }

    /**
     * Builds the adapter, binds headers and cells, wires clicks, and then stretches columns to the
     * screen width after the first layout.
     */
    private void setupTable() {
        if (componentBean != null) {

            componentBean.setParentVModel("");

            adapter = new TableAdapter(activity);

            // Must exist before getCellList runs, because getCellList appends every row's bean
            // list to it.
            componentBeanLists = new ArrayList<>();

            tableView.setAdapter(adapter);
            tableView.setShowCornerView(true);
            // getCellList fills componentBeanLists as a side effect, so after this call row i of
            // the table and index i of the list hold the same bean objects.
            adapter.setAllItems(getColumnHeaderList(), getRowHeaderList(), getCellList());

            // Passing rowCount (one past the last row) makes showEditDialog treat the sheet as a
            // new row.
            addRowLayout.setOnClickListener((View v) -> {
                if (componentBean.isEditable()) {
                    showEditDialog(rowCount);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            titleView.setText(componentBean.getLabel());
            // The title shows only when showTitle is true and the label is non-empty.
            titleView.setVisibility(showTitle && !TextUtils.isEmpty(componentBean.getLabel()) ? View.VISIBLE : View.GONE);
            // This 30 dp header width is also subtracted in the column-width calculation below.
            tableView.setRowHeaderWidth(DensityUtils.dp2px(activity, 30));
            tableView.setTableViewListener(new com.evrencoskun.tableview.listener.ITableViewListener() {
                @Override
                public void onRowHeaderDoubleClicked(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
                }

                @Override
                public void onColumnHeaderDoubleClicked(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
                }

                @Override
                public void onCellDoubleClicked(RecyclerView.ViewHolder cellView, int column, int row) {
                }

                @Override
                public void onColumnHeaderClicked(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

                }

                @Override
                public void onRowHeaderLongPressed(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

                }

                @Override
                public void onColumnHeaderLongPressed(RecyclerView.ViewHolder columnHeaderView, int columnPosition) {

                }

                @Override
                public void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int rowPosition) {

                }

                // Only the row index matters here; clicking any column of a row opens the same
                // sheet, for that whole row.
                @Override
                public void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row) {

                    Log.e(TAG, column + " & " + row + " clicked!");
                    if (componentBean.isEditable()) {
                        showEditDialog(row);
                    }
                }

                @Override
                public void onCellLongPressed(RecyclerView.ViewHolder cellView, int column, int row) {

                }
            });

        }


        // Runs once, since it removes itself first, after the first layout. If the measured header
        // widths fall short of the usable width, it spreads the gap evenly. Example: screen 1080
        // px at density 3 gives 1080 - 36*2 - 90 = 918; headers of 300 and 300 add up to 600, so
        // each gains (918-600)/2 = 159 and becomes 459.
        tableView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tableView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int sumWidth = 0;
                List<Integer> columnWidthList = new ArrayList<>();
                // Only header views that are currently attached are measured, so columns scrolled
                // off screen are not widened.
                for (int i = 0; i < tableView.getColumnHeaderRecyclerView().getChildCount(); i++) {
                    columnWidthList.add(tableView.getColumnHeaderRecyclerView().getChildAt(i).getWidth());
                    sumWidth = sumWidth + tableView.getColumnHeaderRecyclerView().getChildAt(i).getWidth();
                }
                int actWidth = ScreenUtil.getScreenWidth(activity) - DensityUtils.dp2px(activity, 12) * 2 - tableView.getRowHeaderWidth();
                if (sumWidth < actWidth) {
                    // The cast truncates, so any leftover pixels from the division stay
                    // unassigned.
                    int addWidth = (int) ((actWidth - sumWidth) * 1.0 / tableView.getColumnHeaderRecyclerView().getChildCount());
                    for (int i = 0; i < tableView.getColumnHeaderRecyclerView().getChildCount(); i++) {
                        tableView.setColumnWidth(i, columnWidthList.get(i) + addWidth);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The header id is the column index as text and the header text is the sub-tag's label; the
     * list is empty when there are no sub-tags.
     */
    public List<TableColumnHeaderBean> getColumnHeaderList() {
        List<TableColumnHeaderBean> list = new ArrayList<>();
        if (ListUtils.isNotEmpty(componentBean.getSubTags())) {
            List<ComponentBean> componentSubBeanList = componentBean.getSubTags();
            for (int i = 0; i < componentSubBeanList.size(); i++) {
                ComponentBean componentSubBean = componentSubBeanList.get(i);
                TableColumnHeaderBean header = new TableColumnHeaderBean(String.valueOf(i), componentSubBean.getLabel());
                list.add(header);
            }
        }
        return list;
    }

    /**
     * Ids are zero-based and the shown text is one-based, so row 0 is labelled "1".
     */
    public List<TableRowHeaderBean> getRowHeaderList() {
        List<TableRowHeaderBean> list = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            TableRowHeaderBean header = new TableRowHeaderBean(String.valueOf(i), String.valueOf(i + 1));
            list.add(header);
        }
        return list;
    }

    /**
     * Builds one cell per column for each of the rowCount rows. A row's beans come from the
     * matching sub-tag values entry, so each entry needs at least as many beans as there are
     * sub-tags. The cell id is "column-row", so column 2 of the first row is "2-0".
     */
    public List<List<TableCellBean>> getCellList() {
        List<List<TableCellBean>> list = new ArrayList<>();
        int rowSize = rowCount;
        List<ComponentBean> componentBeanList = CollectionUtils.copyList(componentBean.getSubTags());//需要赋值时取值
        // The column count always comes from the sub-tag template, even when a row's beans come
        // from the values list.
        int columnSize = componentBeanList.size();
        for (int i = 0; i < rowSize; i++) {
            List<TableCellBean> tableCellBeanList = new ArrayList<>();
            if (ListUtils.isNotEmpty(componentBean.getSubTagValues())) {
                componentBeanList = componentBean.getSubTagValues().get(i);
            }
            for (int j = 0; j < columnSize; j++) {
                String id = j + "-" + i;
                String value = componentBeanList.get(j).getDefaultValue();
                // Empty values and the literal text "null" (in any case) become "", and the result
                // is written to both the default and the saved value.
                if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value)) {
                    value = "";
                }
                componentBeanList.get(j).setDefaultValue(value);
                componentBeanList.get(j).setSavedValue(value);
                TableCellBean tableCellBean = new TableCellBean(id, componentBeanList.get(j));
                tableCellBeanList.add(tableCellBean);
            }
            list.add(tableCellBeanList);
            componentBeanLists.add(componentBeanList);
        }
        return list;
    }


    /**
     * The table itself reports valid; the per-row checks happen in the sheet's save handler
     * instead.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Read-only tables keep their rows. Editable ones drop every stored row and adapter row, and
     * new rows then start again from index 0.
     */
    @Override
    public void refresh() {
        if (!componentBean.isEditable()) {

            return;
        }

        // 重置
        componentBeanLists.clear();
        adapter.removeRowRange(0, rowCount, false);
        rowCount = 0;
    }

    /**
     * When row is below rowCount, the stored bean list is edited in place, so a save writes
     * straight into componentBeanLists. Any other index starts a new row from a copy of the
     * sub-tag template. iComponents is replaced on every call, so later result forwarding reaches
     * only this sheet's components.
     */
    public void showEditDialog(final int row) {
        // Blocks a second sheet while one is open; the flag is cleared in the dismiss
        // listener, or when the sheet is not built.
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        iComponents = new ArrayList<>();
        List<ComponentBean> componentBeans;

        final boolean isAdd;
        if (row < rowCount) {
            componentBeans = componentBeanLists.get(row);
            isAdd = false;
        } else {
            componentBeans = new ArrayList<>();
            componentBeans.addAll(CollectionUtils.copyList(componentBean.getSubTags()));
            isAdd = true;
        }

        // Peek height is two thirds of the display height, and the sheet may grow to the full
        // screen height.
        int peekHeight = getPeekHeight();
        int dHeight = ScreenUtil.getScreenHeight(activity);

        bottomSheetDialog = new BottomSheetSizeDialog(activity, peekHeight, dHeight);
        View view = View.inflate(activity, R.layout.todo_dialog_tableview_detail, null);

        final TextView detail_title = ViewFinder.find(view, R.id.tv_detail_title);
        final LinearLayout detail_content = ViewFinder.find(view, R.id.ll_detail_content);
        TextView tv_detail_desc = ViewFinder.find(view, R.id.tv_detail_desc);
        // Shows the one-based row number, for example "第3行" for row index 2.
        tv_detail_desc.setText("当前编辑的是第" + (row + 1) + "行");
        if (!TextUtils.isEmpty(componentBean.getLabel())) {
            detail_title.setText(componentBean.getLabel());
        }

        // Delete is shown whenever any row is stored, including for a new row; in that case it
        // only closes the sheet, because isAdd skips the removal.
        if (componentBeanLists.size() >= 1) {
            ViewFinder.find(view, R.id.tv_detail_delete).setVisibility(View.VISIBLE);
        } else {
            ViewFinder.find(view, R.id.tv_detail_delete).setVisibility(View.GONE);
        }

        // Children are added in bean order, so child i of detail_content matches bean i;
        // saveComponentValues relies on that pairing.
        for (int i = 0; i < componentBeans.size(); i++) {
            final ComponentBean subBean = componentBeans.get(i);
            View subView = ProcessFormUtils.createComponentView(subBean, iComponents, activity, true);
            // If any sub-field has no view, the sheet is never shown, and the flag is cleared here
            // because no dismiss listener will run.
            if (subView == null) {
                dialogShowing = false;
                return; // 先判断已支持的控件，条件过滤
            }
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtils.dp2px(activity, 10);
            layoutParams.leftMargin = DensityUtils.dp2px(activity, 12);
            layoutParams.rightMargin = DensityUtils.dp2px(activity, 12);
            // Only the last field gets a bottom margin, so the list ends with space below it.
            if (i == componentBeans.size() - 1) {
                layoutParams.bottomMargin = DensityUtils.dp2px(activity, 10);
            }
            subView.setLayoutParams(layoutParams);
            detail_content.addView(subView);
        }

        // For an existing row, the adapter row and the list entry at the same index are removed
        // together, and then rowCount shrinks by one to keep both in step.
        ViewFinder.find(view, R.id.tv_detail_delete).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyTableView.class);
                bottomSheetDialog.dismiss();
                if (!isAdd) {
                    // 更新table
                    adapter.removeRow(row, true);
                    // 更新数据集
                    componentBeanLists.remove(row);
                    adapter.notifyDataSetChanged();
                    rowCount--;
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ViewFinder.find(view, R.id.rl_detail_hide).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyTableView.class);
                bottomSheetDialog.dismiss();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Checks each sub-component in turn and stops at the first invalid one; the sheet then
        // stays open and nothing is saved.
        ViewFinder.find(view, R.id.tv_detail_save).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ApplyTableView.class);
                boolean res = true;
                for (ComponentHolder it : iComponents) {
                    boolean isTmp = it.isValid();
                    if (!isTmp) {
                        res = false;
                        break;
                    }
                }

                if (!res) {
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    bottomSheetDialog.dismiss();
                }

                // 采集用户信息
                saveComponentValues(componentBeans, detail_content);
                addOrUpdateRow(row, isAdd, componentBeans);

                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The content must be set first, since its parent is the sheet container the behavior is
        // looked up from, and the sheet then opens fully expanded.
        bottomSheetDialog.setContentView(view);
        View parent = (View) view.getParent();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The dismiss path that clears the flag; it also empties the content so the views are not
        // kept across sheets.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                detail_content.removeAllViews();
                dialogShowing = false;
            }
        });
        bottomSheetDialog.show();
        // Makes the Material bottom-sheet container's background transparent once the dialog is
        // showing.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Integer division: a height of 2400 px gives 2400 - 800 = 1600, and 1000 px gives 1000 - 333
     * = 667.
     */
    protected int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;
    }


    /**
     * Pairs each child view with the bean at the same index and picks the read-out from the view's
     * string tag. Untagged views and unknown tags leave their bean unchanged.
     */
    public void saveComponentValues(List<ComponentBean> subTags, LinearLayout detail_content) {
        for (int i = 0; i < detail_content.getChildCount(); i++) {
            ComponentBean componentBean = subTags.get(i);
            View view = detail_content.getChildAt(i);
            if (view.getTag() == null) {
                continue;
            }
            String tag = (String) view.getTag();
            switch (tag) {
                case "InputView":
                    InputView inputView = (InputView) view;
                    componentBean.setSavedValue(inputView.getText());
                    break;
                case "MultiInputView":
                    MultiInputView multiInputView = (MultiInputView) view;
                    componentBean.setSavedValue(multiInputView.getText());
                    break;
                case "NumberView":
                    NumberView numberView = (NumberView) view;
                    componentBean.setSavedValue(numberView.getNum());
                    break;
                case "OptionView":
                    OptionView optionView = (OptionView) view;
                    componentBean.setSavedValue(optionView.getOptionParam());
                    break;
                case "MultiOptionView":
                    MultiOptionView multiOptionView = (MultiOptionView) view;
                    componentBean.setSavedValue(multiOptionView.getMultiOptionParam());
                    break;
                case "TimeView":
                    TimeView timeView = (TimeView) view;
                    componentBean.setSavedValue(timeView.getTime());
                    break;
                case "ScoreView":
                    ScoreView scoreView = (ScoreView) view;
                    componentBean.setSavedValue(String.valueOf(scoreView.getScore()));
                    break;
                // The switch state is stored as "1" for on and "0" for off.
                case "SwitchView":
                    SwitchView switchView = (SwitchView) view;
                    componentBean.setSavedValue(switchView.isSwitchOn() ? "1" : "0");
                    break;
                case "SeekBarView":
                    SeekBarView seekBarView = (SeekBarView) view;
                    componentBean.setSavedValue(String.valueOf(seekBarView.getProgress()));
                    break;
                case "TitleView":
                    TitleView titleView = (TitleView) view;
                    componentBean.setSavedValue(titleView.getText());
                    break;
                // Both the user and department pickers are the same view class and store its
                // selection string.
                case "userInput":
                case "deptInput":
                    EmpAndOrgView empAndOrgView = (EmpAndOrgView) view;
                    componentBean.setSavedValue(empAndOrgView.getSelectString());
                    break;
                case "AddressView":
                    AddressView addressView = (AddressView) view;
                    JSONArray applyData = addressView.getApplyData();
                    // Stores the address data as JSON array text.
                    componentBean.setSavedValue(!(applyData instanceof JSONArray) ? applyData.toString() : JSONArrayInstrumentation.toString(applyData));
                    break;
                // Attachments and pictures go into the bean's file list rather than its saved
                // value.
                case "AnnexView":
                    AnnexView annexView = (AnnexView) view;
                    componentBean.setFileList(annexView.getList());
                    break;
                case "SelectPictureView":
                    SelectPictureView selectPictureView = (SelectPictureView) view;
                    componentBean.setFileList(selectPictureView.getImagePaths());
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Builds the cells with the same "column-row" ids as getCellList. An existing row has each
     * cell replaced in place, while a new row is appended at index rowCount. Example: with 2 rows,
     * a new row gets index 2, header text "3" and ids "0-2" and "1-2".
     */
    private void addOrUpdateRow(int row, boolean isAdd, List<ComponentBean> componentBeans) {
        final List<TableCellBean> tableCellBeanList = new ArrayList<>();
        int columnSize = componentBean.getSubTags().size();
        for (int j = 0; j < columnSize; j++) {
            String id = j + "-" + row;
            TableCellBean tableCellBean = new TableCellBean(id, componentBeans.get(j));
            if (!isAdd) {
                adapter.changeCellItem(j, row, tableCellBean);
            } else {
                tableCellBeanList.add(tableCellBean);
            }
        }
        // The list append and the adapter insert both use the old rowCount, and only then is it
        // incremented, so both sides get the same index.
        if (isAdd) {
            componentBeanLists.add(componentBeans);
            adapter.addRow(rowCount,
                    new TableRowHeaderBean(String.valueOf(rowCount), String.valueOf(rowCount + 1)),
                    tableCellBeanList);
            rowCount++;
            Log.e(TAG, "num : " + rowCount);
        }
    }


    /**
     * Returns the live list that this view keeps changing, not a snapshot.
     */
    public List<List<ComponentBean>> getComponentBeanList() {
        return componentBeanLists;
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }


    /**
     * Looks among the open sheet's employee or organisation pickers for the one whose vModel
     * matches the event. It fills that picker's text from the event's list and then stores the
     * list on it.
     */
    public void setEventEopsBean(EventEopsBean eventEopsBean) {

        if (ListUtils.isNotEmpty(iComponents)) {

            for (ComponentHolder componentHolder : iComponents) {

                if (componentHolder instanceof EmpAndOrgView) {

                    EmpAndOrgView empAndOrgView = (EmpAndOrgView) componentHolder;
                    // The model type decides the format: "userInput" shows employee name and id,
                    // and anything else shows organisation name and id.
                    String tag = empAndOrgView.getComponentBean().getModelType();

                    if (eventEopsBean.getvModel().equals(empAndOrgView.getComponentBean().getVModel())) {

                        List<SearchEmpResultBean.EopsBean> eopsBeanList = eventEopsBean.getList();
                        // A single entry gives "name-id"; several are joined with commas, for
                        // example "E1-1,E2-2", and an empty list gives "".
                        if (eopsBeanList.size() == 1) {
                            if (tag.equals("userInput")) {
                                empAndOrgView.setSelectString(eopsBeanList.get(0).getEmpName() + "-" + eopsBeanList.get(0).getEmpId());
                            } else {
                                empAndOrgView.setSelectString(eopsBeanList.get(0).getOrgName() + "-" + eopsBeanList.get(0).getOrgId());
                            }
                        } else {
                            StringBuffer sb = new StringBuffer();
                            for (int i1 = 0; i1 < eopsBeanList.size(); i1++) {
                                SearchEmpResultBean.EopsBean eopsBean = eopsBeanList.get(i1);
                                if (tag.equals("userInput")) {
                                    sb.append(eopsBean.getEmpName() + "-" + eopsBean.getEmpId());
                                } else {
                                    sb.append(eopsBean.getOrgName() + "-" + eopsBean.getOrgId());
                                }
                                if (i1 != eopsBeanList.size() - 1) {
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

    }

    /**
     * 将选择结果分发给弹窗内的图片和附件组件
     *
     * @param requestCode
     * @param data
     */
    public void handleActivityResult(int requestCode, Intent data) {

        // A picture view's request code means an album pick, and that code plus one means a camera
        // capture. An attachment view reacts only to its own request code.
        if (ListUtils.isNotEmpty(iComponents)) {
            for (ComponentHolder componentHolder : iComponents) {

                if (componentHolder instanceof SelectPictureView) {

                    SelectPictureView selectPictureView = (SelectPictureView) componentHolder;

                    if (requestCode == selectPictureView.getComponentBean().getRequestCode()) {
                        selectPictureView.onAlbumResult(data);

                    } else if (requestCode == selectPictureView.getComponentBean().getRequestCode() + 1) {
                        selectPictureView.onPhotoCaptured();
                    }
                } else if (componentHolder instanceof AnnexView) {
                    AnnexView annexView = (AnnexView) componentHolder;

                    if (requestCode == annexView.getComponentBean().getRequestCode()) {
                        annexView.handleSelectedFiles(data);
                    }
                }

            }
        }
    }

}
