/*
 * Shows a process's comment list. Each row has the commenter's name and time, plus at most one
 * body chosen from the ProcessTalkBean. A text description takes priority. Without one, a file
 * path is shown either as a rounded image that opens a full-screen viewer or as an attachment row
 * that opens the file in a web view. With neither, no body is shown. Every branch sets the
 * visibility of all three body views, because recycled holders keep whatever the previous row left
 * visible.
 */
package com.prisalin.yunshome.todo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.ui.activity.ImageViewpagerActivity;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.common.utils.WebFileOpener;
import com.prisalin.yunshome.common.utils.ImageFileChecker;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTalkBean;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.ui.widget.ProcessAnnexItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 评论列表的显示
 */

public class ProcessTalkAdapter extends RecyclerView.Adapter<ProcessTalkAdapter.ProcessTalkViewHolder> {

    private static final String TAG = ProcessTalkAdapter.class.getSimpleName();

    private Context context;
    private List<ProcessTalkBean> processTalkList;

    public ProcessTalkAdapter(Context context, List<ProcessTalkBean> processTalkBeanList) {
        this.context = context;
        this.processTalkList = processTalkBeanList;
    }

    @Override
    public ProcessTalkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_process_comment, parent, false);
        return new ProcessTalkViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(ProcessTalkViewHolder holder, int position) {
        ProcessTalkBean processTalkBean = processTalkList.get(position);
        holder.userNameView.setText(processTalkBean.getGtName());
        holder.dateView.setText(processTalkBean.getConTime());
        // A non-empty description wins even when the bean also has a file path, so that file is
        // not shown for this row.
        if (!TextUtils.isEmpty(processTalkBean.getConDesc())) {
            holder.picView.setVisibility(View.GONE);
            holder.annexView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            // Description text goes through ProcessFormUtils.stripAppPrefix before display, as the
            // attachment name does below.
            holder.contentView.setText(ProcessFormUtils.stripAppPrefix(!TextUtils.isEmpty(processTalkBean.getConDesc()) ? processTalkBean.getConDesc() : ""));
        } else if (!TextUtils.isEmpty(processTalkBean.getFilePath())) {
            String path = processTalkBean.getFilePath();
            // Whether the file counts as an image is decided from its path alone by
            // ImageFileChecker.
            if (ImageFileChecker.isImage(path)) {
                //展示图片
                holder.picView.setVisibility(View.VISIBLE);
                holder.annexView.setVisibility(View.GONE);
                holder.contentView.setVisibility(View.GONE);
                ImageLoadUtils.loadRoundedUrl(context, path, holder.picView, 6);
                // A tap opens ImageViewpagerActivity with a one-item list built from this
                // comment's file name and path.
                holder.picView.setOnClickListener(v -> {
                ArrayList<FileBean> paths = new ArrayList<>();
                FileBean bean = new FileBean(processTalkBean.getFileName(), path);
                paths.add(bean);
                ImageViewpagerActivity.start(context, paths);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                holder.picView.setVisibility(View.GONE);
                holder.annexView.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.GONE);
                // A missing file name becomes "" before stripAppPrefix, so content is non-null for
                // the checks below.
                String content = ProcessFormUtils.stripAppPrefix(!TextUtils.isEmpty(processTalkBean.getFileName()) ? processTalkBean.getFileName() : "");
                // When the name has both "@" and a space, everything before the first space is cut
                // and the space is kept, so "x@y report.pdf" becomes " report.pdf"; a name with
                // only one of the two is left as is.
                if (content.contains("@") && content.contains(" ")) {
                    content = content.substring(content.indexOf(" "));
                }
                // The attachment row gets a new FileBean holding the cleaned display name but the
                // unchanged file path.
                FileBean fileBean = new FileBean();
                fileBean.setFileName(content);
                fileBean.setFilePath(processTalkBean.getFilePath());
                holder.annexView.setData(fileBean);
                holder.annexView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, ProcessTalkAdapter.class);
                                // Opens the bean's raw file path, not the cleaned display name.
                                WebFileOpener.openFileInWebView(context, processTalkBean.getFilePath());
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        }
                );
            }
        } else {
            // No text and no file: all three bodies are hidden, leaving only the name and time.
            holder.picView.setVisibility(View.GONE);
            holder.annexView.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return CollectionUtils.isEmpty(processTalkList) ? 0 : processTalkList.size();
    }

    class ProcessTalkViewHolder extends RecyclerView.ViewHolder {
        TextView userNameView;
        TextView dateView;
        TextView contentView;
        ImageView picView;
        ProcessAnnexItemView annexView;
        public ProcessTalkViewHolder(View itemView) {
            super(itemView);
            userNameView = ViewFinder.findView(itemView, R.id.tv_comment_user_name);
            dateView = ViewFinder.findView(itemView, R.id.tv_comment_date);
            this.annexView = ViewFinder.findView(itemView, R.id.paiv);
            this.picView = ViewFinder.findView(itemView, R.id.iv_comment_pic);
            this.contentView = ViewFinder.findView(itemView, R.id.tv_comment_content);
        }
    }
}
