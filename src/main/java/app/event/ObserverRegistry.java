/*
 * Holds the single static copy-on-write list of observers that EventBus notifies; getObservers
 * returns that live list, not a copy.
 */
package app.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverRegistry {
    private static CopyOnWriteArrayList<EventObserver> observers = new CopyOnWriteArrayList();

    public ObserverRegistry() {
    }

    public static CopyOnWriteArrayList<EventObserver> getObservers() {
        return observers;
    }
}
