/*
 * Four plain constants with no fields; only identity and ordinal distinguish them.
 */
package cn.galvedex.exam.model.enums;

public enum AnswerTypeEnum {
    //答案查看类型类型
    ANSWER_TYPE_ENUM,
    RECITE_TYPE_ENUM,
    EXAM_TYPE_ENUM,
    ERROR_TYPE_ENUM,
}
