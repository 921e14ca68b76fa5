/*
 * Lists the user's exam records with pull-to-refresh and load-more paging, and opens a report for
 * a record only when that record allows viewing the paper. The presenter is created once in
 * initGetOrderListListener together with a QueryListUI that feeds the adapter and the refresh
 * layout. Pull refresh and load-more then call into that same presenter, so both depend on
 * initViewAndData having run first.
 */
package cn.galvedex.exam.view.activity.exam;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.presenter.exam.ExamScorePresenter;
import cn.galvedex.exam.view.adapter.exam.ExamScoreAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 职业考试-成绩列表
 */
public class ExamScoreListActivity extends BaseListActivity {

    private ExamScorePresenter examScorePresenter;
    private ExamScoreAdapter adapter;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new ExamScoreAdapter();
        return adapter;
    }

    @Override
    public String getTitleName() {
        return "成绩";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));

        // 设置下拉刷新
        setOnRefreshListener();
        // 加载更多时使用
        setLoadMoreListener();
        // 获取成绩列表
        initGetOrderListListener();
    }

    /**
     * 获取成绩列表
     */
    public void initGetOrderListListener() {
        // ROWS is passed as the page size. The override keeps the base handling and only toggles
        // the empty-state text: a null or empty list shows noDataTV, and any other list hides it.
        QueryListUI queryListUI = new QueryListUI<ExamRecordVO>(adapter, swipeRefreshLayout, QueryListPresenter.ROWS) {
            @Override
            public void refreshListSuccess(List<ExamRecordVO> list) {
                super.refreshListSuccess(list);
                if (list == null || list.size() == 0) {
                    noDataTV.setVisibility(View.VISIBLE);
                } else {
                    noDataTV.setVisibility(View.GONE);
                }
            }
        };

        // The null check turns a repeat call into a no-op, so only the first call triggers the
        // initial load.
        if (examScorePresenter == null) {
            examScorePresenter = new ExamScorePresenter(this, queryListUI);
            examScorePresenter.refreshList(true);
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        examScorePresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        examScorePresenter.loadMoreList();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);

        // position indexes the adapter's data list directly, and the element is cast to the record
        // type that this adapter holds.
        ExamRecordVO examRecordVO = (ExamRecordVO)adapter.getData().get(position);
        if (examRecordVO != null){
            // 先校验是否开放查看答卷功能
            if("Y".equals(examRecordVO.getIsCheckPaper())){
                // 进入成绩报告页面
                Intent intent = new Intent(this, ExamScoreReportListActivity.class);
                // The key is the ExamRecordVO class name, the same key that
                // ExamScoreReportListActivity reads back in initAdapter.
                intent.putExtra(ExamRecordVO.class.getName(), examRecordVO);
                startActivity(intent);
            } else {
                ToastUtils.showLong("未开放查看答卷！");
            }
        }
    }
}
