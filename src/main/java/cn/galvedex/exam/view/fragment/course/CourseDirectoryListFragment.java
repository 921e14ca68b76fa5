/*
 * Shows the chapter or item list of one course as a paged list that refreshes on pull and loads
 * more on scroll. A CourseDirectoryPresenter fetches pages for the course id and hands them to a
 * QueryListUI, which fills the adapter and toggles the no-data text. Tapping an item picks a file,
 * video, audio or web page activity by the item's type and passes the item along. setCourseVO must
 * be called before initViewAndData so that the presenter receives the course id.
 */
package cn.galvedex.exam.view.fragment.course;

import android.content.Intent;
import android.view.View;

import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.presenter.course.CourseDirectoryPresenter;
import cn.galvedex.exam.view.activity.app.WebViewActivity;
import cn.galvedex.exam.view.activity.course.AudioPlayActivity;
import cn.galvedex.exam.view.activity.course.BrowserOpenFileActivity;
import cn.galvedex.exam.view.activity.course.VideoActivity;
import cn.galvedex.exam.view.adapter.course.CourseDirectoryAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 课程详情-课程列表
 */
public class CourseDirectoryListFragment extends BaseListFragment {

    /**
     * Supplies the id for the directory query. While it is null, the presenter is left without an
     * id set here.
     */
    private CourseVO courseVO;

    //课程列表
    private CourseDirectoryAdapter adapter;
    private CourseDirectoryPresenter courseDirectoryPresenter;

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
        setLoadMoreListener();
        initGetOrderListListener();
    }

    public void initGetOrderListListener() {
        // QueryListUI receives the adapter, the refresh layout and a page size of 20, and fills
        // the list as pages arrive.
        QueryListUI queryListUI = new QueryListUI<CourseDirectoryVO>(adapter, swipeRefreshLayout, 20) {
            @Override
            public void refreshListSuccess(List<CourseDirectoryVO> fetchList) {
                super.refreshListSuccess(fetchList);
                if (fetchList == null || fetchList.size() == 0) {
                    noDataTV.setVisibility(View.VISIBLE);
                } else {
                    noDataTV.setVisibility(View.GONE);
                }
            }
        };
        // The presenter is created once, so a second call reuses the first presenter, which still
        // holds the first QueryListUI.
        if (courseDirectoryPresenter == null) {
            courseDirectoryPresenter = new CourseDirectoryPresenter(getContext(), queryListUI);
        }
        if (courseVO != null) {
            courseDirectoryPresenter.setId(courseVO.getId());
        }
        courseDirectoryPresenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // A pull refresh and a load more both reuse the presenter, so both require initViewAndData
        // to have run first.
        courseDirectoryPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        courseDirectoryPresenter.loadMoreList();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        CourseDirectoryVO courseDirectoryVO = (CourseDirectoryVO) adapter.getData().get(position);
        Intent intent = new Intent();
        // The whole item goes into the extra, keyed by the simple class name, so every target
        // activity reads it under that key.
        intent.putExtra(CourseDirectoryVO.class.getSimpleName(), courseDirectoryVO);
        // The type is compared as a string, so a numeric or padded value matches no case, and
        // an item of no known type opens nothing.
        switch (courseDirectoryVO.getType()) {
            // 文件 1  视频 2  音频 3  网页 4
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
                // Only web page items also get a title and URL extra, which carry the item's name
                // and url.
                intent.putExtra("web_view_title", courseDirectoryVO.getName());
                intent.putExtra("web_view_url", courseDirectoryVO.getUrl());
                break;
            default:
                return;
        }
        startActivity(intent);
    }
}
