/*
 * Robolectric screen tests log in, open exam modules from the enterprise home header and check the
 * enrollment form, the pending exam list and its clock, history, score reports and screens reached
 * without the home, against the test server's data. The layout and lookup helpers here are static
 * so that ExamSubmitJobsTest can import them. TimeService keeps its clock in static fields, so
 * each test starts from the device time with no server time and drains the main looper when it
 * ends. Clock tests start TimeService with a ServerTimeVO extra and move the main looper forward
 * to produce ticks.
 */
package cn.galvedex.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.server.vo.ServerTimeVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.view.activity.app.MainActivity;
import cn.galvedex.exam.view.activity.enroll.EnrollActivity;
import cn.galvedex.exam.view.activity.enroll.ExamEnrollListActivity;
import cn.galvedex.exam.view.activity.exam.ExamEnrollDetailActivity;
import cn.galvedex.exam.view.activity.exam.ExamFinishListActivity;
import cn.galvedex.exam.view.activity.exam.ExamHistoryScoreListActivity;
import cn.galvedex.exam.view.activity.exam.ExamListActivity;
import cn.galvedex.exam.view.activity.exam.ExamMockActivity;
import cn.galvedex.exam.view.activity.exam.ExamMockListActivity;
import cn.galvedex.exam.view.activity.exam.ExamMockSheetListActivity;
import cn.galvedex.exam.view.activity.exam.ExamMockStartActivity;
import cn.galvedex.exam.view.activity.exam.ExamScoreListActivity;
import cn.galvedex.exam.view.activity.exam.ExamScoreReportListActivity;
import cn.galvedex.exam.view.activity.exam.ExamScoreStartActivity;
import cn.galvedex.exam.view.activity.exam.ExamSheetListActivity;
import cn.galvedex.exam.view.fragment.enroll.EnrollResultFragment;
import cn.galvedex.exam.view.fragment.enroll.WriteEnrollFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.schedulers.TestScheduler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static cn.galvedex.exam.ExamHomeJobsTest.header;
import static cn.galvedex.exam.ExamHomeJobsTest.home;
import static cn.galvedex.exam.ExamHomeJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16–J24: enrolling, the exam list and its clock, taking and handing in exams, history and scores. */
public class ExamJobsTest extends ScreenTestSupport {
    /**
     * One minute in milliseconds, for offsets such as start1 - 5 * MIN (300,000 ms before exam 1
     * opens).
     */
    static final long MIN = 60_000L;

    @Before
    public void deviceClock() {
        // Both fields are static, so without this reset a server time from an earlier test's ticks
        // would carry into this one.
        TimeService.currentTime = System.currentTimeMillis();
        TimeService.serverTimeVO = null;
    }

    @After
    public void idleMain() {
        // Runs whatever the test left posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as zhangsan and opens a module of the enterprise home. */
    static <T extends Activity> T module(int rowId, Class<T> type) {
        return module(login("zhangsan", "123456"), rowId, type);
    }

    static <T extends Activity> T module(MainActivity main, int rowId, Class<T> type) {
        // The header only holds the module rows once the home has filled it, so the row is clicked
        // only after it turns visible.
        View header = header(home(main));
        await(() -> header.getVisibility() == View.VISIBLE);
        header.findViewById(rowId).performClick();
        // The click starts the module, and next turns that started intent into the returned
        // screen.
        return next(main, type);
    }

    static RecyclerView list(Activity a, int rows) {
        // A RecyclerView binds view holders only after measure and layout, and
        // findViewHolderForAdapterPosition returns null for unbound rows; the exact 1080 x 4000
        // pass lets rows be read once the adapter holds at least the wanted count.
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        await(() -> rv.getAdapter().getItemCount() >= rows);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static String rowText(RecyclerView rv, int position, int id) {
        // The position must already be laid out, through list or page, or the view holder is null
        // and this throws.
        return text(rv.findViewHolderForAdapterPosition(position).itemView, id);
    }

    static List<ExamRecordVO> records(ExamListActivity a) {
        // Returns the adapter's own data list, so the tick test can tell that the screen swapped
        // in new data by comparing references.
        return ((BaseQuickAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    static int row(ExamListActivity a, long examId) {
        // Rows are looked up by exam id rather than by a fixed position; an id that is absent
        // fails the test with its number.
        List<ExamRecordVO> rs = records(a);
        for (int i = 0; i < rs.size(); i++) if (rs.get(i).getExamId() == examId) return i;
        throw new AssertionError("no exam " + examId);
    }

    static PopupWindow popup() {
        // The screens ask their questions in popup windows, and Robolectric's shadow application
        // keeps the one shown last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Turns the question pages to this one and returns its view. */
    static View page(RecyclerView pages, int page) {
        // Scrolling alone binds nothing; the measure and layout at screen size that follow make
        // the target page's view holder available.
        pages.scrollToPosition(page);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        return pages.findViewHolderForAdapterPosition(page).itemView;
    }

    /** Taps option (0 = A) of the question on the page. */
    static void answer(RecyclerView pages, int page, int option) {
        RecyclerView options = page(pages, page).findViewById(R.id.recyclerView);
        // The option list keeps adapter position 0 for something other than an option, so option 0
        // (A) is position 1 and option 2 (C) is position 3.
        options.findViewHolderForAdapterPosition(option + 1).itemView.findViewById(R.id.selectItemLL).performClick();
    }

    /** Whether some TextView under the root shows exactly this text. */
    static boolean shows(View root, String s) {
        // Searches depth first and stops at the first TextView whose whole text matches; a text
        // that only contains s does not count.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) return true;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) root).getChildAt(i), s)) return true;
        return false;
    }

    static ServerTimeVO serverTime(long now) {
        // The fixed settings mean 600 s of countdown before an exam and 600 s of grace after its
        // end, so a clock set to end + 11 * MIN is past the grace.
        ServerTimeVO vo = new ServerTimeVO();
        vo.setCurrentTime(new Date(now));
        vo.setCachePaperTime(30L);
        vo.setDelaySubmitTime(600L);
        vo.setExamCountDown(600L);
        return vo;
    }

    static Intent clockIntent(long now) {
        // TimeService reads its server time from an extra keyed by the ServerTimeVO class name.
        return new Intent().putExtra(ServerTimeVO.class.getName(), serverTime(now));
    }

    @Test
    public void j17_pendingExamList() {
        ExamListActivity exams = module(R.id.examRL, ExamListActivity.class);
        RecyclerView rv = list(exams, 5);
        // Rows are looked up by exam id because the test relies on id, not position, for each
        // state.
        assertEquals("开始考试", rowText(rv, row(exams, 3), R.id.stateExamineeTV));
        assertEquals("继续考试", rowText(rv, row(exams, 4), R.id.stateExamineeTV));
        assertEquals("交卷", rowText(rv, row(exams, 7), R.id.stateExamineeTV));
        assertEquals("模拟考试 共100分", rowText(rv, row(exams, 2), R.id.scoreTV));
        // Exam 2 lies inside the countdown window, so its row shows the countdown.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(row(exams, 2)).itemView.findViewById(R.id.countdownView).getVisibility());
        // Exam 1 has not started, so its row hides the state label and a tap only brings the toast
        // below.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(row(exams, 1)).itemView.findViewById(R.id.stateExamineeTV).getVisibility());
        clickRow(rv, row(exams, 1));
        await(() -> "考试未开始!".equals(toast()));
        // exam 2 counts down: the ticks look for its paper a minute on, and it is stored once however many pass
        ServiceController<TimeService> clock = Robolectric.buildService(TimeService.class, clockIntent(System.currentTimeMillis())).create().startCommand(0, 1);
        // Sixty-one seconds of ticks pass the one-minute point at which exam 2's paper is looked
        // for.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        await(() -> QuestionHelper.getInstance().getQuestionListByExamId(2L).size() > 0);
        // Four more ticks come after the paper is stored; the count of 5 checked below shows that
        // they added no copies.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        clock.destroy();
        // The paper may arrive after the looper runs, so settle waits and drains again before
        // counting.
        settle();
        assertEquals(5, QuestionHelper.getInstance().getQuestionListByExamId(2L).size());
    }

    /** Notes the list's statuses on each clock tick, right after the list has handled it. */
    public static class TickWatcher {
        final ExamListActivity list;
        /**
         * Latest status per exam id; each tick overwrites the previous values.
         */
        final Map<Long, String> seen = new HashMap<>();

        TickWatcher(ExamListActivity list) {
            this.list = list;
            // Registers with the default bus, so the test must unregister the watcher at its end
            // or it keeps receiving later tests' ticks.
            EventBus.getDefault().register(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTick(EventUpdateExamBean event) {
            // Subscribed on the main thread, so it reads the list's records after the list has run
            // its own main-thread handling.
            for (ExamRecordVO r : records(list)) seen.put(r.getExamId(), r.getExamineeStatus());
        }
    }

    @Test
    public void statusFollowsTheClockTicks() {
        ExamListActivity exams = module(R.id.examRL, ExamListActivity.class);
        list(exams, 5);
        // Exam 1's start is read before any tick changes the records.
        long now = System.currentTimeMillis(), start1 = records(exams).get(row(exams, 1)).getExamStartTime().getTime();
        TickWatcher watcher = new TickWatcher(exams);
        // a tick at the present time changes nothing
        ServiceController<TimeService> clock = Robolectric.buildService(TimeService.class, clockIntent(now)).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The service began at now and one second of ticks added 1000 ms, which shows that each
        // tick advances the static clock by a second.
        assertEquals(now + 1000, TimeService.currentTime);
        assertEquals("1", watcher.seen.get(1L));
        assertEquals("3", watcher.seen.get(3L));
        assertEquals("4", watcher.seen.get(4L));
        // five minutes before exam 1 (two days on): 1 -> 2 inside the 600 s countdown; the others' deadlines passed:
        // exam 3 (model 0, never opened here) -> missed, exam 4 (model 1, started 15 min ago, 90 min) -> not submitted
        List<ExamRecordVO> before = records(exams);
        // A second start command with a new intent moves the service clock two days on, to 300,000
        // ms before exam 1.
        clock.withIntent(clockIntent(start1 - 5 * MIN)).startCommand(0, 2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("2", watcher.seen.get(1L));
        assertEquals("6", watcher.seen.get(3L));
        assertEquals("7", watcher.seen.get(4L));
        assertEquals("7", watcher.seen.get(7L));
        clock.destroy();
        // the changed records refresh the list once, so no row is repeated
        await(() -> records(exams) != before);
        settle();
        // Still five rows after the refresh.
        assertEquals(5, records(exams).size());
        // Without this the default bus keeps the watcher and it goes on reacting to ticks in later
        // tests.
        EventBus.getDefault().unregister(watcher);
    }

    @Test
    public void j20_examHistory() {
        ExamListActivity exams = module(R.id.examRL, ExamListActivity.class);
        // The top-right icon of the exam list opens the finished exams.
        exams.findViewById(R.id.rightIV).performClick();
        RecyclerView rv = list(next(exams, ExamFinishListActivity.class), 2);
        assertEquals("新员工入职考试", rowText(rv, 0, R.id.nameTV));
        assertEquals("已交卷", rowText(rv, 0, R.id.submitExamTV));
        assertEquals("三月安全月考", rowText(rv, 1, R.id.nameTV));
        assertEquals("缺考", rowText(rv, 1, R.id.submitExamTV));
    }

    @Test
    public void j21_j22_scoresReportAndReview() {
        ExamScoreListActivity scores = module(R.id.scoreRL, ExamScoreListActivity.class);
        RecyclerView rv = list(scores, 1);
        assertEquals("新员工入职考试", rowText(rv, 0, R.id.nameTV));
        assertEquals("80", rowText(rv, 0, R.id.lastScoreTV));
        clickRow(rv, 0);
        ExamScoreReportListActivity report = next(scores, ExamScoreReportListActivity.class);
        RecyclerView parts = list(report, 4);
        // BaseQuickAdapter keeps the report summary in a header layout above the part rows, so
        // parts start at adapter position 1 and the second part is at position 2.
        View header = ((BaseQuickAdapter) parts.getAdapter()).getHeaderLayout();
        assertEquals("考试名称：新员工入职考试", text(header, R.id.nameTV));
        assertEquals("及格", text(header, R.id.stateTV));
        // the pie draws its four fixed slices with their labels
        PieChart pie = header.findViewById(R.id.pieChart);
        // The chart draws nothing at zero size, so it is laid out at 600 x 400 before drawing to a
        // bitmap canvas.
        pie.layout(0, 0, 600, 400);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888));
        pie.draw(canvas);
        org.robolectric.shadows.ShadowCanvas sc = shadowOf(canvas);
        assertEquals(4, sc.getArcPaintHistoryCount());
        StringBuilder drawn = new StringBuilder();
        // Collects every drawn text in order, joined by '|', so the check below covers both the
        // order and the content.
        for (int i = 0; i < sc.getTextHistoryCount(); i++) drawn.append(sc.getDrawnTextEvent(i).text).append('|');
        assertEquals("40.0 %|30.0 %|20.0 %|10.0 %|基础题|多选题|判断题|实验题|", drawn.toString());
        assertEquals("二、多选题", rowText(parts, 2, R.id.nameTV));
        // Tapping cell 1 of the first part opens the review at page 1, where that question's
        // correct and given answers are shown.
        RecyclerView cells = parts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        cells.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.numberTV).performClick();
        ExamScoreStartActivity review = next(report, ExamScoreStartActivity.class);
        RecyclerView pages = review.findViewById(R.id.recyclerView);
        await(() -> pages.getAdapter().getItemCount() == 5);
        assertEquals("正确答案：B\n你的答案：C", text(page(pages, 1), R.id.answerTV));
        // a record not scored yet opens its report too, with the score left blank
        ExamRecordVO unscored = (ExamRecordVO) ((BaseQuickAdapter) rv.getAdapter()).getData().get(0);
        unscored.setLastScore(null);
        ExamScoreReportListActivity blank = Robolectric.buildActivity(ExamScoreReportListActivity.class,
                new Intent().putExtra(ExamRecordVO.class.getName(), unscored)).setup().get();
        assertEquals("", text(((BaseQuickAdapter) list(blank, 4).getAdapter()).getHeaderLayout(), R.id.scoreTV));
        // lisi's retest is marked, and its answers are not open for review
        ExamScoreListActivity retest = module(login("lisi", "654321"), R.id.scoreRL, ExamScoreListActivity.class);
        RecyclerView rows = list(retest, 2);
        assertEquals("二月安全补考", rowText(rows, 1, R.id.nameTV));
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.makeupIV).getVisibility());
        clickRow(rows, 1);
        await(() -> "未开放查看答卷！".equals(toast()));
        // The refusal is only a toast; no screen is started.
        assertNull(shadowOf(retest).getNextStartedActivity());
    }

    @Test
    public void j23_j24_orphanScreensOpen() {
        // Built directly, since the home has no row that leads here.
        ExamMockListActivity mocks = Robolectric.buildActivity(ExamMockListActivity.class).setup().get();
        clickRow(list(mocks, 3), 0);
        ExamMockActivity mock = next(mocks, ExamMockActivity.class);
        tap(mock.findViewById(R.id.startExamBtn));
        ExamMockStartActivity mockStart = next(mock, ExamMockStartActivity.class);
        // B picked after A: only B stays highlighted
        RecyclerView mockPages = mockStart.findViewById(R.id.recyclerView);
        answer(mockPages, 0, 0);
        // The main looper is drained between taps so that the first selection is handled before
        // the second.
        shadowOf(Looper.getMainLooper()).idle();
        answer(mockPages, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mockOptions = page(mockPages, 0).findViewById(R.id.recyclerView);
        // Positions 1 and 2 hold options A and B; after both taps only B keeps the blue
        // background.
        assertEquals(R.drawable.e_circle_bg_gray, shadowOf(mockOptions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.selectNumTV).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.e_circle_bg_blue, shadowOf(mockOptions.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.selectNumTV).getBackground()).getCreatedFromResId());
        tap(mockStart.findViewById(R.id.sheetExamLL));
        next(mockStart, ExamMockSheetListActivity.class);
        // the exam's answer sheet opened without an exam stays empty, and its submit hands in nothing
        ExamSheetListActivity sheet = Robolectric.buildActivity(ExamSheetListActivity.class).setup().get();
        tap(sheet.findViewById(R.id.sheetExamBtn));
        assertNull(shadowOf(sheet).getNextStartedActivity());
        tap(mock.findViewById(R.id.historyScoreBtn));
        ExamHistoryScoreListActivity history = next(mock, ExamHistoryScoreListActivity.class);
        clickRow(list(history, 4), 1);
        ExamScoreReportListActivity report = next(history, ExamScoreReportListActivity.class);
        assertEquals("成绩报告", text(report, R.id.titleTV));
        // A record with only a name and a one-minute window and no introduction, so the detail
        // screen shows 无 for it.
        ExamRecordVO vo = new ExamRecordVO();
        vo.setExamName("年度安全规程考试");
        vo.setExamStartTime(new Date(0));
        vo.setExamEndTime(new Date(MIN));
        Activity detail = Robolectric.buildActivity(ExamEnrollDetailActivity.class,
                new Intent().putExtra(ExamRecordVO.class.getName(), vo)).setup().get();
        assertTrue(shows(detail.getWindow().getDecorView(), "年度安全规程考试"));
        assertEquals("无", text(detail, R.id.introduceTV));
    }

    /** Gives late answers a second, then runs what they posted to the main looper. */
    static void settle() {
        // Some responses arrive from threads that the main looper does not drive, so a real wait
        // comes before the looper is drained.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife takes the next tap only after that). */
    static void tap(View v) {
        // performClick returns false when no click listener is attached, so the assertion also
        // checks that the view is wired.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment fragment(FragmentActivity a, Class<?> type) {
        // Returns the first fragment of the type, or null while it is not yet added, which lets
        // await poll on it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    @Test
    public void j16_enrollFillInAndSubmit() {
        ExamEnrollListActivity enrolls = module(R.id.examEnrollRL, ExamEnrollListActivity.class);
        RecyclerView rv = list(enrolls, 4);
        assertEquals("未报名", rowText(rv, 0, R.id.enrollStatus));
        assertEquals("已报名", rowText(rv, 2, R.id.enrollStatus));
        // an answer that the server holds as a number shows as written
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        EnrollActivity passed = next(enrolls, EnrollActivity.class);
        await(() -> fragment(passed, EnrollResultFragment.class) != null
                && text(fragment(passed, EnrollResultFragment.class).getView(), R.id.textView1).contains("工号:1001"));
        // io work is held on a TestScheduler until release(io), so the next tap lands while the
        // details are still loading.
        TestScheduler io = holdIo();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        EnrollActivity enroll = next(enrolls, EnrollActivity.class);
        TextView sure = enroll.findViewById(R.id.sureBtn);
        assertEquals("下一步", sure.getText().toString());
        // A tap while the details still load does nothing.
        tap(sure);
        release(io);
        // Once the held work is released the details load and the result fragment is added.
        await(() -> fragment(enroll, EnrollResultFragment.class) != null);
        tap(sure);
        RecyclerView form = fragment(enroll, WriteEnrollFragment.class).getView().findViewById(R.id.recyclerView);
        // Clicking the first form row before typing into its field.
        clickRow(form, 0);
        ((EditText) form.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contentET)).setText("A9");
        // The department is still empty, so submitting stops with a toast.
        tap(sure);
        await(() -> "请填写部门信息".equals(toast()));
        ((EditText) form.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentET)).setText("运维部");
        tap(sure);
        View result = fragment(enroll, EnrollResultFragment.class).getView();
        // After a complete form the result fragment shows the pending review state with both
        // values entered.
        await(() -> text(result, R.id.statusTV).equals("审核中"));
        assertTrue(result.isShown());
        assertTrue(text(result, R.id.textView1).contains("工号:A9"));
        assertTrue(text(result, R.id.textView1).contains("部门:运维部"));
    }
}
