/*
 * Drop-down selector: a text field and an arrow that, when tapped, open a full-width popup list
 * below the view and put the chosen string into the text field. The popupWindow field doubles as
 * the open/closed flag, so clicks toggle between showPopup and dismissPopup. The popup's dismiss
 * listener clears that field whenever the popup closes by another route. setItemsData has to be
 * called before the list can have rows, because the adapter is built from the items list each time
 * the popup opens.
 */
package com.prisalin.yunshome.mine.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;

import java.util.ArrayList;

/**
 * 下拉列表选择框自定义控件
 */
public class XCDropDownListView extends LinearLayout {
    private TextView selectView;
    private ImageView arrowView;
    /**
     * Set when the popup opens and cleared whenever it is dismissed; the click toggle relies on it.
     */
    private PopupWindow popupWindow = null;
    /**
     * Null until setItemsData first runs; after that the same list object is cleared and refilled,
     * so it holds a copy of the caller's strings.
     */
    private ArrayList<String> items;

    public XCDropDownListView(Context context) {
        this(context, null);
    }

    public XCDropDownListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public XCDropDownListView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    public void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.custom_dropdownlist_view, this, true);
        selectView = findViewById(R.id.tv_pop_select);
        arrowView = findViewById(R.id.iv_pop_down_arrow);

        this.setOnClickListener((v) -> {
            if (popupWindow == null) {
                showPopup();
            } else {
                dismissPopup();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void showPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.custom_dropdownlist_popupwindow, null, false);
        ListView lvList = contentView.findViewById(R.id.lv_pop_list);

        DropDownAdapter adapter = new DropDownAdapter(getContext(), items);
        lvList.setAdapter(adapter);

        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being outside-touchable and focusable lets a tap outside the popup or the back key close
        // it, and closing it runs the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Clearing the field on every dismissal keeps the click toggle in step with what is on
        // screen.
        popupWindow.setOnDismissListener(() -> popupWindow = null);
        popupWindow.showAsDropDown(this);
    }

    private void dismissPopup() {
        // dismiss triggers the listener, which already nulls the field; the explicit null below
        // keeps the state right even without the listener.
        popupWindow.dismiss();
        popupWindow = null;
    }

    /**
     * Caches a row's views in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        LinearLayout container;
        TextView textView;
    }

    /**
     * 下拉列表适配器
     */
    class DropDownAdapter extends BaseAdapter {
        ArrayList<String> data;
        LayoutInflater inflater;
        Context context;

        public DropDownAdapter(Context ctx, ArrayList<String> data) {
            this.context = ctx;
            this.data = data;
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            // Returns zero rows when CollectionUtils.isEmpty reports no data, so a popup opened
            // before setItemsData shows an empty list.
            return CollectionUtils.isEmpty(data) ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return CollectionUtils.isEmpty(data) ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_dropdown_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.textView = convertView.findViewById(R.id.tv_pop_list_item);
                viewHolder.container = convertView.findViewById(R.id.layout_container);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(data.get(position));
            String text = data.get(position);
            // The listener is rebound on every call, so a recycled row selects its current text
            // rather than the text it first showed; choosing an item also closes the popup.
            viewHolder.container.setOnClickListener((v) -> {
                selectView.setText(text);
                dismissPopup();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            return convertView;
        }
    }

    public void setItemsData(ArrayList<String> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        // Copies the caller's strings, so later changes to the caller's list don't reach the
        // drop-down; a null argument makes addAll throw.
        items.addAll(data);
    }

    public void setPromptText(String prompt) {
        selectView.setText(prompt);
    }

    public String getPromptText() {
        // Returns an empty string rather than null when the view has no text.
        return selectView.getText() == null ? "" : selectView.getText().toString();
    }
}
