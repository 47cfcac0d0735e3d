/*
 * Fills a list of resume rows from one shared row layout, showing either project entries or
 * reward-and-penalty entries depending on the type string given at construction. getView inflates
 * or recycles a row, looks up its views and sets the bottom divider by position. It then branches
 * on type: "project" casts each item to ProjectBean and shows a date range, company and comment,
 * while "prize" casts to RewardsBean, shows one date, relabels the fields and shows two optional
 * comments. The adapter keeps the caller's list itself rather than a copy.
 */
package com.prisalin.yunshome.mine.resume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.ProjectBean;
import com.prisalin.yunshome.mine.bean.resumebean.RewardsBean;

import java.util.ArrayList;

/**
 *
 * 项目适配器
 */

public class ExperienceAdapter<T> extends BaseAdapter {
    /**
     * Rows to show; each element must match the type string, ProjectBean for "project" and
     * RewardsBean for "prize", or the cast in getView fails.
     */
    private ArrayList<T> items;
    private Context context;
    /**
     * Chooses the branch in getView; only "project" and "prize" fill item data, and any other
     * value leaves the text views as inflated or recycled.
     */
    private String type;

    public ExperienceAdapter(Context context, ArrayList<T> items,String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExperienceViewHolder experienceViewHolder;
        if(null==convertView){//判断是否已经拿到了一个已经存在的东西,已经实例化过的，如果拿到了，直接复用，不再实例化了
            experienceViewHolder = new ExperienceViewHolder();
            // New rows are inflated without a parent and tagged with their holder, so a recycled
            // row can hand the holder back.
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_pro_experience_info_item,null);
            convertView.setTag(experienceViewHolder);
        }else{
            experienceViewHolder = (ExperienceViewHolder) convertView.getTag();
        }

        // The view references are looked up again on every call, recycled row or not, so the
        // holder carries nothing this method relies on between calls.
        experienceViewHolder.startDate = convertView.findViewById(R.id.tv_item_expenience_start_date);
        experienceViewHolder.divider = convertView.findViewById(R.id.tv_item_experience_divider);
        experienceViewHolder.endDate = convertView.findViewById(R.id.tv_item_experience_end_date);
        experienceViewHolder.projectNameLabel = convertView.findViewById(R.id.tv_item_project_name_text);
        experienceViewHolder.projectName = convertView.findViewById(R.id.tv_item_project_name);
        experienceViewHolder.workLabel = convertView.findViewById(R.id.tv_item_project_work_text);
        experienceViewHolder.work = convertView.findViewById(R.id.tv_item_project_work);
        experienceViewHolder.evaluatorLabel = convertView.findViewById(R.id.tv_item_project_evaluator_text);
        experienceViewHolder.evaluator = convertView.findViewById(R.id.tv_item_project_evaluator);
        experienceViewHolder.aboutRoot = convertView.findViewById(R.id.ll_item_project_about_root);
        experienceViewHolder.aboutLabel = convertView.findViewById(R.id.tv_item_project_about_text);
        experienceViewHolder.about = convertView.findViewById(R.id.tv_item_project_about);
        experienceViewHolder.evaluate = convertView.findViewById(R.id.tv_item_project_evaluate);
        experienceViewHolder.companyRoot = convertView.findViewById(R.id.ll_project_company);
        experienceViewHolder.company = convertView.findViewById(R.id.tv_item_project_company);
        experienceViewHolder.dividerView = convertView.findViewById(R.id.view_item_position_divider);
        experienceViewHolder.aboutReason = convertView.findViewById(R.id.tv_item_project_about_reason);
        // Made visible up front; each branch hides it again when its comment field is empty.
        experienceViewHolder.evaluate.setVisibility(View.VISIBLE);

        // Only the last row hides its divider, and INVISIBLE keeps its space: with 3 items, rows 0
        // and 1 show it and row 2 hides it. The else branch is needed because a recycled row may
        // arrive with the divider hidden.
        if(!CollectionUtils.isEmpty(items) && position == items.size()-1){
            experienceViewHolder.dividerView.setVisibility(View.INVISIBLE);
        }else{
            experienceViewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        // Both branches set the same seven visibilities and rewrite all three labels, so a
        // recycled row displays correctly whichever type last used it.
        if ("project".equals(type)) {
            ProjectBean projectBean = (ProjectBean) items.get(position);
            experienceViewHolder.divider.setVisibility(View.VISIBLE);
            experienceViewHolder.endDate.setVisibility(View.VISIBLE);
            experienceViewHolder.aboutRoot.setVisibility(View.GONE);
            experienceViewHolder.aboutReason.setVisibility(View.GONE);
            experienceViewHolder.companyRoot.setVisibility(View.VISIBLE);
            experienceViewHolder.about.setVisibility(View.VISIBLE);
            experienceViewHolder.projectNameLabel.setText("项目名称");
            experienceViewHolder.workLabel.setText("项目工作岗位");
            experienceViewHolder.evaluatorLabel.setText("项目评价人");
            experienceViewHolder.startDate.setText(projectBean.getDATE1());
            experienceViewHolder.endDate.setText(projectBean.getDATE2());
            experienceViewHolder.projectName.setText(projectBean.getC_PROJECT_NAME());
            experienceViewHolder.work.setText(projectBean.getC_POSITION());
            experienceViewHolder.company.setText(projectBean.getC_COMPANY_DESCR());
            experienceViewHolder.evaluator.setText(projectBean.getC_UPDATE());

            // An empty or null comment hides the evaluation line instead of showing a blank one.
            if (TextUtils.isEmpty(projectBean.getC_COMMENT())){
                experienceViewHolder.evaluate.setVisibility(View.GONE);
            }else {
                experienceViewHolder.evaluate.setVisibility(View.VISIBLE);
                experienceViewHolder.evaluate.setText(projectBean.getC_COMMENT());
            }
        }else if ("prize".equals(type)) {
            // Reward rows use only the start date, so the range separator and end date are removed
            // with GONE, and the company block is hidden.
            RewardsBean rewardsBean = (RewardsBean) items.get(position);
            experienceViewHolder.divider.setVisibility(View.GONE);
            experienceViewHolder.endDate.setVisibility(View.GONE);
            experienceViewHolder.aboutRoot.setVisibility(View.VISIBLE);
            experienceViewHolder.companyRoot.setVisibility(View.GONE);
            experienceViewHolder.about.setVisibility(View.GONE);
            experienceViewHolder.projectNameLabel.setText("奖惩类型");
            experienceViewHolder.workLabel.setText("奖惩金额");
            experienceViewHolder.evaluatorLabel.setText("流程编号");
            experienceViewHolder.startDate.setText(rewardsBean.getC_EFFDT());
            experienceViewHolder.projectName.setText(rewardsBean.getC_JC_TYPE());
            experienceViewHolder.work.setText(rewardsBean.getAMT());
            experienceViewHolder.evaluator.setText(rewardsBean.getC_APPROVAL_ID());

            // Two independent comment fields: C_COMMENT fills the reason line and C_COMMENT1 fills
            // the evaluation line, and each is hidden on its own when empty.
            if (TextUtils.isEmpty(rewardsBean.getC_COMMENT())) {
                experienceViewHolder.aboutReason.setVisibility(View.GONE);
            } else {
                experienceViewHolder.aboutReason.setVisibility(View.VISIBLE);
                experienceViewHolder.aboutReason.setText(rewardsBean.getC_COMMENT());
            }
            if (TextUtils.isEmpty(rewardsBean.getC_COMMENT1())){
                experienceViewHolder.evaluate.setVisibility(View.GONE);
            }else {
                experienceViewHolder.evaluate.setVisibility(View.VISIBLE);
                experienceViewHolder.evaluate.setText(rewardsBean.getC_COMMENT1());
            }
        }

        return convertView;
    }

    /**
     * Holds one row's views; it is created once per inflated row and reused through the view tag.
     */
    class ExperienceViewHolder{
        private TextView startDate;
        private TextView divider;
        private TextView endDate;
        private TextView projectNameLabel;
        private TextView projectName;
        private TextView workLabel;
        private TextView work;
        private TextView evaluatorLabel;
        private TextView evaluator;
        private LinearLayout aboutRoot;
        private TextView aboutLabel;
        private TextView about;
        private TextView evaluate;
        private TextView company;
        private LinearLayout companyRoot;
        private View dividerView;
        private TextView aboutReason;
    }
}
