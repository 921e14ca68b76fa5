/*
 * Renders one question per item as a nested vertical list. A header shows the part name, the
 * part's count and score, an optional description, the numbered title and attachment images. The
 * answer options come from ExamStartChildAdapter, and a footer shows the correct and chosen
 * answers, analysis, knowledge point and difficulty. convert builds or reuses the child adapter,
 * then initHeaderView and initFooterView refill the header and footer for the current question.
 * examType decides visibility: the footer appears only in score mode, and the part bar is hidden
 * in practice mode.
 */
package cn.galvedex.exam.view.adapter.exam;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.base.util.StringUtils;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.enums.ExamTypeEnum;
import cn.galvedex.exam.util.HtmlTextUtils;
import cn.galvedex.exam.util.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.previewlibrary.GPreviewBuilder;

public class ExamStartAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {

    /**
     * Must be set before the first bind, because convert switches on it and the child adapter
     * receives it only when it is created.
     */
    private ExamTypeEnum examType;

    public void setExamType(ExamTypeEnum examType) {
        this.examType = examType;
    }

    public ExamStartAdapter() {
        super(R.layout.e_adapter_exam_start);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);

        ExamStartChildAdapter adapter = (ExamStartChildAdapter) recyclerView.getAdapter();

        View headerView;
        View footerView;

        // A row bound for the first time creates the child adapter with its own header and footer.
        // A recycled row finds them again as the first child of the header and footer layouts, so
        // no duplicate header or footer is added.
        if (adapter == null) {
            adapter = new ExamStartChildAdapter();
            adapter.setExamType(examType);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            headerView = View.inflate(mContext, R.layout.e_view_exam_question_header, null);
            footerView = View.inflate(mContext, R.layout.e_view_exam_question_footer, null);
            adapter.addHeaderView(headerView);
            adapter.addFooterView(footerView);
        } else {
            headerView = adapter.getHeaderLayout().getChildAt(0);
            footerView = adapter.getFooterLayout().getChildAt(0);
        }

        // Only the score screen shows the footer with answers and analysis; exam and practice hide
        // it with GONE so it takes no space.
        switch (examType) {
            case SCORE_TYPE_ENUM:
                footerView.setVisibility(View.VISIBLE);
                break;
            case EXAM_TYPE_ENUM:
                footerView.setVisibility(View.GONE);
                break;
            case PRACTICE_TYPE_ENUM:
                footerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        adapter.setQuestion(item);
        adapter.setNewData(item.getAnswerList());

        // The header and footer are refilled on every bind, because recycled views still hold the
        // previous question's texts and images.
        initHeaderView(headerView, item);
        initFooterView(footerView, item);
    }

    private void initHeaderView(View view, Question item) {
        RelativeLayout partRL = view.findViewById(R.id.partRL);
        TextView partTV = view.findViewById(R.id.partTV);
        partTV.setText(item.getPartName());

        TextView partNumTV = view.findViewById(R.id.partNumTV);
        // For a part with 10 questions the text starts "(共10题，", followed by the part score as
        // returned by substringZero and "分)".
        partNumTV.setText(String.valueOf("(共" + item.getPartCount() + "题，" + StringUtils.substringZero(item.getPartScore()) + "分)"));

        TextView describeTV = view.findViewById(R.id.describeTV);
        describeTV.setText(item.getPartRemark());

        // The description starts out visible only when the part remark is non-blank; otherwise it
        // is GONE.
        if (StringUtils.isNotBlank(item.getPartRemark())) {
            if (!TextUtils.isEmpty(item.getPartRemark())) {
                describeTV.setVisibility(View.VISIBLE);
            } else {
                describeTV.setVisibility(View.GONE);
            }
        } else {
            describeTV.setVisibility(View.GONE);
        }

        TextView selectNumTV = view.findViewById(R.id.selectNumTV);
        selectNumTV.setText(String.valueOf(item.getIndex() + "、[" + item.switchQuestionType(item.getType()) + "][" + StringUtils.substringZero(item.getScore()) + "分]"));

        TextView titleTV = view.findViewById(R.id.titleTV);
        HtmlTextUtils.setHtmlText(item.getTitle(), titleTV, mContext);

        // A new image adapter is bound on each call. Attachments are comma-separated, so
        // "a.png,b.png" yields two grid images, and a blank value hides the grid.
        ExamStartChildImageAdapter adapter = new ExamStartChildImageAdapter();
        NineGridImageView imagesNGL = view.findViewById(R.id.ngl_images);
        imagesNGL.setAdapter(adapter);
        if (StringUtils.isNotBlank(item.getAttachment())) {
            imagesNGL.setVisibility(View.VISIBLE);
            imagesNGL.setImagesData(adapter.getImageList(item.getAttachment().split(",")));
        } else {
            imagesNGL.setVisibility(View.GONE);
        }

        // The preview opens only when Utils.isFastClick returns true. It starts at the tapped
        // index i, using the list and bounds returned by computeBoundsBackward for this grid.
        imagesNGL.setItemImageClickListener((context, v, i, list) -> {
            if (Utils.isFastClick()) {
                GPreviewBuilder.from((Activity) context)
                        .setData(adapter.computeBoundsBackward(list, imagesNGL))
                        .setCurrentIndex(i)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });

        // Tapping the part bar toggles the description, but never shows it when the remark is
        // blank.
        view.findViewById(R.id.partRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (describeTV.getVisibility() == View.VISIBLE) {
                    describeTV.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isNotBlank(item.getPartRemark())) {
                        describeTV.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Practice mode hides the whole part bar; every other type shows it.
        switch (examType) {
            case PRACTICE_TYPE_ENUM:
                partRL.setVisibility(View.GONE);

                break;
            default:
                partRL.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initFooterView(View view, Question question) {
        TextView answerTV = view.findViewById(R.id.answerTV);

        // Commas are stripped from both answers, so a stored "A,C" displays as "AC".
        answerTV.setText(
                String.valueOf(
                        "正确答案：" + StringUtils.null2Length0(question.getAnswer()).replaceAll(",", "")
                                + "\n"
                                + "你的答案：" + StringUtils.null2Length0(question.getExamineeAnswer()).replaceAll(",", "")));

        TextView analysisTV = view.findViewById(R.id.analysisTV);
        HtmlTextUtils.setHtmlText(StringUtils.null2Length0(question.getAnalysis()), analysisTV, mContext);

        TextView knowledgeTV = view.findViewById(R.id.knowledgeTV);
        knowledgeTV.setText(StringUtils.null2Length0(question.getKnowledge()));

        TextView difficultyTV = view.findViewById(R.id.difficultyTV);
        difficultyTV.setText(
                String.valueOf("难度：" + question.switchQuestionDifficulty(question.getDifficulty())));

        // Analysis images follow the same comma-separated rule as the title attachments, using the
        // footer's own grid and preview.
        ExamStartChildImageAdapter adapter = new ExamStartChildImageAdapter();
        NineGridImageView imagesNGL = view.findViewById(R.id.ngl_images);
        imagesNGL.setAdapter(adapter);
        if (StringUtils.isNotBlank(question.getAnalysisAttachment())) {
            imagesNGL.setVisibility(View.VISIBLE);
            imagesNGL.setImagesData(adapter.getImageList(question.getAnalysisAttachment().split(",")));
        } else {
            imagesNGL.setVisibility(View.GONE);
        }

        imagesNGL.setItemImageClickListener((context, v, i, list) -> {
            if (Utils.isFastClick()) {
                GPreviewBuilder.from((Activity) context)
                        .setData(adapter.computeBoundsBackward(list, imagesNGL))
                        .setCurrentIndex(i)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
    }
}
