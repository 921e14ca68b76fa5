/*
 * Immutable event holder whose code is fixed by the constructor and read back only through
 * getMessage.
 */
package cn.galvedex.exam.model.eventbean;

/**
 * EventBus 消息，message 为消息编码
 */
public class EventQueryExamBean {
    private String message;

    public EventQueryExamBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
