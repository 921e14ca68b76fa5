/*
 * Colors each question number on an answer sheet, reusing the practice sheet adapter and
 * overriding only the per-question styling. The header count picks the mode: exactly one header
 * grades each answer red or green, and any other count only marks questions as answered or not.
 */
package cn.galvedex.exam.view.adapter.college;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.view.adapter.practice.PracticeSheetAdapter;

import java.util.List;

public class CollegeSheetAdapter extends PracticeSheetAdapter {

    public CollegeSheetAdapter(List data) {
        super(data);
    }

    @Override
    protected void questionState(Question info, TextView view) {
        // In grading mode an unanswered question is red straight away, before its answer is
        // compared.
        if (getHeaderLayoutCount() == 1) {
            if (TextUtils.isEmpty(info.getExamineeAnswer())) {
                view.setBackgroundResource(R.drawable.e_circle_bg_red);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                return;
            }

            // This is exact string equality with no normalising, so both strings must use the same
            // format. For example, "AB" against "BA" is shown red.
            if (info.getAnswer().equals(info.getExamineeAnswer())) {
                view.setBackgroundResource(R.drawable.e_circle_bg_green);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                view.setBackgroundResource(R.drawable.e_circle_bg_red);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        } else {
            // Zero headers, or more than one, gives progress only: answered is blue with white
            // text, and unanswered is gray with blue text.
            if (!TextUtils.isEmpty(info.getExamineeAnswer())) {
                view.setBackgroundResource(R.drawable.e_circle_bg_blue);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                view.setBackgroundResource(R.drawable.e_circle_big_bg_gray);
                view.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
            }
        }
    }
}
