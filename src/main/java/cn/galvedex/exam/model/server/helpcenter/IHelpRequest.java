/*
 * Declares two Retrofit POST calls on the help path: one lists help-center categories, the other
 * fetches the entries beneath one.
 */
package cn.galvedex.exam.model.server.helpcenter;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.server.vo.HelpCenterVO;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both send an untyped Map body and both expect a list of HelpCenterVO, so the parent and child
 * levels share one value type.
 */
public interface IHelpRequest {

    /**
     * 获取帮助中心
     *
     * @return
     */
    @POST("help/queryTypeList")
    Observable<RequestResult<List<HelpCenterVO>>> getHelpCenterList(@Body Map map);

    /**
     * 获取帮助中心详情
     *
     * @return
     */
    @POST("help/queryHelp")
    Observable<RequestResult<List<HelpCenterVO>>> getHelpCenterChildrenList(@Body Map map);
}
