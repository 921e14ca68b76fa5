/*
 * Retrofit endpoints for enrolment: fetch the user's enrolment details and submit enrolment info.
 * Both POST a Map body and both return EnrollDetailsVO inside RequestResult.
 */
package cn.galvedex.exam.model.server.enroll;

import cn.galvedex.base.model.server.vo.RequestResult;
import cn.galvedex.exam.model.server.vo.enroll.EnrollDetailsVO;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IEnrollRequest {

    @POST("EnrollController/getMyEnrollDetail")
    Observable<RequestResult<EnrollDetailsVO>> getEnrollDetails (@Body Map map);

    /**
     * The submit reply reuses EnrollDetailsVO, the type of the details fetch.
     */
    @POST("EnrollController/submitEnroll")
    Observable<RequestResult<EnrollDetailsVO>> submitEnrollInfo (@Body Map map);
}
