/*
 * Fetches the server's current time and passes it to IGetServerTime; the caller chooses whether a
 * progress indicator shows.
 */
package cn.galvedex.exam.presenter.user;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.user.IUserRequest;
import cn.galvedex.exam.model.server.user.UserRequestFunc;
import cn.galvedex.exam.model.server.vo.ServerTimeVO;

import io.reactivex.Observable;

public class ServerTimePresenter {

    private Context context;
    private IGetServerTime iGetServerTime;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public ServerTimePresenter(Context context, IGetServerTime listener) {
        this.context = context;
        this.iGetServerTime = listener;
    }

    /**
     * 获取服务器时间
     *
     * @param showProgress
     */
    public void getServerTime(boolean showProgress) {
        UserRequestFunc func = new UserRequestFunc(context, new RequestListener<ServerTimeVO>() {
            @Override
            public void onRequestSuccess(ServerTimeVO serverTimeVO) {
                // A null reply triggers neither callback, so in that case the caller gets no
                // answer at all.
                if (serverTimeVO != null) {
                    iGetServerTime.getServerTimeSuccess(serverTimeVO);
                }
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                // The listener's error message is passed through unchanged.
                iGetServerTime.getServerTimeFailed(errorMsg);
            }

            // Cancellation is also silent.
            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IUserRequest request) {
                return request.getServerTime();
            }
        };
        func.setShowProgress(showProgress);
        BaseRequestServer.getInstance().request(func);
    }

    public interface IGetServerTime {
        void getServerTimeSuccess(ServerTimeVO serverTimeVO);

        void getServerTimeFailed(String errorMsg);
    }

}
