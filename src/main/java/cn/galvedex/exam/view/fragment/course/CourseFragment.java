/*
 * Runs the course home screen. A grid of course types heads a paged list of courses, and tapping a
 * type opens its course list while tapping a course opens its detail. CourseExcellentPresenter
 * pages the courses into the adapter through a QueryListUI, and CourseTypePresenter returns the
 * types through this fragment's IGetCourseType callbacks. The fragment subscribes to EventBus from
 * initViewAndData until onDestroy, and an event carrying message "00003" reloads the course list.
 */
package cn.galvedex.exam.view.fragment.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.eventbean.EventUpdateUserBean;
import cn.galvedex.exam.model.server.vo.CourseTypeVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.presenter.course.CourseExcellentPresenter;
import cn.galvedex.exam.presenter.course.CourseTypePresenter;
import cn.galvedex.exam.view.activity.course.CourseDetailActivity;
import cn.galvedex.exam.view.activity.course.CourseListActivity;
import cn.galvedex.exam.view.adapter.course.CourseMainAdapter;
import cn.galvedex.exam.view.adapter.course.CourseTypeAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the type presenter's callback, so the types arrive in getCourseTypeSuccess or
 * getCourseTypeFailed.
 */
public class CourseFragment extends BaseListFragment implements CourseTypePresenter.IGetCourseType {

    //课程header
    private CourseTypeAdapter typeAdapter;

    //课程列表
    private CourseMainAdapter adapter;
    /**
     * Created in initGetOrderListListener; the refresh, load-more and event handlers all call it
     * and require it to exist.
     */
    private CourseExcellentPresenter courseExcellentPresenter;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new CourseMainAdapter();
        return adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        setOnRefreshListener();
        setLoadMoreListener();
        initGetOrderListListener();
        // The course-type grid heads the list.
        initHeaderView();
        // The type request runs after initHeaderView, so typeAdapter already exists when the
        // success callback fills it.
        new CourseTypePresenter(getContext(), this).getCourseType();
        // Registration here is matched by the unregister in onDestroy; registering twice without
        // unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(EventUpdateUserBean bean) {
        // The event is delivered on the main thread, and every message other than "00003" is
        // ignored.
        if ("00003".equals(bean.getMessage())) {
            courseExcellentPresenter.refreshList(false);
        }
    }

    public void initGetOrderListListener() {
        // Pages hold 20 courses, and an empty or null first page shows the no-data text.
        QueryListUI queryListUI = new QueryListUI<CourseVO>(adapter, swipeRefreshLayout, 20) {
            @Override
            public void refreshListSuccess(List<CourseVO> fetchList) {
                super.refreshListSuccess(fetchList);
                if (fetchList == null || fetchList.size() == 0) {
                    noDataTV.setVisibility(View.VISIBLE);
                } else {
                    noDataTV.setVisibility(View.GONE);
                }
            }
        };
        // Only the first call builds the presenter and triggers the initial load; later calls
        // create a QueryListUI that goes unused.
        if (courseExcellentPresenter == null) {
            courseExcellentPresenter = new CourseExcellentPresenter(getContext(), queryListUI);
            courseExcellentPresenter.refreshList(false);
        }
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

    private void initHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.e_view_course_main_header, null);
        // The header becomes the first row of the course list, so the type grid scrolls together
        // with the courses.
        adapter.addHeaderView(headerView);
        // The no-data text stays visible until the first course page arrives and
        // refreshListSuccess hides it.
        noDataTV.setVisibility(View.VISIBLE);

        RecyclerView typeRecyclerView = headerView.findViewById(R.id.typeRecyclerView);
        if (typeAdapter == null) {
            typeAdapter = new CourseTypeAdapter();
            // The type grid shows four columns per row, so for example seven types fill two rows.
            typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
            typeRecyclerView.setAdapter(typeAdapter);
        }
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseTypeVO courseTypeVO = (CourseTypeVO) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), CourseListActivity.class);
                // This key is the fully qualified class name, unlike the simple name used in the
                // course directory list, so the receiving activity must read it under the same
                // key.
                intent.putExtra(CourseTypeVO.class.getName(), courseTypeVO);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        CourseVO courseVO = (CourseVO) adapter.getData().get(position);
        intent.putExtra(CourseVO.class.getName(), courseVO);
        startActivity(intent);
    }

    /**
     * 分类课程
     */
    @Override
    public void getCourseTypeSuccess(List<CourseTypeVO> data) {
        // A null check protects against types that arrive before the grid adapter exists, in which
        // case they are dropped.
        if (typeAdapter != null) {
            typeAdapter.setNewData(data);
        }
    }

    @Override
    public void getCourseTypeFailed(String errorMessage) {
        ToastUtils.showLong(errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops later "00003" events from reaching the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int viewResID() {
        return R.layout.e_activity_course;
    }
}
