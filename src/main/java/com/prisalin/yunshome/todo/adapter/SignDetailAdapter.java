/*
 * Lists SignDetailBean check-in records, each row showing the time, remark and address behind
 * fixed labels, plus up to two photos loaded with Glide. Tapping either photo reports that
 * ImageView and the row position to the OnItemClickListener set by setListener. Each tap is
 * wrapped in MethodInfo enter and end calls and then reported to the analytics click tracker. The
 * list passed in must be non-null because getItemCount reads its size directly, and each bean's
 * image list must be non-null as well.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SignDetailBean;
import com.prisalin.yunshome.todo.util.OnItemClickListener;

import java.util.List;

public class SignDetailAdapter extends RecyclerView.Adapter<SignDetailAdapter.SignDetailViewHolder> {

    private List<SignDetailBean> items;
    private OnItemClickListener listener;
    private Context context;

    /**
     * This must be called before any photo is tapped, because the click handlers call the listener
     * without a null check.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SignDetailAdapter(List<SignDetailBean> listBean, Context context) {
        this.items = listBean;
        this.context = context;
    }

    @Override
    public SignDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_sign_detail, parent, false);
        return new SignDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignDetailViewHolder holder, int position) {
        // Each label is joined to the bean's value by string concatenation, so a null value shows
        // up as the text "null".
        holder.timeView.setText("签到时间 " + items.get(position).getSignTime());
        holder.remarkView.setText("签到备注 " + items.get(position).getSignDesc());
        holder.addressView.setText("签到地址 " + items.get(position).getSignAddress());

        // The first photo is center-cropped and then given 3dp rounded corners, in that order. Its
        // error drawable differs from the one used for the second photo.
        if (items.get(position).getSignImage().size() > 0) {
            RoundedCorners transformation = new RoundedCorners(DensityUtils.dp2px(context, 3.0F));
            Glide.with(context)
                    .load(items.get(position).getSignImage().get(0))
                    .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformation).error(R.drawable.home_error_pic)
                            .placeholder(R.drawable.pic_error))
                    .into(holder.imageView1);
        } else {
            // Without a photo, any pending Glide request is cleared and the image emptied, so a
            // recycled holder doesn't show an earlier row's picture.
            Glide.with(context).clear(holder.imageView1);
            holder.imageView1.setImageDrawable(null);
        }

        // The second photo needs at least two images. Example: a list of one image fills
        // imageView1 and clears imageView2.
        if (items.get(position).getSignImage().size() > 1) {
            RoundedCorners transformation = new RoundedCorners(DensityUtils.dp2px(context, 3.0F));
            Glide.with(context)
                    .load(items.get(position).getSignImage().get(1))
                    .apply(new RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), transformation).error(R.drawable.pic_error)
                            .placeholder(R.drawable.pic_error))
                    .into(holder.imageView2);
        } else {
            Glide.with(context).clear(holder.imageView2);
            holder.imageView2.setImageDrawable(null);
        }

        // The bind-time position is captured, so the listener gets the index this row had when it
        // was bound.
        holder.imageView1.setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, SignDetailAdapter.class);
            listener.onItemClick(holder.imageView1, position);
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.imageView2.setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, SignDetailAdapter.class);
            listener.onItemClick(holder.imageView2, position);
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SignDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView timeView;

        private TextView remarkView;

        private TextView addressView;

        private ImageView imageView1;

        private ImageView imageView2;

        public SignDetailViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_sign_time);
            remarkView = itemView.findViewById(R.id.tv_sign_beizhu);
            addressView = itemView.findViewById(R.id.tv_sign_address);
            // iv1 and iv2 show the first and second entries of getSignImage, in that order.
            imageView1 = itemView.findViewById(R.id.iv1);
            imageView2 = itemView.findViewById(R.id.iv2);
        }
    }
}
