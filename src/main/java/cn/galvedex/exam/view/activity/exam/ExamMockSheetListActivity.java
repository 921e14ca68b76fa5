/*
 * Mock-exam answer sheet: the base sheet list is filled with three empty PaperToPart rows under
 * the score exam type. The sheet button opens a submit confirmation popup.
 */
package cn.galvedex.exam.view.activity.exam;

import butterknife.OnClick;

import cn.galvedex.exam.R;
import cn.galvedex.exam.constant.AppConstant;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.view.popup.PopupWindowSubmitExam;

import java.util.ArrayList;
import java.util.List;

public class ExamMockSheetListActivity extends BaseExamSheetListActivity {

    private ExamRecordVO examRecordVO;

    private PopupWindowSubmitExam popupWindowSubmitExam;

    @Override
    public void initData() {
        // Set before data is added so the rows are drawn for the score exam type.
        adapter.setExamType(AppConstant.EXAM_TYPE_SCORE);

        List<PaperToPart> list = new ArrayList<>();
        list.add(new PaperToPart());
        list.add(new PaperToPart());
        list.add(new PaperToPart());
        adapter.setNewData(list);
    }

    @OnClick(R.id.sheetExamBtn)
    void clickSubmitExam() {
        // The popup is created once and reused, but its style is applied again on every click.
        if (popupWindowSubmitExam == null) {
            popupWindowSubmitExam = new PopupWindowSubmitExam(this, examRecordVO);
        }
        popupWindowSubmitExam.setPopupWindowStyle("确定交卷？", "", "确定交卷", "继续答题", "0", "1");
        popupWindowSubmitExam.show(recyclerView);
    }
}
