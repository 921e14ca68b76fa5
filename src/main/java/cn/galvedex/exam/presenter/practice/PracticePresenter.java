/*
 * Synchronises the local practice question bank with the server for a given version. update resets
 * six shared success flags and requests the practice data. On a response it either reports that
 * nothing changed, or runs a full replacement or a partial delete-and-update of question banks,
 * questions and answers off the main thread. When every relevant flag stays true, the current
 * enterprise's stored version is set to the version in the response and IPractice is told data
 * changed; otherwise it is told the update failed. The flags are instance fields, written by the
 * background work and read afterwards on the main thread.
 */
package cn.galvedex.exam.presenter.practice;

import android.content.Context;
import android.text.TextUtils;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.helper.AnswerHelper;
import cn.galvedex.exam.model.database.helper.EnterpriseHelper;
import cn.galvedex.exam.model.database.helper.QuestionBankHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.practice.IPracticeRequest;
import cn.galvedex.exam.model.server.practice.PracticeRequestFunc;
import cn.galvedex.exam.model.server.vo.PracticeVO;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PracticePresenter {

    private Context context;
    /**
     * May be null; every callback site checks it first, so the presenter can run with no view
     * attached.
     */
    IPractice iPractice;

    public PracticePresenter(Context context, IPractice iPractice) {
        this.context = context;
        this.iPractice = iPractice;
    }

    /**
     * Messages passed to updateSuccess: one for no change, one for a stored update, one for any
     * failed step.
     */
    private final String NO_UPDATE_STRING = "题库已是最新";
    private  final String NEED_UPDATE_STRING = "题库已更新";
    private  final String ERROR_UPDATE_STRING = "题库更新失败";

    //判断插入或删除是否成功
    boolean questionBankFlag = true;
    /**
     * Each flag starts true and is overwritten only by a step that actually runs, so a skipped
     * section counts as a success.
     */
    boolean questionFlag =true;
    boolean answerFlag = true;

    //判断同步是否成功
    boolean questionBankUpdate = true;
    boolean questionUpdate = true;
    boolean answerUpdate = true;



    /**
     * 更新题库
     */
    public void update(boolean showProgress, String version) {
        // Reset before each request so a failure recorded by an earlier update cannot fail this
        // one.
        questionBankFlag = questionFlag = answerFlag = questionBankUpdate = questionUpdate = answerUpdate = true;
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("version", version);

        PracticeRequestFunc practiceRequestFunc = new PracticeRequestFunc(context, new RequestListener<PracticeVO>() {

            @Override
            public void onRequestSuccess(PracticeVO practiceVO) {
                // A null response reaches neither updateSuccess nor updateFailed.
                if (practiceVO != null) {
                    try {
                        // A type matching none of the three cases does nothing; a null type makes
                        // the string switch throw, which the catch below prints without notifying
                        // iPractice.
                        switch (practiceVO.getType()) {
                            //全部更新
                            case "allUpdate":
                                //使用rxjava，将更新执行在异步线程，防止阻塞主线程
                                Flowable.create((FlowableEmitter<Boolean> emitter) -> {
                                    // The delete runs first and its result is not checked; the
                                    // insert flags alone decide success, and a section that is
                                    // absent or empty keeps its flag true.
                                    QuestionBankHelper.getInstance().deleteEnterpriseAllData();

                                    if (practiceVO.getQuestionBank() != null && practiceVO.getQuestionBank().getUpdate() != null && !practiceVO.getQuestionBank().getUpdate().isEmpty()) {
                                        questionBankFlag = QuestionBankHelper.getInstance().insertData(practiceVO.getQuestionBank().getUpdate());
                                    }
                                    if (practiceVO.getQuestion() != null && practiceVO.getQuestion().getUpdate() != null && !practiceVO.getQuestion().getUpdate().isEmpty()) {
                                        questionFlag = QuestionHelper.getInstance().insertData(practiceVO.getQuestion().getUpdate());
                                    }
                                    // getUpdate never returns null, so only the answer section
                                    // itself is checked.
                                    if (practiceVO.getAnswer() != null && !practiceVO.getAnswer().getUpdate().isEmpty()) {
                                        answerFlag = AnswerHelper.getInstance().insertData(practiceVO.getAnswer().getUpdate());
                                    }
                                    //将结果发送到下一个步骤
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }, BackpressureStrategy.BUFFER)
                                        .subscribeOn(Schedulers.io())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                            // Runs on the main thread after the io-thread work
                                            // emits; the emitted Boolean is ignored and the shared
                                            // flags decide the outcome. Only the three insert
                                            // flags are checked here, as the full path never sets
                                            // the update flags.
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                //阶段性判断都成功后，更改数据库，不成功提示失败
                                                if(questionBankFlag && questionFlag && answerFlag){
                                                    // An exception thrown while saving the version is
                                                    // routed by RxJava to the error consumer below, so
                                                    // it is reported as a failed update.
                                                    Enterprise enterprise = EnterpriseHelper.getInstance().queryCurrentEnterprise();
                                                    enterprise.setVersion(practiceVO.getVersion());
                                                    EnterpriseHelper.getInstance().insertOrReplaceData(enterprise);
                                                    if(iPractice != null){
                                                        iPractice.updateSuccess(true,NEED_UPDATE_STRING);
                                                    }
                                                }else{
                                                    if(iPractice != null){
                                                        iPractice.updateSuccess(false,ERROR_UPDATE_STRING);
                                                    }
                                                }
                                            }
                                        }, throwable -> {
                                            // Errors from the background work or from the consumer
                                            // above end here as a failed update.
                                            if(iPractice != null){
                                                iPractice.updateSuccess(false,ERROR_UPDATE_STRING);
                                            }
                                        });
                                break;

                            //无需更新
                            case "noUpdate":
                                // noUpdate reports isUpdate false with the up-to-date message and
                                // touches no table or version.
                                if (iPractice != null) {
                                    iPractice.updateSuccess(false,NO_UPDATE_STRING);
                                }
                                break;

                            //局部更新
                            case "partUpdate":
                                //使用rxjava，将更新执行在异步线程，防止阻塞主线程
                                Flowable.create((FlowableEmitter<Boolean> emitter) -> {
                                    // Within each section the deletes run before the updates, and
                                    // the ids are passed as one string; a null or empty string
                                    // skips the delete.
                                    if (practiceVO.getQuestionBank() != null) {
                                        if (!TextUtils.isEmpty(practiceVO.getQuestionBank().getDeletes())) {
                                            questionBankFlag = QuestionBankHelper.getInstance().deleteDataById(practiceVO.getQuestionBank().getDeletes());
                                        }
                                        // getUpdate never returns null, so only the section is
                                        // null-checked.
                                        if (!practiceVO.getQuestionBank().getUpdate().isEmpty()) {
                                            questionBankUpdate = QuestionBankHelper.getInstance().updateQuestionBankData(practiceVO.getQuestionBank().getUpdate());
                                        }
                                    }

                                    if (practiceVO.getQuestion() != null) {
                                        if (!TextUtils.isEmpty(practiceVO.getQuestion().getDeletes())) {
                                            questionFlag = QuestionHelper.getInstance().deleteQuestionById(practiceVO.getQuestion().getDeletes());
                                        }
                                        if (!practiceVO.getQuestion().getUpdate().isEmpty()) {
                                            questionUpdate = QuestionHelper.getInstance().updateQuestionData(practiceVO.getQuestion().getUpdate());
                                        }
                                    }

                                    if (practiceVO.getAnswer() != null) {
                                        if (!TextUtils.isEmpty(practiceVO.getAnswer().getDeletes())) {
                                            answerFlag = AnswerHelper.getInstance().deleteAnswerById(practiceVO.getAnswer().getDeletes());
                                        }
                                        if (!practiceVO.getAnswer().getUpdate().isEmpty()) {
                                            answerUpdate = AnswerHelper.getInstance().updateAnswerData(practiceVO.getAnswer().getUpdate());
                                        }
                                    }
                                    // The single emitted true only hands control to the
                                    // main-thread consumer, which reads the flags instead of this
                                    // value.
                                    emitter.onNext(true);
                                    emitter.onComplete();
                                }, BackpressureStrategy.BUFFER)
                                        .subscribeOn(Schedulers.io())
                                        .subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                            // Here all six flags must be true. Example: question
                                            // deletes succeed but the question update fails, so
                                            // questionUpdate becomes false; the version is not
                                            // saved and the failure message is sent, even though
                                            // the deletions already happened.
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                //阶段性判断都成功后，更改数据库，不成功提示失败
                                                if(questionBankFlag && questionFlag && answerFlag && questionBankUpdate && questionUpdate && answerUpdate){
                                                    Enterprise enterprise = EnterpriseHelper.getInstance().queryCurrentEnterprise();
                                                    enterprise.setVersion(practiceVO.getVersion());
                                                    EnterpriseHelper.getInstance().insertOrReplaceData(enterprise);
                                                    if(iPractice != null){
                                                        iPractice.updateSuccess(true,NEED_UPDATE_STRING);
                                                    }
                                                }else{
                                                    if(iPractice != null){
                                                        iPractice.updateSuccess(false,ERROR_UPDATE_STRING);
                                                    }
                                                }
                                            }
                                        }, throwable -> {
                                            if(iPractice != null){
                                                iPractice.updateSuccess(false,ERROR_UPDATE_STRING);
                                            }
                                        });
                                break;

                        }
                    } catch (Exception e) {
                        // Exceptions thrown while setting up either chain are only printed;
                        // iPractice gets no callback.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onRequestFailure(String errorMsg) {
                // A request failure goes to updateFailed with the message from the request layer,
                // separate from the updateSuccess(false, ...) used for local storage failures.
                if (iPractice != null) {
                    iPractice.updateFailed(errorMsg);
                }
            }

            // A cancelled request changes nothing and notifies no one.
            @Override
            public void onRequestCancel() {

            }
        }) {
            @Override
            public Observable getObservable(IPracticeRequest request) {
                // The request carries only the version passed to update.
                return request.getPracticeData(paramMap);
            }
        };

        practiceRequestFunc.setShowProgress(showProgress);
        BaseRequestServer.getInstance().request(practiceRequestFunc);
    }

    public interface IPractice {
        /**
         * isUpdate is true only when new data was stored and the version saved.
         */
        void updateSuccess(boolean isUpdate,String message);

        /**
         * Used only when the request itself fails, with the error message from the request layer.
         */
        void updateFailed(String errorMsg);
    }


}
