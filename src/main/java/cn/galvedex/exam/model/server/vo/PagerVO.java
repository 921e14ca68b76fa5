package cn.galvedex.exam.model.server.vo;

import java.util.List;

import cn.galvedex.exam.model.database.bean.PaperToPart;

/**
 * One page of a server list. Exam paper and score report calls fill listPaperToPart instead of
 * content.
 */
public class PagerVO<T> {
    private List<T> content;
    private List<PaperToPart> listPaperToPart;

    public List<T> getContent() {
        return content;
    }

    public List<PaperToPart> getListPaperToPart() {
        return listPaperToPart;
    }
}
