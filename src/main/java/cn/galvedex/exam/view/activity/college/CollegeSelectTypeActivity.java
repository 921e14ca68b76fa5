/*
 * Lets the user pick one exam-intention tag and returns it to the caller. CollegePresenter
 * supplies the tag tree. A tag passed in through the intent is set as the adapter's selection
 * before the list is filled. The select button returns the adapter's selection with result code
 * 1002, or shows a toast when nothing is chosen.
 */
package cn.galvedex.exam.view.activity.college;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.presenter.college.CollegePresenter;
import cn.galvedex.exam.view.adapter.college.CollegeTagAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @Description: 选择考试意向
 */
public class CollegeSelectTypeActivity extends BaseListActivity implements CollegePresenter.ICollegeType {

    /**
     * The tag the caller passed in; it may be null, in which case no tag is preselected.
     */
    private CollegeTagListVO collegeTagListVO;

    private CollegeTagAdapter adapter;
    private CollegePresenter collegePresenter;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new CollegeTagAdapter(this);
        return adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        collegePresenter = new CollegePresenter(this, this);
        collegeTagListVO = (CollegeTagListVO) getIntent().getSerializableExtra(CollegeTagListVO.class.getName());
        collegePresenter.getKnowledgeTypeTree();
    }

    @Override
    public String getTitleName() {
        return "选择你的考试意向";
    }

    @Override
    public void getKnowledgeTypeSuccess(List<CollegeTagListVO> tagList) {
        // The preselection is set before setNewData so the first bind already shows it.
        if (collegeTagListVO != null) {
            adapter.selectItem = collegeTagListVO;
        }
        adapter.setNewData(tagList);
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_college_type;
    }

    @OnClick(R.id.selectBtn)
    public void onClick(View view) {
        // getSelectItem returns null when no tag is chosen, which triggers the toast instead of a
        // result.
        CollegeTagListVO listVO = adapter.getSelectItem();
        if (listVO != null) {
            Intent intent = new Intent();
            intent.putExtra(CollegeTagListVO.class.getName(), listVO);
            // The caller must check for result code 1002 to read the returned tag from the intent.
            setResult(1002, intent);
            finish();
        } else {
            ToastUtils.showLong("至少选择一个标签");
        }
    }

}
