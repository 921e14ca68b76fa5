/*
 * Loads the enterprise list for a list screen: getList builds an enterprise request whose
 * observable is the enterprise-list call and hands it to the shared request server. Results go to
 * whatever listener the inherited getRequestListener returns, so the handling of list results
 * lives in the base presenter.
 */
package cn.galvedex.exam.presenter.enterprise;

import android.content.Context;

import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.enterprise.EnterpriseRequestFunc;
import cn.galvedex.exam.model.server.enterprise.IEnterpriseRequest;

import io.reactivex.Observable;

/**
 * 企业列表
 */
public class EnterprisePresenter extends QueryListPresenter<Enterprise> {

    public EnterprisePresenter(Context context, QueryListListener<Enterprise> listListener) {
        super(context, listListener);
    }

    @Override
    public void getList(boolean isShowProgress) {
        // The anonymous subclass only chooses which endpoint to call, and the base-class listener
        // receives success, failure and cancel.
        EnterpriseRequestFunc requestFunc = new EnterpriseRequestFunc(context, getRequestListener()) {
            @Override
            public Observable getObservable(IEnterpriseRequest enterpriseRequest) {
                return enterpriseRequest.getEnterpriseList();
            }
        };
        requestFunc.setShowProgress(isShowProgress);
        BaseRequestServer.getInstance().request(requestFunc);
    }
}
