/*
 * Pairs a question id with an answer; both fields are set once, in the constructor.
 */
package cn.galvedex.exam.model.server.vo;

/**
 * 交卷时的一道题：题目ID和考生答案（已去掉逗号）
 */
public class ExamQuestionVO {
    private Long id;
    private String answer;

    public ExamQuestionVO(Long id, String answer) {
        this.id = id;
        this.answer = answer;
    }
}
