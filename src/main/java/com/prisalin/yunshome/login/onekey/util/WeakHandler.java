/*
 * Posts Runnables to a Handler while the message queue holds only weak references to them. Each
 * posted Runnable is kept alive by a CallbackNode in a doubly linked list hanging from the
 * sentinel, which this object owns. The queue gets the node's WeakRunnable, which unlinks the node
 * and then runs the Runnable. Once the WeakHandler is unreachable its list can be collected as
 * well, and queued WeakRunnables then do nothing.
 */
package com.prisalin.yunshome.login.onekey.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {
    /**
     * One lock guards the whole list; every node created here receives it.
     */
    private final Lock lock = new ReentrantLock();
    private final CallbackNode sentinel;
    private final WeakCallbackHandler handler;

    public WeakHandler(Looper looper) {
        // Head of the list with no Runnable; it is never posted and only anchors the inserted
        // nodes.
        this.sentinel = new CallbackNode(this.lock, null);
        this.handler = new WeakHandler.WeakCallbackHandler(looper);
    }

    public final boolean post(Runnable r) {
        return this.handler.post(this.wrapRunnable(r));
    }

    private WeakRunnable wrapRunnable(Runnable r) {
        if(r == null) {
            throw new NullPointerException("Runnable can't be null");
        } else {
            // The node holds r strongly and is linked in before posting, so r stays reachable
            // until its task runs.
            WeakHandler.CallbackNode hardRef = new WeakHandler.CallbackNode(this.lock, r);
            this.sentinel.insertAfter(hardRef);
            return hardRef.task;
        }
    }

    /**
     * List entry that strongly owns a posted Runnable and the WeakRunnable that points back to
     * this node.
     */
    static class CallbackNode {
        final Lock lock;
        final WeakRunnable task;
        final Runnable runnable;
        WeakHandler.CallbackNode next;
        WeakHandler.CallbackNode prev;

        public CallbackNode(Lock lock, Runnable r) {
            this.lock = lock;
            this.runnable = r;
            this.task = new WeakRunnable(new WeakReference(r), new WeakReference(this));
        }

        /**
         * Unlinks under the shared lock and clears its own links; calling it on a node already
         * removed changes nothing.
         */
        public WeakRunnable remove() {
            this.lock.lock();

            try {
                if(this.prev != null) {
                    this.prev.next = this.next;
                }

                if(this.next != null) {
                    this.next.prev = this.prev;
                }

                this.prev = null;
                this.next = null;
            } finally {
                this.lock.unlock();
            }

            return this.task;
        }

        /**
         * Places candidate directly after this node, so newer posts sit nearest the sentinel.
         */
        public void insertAfter(WeakHandler.CallbackNode candidate) {
            this.lock.lock();

            try {
                if(this.next != null) {
                    this.next.prev = candidate;
                }

                candidate.next = this.next;
                this.next = candidate;
                candidate.prev = this;
            } finally {
                this.lock.unlock();
            }

        }
    }

    private static class WeakCallbackHandler extends Handler {
        /**
         * Final and null, so handleMessage never forwards; Runnables from post are run by
         * Handler.dispatchMessage without reaching handleMessage.
         */
        private final WeakReference<Handler.Callback> callbackRef = null;

        WeakCallbackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            WeakReference<Handler.Callback> wrCallback = this.callbackRef;
            if(wrCallback == null) {
                return;
            }

            Handler.Callback callback = wrCallback.get();
            if(callback == null) {
                return;
            }

            callback.handleMessage(msg);
        }
    }

    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<CallbackNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> delegate, WeakReference<WeakHandler.CallbackNode> node) {
            this.runnableRef = delegate;
            this.nodeRef = node;
        }

        @Override
        public void run() {
            // The Runnable is read before the node is unlinked, so this local keeps it alive after
            // removal drops the list's strong reference.
            Runnable delegate = this.runnableRef.get();
            CallbackNode myNode = this.nodeRef.get();
            if(myNode != null) {
                myNode.remove();
            }

            // A null delegate means the Runnable was already collected; the task then does
            // nothing.
            if(delegate != null) {
                delegate.run();
            }
        }
    }
}
