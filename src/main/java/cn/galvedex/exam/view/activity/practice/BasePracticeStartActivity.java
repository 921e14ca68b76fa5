/*
 * Base for practice screens that show one question per page in a horizontal RecyclerView paged by
 * a PageScrollHelper. initViewAndData sets up the layout manager, takes the subclass's adapter,
 * attaches the scroll helper, registers on EventBus and then calls assemblyPager so the subclass
 * can load its pages. EventBus events update the correct and error counters, which start from
 * intent extras, and move between pages. The subclass also handles the switch between answer and
 * recite modes and names the exam type. onDestroy unregisters and cancels any pending
 * auto-advance.
 */
package cn.galvedex.exam.view.activity.practice;

import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.enums.AnswerTypeEnum;
import cn.galvedex.exam.model.enums.ExamTypeEnum;
import cn.galvedex.exam.model.eventbean.EventPageBean;
import cn.galvedex.exam.util.PageScrollHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePracticeStartActivity extends BaseToolbarActivity
    implements PageScrollHelper.OnPageScrollListener{

  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.bottomLL)
  public LinearLayout bottomLL;
  @BindView(R.id.radioGroup)
  RadioGroup radioGroup;
  @BindView(R.id.answerModelRB)
  RadioButton answerModelRB;
  @BindView(R.id.questionModelRB)
  RadioButton questionModelRB;

  @BindView(R.id.collectExamLL)
  LinearLayout collectExamLL;
  @BindView(R.id.removeLL)
  LinearLayout removeLL;
  @BindView(R.id.sheetExamLL)
  LinearLayout sheetExamLL;

  @BindView(R.id.collectIV)
  ImageView collectIV;

  @BindView(R.id.collectTV)
  TextView collectTV;

  @BindView(R.id.sheetExamTV)
  TextView sheetExamTV;

  public PageScrollHelper scrollHelper;
  public BaseQuickAdapter adapter;

  @BindView(R.id.errorLL)
  LinearLayout errorLL;
  @BindView(R.id.correctLL)
  LinearLayout correctLL;

  @BindView(R.id.errorNumTV)
  TextView errorTV;
  @BindView(R.id.correctTV)
  TextView correctTV;

  /**
   * Running tallies shown in errorTV and correctTV. They start from the "right_count" and
   * "error_count" extras, or 0 when absent, and scrollNextPage increments them.
   */
  private int correctNum, errorNum;

  @Override
  public int contentViewResID() {
    return R.layout.e_activity_practice_start;
  }

  /**
   * Created in initViewAndData on the main thread, so the delayed advance it posts runs on that
   * thread.
   */
  private Handler handler;

  /**
   * Moves one page forward with a duration argument of 400. scrollNextPage posts it only after a
   * correct answer.
   */
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      scrollHelper.setCurrentPage(scrollHelper.getCurrentPage() + 1,400);
    }
  };

  @Override
  public void initViewAndData() {
    super.initViewAndData();
    handler = new Handler();
    // 设置横向线性布局管理器
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    recyclerView.setLayoutManager(layoutManager);
    // The adapter must exist and be bound before the scroll helper wraps the RecyclerView and
    // before assemblyPager fills it.
    adapter = getAdapter();
    adapter.bindToRecyclerView(recyclerView);

    scrollHelper = new PageScrollHelper(getApplicationContext(), recyclerView);
    scrollHelper.setOnPageScrollListener(this);

    // Registering before assemblyPager means events posted while the pages load are already
    // received.
    EventBus.getDefault().register(this);

    assemblyPager();
//默认选择答案模式
    answerModelRB.setChecked(true);
    correctNum = getIntent().getIntExtra("right_count", 0);
    errorNum = getIntent().getIntExtra("error_count",0);
    errorTV.setText(errorNum + "");
    correctTV.setText(correctNum + "");
  }

  public abstract BaseQuickAdapter getAdapter();

  public abstract void assemblyPager();

  public void setVisibilityRB(int visibility) {
    radioGroup.setVisibility(visibility);
  }

  @OnCheckedChanged({R.id.answerModelRB, R.id.questionModelRB})
  public void onRadioCheck(CompoundButton button, boolean isCheck) {
    switch (button.getId()) {
      case R.id.answerModelRB:
        if (isCheck) {
          // 切换答案模式
          onAnswerModel(AnswerTypeEnum.ANSWER_TYPE_ENUM);
        }

        break;
      case R.id.questionModelRB:
        if (isCheck) {
          //切换背题模式
          onAnswerModel(AnswerTypeEnum.RECITE_TYPE_ENUM);
        }

        break;
    }
  }

  public abstract void onAnswerModel(AnswerTypeEnum answerModel);

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Dropping the queued runnable keeps a pending auto-advance from scrolling after the screen is
    // gone.
    handler.removeCallbacks(runnable);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void scrollNextPage(EventPageBean eventPageBean) {
    if ("00001".equals(eventPageBean.getMessage())) {
      if (eventPageBean.getIsCorrect().equals("1")){
        handler.postDelayed(runnable, 1 * 1000);
        correctNum++;
      }else {
        errorNum++;
      }
      errorTV.setText(errorNum + "");
      correctTV.setText(correctNum + "");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void scrollPage(Question question) {
    if (question != null) {
      int position = question.getIndex();
      scrollToPosition(position - 1);
    }
  }

  public void scrollToPosition(int position) {
    // The helper's offset is set to width times position, e.g. 1080 × 2 = 2160, together with the
    // RecyclerView jump. The label then reads the helper's current page plus one over the item
    // count, such as "3/10".
    scrollHelper.setOffsetX(recyclerView.getWidth() * position);
    recyclerView.scrollToPosition(position);
    sheetExamTV.setText((scrollHelper.getCurrentPage() + 1) + "/" + adapter.getItemCount());
  }

  @Override
  public void onPageScroll() {
    adapter.notifyDataSetChanged();
  }

  public abstract ExamTypeEnum getExamType();
}
