/*
 * Drives the practice screens end to end under Robolectric against the test server. Each test logs
 * in, opens the practice home from the exam home's header, and taps mode rows to reach the exam or
 * record screens. The helpers home, tap, answer, back and destroy idle the main looper so
 * background queries and clicks have landed before a test asserts. Answers are saved as records
 * that later counters and screens read back, so the order of steps within a test matters. The
 * process-wide practice, question and record modes carry over between tests and are reset first.
 */
package cn.galvedex.exam;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import cn.galvedex.base.view.widget.AppDialog;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.EnterpriseHelper;
import cn.galvedex.exam.model.enums.PracticeTypeEnum;
import cn.galvedex.exam.model.enums.QuestionTypeEnum;
import cn.galvedex.exam.model.enums.RecordTypeEnum;
import cn.galvedex.exam.view.activity.practice.BasePracticeStartActivity;
import cn.galvedex.exam.view.activity.practice.PracticeExamActivity;
import cn.galvedex.exam.view.activity.practice.PracticeHomeActivity;
import cn.galvedex.exam.view.activity.practice.PracticeRecordActivity;
import cn.galvedex.exam.view.activity.practice.PracticeSheetListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27–J29: question-bank practice from the exam home's "practiceRL" entry. */
public class PracticeJobsTest extends ScreenTestSupport {

    @Before
    public void resetModes() {
        // Process-wide mode holders outlive a test.
        PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.NORMAL_PRACTICE);
        QuestionTypeEnum.setCurrentQuestionType(QuestionTypeEnum.SINGLE_TYPE);
        RecordTypeEnum.setCurrentRecordType(RecordTypeEnum.RETRY_PRACTICE);
    }

    /**
     * Logs in as the seeded account and opens the practice entry. The screen counts as ready only
     * once its SwipeRefreshLayout stops refreshing, and tests read the bank name and counters only
     * after that.
     */
    private static PracticeHomeActivity home() {
        PracticeHomeActivity home = openEntry(login("zhangsan", "123456"), R.id.practiceRL, PracticeHomeActivity.class);
        await(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) home.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        return home;
    }

    /** The counter of a mode row on the practice home. */
    private static String count(PracticeHomeActivity home, int row) {
        // Every mode row holds a child with the same numTV id, so the lookup starts from the row
        // to pick that row's counter.
        return ((TextView) home.findViewById(row).findViewById(R.id.numTV)).getText().toString();
    }

    /** Taps a mode row and opens the screen it starts, with its questions loaded. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // next() builds the screen from the intent the click started, and fails if the started
        // class is not the expected type.
        T next = next(from, type);
        // The questions (or the no-data view) arrive from a background query.
        if (next instanceof PracticeExamActivity) await(() -> ((BasePracticeStartActivity) next).adapter.getItemCount() > 0);
        return next;
    }

    /** Goes to a page and taps its options ("A", "AB", …); a multiple choice is then confirmed. */
    private static void answer(BasePracticeStartActivity exam, int page, String letters) {
        exam.scrollToPosition(page);
        shadowOf(Looper.getMainLooper()).idle();
        // The page's view holder exists only after the scroll and the idle above have laid the
        // pager out; its nested list holds the options.
        RecyclerView options = exam.recyclerView.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) options.getAdapter();
        for (char c : letters.toCharArray()) {
            shadowOf(Looper.getMainLooper()).idle();
            // The option's adapter position is the header count plus the letter's offset from 'A'.
            // With one header, "B" gives 1 + 1 = 2. The idle before each tap lets the previous
            // tap's rebind finish first.
            options.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + c - 'A').itemView.findViewById(R.id.selectNumTV).performClick();
        }
        Question question = (Question) exam.adapter.getItem(page);
        // Only a multiple-choice page is confirmed, through the first child of the options'
        // footer. With letters "" this confirms whatever is already picked on that page, and on a
        // single-choice page it only scrolls there.
        if (question.isMultipleChoice(question.getType())) adapter.getFooterLayout().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncBanksAndPickOne() {
        PracticeHomeActivity home = home();
        assertEquals("安全生产法规", text(home, R.id.bankNameTV));
        // The five counters are joined in row order: normal, by type, hard, wrong and favourite.
        assertEquals("4 4 1 0 0", count(home, R.id.practiceLL) + " " + count(home, R.id.typeLL) + " " + count(home, R.id.difficultLL)
                + " " + count(home, R.id.errorLL) + " " + count(home, R.id.collectLL));
        assertEquals("2", EnterpriseHelper.getInstance().queryCurrentEnterprise().getVersion());

        // The title row opens a popup listing the banks; position 1 is the second bank, which
        // should become the current choice stored on the enterprise.
        home.findViewById(R.id.titleRL).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView banks = pop.findViewById(R.id.recyclerView);
        clickRowView(banks, 1, R.id.contentTV);
        assertEquals("触电急救", text(home, R.id.bankNameTV));
        assertEquals("2", count(home, R.id.practiceLL));
        assertEquals(Long.valueOf(2), EnterpriseHelper.getInstance().queryCurrentEnterprise().getChoiceBankId());
    }

    private static void clickRowView(RecyclerView list, int position, int id) {
        // The popup's list is never laid out by a window, so it is measured and laid out at a
        // fixed 1080 by 1920 here; without that, findViewHolderForAdapterPosition returns null.
        // Unlike clickRow it does not scroll, so the position must fall on the first screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    @Test
    public void practiseNormallyWithTheAnswerSheet() {
        PracticeExamActivity exam = tap(home(), R.id.practiceLL, PracticeExamActivity.class);
        assertEquals("普通练习", text(exam, R.id.titleTV));
        assertEquals(4, pages(exam).getData().size());
        // Page 0 answered "A" counts as the right answer: the counters below read one right.
        answer(exam, 0, "A");
        // A and B picked on page 1, a look at page 2, then page 1's confirm takes page 1's picks.
        exam.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView options = exam.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        // These are raw adapter positions, so they are options A and B only while the options list
        // has one header, which is the offset answer() adds.
        for (int i = 1; i <= 2; i++) {
            options.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.selectNumTV).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Visits page 2 without picking anything, then returns to page 1 to confirm A and B there.
        // The confirm counts as wrong, giving one right and one wrong.
        answer(exam, 2, "");
        answer(exam, 1, "");
        assertEquals("1 1", text(exam, R.id.correctTV) + " " + text(exam, R.id.errorNumTV));

        exam.findViewById(R.id.sheetExamLL).performClick();
        PracticeSheetListActivity sheet = next(exam, PracticeSheetListActivity.class);
        RecyclerView cells = sheet.findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout call then creates the first
        // cells.
        cells.measure(0, 0);
        cells.layout(0, 0, 1080, 1920);
        // Reads which drawable each cell's background came from: page 0 right (green), page 1
        // wrong (red), page 2 unanswered (gray).
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++)
            colors[i] = shadowOf(cells.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.numberTV).getBackground()).getCreatedFromResId();
        assertEquals(R.drawable.e_circle_bg_green, colors[0]);
        assertEquals(R.drawable.e_circle_bg_red, colors[1]);
        assertEquals(R.drawable.e_circle_big_bg_gray, colors[2]);
        // Tapping cell 2 moves the exam to page index 2, which the exam shows 1-based as "3/4".
        cells.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.numberTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/4", text(exam, R.id.sheetExamTV));
    }

    /** Leaves a screen and comes back to the one below it (which recounts in onResume). */
    private static void back(Activity screen, Activity below) {
        // The finished screen is paused and destroyed before the one below resumes, mirroring the
        // system's order. Pausing before resuming keeps the lower screen's lifecycle valid for the
        // second resume.
        screen.finish();
        destroy(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(below);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the system does after finish(): the screen is destroyed (and leaves EventBus). */
    private static void destroy(Activity finished) {
        // Pause comes before destroy, as the system would send them.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(finished);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(finished);
    }

    private static long questionId(BasePracticeStartActivity exam, int page) {
        return ((Question) exam.adapter.getItem(page)).getId();
    }

    @Test
    public void wrongAndFavouriteLists() {
        PracticeHomeActivity home = home();
        PracticeExamActivity exam = tap(home, R.id.practiceLL, PracticeExamActivity.class);
        // "B" on page 0 is a wrong answer; the page 2 question is collected as a favourite, so
        // each list gets one question.
        answer(exam, 0, "B");
        exam.scrollToPosition(2);
        exam.findViewById(R.id.collectExamLL).performClick();
        back(exam, home);
        assertEquals("1 1", count(home, R.id.errorLL) + " " + count(home, R.id.collectLL));

        // The wrong list hides the counters; a right answer there keeps the question until it is removed.
        PracticeExamActivity wrong = tap(home, R.id.errorLL, PracticeExamActivity.class);
        assertEquals("错题练习", text(wrong, R.id.titleTV));
        assertEquals(View.INVISIBLE, wrong.findViewById(R.id.correctLL).getVisibility());
        // The wrong list holds the question answered wrongly on page 0 of normal practice.
        assertEquals(51L, questionId(wrong, 0));
        // Even a right answer here leaves the question in the list; only the remove button and the
        // positive button of its confirm dialog take it out.
        answer(wrong, 0, "A");
        wrong.findViewById(R.id.removeLL).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages(wrong).getData().size());
        back(wrong, home);
        assertEquals("0", count(home, R.id.errorLL));

        // The favourite list holds the collected question; un-collecting takes it out.
        PracticeExamActivity favourite = tap(home, R.id.collectLL, PracticeExamActivity.class);
        assertEquals("收藏练习", text(favourite, R.id.titleTV));
        // The favourite list holds the page 2 question collected above; tapping collect again
        // removes it.
        assertEquals(53L, questionId(favourite, 0));
        favourite.findViewById(R.id.collectExamLL).performClick();
        back(favourite, home);
        assertEquals("0", count(home, R.id.collectLL));
    }

    @Test
    public void hardAndByTypeSelectTheirQuestionsAndFinishingOffersToGoOn() {
        PracticeHomeActivity home = home();
        // The hard mode has one question; answering it finishes the mode and shows the all-done
        // dialog.
        PracticeExamActivity hard = tap(home, R.id.difficultLL, PracticeExamActivity.class);
        assertEquals("难题练习 1 58", text(hard, R.id.titleTV) + " " + pages(hard).getData().size() + " " + questionId(hard, 0));
        answer(hard, 0, "A");
        AppDialog done = (AppDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前练习已全部做完", done.getTitleTV().getText().toString());
        // "继续练习" clears this mode's records and starts the practice again.
        done.findViewById(R.id.dialogPositiveTV).performClick();
        assertTrue(hard.isFinishing());
        destroy(hard);
        PracticeExamActivity again = next(hard, PracticeExamActivity.class);
        await(() -> pages(again).getItemCount() > 0);
        // The fresh run begins with zero right, as this mode's records were cleared.
        assertEquals("0", text(again, R.id.correctTV));
        back(again, home);
        // With no record left in hard mode, its row opens the exam again rather than the record
        // screen. opens() consumes the started intent, so that screen is never built.
        assertEquals(PracticeExamActivity.class.getName(), opens(home, home.findViewById(R.id.difficultLL)));

        home.findViewById(R.id.typeLL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's judge entry shows its name with a count of one in full-width parentheses.
        assertEquals("判断题\n\uFF081\uFF09", ((TextView) types.findViewById(R.id.textView3)).getText().toString());
        types.findViewById(R.id.line3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PracticeExamActivity judge = next(home, PracticeExamActivity.class);
        await(() -> pages(judge).getItemCount() > 0);
        // Judge mode holds one question, id 53; answering it leaves a record for judge questions
        // only.
        assertEquals("1 53", pages(judge).getData().size() + " " + questionId(judge, 0));
        answer(judge, 0, "A");
        back(judge, home);
        // Records are kept per question type: judge questions now have a record, single ones none.
        assertEquals(PracticeRecordActivity.class.getName(), opens(home, types.findViewById(R.id.line3)));
        types.findViewById(R.id.line1).performClick();
        PracticeExamActivity single = next(home, PracticeExamActivity.class);
        await(() -> pages(single).getItemCount() > 0);
        // Single choice holds two questions, the first id 51.
        assertEquals("2 51", pages(single).getData().size() + " " + questionId(single, 0));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Answering one of the two single choices must not raise the all-done dialog, so the
        // latest dialog must still be the one captured before.
        answer(single, 0, "A");
        // One of two single choices done: the judge record does not make it "all done".
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** The class of the screen a tap opens. */
    private static String opens(Activity from, View row) {
        // getNextStartedActivity pops the started intent, so the screen it names is not built
        // later by next().
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static BaseQuickAdapter pages(BasePracticeStartActivity exam) {
        return exam.adapter;
    }

    @Test
    public void practiceRecordContinuedAndRestarted() {
        PracticeHomeActivity home = home();
        PracticeExamActivity exam = tap(home, R.id.practiceLL, PracticeExamActivity.class);
        // Page 0 "A" is right and page 1 "AB" is wrong; the record screen then reads 4 in all, 2
        // done, 1 right and 1 wrong.
        answer(exam, 0, "A");
        answer(exam, 1, "AB");
        back(exam, home);
        PracticeRecordActivity record = tap(home, R.id.practiceLL, PracticeRecordActivity.class);
        assertEquals("4 2 1 1", text(record, R.id.allNumTV) + " " + text(record, R.id.practiceTV) + " " + text(record, R.id.correctTV) + " " + text(record, R.id.errorTV));

        // Continue: the counters go on, earlier answers come back, and it opens at the first unanswered question.
        PracticeExamActivity cont = tap(record, R.id.continueBtn, PracticeExamActivity.class);
        // The test calls onWindowFocusChanged(true) itself so the screen jumps to the first
        // unanswered page. Here that is page index 2, shown as "3/4".
        cont.onWindowFocusChanged(true);
        assertEquals("1 1 3/4", text(cont, R.id.correctTV) + " " + text(cont, R.id.errorNumTV) + " " + text(cont, R.id.sheetExamTV));
        assertEquals("A", ((Question) pages(cont).getItem(0)).getExamineeAnswer());
        back(cont, record);
        // The same when the window has its focus before the questions arrive.
        TestScheduler io = holdIo();
        record.findViewById(R.id.continueBtn).performClick();
        PracticeExamActivity early = next(record, PracticeExamActivity.class);
        early.onWindowFocusChanged(true);
        release(io);
        await(() -> pages(early).getItemCount() > 0);
        assertEquals("3/4", text(early, R.id.sheetExamTV));
        back(early, record);

        // Restart: the records of this mode go, and the practice starts from nothing.
        PracticeExamActivity restart = tap(record, R.id.repeatBtn, PracticeExamActivity.class);
        assertEquals("0 0 1/4", text(restart, R.id.correctTV) + " " + text(restart, R.id.errorNumTV) + " " + text(restart, R.id.sheetExamTV));
        assertEquals("", ((Question) pages(restart).getItem(0)).getExamineeAnswer());
        back(restart, record);
        // Back on the record screen the total stays 4 while the done count drops to 0.
        assertEquals("4 0", text(record, R.id.allNumTV) + " " + text(record, R.id.practiceTV));
    }
}
