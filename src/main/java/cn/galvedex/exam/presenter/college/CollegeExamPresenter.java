/*
 * Presenters for exam papers, questions, favourites, answer submission and exam reset send
 * requests to the server and hand the results back to a view through callback interfaces. Each
 * public method builds an anonymous RequestFunc that pairs a RequestListener with getObservable,
 * which fills a parameter map and picks the ICollegeRequest call, and then hands it to the
 * BaseRequestServer singleton. Failures show the server message as a long toast. Submitting
 * answers and resetting an exam also post an EventUpdateExamBean on the default EventBus, so
 * screens that did not start the request can refresh.
 */
package cn.galvedex.exam.presenter.college;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.college.ICollegeRequest;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CollegeExamPresenter {

    private Context context;
    /**
     * Each callback field is set by only some constructors and stays null otherwise. Every
     * listener checks for null, so a presenter built with (context, ISubmit) drops paper-list and
     * collection results and only shows the failure toasts.
     */
    private ICollection iCollection;
    private ISubmit iSubmit;
    private IExamList iExamList;

    public CollegeExamPresenter(Context context, ICollection iCollection, ISubmit iSubmit) {
        this.context = context;
        this.iCollection = iCollection;
        this.iSubmit = iSubmit;
    }

    /**
     * Leaves iCollection and iExamList null, so only the submit result reaches a view.
     */
    public CollegeExamPresenter(Context context, ISubmit iSubmit) {
        this.iSubmit = iSubmit;
        this.context = context;
    }

    /**
     * Leaves iCollection and iSubmit null, which fits the two paper-list methods.
     */
    public CollegeExamPresenter(Context context, IExamList iExamList) {
        this.iExamList = iExamList;
        this.context = context;
    }


    /**
     * 获取我的试卷列表
     *
     * @param typeId
     */
    public void getMyPaperListForExam(String typeId) {
        // getObservable receives an ICollegeRequest and builds the call from the captured method
        // arguments. getRequestInterfaceClass names the interface that request uses.
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener<List<KnowledgeCollegeVO>>() {
            @Override
            public void onRequestSuccess(List<KnowledgeCollegeVO> data) {
                if (iExamList != null) {
                    iExamList.getExamListSuccess(data);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                // The toast appears even when iExamList is null. The view's failure callback, when
                // present, runs after it.
                ToastUtils.showLong(msg);
                if (iExamList != null) {
                    iExamList.getExamListFail();
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                // typeId goes into the map as given. A HashMap accepts null, so a null typeId is
                // sent as a null entry.
                par.put("typeId", typeId);
                return request.getMyPaperListForExam(par);
            }

            @Override
            public Class<ICollegeRequest> getRequestInterfaceClass() {
                return ICollegeRequest.class;
            }
        };
        // The paper-list loads pass false to setShowProgress, while the question load and the
        // write actions below pass true.
        requestRequestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestRequestFunc);
    }


    /**
     * 获取试题列表
     *
     * @param type
     * @param paperId
     * @param iQuestionsList
     */
    public void getMyQuestionList(String type, String paperId, IQuestionsList iQuestionsList) {
        // The result goes to the listener given in this call rather than to a field, so this
        // method works with a presenter from any constructor.
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener<List<Question>>() {
            @Override
            public void onRequestSuccess(List<Question> data) {
                if (iQuestionsList != null) {
                    iQuestionsList.getQuestionsListSuccess(data);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                ToastUtils.showLong(msg);
                if (iQuestionsList != null) {
                    iQuestionsList.getQuestionsListFail();
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                par.put("type", type);
                // For example, type "1" and paperId "42" give the map {type=1, paperId=42} for
                // getMyQuestionList.
                par.put("paperId", paperId);
                return request.getMyQuestionList(par);
            }

            @Override
            public Class<ICollegeRequest> getRequestInterfaceClass() {
                return ICollegeRequest.class;
            }
        };
        requestRequestFunc.setShowProgress(true);
        BaseRequestServer.getInstance().request(requestRequestFunc);
    }

    /**
     * 获取我的试卷列表--- 收藏
     *
     * @param typeId
     * @param modelType
     */
    public void getMyPaperListForCollection(String typeId, String modelType) {
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener<List<KnowledgeCollegeVO>>() {
            @Override
            public void onRequestSuccess(List<KnowledgeCollegeVO> data) {
                if (iExamList != null) {
                    iExamList.getExamListSuccess(data);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                ToastUtils.showLong(msg);
                if (iExamList != null) {
                    iExamList.getExamListFail();
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                par.put("typeId", typeId);
                // A modelType of "3" picks getMyPaperListForWrong, and any other value picks
                // getMyPaperListForCollection. Both send only typeId and report to the same
                // IExamList callbacks. A null modelType throws NullPointerException when this
                // runs, because equals is called on it.
                if (modelType.equals("3")) {
                    return request.getMyPaperListForWrong(par);
                } else {
                    return request.getMyPaperListForCollection(par);
                }
            }

            @Override
            public Class<ICollegeRequest> getRequestInterfaceClass() {
                return ICollegeRequest.class;
            }
        };
        requestRequestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestRequestFunc);
    }

    /**
     * 收藏题
     *
     * @param modeType
     * @param paperId
     * @param questionId
     */
    public void collectionQuestion(String modeType, String paperId, String questionId) {
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                // The success toast appears before the untyped response object is forwarded to
                // iCollection.
                ToastUtils.showLong("操作成功");
                if (iCollection != null) {
                    iCollection.getCollectionSuccess(o);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                // On failure the message is only shown as a toast; getCollectionFail is not called
                // from this method.
                ToastUtils.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                par.put("paperId", paperId);
                par.put("questionId", questionId);
                // A modeType of "3" sends the paperId and questionId map to removeWrong, and every
                // other value sends it to collectionQuestion. A null modeType makes the String
                // switch throw NullPointerException.
                switch (modeType) {
                    case "3":
                        return request.removeWrong(par);
                    default:
                        return request.collectionQuestion(par);
                }
            }

            @Override
            public Class<ICollegeRequest> getRequestInterfaceClass() {
                return ICollegeRequest.class;
            }
        };
        requestRequestFunc.setShowProgress(true);
        BaseRequestServer.getInstance().request(requestRequestFunc);
    }

    /**
     * 交卷
     *
     * @param paperId
     * @param answer
     */
    public void examFinish(long paperId, String answer) {
        // Finishing reuses submitAnswer with status 2, and sends zero for both the remaining time
        // and the last position.
        submitAnswer(paperId, 2, 0, 0, answer);
    }

    /**
     * 保存答案
     *
     * @param paperId
     * @param timer
     * @param lastPosition
     * @param answer
     */
    public void saveAnswer(long paperId, long timer, int lastPosition, String answer) {
        // Saving progress sends status 1 together with the current timer and question position.
        submitAnswer(paperId, 1, timer, lastPosition, answer);
    }

    public void submitAnswer(long paperId, int status, long timer, int lastPosition, String answer) {
        // Unlike the other requests here, this one uses the RequestFunc constructor that takes
        // only the listener, so no context is passed.
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                // The event is posted before iSubmit is notified and runs for both save and
                // finish, so subscribers hear of every successful submission even when iSubmit is
                // null.
                EventBus.getDefault().post(new EventUpdateExamBean("SUBMIT_SUCCESS"));
                if (iSubmit != null) {
                    iSubmit.getSubmitSuccess(o);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                // Failure only shows a toast; getSubmitFail is not called here.
                ToastUtils.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                // For example, saveAnswer(10, 300, 5, a) sends {paperId=10, status=1,
                // remainingTime=300, lastPosition=5, answer=a}.
                par.put("paperId", paperId);
                par.put("status", status);
                // The timer argument is sent under the key remainingTime.
                par.put("remainingTime", timer);
                par.put("lastPosition", lastPosition);
                par.put("answer", answer);
                return request.submitAnswer(par);
            }

            @Override
            public Class<ICollegeRequest> getRequestInterfaceClass() {
                return ICollegeRequest.class;
            }
        };
        requestRequestFunc.setShowProgress(true);
        BaseRequestServer.getInstance().request(requestRequestFunc);
    }

    /**
     * 重置考试
     *
     * @param paperId
     */
    public void resetExam(long paperId) {
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener() {
            @Override
            public void onRequestSuccess(Object o) {
                ToastUtils.showLong("重置成功");
                // Success is reported only through the toast and the RESET_SUCCESS event, with no
                // callback field, so resetting works with a presenter from any constructor.
                EventBus.getDefault().post(new EventUpdateExamBean("RESET_SUCCESS"));
            }

            @Override
            public void onRequestFailure(String msg) {
                ToastUtils.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                par.put("paperId", paperId);
                return request.resetExam(par);
            }

            @Override
            public Class<ICollegeRequest> getRequestInterfaceClass() {
                return ICollegeRequest.class;
            }
        };
        requestRequestFunc.setShowProgress(true);
        BaseRequestServer.getInstance().request(requestRequestFunc);
    }


    /**
     * Passed to getMyQuestionList for each call instead of being held as a field.
     */
    public interface IQuestionsList {

        void getQuestionsListSuccess(List<Question> vo);

        void getQuestionsListFail();
    }

    /**
     * getCollectionSuccess receives the raw response object, whose type is not fixed by the
     * listener.
     */
    public interface ICollection {

        void getCollectionSuccess(Object data);

        void getCollectionFail();
    }

    public interface IExamList {

        void getExamListSuccess(List<KnowledgeCollegeVO> vo);

        void getExamListFail();

    }

    /**
     * Both answer saving and exam finishing report success through this interface.
     */
    public interface ISubmit {

        void getSubmitSuccess(Object data);

        void getSubmitFail();
    }
}
