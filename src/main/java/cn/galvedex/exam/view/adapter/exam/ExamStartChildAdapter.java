/*
 * Binds each answer option of one question as a row, colouring the option's number badge by mode.
 * In score mode the colour shows correctness against the examinee's answer; in exam and practice
 * modes it shows whether the option is currently picked. Both setQuestion and setExamType must be
 * called before rows bind, because convert reads the question and the mode. Tapping a row rewrites
 * the question's examinee answer as a comma-terminated string of option numbers, saves it through
 * QuestionHelper and rebinds every row so the badges follow the new answer. Option images go
 * through one shared ExamStartChildImageAdapter.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.enums.ExamTypeEnum;
import cn.galvedex.exam.model.eventbean.EventPageBean;
import cn.galvedex.exam.util.HtmlTextUtils;
import cn.galvedex.exam.util.Utils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.previewlibrary.GPreviewBuilder;

import org.greenrobot.eventbus.EventBus;

public class ExamStartChildAdapter extends BaseQuickAdapter<Answer, BaseViewHolder> {
    private ExamTypeEnum examType;
    private Question question;
    /**
     * Shared by every row; its methods keep nothing between calls, so one instance serves every
     * row's grid.
     */
    private ExamStartChildImageAdapter imageAdapter = new ExamStartChildImageAdapter();
    /**
     * A third of the screen width after 100dp is taken off, computed once at construction; for a
     * 1080px screen at density 3 that is (1080 - 300) / 3 = 260px. It is handed to HtmlTextUtils
     * along with each option's HTML content.
     */
    private int size = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(100)) / 3;

    public void setExamType(ExamTypeEnum examType) {
        this.examType = examType;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public ExamStartChildAdapter() {
        super(R.layout.e_adapter_exam_start_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, Answer item) {
        LinearLayout selectItemLL = holder.getView(R.id.selectItemLL);
        TextView selectNumTV = holder.getView(R.id.selectNumTV);
        TextView contentTV = holder.getView(R.id.contentTV);
        holder.setText(R.id.selectNumTV, item.getNumber());
        HtmlTextUtils.setHtmlText(item.getContent(), contentTV, mContext, size);

        // Modes other than the three listed leave the badge colours and the row's enabled state as
        // the recycled view last had them.
        switch (examType) {
            case SCORE_TYPE_ENUM:
                // A disabled row does not pass taps on to the click listener set below, so the
                // answer cannot change while scores are shown.
                selectItemLL.setEnabled(false);
                if ("1".equals(item.getIfCorrect())) {
                    selectNumTV.setBackgroundResource(R.drawable.e_circle_bg_green);
                    selectNumTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    // A wrong option the examinee picked turns red, and a wrong option left
                    // unpicked stays gray. Matching is a substring test on the answer string, e.g.
                    // "A,C," contains "C".
                    if (question.getExamineeAnswer().contains(item.getNumber())) {
                        selectNumTV.setBackgroundResource(R.drawable.e_circle_bg_red);
                        selectNumTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        selectNumTV.setBackgroundResource(R.drawable.e_circle_big_bg_gray);
                        selectNumTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                    }
                }
                break;
            case EXAM_TYPE_ENUM:
            case PRACTICE_TYPE_ENUM:
                selectItemLL.setEnabled(true);
                String examineeAnswer = question.getExamineeAnswer();
                // A blank answer means nothing is picked yet, so every row renders unchecked.
                if (StringUtils.isNotBlank(examineeAnswer)) {
                    if (examineeAnswer.contains(item.getNumber())) {
                        setCheckedState(selectNumTV, contentTV, true);
                    } else {
                        setCheckedState(selectNumTV, contentTV, false);
                    }
                } else {
                    setCheckedState(selectNumTV, contentTV, false);
                }
                break;
        }

        NineGridImageView ngImages = holder.getView(R.id.ngl_images);
        ngImages.setAdapter(imageAdapter);
        if (StringUtils.isNotBlank(item.getAttachment())) {
            ngImages.setVisibility(View.VISIBLE);
            ngImages.setImagesData(imageAdapter.getImageList(item.getAttachment().split(",")));
        } else {
            ngImages.setVisibility(View.GONE);
        }
        // The preview opens only when Utils.isFastClick() returns true, and each thumbnail's
        // on-screen bounds are written onto the list before it is handed over.
        ngImages.setItemImageClickListener((context, imageView, index, list) -> {
            if (Utils.isFastClick()) {
                GPreviewBuilder.from((Activity) context)
                        .setData(imageAdapter.computeBoundsBackward(list, ngImages))
                        .setCurrentIndex(index)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });

        holder.getView(R.id.selectItemLL).setOnClickListener(v -> {
            StringBuilder answer = new StringBuilder();
            String currentNumber = item.getNumber();
            String examineeAnswer = question.getExamineeAnswer();
            // A multiple-choice tap toggles this option within the answer. From "A,C,", tapping C
            // gives "A," and tapping B gives "A,C,B,", so numbers keep tap order rather than
            // option order.
            if (question.isMultipleChoice(question.getType())) {
                //多选题
                if (StringUtils.isNotBlank(examineeAnswer)) {
                    if (examineeAnswer.contains(currentNumber)) {
                        answer.append(examineeAnswer.replaceAll(currentNumber + ",", ""));
                        setCheckedState(selectNumTV, contentTV, false);
                    } else {
                        answer.append(examineeAnswer).append(currentNumber).append(",");
                        setCheckedState(selectNumTV, contentTV, true);
                    }
                } else {
                    answer.append(currentNumber).append(",");
                    setCheckedState(selectNumTV, contentTV, true);
                }
            } else {
                //普通题
                setCheckedState(selectNumTV, contentTV, true);
                // A single-choice tap replaces the whole answer with this option, e.g. "B,", and
                // then posts an EventPageBean carrying "00001" on the default EventBus.
                answer.append(currentNumber).append(",");
                EventBus.getDefault().post(new EventPageBean("00001"));
            }
            question.setExamineeAnswer(answer.toString());
            QuestionHelper.getInstance().updateQuestion(question, answer.toString());
            // Rebinding every row is what unchecks the previously chosen option after a
            // single-choice tap, because convert recomputes each badge from the saved answer.
            notifyDataSetChanged();
        });
    }

    /**
     * Checked gives a blue badge with a white number and blue content text; unchecked gives a gray
     * badge with a blue number and black content text.
     */
    private void setCheckedState(TextView selectNumTV, TextView contentTV, boolean isChecked) {
        if (isChecked) {
            selectNumTV.setBackgroundResource(R.drawable.e_circle_bg_blue);
            selectNumTV.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            contentTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
        } else {
            selectNumTV.setBackgroundResource(R.drawable.e_circle_bg_gray);
            selectNumTV.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            contentTV.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }
}
