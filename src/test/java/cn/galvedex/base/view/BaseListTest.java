/*
 * Checks the list screen's paging under Robolectric on a small BaseListActivity subclass whose
 * presenter answers from a static in-memory list. open() sets that list before the activity is
 * built, because setup runs initViewAndData, which asks for page 1 at once. TestPresenter answers
 * on the calling thread, so each assertion right after a refresh, a scroll or a load-more already
 * sees the new rows. The pull is set off by calling the SwipeRefreshLayout's own listener, and
 * load-more by laying the list out at its end.
 */
package cn.galvedex.base.view;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list screen rules: first page on open, pull refresh, load more until no more data, the
 * no-data view and item clicks, on a small BaseListActivity fed by a QueryListPresenter.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListTest {

    @Test
    public void refreshShowsFirstPageAndPullReloads() throws Exception {
        // 25 rows is more than one page but no more than two, since the test below sees all 25
        // after one load-more.
        TestListActivity activity = open(items(25));
        assertEquals(QueryListPresenter.ROWS, activity.adapter.getData().size());
        assertEquals(View.GONE, activity.<TextView>findViewById(R.id.noDataTV).getVisibility());
        assertEquals("列表", ((TextView) activity.findViewById(R.id.titleTV)).getText().toString());

        // A pull reloads page 1 and stops the spinner.
        TestListActivity.source.add(0, "新");
        activity.<SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout).setRefreshing(true);
        // setRefreshing(true) set from code does not call the listener, so the private listener is
        // read by reflection and onRefresh is called as a user's pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.<SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // The row put at the front of the source comes first, so page 1 was fetched again; the
        // size stays ROWS because the page is cut at ROWS.
        assertEquals("新", activity.adapter.getItem(0));
        assertEquals(QueryListPresenter.ROWS, activity.adapter.getData().size());
        assertFalse(activity.<SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout).isRefreshing());

        // A tap on a row reaches onClickItem with the data position.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle above lets the RecyclerView bind its rows; without it there is no view holder
        // at position 1 to tap.
        activity.<RecyclerView>findViewById(R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, activity.clickedPosition);
    }

    @Test
    public void loadMoreAppendsUntilNoMoreData() {
        TestListActivity activity = open(items(25));
        // The last row coming into view sets off load-more, and page 2 brings the rows from ROWS
        // to 24.
        scrollToEnd(activity);
        assertEquals(25, activity.adapter.getData().size());
        assertEquals(2, activity.requests);
        // A short page ends loading: the last row says so and reaching it asks for nothing more.
        scrollToEnd(activity);
        // The second page was shorter than ROWS, so a second scroll to the end makes no request.
        assertEquals(2, activity.requests);
        // getItemCount counts the adapter's load-more row, so the last position is that row and
        // not a data row.
        RecyclerView.ViewHolder last = activity.<RecyclerView>findViewById(R.id.recyclerView).findViewHolderForAdapterPosition(activity.adapter.getItemCount() - 1);
        assertEquals("没有更多数据了", ((TextView) last.itemView).getText().toString());
    }

    @Test
    public void emptyListShowsNoDataView() {
        TestListActivity activity = open(new ArrayList<>());
        assertEquals(View.VISIBLE, activity.<TextView>findViewById(R.id.noDataTV).getVisibility());
        assertEquals(0, activity.adapter.getItemCount());
        // An empty list still leaves the pull enabled, so the user can refresh again.
        assertTrue(activity.<SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout).isEnabled());
    }

    /**
     * source is static and is read by the activity during setup(), so it must be set before the
     * build; the idle then runs any work that setup posted to the main looper.
     */
    private static TestListActivity open(List<String> source) {
        TestListActivity.source = source;
        TestListActivity activity = Robolectric.buildActivity(TestListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Robolectric lays views out only when asked, so each pass measures and lays out the list at a
     * fixed 480×800 and then runs posted work; the passes give the appended page and the end row
     * their chance to bind.
     */
    private static void scrollToEnd(TestListActivity activity) {
        activity.<RecyclerView>findViewById(R.id.recyclerView).scrollToPosition(activity.adapter.getItemCount() - 1);
        for (int i = 0; i < 3; i++) {
            activity.<RecyclerView>findViewById(R.id.recyclerView).measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            activity.<RecyclerView>findViewById(R.id.recyclerView).layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Rows are "第0条", "第1条" and so on, all different, so order and inserted rows can be checked.
     */
    private static List<String> items(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add("第" + i + "条");
        }
        return list;
    }

    /**
     * source is static because open() must set it before the instance exists; adapter is kept for
     * the tests to read, clickedPosition stays -1 until a tap, and requests counts calls to
     * getList.
     */
    public static class TestListActivity extends BaseListActivity {
        static List<String> source;
        BaseQuickAdapter<String, BaseViewHolder> adapter;
        TestPresenter presenter;
        int clickedPosition = -1;
        int requests;

        @Override
        public String getTitleName() {
            return "列表";
        }

        @Override
        public BaseQuickAdapter initAdapter() {
            return adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    helper.setText(android.R.id.text1, item);
                }
            };
        }

        @Override
        public void initViewAndData() {
            // The refresh and load-more listeners are set first, and refreshList(true) runs last,
            // so page 1 arrives once the listeners and the UI callback are in place.
            super.initViewAndData();
            setOnRefreshListener();
            setLoadMoreListener();
            // As the app's list screens do: the no-data view follows the refreshed page.
            QueryListUI<String> listUI = new QueryListUI<String>(adapter, swipeRefreshLayout, QueryListPresenter.ROWS) {
                @Override
                public void refreshListSuccess(List<String> list) {
                    super.refreshListSuccess(list);
                    // A null or empty page shows the no-data view; any row hides it.
                    noDataTV.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            };
            presenter = new TestPresenter(this, listUI);
            presenter.refreshList(true);
        }

        @Override
        public void onPullRefresh() {
            super.onPullRefresh();
            // A pull always asks for page 1 again.
            presenter.refreshList(false);
        }

        @Override
        public void onLoadMoreRequest() {
            super.onLoadMoreRequest();
            presenter.loadMoreList();
        }

        @Override
        public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
            clickedPosition = position;
        }

        /** Pages of source, answered at once. */
        class TestPresenter extends QueryListPresenter<String> {
            TestPresenter(Context context, QueryListListener<String> listener) {
                super(context, listener);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void getList(boolean showProgress) {
                requests++;
                // pageIndex starts at 1, so page 1 covers [0, ROWS) and page 2 starts at ROWS;
                // Math.min keeps both ends inside the list. For 25 rows, page 2 ends at 25, which
                // is short of a full page, and a page past the end gives an empty list instead of
                // an exception.
                int from = Math.min((pageIndex - 1) * ROWS, source.size());
                int to = Math.min(from + ROWS, source.size());
                // subList is a view of source, so it is copied; otherwise the adapter's rows would
                // follow later edits to source, such as the insert at the front in the refresh
                // test.
                getRequestListener().onRequestSuccess(new ArrayList<>(source.subList(from, to)));
            }
        }
    }
}
