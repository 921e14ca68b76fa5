/*
 * Reuses the practice screen as a review list of wrong answers when the answer status is "3", and
 * of saved questions otherwise. showModeTypeView hides the bottom bar and countdown and puts the
 * adapter into error mode. The right icon opens a confirmation dialog that asks the presenter to
 * remove the question on the current page. getCollectionSuccess then posts a refresh event, drops
 * that page, and shows an empty view once no questions remain.
 */
package cn.galvedex.exam.view.activity.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.exam.R;
import cn.galvedex.exam.model.enums.AnswerTypeEnum;
import cn.galvedex.exam.model.eventbean.EventCollegeBean;
import cn.galvedex.exam.model.eventbean.EventPageBean;

import org.greenrobot.eventbus.EventBus;

public class CollegeErrorActivity extends CollegePracticeActivity {

    @BindView(R.id.bottomLL)
    LinearLayout bottomLL;
    @BindView(R.id.rightIV)
    ImageView rightIV;

    @Override
    protected void showModeTypeView() {
        // getAnswerStatus() must not be null here, since equals is called on it; "3" selects the
        // wrong-answer title.
        if (collegeVO.getAnswerStatus().equals("3"))
            titleTV.setText("错题本");
        else
            titleTV.setText("我的收藏");
        rightIV.setVisibility(View.VISIBLE);
        bottomLL.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        // Error mode is what the adapter uses to render these pages instead of the normal practice
        // layout.
        adapter.setExamType(AnswerTypeEnum.ERROR_TYPE_ENUM);
        countdownView.setVisibility(View.GONE);
    }

    @OnClick(R.id.rightIV)
    void onClickView(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否确认移除?");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", (dialog, which) -> {
            // The question is read when the confirm button is pressed, so it is whichever page is
            // showing at that moment, not when the dialog opened.
            collectQuestion = adapter.getItem(scrollHelper.getCurrentPage());
            if (collectQuestion != null) {
                // Both IDs are turned into strings by concatenating with an empty string; the
                // answer status is passed through so the presenter knows which list to remove
                // from.
                examPresenter.collectionQuestion(collegeVO.getAnswerStatus(), "" + collegeVO.getId(), "" + collectQuestion.getId());
            }
            dialog.dismiss();
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    @Override
    public void scrollNextPage(EventPageBean bean) {
        // The message is compared first, so getIsCorrect is only called for "00001" events; only a
        // correct answer schedules the runnable after one second.
        if ("00001".equals(bean.getMessage()) && bean.getIsCorrect().equals("1")) {
            handler.postDelayed(runnable, 1000);
        }
    }

    @Override
    protected void saveAnswer() {
        // Nothing is saved on this screen; leaving it just closes the activity.
        this.finish();
    }

    @Override
    public void getCollectionSuccess(Object o) {
        // The event is posted before the page is removed, so listeners refresh even if this was
        // the last item.
        EventBus.getDefault().post(new EventCollegeBean());
        adapter.remove(scrollHelper.getCurrentPage());
        // After removal, if the current index now points past the end, the offset moves to the
        // last page: with 3 items on page 2, removal leaves 2, 2+1>=2, so offset becomes width*1.
        if ((scrollHelper.getCurrentPage() + 1 >= adapter.getItemCount()))
            scrollHelper.setOffsetX(scrollHelper.mRecyclerView.getWidth() * (adapter.getItemCount() - 1));
        // Once every question is removed, the empty view replaces the list and the remove icon is
        // hidden so it cannot fire on nothing.
        if (adapter.getItemCount() == 0) {
            adapter.setEmptyView(R.layout.e_view_nodata);
            rightIV.setVisibility(View.GONE);
        }
    }
}
