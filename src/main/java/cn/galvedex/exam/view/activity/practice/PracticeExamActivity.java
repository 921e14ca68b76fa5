/*
 * Practice screen built on BasePracticeStartActivity. assemblyPager reads "bank_id" and loads the
 * questions for the current practice type off the main thread, then fills the
 * PracticeStartAdapter, the page label and the bottom bar, or shows an empty view. When a practice
 * is continued, the first unanswered question becomes the resume page. The jump to it happens
 * either in the first focus change or in the loader, whichever comes second, coordinated through
 * firstFlag and currentPage. Page changes keep the favorite icon and the "n/m" label current. When
 * the done count equals the item count, a dialog offers to finish or to clear the bank's records
 * and restart.
 */
package cn.galvedex.exam.view.activity.practice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import cn.galvedex.base.view.widget.AppDialog;
import cn.galvedex.base.view.widget.ProgressDialog;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.PracticeRecordHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.enums.AnswerTypeEnum;
import cn.galvedex.exam.model.enums.ExamTypeEnum;
import cn.galvedex.exam.model.enums.PracticeTypeEnum;
import cn.galvedex.exam.model.enums.RecordTypeEnum;
import cn.galvedex.exam.model.eventbean.EventPageBean;
import cn.galvedex.exam.view.adapter.practice.PracticeStartAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PracticeExamActivity extends BasePracticeStartActivity {
  /**
   * The same object the base class holds in its adapter field, kept here with its concrete type.
   */
  private PracticeStartAdapter adapter;
  private AppDialog doneDialog;
  /**
   * Stays true until the first onWindowFocusChanged call has run.
   */
  private boolean firstFlag = true;
  /**
   * Resume page index. It stays -1 unless a continued practice loads a non-empty list.
   */
  private int currentPage = -1;
  /**
   * Set to 0 when the intent has no "bank_id".
   */
  private Long bankId;
  private ProgressDialog progressDialog;
  private Disposable disposable;


  @Override
  public void initToolView() {
    super.initToolView();
    // 开始绘制recyclerview时禁止可见
    recyclerView.setVisibility(View.INVISIBLE);
    setVisibilityRB(View.VISIBLE);
  }

  @Override
  public BaseQuickAdapter getAdapter() {
    adapter = new PracticeStartAdapter();
    return adapter;
  }

  @Override
  public ExamTypeEnum getExamType() {
    return ExamTypeEnum.PRACTICE_TYPE_ENUM;
  }

  @Override
  public void onAnswerModel(AnswerTypeEnum answerModel) {
    adapter.setExamType(answerModel);
  }

  @Override
  public void assemblyPager() {
    bankId = getIntent().getLongExtra("bank_id", 0L);
    getQuestionList();
  }

  @SuppressLint("CheckResult")
  private void getQuestionList() {
    progressDialog = new ProgressDialog(this);
    progressDialog.show();

    // The type is read once on the main thread and captured, so the background query and the
    // result switch use the same value.
    final PracticeTypeEnum currentPracticeType = PracticeTypeEnum.getCurrentPracticeType();
    disposable = Flowable.create((FlowableOnSubscribe<List<Question>>) e -> {
      List<Question> list = new ArrayList<>();
      // Wrong and favorite practice run the same query. A type with no case here keeps the empty
      // list, which leads to the empty view.
      switch (currentPracticeType) {
        case NORMAL_PRACTICE:
          list = QuestionHelper.getInstance().queryNormalQuestions(bankId);
          break;
        case HARD_PRACTICE:
          list = QuestionHelper.getInstance().queryHardQuestions(bankId);
          break;
        case WRONG_PRACTICE:
          list = QuestionHelper.getInstance().queryErrorOrCollectQuestions(bankId);
          break;
        case FAVORITE_PRACTICE:
          list = QuestionHelper.getInstance().queryErrorOrCollectQuestions(bankId);
          break;
        case TYPE_PRACTICE:
          list = QuestionHelper.getInstance().queryTypeQuestions(bankId);
          break;
      }
      e.onNext(list);
      e.onComplete();
    }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())//事件发送线程
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
      progressDialog.cancel();
      if (list != null && !list.isEmpty()) {
        if (RecordTypeEnum.getCurrentRecordType() == RecordTypeEnum.CONTINUE_PRACTICE) {
          // Finds the first question with an empty answer. For example, answers at indices 0 and 1
          // and none at 2 give 2. If every question is answered, the last index is used.
          for (int i = 0; i < list.size(); i++) {
            String answer = list.get(i).getExamineeAnswer();
            if (TextUtils.isEmpty(answer)) {
              currentPage = i;
              break;
            }
          }
          if (currentPage == -1) {
            currentPage = list.size() - 1;
          }
        }
        // The data must be set before the label, the icon or a jump reads from the adapter.
        adapter.setNewData(list);
        // The label starts at "1/n". The resume jump happens later, in onWindowFocusChanged, or
        // here when the first focus change came before the questions.
        collectState(list.get(0));
        sheetExamTV.setText("1/" + list.size());
        bottomLL.setVisibility(View.VISIBLE);
        // A false firstFlag means focus already arrived before the data, so the resume jump is
        // made here instead.
        if (!firstFlag && currentPage != -1) {
          scrollToPosition(currentPage);
          collectState(list.get(currentPage));
        }
      } else {
        bottomLL.setVisibility(View.GONE);
        adapter.setEmptyView(R.layout.e_view_nodata);
        radioGroup.setVisibility(View.GONE);
        titleTV.setVisibility(View.VISIBLE);
      }

      // TYPE_PRACTICE has no case here, so the title keeps the empty text from getTitleName.
      switch (currentPracticeType) {
        case NORMAL_PRACTICE:
          titleTV.setText(getResources().getString(R.string.normal_practice));
          break;
        case HARD_PRACTICE:
          titleTV.setText(getResources().getString(R.string.hard_practice));
          break;
        case WRONG_PRACTICE:
          // Wrong practice hides both tallies and shows the remove action.
          errorLL.setVisibility(View.INVISIBLE);
          correctLL.setVisibility(View.INVISIBLE);
          removeLL.setVisibility(View.VISIBLE);
          titleTV.setText(getResources().getString(R.string.wrong_practice));
          break;
        case FAVORITE_PRACTICE:
          removeLL.setVisibility(View.INVISIBLE);
          collectExamLL.setVisibility(View.VISIBLE);
          titleTV.setText(getResources().getString(R.string.favorite_practice));
          break;
      }
    });
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Only the first focus change is considered. If that call reports no focus, the resume jump is
    // skipped; before the questions arrive (resume page still -1) the subscriber makes it.
    if (firstFlag && hasFocus) {
      // currentPage is not -1 only once the loader has run for a continued practice.
      if (RecordTypeEnum.getCurrentRecordType() == RecordTypeEnum.CONTINUE_PRACTICE && currentPage != -1) {
        scrollToPosition(currentPage);
        // The page is read back from the helper after the jump rather than from currentPage.
        Question question = adapter.getItem(scrollHelper.getCurrentPage());
        if (question != null) {
          collectState(question);
        }
      }
    }
    // Cleared whatever hasFocus was, so later focus changes never jump.
    firstFlag = false;
    recyclerView.setVisibility(View.VISIBLE);
  }

  @OnClick({R.id.sheetExamLL, R.id.collectExamLL, R.id.removeLL})
  void onClick(View view) {
    // The question is read when the click happens; the remove dialog's confirm handler uses this
    // captured value.
    Question question = adapter.getItem(scrollHelper.getCurrentPage());
    switch (view.getId()) {
      case R.id.removeLL:
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("是否确认移除?");
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton("确定", (dialog, which) -> {
          if (null != question) {
            PracticeRecordHelper.getInstance().deleteRecordData(question.getId());
            // After removal the current page may point past the end. For example, removing page 4
            // of 5 leaves 4 items, and 4 + 1 >= 4 pulls the offset back to 3 × width, the last
            // item.
            adapter.remove(scrollHelper.getCurrentPage());
            if (scrollHelper.getCurrentPage() + 1 >= adapter.getItemCount()) {
              scrollHelper.setOffsetX(scrollHelper.mRecyclerView.getWidth() * (adapter.getItemCount() - 1));
            }
            if (adapter.getItem(scrollHelper.getCurrentPage()) != null) {
              collectState(adapter.getItem(scrollHelper.getCurrentPage()));
            }
            // Removing the last question shows the same empty state as an empty load.
            if (adapter.getItemCount() == 0) {
              adapter.setEmptyView(R.layout.e_view_nodata);
              radioGroup.setVisibility(View.GONE);
              titleTV.setVisibility(View.VISIBLE);
              bottomLL.setVisibility(View.GONE);
            } else {
              sheetExamTV.setText((scrollHelper.getCurrentPage() + 1) + "/" + adapter.getItemCount());
            }
            dialog.dismiss();
          } else {
            ToastUtils.showShort("移除失败");
          }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
        break;
      case R.id.collectExamLL:
        if (null != question) {
          // The flag is flipped in memory and then persisted; insertOrDeleteCollect acts on the
          // new value.
          if (question.isCollect()) {
            question.setCollect(false);
          } else {
            question.setCollect(true);
          }
          PracticeRecordHelper.getInstance().insertOrDeleteCollect(question);
          collectState(question);
        }
        break;
      case R.id.sheetExamLL:
        Intent intent = new Intent(PracticeExamActivity.this, PracticeSheetListActivity.class);
        // Passes the adapter's whole question list for the sheet screen.
        intent.putParcelableArrayListExtra("question_list", (ArrayList<? extends Parcelable>) adapter.getData());
        startActivity(intent);
        break;
    }
  }

  @Override
  public void scrollNextPage(EventPageBean eventPageBean) {
    // super updates the tallies and may schedule the next page before the done check runs.
    super.scrollNextPage(eventPageBean);
    // 全部题目已做完时提示
    // By type, only the records of the current question type count.
    int doneCount = PracticeTypeEnum.getCurrentPracticeType() == PracticeTypeEnum.TYPE_PRACTICE
        ? PracticeRecordHelper.getInstance().queryTypeHasDoneCount(bankId)
        : PracticeRecordHelper.getInstance().queryModelHasDoneCount(bankId);
    // Exact equality, e.g. 20 items and 20 done records. "Continue" deletes this bank's records
    // and starts a fresh copy of this activity with the same bank id, finishing this one.
    if (adapter.getItemCount() == doneCount) {
      doneDialog = new AppDialog(this).title("当前练习已全部做完")
          .negativeBtn("结束本次练习", dialog -> {
            doneDialog.cancel();
            finish();
          }).positiveBtn("继续练习", (dialog) -> {
            doneDialog.cancel();
            // 当前题库下的练习记录清除重新开始做
            PracticeRecordHelper.getInstance().deleteRecordByBankId(bankId);
            startActivity(new Intent(PracticeExamActivity.this, PracticeExamActivity.class)
                .putExtra("bank_id", bankId));
            finish();
          });
      doneDialog.show();
    }
  }

  @Override
  public void scrollPage(Question question) {
    // super jumps to index - 1; the icon then follows the event's question.
    super.scrollPage(question);
    if (null != question) {
      collectState(question);
    }
  }

  @Override
  public void onPageScroll() {
    super.onPageScroll();
    // 滚动页面时更新收藏状态
    Question question = adapter.getItem(scrollHelper.getCurrentPage());
    if (question != null) {
      collectState(question);
    }
    // Page 0 of 12 reads "1/12".
    sheetExamTV.setText((scrollHelper.getCurrentPage() + 1) + "/" + adapter.getItemCount());
  }

  @Override
  public void clickLeftListener() {
    super.clickLeftListener();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // The back key calls clickLeftListener and is then still passed to super, so the default
        // back handling runs too.
        clickLeftListener();
        break;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public String getTitleName() {
    // Empty title; the loader sets titleTV text per practice type.
    return "";
  }

  private void collectState(Question question) {
    // A collected question gets the filled icon and blue text; otherwise the plain icon and black
    // text.
    if (question.isCollect()) {
      collectIV.setBackgroundResource(R.drawable.e_icon_shoucang_1);
      collectTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
    } else {
      collectIV.setBackgroundResource(R.drawable.e_icon_shoucang);
      collectTV.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (disposable != null) {
      // Disposing stops a late result from touching this destroyed activity's views.
      disposable.dispose();
    }
  }
}
