/*
 * Drives two college-paper scenarios end to end under Robolectric, plus one check of how
 * multiple-choice taps become recorded answers. Each test picks the "消防基础" question type and a
 * paper through the CollegeJobsTest helpers, then taps through the practice, answer-sheet, report,
 * wrong-book and collection screens. It asserts the texts, colours and list sizes each screen
 * shows, and uses await for anything loaded off the main thread. The static helpers read the live
 * view tree by adapter position, so the list they read must already hold data and be laid out.
 */
package cn.galvedex.exam;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.activity.college.CollegeErrorActivity;
import cn.galvedex.exam.view.activity.college.CollegeErrorCollectActivity;
import cn.galvedex.exam.view.activity.college.CollegeExamListActivity;
import cn.galvedex.exam.view.activity.college.CollegeHomeActivity;
import cn.galvedex.exam.view.activity.college.CollegeInformActivity;
import cn.galvedex.exam.view.activity.college.CollegePracticeActivity;
import cn.galvedex.exam.view.activity.college.CollegeSheetListActivity;
import cn.galvedex.exam.view.fragment.college.CollegeErrorCollectFragment;
import cn.galvedex.exam.view.fragment.college.CollegeExamFragment;

import com.google.gson.Gson;

import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static cn.galvedex.exam.CollegeJobsTest.adapter;
import static cn.galvedex.exam.CollegeJobsTest.list;
import static cn.galvedex.exam.CollegeJobsTest.open;
import static cn.galvedex.exam.CollegeJobsTest.openType;
import static cn.galvedex.exam.CollegeJobsTest.papers;
import static cn.galvedex.exam.CollegeJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33, J34: doing college papers and reviewing their wrong and collected questions, as zhangsan. */
public class CollegePaperJobsTest extends ScreenTestSupport {

    /** Goes to the question page (as the sheet does) and taps the option (0 = A). */
    static void answer(CollegePracticeActivity practice, int page, int option) {
        // Scrolling first makes the target question the bound page, so its row and its nested
        // option list exist. The option list is then read at option + 1 because position 0 of that
        // list is not an option: A is row 1, B is row 2.
        practice.scrollToPosition(page);
        RecyclerView options = row(practice.recyclerView, page).findViewById(R.id.recyclerView);
        row(options, option + 1).findViewById(R.id.selectNumTV).performClick();
    }

    /**
     * Always reads the first row of the paper list. Every status or progress check in these tests
     * therefore concerns the paper at position 0.
     */
    static String paperRow(CollegeExamListActivity papers, int id) {
        return CollegeJobsTest.text(papers.findViewById(R.id.recyclerView), 0, id);
    }

    @Test
    public void j33_doAPaperSaveResumeSubmitReportRedo() {
        CollegeExamListActivity papers = papers(openType("消防基础"), 0);
        // A collect tap while the questions still load does nothing.
        TestScheduler io = holdIo();
        clickRow(papers.findViewById(R.id.recyclerView), 0);
        CollegePracticeActivity practice = next(papers, CollegePracticeActivity.class);
        practice.findViewById(R.id.collectExamLL).performClick();
        release(io);
        // Waiting for data and then laying the list out is needed before answer, which finds rows
        // through findViewHolderForAdapterPosition and would get nothing from an unbound list.
        await(() -> practice.adapter.getData().size() > 0);
        CollegeJobsTest.layout(practice.recyclerView);
        assertEquals("答题卡", text(practice, R.id.sheetExamBtn));
        answer(practice, 0, 0);
        practice.findViewById(R.id.collectExamLL).performClick();
        awaitToast("操作成功");
        // With question 1 answered, collect now succeeds; the blue text colour is what marks the
        // question as collected.
        assertEquals(practice.getColor(R.color.blue), ((TextView) practice.findViewById(R.id.collectExamTV)).getCurrentTextColor());

        // The sheet: tap question 2 to go there, then leave: progress is saved.
        practice.findViewById(R.id.sheetExamBtn).performClick();
        CollegeSheetListActivity sheet = next(practice, CollegeSheetListActivity.class);
        row(sheet.findViewById(R.id.recyclerView), 1).findViewById(R.id.numberTV).performClick();
        // Sheet numbers are one-based and pages zero-based: tapping the second number moves the
        // practice to page 1.
        assertEquals(1, practice.scrollHelper.getCurrentPage());
        // Leaving the practice saves progress. The paper row then shows the in-progress status and
        // one answered question out of three.
        practice.onBackPressed();
        await(() -> paperRow(papers, R.id.statusTV).equals("做题中"));
        assertEquals("完成1/3", paperRow(papers, R.id.finishTV));
        CollegePracticeActivity again = open(papers);
        assertEquals("A", again.adapter.getItem(0).getExamineeAnswer());
        // Focus comes once the progress dialog of the load is gone: the saved question shows.
        again.onWindowFocusChanged(true);
        assertEquals(1, again.scrollHelper.getCurrentPage());
        // The resumed page is question 2, which was never collected, so the collect text is black
        // rather than blue.
        assertEquals(again.getColor(R.color.black), ((TextView) again.findViewById(R.id.collectExamTV)).getCurrentTextColor());

        // Only A of the multiple choice A+B; question 3 left open. Submit from the sheet.
        answer(again, 1, 0);
        again.findViewById(R.id.sheetExamBtn).performClick();
        CollegeSheetListActivity sheet2 = next(again, CollegeSheetListActivity.class);
        // The remaining time is passed to the sheet in milliseconds. Being above 590,000 (9 min 50
        // s) shows the countdown has only run a few seconds.
        assertTrue(sheet2.getIntent().getLongExtra("time", 0) > 590_000);
        sheet2.findViewById(R.id.sheetExamBtn).performClick();
        // Two answered out of three: question 1 (A) and question 2 (A only). Question 3 is still
        // blank.
        assertEquals("已作答2题（共3题）", dialogButton("确定交卷？", R.id.dialogMessageTV).getText().toString());
        dialogButton("确定交卷？", R.id.dialogPositiveTV).performClick();
        awaitToast("提交成功");
        // Submitting from the sheet closes both the sheet and the practice screen beneath it.
        assertTrue(sheet2.isFinishing() && again.isFinishing());
        await(() -> paperRow(papers, R.id.statusTV).equals("已提交"));

        // Submitted: recite mode, and the report.
        CollegePracticeActivity done = open(papers);
        // A submitted paper opens in recite mode, which hides the countdown.
        assertEquals(View.GONE, done.findViewById(R.id.countdownView).getVisibility());
        done.findViewById(R.id.sheetExamBtn).performClick();
        CollegeInformActivity report = next(done, CollegeInformActivity.class);
        View head = adapter(report.findViewById(R.id.recyclerView)).getHeaderLayout();
        // 33.33% is 1 correct out of 3. Question 1 with A is right. Question 2 with only A is
        // wrong, because multiple choice is judged whole (see the last test). Question 3 was left
        // blank.
        assertEquals("33.33%", ((TextView) head.findViewById(R.id.accuracyTV)).getText().toString());
        assertEquals("答对1题，共3题", ((TextView) head.findViewById(R.id.describeTV)).getText().toString());

        // Redo clears the progress.
        report.findViewById(R.id.collectExamLL).performClick();
        // Redo asks for confirmation in an AppDialog titled "确定重做？"; the positive button resets
        // the paper.
        dialogButton("确定重做？", R.id.dialogPositiveTV).performClick();
        awaitToast("重置成功");
        assertTrue(report.isFinishing() && done.isFinishing());
        await(() -> paperRow(papers, R.id.statusTV).equals("未开始"));
        // After the reset the paper is back to not started, with none of its three questions done.
        assertEquals("完成0/3", paperRow(papers, R.id.finishTV));
    }

    @Test
    public void j34_wrongAndCollectedQuestionsAfterTheTimeRunsOut() {
        CollegeHomeActivity type = openType("消防基础");
        // Uses a different paper from j33, so the progress j33 saves does not meet this test.
        CollegeExamListActivity papers = papers(type, 1);
        CollegePracticeActivity practice = open(papers);
        answer(practice, 0, 0);
        practice.findViewById(R.id.collectExamLL).performClick();
        awaitToast("操作成功");
        // 5 minutes: the countdown ends, and 2 s later the paper goes in as it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        awaitToast("时间结束，2s后自动交卷");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both conditions must hold: the practice screen closes, and the list shows the paper as
        // submitted.
        await(() -> practice.isFinishing() && paperRow(papers, R.id.statusTV).equals("已提交"));

        // The type's statistics on a pull, then its wrong book.
        View footer = adapter(list(type, CollegeExamFragment.class)).getFooterLayout();
        ((CollegeExamFragment) fragments(type, CollegeExamFragment.class).get(0)).onPullRefresh();
        await(() -> text(footer, R.id.depictTV).equals("正确：0，错误：1"));
        footer.findViewById(R.id.wrongLL).performClick();
        Intent wrongIntent = shadowOf(type).getNextStartedActivity();
        // The wrong book is built by hand from the started intent to keep its controller, which
        // the test needs later for pause and resume.
        ActivityController<CollegeErrorCollectActivity> book = Robolectric.buildActivity(CollegeErrorCollectActivity.class, wrongIntent).setup();
        assertEquals("错题本", text(book.get(), R.id.titleTV));
        ((ViewPager) book.get().findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView wrongRows = fragments(book.get(), CollegeErrorCollectFragment.class).get(1).getView().findViewById(R.id.recyclerView);
        await(() -> adapter(wrongRows).getData().size() == 1);
        assertEquals("错题：1", CollegeJobsTest.text(wrongRows, 0, R.id.numberTV));

        // Review the wrong one and remove it.
        clickRow(wrongRows, 0);
        CollegeErrorActivity review = next(book.get(), CollegeErrorActivity.class);
        await(() -> review.adapter.getData().size() == 1);
        assertEquals("错题本", text(review, R.id.titleTV));
        // The only wrong question is the one with id 34.
        assertEquals(Long.valueOf(34), review.adapter.getItem(0).getId());
        review.findViewById(R.id.rightIV).performClick();
        // Removing uses a platform AlertDialog, not the AppDialog that dialogButton reads. Its
        // message therefore sits under android.R.id.message.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认移除?", text(confirm.getWindow().getDecorView(), android.R.id.message));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("操作成功");
        await(() -> review.adapter.getData().isEmpty());
        // Once the list is empty, the remove icon is hidden.
        assertEquals(View.GONE, review.findViewById(R.id.rightIV).getVisibility());
        review.finish();
        // Pausing and resuming the book makes its wrong list reload, and the reloaded list is
        // empty after the removal.
        book.pause().resume();
        await(() -> adapter(wrongRows).getData().isEmpty());

        // The collected one is in the collection book.
        footer.findViewById(R.id.collectionLL).performClick();
        CollegeErrorCollectActivity collected = next(type, CollegeErrorCollectActivity.class);
        assertEquals("我的收藏", text(collected, R.id.titleTV));
        // The collection book uses the same fragment layout, with its rows in the second fragment.
        RecyclerView collectedRows = fragments(collected, CollegeErrorCollectFragment.class).get(1).getView().findViewById(R.id.recyclerView);
        await(() -> adapter(collectedRows).getData().size() == 1);
        assertEquals("收藏：1", CollegeJobsTest.text(collectedRows, 0, R.id.numberTV));
    }

    @Test
    public void multipleChoiceIsAnsweredInOptionOrderAndJudgedWhole() {
        CollegePracticeActivity practice = open(papers(openType("消防基础"), 0));
        // Question 2 (A+B): B, A, then C on and off again.
        for (int option : new int[]{1, 0, 2, 2}) answer(practice, 1, option);
        // The answer is stored in option order ("AB", not "BA") and judged right. Only question id
        // 32 appears, because question 1 is still unanswered.
        assertEquals("[{\"id\":32,\"an\":\"AB\",\"yn\":\"Y\"}]", new Gson().toJson(Utils.getUserAnswer(practice.adapter.getData())));
        // Tapping B again deselects it, leaving only A.
        answer(practice, 1, 1);
        answer(practice, 0, 1);
        // Answers are listed in question order. Question 1 with B and question 2 with A alone are
        // both judged "N".
        assertEquals("[{\"id\":31,\"an\":\"B\",\"yn\":\"N\"},{\"id\":32,\"an\":\"A\",\"yn\":\"N\"}]",
                new Gson().toJson(Utils.getUserAnswer(practice.adapter.getData())));
    }

    static List<Fragment> fragments(FragmentActivity activity, Class<? extends Fragment> type) {
        List<Fragment> r = new ArrayList<>();
        // Keeps FragmentManager order. The get(1) calls in j34 rely on that order to pick the
        // second page.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) r.add(f);
        return r;
    }

    /** A view of the AppDialog with this title that shows last. */
    static TextView dialogButton(String title, int id) {
        // Checks the title of the newest dialog first, so that a wrong or stale dialog fails here
        // rather than at the tap.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, text(dialog.getWindow().getDecorView(), R.id.dialogTitleTV));
        return dialog.findViewById(id);
    }
}
