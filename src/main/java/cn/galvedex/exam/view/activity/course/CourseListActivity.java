/*
 * Shows a paged list of courses, filtered by the category passed in the intent if there is one. A
 * QueryListUI feeds the presenter's results into the adapter and the refresh layout, and shows
 * noDataTV when a refresh comes back empty. Pull-to-refresh and load-more each call the presenter.
 * Tapping a row opens CourseDetailActivity with that course.
 */
package cn.galvedex.exam.view.activity.course;

import android.content.Intent;
import android.view.View;

import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.model.server.vo.CourseTypeVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.presenter.course.CourseExcellentPresenter;
import cn.galvedex.exam.view.adapter.course.CourseMainAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 课程列表
 *
 */
public class CourseListActivity extends BaseListActivity {

    private CourseMainAdapter adapter;
    private CourseExcellentPresenter courseExcellentPresenter;
    private CourseTypeVO courseTypeVO;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new CourseMainAdapter();
        return adapter;
    }

    @Override
    public String getTitleName() {
        return "课程列表";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();

        courseTypeVO = getIntent().getParcelableExtra(CourseTypeVO.class.getName());

        // The refresh and load-more listeners are set before the first load, so the user can
        // trigger later pages.
        setOnRefreshListener();
        setLoadMoreListener();

        initGetOrderListListener();
    }

    /**
     * 获取列表
     */
    public void initGetOrderListListener() {
        // QueryListUI takes the adapter, the refresh layout and the page size ROWS, and applies
        // each result. The override only adds the empty-state view.
        QueryListUI queryListUI = new QueryListUI<CourseVO>(adapter, swipeRefreshLayout, QueryListPresenter.ROWS) {
            @Override
            public void refreshListSuccess(List<CourseVO> list) {
                super.refreshListSuccess(list);
                // A null or zero-length refresh result shows the no-data text. Any item hides it
                // again.
                if(list == null || list.size() == 0){
                    CourseListActivity.this.noDataTV.setVisibility(View.VISIBLE);
                } else {
                    CourseListActivity.this.noDataTV.setVisibility(View.GONE);
                }
            }
        };

        // The presenter is created once, so calling this method again reuses it with the new UI
        // not attached.
        if (courseExcellentPresenter == null) {
            courseExcellentPresenter = new CourseExcellentPresenter(this, queryListUI);
        }
        // Without a category in the intent, no id is set and the presenter loads with whatever id
        // it already holds.
        if(courseTypeVO != null) {
            courseExcellentPresenter.setId(courseTypeVO.getId());
        }
        // The first load passes true, while a pull refresh passes false.
        courseExcellentPresenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        courseExcellentPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        courseExcellentPresenter.loadMoreList();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);

        Intent intent = new Intent(this, CourseDetailActivity.class);
        // The row's course is sent under CourseVO's full class name, the key CourseDetailActivity
        // reads.
        intent.putExtra(CourseVO.class.getName(), (CourseVO) adapter.getData().get(position));
        startActivity(intent);
    }
}
