/*
 * Page-turn event set once through its constructors; neither field has a setter, so receivers can
 * only read message and isCorrect.
 */
package cn.galvedex.exam.model.eventbean;

/**
 * 翻页消息；isCorrect 为 "1" 答对、"0" 答错，未给出时为 null
 */
public class EventPageBean {
    private String message;
    private String isCorrect;

    public EventPageBean(String message) {
        this.message = message;
    }

    public EventPageBean(String message, String isCorrect) {
        this.message = message;
        this.isCorrect = isCorrect;
    }

    public String getMessage() {
        return message;
    }

    public String getIsCorrect() {
        return isCorrect;
    }
}
