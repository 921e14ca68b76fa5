/*
 * Presenter for the exam home screen that issues three independent server requests through the
 * shared request server: banner lists, the enterprise list and the unread-message count. Banner
 * results go to the IBanner callback passed to the constructor. The enterprise and message-count
 * requests report straight to the listener each caller supplies. The requests differ only in which
 * request interface method they call and in whether a progress indicator is shown.
 */
package cn.galvedex.exam.presenter.examhome;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.banner.HomeRequestFunc;
import cn.galvedex.exam.model.server.banner.IHomeRequest;
import cn.galvedex.exam.model.server.enterprise.EnterpriseRequestFunc;
import cn.galvedex.exam.model.server.enterprise.IEnterpriseRequest;
import cn.galvedex.exam.model.server.vo.home.BannerListVO;
import cn.galvedex.exam.model.server.vo.home.MessageNumVO;

import io.reactivex.Observable;

import java.util.List;

public class ExamHomePresenter {
    private Context context;

    /**
     * Banner type values for getBannerList; only the HOME_BANNER value is compared there.
     */
    public static int HOME_BANNER = 1;
    public static int COLLEGE_BANNER = 2;
    private IBanner iBanner;

    public ExamHomePresenter(Context context, IBanner iBanner) {
        this.context = context;
        this.iBanner = iBanner;
    }

    public interface IBanner {
        void getBannerSuccess(List<BannerListVO> bannerListVOList);

        void getBannerFailed(String errorMsg);
    }

    /**
     * Runs without a progress indicator and forwards the result list or error message unchanged to
     * iBanner; a cancellation is not reported.
     */
    public void getBannerList(final int bannerType) {
        HomeRequestFunc homeRequestFunc = new HomeRequestFunc(context, new RequestListener<List<BannerListVO>>() {
            @Override
            public void onRequestSuccess(List<BannerListVO> result) {
                iBanner.getBannerSuccess(result);
            }

            @Override
            public void onRequestFailure(String errorMsg) {
                iBanner.getBannerFailed(errorMsg);
            }

            @Override
            public void onRequestCancel() {
            }
        }) {
            @Override
            public Observable getObservable(IHomeRequest request) {
                // Only HOME_BANNER loads the home banners. Any other value, COLLEGE_BANNER
                // included, loads the knowledge banners.
                if (bannerType == HOME_BANNER) {
                    return request.getBannerList();
                } else {
                    return request.getKnowledgeBannerList();
                }
            }
        };
        homeRequestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(homeRequestFunc);
    }

    /**
     * The caller's listener receives the result directly; unlike the other two requests, this one
     * shows a progress indicator.
     */
    public void getEnterpriseList(RequestListener<List<Enterprise>> requestListener){
        EnterpriseRequestFunc enterpriseRequestFunc = new EnterpriseRequestFunc(context, requestListener) {
            @Override
            public Observable getObservable(IEnterpriseRequest request) {
                return request.getEnterpriseList();
            }
        };
        enterpriseRequestFunc.setShowProgress(true);
        BaseRequestServer.getInstance().request(enterpriseRequestFunc);
    }

    /**
     * 获取首页消息未读数
     */
    public void getMsgNum(RequestListener<MessageNumVO> requestListener){
        // Uses the same home request function as the banners, so the count call goes through the
        // same request interface, and no progress indicator is shown.
        HomeRequestFunc requestFunc = new HomeRequestFunc(context, requestListener) {
            @Override
            public Observable getObservable(IHomeRequest request) {
                return request.getMsgNum();
            }
        };
        requestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestFunc);
    }
}
