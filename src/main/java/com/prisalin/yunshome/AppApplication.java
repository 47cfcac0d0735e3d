package com.prisalin.yunshome;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prisalin.yunshome.common.CommonApplication;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.ProcessMsgBean;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;

/**
 * Where the Getui push service hands its payloads: a Message whose what is the payload type and
 * whose data holds the "processMsgBean". A process message (type 1) opens that process, as a
 * clicked JPush notification of type 1 does on the home screen.
 */
public class AppApplication {

    private static final int TYPE_PROCESS = 1;

    private static final Handler handler = new Handler(Looper.getMainLooper(), AppApplication::handle);

    public static void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    private static boolean handle(Message msg) {
        ProcessMsgBean bean = (ProcessMsgBean) msg.getData().getSerializable("processMsgBean");
        IModuleTodoProvider provider = ModuleProviderFactory.getProviderByPath("/todo/provider");
        if (msg.what == TYPE_PROCESS && bean != null && provider != null) {
            // No screen of the app need be open, so the process screen starts a task of its own.
            provider.openMsgDetail(new ContextWrapper(CommonApplication.app) {
                @Override
                public void startActivity(Intent intent) {
                    super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }, bean);
        }
        return true;
    }
}
