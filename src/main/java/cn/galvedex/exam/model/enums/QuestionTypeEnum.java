package cn.galvedex.exam.model.enums;

/**
 * Question type codes as stored in Question.type; the value is also written straight into SQL text.
 */
public enum QuestionTypeEnum {
    //试题类型枚举类
    SINGLE_TYPE("1"),
    MULTI_TYPE("2"),
    JUDGE_TYPE("3"),
    OPERATE_TYPE("4"),;

    private String value;
    // 当前专项练习的题型
    private static QuestionTypeEnum questionType = SINGLE_TYPE;

    QuestionTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static QuestionTypeEnum getCurrentQuestionType() {
        return questionType;
    }

    public static void setCurrentQuestionType(QuestionTypeEnum questionType) {
        QuestionTypeEnum.questionType = questionType;
    }
}
