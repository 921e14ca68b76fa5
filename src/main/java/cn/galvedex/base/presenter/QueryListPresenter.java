/*
 * Drives paged loading: refreshList resets the page to 1, and loadMoreList reuses the current
 * page; both go through the subclass's getList. The shared request listener sorts each result into
 * first page, later page or end of data. It advances pageIndex only after a page is accepted, so
 * the next loadMoreList asks for the following page. Failures show a toast and then reach the list
 * listener.
 */
package cn.galvedex.base.presenter;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表 presenter：页码 pageIndex 从 1 开始，每页 ROWS 条；
 * 子类在 getList 中以 pageIndex / ROWS 发起请求，结果交给 getRequestListener()
 */
public abstract class QueryListPresenter<T> {

    public static final int ROWS = 20;

    /**
     * Public so getList implementations can read it; it names the page the next request asks for,
     * not the last one received.
     */
    public int pageIndex = 1;

    protected Context context;
    protected QueryListListener<T> listListener;

    public QueryListPresenter(Context context, QueryListListener<T> listListener) {
        this.context = context;
        this.listListener = listListener;
    }

    /**
     * 刷新：从第一页重新加载
     */
    public void refreshList(boolean showProgress) {
        pageIndex = 1;
        getList(showProgress);
    }

    /**
     * 加载下一页
     */
    public void loadMoreList() {
        // Load more never shows the progress dialog.
        getList(false);
    }

    public abstract void getList(boolean showProgress);

    /**
     * 默认处理返回 List<T> 的接口：第一页刷新列表（null 为空列表），
     * 之后的页为 null 或空时没有更多数据；收到一页后 pageIndex 加 1
     */
    private RequestListener requestListener = new RequestListener<List<T>>() {
        @Override
        public void onRequestSuccess(List<T> list) {
            // pageIndex is still the page just requested, e.g. 1 after refreshList, so this branch
            // handles a refresh.
            if (pageIndex == 1) {
                listListener.refreshListSuccess(list == null ? new ArrayList<T>() : list);
            } else if (list == null || list.isEmpty()) {
                listListener.listNoMoreData();
                // Returning here leaves pageIndex unchanged, so another load more asks for the
                // same page again.
                return;
            } else {
                listListener.loadMoreListSuccess(list);
            }
            // Example: after a refresh pageIndex becomes 2, and after one more accepted page it
            // becomes 3.
            pageIndex++;
        }

        @Override
        public void onRequestFailure(String msg) {
            ToastUtils.showLong(msg);
            listListener.getListFailed(msg);
        }

        @Override
        public void onRequestCancel() {
            listListener.requestListCancel();
        }
    };

    public RequestListener getRequestListener() {
        return requestListener;
    }
}
