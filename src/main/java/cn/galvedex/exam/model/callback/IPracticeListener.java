/*
 * A one-method callback; onAnswerError carries no details of the answer.
 */
package cn.galvedex.exam.model.callback;

/**
 * 功能说明: 练习作答回调
 */
public interface IPracticeListener {

    void onAnswerError();
}
