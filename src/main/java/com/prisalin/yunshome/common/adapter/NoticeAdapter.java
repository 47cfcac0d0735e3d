/*
 * Renders notice records in two row layouts. getViewType returns 1 for rows with a cover picture
 * URL, and OnCreateViewHolder turns that into a NoticeCoverHolder, which loads the cover with
 * Glide. All other rows use NoticeHolder. Both holders fill the title and pick a tag from newsType
 * (12 gives "公告", anything else "消息通知"). They also show the formatted creation date and set the
 * read state from newsStatus. The value 1 must stay the same in getViewType and
 * OnCreateViewHolder.
 */
package com.prisalin.yunshome.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.DateUtils;

import java.util.List;

/**
 * 消息 - 新通知公告 - 列表适配器
 */
public class NoticeAdapter extends RecyclerArrayAdapter<NoticeBean.RecordsDTO> {

    public NoticeAdapter(Context context, List<NoticeBean.RecordsDTO> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder<NoticeBean.RecordsDTO> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getViewType for rows with a cover URL. Every other type gets the plain layout.
        if (viewType == 1) {
            return new NoticeCoverHolder(parent);
        }
        return new NoticeHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // When the data list is empty no record can be read, so the library's default type is
        // used.
        if (!CollectionUtils.isEmpty(getAllData())) {
            String coverPicUrl = getAllData().get(position).getCoverPicUrl();
            // An empty or null cover URL falls back to the default type; any non-empty URL selects
            // the cover layout.
            return TextUtils.isEmpty(coverPicUrl) ? super.getViewType(position) : 1;
        }
        return super.getViewType(position);
    }

    static class NoticeCoverHolder extends BaseViewHolder<NoticeBean.RecordsDTO> {
        TextView titleView = $(R.id.tv_title);
        ImageView coverView = $(R.id.img_cover);
        TextView tipView = $(R.id.txt_tip);
        TextView dateView = $(R.id.tv_date);
        ImageView iconView = $(R.id.iv_notice_ic);

        public NoticeCoverHolder(ViewGroup itemView) {
            super(itemView, R.layout.common_message_center_list_item_2);
        }

        @Override
        public void setData(NoticeBean.RecordsDTO data) {
            super.setData(data);
            // The corner radius is given in dp here (4) and converted to pixels inside loadCover.
            loadCover(getContext(), data.getCoverPicUrl(), coverView, 4);
            titleView.setText(data.getNewsTitle());
            tipView.setText(data.getNewsType() == 12 ? "公告" : "消息通知");
            dateView.setText(DateUtils.formatDate(data.getCreateTime()));
            // Status 1 greys the title and status 0 selects the icon, so any other status gets a
            // dark title and an unselected icon.
            titleView.setTextColor(data.getNewsStatus() == 1 ? getContext().getResources().getColor(R.color.c_B4B4B4)
                    : getContext().getResources().getColor(R.color.c_232323));
            iconView.setSelected(data.getNewsStatus() == 0);
        }

        /**
         * CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap; the
         * same cover drawable is shown while loading and on failure.
         */
        public static void loadCover(Context ctx, String url, ImageView iv, int corner) {
            RoundedCorners roundedCorners = new RoundedCorners(DensityUtils.dp2px(ctx, corner));
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), roundedCorners);
            Glide.with(ctx).load(url)
                    .apply(options)
                    .placeholder(R.drawable.common_ic_cover)
                    .error(R.drawable.common_ic_cover)
                    .into(iv);
        }
    }

    /**
     * Same fields and rules as the cover row, without the picture.
     */
    static class NoticeHolder extends BaseViewHolder<NoticeBean.RecordsDTO> {
        TextView titleView = $(R.id.tv_title);
        TextView tipView = $(R.id.txt_tip);
        TextView dateView = $(R.id.tv_date);
        ImageView iconView = $(R.id.iv_notice_ic);

        public NoticeHolder(ViewGroup itemView) {
            super(itemView, R.layout.common_message_center_list_item_1);
        }

        @Override
        public void setData(NoticeBean.RecordsDTO data) {
            super.setData(data);
            titleView.setText(data.getNewsTitle());
            tipView.setText(data.getNewsType() == 12 ? "公告" : "消息通知");
            dateView.setText(DateUtils.formatDate(data.getCreateTime()));
            titleView.setTextColor(data.getNewsStatus() == 1 ? getContext().getResources().getColor(R.color.c_B4B4B4)
                    : getContext().getResources().getColor(R.color.c_232323));
            iconView.setSelected(data.getNewsStatus() == 0);
        }
    }
}
