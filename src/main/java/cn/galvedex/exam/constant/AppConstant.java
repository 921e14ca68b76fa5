package cn.galvedex.exam.constant;

/**
 * 应用常量
 */
public class AppConstant {
    // 答题卡类型：考试中
    public static final String EXAM_TYPE_START = "start";
    // 答题卡类型：查看成绩
    public static final String EXAM_TYPE_SCORE = "score";
    // 帮助中心列表类型：类型列表（显示 name）
    public static final int HELP_LIST_TYPE = 1;
}
