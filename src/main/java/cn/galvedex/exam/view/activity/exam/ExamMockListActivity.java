/*
 * Lists three mock exam papers built locally from title strings, with no presenter or server call.
 * Tapping any row opens ExamMockActivity, whichever position was tapped.
 */
package cn.galvedex.exam.view.activity.exam;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Exam;
import cn.galvedex.exam.view.adapter.exam.ExamMockAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExamMockListActivity extends BaseListActivity {

    private ExamMockAdapter adapter;

    @Override
    public BaseQuickAdapter initAdapter() {
        return adapter = new ExamMockAdapter();
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_background));

        List<Exam> list = new ArrayList<>();
        list.add(new Exam("2018年基站代维资格认证考试试卷"));
        list.add(new Exam("2018年传输专业资格认证考试试卷"));
        list.add(new Exam("综合代维基站专业资格认证考试试卷"));
        // Replaces the adapter's data with the fixed three entries.
        adapter.setNewData(list);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
        // The position is not used, so every row leads to the same screen.
        startActivity(new Intent(this,ExamMockActivity.class));
    }

    @Override
    public String getTitleName() {
        return "模拟";
    }
}
