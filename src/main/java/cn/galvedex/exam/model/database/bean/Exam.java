/*
 * Display-only item with a name; with no setter, the name is fixed at construction or stays null.
 */
package cn.galvedex.exam.model.database.bean;

/**
 * 功能说明: 考试（列表展示用）
 */
public class Exam {

    //考试名称
    private String name;

    public Exam() {
    }

    public Exam(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
