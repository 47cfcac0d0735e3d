/*
 * Renders ProcessBean rows in a RecyclerArrayAdapter list, where the constructor's from and type
 * values decide which parts of each row appear. The constructor builds one shared LayoutParams for
 * the name text. Each holder's setData then toggles the select box, the status label, the
 * agree/reject/help bar, server-defined center buttons, the agent and mention lines, and a nested
 * summary list. Every tap goes to the ProcessItemListener given to setListener, which must be set
 * before any tap because no handler checks it for null.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;

public class ProcessListAdapter extends RecyclerArrayAdapter<ProcessBean> {

    public static final String TAG = ProcessListAdapter.class.getSimpleName();
    private Context context;
    /**
     * type only gates the select box: with 0 the box can show, and any other value hides it.
     */
    private int type;
    /**
     * from picks the row mode: 0 and 3 allow a select box, 3 also drives the cc status view, and
     * only 0 shows the action areas, the divider and the agent line.
     */
    private int from;
    private ProcessItemListener listener;
    /**
     * Built once in the constructor and set on every row's name view, so all rows share this one
     * instance.
     */
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Only the field changes here: the LEFT_OF rule in layoutParams stays as chosen from the
     * constructor's value, while setData and newly created holders read the new value.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    public ProcessListAdapter(Context context, int from, int type) {
        super(context);
        this.type = type;
        this.context = context;
        this.from = from;
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dp_18);
        layoutParams.leftMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // With from 0 or 3 the name ends left of the select box, otherwise left of the status
        // label, so the title stays clear of the control on its right; the right margin changes to
        // match (dp_19 versus dp_25).
        if (this.from == 0 || this.from == 3) {
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_process_select);
            layoutParams.rightMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dp_19);
        } else {
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_process_status);
            layoutParams.rightMargin = this.context.getResources().getDimensionPixelSize(R.dimen.dp_25);
        }

    }

    public void setListener(ProcessItemListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, whatever the viewType.
        return new ProcessViewHolder(parent);
    }

    class ProcessViewHolder extends BaseViewHolder<ProcessBean> {

        TextView nameView;
        TextView createTimeView;
        TextView statusView;

        RecyclerView summaryList;
        LinearLayout buttonLayout;

        RelativeLayout itemLayout;
        RelativeLayout selectLayout;
        ImageView selectIcon;

        TextView agreeView;
        TextView rejectView;
        TextView helpView;
        RelativeLayout addLayout;
        LinearLayout agentLayout;
        TextView agentView;
        View lineView;

        LinearLayout centerButtonLayout;
        TextView leftButtonView;
        TextView rightButtonView;
        Drawable.ConstantState leftButtonBackground;
        Drawable.ConstantState rightButtonBackground;
        ColorStateList leftButtonTextColors;
        ColorStateList rightButtonTextColors;

        TextView mentionView;

        public ProcessViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_process);
            nameView = $(R.id.tv_process_name);
            createTimeView = $(R.id.tv_process_create_time);
            // from is read once, when the holder is created, so which status view this holder
            // drives stays fixed for its whole life.
            if (from == 3) {
                statusView = $(R.id.tv_process_cc_status);
            } else {
                statusView = $(R.id.tv_process_status);
            }

            summaryList = $(R.id.rv_process_summary);
            buttonLayout = $(R.id.ll_process_button);
            addLayout = $(R.id.rl_yun_add);

            selectLayout = $(R.id.rl_process_select);
            selectIcon = $(R.id.iv_process_select);

            agreeView = $(R.id.tv_process_agree);
            rejectView = $(R.id.tv_process_reject);
            helpView = $(R.id.tv_process_help);
            itemLayout = $(R.id.rl_process_item);

            agentLayout = $(R.id.ll_agent);
            agentView = $(R.id.tv_agent);
            lineView = $(R.id.v_line_below_rv);

            centerButtonLayout = $(R.id.ll_todo_center_button);
            leftButtonView = $(R.id.tv_center_button_left);
            rightButtonView = $(R.id.tv_center_button_right);
            // The default backgrounds and text colours are captured once from the inflated layout,
            // so setData can restore them before it applies a server colour.
            leftButtonBackground = leftButtonView.getBackground() == null ? null : leftButtonView.getBackground().getConstantState();
            rightButtonBackground = rightButtonView.getBackground() == null ? null : rightButtonView.getBackground().getConstantState();
            leftButtonTextColors = leftButtonView.getTextColors();
            rightButtonTextColors = rightButtonView.getTextColors();

            mentionView = $(R.id.tv_mention_info);
        }

        @Override
        public void setData(ProcessBean processBean) {
            super.setData(processBean);
            // Each bind logs the whole bean as JSON at debug level.
            LogDispatcher.debug(TAG, JsonUtil.getInstance().toJson(processBean));
            nameView.setLayoutParams(layoutParams);
            // isProcess needs from 0 or 3 and a bean that ProcessFormUtils marks visible. Example:
            // from 0 with a visible bean gives true, which shows the select box and hides the
            // status label; from 3 keeps the label shown.
            boolean isProcess = (from == 0 || from == 3) && ProcessFormUtils.isVisibleProcess(processBean);

            if (isProcess) {
                selectLayout.setVisibility(View.VISIBLE);
                selectIcon.setSelected(processBean.getSelectStatus());
                statusView.setVisibility(from == 3 ? View.VISIBLE : View.GONE);
            } else {
                selectLayout.setVisibility(View.GONE);
                // Outside that case the status label shows only for beans that ProcessFormUtils
                // marks as default.
                if (ProcessFormUtils.isDefaultProcess(processBean)) {
                    statusView.setVisibility(View.VISIBLE);
                } else {
                    statusView.setVisibility(View.GONE);
                }
            }

            // Clearing the text when there is no condition stops a recycled row from showing the
            // previous row's status.
            if (processBean.getCondition() != null) {
                ProcessFormUtils.setStatusStyle(context, processBean.getCondition(), statusView);
            } else {
                statusView.setText("");
            }

            if (from == 0) {
                // Default, type-3 and special-definition beans get the agree/reject bar. Help is
                // added only for default beans that are neither type 3 nor a special definition.
                if (ProcessFormUtils.isDefaultProcess(processBean) || ProcessFormUtils.isType3(processBean.getProcessType()) || ProcessFormUtils.isSpecialProcessDef(processBean.getProcessDefName())) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    if (!ProcessFormUtils.isType3(processBean.getProcessType()) && !ProcessFormUtils.isSpecialProcessDef(processBean.getProcessDefName())) {
                        helpView.setVisibility(View.VISIBLE);
                    } else {
                        helpView.setVisibility(View.GONE);
                    }

                    centerButtonLayout.setVisibility(View.GONE);

                    addLayout.setVisibility(View.GONE);
                } else if (ProcessFormUtils.isType4Process(processBean) && CollectionUtils.isNotEmpty(processBean.getProcessButtonList())) {
                    addLayout.setVisibility(View.VISIBLE);
                    centerButtonLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                    leftButtonView.setVisibility(processBean.getProcessButtonList().size() > 1 ? View.VISIBLE : View.GONE);

                    ProcessBean.ProcessButton buttonRight = processBean.getProcessButtonList().get(0);
                    ProcessBean.ProcessButton buttonLeft = (processBean.getProcessButtonList().size() > 1) ? processBean.getProcessButtonList().get(1) : null;

                    if (buttonLeft != null) {
                        leftButtonView.setOnClickListener(view -> {
                            listener.onButtonClick(buttonLeft, processBean);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        leftButtonView.setText(buttonLeft.getButtonName());
                        // The default text colours and a fresh copy of the default background are
                        // restored first, so a recycled holder drops any tint it was given for an
                        // earlier row.
                        try {
                            leftButtonView.setTextColor(leftButtonTextColors);
                            leftButtonView.setBackground(leftButtonBackground.newDrawable());
                            String buttonColor = buttonLeft.getButtonColour();
                            // A colour is applied only when it is non-empty and has no leading
                            // '#', after one is prefixed; a value that already starts with '#'
                            // keeps the default style. Example: "1A2B3C" becomes "#1A2B3C" and
                            // tints both the 1dp stroke and the text.
                            if (!TextUtils.isEmpty(buttonColor) && !buttonColor.startsWith("#")) {
                                buttonColor = "#" + buttonColor;
                                // mutate() gives this view its own drawable state, so changing the
                                // stroke leaves other drawables built from the same constant state
                                // untouched. The cast requires the layout's background to be a
                                // GradientDrawable.
                                GradientDrawable gradientDrawable = (GradientDrawable) leftButtonView.getBackground().mutate();// 获取你的textView的背景

                                gradientDrawable.setStroke(ScreenUtil.dp2px(context, 1.0F),
                                        Color.parseColor(buttonColor));

                                leftButtonView.setBackground(gradientDrawable);
                                leftButtonView.setTextColor(Color.parseColor(buttonColor));

                            }

                        } catch (Exception exception) {
                            // Any failure, such as parseColor rejecting the string, is printed
                            // here, and the button keeps whatever styling was set before the
                            // failure.
                            exception.printStackTrace();
                        }

                    }

                    rightButtonView.setText(buttonRight.getButtonName());
                    rightButtonView.setOnClickListener(view -> {
                        listener.onButtonClick(buttonRight, processBean);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                    try {
                        // The same reset-then-tint steps as the left button, here applied to the
                        // first button in the list.
                        rightButtonView.setTextColor(rightButtonTextColors);
                        rightButtonView.setBackground(rightButtonBackground.newDrawable());
                        String buttonColor = buttonRight.getButtonColour();
                        if (!TextUtils.isEmpty(buttonColor) && !buttonColor.startsWith("#")) {

                            if (!TextUtils.isEmpty(buttonColor) && !buttonColor.startsWith("#")) {
                                String realColor = "#" + buttonColor;
                                GradientDrawable gradientDrawable = (GradientDrawable) rightButtonView.getBackground().mutate();// 获取你的textView的背景

                                gradientDrawable.setStroke(ScreenUtil.dp2px(context, 1.0F), Color.parseColor(realColor));

                                rightButtonView.setBackground(gradientDrawable);
                                rightButtonView.setTextColor(Color.parseColor(realColor));
                            }

                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                } else {
                    // Any other bean shows only the add area.
                    centerButtonLayout.setVisibility(View.GONE);
                    buttonLayout.setVisibility(View.GONE);
                    addLayout.setVisibility(View.VISIBLE);
                }
                // The divider under the summary list shows on every from 0 row.
                lineView.setVisibility(View.VISIBLE);

            } else {
                // Any from other than 0 hides all action areas and the divider.
                buttonLayout.setVisibility(View.GONE);
                centerButtonLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            // This line gives the final visibility of the select box, overriding the earlier
            // branch: it shows only when isProcess holds and type is 0. Example: from 3 with a
            // visible bean and type 1 gives GONE.
            selectLayout.setVisibility(isProcess && type == 0 ? View.VISIBLE : View.GONE);

            // The agent line appears only for from 0 with non-empty agent info, which is shown
            // after a fixed label prefix.
            if (from == 0 && !TextUtils.isEmpty(processBean.getAgentInfo())) {
                agentLayout.setVisibility(View.VISIBLE);
                agentView.setText("来自：" + processBean.getAgentInfo());
            } else {
                agentLayout.setVisibility(View.GONE);
            }

            mentionView.setVisibility(TextUtils.isEmpty(processBean.getMentionInfo()) ? View.GONE : View.VISIBLE);
            // The text is set on every bind, including empty values, so a recycled holder doesn't
            // keep stale mention text.
            mentionView.setText(processBean.getMentionInfo());

            // The title is the getAppler value, a dash, then getProcesschname, falling back to
            // getProcessInstName when that is empty. Example: "X", an empty chname and an instance
            // name "Leave" give "X-Leave".
            nameView.setText(processBean.getAppler() + "-" + (TextUtils.isEmpty(processBean.getProcesschname()) ? processBean.getProcessInstName() : processBean.getProcesschname()));

            createTimeView.setText(processBean.getCreatetime());

            if (CollectionUtils.isNotEmpty(processBean.getAppCustomResult())) {
                // A new layout manager and a new ProcessItemAdapter are built on every bind.
                // Vertical scrolling is turned off so the nested list does not scroll on its own
                // inside the outer list, and generateDefaultLayoutParams makes each child full
                // width.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                };
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                summaryList.setLayoutManager(linearLayoutManager);

                ProcessItemAdapter adapter = new ProcessItemAdapter(context, processBean.getAppCustomResult());

                // Tapping a summary row counts as tapping the whole item.
                adapter.setOnItemClickListener((view, layoutPosition) -> {
                    listener.onItemClick2(processBean);
                });
                summaryList.setAdapter(adapter);
                summaryList.setVisibility(View.VISIBLE);
            } else {
                summaryList.setVisibility(View.GONE);
            }

            // These listeners are set again on every bind, so each one captures the bean that this
            // holder currently shows.
            selectLayout.setOnClickListener(view -> {
                listener.onSelectClick(processBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            agreeView.setOnClickListener(view -> {
                listener.onAgreeClick(processBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            rejectView.setOnClickListener(view -> {
                listener.onRejectClick(processBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            helpView.setOnClickListener(view -> {
                listener.onHelpClick(processBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            itemLayout.setOnClickListener(view -> {
                listener.onItemClick2(processBean);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

        }
    }

    /**
     * Row callbacks: only onItemClick2 must be implemented, and the others default to doing
     * nothing.
     */
    public interface ProcessItemListener {
        default void onSelectClick(ProcessBean processBean) {
        }

        void onItemClick2(ProcessBean processBean);

        default void onAgreeClick(ProcessBean processBean) {
        }

        default void onRejectClick(ProcessBean processBean) {
        }

        default void onHelpClick(ProcessBean processBean) {
        }

        default void onButtonClick(ProcessBean.ProcessButton button, ProcessBean processBean) {
        }

    }
}
