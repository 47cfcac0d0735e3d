/*
 * Renders a calendar grid from a list of CalendarBean entries, one cell per entry. For each cell
 * it shows the day of month and the lunar text. It builds a list of dot colors for the PointView
 * from the day's attendance flags. It picks background and text colors from the selection state,
 * whether the day is in the current month, and the weekday. Clicks are forwarded by bound position
 * to the OnItemClickListener given through setOnItemClickListener, which has to be set before any
 * cell can be clicked.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.CalendarBean;
import com.prisalin.yunshome.mine.bean.CalendarDetailBean;
import com.prisalin.yunshome.mine.util.PointView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {
    /**
     * Backing list, held by reference. The adapter only reads it, so selection and month state
     * come from the beans that the caller updates.
     */
    private List<CalendarBean> calendarDates;
    private Context context;
    private SimpleDateFormat dateFormat;
    /**
     * Called on every cell click without a null check, so it has to be set before the grid takes
     * input.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public CalendarAdapter(Context context, List<CalendarBean> listDate) {
        this.calendarDates = listDate;
        this.context = context;
        // The "EEEE" pattern gives the full weekday name in the default locale. onBindViewHolder
        // compares that name with two fixed weekend names, so the weekend check only matches when
        // the locale produces those names.
        dateFormat = new SimpleDateFormat("EEEE");
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.mine_item_calendar, parent, false);
        return new CalendarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CalendarViewHolder holder, final int position) {
        // A null date marks a placeholder cell: its day text is empty and the cell is made
        // non-clickable further down.
        Date date = calendarDates.get(position).getDate();
        // 当日期为空，备选日期则为空Text
        String textDate = date == null ? "" : String.valueOf(date.getDate());
        CalendarDetailBean calendarDetailBean = calendarDates.get(position).getCalendarDetailBean();
        // One color is added per raised flag, in a fixed order. For example, att_flag "1" together
        // with absent_flag "1" gives [c_4CB26E, c_F24024], so two dots. A null detail bean leaves
        // the list empty and no dots are drawn.
        List<Integer> listColor = new ArrayList<>();
        if (calendarDetailBean != null) {
            // 考勤正常
            if ("1".equals(calendarDetailBean.getAtt_flag())) {
                listColor.add(context.getResources().getColor(R.color.c_4CB26E));
            }
            // 早退或迟到
            if ("1".equals(calendarDetailBean.getEarly_flag()) ||
                    "1".equals(calendarDetailBean.getLate_flag())) {
                listColor.add(context.getResources().getColor(R.color.c_DA9707));
            }
            // cc_flag adds its own color regardless of the other flags.
            if ("1".equals(calendarDetailBean.getCc_flag())) {
                listColor.add(context.getResources().getColor(R.color.c_825EDE));
            }
            // 旷工
            if ("1".equals(calendarDetailBean.getAbsent_flag())) {
                listColor.add(context.getResources().getColor(R.color.c_F24024));
            }
            // qj_flag and tx_flag share one color, added at most once.
            if ("1".equals(calendarDetailBean.getQj_flag()) || "1".equals(calendarDetailBean.getTx_flag())) {
                listColor.add(context.getResources().getColor(R.color.c_1D1D1D));
            }
        }
        // 设置当日的值
        holder.dayText.setText(textDate);
        // 设置农历的值
        holder.lunarText.setText(TextUtils.isEmpty(calendarDates.get(position).getLunar()) ? "" : calendarDates.get(position).getLunar());
        // 设置坐标点的颜色
        holder.pointView.setColor(listColor);
        // 选中日期为白色，非本月日期及周末为灰色
        boolean isSameMonth = calendarDates.get(position).isSameMonth();
        // The selected state takes priority, so a selected weekend or out-of-month day is still
        // drawn in the selected style.
        if (calendarDates.get(position).isSelect()) {
            holder.cellLayout.setBackground(context.getDrawable(R.drawable.mine_bg_calendar_select));
            holder.dayText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.lunarText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            // The background is set on every bind because holders are recycled and may still carry
            // the selected drawable from an earlier position.
            holder.cellLayout.setBackground(context.getDrawable(R.drawable.mine_shape_2_ffffff));
            if (!isSameMonth || (dateFormat.format(date).equals("星期六") ||
                    dateFormat.format(date).equals("星期日"))) {
                holder.dayText.setTextColor(Color.parseColor("#AEB5C2"));
                holder.lunarText.setTextColor(Color.parseColor("#AEB5C2"));
            } else {
                holder.dayText.setTextColor(Color.parseColor("#1D1D1D"));
                holder.lunarText.setTextColor(Color.parseColor("#1D1D1D"));
            }
        }
        // 当date不为空时才可以点击
        if (date == null) {
            holder.cellLayout.setClickable(false);
            holder.cellLayout.setFocusable(false);
        } else {
            holder.cellLayout.setClickable(true);
            holder.cellLayout.setFocusable(true);
        }

        holder.cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, CalendarAdapter.class);
                // position is the final parameter captured at bind time, so the listener gets the
                // index this holder was last bound to.
                itemClickListener.onItemClick(view, position);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // setOnClickListener makes the view clickable again, so the state above is reapplied.
        holder.cellLayout.setClickable(date != null);
    }

    @Override
    public int getItemCount() {
        return calendarDates.size();
    }

    /**
     * Looks up the cell's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText, lunarText;
        private LinearLayout cellLayout;
        private PointView pointView;

        public CalendarViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_cell);
            lunarText = itemView.findViewById(R.id.tv_lunar);
            cellLayout = itemView.findViewById(R.id.cl_calendar_cell);
            pointView = itemView.findViewById(R.id.point);
        }
    }

    /**
     * Receives the clicked cell view and its adapter position. The adapter does not change
     * selection itself.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
