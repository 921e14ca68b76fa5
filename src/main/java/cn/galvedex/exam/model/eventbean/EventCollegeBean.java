package cn.galvedex.exam.model.eventbean;

/**
 * 错题或收藏有移除时发出，列表需要刷新
 */
public class EventCollegeBean {
}
