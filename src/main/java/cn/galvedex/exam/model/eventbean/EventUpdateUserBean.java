/*
 * Immutable event holder whose single code is set at construction and read through getMessage.
 */
package cn.galvedex.exam.model.eventbean;

/**
 * EventBus 消息，message 为消息编码
 */
public class EventUpdateUserBean {
    private String message;

    public EventUpdateUserBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
