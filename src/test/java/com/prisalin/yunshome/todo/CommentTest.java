package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prisalin.yunshome.common.dialog2.WebViewFragment;
import com.prisalin.yunshome.common.ui.activity.TbsReaderActivity;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;

/** Comments on a process (ProcessCommentActivity), opened from its detail, name the participants they go to with @; a file goes to all of them. */
public class CommentTest extends TodoTest {

    /** The detail's 添加评论: in place of the list while the process has no comments, under the list once it has. */
    private Activity openComments(JsonObject proc) {
        Activity detail = detail(proc);
        android.view.View entry = detail.findViewById(count(proc, "talks") == 0 ? R.id.ll_add_comment : R.id.cl_add_comment);
        waitUntil(entry::isShown);
        ApplyTest.click(entry, "添加评论");
        return startNext(detail);
    }

    @Test
    public void aCommentGoesToTheParticipantPickedAfterTheAt() {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity comments = openComments(proc);
        EditText text = comments.findViewById(R.id.et_comment);
        text.setText("请补充病假证明@");
        waitUntil(() -> participant("(申请人)张三") != null);
        participant("(申请人)张三").performClick();
        assertEquals("请补充病假证明@（申请人）张三 ", text.getText().toString());
        comments.findViewById(R.id.tv_comment_send).performClick();
        waitUntil(() -> count(proc, "talks") == 1);
        JsonObject talk = proc.getAsJsonArray("talks").get(0).getAsJsonObject();
        assertEquals("[\"10001\"]", talk.get("to").toString());
        waitUntil(comments::isFinishing);
    }

    @Test
    public void aCommentNeedsTextAndAParticipantNamedWithAt() throws InterruptedException {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity comments = openComments(proc);
        EditText text = comments.findViewById(R.id.et_comment);
        String[][] refused = {{"", "请输入发送内容"}, {"请补充材料", "请使用@输入沟通节点"}, {"请补充材料@某人 ", "请输入正确的沟通节点"}};
        for (String[] attempt : refused) {
            text.setText(attempt[0]);
            comments.findViewById(R.id.tv_comment_send).performClick();
            assertEquals(attempt[1], ShadowToast.getTextOfLatestToast());
            Thread.sleep(1500); // past the click filter
        }
        assertEquals(0, count(proc, "talks"));
    }

    /** The file opens from the process's detail: the web view is led to the file, which the reader opens as it was picked. */
    @Test
    public void aPickedFileGoesToEveryParticipant() throws Exception {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity comments = openComments(proc);
        File picked = pickFile(comments, "病假证明.pdf");
        waitUntil(() -> count(proc, "talks") == 1 && proc.getAsJsonArray("talks").get(0).getAsJsonObject().has("filepath"));
        JsonObject talk = proc.getAsJsonArray("talks").get(0).getAsJsonObject();
        assertEquals("病假证明.pdf", talk.get("filename").getAsString());
        assertEquals("[\"10001\",\"10002\"]", talk.get("to").toString());

        JsonObject session = new JsonObject(); // signed in: the web view's token is asked for
        session.addProperty("empId", "10002");
        server.store().insert("sessions", session);
        Activity detail = detail(proc);
        assertShows(detail, "病假证明");
        ApplyTest.click(detail, "病假证明");
        WebViewTencentActivity page = (WebViewTencentActivity) startNext(detail);
        waitUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        WebView web = (WebView) ((WebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container)).getWebView().getView();
        waitUntil(() -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        // as a web view loads the page: it follows the server to the file, which it hands to its download listener
        HttpURLConnection loaded = (HttpURLConnection) new URL(new URI(Shadows.shadowOf(web).getLastLoadedUrl()).toASCIIString()).openConnection();
        assertEquals(200, loaded.getResponseCode());
        Shadows.shadowOf(web).getDownloadListener().onDownloadStart(loaded.getURL().toString(), "", null, loaded.getContentType(), loaded.getContentLengthLong());
        waitUntil(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null && Shadows.shadowOf(page).peekNextStartedActivity().getComponent() != null);
        Activity reader = startNext(page);
        assertShows(reader, "病假证明.pdf");
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(reader.getIntent().getStringExtra(TbsReaderActivity.FILE_PATH)).toPath()));
    }

    /** On a process of the new kind (BPM) the @ lists its participants from the app server, and a comment or a picked file goes there. */
    @Test
    public void aNewKindOfProcessTakesACommentAndAFile() throws IOException {
        JsonObject proc = newProcess("com.yd.bpm.expense.baoxiao", "10010", "陈十二");
        proc.addProperty("processType", "1");
        signIn("10002", "李四");
        Activity comments = openComments(proc);
        EditText text = comments.findViewById(R.id.et_comment);
        text.setText("请补充发票@");
        waitUntil(() -> participant("(财务审核)李四") != null);
        participant("(申请人)陈十二").performClick();
        comments.findViewById(R.id.tv_comment_send).performClick();
        waitUntil(comments::isFinishing);
        JsonObject talk = proc.getAsJsonArray("talks").get(0).getAsJsonObject();
        assertEquals("请补充发票@（申请人）陈十二 ", talk.get("condesc").getAsString());
        assertEquals("[\"10010\"]", talk.get("to").toString());

        Activity again = openComments(proc);
        pickFile(again, "发票.pdf");
        waitUntil(again::isFinishing);
        JsonObject withFile = proc.getAsJsonArray("talks").get(1).getAsJsonObject();
        assertEquals("发票.pdf", withFile.get("filename").getAsString());
        assertEquals("[\"10010\",\"10002\"]", withFile.get("to").toString());
    }

    /** A file of that name (a PDF's first line, bytes that are no text) picked with the comment screen's attachment button. */
    private static File pickFile(Activity comments, String name) throws IOException {
        Shadows.shadowOf(comments.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        comments.findViewById(R.id.ll_process_add_extra).performClick();
        Intent pick = Shadows.shadowOf(comments).getNextStartedActivityForResult().intent;
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{'%', 'P', 'D', 'F', '-', '1', '.', '4', '\n', '%', (byte) 0xE2, (byte) 0xE3, (byte) 0xCF, (byte) 0xD3});
        Shadows.shadowOf(comments).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /** The participant's row in the node list the @ opened. */
    private static android.view.View participant(String text) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            android.view.View row = dialog.isShowing() ? row(dialog.getWindow().getDecorView(), text) : null;
            if (row != null) {
                return row;
            }
        }
        return null;
    }
}
