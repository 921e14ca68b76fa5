/*
 * Retrofit declarations for home-screen data: banners, knowledge banners and the user's message
 * counts. Each is a POST with no body, resolved against the server base URL, and returns an RxJava
 * Observable of RequestResult.
 */
package cn.galvedex.exam.model.server.banner;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.server.vo.home.BannerListVO;
import cn.galvedex.exam.model.server.vo.home.MessageNumVO;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface IHomeRequest {

    @POST("BannerController/getBannerListForClient")
    Observable<RequestResult<List<BannerListVO>>> getBannerList();

    @POST("KnowledgeBannerController/getKnowledgeBannerListForClient")
    Observable<RequestResult<List<BannerListVO>>> getKnowledgeBannerList();

    /**
     * The getMyAppInfo endpoint is mapped to MessageNumVO, the message-count data.
     */
    @POST("UserController/getMyAppInfo")
    Observable<RequestResult<MessageNumVO>> getMsgNum();

}
