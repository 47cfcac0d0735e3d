/*
 * Renders a ranked list of AttendanceItemBean rows for one statistic type, chosen by the index
 * passed to the constructor. The constructor uses that index to fix the value color, whether rows
 * show an arrow and can be tapped, and the unit appended to each value.
 * AttendanceViewHolder.setData then fills each row with its rank, name, organization, value and an
 * optional flag icon. Taps report the type index and the row's bean to the listener from
 * setOnItemClickListener.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.AttendanceItemBean;

public class AttendanceAdapter extends RecyclerArrayAdapter<AttendanceItemBean> {

    private Context context;
    private OnItemClickListener clickListener;
    /**
     * Holds the statistic type from the constructor. It selects the color, arrow and unit below
     * and is passed back to the click listener.
     */
    private int typeIndex;
    private String unitSuffix;
    /**
     * All rows share this field. For type 1, each bound row overwrites it before the value text is
     * colored.
     */
    private int typeColor;
    private boolean showArrow;

    public AttendanceAdapter(Context context, int index) {
        super(context);
        this.context = context;
        typeIndex = index;
        // Types 0, 1, 6 and 7 default to green and the rest to red. Type 1 is recolored per row in
        // setData.
        if (index == 0 || index == 1 || index == 6 || index == 7) {
            typeColor = context.getResources().getColor(R.color.c_4ECB73);
        } else {
            typeColor = context.getResources().getColor(R.color.c_FF4623);
        }
        // Types 0 and 7 show no arrow and get no row click handler. Every other type shows an
        // arrow and is tappable.
        if (index != 0 && index != 7) {
            showArrow = true;
        } else {
            showArrow = false;
        }
        // Type 2 gets 次, and types 3 through 6 get 天. All others, including 0, 1, 7 and any
        // out-of-range index, get 小时. For example, a value "8" for type 5 shows as "8天".
        if (typeIndex == 2) {
            unitSuffix = "次";
        } else if (typeIndex >= 3 && typeIndex <= 6) {
            unitSuffix = "天";
        } else {
            unitSuffix = "小时";
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int type, AttendanceItemBean itemBean);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttendanceViewHolder(parent);
    }

    class AttendanceViewHolder extends BaseViewHolder<AttendanceItemBean> {
        TextView indexView;
        TextView nameView;
        TextView orgView;
        TextView timeView;
        ImageView arrowView;
        ImageView flagView;
        ConstraintLayout rootLayout;

        public AttendanceViewHolder(ViewGroup parent) {
            super(parent, R.layout.mine_item_attendance);
            indexView = $(R.id.tv_index);
            nameView = $(R.id.tv_name);
            orgView = $(R.id.tv_org);
            timeView = $(R.id.tv_time);
            arrowView = $(R.id.iv_arrow);
            flagView = $(R.id.img_user_flag);
            rootLayout = $(R.id.cl_attendance_item_root);
        }

        @Override
        public void setData(AttendanceItemBean data) {
            super.setData(data);
            // Values of getDataPosition() below 3 get a black index and the rest gray. The number shown is getDataPosition() +
            // 1.
            if (getDataPosition() < 3) {
                indexView.setTextColor(context.getResources().getColor(R.color.c_000000));
            } else {
                indexView.setTextColor(context.getResources().getColor(R.color.c_BABABA));
            }
            indexView.setText(String.valueOf(getDataPosition() + 1));
            nameView.setText(data.getUserName());
            orgView.setText('(' + data.getOrgName() + ')');
            // For type 1 only, a value that parses to zero (including "0.0") turns red (c_FF4623),
            // and any other number turns green (c_4ECB73). A value that fails to parse is caught
            // and ignored, which leaves typeColor as it was. For other types the parsed number is
            // not used.
            try {
                double sumVal = Double.parseDouble(data.getSumVal());
                if (typeIndex == 1) {
                    if (sumVal == 0) {
                        typeColor = context.getResources().getColor(R.color.c_FF4623);
                    } else {
                        typeColor = context.getResources().getColor(R.color.c_4ECB73);
                    }
                }
            } catch (Exception e) {
            }
            timeView.setTextColor(typeColor);
            // The raw string is shown, not the parsed number, so "7.50" stays "7.50" followed by
            // the unit.
            timeView.setText(data.getSumVal() + unitSuffix);
            if (!showArrow) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
                // Each bind sets a new listener that captures this row's bean, so a recycled view
                // reports the row it currently shows. The click is tracked after the listener
                // runs.
                rootLayout.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onItemClick(typeIndex, data);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }

            // 设置员工离任/新入职标签
            if(TextUtils.isEmpty(data.getUserFlag())){
                flagView.setVisibility(View.GONE);
            } else {
                if(TextUtils.equals("离",data.getUserFlag())){
                    flagView.setVisibility(View.VISIBLE);
                    flagView.setImageResource(R.drawable.emp_out);
                }
                else if(TextUtils.equals("新",data.getUserFlag())){
                    flagView.setVisibility(View.VISIBLE);
                    flagView.setImageResource(R.drawable.emp_in);
                }
            }
        }
    }
}
