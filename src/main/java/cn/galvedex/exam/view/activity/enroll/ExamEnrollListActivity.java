/*
 * Shows a paged list of enrollments with pull-to-refresh and load-more, and opens EnrollActivity
 * for a tapped row. initViewAndData wires the refresh and load-more listeners and builds a
 * QueryListUI, which fills the adapter and shows or hides the empty-state text. The
 * ExamEnrollPresenter created with that UI is then driven by the pull, load-more and
 * return-from-detail callbacks.
 */
package cn.galvedex.exam.view.activity.enroll;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.enroll.EnrollListVO;
import cn.galvedex.exam.presenter.enroll.ExamEnrollPresenter;
import cn.galvedex.exam.view.adapter.exam.ExamEnrollAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ExamEnrollListActivity extends BaseListActivity {
    private ExamEnrollAdapter adapter;
    private ExamEnrollPresenter examEnrollPresenter;

    @Override
    public BaseQuickAdapter initAdapter() {
        // Kept in a field because the list UI built in initGetOrderListListener reads it, so it
        // must be set by then.
        adapter = new ExamEnrollAdapter();
        return adapter;
    }

    @Override
    public String getTitleName() {
        return "报名";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));
        setOnRefreshListener();
        setLoadMoreListener();
        initGetOrderListListener();
    }

    /**
     * 初始化 列表查询监听器
     */
    public void initGetOrderListListener() {
        // Built with the adapter, the refresh layout and the QueryListPresenter.ROWS constant.
        QueryListUI listUI=new QueryListUI<EnrollListVO>(adapter,swipeRefreshLayout,QueryListPresenter.ROWS){
            @Override
            public void refreshListSuccess(List<EnrollListVO> data) {
                super.refreshListSuccess(data);
                // The empty-state text shows when the data is null or empty and hides otherwise.
                if(data==null || data.size()==0){
                    noDataTV.setVisibility(View.VISIBLE);
                } else {
                    noDataTV.setVisibility(View.GONE);
                }
            }
        };


        // The guard creates the presenter and starts the first load only once, even if this method
        // runs again.
        if (examEnrollPresenter == null) {
            examEnrollPresenter = new ExamEnrollPresenter(this, listUI);
            examEnrollPresenter.refreshList(true);
        }
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        examEnrollPresenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        examEnrollPresenter.loadMoreList();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        Intent intent = new Intent(this, EnrollActivity.class);
        // The tapped row is passed whole under its class name, the key EnrollActivity reads.
        EnrollListVO itemData = (EnrollListVO) adapter.getItem(position);
        intent.putExtra(EnrollListVO.class.getName(), itemData);
        startActivityForResult(intent,1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen reloads the list whatever the result code, so changes
        // made there show up.
        if(requestCode==1){
            examEnrollPresenter.refreshList(false);
        }
    }
}
