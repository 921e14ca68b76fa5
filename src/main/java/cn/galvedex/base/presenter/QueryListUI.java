/*
 * Applies QueryListListener events to a BaseQuickAdapter list and its optional SwipeRefreshLayout.
 * Every event first stops the refresh spinner. The first page replaces the data and later pages
 * append. A page shorter than pageSize is taken as the last, so load more is ended without another
 * request.
 */
package cn.galvedex.base.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 把分页结果显示到列表：停止下拉刷新，第一页替换数据，后续页追加；
 * 一页不足 pageSize 条或没有更多数据时结束加载更多，失败时显示加载失败
 */
public class QueryListUI<T> implements QueryListListener<T> {

    private BaseQuickAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private int pageSize;

    public QueryListUI(BaseQuickAdapter adapter, SwipeRefreshLayout swipeRefreshLayout, int pageSize) {
        this.adapter = adapter;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.pageSize = pageSize;
    }

    @Override
    public void refreshListSuccess(List<T> list) {
        stopRefresh();
        adapter.setNewData(list);
        // Example: with pageSize 20, a first page of 12 items ends load more at once, while 20
        // items leave it open.
        if (list == null || list.size() < pageSize) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreListSuccess(List<T> list) {
        stopRefresh();
        if (list != null) {
            adapter.addData(list);
        }
        // A later page of exactly pageSize items marks the load as complete, so another page can
        // be requested.
        if (list == null || list.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void listNoMoreData() {
        stopRefresh();
        adapter.loadMoreEnd();
    }

    @Override
    public void getListFailed(String msg) {
        stopRefresh();
        // Puts the adapter's load more into its failed state rather than ending it.
        adapter.loadMoreFail();
    }

    @Override
    public void requestListCancel() {
        stopRefresh();
        // Cancelling resets load more to its normal state instead of ending it, so it can be
        // triggered again.
        adapter.loadMoreComplete();
    }

    private void stopRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
