/*
 * Shows a list of attached files in a RecyclerView. Each row splits the file name into a base name
 * and an extension, and shows the size read from the file's local path. The mode passed at
 * construction decides the row's action: mode 1 shows a delete button, and any other mode shows an
 * arrow. A delete removes the entry from the caller's own list before the optional delete listener
 * is told. Tapping a row requests storage permission, then opens the local copy in
 * TbsReaderActivity; with no local path it opens a remote image in the image pager, or any other
 * remote file in a web view.
 */
package com.prisalin.yunshome.todo.adapter;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.FileSizeUtil;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.ui.activity.ImageViewpagerActivity;
import com.prisalin.yunshome.common.ui.activity.TbsReaderActivity;
import com.prisalin.yunshome.common.utils.WebFileOpener;
import com.prisalin.yunshome.todo.R;

import java.util.ArrayList;
import java.util.List;

public class AnnexAdapter extends RecyclerView.Adapter<AnnexAdapter.AnnexViewHolder> {

    /**
     * Caches the five row views, looked up once per inflated row, so binding only sets text,
     * visibility and listeners.
     */
    public static class AnnexViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        FrameLayout deleteView;

        TextView sizeView;

        ImageView arrowView;

        TextView typeView;

        private AnnexViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_annex_name);
            deleteView = itemView.findViewById(R.id.fl_delete_annex);
            sizeView = itemView.findViewById(R.id.tv_annex_size);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            typeView = itemView.findViewById(R.id.tv_annex_type);
        }
    }

    public interface OnAnnexDeleteListener {
        void onDelete(View view, int position);
    }

    /**
     * Stores the passed list itself, so deletes change the caller's list. The constructor's mode
     * replaces the field's default of 1, because field initializers run before the constructor
     * body.
     */
    public AnnexAdapter(List<FileBean> pathList, FragmentActivity activity, int mode) {
        this.files = pathList;
        this.activity = activity;
        this.mode = mode;
    }

    private List<FileBean> files;

    private FragmentActivity activity;

    private OnAnnexDeleteListener listener;

    public void setOnDeleteListener(OnAnnexDeleteListener listener) {
        this.listener = listener;
    }

    private int mode = 1;

    @NonNull
    @Override
    public AnnexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item_annex, parent,
                false);
        return new AnnexViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnnexViewHolder holder, int position) {
        FileBean fileBean = files.get(position);
        String name = fileBean.getFileName();
        holder.sizeView.setText(FileSizeUtil.getFileSize(fileBean.getLocalPath()));
        // Splits at the last dot. "report.v2.pdf" gives name "report.v2" and type ".pdf". A name
        // with no dot is shown whole with an empty type, and ".env" gives an empty name and type
        // ".env".
        int dotIndex = name.lastIndexOf(".");
        if (dotIndex == -1) {
            holder.nameView.setText(name);
            holder.typeView.setText("");
        } else {
            holder.nameView.setText(name.substring(0, dotIndex));
            holder.typeView.setText(name.substring(dotIndex, name.length()));
        }

        if (mode == 1) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.GONE);
            // The position is captured at bind time. notifyDataSetChanged rebinds every row, so
            // after a removal each remaining row's listener picks up its new index. The delete
            // listener gets the removed position after the list has already shrunk.
            holder.deleteView.setOnClickListener(view -> {
                files.remove(position);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDelete(view, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        } else {
            holder.deleteView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(view -> {
            // The handler runs once the permission request emits. A non-null local path takes
            // priority over the remote file path.
            new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (fileBean.getLocalPath() != null) {
                    // 附件已下载到本地
                    try {
                        TbsReaderActivity.start(activity, fileBean.getLocalPath(), fileBean.getFileName());
                    } catch (Exception e) {
                    }
                    return;
                }
                // 附件未下载到本地
                if (isImageUrl(fileBean.getFilePath())) {
                    // The image pager gets a one-item list and opens at index 0.
                    ArrayList<FileBean> beans = new ArrayList<>();
                    beans.add(fileBean);
                    ImageViewpagerActivity.start(activity, beans, 0, true);
                } else {
                    WebFileOpener.openFileInWebView(activity, fileBean.getFilePath());
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Matches only all-lowercase or all-uppercase extensions. "a.JPG" counts as an image, but
     * "a.Jpg" goes to the web view.
     */
    private boolean isImageUrl(String url) {
        return url.endsWith(".png") || url.endsWith(".PNG") || url.endsWith(".jpeg") ||
                url.endsWith(".JPEG") ||
                url.endsWith(".jpg") || url.endsWith(".JPG") || url.endsWith(".gif") ||
                url.endsWith(".GIF");
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
