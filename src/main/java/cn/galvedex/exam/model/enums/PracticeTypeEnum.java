/*
 * Maps each practice mode to an integer id, which is stored as the model id in practice records.
 * The enum also holds one process-wide current mode, which QuestionHelper reads when filtering
 * PRACTICE_RECORD rows.
 */
package cn.galvedex.exam.model.enums;

public enum PracticeTypeEnum {
    //练习类型枚举类
    NORMAL_PRACTICE(1),
    HARD_PRACTICE(2),
    WRONG_PRACTICE(3),
    FAVORITE_PRACTICE(4),
    TYPE_PRACTICE(5),;

    private int value;
    /**
     * Shared by all callers; stays NORMAL_PRACTICE until setCurrentPracticeType is called.
     */
    private static PracticeTypeEnum practiceType = NORMAL_PRACTICE;

    PracticeTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes the id of the constant itself for the whole process, which affects getTypeByValue
     * and every query that uses getValue.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public static PracticeTypeEnum getCurrentPracticeType() {
        return practiceType;
    }

    public static void setCurrentPracticeType(PracticeTypeEnum practiceType) {
        PracticeTypeEnum.practiceType = practiceType;
    }

    public static PracticeTypeEnum getTypeByValue(int value) {
        // Unknown values fall back to NORMAL_PRACTICE, so 9 gives NORMAL_PRACTICE while 4 gives
        // FAVORITE_PRACTICE.
        PracticeTypeEnum practiceTypeEnum = NORMAL_PRACTICE;
        for (PracticeTypeEnum temp : PracticeTypeEnum.values()) {
            if (temp.value == value) {
                practiceTypeEnum = temp;
                break;
            }
        }
        return practiceTypeEnum;
    }
}
