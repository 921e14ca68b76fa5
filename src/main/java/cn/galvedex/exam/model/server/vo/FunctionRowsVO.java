/*
 * Wraps the list of FunctionVO entries, held in the field named rows; the list may be null.
 */
package cn.galvedex.exam.model.server.vo;

import java.io.Serializable;
import java.util.List;

public class FunctionRowsVO implements Serializable {
    private List<FunctionVO> rows;

    public List<FunctionVO> getRows() {
        return rows;
    }

    public void setRows(List<FunctionVO> rows) {
        this.rows = rows;
    }
}
