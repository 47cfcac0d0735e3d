/*
 * Helpers for approval process lists and dynamic approval forms. Process summaries are rebuilt in
 * place from fixed fields plus server-supplied rows, and status codes are mapped to text and
 * colours. For forms, createComponentView turns each ComponentBean's model type into a widget,
 * tags it and registers it in a holder list. updateComponentVisibility later hides or shows those
 * tagged widgets from a comma-separated field list, a list that collectHideFields can build from
 * default select and checkbox values. The remaining methods turn stored raw values (option codes,
 * address JSON, file lists, sub-table rows) into display data, and classify processes by their
 * processType string.
 */
package com.prisalin.yunshome.todo.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.DetailBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailItemBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.bean.SubDetailBean;
import com.prisalin.yunshome.todo.bean.SubDetailFileBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流程表单组件创建工具
 */
public class ProcessFormUtils {
    /**
     * Log tag; collectHideFields uses it when it logs its result.
     */
    public static final String TAG = ProcessFormUtils.class.getSimpleName();

    /**
     * 去除审批操作标识
     *
     * @param appFlag 原始字符串
     * @return 去除标识后的字符串
     */
    public static String stripAppPrefix(String appFlag) {
        // Each of the eleven markers is removed wherever it occurs in the string, not only at the
        // start, so "x" plus a marker plus "y" becomes "xy". A null argument throws
        // NullPointerException.
        return appFlag.replace("app_yunhome_android_tongyi", "").replace("app_yunhome_ios_tongyi", "")
                .replace("app_yunhome_android_bohui", "").replace("app_yunhome_ios_bohui", "")
                .replace("app_yunhome_android_goutong", "").replace("app_yunhome_ios_goutong", "")
                .replace("pc_dbpt_tongyi", "").replace("pc_dbpt_bohui", "")
                .replace("app_yunhome_android_xieban", "").replace("app_yunhome_ios_xieban", "").replace("pc_dbpt_xieban", "");
    }

    /**
     * 封装个性化展示综合信息
     */
    public static List<ProcessBean> buildCustomResults(List<ProcessBean> waitList) {
        // Each bean's custom result list is replaced in place, and the same list object is
        // returned; a null waitList throws.
        for (ProcessBean bean : waitList) {
            // Set when a combined sysName-processInstId source row has been inserted, so the plain
            // source row further down is not added a second time.
            boolean isAddType = false;
            List<ProcessBean.AppCustomResult> appCustomResult = bean.getAppCustomResult();
            int size = appCustomResult == null ? 0 : appCustomResult.size();
            // The size is only a capacity hint; the list starts empty and gets the fixed rows
            // first.
            List<ProcessBean.AppCustomResult> customResults = new ArrayList<>(size);
            // 拼接自定义的固定字段
            if (!TextUtils.isEmpty(bean.getActivityInstName())) {
                // Fixed rows are appended only when their value is non-empty, so a bean with
                // neither field starts with no rows.
                customResults.add(new ProcessBean.AppCustomResult("审批环节", bean.getActivityInstName()));
            }
            if (!TextUtils.isEmpty(bean.getApproveDate())) {
                customResults.add(new ProcessBean.AppCustomResult("我最后处理时间", bean.getApproveDate()));
            }
            // For type empty, "0" or "1", the process number row goes to index 0 ahead of the
            // stage and date rows. For example, sysName "OA" and processInstId "123" give a source
            // row "OA-123"; without a sysName the row is the plain process number.
            if (isDefaultProcess(bean)) {
                // 封装流程流水号
                if (!TextUtils.isEmpty(bean.getProcessInstId())) {
                    if (!TextUtils.isEmpty(bean.getSysName())) {
                        isAddType = true;
                        customResults.add(0, new ProcessBean.AppCustomResult("来自于", bean.getSysName() + "-" + bean.getProcessInstId()));
                    } else {
                        customResults.add(0, new ProcessBean.AppCustomResult("流程号", bean.getProcessInstId()));
                    }
                }
            }
            // Unlike the other fixed rows, the remarks row for type "3" is appended without an
            // emptiness check on the description.
            if (isType3(bean.getProcessType())) {
                // 类型为3的展示流程备注
                customResults.add(new ProcessBean.AppCustomResult("流程备注", bean.getProcInstDescription()));
            }
            // This runs when no combined row was added, such as for non-default types or an empty
            // processInstId, and puts the source system row first.
            if (!isAddType && !TextUtils.isEmpty(bean.getSysName())) {
                // 来源于
                ProcessBean.AppCustomResult customResult = new ProcessBean.AppCustomResult("来自于", bean.getSysName());
                customResults.add(0, customResult);
            }

            // 按序号去重
            Map<Integer, ProcessBean.AppCustomResult> sortedMap = new TreeMap<>();
            if (CollectionUtils.isNotEmpty(appCustomResult)) {
                for (ProcessBean.AppCustomResult customResult : appCustomResult) {
                    // Server rows need a non-empty field name and a value that is neither empty
                    // nor the literal text "null".
                    if (!TextUtils.isEmpty(customResult.getFieldName()) && !TextUtils.isEmpty(customResult.getValue()) && !customResult.getValue().equals("null")) {
                        try {
                            // Integer.valueOf rejects non-numeric or null order numbers. Such rows
                            // are rewritten to "0" on the original object, so they all share key 0
                            // and only the last one survives.
                            Integer.valueOf(customResult.getOrderNumber());
                        } catch (Exception e) {
                            customResult.setOrderNumber("0");
                        }
                        sortedMap.put(Integer.valueOf(customResult.getOrderNumber()), customResult);
                    }
                }
            }
            // Server rows always follow the fixed rows, and the rebuilt list replaces the bean's
            // original one.
            customResults.addAll(sortedMap.values());
            bean.setAppCustomResult(customResults);
        }
        return waitList;
    }

    /**
     * 判断是否是数字
     *
     * @param str data
     * @return result
     */
    public static boolean isNumeric(String str) {
        // matches() needs the whole string to be digits, so "12a", "-1" and "1.5" are false, while
        // the empty string is true because of the star. A null argument throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 设置审批状态对应的颜色
     *
     * @param context  context
     * @param status   status
     * @param tvStatus tvStatus
     */
    public static void setStatusStyle(Context context, String status, TextView tvStatus) {
        // Switching on a null status throws NullPointerException. Unknown codes leave the
        // TextView's text and colour unchanged. The codes match those in getStatusText.
        switch (status) {
            case "1":
                tvStatus.setText("未提交");
                tvStatus.setTextColor(context.getResources().getColor(R.color.c_969696));
                break;
            case "2":
                tvStatus.setText("未审批");
                tvStatus.setTextColor(context.getResources().getColor(R.color.c_969696));
                break;
            case "3":
                tvStatus.setText("审批中");
                tvStatus.setTextColor(context.getResources().getColor(R.color.c_33A0FF));
                break;
            case "4":
                tvStatus.setText("已同意");
                tvStatus.setTextColor(context.getResources().getColor(R.color.c_1ECE88));
                break;
            case "5":
                tvStatus.setText("已驳回");
                tvStatus.setTextColor(context.getResources().getColor(R.color.c_FF3333));
                break;
            case "6":
                tvStatus.setText("已结束");
                tvStatus.setTextColor(context.getResources().getColor(R.color.c_969696));
                break;
            case "7":
                tvStatus.setText("沟通中");
                tvStatus.setTextColor(context.getResources().getColor(R.color.c_3C96FF));
                break;
            case "8":
                tvStatus.setText("已核销");
                tvStatus.setTextColor(context.getResources().getColor(R.color.c_969696));
                break;
            default:
                break;
        }
    }

    /**
     * 获取状态对应的文字
     *
     * @param status 状态
     * @return 状态文字
     */
    public static String getStatusText(String status) {
        // Null and empty input return "", so the switch below never sees null.
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        switch (status) {
            case "1":
                return "未提交";
            case "2":
                return "未审批";
            case "3":
                return "审批中";
            case "4":
                return "已同意";
            case "5":
                return "已驳回";
            case "6":
                return "已结束";
            case "7":
                return "沟通中";
            case "8":
                return "已核销";
            default:
                break;
        }
        // Unknown codes come back unchanged, for example "9" returns "9".
        return status;
    }

    /**
     * 获取表单组件
     *
     * @param process   表单流程
     * @param holders   组件列表
     * @param activity  activity
     * @param fromTable 是否来自表格
     * @return 表单组件
     */
    public static View createComponentView(ComponentBean process, List<ComponentHolder> holders, FragmentActivity activity, boolean fromTable) {
        // Each known type gets a widget, a non-null tag and an entry in holders. The cast requires
        // every widget to implement ComponentHolder, and updateComponentVisibility relies on the
        // non-null tag to tell components from separators.
        View componentView;
        // A null model type throws NullPointerException in the switch.
        switch (process.getModelType()) {
            case "input":
                componentView = new InputView(process, activity);
                componentView.setTag("InputView");
                holders.add((ComponentHolder) componentView);
                break;
            case "textarea":
                componentView = new MultiInputView(process, activity);
                componentView.setTag("MultiInputView");
                holders.add((ComponentHolder) componentView);
                break;
            case "number":
                componentView = new NumberView(process, activity);
                componentView.setTag("NumberView");
                holders.add((ComponentHolder) componentView);
                break;
            case "select":
                // Only the select and checkbox widgets receive the fromTable flag.
                componentView = new OptionView(process, activity, fromTable);
                componentView.setTag("OptionView");
                holders.add((ComponentHolder) componentView);
                break;
            case "checkbox":
                componentView = new MultiOptionView(process, activity, fromTable);
                componentView.setTag("MultiOptionView");
                holders.add((ComponentHolder) componentView);
                break;
            case "time":
            // "time" and "date" share one widget class and one tag.
            case "date":
                componentView = new TimeView(process, activity);
                componentView.setTag("TimeView");
                holders.add((ComponentHolder) componentView);
                break;
            case "rate":
                componentView = new ScoreView(process, activity);
                componentView.setTag("ScoreView");
                holders.add((ComponentHolder) componentView);
                break;
            case "switch":
                componentView = new SwitchView(process, activity);
                componentView.setTag("SwitchView");
                holders.add((ComponentHolder) componentView);
                break;
            case "slider":
                componentView = new SeekBarView(process, activity);
                componentView.setTag("SeekBarView");
                holders.add((ComponentHolder) componentView);
                break;
            case "text":
                componentView = new TitleView(process, activity);
                componentView.setTag("TitleView");
                holders.add((ComponentHolder) componentView);
                break;
            case "userInput":
            case "deptInput":
                componentView = new EmpAndOrgView(process, activity);
                // The tag is the raw model type rather than a class name, so user and department
                // pickers stay distinguishable by tag.
                componentView.setTag(process.getModelType());
                holders.add((ComponentHolder) componentView);
                break;
            case "ssqInput":
                componentView = new AddressView(process, activity);
                componentView.setTag("AddressView");
                holders.add((ComponentHolder) componentView);
                break;
            case "apiSelect":
                componentView = new APIOptionView(process, activity);
                componentView.setTag("APIOptionView");
                holders.add((ComponentHolder) componentView);
                break;
            case "imgupload":
                // The two upload widgets take the activity first and the bean second, the reverse
                // of the others.
                componentView = new SelectPictureView(activity, process);
                componentView.setTag("SelectPictureView");
                holders.add((ComponentHolder) componentView);
                break;
            case "fileupload":
                componentView = new AnnexView(activity, process);
                componentView.setTag("AnnexView");
                holders.add((ComponentHolder) componentView);
                break;
            default:
                // Unknown types return null and add nothing to holders, so callers must check for
                // null before adding the view.
                componentView = null;
                break;
        }
        return componentView;
    }


    /**
     * Field ids are matched exactly after splitting on commas, with no trimming. A leading comma,
     * as collectHideFields produces, yields an empty first element. A null hideFields throws.
     */
    public static void updateComponentVisibility(LinearLayout llCom, String hideFields) {
        List<String> hideStrList = Arrays.asList(hideFields.split(","));
        for (int i = 0; i < llCom.getChildCount(); i++) {
            View view = llCom.getChildAt(i);
            // Untagged children are treated as divider lines and are only changed through the
            // component in front of them.
            if (view.getTag() != null) {
                if (view instanceof ComponentHolder) {
                    ComponentHolder component = ((ComponentHolder) view);
                    ComponentBean componentBean = component.getComponentBean();
                    // Components whose tagStatus is "3" are never hidden or re-shown here.
                    if (!"3".equals(componentBean.getTagStatus())) {
                        if (componentBean.getVModel() != null && hideStrList.contains(componentBean.getVModel())) {
                            view.setVisibility(View.GONE);
                            // refresh is called only after hiding, not after re-showing.
                            component.refresh();

                            // 隐藏紧随其后的无标记分割线
                            if (i != llCom.getChildCount() - 1 && llCom.getChildAt(i + 1).getTag() == null) {
                                llCom.getChildAt(i + 1).setVisibility(View.GONE);
                            }
                        } else if (view.getVisibility() == View.GONE) {
                            view.setVisibility(View.VISIBLE);

                            // 同步显示紧随其后的无标记分割线
                            if (i != llCom.getChildCount() - 1 && llCom.getChildAt(i + 1).getTag() == null) {
                                llCom.getChildAt(i + 1).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取表单展示值
     *
     * @param componentBean 组件
     * @param value         原始值
     * @return 格式化后的字符串
     */
    public static String formatValue(ComponentBean componentBean, String value) {
        // For select and checkbox a null value throws. Other model types return the value
        // unchanged.
        String modelType = componentBean.getModelType();
        // The first option whose value equals the raw value supplies the label; with no match the
        // raw value is returned.
        if ("select".equals(modelType)) {
            List<ComponentBean.OptionBean> options = componentBean.getOptions();
            if (CollectionUtils.isNotEmpty(options)) {
                for (int i = 0; i < options.size(); i++) {
                    if (value.equals(options.get(i).getOptionValue())) {
                        value = options.get(i).getOptionLabel();
                        break;
                    }
                }
            }
        } else if ("checkbox".equals(modelType)) {
            // A JSON-style array such as ["3","1"] is reduced to 3,1 by stripping brackets and
            // quotes.
            if (value.startsWith("[") && value.endsWith("]")) {
                value = value.replace("[", "").replace("]", "").replace("\"", "");
            }
            String[] optionValues = value.split(",");
            List<ComponentBean.OptionBean> saveList = new ArrayList<>();
            List<ComponentBean.OptionBean> optionBeans = componentBean.getOptions();
            if (CollectionUtils.isNotEmpty(optionBeans)) {
                // Labels follow the option list order, not the order of the values. With options
                // 1->A, 2->B, 3->C, the value ["3","1"] becomes "A,C". Unmatched values are
                // dropped, and if none match, the stripped value is kept.
                for (ComponentBean.OptionBean bean : optionBeans) {
                    if (Arrays.asList(optionValues).contains(bean.getOptionValue())) {
                        saveList.add(bean);
                    }
                }
                if (CollectionUtils.isNotEmpty(saveList)) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < saveList.size(); i++) {
                        sb.append(saveList.get(i).getOptionLabel());
                        if (i != saveList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    value = sb.toString();
                }
            }
        } else if ("ssqInput".equals(modelType)) {
            // parseAddress already handles JSON errors itself; this catch keeps the raw value if
            // any other exception escapes.
            try {
                value = parseAddress(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("fileupload".equals(modelType) || "imgupload".equals(modelType)) {
            // Upload fields show a file count instead of their value. A last entry with an empty
            // file name is not counted, so three entries with a nameless last one give "2", and
            // zero gives "".
            if (CollectionUtils.isNotEmpty(componentBean.getFileList())) {
                int realSize = componentBean.getFileList().size();
                // 末尾无文件名的项不计入数量
                if (TextUtils.isEmpty(componentBean.getFileList().get(realSize - 1).getFileName())) {
                    realSize--;
                }
                if (realSize > 0) {
                    value = String.valueOf(realSize);
                } else {
                    value = "";
                }
            } else {
                value = "";
            }
        }
        return value;
    }


    /**
     * 解析地址
     *
     * @param value 地址json
     */
    public static String parseAddress(String value) {
        // The region path comes first and the detail address directly after, with no separator;
        // each part parses the JSON on its own.
        return parseAddressPath(value) + parseDetailAddress(value);
    }

    public static String parseAddressPath(String value) {
        try {
            // The input must be an array of objects that each have "key" and "label". A missing
            // field or invalid JSON ends in "", and a repeated key keeps its last label.
            JSONArray jsonArray = new JSONArray(value);
            JSONObject jo;
            HashMap<String, String> hashMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                jo = jsonArray.getJSONObject(i);
                hashMap.put(jo.getString("key"), jo.getString("label"));
            }
            StringBuilder addr = new StringBuilder();
            // Labels are joined in the fixed key order shown, with no separators, and missing keys
            // are skipped.
            if (hashMap.get("guo") != null) {
                addr.append(hashMap.get("guo"));
            }
            if (hashMap.get("sheng") != null) {
                addr.append(hashMap.get("sheng"));
            }
            if (hashMap.get("shi") != null) {
                addr.append(hashMap.get("shi"));
            }
            if (hashMap.get("qu") != null) {
                addr.append(hashMap.get("qu"));
            }
            if (hashMap.get("jd") != null) {
                addr.append(hashMap.get("jd"));
            }
            return addr.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String parseDetailAddress(String value) {
        try {
            String addr = "";
            JSONArray jsonArray = new JSONArray(value);
            JSONObject jo;
            HashMap<String, String> hashMap = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                jo = jsonArray.getJSONObject(i);
                hashMap.put(jo.getString("key"), jo.getString("label"));
            }
            // Returns the label under key "xxdz", or "" when it is absent or empty.
            if (!TextUtils.isEmpty(hashMap.get("xxdz"))) {
                addr = hashMap.get("xxdz");
            }
            return addr;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 收集初始带出的隐藏字段ID
     *
     * @return 初始带出的隐藏字段ID
     */
    public static String collectHideFields(List<DetailBean> details) {
        // Every id is appended with a comma in front, so a non-empty result looks like ",f1,f2";
        // updateComponentVisibility tolerates the empty first element.
        StringBuilder hide = new StringBuilder();
        if (CollectionUtils.isNotEmpty(details)) {
            for (DetailBean detailBean : details) {
                // Entries without a form item or without a default value add nothing.
                if (detailBean.getProcessDetailNewItemBean() == null) {
                    continue;
                }
                ProcessDetailNewItemBean bean = detailBean.getProcessDetailNewItemBean();
                String value = bean.getDefaultValue();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                String modelType = bean.getModelType();
                // For select, only the first option matching the default value counts, and it adds
                // its hide field only if that field is non-empty.
                if ("select".equals(modelType)) {
                    List<ComponentBean.OptionBean> options = bean.getOptions();
                    if (CollectionUtils.isNotEmpty(options)) {
                        for (int i = 0; i < options.size(); i++) {
                            if (value.equals(options.get(i).getOptionValue())) {
                                if (!TextUtils.isEmpty(options.get(i).getHideField())) {
                                    hide.append(",");
                                    hide.append(options.get(i).getHideField());
                                }
                                break;
                            }
                        }
                    }
                } else if ("checkbox".equals(modelType)) {
                    if (value.startsWith("[") && value.endsWith("]")) {
                        value = value.replace("[", "").replace("]", "").replace("\"", "");
                    }
                    String[] optionValues = value.split(",");
                    List<ComponentBean.OptionBean> options = bean.getOptions();
                    if (CollectionUtils.isNotEmpty(options)) {
                        for (ComponentBean.OptionBean bean1 : options) {
                            if (Arrays.asList(optionValues).contains(bean1.getOptionValue())) {
                                hide.append(",");
                                hide.append(bean1.getHideField());
                            }
                        }
                    }
                }

            }
        }
        // The collected string is logged at error level before it is returned.
        LogDispatcher.error(TAG, hide.toString());
        return hide.toString();
    }

    /**
     * 封装列表数据
     *
     * @param itemBean  item
     * @param subDetail 子表单
     */
    public static void fillSubDetail(ProcessDetailNewItemBean itemBean, SubDetailBean subDetail) {
        // With no rows, the sub tags become an empty list and the method returns; statistics and
        // row values are left unchanged.
        if (CollectionUtils.isEmpty(subDetail.getSonData())) {
            itemBean.setSubTags(new ArrayList<>());
            return;
        }
        // The summary data is passed through as given.
        itemBean.setStatisticsData(subDetail.getHzData());
        List<List<ComponentBean>> rowValues = new ArrayList<>();
        // Each source row becomes one list of ComponentBeans, with the field name as the label and
        // the value as the default value.
        for (int i = 0; i < subDetail.getSonData().size(); i++) {
            List<ProcessDetailItemBean> rowDetails = subDetail.getSonData().get(i);
            List<ComponentBean> holders = new ArrayList<>();
            for (ProcessDetailItemBean rowDetail : rowDetails) {
                ComponentBean bean = new ComponentBean();
                bean.setLabel(rowDetail.getFieldName());
                bean.setDefaultValue(rowDetail.getValue());
                // An enclosure state of "1" turns the cell into an upload bean whose file list is
                // copied name and path from the row's files; an empty or null source list gives an
                // empty file list. Every other cell becomes a plain input.
                if ("1".equals(rowDetail.getEnclosureState())) {
                    bean.setModelType("fileupload");
                    // 表格中的附件使用附件组件展示
                    List<FileBean> fileBeans = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(rowDetail.getSubDetailFileBeanList())) {
                        for (SubDetailFileBean fileBean : rowDetail.getSubDetailFileBeanList()) {
                            FileBean temp = new FileBean();
                            temp.setFileName(fileBean.getFILE_NAME());
                            temp.setFilePath(fileBean.getFILE_PATH());
                            fileBeans.add(temp);
                        }
                    }
                    bean.setFileList(fileBeans);
                } else {
                    bean.setModelType("input");
                }
                holders.add(bean);
            }
            // The first row's list is also set as the sub tags, so both point to the same list
            // instance.
            if (i == 0) {
                itemBean.setSubTags(holders);
            }
            rowValues.add(holders);
        }
        itemBean.setSubTagValues(rowValues);
    }

    /**
     * 流程类型为空、0或1
     *
     * @param process 流程
     * @return 判断结果
     */
    public static boolean isDefaultProcess(ProcessBean process) {
        // A null or empty type counts as default, as do "0" and "1".
        return TextUtils.isEmpty(process.getProcessType()) || "0".equals(process.getProcessType()) || "1".equals(process.getProcessType());
    }

    public static boolean isVisibleProcess(ProcessBean bean) {
        // A process counts as visible if it is a default type, type "3", or its definition name
        // equals the single fixed value checked in isSpecialProcessDef.
        return isDefaultProcess(bean) || isType3(bean.getProcessType()) || isSpecialProcessDef(bean.getProcessDefName());
    }

    /**
     * 流程类型为1
     *
     * @param process 流程
     * @return 判断结果
     */
    public static boolean isType1Process(ProcessBean process) {
        // Only the exact string "1" matches; null returns false.
        return "1".equals(process.getProcessType());
    }

    /**
     * 流程类型为空或0
     *
     * @param process process
     * @return 判断结果
     */
    public static boolean isType0Process(ProcessBean process) {
        // Same as isDefaultProcess minus type "1".
        return TextUtils.isEmpty(process.getProcessType()) || "0".equals(process.getProcessType());
    }

    public static boolean isType4Process(ProcessBean process) {
        // Delegates to isType4 with the bean's processType.
        return isType4(process.getProcessType());
    }

    /**
     * 流程类型为4
     *
     * @param processType 流程类型
     */
    public static boolean isType4(String processType) {
        // Null-safe because the constant is the receiver of equals.
        return "4".equals(processType);
    }

    /**
     * Null-safe exact match on "3"; buildCustomResults uses it to add the remarks row.
     */
    public static boolean isType3(String processType) {
        return "3".equals(processType);
    }

    public static boolean isSpecialProcessDef(String processdefname) {
        // Exact, null-safe comparison with one fixed definition name.
        return "170848438308315".equals(processdefname);
    }
}
