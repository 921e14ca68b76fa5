package cn.galvedex.exam.model.enums;

/**
 * How a practice with existing records is opened: start again or continue from the saved answers.
 */
public enum RecordTypeEnum {
    //做题记录类型枚举类
    CONTINUE_PRACTICE,
    RETRY_PRACTICE,;

    // 当前做题记录类型
    private static RecordTypeEnum recordType = RETRY_PRACTICE;

    public static RecordTypeEnum getCurrentRecordType() {
        return recordType;
    }

    public static void setCurrentRecordType(RecordTypeEnum recordType) {
        RecordTypeEnum.recordType = recordType;
    }
}
