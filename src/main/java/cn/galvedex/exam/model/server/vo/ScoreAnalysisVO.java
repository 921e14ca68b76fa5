/*
 * Pairs a topic-type label with a float score and an int color, one entry per topic type. It is a
 * plain mutable holder that is neither Parcelable nor Serializable.
 */
package cn.galvedex.exam.model.server.vo;

public class ScoreAnalysisVO {

    private String topicType; // 题目类型
    private float score;
    private int color;

    public ScoreAnalysisVO() {}

    /**
     * Sets all three values at once; the no-argument constructor leaves topicType null, score 0
     * and color 0.
     */
    public ScoreAnalysisVO(String topicType, float score, int color) {
        this.topicType = topicType;
        this.score = score;
        this.color = color;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
