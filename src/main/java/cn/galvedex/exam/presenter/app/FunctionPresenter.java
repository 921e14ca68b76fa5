/*
 * Pages a function list from the server into a QueryListListener. refreshList resets pageIndex to
 * 1 before fetching, while loadMoreList fetches whatever page pageIndex holds. Each delivered page
 * advances that shared counter, and the counter decides whether results replace or extend the
 * list. Each fetch builds an anonymous AppRequestFunc and sends it through VersionRequestServer.
 */
package cn.galvedex.exam.presenter.app;

import android.content.Context;
import android.widget.Toast;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.exam.model.server.VersionRequestServer;
import cn.galvedex.exam.model.server.exam.IAppRequest;
import cn.galvedex.exam.model.server.vo.FunctionRowsVO;
import cn.galvedex.exam.model.server.vo.FunctionVO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * app 功能相关操作
 */
public class FunctionPresenter {

    public static final Integer ROWS = 20;
    /**
     * The next page to request, counted from 1. It holds 0 until refreshList sets it, and it only
     * advances after a page has been handed to the listener.
     */
    public int pageIndex;

    private Context context;

    private QueryListListener queryListListener;


    public FunctionPresenter(Context context, QueryListListener<FunctionVO> queryListListener) {
        this.context = context;
        this.queryListListener = queryListListener;
    }

    public void refreshList(boolean showProgress) {
        pageIndex = 1;
        getList(showProgress);
    }

    public void loadMoreList() {
        getList(false);
    }

    public void getList(boolean showProgress) {

        // The paging values are read from pageIndex and ROWS when the request is built, so a
        // page-2 call sends currentPage 2 and pageSize 20.
        Map params = new HashMap();
        params.put("appName", "YOUR_APP_NAME");
        params.put("versionType", 0);
        params.put("currentPage", pageIndex);
        params.put("pageSize", ROWS);
        AppRequestFunc requestFunc = new AppRequestFunc(context, new RequestListener<FunctionRowsVO>() {
            @Override
            public void onRequestSuccess(FunctionRowsVO result) {

                // After the first page, a null or empty result ends paging and leaves pageIndex
                // unchanged. The first page is always delivered as a refresh, even when it holds
                // no rows.
                if (pageIndex != 1 && (result == null || result.getRows().size() <= 0)) {
                    queryListListener.listNoMoreData();
                } else {
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(result.getRows());
                    } else {
                        queryListListener.loadMoreListSuccess(result.getRows());
                    }
                    // Advancing only after delivery means that once page 1 has been refreshed, the
                    // next loadMoreList asks for page 2.
                    pageIndex++;
                }
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                // A failure is shown as a long toast and also forwarded to the listener, and
                // pageIndex stays put, so a later loadMoreList retries the same page.
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
                queryListListener.getListFailed(errorMessage);
            }

            @Override
            public void onRequestCancel() {
                queryListListener.requestListCancel();
            }
        }) {
            @Override
            public Observable getObservable(IAppRequest requestInterface) {
                return requestInterface.getFunctionList(params);
            }
        };

        requestFunc.setShowProgress(showProgress);

        new VersionRequestServer().request(requestFunc);
    }
}
