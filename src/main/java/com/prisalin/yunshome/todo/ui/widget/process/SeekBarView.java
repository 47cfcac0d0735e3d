/*
 * A slider field that shows a bean's numeric value on a SeekBar, with the current number in a text
 * view beside it. The basic constructor wires the change listener, so any progress change, whether
 * from the user or from setProgress, updates the text. The ComponentBean constructor then loads
 * the label, required marker and initial progress, and disables the bar for beans that are not
 * editable. isValid always passes, and refresh resets the progress to 0 and clears the saved
 * value.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

public class SeekBarView extends LinearLayout implements ComponentHolder {
  public final static String TAG = SeekBarView.class.getSimpleName();
  /**
   * 标题控件
   */
  private TextView titleView;
  private SeekBar seekBar;
  private TextView requiredView;
  private ComponentBean componentBean;
  private TextView progressView;

  public SeekBarView(Context context) {
    this(context, null);
  }
  /**
   * Chains to the basic constructor first, so the listener exists before bindData sets the initial
   * progress and the number text follows it.
   */
  public SeekBarView(ComponentBean componentBean, Context context) {
    this(context);
    this.componentBean = componentBean;
    bindData();
  }

  public SeekBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    View rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_seekbar, this);
    titleView = ViewFinder.findView(rootView, R.id.tv_title);
    seekBar = ViewFinder.findView(rootView, R.id.seekbar);
    progressView = ViewFinder.findView(rootView, R.id.tv_process);
    requiredView = ViewFinder.findView(rootView, R.id.tv_required);

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        progressView.setText(String.valueOf(progress));
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      @SensorsDataInstrumented
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Logs the final position at error level each time a drag ends, then reports the
        // interaction for click tracking.
        LogDispatcher.error(TAG, "onStopTrackingTouch" + seekBar.getProgress());
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
      }
    });
  }

  private void bindData() {
    if (componentBean != null) {
      titleView.setText(componentBean.getLabel());
      String value = null;
      if (!TextUtils.isEmpty(componentBean.getDefaultValue())
              && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
        value = componentBean.getDefaultValue();
      }
      // As in ScoreView, a saved value overrides the default, and the literal "null" counts as
      // absent.
      if (!TextUtils.isEmpty(componentBean.getSavedValue())
              && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
        value = componentBean.getSavedValue();
      }
      if (!TextUtils.isEmpty(value)) {
        // Text that is not a number makes parseInt throw. SeekBar clamps the progress to its own
        // range, so an out-of-range value is shown at the nearest end.
        int score = Integer.parseInt(value);
        seekBar.setProgress(score);
      }

      requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
      // A disabled bar still shows its progress but cannot be dragged.
      seekBar.setEnabled(componentBean.isEditable());
    }

  }
  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public void refresh() {
    if (!componentBean.isEditable()) {
      return;
    }
    // The reset goes through the same listener, so the number text also drops to 0 when the
    // progress was not already 0.
    seekBar.setProgress(0);
    componentBean.setSavedValue("");
  }

  @Override
  public ComponentBean getComponentBean() {
    return this.componentBean;
  }

  public int getProgress() {
    return this.seekBar.getProgress();
  }
}
