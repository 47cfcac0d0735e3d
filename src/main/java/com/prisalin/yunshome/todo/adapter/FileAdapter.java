/*
 * Lists attachment FileBeans as ProcessAnnexItemView rows, each built in code with full width and
 * wrapped height and filled through its setData. A click first requests the write-external-storage
 * permission through RxPermissions. When the request emits, the file is opened: a local path goes
 * to TbsReaderActivity, an image URL goes to ImageViewpagerActivity as a one-item list, and any
 * other path is handed to WebFileOpener to show in a web view. The constructor's list backs the
 * adapter, and its size is the item count.
 */
package com.prisalin.yunshome.todo.adapter;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.ui.activity.ImageViewpagerActivity;
import com.prisalin.yunshome.common.ui.activity.TbsReaderActivity;
import com.prisalin.yunshome.common.utils.WebFileOpener;
import com.prisalin.yunshome.todo.ui.widget.ProcessAnnexItemView;

import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FragmentActivity activity;
    private List<FileBean> files;

    public FileAdapter(List<FileBean> pathList, FragmentActivity activity, int type) {
        this.files = pathList;
        this.activity = activity;
    }

    public void setOnFileClickListener(OnFileClickListener listener) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is created in code rather than inflated, so its layout params must be set here
        // to fill the list's width.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        ProcessAnnexItemView annexItemView = new ProcessAnnexItemView(activity);
        annexItemView.setLayoutParams(params);
        return new FileViewHolder(annexItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileBean fileBean = files.get(position);
        ProcessAnnexItemView itemView = (ProcessAnnexItemView) holder.itemView;
        itemView.setData(fileBean);
        holder.itemView.setOnClickListener(view -> {
            new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        // A non-null local path wins over the remote path. Any exception from
                        // starting the reader is swallowed, and the handler then returns without
                        // trying the URL.
                        if (fileBean.getLocalPath() != null) {
                            try {

                                TbsReaderActivity.start(activity, fileBean.getLocalPath(), fileBean.getFileName());
                            } catch (Exception ignored) {

                            }
                            return;
                        }
                        // Only the path's suffix decides. For example, "a/b.JPG" opens in the
                        // image pager at index 0, while "a/b.Jpg" or "a/b.pdf" goes to the web
                        // view.
                        if (isImageUrl(fileBean.getFilePath())) {
                            ArrayList<FileBean> list = new ArrayList<>();
                            list.add(fileBean);
                            ImageViewpagerActivity.start(activity, list, 0, true);
                        } else {
                            WebFileOpener.openFileInWebView(activity, fileBean.getFilePath());
                        }
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Matches eight exact suffixes, the lower- and upper-case forms of .png, .jpeg, .jpg and .gif.
     * Mixed case such as .Png does not match.
     */
    private boolean isImageUrl(String filePath) {
        return (filePath.endsWith(".png") ||
                filePath.endsWith(".PNG") ||
                filePath.endsWith(".jpeg") ||
                filePath.endsWith(".JPEG") ||
                filePath.endsWith(".jpg") ||
                filePath.endsWith(".JPG") ||
                filePath.endsWith(".gif") ||
                filePath.endsWith(".GIF"));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public interface OnFileClickListener {
    }

    /**
     * The holder stores no views; binding reaches the row by casting holder.itemView back to
     * ProcessAnnexItemView.
     */
    static class FileViewHolder extends RecyclerView.ViewHolder {
        public FileViewHolder(View itemView) {
            super(itemView);
        }
    }
}
