package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AssetsBean;

import java.util.List;

public class AssetsAdapter extends RecyclerView.Adapter<AssetsAdapter.AssetsViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; each row position indexes straight into this list.
     */
    private List<AssetsBean> assets;

    public AssetsAdapter(Context context, List<AssetsBean> assetsBeanList) {
        this.context = context;
        this.assets = assetsBeanList;
    }

    @Override
    public AssetsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_quit, parent, false);
        return new AssetsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssetsViewHolder holder, int position) {
        // The heading numbers rows from one: position 0 shows "资产1" and position 2 shows "资产3".
        holder.processText.setText("资产" + (position + 1));
        holder.nameText.setText(assets.get(position).getAssets_name());
        holder.assetsText.setText(assets.get(position).getAssets());
        holder.numText.setText(assets.get(position).getAssets_num());
        holder.numberText.setText(assets.get(position).getAssets_number());
        holder.statusText.setText(assets.get(position).getAssets_status());
        holder.extraTipText.setText(assets.get(position).getAssets_extral_tip());
        holder.giveNameText.setText(assets.get(position).getAssets_give_name());
    }

    @Override
    public int getItemCount() {
        return assets.size();
    }

    /**
     * Caches a row's text views so that binding a recycled row does not repeat findViewById.
     */
    public class AssetsViewHolder extends RecyclerView.ViewHolder {
        private TextView processText;
        private TextView nameText;
        private TextView assetsText;
        private TextView numText;
        private TextView numberText;
        private TextView statusText;
        private TextView extraTipText;
        private TextView giveNameText;

        public AssetsViewHolder(View itemView) {
            super(itemView);
            processText = itemView.findViewById(R.id.tv_assetes_process);
            nameText = itemView.findViewById(R.id.tv_assets_name);
            assetsText = itemView.findViewById(R.id.tv_assets);
            numText = itemView.findViewById(R.id.tv_assets_num);
            numberText = itemView.findViewById(R.id.tv_assets_number);
            statusText = itemView.findViewById(R.id.tv_assets_status);
            extraTipText = itemView.findViewById(R.id.tv_assets_extral_tip);
            giveNameText = itemView.findViewById(R.id.tv_assets_give_name);
        }
    }

}
