package com.prisalin.yunshome.todo;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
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

    @Test
    public void aPickedFileGoesToEveryParticipant() throws IOException {
        JsonObject proc = newProcess("com.yd.soa.leave.qingjia", "10001", "张三");
        signIn("10002", "李四");
        Activity comments = openComments(proc);
        pickFile(comments, "病假证明.pdf");
        waitUntil(() -> count(proc, "talks") == 1 && proc.getAsJsonArray("talks").get(0).getAsJsonObject().has("filepath"));
        JsonObject talk = proc.getAsJsonArray("talks").get(0).getAsJsonObject();
        assertEquals("病假证明.pdf", talk.get("filename").getAsString());
        assertEquals("[\"10001\",\"10002\"]", talk.get("to").toString());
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

    /** A file of that name picked with the comment screen's attachment button. */
    private static void pickFile(Activity comments, String name) throws IOException {
        Shadows.shadowOf(comments.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        comments.findViewById(R.id.ll_process_add_extra).performClick();
        Intent pick = Shadows.shadowOf(comments).getNextStartedActivityForResult().intent;
        File file = new File(app().getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(comments).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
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
