/*
 * Downloads an exam paper, flattens it into parts, questions and answers, and stores all three in
 * the local database. getExamPaper tags each question and answer with the exam and part ids,
 * numbers the questions across the whole paper and writes the rows. If any write fails, it deletes
 * the exam's rows again and reports failure through IGetExamPaper. A static list of exam ids,
 * shared by all instances, drops a repeat background load of an exam that is already loading, and
 * each success or failure report removes that exam's id. assemblyPager later rebuilds the
 * questions with their answers from the stored rows.
 */
package cn.galvedex.exam.presenter.exam;

import android.content.Context;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.PaperToPart;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.AnswerHelper;
import cn.galvedex.exam.model.database.helper.PagerToPartHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.exam.ExamRequestFunc;
import cn.galvedex.exam.model.server.exam.IExamRequest;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.server.vo.PagerVO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考试试卷加载presenter
 */
public class ExamPaperPresenter {

    private Context context;
    private IGetExamPaper iGetExamPaper;

    public ExamPaperPresenter(Context context, IGetExamPaper iGetExamPaper) {
        this.context = context;
        this.iGetExamPaper = iGetExamPaper;
    }

    /**
     * 请求试卷
     *
     * @param examRecordVo
     * @param isShowProgress
     */
    public void getExamPaper(ExamRecordVO examRecordVo, boolean isShowProgress) {
        Map<String, Object> params = new HashMap<>();
        params.put("examId", examRecordVo.getExamId());
        // Only loads without a progress dialog are de-duplicated. A load with a dialog always goes
        // ahead and is not added to the list.
        if (!isShowProgress) {
            if (examIdList.size() > 0) {
                boolean isExist = false;
                for (Long examId : examIdList) {
                    if (examId.equals(examRecordVo.getExamId())) {
                        isExist = true;
                        break;
                    }
                }
                // This exam is already loading in the background, so the call is dropped without
                // any callback.
                if (isExist) {
                    return;
                }
            }
            examIdList.add(examRecordVo.getExamId());
        }
        ExamRequestFunc requestFunc = new ExamRequestFunc(context,
                new RequestListener<PagerVO<ExamRecordVO>>() {
                    @Override
                    public void onRequestSuccess(PagerVO<ExamRecordVO> examRecordPagerVO) {
                        if (examRecordPagerVO != null) {
                            List<PaperToPart> paperToParts = examRecordPagerVO.getListPaperToPart();
                            if (paperToParts != null && paperToParts.size() > 0) {
                                List<Question> questionList = new ArrayList<>();
                                List<Answer> answerList = new ArrayList<>();
                                // Numbering runs across all parts: with parts of 3 and 2
                                // questions, the indexes are 1–3 and then 4–5.
                                int count = 1;
                                for (PaperToPart paperToPart : paperToParts) {
                                    // resitId takes the exam record's own id, while examId ties
                                    // every row to the exam for the delete-by-exam rollback.
                                    paperToPart.setExamId(examRecordVo.getExamId());
                                    paperToPart.setResitId(examRecordVo.getId());
                                    List<Question> questionListTemp = paperToPart.getQuestionList();
                                    // The questions are added to the list before they are tagged.
                                    // The loop below changes these same objects, so the stored
                                    // list still carries the tags.
                                    questionList.addAll(questionListTemp);
                                    for (int i = 0; i < questionListTemp.size(); i++) {
                                        Question question = questionListTemp.get(i);
                                        question.setPaperToPartId(paperToPart.getId());
                                        question.setExamId(examRecordVo.getExamId());
                                        question.setPartName(paperToPart.getName());
                                        question.setPartCount(paperToPart.getPartCount());
                                        question.setPartScore(paperToPart.getPartScore());
                                        // Only the first question of each part carries the part
                                        // remark.
                                        if (i == 0) {
                                            question.setPartRemark(paperToPart.getRemark());
                                        }
                                        question.setIndex(count++);
                                        // Questions of the operation type need no answers. Every
                                        // other question must come with at least one answer, or
                                        // the whole paper fails.
                                        if (!Question.OPERATION.equals(question.getType())) {
                                            List<Answer> answerListTemp = question.getAnswerList();
                                            if (answerListTemp != null && answerListTemp.size() > 0) {
                                                answerList.addAll(answerListTemp);
                                                for (Answer answer : answerListTemp) {
                                                    answer.setPaperToPartId(paperToPart.getId());
                                                    answer.setQuestionId(question.getId());
                                                    answer.setExamId(examRecordVo.getExamId());
                                                }
                                            } else {
                                                // Fails the load and returns before anything is
                                                // stored.
                                                getExamPaperFailed(examRecordVo.getExamId(), context.getString(R.string.exception_check_network));
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Writing starts only after every question has passed the answer
                                // check, so a rejected paper stores nothing.
                                boolean partToPartResult = PagerToPartHelper.getInstance().insertOrReplaceData(paperToParts);
                                boolean questionResult = QuestionHelper.getInstance().insertOrReplaceData(questionList);
                                // When no question had answers, for example a paper made only of
                                // operation questions, the answer table is not touched and only
                                // two results are checked.
                                if (answerList.size() > 0) {
                                    boolean answerResult = AnswerHelper.getInstance().insertOrReplaceData(answerList);
                                    if (partToPartResult && questionResult && answerResult) {
                                        getExamPaperSuccess(examRecordVo.getExamId());
                                    } else {
                                        // The rollback works by exam id so that no half-written
                                        // paper stays stored before the failure is reported.
                                        PagerToPartHelper.getInstance().deletePagerToPartByExamId(examRecordVo.getExamId());
                                        QuestionHelper.getInstance().deleteQuestionByExamId(examRecordVo.getExamId());
                                        AnswerHelper.getInstance().deleteAnswerByExamId(examRecordVo.getExamId());
                                        getExamPaperFailed(examRecordVo.getExamId(), context.getString(R.string.exception_check_network));
                                    }

                                } else {
                                    if (partToPartResult && questionResult) {
                                        getExamPaperSuccess(examRecordVo.getExamId());
                                    } else {
                                        PagerToPartHelper.getInstance().deletePagerToPartByExamId(examRecordVo.getExamId());
                                        QuestionHelper.getInstance().deleteQuestionByExamId(examRecordVo.getExamId());
                                        getExamPaperFailed(examRecordVo.getExamId(), context.getString(R.string.exception_check_network));
                                    }
                                }
                            } else {
                                // A missing or empty part list counts as a failure and is reported
                                // with the network-check message.
                                getExamPaperFailed(examRecordVo.getExamId(), context.getString(R.string.exception_check_network));
                            }
                        } else {
                            getExamPaperFailed(examRecordVo.getExamId(), context.getString(R.string.exception_check_network));
                        }
                    }

                    @Override
                    public void onRequestFailure(String msg) {
                        // The server's own message is passed on here, not the generic
                        // network-check string.
                        getExamPaperFailed(examRecordVo.getExamId(), msg);
                    }

                    @Override
                    public void onRequestCancel() {

                    }
                }) {
            @Override
            public Observable getObservable(IExamRequest examRequest) {
                return examRequest.getExamPaper(params);
            }
        };
        requestFunc.setShowProgress(isShowProgress);
        BaseRequestServer.getInstance().request(requestFunc);
    }

    /**
     * This list is static, so every presenter instance shares it. It holds the ids of exams whose
     * background load is still running.
     */
    private static List<Long> examIdList = new ArrayList<>();

    /**
     * The id is removed before the callback runs, so the callback can start a new background load
     * of the same exam.
     */
    private void getExamPaperFailed(Long examId, String msg) {
        examIdList.remove(examId);
        iGetExamPaper.getExamPaperFailed(msg, examId);
    }

    private void getExamPaperSuccess(Long examId) {
        examIdList.remove(examId);
        iGetExamPaper.getExamPaperSuccess(examId);
    }

    /**
     * 组装试卷
     *
     * @param examId 试卷ID
     * @return
     */
    public static List<Question> assemblyPager(Long examId) {
        List<Question> questionList = QuestionHelper.getInstance().getQuestionListByExamId(examId);
        for (Question question : questionList) {
            List<Answer> answerList = AnswerHelper.getInstance().getAnswerListByQuestion(question);
            question.setAnswerList(answerList);
        }
        return questionList;
    }

    public interface IGetExamPaper {
        void getExamPaperSuccess(Long examId);

        void getExamPaperFailed(String msg, Long examId);
    }
}
