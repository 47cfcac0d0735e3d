/*
 * A five-star rating field. The basic constructor collects the five star images in order, and the
 * ComponentBean constructor fills the title, required marker and initial rating from the bean.
 * score holds the zero-based index of the last filled star, or -1 when nothing is rated, so
 * getScore returns 1 to 5, or 0 for none. Clicks are wired only for editable beans; each click
 * sets score and repaints all stars, and isValid rejects a visible, required field with no rating.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

import java.util.ArrayList;
import java.util.List;

public class ScoreView extends LinearLayout implements ComponentHolder {
  private View rootView;
  private TextView titleView;
  private TextView requiredView;
  /**
   * The order matters: index i is star i + 1, and refreshStars relies on it.
   */
  private List<ImageView> stars = new ArrayList<>();
  private int score = -1;
  private ComponentBean componentBean;

  public ScoreView(Context context) {
    this(context, null);
  }

  public ScoreView(Context context, AttributeSet attrs) {
    super(context, attrs);
    rootView = LayoutInflater.from(context).inflate(R.layout.todo_view_score, this);
    titleView = ViewFinder.findView(rootView, R.id.tv_title);
    requiredView = ViewFinder.findView(rootView, R.id.tv_required);
    ImageView ivStar1 = ViewFinder.findView(rootView, R.id.iv_star_1);
    ImageView ivStar2 = ViewFinder.findView(rootView, R.id.iv_star_2);
    ImageView ivStar3 = ViewFinder.findView(rootView, R.id.iv_star_3);
    ImageView ivStar4 = ViewFinder.findView(rootView, R.id.iv_star_4);
    ImageView ivStar5 = ViewFinder.findView(rootView, R.id.iv_star_5);
    stars.add(ivStar1);
    stars.add(ivStar2);
    stars.add(ivStar3);
    stars.add(ivStar4);
    stars.add(ivStar5);
  }

  /**
   * The bean must be set before bindData, which returns without doing anything when it is null.
   */
  public ScoreView(ComponentBean componentBean, Context context) {
    this(context);
    this.componentBean = componentBean;
    bindData();
  }

  private void bindStarClicks() {
    for (int i = 0; i < stars.size(); i++) {
      ImageView iv = stars.get(i);
      final int finalI = i;
      // The loop index is copied into a final local so that each lambda keeps its own star index.
      iv.setOnClickListener(v -> {
        score = finalI;
        refreshStars();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
    }
  }

  private void bindData() {
    if (componentBean != null) {
      titleView.setText(componentBean.getLabel());
      String value = null;
      if (!TextUtils.isEmpty(componentBean.getDefaultValue())
              && !"null".equalsIgnoreCase(componentBean.getDefaultValue())) {
        value = componentBean.getDefaultValue();
      }
      // A saved value overrides the default, and the literal text "null" in either one counts as
      // absent.
      if (!TextUtils.isEmpty(componentBean.getSavedValue())
              && !"null".equalsIgnoreCase(componentBean.getSavedValue())) {
        value = componentBean.getSavedValue();
      }
      if (!TextUtils.isEmpty(value)) {
        // The stored value is 1-based, so "4" gives score 3 and fills stars 1 to 4. Text that is
        // not a number makes parseInt throw NumberFormatException.
        score = Integer.parseInt(value) - 1;
        refreshStars();
      }
      if (componentBean.isEditable()) {
        bindStarClicks();
      }
      requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
    }
  }

  private void refreshStars() {
    // Fills stars 0 to score and empties the rest, tagging them "1" or "0". With score -1 the
    // first loop is skipped and all five are emptied.
    for (int i = 0; i <= score; i++) {
      stars.get(i).setImageResource(R.drawable.todo_ic_score_filled);
      stars.get(i).setTag("1");
    }
    for (int i = stars.size() - 1; i > score; i--) {
      stars.get(i).setImageResource(R.drawable.todo_ic_score_empty);
      stars.get(i).setTag("0");
    }
  }

  @Override
  public boolean isValid() {
    if (getVisibility() != View.VISIBLE) {
      return true;
    }
    if (componentBean.isRequired() && score == -1) {
      ToastUtils.show("请评价" + componentBean.getLabel());
      return false;
    }
    return true;
  }

  @Override
  public void refresh() {
    if (!componentBean.isEditable()) {
      return;
    }
    // Clears the rating and also the saved value, so a later bind of the same bean starts empty.
    score = -1;
    for (int i = stars.size() - 1; i >= 0; i--) {
      stars.get(i).setImageResource(R.drawable.todo_ic_score_empty);
      stars.get(i).setTag("0");
    }
    componentBean.setSavedValue("");
  }

  @Override
  public ComponentBean getComponentBean() {
    return this.componentBean;
  }

  public int getScore() {
    return this.score + 1;
  }
}
