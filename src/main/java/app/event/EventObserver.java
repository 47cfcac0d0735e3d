/*
 * Callback that EventBus invokes on the main thread for each posted message.
 */
package app.event;

public interface EventObserver {
    void onMessage(EventMessage message);
}
