/*
 * Binds each question as one page holding a nested option list, with a question header, a confirm
 * button and an answer and analysis footer attached to that list. Subclasses supply the child
 * adapter and the options. convert reuses the child adapter already on a recycled page, then sets
 * button and footer visibility from the current mode and whether the answer was confirmed.
 * setExamType switches every page to the new mode by rebinding them all. When a question has no
 * stored correct answer, the footer derives it from the options and saves it back through
 * QuestionHelper.
 */
package cn.galvedex.exam.view.adapter.practice;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Answer;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.enums.AnswerTypeEnum;
import cn.galvedex.exam.util.HtmlTextUtils;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.adapter.exam.ExamStartChildImageAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.previewlibrary.GPreviewBuilder;

import java.util.List;

public abstract class BasePracticeStartAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    /**
     * Reassigned on every bind, so after binding it refers to the child adapter of whichever page
     * was bound last.
     */
    private BasePracticeStartChildAdapter adapter;
    /**
     * Answer mode applies until setExamType is called.
     */
    protected AnswerTypeEnum examType = AnswerTypeEnum.ANSWER_TYPE_ENUM;

    public BasePracticeStartAdapter() {
        super(R.layout.e_adapter_exam_start);
    }

    public void setExamType(AnswerTypeEnum examType) {
        this.examType = examType;
        // Rebinding every page reapplies button and footer visibility and the footer text for the
        // new mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Question item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        adapter = (BasePracticeStartChildAdapter) recyclerView.getAdapter();
        View header, footer, button;
        // A null adapter means this page's list is new. A recycled page keeps its adapter and the
        // header and footer views already attached to it.
        if (adapter == null) {
            adapter = getAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            header = View.inflate(mContext, R.layout.e_view_exam_question_header, null);
            footer = View.inflate(mContext, R.layout.e_view_exam_question_footer, null);
            button = View.inflate(mContext, R.layout.e_view_practice_button, null);
            adapter.addHeaderView(header);
            // The button goes in footer slot 0 and the answer footer in slot 1. The else branch
            // below reads them back by these same indexes, so the two must stay in step.
            adapter.addFooterView(button, 0);
            adapter.addFooterView(footer, 1);
        } else {
            header = adapter.getHeaderLayout().getChildAt(0);
            button = adapter.getFooterLayout().getChildAt(0);
            footer = adapter.getFooterLayout().getChildAt(1);
        }
        adapter.setExamType(examType);
        switch (examType) {
            case ANSWER_TYPE_ENUM:
            case ERROR_TYPE_ENUM:
                // In answer and error modes the confirm button shows only for an unconfirmed
                // multiple-choice question. The footer shows only once the question is confirmed
                // and the stored correct answer differs from the examinee's answer.
                if (item.isMultipleChoice(item.getType())) {
                    if (item.isSureAnswer()) {
                        button.setVisibility(View.GONE);
                    } else {
                        button.setVisibility(View.VISIBLE);
                    }
                } else {
                    button.setVisibility(View.GONE);
                }
                if (item.isSureAnswer()) {
                    if (item.getAnswer().equals(item.getExamineeAnswer())) {
                        footer.setVisibility(View.GONE);
                    } else {
                        footer.setVisibility(View.VISIBLE);
                    }
                } else {
                    footer.setVisibility(View.GONE);
                }
                break;
            // Recite mode always shows the answer footer and never the button.
            case RECITE_TYPE_ENUM:
                button.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                break;
            case EXAM_TYPE_ENUM:
                button.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                break;
            default:
                button.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
        }
        adapter.setQuestion(item);
        // Options are loaded from the subclass once and kept on the question, so later binds reuse
        // the same Answer objects.
        if (item.getAnswerList().isEmpty()) {
            item.setAnswerList(getAnswer(item));
        }
        adapter.setNewData(item.getAnswerList());
        initHeaderView(holder, header, item);
        initFooterView(footer, item);

        button.setOnClickListener(v -> {
            // This page's own option list, not the field, which holds the page bound last.
            ((BasePracticeStartChildAdapter) recyclerView.getAdapter()).clickSure();
            // Rebinding this page reruns the visibility switch, so the button and footer follow
            // whatever state clickSure leaves on the question.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    private void initHeaderView(BaseViewHolder holder, View itemView, Question item) {
        RelativeLayout partRL = itemView.findViewById(R.id.partRL);
        partRL.setVisibility(View.GONE);
        TextView partTV = itemView.findViewById(R.id.partTV);
        partTV.setText(item.getPartName());

        TextView partNumTV = itemView.findViewById(R.id.partNumTV);
        // The part summary reads, for example, "(共10题，20分)", with the score passed through
        // StringUtils.substringZero.
        partNumTV.setText(String.valueOf("(共" + item.getPartCount() + "题，" + StringUtils.substringZero(item.getPartScore()) + "分)"));

        TextView describeTV = itemView.findViewById(R.id.describeTV);
        describeTV.setText(item.getPartRemark());
        // The part remark starts expanded only on the question whose index is 1, and only if the
        // remark is not blank.
        if (item.getIndex() == 1 && StringUtils.isNotBlank(item.getPartRemark())) {
            describeTV.setVisibility(View.VISIBLE);
        } else {
            describeTV.setVisibility(View.GONE);
        }

        TextView selectNumTV = itemView.findViewById(R.id.selectNumTV);
        // Numbered from the page's adapter position: position 0 gives "1、[" followed by the type
        // name from switchQuestionType and "]".
        selectNumTV.setText(String.valueOf((holder.getAdapterPosition() + 1) + "、[" + item.switchQuestionType(item.getType()) + "]"));
        TextView titleTV = itemView.findViewById(R.id.titleTV);
        HtmlTextUtils.setHtmlText(item.getTitle(), titleTV, mContext);

        //图片处理
        ExamStartChildImageAdapter imageAdapter = new ExamStartChildImageAdapter();
        NineGridImageView ngImages = itemView.findViewById(R.id.ngl_images);
        ngImages.setAdapter(imageAdapter);
        if (StringUtils.isNotBlank(item.getAttachment())) {
            ngImages.setVisibility(View.VISIBLE);
            ngImages.setImagesData(imageAdapter.getImageList(item.getAttachment().split(",")));
        } else {
            ngImages.setVisibility(View.GONE);
        }
        // The listener captures this bind's own adapter and grid, so the preview bounds come from
        // this page's thumbnails.
        ngImages.setItemImageClickListener((context, imageView, index, list) -> {
            if (Utils.isFastClick()) {
                GPreviewBuilder.from((Activity) context)
                        .setData(imageAdapter.computeBoundsBackward(list, ngImages))
                        .setCurrentIndex(index)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });

        itemView.findViewById(R.id.partRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the part row hides a visible remark, or shows it only when there is
                // remark text.
                if (describeTV.getVisibility() == View.VISIBLE) {
                    describeTV.setVisibility(View.GONE);
                } else if (StringUtils.isNotBlank(item.getPartRemark())) {
                    describeTV.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public String selectRightAnswer(Question item) {
        //获取正确答案 为空自己查找
        String rightAnswer = "";
        // With no stored answer, the numbers of options marked "1" are joined in list order
        // without separators, e.g. A and C give "AC". The result is kept on the question and
        // saved, so later calls skip the search. If no option is marked, "" is stored and the
        // search runs again next time.
        if (TextUtils.isEmpty(item.getAnswer())) {
            for (Answer answer : item.getAnswerList()) {
                if (answer.getIfCorrect().equals("1")) {
                    rightAnswer += answer.getNumber();
                }
            }
            item.setAnswer(rightAnswer);
            QuestionHelper.getInstance().updateRightAnswer(item, rightAnswer);
        } else {
            rightAnswer = item.getAnswer();
        }
        return rightAnswer;
    }

    public void initFooterView(View itemView, Question item) {
        TextView answerTV = itemView.findViewById(R.id.answerTV);
        // Only answer, error and recite modes set answerTV, the modes whose footer can show.
        // Other modes leave whatever text the recycled footer already had.
        switch (examType) {
            case ANSWER_TYPE_ENUM:
            case ERROR_TYPE_ENUM:
                // Commas are stripped from the examinee answer, so "A,C," shows as "AC" below the
                // correct answer.
                answerTV.setText(String.valueOf("正确答案：" + selectRightAnswer(item) + "\n你的答案：" + StringUtils.null2Length0(item.getExamineeAnswer()).replaceAll(",", "")));
                break;
            case RECITE_TYPE_ENUM:
                answerTV.setText(String.valueOf("正确答案：" + selectRightAnswer(item)));
                break;
        }

        TextView analysisTV = itemView.findViewById(R.id.analysisTV);
        // Analysis, knowledge and difficulty are filled in every mode, whether or not the footer
        // is visible.
        HtmlTextUtils.setHtmlText(item.getAnalysis(), analysisTV, mContext);
        TextView knowledgeTV = itemView.findViewById(R.id.knowledgeTV);
        knowledgeTV.setText(StringUtils.null2Length0(item.getKnowledge()));
        TextView difficultyTV = itemView.findViewById(R.id.difficultyTV);
        difficultyTV.setText(String.valueOf("难度：" + item.switchQuestionDifficulty(item.getDifficulty())));

        //提示图片
        //图片处理
        ExamStartChildImageAdapter imageAdapter = new ExamStartChildImageAdapter();
        NineGridImageView ngImages = itemView.findViewById(R.id.ngl_images);
        ngImages.setAdapter(imageAdapter);
        // This grid shows the analysis attachments, not the question's own attachments.
        if (StringUtils.isNotBlank(item.getAnalysisAttachment())) {
            ngImages.setVisibility(View.VISIBLE);
            ngImages.setImagesData(imageAdapter.getImageList(item.getAnalysisAttachment().split(",")));
        } else {
            ngImages.setVisibility(View.GONE);
        }
        ngImages.setItemImageClickListener((context, imageView, index, list) -> {
            if (Utils.isFastClick()) {
                GPreviewBuilder.from((Activity) context)
                        .setData(imageAdapter.computeBoundsBackward(list, ngImages))
                        .setCurrentIndex(index)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
    }

    /**
     * Called only when a page's list has no adapter yet; the page keeps the returned adapter for
     * its later binds.
     */
    public abstract BasePracticeStartChildAdapter getAdapter();

    /**
     * Called only when the question's option list is empty; the returned list is stored on the
     * question.
     */
    protected abstract List<Answer> getAnswer(Question question);
}
