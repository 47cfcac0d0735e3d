/*
 * Broadcasts EventMessage objects to every observer in ObserverRegistry by sending them to a
 * main-thread Handler, so observers run on the main thread whichever thread calls post.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Iterator;

public class EventBus {
    // Delivers every posted message to all registered observers on the main thread.
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            EventMessage messageModel = (EventMessage) msg.obj;
            // The registry is a copy-on-write list, so observers added or removed during dispatch
            // do not disturb this iteration.
            Iterator iterator = ObserverRegistry.getObservers().iterator();

            while (iterator.hasNext()) {
                EventObserver eventObserver = (EventObserver) iterator.next();
                eventObserver.onMessage(messageModel);
            }

        }
    };

    public EventBus() {
    }

    public static void post(EventMessage messageModel) {
        // Message.obtain reuses a pooled Message instead of allocating a new one per post.
        Message msg = Message.obtain();
        msg.what = 100;
        msg.obj = messageModel;
        handler.sendMessage(msg);
    }
}
