/*
 * Presenters for the college home page, the knowledge-type tree, the question-bank or course
 * lists, the statistics for one type, and course materials send requests to the server and report
 * results to views through nested callback interfaces. Every method builds an anonymous
 * RequestFunc whose getObservable fills a parameter map and picks an ICollegeRequest call, then
 * passes it to the BaseRequestServer singleton. Each constructor stores the context and at most
 * one callback field. The material methods do not use those fields: one takes its callback per
 * call, and the other reports to no callback.
 */
package cn.galvedex.exam.presenter.college;

import android.content.Context;
import android.text.TextUtils;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.model.server.request.RequestFunc;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.college.ICollegeRequest;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.college.CollegeHomeVO;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegePresenter {
    /**
     * 题库
     */
    public static final int EXAM_TYPE = 1;
    /**
     * 课程
     */
    public static final int COURSE_TYPE = 2;

    private Context context;
    private ICollegeHome iCollegeHome;
    private ICollegeType iCollegeType;
    /**
     * Only the field set by the chosen constructor is non-null, and listeners skip null ones. For
     * example, a presenter built with ICollegeHome ignores type-tree, exam-list and statistics
     * results apart from the failure toasts.
     */
    private ICollegeExam iCollegeExam;

    /**
     * Fits getMyMaterialList and readMaterial, which do not rely on the callback fields.
     */
    public CollegePresenter(Context context) {
        this.context = context;
    }

    public CollegePresenter(Context context, ICollegeExam iCollegeExam) {
        this.context = context;
        this.iCollegeExam = iCollegeExam;
    }

    public CollegePresenter(Context context, ICollegeType iCollegeType) {
        this.context = context;
        this.iCollegeType = iCollegeType;
    }

    public CollegePresenter(Context context, ICollegeHome iCollegeHome) {
        this.context = context;
        this.iCollegeHome = iCollegeHome;
    }


    /**
     * 获取首页信息
     */
    public void getCollegeMyHomePage(String typeId) {
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener<CollegeHomeVO>() {
            @Override
            public void onRequestSuccess(CollegeHomeVO collegeHomeVO) {
                if (iCollegeHome != null) {
                    iCollegeHome.getCollegeHomeSuccess(collegeHomeVO);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                ToastUtils.showLong(msg);
                if (iCollegeHome != null) {
                    iCollegeHome.getCollegeHomeFail();
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                // TextUtils.isEmpty covers both null and "", so in either case the home page
                // request goes out with an empty map and no typeId key.
                if (!TextUtils.isEmpty(typeId)) {
                    par.put("typeId", typeId);
                }
                return request.getMyHomePage(par);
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
     * 获取知识类型树
     */
    public void getKnowledgeTypeTree() {
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener<List<CollegeTagListVO>>() {
            @Override
            public void onRequestSuccess(List<CollegeTagListVO> collegeTagListVO) {
                if (iCollegeType != null) {
                    iCollegeType.getKnowledgeTypeSuccess(collegeTagListVO);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                // Failure only shows the toast, since ICollegeType declares no failure callback.
                ToastUtils.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                // The type tree takes no parameters, so an empty map is sent.
                return request.getKnowledgeTypeTree(par);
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
     * 获取题库或课程
     *
     * @param typeId      知识类型
     * @param requestType 知识类型种类 1 考试 2 课程
     */
    public void getExamChildByTypeId(String typeId, int requestType) {
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener<List<KnowledgeCollegeVO>>() {
            @Override
            public void onRequestSuccess(List<KnowledgeCollegeVO> knowledgeCollegeVOList) {
                if (iCollegeExam != null) {
                    iCollegeExam.geCollegeExamSuccess(knowledgeCollegeVOList);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                ToastUtils.showLong(msg);
                if (iCollegeExam != null) {
                    iCollegeExam.geCollegeExamFail();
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
                // For example, requestType 1 calls getExamChildByTypeId, while 2 or any other
                // value such as 5 calls getMyCourseList. Both results go to the same
                // geCollegeExamSuccess callback.
                switch (requestType) {
                    case EXAM_TYPE:
                        return request.getExamChildByTypeId(par);
                    case COURSE_TYPE:
                        return request.getMyCourseList(par);
                    default:
                        return request.getMyCourseList(par);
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
     * 获取知识类型统计
     *
     * @param typeId 知识类型
     */
    public void getStatisticsByTypeId(String typeId) {
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener<KnowledgeCollegeVO>() {
            @Override
            public void onRequestSuccess(KnowledgeCollegeVO statisticsVO) {
                // Statistics are delivered through the same ICollegeExam as the exam lists. A
                // failure here only shows the toast and does not call geCollegeExamFail.
                if (iCollegeExam != null) {
                    iCollegeExam.getStatisticsSuccess(statisticsVO);
                }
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
                par.put("typeId", typeId);
                return request.getStatisticsByTypeId(par);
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
     * 获取我的课程包资料列表
     *
     * @param courseId
     * @param iMaterial
     */
    public void getMyMaterialList(String courseId, IMaterial iMaterial) {
        // The result goes to the iMaterial passed in this call, so this method works with the
        // context-only constructor.
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(context, new RequestListener<List<CourseDirectoryVO>>() {
            @Override
            public void onRequestSuccess(List<CourseDirectoryVO> materialVOList) {
                if (iMaterial != null) {
                    iMaterial.getMaterialSuccess(materialVOList);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                ToastUtils.showLong(msg);
                // The toast is shown first, and the view is told afterwards only when iMaterial is
                // non-null.
                if (iMaterial != null) {
                    iMaterial.getMaterialFail();
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                par.put("courseId", courseId);
                return request.getMyMaterialList(par);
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
     * 记录点击记录 (资料)
     *
     * @param courseId
     * @param materialId
     */
    public void readMaterial(String courseId, String materialId) {
        // null is passed as the only constructor argument, where other methods pass a context and
        // listener, so no callback in this class receives the outcome of recording the click.
        RequestFunc<ICollegeRequest> requestRequestFunc = new RequestFunc<ICollegeRequest>(null) {
            @Override
            public Observable getObservable(ICollegeRequest request) {
                Map<String, Object> par = new HashMap<>();
                par.put("courseId", courseId);
                par.put("materialId", materialId);
                // For example, courseId "7" and materialId "3" give the map {courseId=7,
                // materialId=3} for readMaterial.
                return request.readMaterial(par);
            }

            @Override
            public Class<ICollegeRequest> getRequestInterfaceClass() {
                return ICollegeRequest.class;
            }
        };
        // The click is recorded with false passed to setShowProgress, like the other background
        // loads in this class.
        requestRequestFunc.setShowProgress(false);
        BaseRequestServer.getInstance().request(requestRequestFunc);
    }

    /**
     * Supplied to getMyMaterialList for each call rather than through a constructor.
     */
    public interface IMaterial {

        void getMaterialSuccess(List<CourseDirectoryVO> data);

        void getMaterialFail();
    }

    /**
     * Receives the home page result from getCollegeMyHomePage, and its failure callback runs after
     * the toast.
     */
    public interface ICollegeHome {

        void getCollegeHomeSuccess(CollegeHomeVO vo);

        void getCollegeHomeFail();

    }

    public interface ICollegeType {

        void getKnowledgeTypeSuccess(List<CollegeTagListVO> collegeTagListVO);

    }

    /**
     * Shared by getExamChildByTypeId for lists and by getStatisticsByTypeId for the single
     * statistics object. Only the list request calls geCollegeExamFail.
     */
    public interface ICollegeExam {

        void geCollegeExamSuccess(List<KnowledgeCollegeVO> data);

        void geCollegeExamFail();

        void getStatisticsSuccess(KnowledgeCollegeVO data);
    }
}
