/*
 * Builds a list screen on top of BaseFragment. It supplies the shared list layout, finds its views
 * after binding, and installs a layout manager and the subclass's adapter. Item clicks, pull
 * refreshes and load-more requests go to empty hooks that subclasses override. Refresh is enabled
 * and load-more is hooked up only by the matching setter. Those setters do nothing before
 * initViewAndData, because until then the refresh layout and adapter fields are null.
 */
package cn.galvedex.base.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galvedex.exam.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * List fragment: as BaseListActivity, with the layout manager from getLayoutManager().
 */
public abstract class BaseListFragment extends BaseFragment {

    protected FrameLayout frameLayout;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected TextView noDataTV;

    private BaseQuickAdapter quickAdapter;

    @Override
    public int viewResID() {
        return R.layout.base_list_layout;
    }

    public abstract BaseQuickAdapter initAdapter();

    /**
     * Override to change how items are laid out; it is called once per initViewAndData.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void initViewAndData() {
        // Runs from onViewCreated, so getView returns the view just inflated; the null checks let
        // a subclass layout omit any of these ids.
        View view = getView();
        frameLayout = view.findViewById(R.id.frameLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noDataTV = view.findViewById(R.id.noDataTV);

        if (swipeRefreshLayout != null) {
            // Pulling is disabled here until setOnRefreshListener turns it back on.
            swipeRefreshLayout.setEnabled(false);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(getLayoutManager());
        }
        // A null adapter leaves the list without an adapter and item clicks unrouted, so an
        // overridden onClickItem never gets a call.
        quickAdapter = initAdapter();
        if (quickAdapter != null) {
            if (recyclerView != null) {
                recyclerView.setAdapter(quickAdapter);
            }
            quickAdapter.setOnItemClickListener(this::onClickItem);
        }
    }

    /**
     * Pulling the list down calls onPullRefresh().
     */
    public void setOnRefreshListener() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        }
    }

    /**
     * Reaching the end of the list calls onLoadMoreRequest().
     */
    public void setLoadMoreListener() {
        if (quickAdapter != null) {
            quickAdapter.setOnLoadMoreListener(this::onLoadMoreRequest, recyclerView);
        }
    }

    public void onPullRefresh() {
    }

    public void onLoadMoreRequest() {
    }

    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
    }
}
