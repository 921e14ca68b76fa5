/*
 * Pages through the user's messages and notices using the paging state kept by QueryListPresenter.
 * getList builds a request for the current page. The shared requestListener field, returned by
 * getRequestListener, turns each response into a refresh, a load-more, an empty refresh or a
 * no-more-data call on the QueryListListener, advancing pageIndex after each non-null page.
 * readMyMsg is a separate one-off request whose result goes only to the listener the caller
 * passes.
 */
package cn.galvedex.exam.presenter.message;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;
import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.message.IMessageRequest;
import cn.galvedex.exam.model.server.vo.MessageVO;
import cn.galvedex.exam.model.server.vo.PagerVO;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息和公告
 */
public class MessageNoticePresenter extends QueryListPresenter<MessageVO> {
    private Context context;
    private QueryListListener<MessageVO> queryListListener;

    public MessageNoticePresenter(Context context, QueryListListener<MessageVO> queryListListener) {
        super(context, queryListListener);
        this.context = context;
        this.queryListListener = queryListListener;
    }
    /**
     * Only one listener instance exists per presenter, so every page response updates the same
     * pageIndex that the next getList call sends.
     */
    private RequestListener requestListener = new RequestListener<PagerVO<MessageVO>>() {

        @Override
        public void onRequestSuccess(PagerVO<MessageVO> pagerVO) {
            // Page 1 with a page object refreshes and moves pageIndex to 2. Page 1 with null
            // refreshes with an empty list and leaves pageIndex at 1. A later page with a page
            // object is appended and pageIndex advances. A later page with null means no more
            // data.
            if (pageIndex ==1 || pagerVO != null) {
                if(pagerVO == null){
                    queryListListener.refreshListSuccess(new ArrayList<MessageVO>());
                }else {
                    List<MessageVO> messageVOList = pagerVO.getContent();
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(messageVOList);
                    } else {
                        queryListListener.loadMoreListSuccess(messageVOList);
                    }
                    pageIndex++;
                }
            } else {
                queryListListener.listNoMoreData();
            }
        }

        @Override
        public void onRequestFailure(String errorMsg) {
            ToastUtils.showLong(errorMsg);
            queryListListener.getListFailed(errorMsg);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };


    /**
     * 接口请求
     */
    @Override
    public void getList(boolean showProgress) {
        RequestFunc<IMessageRequest> requestFunc = new RequestFunc<IMessageRequest>(context, this.getRequestListener()) {
            @Override
            public Observable getObservable(IMessageRequest request) {
                // The page number and size are read when the observable is built, so they reflect
                // pageIndex at request time.
                Map<String, Object> param = new HashMap<>();
                param.put("currentPage", pageIndex);
                param.put("pageSize", ROWS);
                return request.getMyMsgList(param);
            }

            @Override
            public Class<IMessageRequest> getRequestInterfaceClass() {
                return IMessageRequest.class;
            }
        };
        requestFunc.setShowProgress(showProgress);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * 阅读我的消息
     */
    public void readMyMsg(RequestListener requestListener){
        // Uses the caller's listener, not the paging one, so reading messages never moves
        // pageIndex; no progress setting is made here.
        RequestFunc<IMessageRequest> requestFunc = new RequestFunc<IMessageRequest>(context, requestListener) {
            @Override
            public Observable getObservable(IMessageRequest request) {
                return request.readMyMsg();
            }

            @Override
            public Class<IMessageRequest> getRequestInterfaceClass() {
                return IMessageRequest.class;
            }
        };
        BaseRequestServer.getInstance().request(requestFunc);
    }

    @Override
    public RequestListener getRequestListener() {
        return requestListener;
    }

}
