/*
 * Shows a contract approval history as a list, one row per process step, with the step's reviewer,
 * approval point, time, remark and attached files. Binding builds the files as HTML anchors joined
 * by "、" and parses them into link spans. applyFileLinks then swaps each URL span for a
 * FileLinkSpan, so a tap opens the file through WebFileOpener instead of the default link
 * handling. The adapter keeps the list and context it was built with and reads beans by position.
 */
package com.prisalin.yunshome.todo.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.utils.WebFileOpener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ContractProcessBean;
import com.prisalin.yunshome.todo.bean.SubDetailFileBean;

import java.util.List;

public class ContractProcessAdapter extends RecyclerView.Adapter<ContractProcessAdapter.ContractProcessViewHolder> {
    private static final String TAG = ContractProcessAdapter.class.getSimpleName();

    private Context context;
    private List<ContractProcessBean> processList;

    public ContractProcessAdapter(Context mContext, List<ContractProcessBean> beans) {
        context = mContext;
        processList = beans;
    }

    @Override
    public ContractProcessViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_contract_process, viewGroup, false);
        return new ContractProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContractProcessViewHolder myViewHolder, int i) {
        // Step labels are one-based: position 0 shows "过程1" and position 2 shows "过程3".
        myViewHolder.processText.setText("过程" + (i + 1));
        myViewHolder.modifyNameText.setText(processList.get(i).getModifyName());
        // Shows the activity name followed by the approval point in parentheses, so name "A" and
        // point "B" give "A(B)".
        myViewHolder.approvalPointText.setText(processList.get(i).getACTIVITY_NAME() + "(" + processList.get(i).getApprovalPoint() + ")");
        myViewHolder.modifyTimeText.setText(processList.get(i).getModifyTime());
        myViewHolder.modifyTipText.setText(processList.get(i).getModifyTip());
        String str = "";
        // Each file becomes an anchor whose href is its path and whose text is its name, followed
        // by a "、" separator.
        for (SubDetailFileBean mContractFileBean : processList.get(i).getContractList()) {
            str += "<a href='" + mContractFileBean.getFILE_PATH() + "'>" + mContractFileBean.getFILE_NAME() + "</a>"+"、";
        }

        // Drops the trailing separator; "、" is a single char, so "<a…>A</a>、<a…>B</a>、" becomes
        // "<a…>A</a>、<a…>B</a>". With no files, str stays empty and this is skipped, since
        // substring(0, -1) would throw.
        if(str.length()>0){
            str =str.substring(0,str.length()-1);
        }

        // fromHtml turns each anchor into a URLSpan in file order, which applyFileLinks then reads
        // back from the view.
        myViewHolder.contractListText.setText(Html.fromHtml(str));
        myViewHolder.contractListText.setMovementMethod(LinkMovementMethod.getInstance());
        // Must run after setText, because it reads the spans from the text already in the view.
        applyFileLinks(context,myViewHolder.contractListText, processList.get(i).getContractList());
    }

    @Override
    public int getItemCount() {
        return processList.size();
    }




    public class ContractProcessViewHolder extends RecyclerView.ViewHolder {
        private TextView processText;
        private TextView modifyNameText;
        private TextView approvalPointText;
        private TextView modifyTimeText;
        private TextView contractListText;
        private TextView modifyTipText;

        public ContractProcessViewHolder(View itemView) {
            super(itemView);
            processText = itemView.findViewById(R.id.tv_process);
            modifyNameText = itemView.findViewById(R.id.tv_modify_name);
            approvalPointText = itemView.findViewById(R.id.tv_approval_point);
            modifyTimeText = itemView.findViewById(R.id.tv_modify_time);
            contractListText = itemView.findViewById(R.id.tv_contract_list);
            modifyTipText = itemView.findViewById(R.id.tv_modify_tip);
        }
    }
    /**
     * Replaces every URLSpan in the view's text with a FileLinkSpan over the same range and URL.
     * Span i is paired with fileList entry i, so fileList needs at least as many entries as there
     * are spans, in anchor order. Text that is not Spannable is left as it is.
     */
    public static void applyFileLinks(Context activityContext, TextView theTextView, List<SubDetailFileBean> fileList) {
        // LinkMovementMethod routes taps on the text to the ClickableSpan under the finger.
        theTextView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence theText = theTextView.getText();
        if (theText instanceof Spannable) {
            int end = theText.length();
            Spannable sp = (Spannable) theTextView.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(theText);
            // The copy keeps the characters but drops the old URLSpans, so only the new
            // FileLinkSpans react to taps.
            style.clearSpans();//should clear old spans
            for (int i = 0; i < urls.length; i++) {
                FileLinkSpan myURLSpan = new FileLinkSpan(urls[i].getURL(), fileList.get(i).getFILE_NAME(), activityContext);
                // Offsets come from the original text, which has the same characters as the copy,
                // so each new span covers exactly its anchor's text.
                style.setSpan(myURLSpan, sp.getSpanStart(urls[i]), sp.getSpanEnd(urls[i]), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            theTextView.setText(style);
        }
    }

    private static class FileLinkSpan extends ClickableSpan {

        private String url;
        private Context context;
        FileLinkSpan(String url, String fileName, Context context) {
            this.context = context;
            this.url = url;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View widget) {
            // Opening needs the storage permission. Without it, a request with code 1 is made and
            // this tap opens nothing, so the file opens on a later tap once the permission is
            // granted. The cast requires the span's context to be an Activity.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 申请授权
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                WebFileOpener.openFileInWebView(context, url);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }

}
