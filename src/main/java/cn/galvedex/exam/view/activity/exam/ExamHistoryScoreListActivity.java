/*
 * History score screen. The list shows an ExamHistoryScoreAdapter filled with four new Exam
 * objects, under a header text row showing the highest score. The toolbar gets a right-hand text
 * and icon, and tapping any row opens ExamScoreReportListActivity. Both the rows and the header
 * text are set here directly, with no presenter involved.
 */
package cn.galvedex.exam.view.activity.exam;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Exam;
import cn.galvedex.exam.view.adapter.exam.ExamHistoryScoreAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史成绩界面
 */

public class ExamHistoryScoreListActivity extends BaseListActivity {

    private ExamHistoryScoreAdapter adapter;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new ExamHistoryScoreAdapter();
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();

        // The right text "清空" and its icon are made visible together; this class sets no click
        // handling for them.
        rightTV.setText("清空");
        rightIV.setImageResource(R.drawable.e_qk);
        rightTV.setVisibility(View.VISIBLE);
        rightIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));

        // Four default-constructed Exam objects give four rows, and setNewData replaces whatever
        // list the adapter held.
        List<Exam> list = new ArrayList<>();
        list.add(new Exam());
        list.add(new Exam());
        list.add(new Exam());
        list.add(new Exam());
        adapter.setNewData(list);
        setMaxHistoryScore();
    }

    private void setMaxHistoryScore() {
        // The header spans the full screen width and is 50 dp tall with 16 dp left padding; for
        // example, 50 dp is 150 px at density 3. The text is vertically centered at 17 sp.
        TextView maxScoreTV = new TextView(this);
        maxScoreTV.setLayoutParams(new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(),
                SizeUtils.dp2px(50)));
        maxScoreTV.setPadding(SizeUtils.dp2px(16), 0, 0, 0);
        maxScoreTV.setGravity(Gravity.CENTER_VERTICAL);
        maxScoreTV.setTextColor(ContextCompat.getColor(this, R.color.black));
        maxScoreTV.setTextSize(17);
        maxScoreTV.setText("历史最高成绩98分");

        // Because the row is added as an adapter header, it scrolls with the list and sits above
        // the first row.
        adapter.addHeaderView(maxScoreTV);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        // The tapped position is not passed on, so every row opens the same report screen.
        startActivity(new Intent(this, ExamScoreReportListActivity.class));
    }

    @Override
    public String getTitleName() {
        return "历史成绩";
    }
}
