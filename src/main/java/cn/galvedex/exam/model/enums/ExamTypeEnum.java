/*
 * Four plain constants with no fields; only identity and ordinal distinguish them.
 */
package cn.galvedex.exam.model.enums;

public enum ExamTypeEnum {
    //考试类型类
    EXAM_TYPE_ENUM,
    SIMULATION_TYPE_ENUM,
    PRACTICE_TYPE_ENUM,
    SCORE_TYPE_ENUM,
}
