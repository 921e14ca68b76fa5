package cn.galvedex.base.model.listener;

/**
 * 网络请求回调，均在主线程调用
 */
public interface RequestListener<T> {

    /**
     * 请求成功，t 为返回的数据（可能为 null）
     */
    void onRequestSuccess(T t);

    /**
     * 请求失败，msg 为服务器返回的 message 或网络异常提示
     */
    void onRequestFailure(String msg);

    /**
     * 用户取消了加载框
     */
    void onRequestCancel();
}
