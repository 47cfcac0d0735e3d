/*
 * Backs an expandable resume list in which each ResumeGroupBean is a titled group and each child
 * row is a nested InnerListview. getGroupView shows the title and an arrow for the expanded state.
 * getChildView maps the group position to a type, reads the record list from the group's first
 * detail and builds the row adapter for that section. Group order is therefore fixed (0 basic
 * info, 1 documents, 2 employment, 3 positions, 4 projects, 5 education, 6 languages, 7 honors, 8
 * bank accounts), and each group's list must hold the bean type its adapter casts to.
 */
package com.prisalin.yunshome.mine.resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalin.yunshome.common.ui.widgets.InnerListview;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.CredentialsBean;
import com.prisalin.yunshome.mine.bean.resumebean.ResumeGroupBean;

import java.util.ArrayList;

/**
 * Title: ResumeExpandableAdapter
 * Description: BaseExpandableListAdapter 可拓展列表 适配器
 **/
public class ResumeExpandableAdapter<T> extends BaseExpandableListAdapter {
    /**
     * 全局Context
     */
    private Context context;

    /**
     * 分组数据集合
     */
    public ArrayList<ResumeGroupBean> resumeGroups;

    /**
     * 基础信息
     */
    private BasicInfoAdapter basicInfoAdapter;

    /**
     * 证件信息
     */
    private CredentialsAdapter credentialsAdapter;

    /**
     * 就业信息
     */
    private EmploymentAdapter employmentAdapter;

    /**
     * 职务信息
     */
    private PositionAdapter positionAdapter;

    /**
     * 项目经历
     */
    private ExperienceAdapter projectAdapter;

    /**
     * 语言能力
     */
    private LanguageAdapter trainingAdapter;

    /**
     * 学历信息
     */
    private EducationAdapter educationAdapter;

    /**
     * 获得的荣誉
     */
    private NvqAdapter honorAdapter;

    /**
     * 银行账户信息
     */
    private BankAccountAdapter bankAccountAdapter;

    /**
     * Keeps the caller's group list by reference; it must not be null, because getGroupCount calls
     * size on it directly.
     */
    public ResumeExpandableAdapter(Context context, ArrayList<ResumeGroupBean> resumeGroups) {
        this.resumeGroups = resumeGroups;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return resumeGroups.size();
    }

    /**
     * 获取分组对应的类型
     */
    public int getLayoutType(int groupPosition) {
        // Positions 0 to 11 map to the same number, and any other position keeps the starting
        // value 0, so position 12 would be bound as basic info. Types 9 to 11 reach the default
        // branch of getChildView and get no adapter.
        int type = 0;
        switch (groupPosition) {
            //基础信息
            case 0:
                type = 0;
                break;
            //证件信息
            case 1:
                type = 1;
                break;
            //就业信息
            case 2:
                type = 2;
                break;
            //职务信息
            case 3:
                type = 3;
                break;
            //项目经历
            case 4:
                type = 4;
                break;
            //学历信息
            case 5:
                type = 5;
                break;
            //语言信息
            case 6:
                type = 6;
                break;
            //获得的荣誉
            case 7:
                type = 7;
                break;
            //银行账户信息
            case 8:
                type = 8;
                break;
            case 9:
                type = 9;
                break;
            case 10:
                type = 10;
                break;
            case 11:
                type = 11;
                break;
        }
        return type;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with null details has no children and expands to nothing; otherwise the count is
        // the size of its details list.
        if (resumeGroups.get(groupPosition).getDetails() == null) {
            return 0;
        } else {
            return resumeGroups.get(groupPosition).getDetails().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return resumeGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the detail itself, while getChildView always reads details index 0 and ignores
        // childPosition.
        return resumeGroups.get(groupPosition).getDetails().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and hasStableIds returns false, so ids are not promised to follow an
        // item when the data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        // A new group row is inflated once and tagged with its holder, and a recycled one reuses
        // that holder; the title and arrow are reset on every bind.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_group, null);
            holder.titleText = convertView.findViewById(R.id.tv_resume_group_title);
            holder.arrowImage = convertView.findViewById(R.id.iv_tv_resume_group_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.titleText.setText(resumeGroups.get(groupPosition).getTitleName());
        // An expanded group shows the collapse arrow and a collapsed one shows the expand arrow.
        if (isExpanded) {
            holder.arrowImage.setImageResource(R.drawable.mine_ic_allow_collapse);
        } else {
            holder.arrowImage.setImageResource(R.drawable.mine_ic_allow_expand);
        }
        return convertView;
    }

    /**
     * convertView is ignored and a fresh layout is inflated on each call, so every bind starts
     * from the layout's default visibility and an empty inner list. A new row adapter is built per
     * call and stored in its field, which keeps only the last one made.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        //获取适配器类型
        int type = getLayoutType(groupPosition);
        //每次重新加载布局
        convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_credentials_info, null);
        // The inner list and line come from the layout inflated just above. Index 0 of every
        // group's details must be a CredentialsBean, or the cast that reads baseInfoBeans fails.
        InnerListview ilv = convertView.findViewById(R.id.ilv_item_resume_credential);
        // The orange line is shown for groups 1, 2, 6, 7 and 8 only when CollectionUtils reports
        // their record list as non-empty; it is always hidden for groups 0, 3, 4 and 5.
        View orangeLine = convertView.findViewById(R.id.view_item_resume_orange_line);
        //获取底层数据列表
        ArrayList<T> baseInfoBeans = ((CredentialsBean) resumeGroups.get(groupPosition).getDetails().get(0)).getBaseInfoBeans();
        //根据类型设置适配器
        switch (type) {
            //基础信息
            case 0:
                orangeLine.setVisibility(View.GONE);
                // Raw constructors let the generic list pass into any row adapter, so the element
                // type is checked only later by that adapter's getView cast; a group 0 list, for
                // example, must hold BasicBean.
                basicInfoAdapter = new BasicInfoAdapter(context, baseInfoBeans);
                ilv.setAdapter(basicInfoAdapter);
                break;
            //证件信息
            case 1:
                if (!CollectionUtils.isEmpty(baseInfoBeans)) {
                    orangeLine.setVisibility(View.VISIBLE);
                } else {
                    orangeLine.setVisibility(View.GONE);
                }
                credentialsAdapter = new CredentialsAdapter(context, baseInfoBeans);
                ilv.setAdapter(credentialsAdapter);
                break;
            //就业信息
            case 2:
                if (!CollectionUtils.isEmpty(baseInfoBeans)) {
                    orangeLine.setVisibility(View.VISIBLE);
                } else {
                    orangeLine.setVisibility(View.GONE);
                }
                employmentAdapter = new EmploymentAdapter(context, baseInfoBeans);
                ilv.setAdapter(employmentAdapter);
                break;
            //职务信息
            case 3:
                orangeLine.setVisibility(View.GONE);
                positionAdapter = new PositionAdapter(context, baseInfoBeans, "position");
                ilv.setAdapter(positionAdapter);
                break;
            //项目经验
            case 4:
                orangeLine.setVisibility(View.GONE);
                projectAdapter = new ExperienceAdapter(context, baseInfoBeans, "project");
                ilv.setAdapter(projectAdapter);
                break;
            //学历信息
            case 5:
                orangeLine.setVisibility(View.GONE);
                educationAdapter = new EducationAdapter(context, baseInfoBeans);
                ilv.setAdapter(educationAdapter);
                break;
            //语言信息
            case 6:
                if (!CollectionUtils.isEmpty(baseInfoBeans)) {
                    orangeLine.setVisibility(View.VISIBLE);
                } else {
                    orangeLine.setVisibility(View.GONE);
                }
                trainingAdapter = new LanguageAdapter(context, baseInfoBeans);
                ilv.setAdapter(trainingAdapter);
                break;
            //获得的荣誉(Nvq)
            case 7:
                if (!CollectionUtils.isEmpty(baseInfoBeans)) {
                    orangeLine.setVisibility(View.VISIBLE);
                } else {
                    orangeLine.setVisibility(View.GONE);
                }
                honorAdapter = new NvqAdapter(context, baseInfoBeans);
                ilv.setAdapter(honorAdapter);
                break;
            //银行账户信息
            case 8:
                if (!CollectionUtils.isEmpty(baseInfoBeans)) {
                    orangeLine.setVisibility(View.VISIBLE);
                } else {
                    orangeLine.setVisibility(View.GONE);
                }
                bankAccountAdapter = new BankAccountAdapter(context, baseInfoBeans);
                ilv.setAdapter(bankAccountAdapter);
                break;
            // Types 9 to 11 land here, and the inflated layout is returned with no adapter on its
            // inner list.
            default:
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves as not selectable, so tapping a child row neither selects it
        // nor fires the child-click callback.
        return false;
    }

    /**
     * Caches the group row's title and arrow views so recycled group rows skip findViewById.
     */
    class GroupHolder {
        TextView titleText;
        ImageView arrowImage;
    }
}
