package app.event;

/**
 * Wraps the one object handed to every observer by EventBus.
 */
public class EventMessage {
    private Object payload;

    public EventMessage(int type, Object object) {
        this.payload = object;
    }
}
