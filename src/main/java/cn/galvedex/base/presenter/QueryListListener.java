/*
 * Receives the outcome of each paged list request from QueryListPresenter, split into first page,
 * later page, end of data, failure and cancel.
 */
package cn.galvedex.base.presenter;

import java.util.List;

/**
 * 分页列表的回调
 */
public interface QueryListListener<T> {

    /**
     * 第一页（刷新）成功
     */
    void refreshListSuccess(List<T> list);

    /**
     * 后续页成功
     */
    void loadMoreListSuccess(List<T> list);

    /**
     * 没有更多数据
     */
    void listNoMoreData();

    void getListFailed(String msg);

    void requestListCancel();
}
