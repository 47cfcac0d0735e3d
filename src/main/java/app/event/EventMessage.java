/*
 * Holds an integer event type and an arbitrary payload, both set once in the constructor, for
 * EventBus observers.
 */
package app.event;

public class EventMessage {
    private int type;
    private Object payload;

    public EventMessage(int type, Object object) {
        this.type = type;
        this.payload = object;
    }

    public int getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
