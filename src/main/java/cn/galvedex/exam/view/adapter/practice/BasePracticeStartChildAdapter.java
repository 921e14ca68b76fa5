/*
 * Shows the answer options of one question as a list, works out each option's answer state from
 * examType and the question's stored answer, styles the option to match, and handles taps on its
 * number badge. For a single-choice question a tap grades it at once. For a multiple-choice
 * question taps only toggle selections, and clickSure grades them. Grading calls the subclass
 * hooks selectRightAnswer or selectErrorAnswer and posts an EventPageBean through EventBus. The
 * Question passed to setQuestion and each Answer's state string are shared by binding, tapping and
 * grading, so setQuestion must run before the first bind.
 */
package cn.galvedex.exam.view.adapter.practice;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.callback.IPracticeListener;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.enums.AnswerTypeEnum;
import cn.galvedex.exam.model.eventbean.EventPageBean;
import cn.galvedex.exam.util.HtmlTextUtils;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.adapter.exam.ExamStartChildImageAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.previewlibrary.GPreviewBuilder;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePracticeStartChildAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {

    /**
     * Chooses which branch of convert derives an option's state. A new value only shows after the
     * rows are bound again.
     */
    private AnswerTypeEnum examType = AnswerTypeEnum.ANSWER_TYPE_ENUM;

    private IPracticeListener listener;

    /**
     * Its examinee answer string is the single record of what is selected; convert, the tap
     * handler and clickSure all read or rewrite it.
     */
    public Question question;

    /**
     * One image adapter is shared by the image grids of every row.
     */
    private ExamStartChildImageAdapter imageAdapter;

    /**
     * Worked example: on a 1080 px screen at density 3, dp2px(100) is 300, so size is (1080 - 300)
     * / 3 = 260 px. It is handed to HtmlTextUtils when the option text is rendered.
     */
    private int size;

    public void setExamType(AnswerTypeEnum examType) {
        this.examType = examType;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public BasePracticeStartChildAdapter(IPracticeListener listener) {
        super(R.layout.e_adapter_exam_start_child);
        this.listener = listener;
        imageAdapter = new ExamStartChildImageAdapter();
        size = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100)) / 3;
    }

    /**
     * Confirms a multiple-choice selection; single-choice taps grade themselves in the click
     * handler.
     */
    public void clickSure() {
        StringBuilder sb = new StringBuilder();
        for( Answer answer :getData()){
            // Options in state "3" are the selected ones, and their numbers are joined in list
            // order, so picking A and C gives "AC".
            if(answer.getAnswerState().equals("3")){
                sb.append(answer.getNumber());
            }
        }

        if(TextUtils.isEmpty(sb.toString())){
            ToastUtils.showShort("请选择答案");
        }else {
            // Marks the question as confirmed before the refresh, so the rebind disables the
            // badges and shows right and wrong colours.
            question.setSureAnswer(true);
            question.setExamineeAnswer(sb.toString());
            notifyDataSetChanged();
            // This is an exact string comparison. It works only because the selections are joined
            // in list order: "AC" matches a key of "AC" but not "CA".
            if(question.getExamineeAnswer().equals(question.getAnswer())){
                selectRightAnswer(question);
                EventBus.getDefault().post(new EventPageBean("00001","1"));
            }else {
                selectErrorAnswer(question);
                EventBus.getDefault().post(new EventPageBean("00001","0"));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Answer item) {

        LinearLayout selectItemLL = helper.getView(R.id.selectItemLL);
        TextView tvText = helper.getView(R.id.selectNumTV);
        TextView tvContent = helper.getView(R.id.contentTV);
        helper.setText(R.id.selectNumTV, item.getNumber());
        HtmlTextUtils.setHtmlText(item.getContent(),tvContent,mContext,size);

        // Only the state is set here; setCheckedState below turns it into colours.
        switch (examType) {
            case EXAM_TYPE_ENUM:

                // This is a substring test on the stored answer, so any option whose number
                // appears in it shows as selected.
                if(question.getExamineeAnswer().contains(item.getNumber())){
                    item.setAnswerState("3");
                }else {
                    item.setAnswerState("2");
                }

                break;
            case RECITE_TYPE_ENUM:
                // In recite mode the options cannot be tapped, and the subclass decides each state
                // through showAnswerState.
                selectItemLL.setEnabled(false);
                tvText.setEnabled(false);
                showAnswerState(item);
                break;
            case ANSWER_TYPE_ENUM:
            case ERROR_TYPE_ENUM:

                if(question.isSureAnswer()){
                    tvText.setEnabled(false);
                }else {
                    tvText.setEnabled(true);
                }
                // If nothing has been answered yet, every option is reset to the unselected state
                // "2".
                if(!StringUtils.isNotBlank(question.getExamineeAnswer())){
                    item.setAnswerState("2");
                }else {

                    if(question.isMultipleChoice(question.getType())){
                        // Before confirmation a multiple-choice option's state is not reassigned,
                        // so selections toggled by taps survive refreshes.
                        if(question.isSureAnswer()){
                            //多选
                            if ("1".equals(item.getIfCorrect())) {
                                item.setAnswerState("1");
                            } else if (question.getExamineeAnswer().contains(item.getNumber())) {
                                item.setAnswerState("0");
                            } else {
                                item.setAnswerState("2");
                            }
                        }
                    }else {

                        //单选
                        if ("1".equals(item.getIfCorrect())) {
                            item.setAnswerState("1");
                        } else if (question.getExamineeAnswer().contains(item.getNumber())) {
                            item.setAnswerState("0");
                        } else {
                            item.setAnswerState("2");
                        }
                    }
                }

                break;
        }

        setCheckedState(tvText, tvContent, item);

        NineGridImageView ngImages = helper.getView(R.id.ngl_images);
        ngImages.setAdapter(imageAdapter);
        // The attachment is a comma-separated list of images. If it is blank, the grid is hidden.
        if (StringUtils.isNotBlank(item.getAttachment())) {
            ngImages.setVisibility(View.VISIBLE);
            String[] imageArray = item.getAttachment().split(",");
            ngImages.setImagesData(imageAdapter.getImageList(imageArray));

        } else {
            ngImages.setVisibility(View.GONE);
        }

        ngImages.setItemImageClickListener((context, imageView, position, list) -> {
            // The isFastClick guard stops repeated taps from opening several previews. The grid's
            // context is cast to Activity for the preview builder.
            if(Utils.isFastClick()) {
                GPreviewBuilder.from((Activity) context)
                        .setData(imageAdapter.computeBoundsBackward(list,ngImages))
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });


        helper.getView(R.id.selectNumTV).setOnClickListener(v -> {

            StringBuilder sb = new StringBuilder();

            String number = item.getNumber();
            // For multiple choice the tap only toggles between "2" and "3". The examinee answer is
            // then rebuilt from every selected option in list order.
            if(question.isMultipleChoice(question.getType()))
            {
                if (item.getAnswerState().equals("2")) {
                    item.setAnswerState("3");
                } else {
                    item.setAnswerState("2");
                }

                for( Answer answer :getData()){
                    if(answer.getAnswerState().equals("3")){
                        sb.append(answer.getNumber());
                    }
                }
                question.setExamineeAnswer(sb.toString());
            }
            else
            {
                // For single choice the tap grades at once. Correctness comes from the option's
                // ifCorrect flag, not from comparing with the answer string.
                item.setAnswerState("3");
                question.setExamineeAnswer(sb.append(number).toString());
                question.setSureAnswer(true);
                if ("1".equals(item.getIfCorrect())) {
                    selectRightAnswer(question);
                    EventBus.getDefault().post(new EventPageBean("00001","1"));
                } else {
                    selectErrorAnswer(question);
                    EventBus.getDefault().post(new EventPageBean("00001","0"));
                }
            }

            // The listener is called after every tap, right or wrong, followed by a refresh of
            // this list.
            if (listener != null) listener.onAnswerError();
            notifyDataSetChanged();

        });
    }

    /**
     * The states map to colours: "0" red, "1" green, "2" gray with blue text, "3" blue. Any other
     * value leaves the views as they were.
     */
    private void setCheckedState(TextView tvText, TextView tvContent, Answer answer) {
        switch (answer.getAnswerState()) {
            case "0":
                tvText.setBackgroundResource(R.drawable.e_circle_bg_red);
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                break;
            case "1":
                tvText.setBackgroundResource(R.drawable.e_circle_bg_green);
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;
            case "2":
                tvText.setBackgroundResource(R.drawable.e_circle_bg_gray);
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                break;
            case "3":
                tvText.setBackgroundResource(R.drawable.e_circle_bg_blue);
                tvText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                break;

        }

    }

    /**
     * Called after a question is graded correct, from either a single-choice tap or clickSure.
     */
    public abstract void selectRightAnswer(Question question);

    public abstract void selectErrorAnswer(Question question);

    /**
     * Used only in recite mode to set an option's state without any answer from the user.
     */
    public abstract void showAnswerState(Answer item);

}
