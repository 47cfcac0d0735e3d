/*
 * Rates a ProcessBean in one of two modes chosen by type: "1" shows a numeric score field with add
 * and reduce buttons, and any other value, null included, shows five stars with a text per level.
 * Both modes show the process title, creation time and, when present, its custom result rows in a
 * non-scrolling list. The confirm button validates the active mode and, with a listener set, hides
 * the keyboard, dismisses and passes the score as a string. No score is kept in fields: the stars'
 * selected flags, the hint's visibility and the field's text are the state that confirm reads.
 */
package com.prisalin.yunshome.todo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.utils.NumberRangeInputFilter;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.adapter.ProcessItemAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProcessScoreDialog extends Dialog {

    private Context context;
    private ScoreSubmitListener listener;

    private ProcessBean process;

    /**
     * setContentView must come before initViews, which finds every view by id; process must be
     * non-null since its getters are called there.
     */
    public ProcessScoreDialog(Context context, String type, ProcessBean process, ScoreSubmitListener scoreSubmitListener) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.todo_dialog_process_score);
        this.context = context;
        this.listener = scoreSubmitListener;
        this.process = process;
        initViews(type);
    }

    /**
     * 初始化页面
     */
    private void initViews(String type) {
        TextView titleView = findViewById(R.id.tv_title);
        ImageView closeView = findViewById(R.id.iv_close);

        TextView processTitleView = findViewById(R.id.tv_process_title);
        TextView processTimeView = findViewById(R.id.tv_process_time);
        RecyclerView processDetailView = findViewById(R.id.rv_process_detail);

        RelativeLayout startScoreContainer = findViewById(R.id.rl_star_score);
        TextView startScoreHintView = findViewById(R.id.tv_star_score_hint);
        TextView startScoreDescView = findViewById(R.id.tv_star_score_desc);
        ImageView startScoreView_1 = findViewById(R.id.iv_star_1);
        ImageView startScoreView_2 = findViewById(R.id.iv_star_2);
        ImageView startScoreView_3 = findViewById(R.id.iv_star_3);
        ImageView startScoreView_4 = findViewById(R.id.iv_star_4);
        ImageView startScoreView_5 = findViewById(R.id.iv_star_5);

        LinearLayout inputScoreContainer = findViewById(R.id.ll_score);
        ImageView reduceScoreView = findViewById(R.id.iv_score_reduce);
        EditText scoreInput = findViewById(R.id.et_score);
        ImageView addScoreView = findViewById(R.id.iv_score_add);

        TextView scoreSureView = findViewById(R.id.tv_process_score_sure);

        // Only one container is visible; the other is GONE, so the confirm button can anchor below
        // the visible one.
        inputScoreContainer.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        startScoreContainer.setVisibility("1".equals(type) ? View.GONE : View.VISIBLE);
        titleView.setText("1".equals(type) ? "打分" : "评价");
        closeView.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Width 0 with both sides constrained to cl_parent fills the width between 16dp margins.
        // Height is 40dp with a 24dp bottom margin, and the top sits under ll_score in score mode
        // or rl_star_score otherwise; every dp value is converted to pixels for the current
        // screen.
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ScreenUtil.dp2px(context, 40.0F));
        layoutParams.rightToRight = R.id.cl_parent;
        layoutParams.leftToLeft = R.id.cl_parent;
        layoutParams.bottomToBottom = R.id.cl_parent;
        layoutParams.leftMargin = ScreenUtil.dp2px(context, 16.0F);
        layoutParams.rightMargin = ScreenUtil.dp2px(context, 16.0F);
        layoutParams.bottomMargin = ScreenUtil.dp2px(context, 24.0F);
        layoutParams.topToBottom = "1".equals(type) ? R.id.ll_score : R.id.rl_star_score;
        scoreSureView.setLayoutParams(layoutParams);

        List<ImageView> starList = new ArrayList<>();
        // Five descriptions indexed like the stars, from lowest at index 0 to highest at index 4.
        List<String> startDescList = new ArrayList<String>() {
            {
                add("非常差");
                add("很差");
                add("一般");
                add("很满意");
                add("非常满意");
            }
        };
        starList.add(startScoreView_1);
        starList.add(startScoreView_2);
        starList.add(startScoreView_3);
        starList.add(startScoreView_4);
        starList.add(startScoreView_5);
        for (int i = 0; i < starList.size(); i++) {
            // Copied into an effectively final local so each lambda keeps its own star index.
            int finalI = i;
            starList.get(i)
                    .setOnClickListener(v -> {
                        // Selection always forms a prefix: tapping the third star (finalI 2)
                        // selects stars 0 to 2, clears 3 and 4, and shows description 2. Hiding
                        // the hint is what later tells confirm that a star was chosen.
                        for (int j = 0; j < starList.size(); j++) {
                            starList.get(j).setSelected(j <= finalI);
                        }
                        startScoreHintView.setVisibility(View.GONE);
                        startScoreDescView.setVisibility(View.VISIBLE);
                        startScoreDescView.setText(startDescList.get(finalI));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
        }

        // Title reads appler, a dash, then processchname, falling back to processInstName when
        // that is empty.
        processTitleView.setText(process.getAppler() + "-" + (TextUtils.isEmpty(process.getProcesschname()) ? process.getProcessInstName() : process.getProcesschname()));
        processTimeView.setText(process.getCreatetime());
        if (CollectionUtils.isNotEmpty(process.getAppCustomResult())) {
            // Scrolling is disabled so the rows lay out inside the dialog rather than scrolling on
            // their own, and default item params fill the width and wrap the height.
            LinearLayoutManager lm = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            processDetailView.setLayoutManager(lm);
            ProcessItemAdapter adapter = new ProcessItemAdapter(context, process.getAppCustomResult());
            processDetailView.setAdapter(adapter);
            processDetailView.setVisibility(View.VISIBLE);
        } else {
            processDetailView.setVisibility(View.GONE);
        }

        // Matches the watcher's empty-field state: only add is enabled until a number is entered.
        addScoreView.setEnabled(true);
        reduceScoreView.setEnabled(false);
        // The enable thresholds in the watcher sit one step inside these bounds, so one add or
        // reduce step stays within 1 to 100: at 99, add gives 100, which then disables add.
        scoreInput.setFilters(new InputFilter[]{new NumberRangeInputFilter(1, 100)});

        addScoreView.setOnClickListener(v -> {
            adjustScore(scoreInput, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        reduceScoreView.setOnClickListener(v -> {
            adjustScore(scoreInput, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        scoreInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both start disabled so text that fails to parse leaves neither enabled; an empty
                // field enables add alone.
                addScoreView.setEnabled(false);
                reduceScoreView.setEnabled(false);
                String numStr = s.toString().trim();
                if (TextUtils.isEmpty(numStr)) {
                    addScoreView.setEnabled(true);
                    return;
                }
                try {
                    // A trailing dot is dropped so "12." parses as 12; the empty check above keeps
                    // charAt in range.
                    if ('.' == numStr.charAt(numStr.length() - 1)) {
                        numStr = numStr.substring(0, numStr.length() - 1);
                    }
                    double num = Double.parseDouble(numStr);
                    // Below 2 only add works, and above 99 only reduce works. For example, 99.5
                    // enables only reduce, while 2 and 99 enable both.
                    if (num < 2) {
                        reduceScoreView.setEnabled(false);
                        addScoreView.setEnabled(true);
                    } else if (num > 99) {
                        reduceScoreView.setEnabled(true);
                        addScoreView.setEnabled(false);
                    } else {
                        reduceScoreView.setEnabled(true);
                        addScoreView.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        scoreSureView.setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, ProcessScoreDialog.class);
            String score = null;
            // Star mode: a visible hint means no star was tapped, so the toast is shown and
            // nothing is submitted.
            if (!"1".equals(type)) {
                if (startScoreHintView.getVisibility() == View.VISIBLE) {
                    ToastUtils.show("请先进行评价");
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Scanning from the last star finds the highest selected one; with stars 0 to 3
                // selected the score is "4", always a value from 1 to 5.
                for (int i=starList.size()-1; i>=0; i--) {
                    if (starList.get(i).isSelected()) {
                        score = String.valueOf(i+1);
                        break;
                    }
                }
            } else {
                String scoreStr = scoreInput.getText().toString().trim();
                // Score mode rejects an empty field or a lone dot; a trailing dot is removed, so
                // "85." submits "85".
                if (TextUtils.isEmpty(scoreStr) || (scoreStr.length() == 1 && scoreStr.endsWith("."))) {
                    ToastUtils.show("请先进行打分");
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                score = scoreStr;
                if (score.endsWith(".")) {
                    score = score.substring(0, score.length() - 1);
                }
            }
            // Without a listener the dialog stays open and nothing is submitted. With one, the
            // keyboard is hidden through the field's window token before dismissal, and the
            // callback runs after dismiss.
            if (this.listener != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(scoreInput.getWindowToken(), 0);
                dismiss();
                this.listener.onScoreSubmitted(score);
            }
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * 调整分数
     */
    private void adjustScore(EditText scoreInput, boolean add) {
        // An empty field becomes "1" on add and stays empty on reduce.
        String numStr = scoreInput.getText().toString().trim();
        if (TextUtils.isEmpty(numStr)) {
            if (add) {
                scoreInput.setText("1");
                scoreInput.setSelection(scoreInput.getText().toString().trim().length());
            }
            return;
        }
        try {
            // A trailing dot is stripped the same way as in the watcher.
            if ('.' == numStr.charAt(numStr.length() - 1)) {
                numStr = numStr.substring(0, numStr.length() - 1);
            }

            // BigDecimal keeps decimal digits exact, so "12.5" plus one gives "13.5" and not a
            // rounded double.
            BigDecimal num = new BigDecimal(numStr);
            if (add) {
                num = num.add(new BigDecimal(1));
            } else {
                num = num.subtract(new BigDecimal(1));
            }

            // setText fires the watcher, which re-evaluates both buttons for the new value; the
            // cursor then moves to the end.
            scoreInput.setText(num.toString());
            scoreInput.setSelection(scoreInput.getText().toString().trim().length());
        } catch (Exception e) {
            // Text that cannot be parsed is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Back press and outside touches cancel the dialog once it is shown this way.
     */
    public void showDialog() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        show();
    }

    /**
     * Receives "1" to "5" in star mode, or the typed number without a trailing dot in score mode.
     */
    public interface ScoreSubmitListener {
        public void onScoreSubmitted(String score);
    }

}
