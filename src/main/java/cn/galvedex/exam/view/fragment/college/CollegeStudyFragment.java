/*
 * Lists study materials of a college tag. CollegePresenter loads them with type 4 for the tag id
 * taken from the host activity's intent. A tap turns the item into a CourseVO and opens
 * CourseDetailActivity. Results arrive through the ICollegeExam callbacks; getStatisticsSuccess is
 * left empty because this fragment never asks for statistics.
 */
package cn.galvedex.exam.view.fragment.college;

import android.content.Intent;
import android.view.View;

import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.presenter.college.CollegePresenter;
import cn.galvedex.exam.view.activity.course.CourseDetailActivity;
import cn.galvedex.exam.view.adapter.college.CollegeStudyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 功能：学院专业学习资料列表
 */
public class CollegeStudyFragment extends BaseListFragment implements CollegePresenter.ICollegeExam {


    private CollegePresenter collegePresenter;
    private CollegeStudyAdapter adapter;
    private CollegeTagListVO collegeTagListVO;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new CollegeStudyAdapter(getContext());
        return adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        collegePresenter = new CollegePresenter(getContext(), this);
        if (getActivity() != null && getActivity().getIntent() != null) {
            collegeTagListVO = (CollegeTagListVO) getActivity().getIntent().getSerializableExtra(CollegeTagListVO.class.getName());
            collegePresenter.getExamChildByTypeId(collegeTagListVO.getId() + "", 4);
        }
        setOnRefreshListener();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        KnowledgeCollegeVO knowledgeCollegeVO = this.adapter.getItem(position);
        // Copies only id, url (as the course url), name and text into a new CourseVO, and fixes
        // its mode type to "COLLEGE_TYPE"; nothing else from the item is carried over.
        CourseVO model = new CourseVO();
        model.setId(knowledgeCollegeVO.getId());
        model.setCourseUrl(knowledgeCollegeVO.getUrl());
        model.setName(knowledgeCollegeVO.getName());
        model.setText(knowledgeCollegeVO.getText());
        model.setModeType("COLLEGE_TYPE");
        Intent intent = new Intent(getContext(), CourseDetailActivity.class);
        intent.putExtra(CourseVO.class.getName(), model);
        startActivity(intent);
    }


    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Reloads only if initViewAndData managed to read the tag.
        if (getActivity() != null && getActivity().getIntent() != null && collegeTagListVO != null) {
            collegePresenter.getExamChildByTypeId(collegeTagListVO.getId() + "", 4);
        }
    }

    @Override
    public void geCollegeExamSuccess(List<KnowledgeCollegeVO> mlist) {
        // The list is replaced first, and the no-data layout is added when the result is empty.
        // The spinner stops in both cases, as it does on failure.
        adapter.setNewData(mlist);
        if (mlist.isEmpty()) {
            adapter.setEmptyView(R.layout.e_view_nodata, recyclerView);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void geCollegeExamFail() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Statistics are never requested here, so this callback has nothing to handle.
     */
    @Override
    public void getStatisticsSuccess(KnowledgeCollegeVO model) {

    }

}
