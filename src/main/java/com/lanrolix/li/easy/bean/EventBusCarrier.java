package com.lanrolix.li.easy.bean;

/**
 * EventBus message: eventType names the event ("city", "2", "3", "4", "10", "16", "18",
 * "111111") and object carries its payload, if any.
 */
public class EventBusCarrier {

    private String eventType;
    private Object object;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
