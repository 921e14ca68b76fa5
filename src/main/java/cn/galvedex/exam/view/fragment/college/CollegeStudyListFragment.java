/*
 * Shows the material directory of one course and opens each entry in a viewer chosen by its type.
 * The course must be supplied through setCourseVO before initViewAndData runs, because the first
 * load and every pull refresh use its id. CollegePresenter is built without a view here and
 * receives this fragment as the IMaterial listener on each getMyMaterialList call. Read marks go
 * through readMaterial.
 */
package cn.galvedex.exam.view.fragment.college;

import android.content.Intent;
import android.view.View;

import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.presenter.college.CollegePresenter;
import cn.galvedex.exam.view.activity.app.WebViewActivity;
import cn.galvedex.exam.view.activity.course.AudioPlayActivity;
import cn.galvedex.exam.view.activity.course.BrowserOpenFileActivity;
import cn.galvedex.exam.view.activity.course.VideoActivity;
import cn.galvedex.exam.view.adapter.course.CourseDirectoryAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 功能：资料列表
 */
public class CollegeStudyListFragment extends BaseListFragment implements CollegePresenter.IMaterial {

    private CollegePresenter presenter;
    private CourseDirectoryAdapter adapter;
    private CourseVO courseVO;

    /**
     * Stores the course whose id drives loading and read requests, and whose mode type is stamped
     * on each opened entry.
     */
    public void setCourseVO(CourseVO courseVO) {
        this.courseVO = courseVO;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new CourseDirectoryAdapter();
        return adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        presenter = new CollegePresenter(getContext());
        setOnRefreshListener();
        presenter.getMyMaterialList(courseVO.getId() + "", this);
        initGetOrderListListener();
    }

    public void initGetOrderListListener() {
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.getMyMaterialList(courseVO.getId() + "", this);
    }

    /**
     * A read request is sent only while the item is not yet "Y", and then the item is marked read
     * locally. The target depends on type: "1" file browser, "2" video, "3" audio, "4" web view
     * with title and url. Any other type opens nothing.
     */
    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        if (getActivity() == null) {
            return;
        }
        CourseDirectoryVO model = this.adapter.getItem(position);
        Intent intent = new Intent();
        if (model != null) {
            // The entry takes the course's mode type and goes into the intent under its class's
            // simple name. setData then writes it back at the same position.
            model.setModelType(courseVO.getModeType());
            intent.putExtra(CourseDirectoryVO.class.getSimpleName(), model);
            this.adapter.setData(position, model);
            // The literal is the receiver, so a null flag also counts as unread and triggers the
            // request.
            if (!"Y".equals(model.getIsRead())) {
                presenter.readMaterial(courseVO.getId() + "", model.getId() + "");
            }
            model.setIsRead("Y");
        }
        switch (model.getType()) {
            case "1":
                intent.setClass(getActivity(), BrowserOpenFileActivity.class);
                break;
            case "2":
                intent.setClass(getActivity(), VideoActivity.class);
                break;
            case "3":
                intent.setClass(getActivity(), AudioPlayActivity.class);
                break;
            case "4":
                intent.setClass(getActivity(), WebViewActivity.class);
                // The web view gets the entry's name as its title and the entry's url as the page
                // to load.
                intent.putExtra("web_view_title", model.getName());
                intent.putExtra("web_view_url", model.getUrl());
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void getMaterialSuccess(List<CourseDirectoryVO> list) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty result clears the list and shows the no-data layout instead.
        if (list == null || list.isEmpty()) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.e_view_nodata, recyclerView);
        } else {
            adapter.setNewData(list);
        }
    }

    @Override
    public void getMaterialFail() {
        swipeRefreshLayout.setRefreshing(false);
    }



}
