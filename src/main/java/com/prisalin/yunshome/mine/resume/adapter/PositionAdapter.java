/*
 * Shows either job position history or labour contract entries in one shared row layout, chosen by
 * the type string given at construction. getView inflates or recycles a row, then hides the top
 * line on the first row and the bottom line on the last. For "position" it casts the item to
 * PositionBean, and for "contract" to ContractBean. It fills the dates and titles and builds a
 * combined detail line with a StringBuffer. The list is kept as passed in, and a null list counts
 * as empty.
 */
package com.prisalin.yunshome.mine.resume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.ContractBean;
import com.prisalin.yunshome.mine.bean.resumebean.PositionBean;

import java.util.ArrayList;

/**
 *
 * 职位适配器
 */

public class PositionAdapter<T> extends BaseAdapter {

    /**
     * Elements must match type: PositionBean for "position" and ContractBean for "contract".
     */
    private ArrayList<T> items;
    private Context context;
    /**
     * Scratch buffers for the detail line; each is created fresh inside one getView call and set
     * to null before the call returns, so nothing carries between rows.
     */
    private StringBuffer positionText;
    private StringBuffer contractText;
    /**
     * Any value other than "position" or "contract" leaves only the two lines set.
     */
    private String type;

    public PositionAdapter(Context context, ArrayList<T> items,String type) {
        this.context = context;
        this.items = items;
        this.type = type;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionViewHolder positionViewHolder;
        if(null==convertView){//判断是否已经拿到了一个已经存在的东西,已经实例化过的，如果拿到了，直接复用，不再实例化了
            positionViewHolder = new PositionViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_position_info_item,null);
            convertView.setTag(positionViewHolder);
        }else{
            positionViewHolder = (PositionViewHolder) convertView.getTag();
        }

        // Views are found again on every call; the holder only serves as the row's tag.
        positionViewHolder.lineTop = convertView.findViewById(R.id.view_item_position_line_top);
        positionViewHolder.lineBottom = convertView.findViewById(R.id.view_item_position_line_bottom);
        positionViewHolder.startDate = convertView.findViewById(R.id.tv_item_position_start_date);
        positionViewHolder.endDate = convertView.findViewById(R.id.tv_item_position_end_date);
        positionViewHolder.text = convertView.findViewById(R.id.tv_item_position_text);
        positionViewHolder.type = convertView.findViewById(R.id.tv_item_position_type);
        positionViewHolder.operateType = convertView.findViewById(R.id.tv_item_position_operate_type);
        positionViewHolder.operateReason = convertView.findViewById(R.id.tv_item_position_operate_reason);
        positionViewHolder.detail = convertView.findViewById(R.id.tv_item_position_detail);

        // With 3 items, row 0 hides its top line and shows its bottom line, row 1 shows both, and
        // row 2 hides its bottom line; the else branches restore lines on recycled rows.
        if (position == 0) {
            positionViewHolder.lineTop.setVisibility(View.INVISIBLE);
        } else {
            positionViewHolder.lineTop.setVisibility(View.VISIBLE);
        }

        // With a single item, position 0 is also the last one, so both lines are hidden.
        if (position == getCount()-1 || getCount() == 1) {
            positionViewHolder.lineBottom.setVisibility(View.INVISIBLE);
        } else {
            positionViewHolder.lineBottom.setVisibility(View.VISIBLE);
        }

        if ("position".equals(type)) {
            PositionBean positionBean = (PositionBean) items.get(position);
            // Only the first row turns an empty end date into "至今"; later rows show the end date
            // as it is, even when empty.
            if (position == 0) {
                if (TextUtils.isEmpty(positionBean.getC_enddate())) {
                    positionViewHolder.endDate.setText("至今");
                }else {
                    positionViewHolder.endDate.setText(positionBean.getC_enddate());
                }
            }else {
                positionViewHolder.endDate.setText(positionBean.getC_enddate());
            }
            positionViewHolder.startDate.setText(positionBean.getC_begindate());
            positionViewHolder.text.setText(positionBean.getPosition_Nbr());
            // A work type of "0" or "主岗" counts as the main post; anything else, null included, is
            // shown as "兼岗".
            if ("0".equals(positionBean.getC_WORK_TYPE()) || "主岗".equals(positionBean.getC_WORK_TYPE())) {
                positionViewHolder.type.setText("主岗");
            } else {
                positionViewHolder.type.setText("兼岗");
            }
            positionViewHolder.operateType.setText(positionBean.getAction_Descr());
            positionViewHolder.operateReason.setText(positionBean.getReason_Descr());

            // Company and department are joined with " / " only when both are present: "A" and "B"
            // give "A / B", only "B" gives "B", and neither gives empty text.
            positionText = new StringBuffer();
            if (!TextUtils.isEmpty(positionBean.getCompany())) {
                positionText.append(positionBean.getCompany());
            }
            if (!TextUtils.isEmpty(positionBean.getDeptid())) {
                if (!TextUtils.isEmpty(positionBean.getCompany())) {
                    positionText.append(" / ");
                }
                positionText.append(positionBean.getDeptid());
            }
            positionViewHolder.detail.setText(positionText);
            positionText = null;
        }else if ("contract".equals(type)) {
            ContractBean contractBean = (ContractBean) items.get(position);
            positionViewHolder.startDate.setText(contractBean.getCONTRACT_BEGIN_DT());
            positionViewHolder.endDate.setText(contractBean.getCONTRACT_END_DT());
            positionViewHolder.text.setText(contractBean.getCONTRACT_TYPE());
            positionViewHolder.type.setText(contractBean.getC_CONT_QX());
            positionViewHolder.operateType.setText(contractBean.getC_CONTSIG_TYPE());
            positionViewHolder.operateReason.setText(contractBean.getC_CONTRACT_TYPE_S());

            // Unlike the position line, each later part is preceded by " / " whether or not
            // earlier parts were present: COMPANY "A" with both probation fields empty gives "A",
            // while an empty COMPANY with C_SYQ_QX "X" gives " / X".
            contractText = new StringBuffer();
            if (!TextUtils.isEmpty(contractBean.getCOMPANY())) {
                contractText.append(contractBean.getCOMPANY());
            }
            if (!TextUtils.isEmpty(contractBean.getC_SYQ_QX())) {
                contractText.append(" / ");
                contractText.append(contractBean.getC_SYQ_QX());
            }
            if (!TextUtils.isEmpty(contractBean.getC_PROB_END_DT())) {
                contractText.append(" / ");
                contractText.append(contractBean.getC_PROB_END_DT());
            }
            positionViewHolder.detail.setText(contractText);
            contractText = null;
        }

        return convertView;
    }

    /**
     * Holder kept in the row's tag; its type field is a TextView, separate from the adapter's type
     * string.
     */
    class PositionViewHolder{
        private View lineTop;
        private View lineBottom;
        private TextView startDate;
        private TextView endDate;
        private TextView text;
        private TextView type;
        private TextView operateType;
        private TextView operateReason;
        private TextView detail;
    }
}
