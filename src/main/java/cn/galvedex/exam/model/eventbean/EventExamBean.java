/*
 * Immutable event holder: the code is set once in the constructor and only read back through
 * getMessage.
 */
package cn.galvedex.exam.model.eventbean;

/**
 * EventBus 消息，message 为消息编码
 */
public class EventExamBean {
    private String message;

    public EventExamBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
