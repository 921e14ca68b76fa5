/*
 * List of finished exams. ExamPresenter loads pages of ExamRecordVO into an ExamFinishAdapter
 * through a QueryListUI, which also toggles the no-data text. initViewAndData wires
 * pull-to-refresh and load-more, then creates the presenter with the complete flag "Y" and starts
 * the first load. The later refresh and load-more callbacks reuse that presenter, so they depend
 * on initViewAndData having run first.
 */
package cn.galvedex.exam.view.activity.exam;

import android.view.View;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.presenter.exam.ExamPresenter;
import cn.galvedex.exam.view.adapter.exam.ExamFinishAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 历史考试列表界面
 */

public class ExamFinishListActivity extends BaseListActivity {

    private ExamFinishAdapter adapter;

    private ExamPresenter examPresenter;


    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new ExamFinishAdapter();
        return adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        setOnRefreshListener();
        setLoadMoreListener();
        initGetOrderListListener();

    }


    public void initGetOrderListListener() {
        // The query UI is built around the same adapter and swipe layout the base list uses, with
        // QueryListPresenter.ROWS as the page size.
        QueryListUI queryListUI = new QueryListUI<ExamRecordVO>(adapter, swipeRefreshLayout, QueryListPresenter.ROWS) {
            @Override
            public void refreshListSuccess(List<ExamRecordVO> newData) {
                super.refreshListSuccess(newData);

                // A null or empty result shows noDataTV, and any rows hide it again, so a later
                // refresh that returns data clears the empty message.
                if (newData == null || newData.size() == 0) {
                    noDataTV.setVisibility(View.VISIBLE);
                } else {
                    noDataTV.setVisibility(View.GONE);
                }
            }

        };
        // The null check means a repeated call creates no second presenter and starts no new load.
        if (examPresenter == null) {
            examPresenter = new ExamPresenter(this, queryListUI);
            examPresenter.setComplete("Y");
            // The first load passes true, while pull-to-refresh passes false.
            examPresenter.refreshList(true);
        }
    }


    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        examPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        examPresenter.loadMoreList();
    }


    @Override
    public String getTitleName() {
        return "历史考试";
    }
}
