/*
 * Sends enrollment requests to the server through BaseRequestServer, each as a RequestFunc aimed
 * at IEnrollRequest, with a progress indicator shown. getEnrollDetails reports to the listener
 * given at construction. submitEnrollInfo reports to a listener passed with each call, so the two
 * can go to different places.
 */
package cn.galvedex.exam.presenter.enroll;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.enroll.IEnrollRequest;
import cn.galvedex.exam.model.server.vo.enroll.EnrollDetailsVO;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EnrollPresenter {
    private Context context;
    /**
     * Receives only the getEnrollDetails results.
     */
    private RequestListener requestListener;

    public EnrollPresenter(Context context, RequestListener requestListener) {
        this.context = context;
        this.requestListener = requestListener;
    }

    public void getEnrollDetails(int enrollId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("enrollId", enrollId);
        // getRequestInterfaceClass tells the request func which service interface to call
        // getObservable with.
        RequestFunc<IEnrollRequest> requestFunc = new RequestFunc<IEnrollRequest>(context, requestListener) {
            @Override
            public Observable getObservable(IEnrollRequest server) {
                return server.getEnrollDetails(map);
            }

            @Override
            public Class<IEnrollRequest> getRequestInterfaceClass() {
                return IEnrollRequest.class;
            }
        };
        requestFunc.setShowProgress(true);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * The requestListener parameter shadows the field, so submission results never reach the
     * constructor's listener. The caller's map is sent as is, with no keys added.
     */
    public void submitEnrollInfo(final Map<String, Object> map,
                                 RequestListener<EnrollDetailsVO> requestListener) {
        RequestFunc<IEnrollRequest> requestFunc
                = new RequestFunc<IEnrollRequest>(context, requestListener) {
            @Override
            public Observable getObservable(IEnrollRequest server) {
                return server.submitEnrollInfo(map);
            }

            @Override
            public Class<IEnrollRequest> getRequestInterfaceClass() {
                return IEnrollRequest.class;
            }
        };
        requestFunc.setShowProgress(true);
        BaseRequestServer.getInstance().request(requestFunc);
    }
}
