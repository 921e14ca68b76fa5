/*
 * Builds a list screen on the title-bar screen. It fixes the layout, looks up the list views and
 * lets the title bar initialise. It then installs a vertical LinearLayoutManager and the subclass
 * adapter, with item clicks routed to onClickItem. Pull-to-refresh starts disabled and load more
 * unset; the two set methods switch them on and route them to overridable hooks.
 */
package cn.galvedex.base.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galvedex.exam.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * List screen: a RecyclerView with the adapter from initAdapter() inside a SwipeRefreshLayout.
 * Pull refresh and load more start only after setOnRefreshListener() / setLoadMoreListener().
 */
public abstract class BaseListActivity extends BaseToolbarActivity {

    protected FrameLayout frameLayout;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected TextView noDataTV;

    private BaseQuickAdapter quickAdapter;

    @Override
    public int contentViewResID() {
        return R.layout.base_list_layout;
    }

    public abstract BaseQuickAdapter initAdapter();

    @Override
    public void initViewAndData() {
        // Views are looked up before super.initViewAndData, so subclass code running from
        // initToolView already sees them.
        frameLayout = findViewById(R.id.frameLayout);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        noDataTV = findViewById(R.id.noDataTV);
        super.initViewAndData();

        // The null checks let a subclass override contentViewResID with a layout lacking some of
        // these views.
        if (swipeRefreshLayout != null) {
            // Disabled so the pull gesture does nothing until setOnRefreshListener is called.
            swipeRefreshLayout.setEnabled(false);
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        // initAdapter runs after the layout manager is set and may return null; then no adapter or
        // click listener is installed and setLoadMoreListener does nothing.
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
            // Must come after initViewAndData, since quickAdapter is assigned there.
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
