/*
 * Lists departments and their members in a RecyclerView with three row kinds: a first-level
 * department, a second-level department with a count, and a member card. Each DepartmentTypeBean's
 * getType picks the row kind through getItemViewType. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it from the same list position. Every clickable area passes
 * the tap and its bound position to the listener set through setOnItemClickListener, and Sensors
 * click tracking follows. The click handlers call the listener without a null check, so it must be
 * set before the first tap.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.DepartmentTypeBean;
import com.prisalin.yunshome.mine.util.OnItemClickListener;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing list, stored as the reference passed in. Changes to it reach the screen only after
     * the caller notifies the adapter.
     */
    private List<DepartmentTypeBean> departmentList;


    private OnItemClickListener itemClickListener;
    /**
     * Scratch buffer for the member subtitle. It is created fresh on each member bind and set to
     * null afterwards, so no text carries over between rows.
     */
    private StringBuffer infoBuffer;

    public void setOnItemClickListener(OnItemClickListener rvOnItemClickListener) {
        this.itemClickListener = rvOnItemClickListener;
    }

    public DepartmentAdapter(Context mContext, List<DepartmentTypeBean> departmentTypeBeanList) {
        context = mContext;
        departmentList = departmentTypeBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 map to the two department layouts. Every other value, such as 0 or 3,
        // falls through to the member layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_item_department_one, parent, false);
            return new DepartmentOneViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_item_department_two, parent, false);
            return new DepartmentTwoViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_item_department_three, parent, false);
            return new DepartmentMemberViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by the holder's class, which onCreateViewHolder already picked from
        // the same view type.
        if (holder instanceof DepartmentOneViewHolder) {
            //第一层部门
            ((DepartmentOneViewHolder) holder).iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_department));
            ((DepartmentOneViewHolder) holder).nameView.setText(departmentList.get(position).getDepartmentName());
            ((DepartmentOneViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The Welvilio enter and end calls bracket the listener call. Sensors tracking
                    // runs after it.
                    MethodInfo.onClickEventEnter(v, DepartmentAdapter.class);
                    // The position passed here is the one captured when the row was bound.
                    itemClickListener.onItemClick(v, position);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof DepartmentTwoViewHolder) {
            //第二层部门
            ((DepartmentTwoViewHolder) holder).nameView.setText(departmentList.get(position).getDepartmentSecondName());
            // An empty finance code shows a bare "0". Otherwise the code is shown in brackets,
            // such as "(12)".
            if (TextUtils.isEmpty(departmentList.get(position).getFinancecode())) {
                ((DepartmentTwoViewHolder) holder).countView.setText("0");
            } else {
                ((DepartmentTwoViewHolder) holder).countView.setText("(" + departmentList.get(position).getFinancecode() + ")");
            }
            ((DepartmentTwoViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, DepartmentAdapter.class);
                    itemClickListener.onItemClick(v, position);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof DepartmentMemberViewHolder) {
            // 部門成員
            infoBuffer = new StringBuffer();
            // 员工頭像，沒有使用實際頭像，使用姓名代替
            ((DepartmentMemberViewHolder) holder).numberView.setText(departmentList.get(position).getMemberName());
            ((DepartmentMemberViewHolder) holder).nameView.setText(departmentList.get(position).getMemberName());
            // The subtitle joins position, security level and a date text with "-", adding a
            // separator only after a part that was written. For example, position "A", level "B"
            // and a group join date give "A-B-" followed by the formatted date and "入司".
            if (!TextUtils.isEmpty(departmentList.get(position).getPositionName())) {
                infoBuffer.append(departmentList.get(position).getPositionName());
            }
            if (!TextUtils.isEmpty(departmentList.get(position).getYdSecuritylevelDesc())) {
                if (!TextUtils.isEmpty(departmentList.get(position).getPositionName())) {
                    infoBuffer.append("-");
                }
                infoBuffer.append(departmentList.get(position).getYdSecuritylevelDesc());
            }
            // A group join date takes precedence. The hire date is consulted only when the group
            // join date is empty.
            if (!TextUtils.isEmpty(departmentList.get(position).getIngroupdate())) {
                // The separator checks look back at the level first and then at the position, so
                // "-" is added only when an earlier part is present.
                if (!TextUtils.isEmpty(departmentList.get(position).getYdSecuritylevelDesc())) {
                    infoBuffer.append("-");
                } else {
                    if (!TextUtils.isEmpty(departmentList.get(position).getPositionName())) {
                        infoBuffer.append("-");
                    }
                }
                infoBuffer.append(DateUtils.formatDate(departmentList.get(position).getIngroupdate(), 0) + "入司");
            } else {
                // This applies the same separator rule as the branch above to the hire date.
                // Position "A" with no level gives "A-" followed by the formatted hire date and
                // "入职".
                if (!TextUtils.isEmpty(departmentList.get(position).getIndate())) {
                    if (!TextUtils.isEmpty(departmentList.get(position).getYdSecuritylevelDesc())) {
                        infoBuffer.append("-");
                    } else {
                        if (!TextUtils.isEmpty(departmentList.get(position).getPositionName())) {
                            infoBuffer.append("-");
                        }
                    }
                }
                // This hire-date text is appended whenever the group join date is empty, whatever
                // the outcome of the separator check above.
                infoBuffer.append(DateUtils.formatDate(departmentList.get(position).getIndate(), 0) + "入职");
            }
            ((DepartmentMemberViewHolder) holder).departView.setText(infoBuffer);
            // Released so that the next member bind starts from a new buffer.
            infoBuffer = null;

            // Only the exact string "Y" shows the team link. Null or any other value hides it.
            if ("Y".equals(departmentList.get(position).getHasTeam())) {
                //下属
                ((DepartmentMemberViewHolder) holder).teamLookView.setVisibility(View.VISIBLE);
            } else {
                ((DepartmentMemberViewHolder) holder).teamLookView.setVisibility(View.GONE);
            }
            ((DepartmentMemberViewHolder) holder).teamLookView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, DepartmentAdapter.class);
                    itemClickListener.onItemClick(v, position);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            ((DepartmentMemberViewHolder) holder).rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, DepartmentAdapter.class);
                    itemClickListener.onItemClick(v, position);
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, with no header or footer rows.
        return departmentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own type value becomes the view type passed to onCreateViewHolder.
        return departmentList.get(position).getType();
    }

    /**
     * Holds the icon, name and root of a first-level department row.
     */
    private static class DepartmentOneViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView iconView;
        private ConstraintLayout rootLayout;

        private DepartmentOneViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_one);
            nameView = itemView.findViewById(R.id.tv_one_name);
            rootLayout = itemView.findViewById(R.id.cl_one);
        }
    }

    /**
     * Holds the name, count and root of a second-level department row.
     */
    private static class DepartmentTwoViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView countView;
        private LinearLayout rootLayout;

        private DepartmentTwoViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_two_name);
            rootLayout = itemView.findViewById(R.id.ll_two);
            countView = itemView.findViewById(R.id.tv_team_member_count);
        }
    }

    /**
     * Holds the views of a member card, including the team link that onBindViewHolder shows or
     * hides from getHasTeam.
     */
    private static class DepartmentMemberViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView;
        private TextView nameView;
        private TextView departView;
        private TextView teamLookView;
        private ConstraintLayout rootLayout;

        private DepartmentMemberViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.tv_iv_number_name);
            nameView = itemView.findViewById(R.id.tv_member_name);
            departView = itemView.findViewById(R.id.tv_member_depart);
            teamLookView = itemView.findViewById(R.id.tv_look_team);
            rootLayout = itemView.findViewById(R.id.cl_three);
        }
    }
}
