/*
 * Declares Retrofit POST calls that page through the user's messages and mark them as read.
 */
package cn.galvedex.exam.model.server.message;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.server.vo.MessageVO;
import cn.galvedex.exam.model.server.vo.PagerVO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Only the list call carries a Map body. readMyMsg sends nothing and returns a raw RequestResult,
 * so it names no particular message.
 */
public interface IMessageRequest {

    /**
     * 获取消息列表
     */
    @POST("UserController/getMyMsgList")
    Observable<RequestResult<PagerVO<MessageVO>>> getMyMsgList(@Body Map map);

    /**
     * 已读
     */
    @POST("UserController/readMyMsg")
    Observable<RequestResult> readMyMsg();

}
