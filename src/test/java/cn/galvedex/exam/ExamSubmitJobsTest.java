/*
 * Robolectric tests drive exams from the list to hand-in on the test server: remaining time per
 * exam model, the notice for an exam left unsubmitted, taking and submitting an exam, and handing
 * in from the list popup. Hand-ins change the server's data, so later tests rely on the state that
 * earlier ones leave behind. The list and layout helpers come from ExamJobsTest. TimeService keeps
 * its clock in static fields, so each test starts from the device time, and some tests move the
 * clock by starting the service or by setting those fields directly.
 */
package cn.galvedex.exam;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.helper.ExamRecordHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.view.activity.app.MainActivity;
import cn.galvedex.exam.view.activity.exam.ExamFinishListActivity;
import cn.galvedex.exam.view.activity.exam.ExamListActivity;
import cn.galvedex.exam.view.activity.exam.ExamScoreListActivity;
import cn.galvedex.exam.view.activity.exam.ExamSheetListActivity;
import cn.galvedex.exam.view.activity.exam.ExamStartActivity;
import cn.galvedex.exam.view.activity.exam.ExamSubmitHintActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.iwgang.countdownview.CountdownView;

import static cn.galvedex.exam.ExamHomeJobsTest.header;
import static cn.galvedex.exam.ExamHomeJobsTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cn.galvedex.exam.ExamJobsTest.*;

/**
 * J18, J19 and the deadline rules: these hand in exams on the server, so they run in this order on
 * their own server.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExamSubmitJobsTest extends ScreenTestSupport {

    @Before
    public void deviceClock() {
        // Static clock fields are reset so that the moved clocks of earlier tests do not leak into
        // this one.
        TimeService.currentTime = System.currentTimeMillis();
        TimeService.serverTimeVO = null;
    }

    @After
    public void idleMain() {
        // Runs anything still posted to the main looper before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the exam on the list and opens the exam screen that follows. */
    static ExamStartActivity openExam(ExamListActivity exams, long examId) {
        // list lays the rows out so the tap reaches a bound view holder.
        clickRow(list(exams, 4), row(exams, examId));
        // The exam screen is started only after the tap is handled, so this waits until a started
        // intent is recorded.
        await(() -> shadowOf(exams).peekNextStartedActivity() != null);
        return next(exams, ExamStartActivity.class);
    }

    static void pressBack(Activity a) {
        // A key down and up pair is dispatched the way a real back press arrives; draining the
        // looper lets the screen react.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long remain(ExamStartActivity start) {
        CountdownView cd = start.findViewById(R.id.countdownView);
        // The countdown holds zero until the exam has loaded, so this waits for a positive value
        // in milliseconds.
        await(() -> cd.getRemainTime() > 0);
        return cd.getRemainTime();
    }

    @Test
    public void a_deadlinesOfEachModel() {
        ExamListActivity exams = module(R.id.examRL, ExamListActivity.class);
        // the clock runs on while the screens open: the rules differ by far more than the minute allowed
        long now = System.currentTimeMillis();
        // model "1": totalTime (90 min) from the examinee's own start, 15 min ago
        list(exams, 5);
        ExamRecordVO four = records(exams).get(row(exams, 4));
        long left = remain(openExam(exams, 4));
        // Model 1 allows 90 minutes (5,400,000 ms) from the examinee's start 15 minutes ago, about
        // 75 minutes left, checked to within 60,000 ms.
        assertEquals(four.getStartTime().getTime() + 90 * MIN - now, left, 60000);
        // model "0": up to the exam's end, whenever the examinee started
        ExamRecordVO three = records(exams).get(row(exams, 3));
        left = remain(openExam(exams, 3));
        assertEquals(three.getExamEndTime().getTime() - now, left, 60000);
    }

    @Test
    public void b_j19_reminderForAnExamLeftUnsubmitted() {
        MainActivity main = login("zhangsan", "123456");
        View header = header(home(main));
        await(() -> header.getVisibility() == View.VISIBLE);
        header.findViewById(R.id.examRL).performClick();
        // The list is built through a controller so that it can be taken through pause, stop and
        // destroy below.
        ActivityController<ExamListActivity> listing = Robolectric.buildActivity(ExamListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ExamListActivity exams = listing.get();
        ExamStartActivity start = openExam(exams, 3);
        long end = records(exams).get(row(exams, 3)).getExamEndTime().getTime();
        // leave the exam without handing it in, then leave the list
        tap(start.findViewById(R.id.leftIV));
        // leftBtn leaves without handing in, so one exam record stays stored locally.
        tap(popup().getContentView().findViewById(R.id.leftBtn));
        assertTrue(start.isFinishing());
        assertEquals(1, ExamRecordHelper.getInstance().queryAll().size());
        pressBack(exams);
        // The list is destroyed, so the notice can only come from the clock's ticks.
        listing.pause().stop().destroy();
        // a minute after the exam's end the clock's ticks bring the notice
        ServiceController<TimeService> clock = Robolectric.buildService(TimeService.class, clockIntent(end + MIN)).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notice is looked up under id 3.
        Notification n = shadowOf(nm).getNotification(3);
        assertEquals("电气操作规范考试未交卷", n.extras.getString(Notification.EXTRA_TEXT));
        // past the 600 s delay the local record is dropped
        clock.withIntent(clockIntent(end + 11 * MIN)).startCommand(0, 2);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(ExamRecordHelper.getInstance().queryAll().isEmpty());
        clock.destroy();
    }

    @Test
    public void c_j18_takeExamAndSubmit() {
        ExamListActivity exams = module(R.id.examRL, ExamListActivity.class);
        ExamStartActivity start = openExam(exams, 3);
        assertEquals("电气操作规范考试", text(start, R.id.titleTV));
        RecyclerView pages = start.findViewById(R.id.recyclerView);
        await(() -> pages.getAdapter().getItemCount() == 5);
        answer(pages, 0, 0);
        answer(pages, 1, 1);
        answer(pages, 2, 0);
        // Two taps on the multiple-choice page store both picks, giving "A,C,".
        answer(pages, 2, 2);
        answer(pages, 3, 1);
        List<Question> stored = QuestionHelper.getInstance().getQuestionListByExamId(3L);
        assertEquals("A,", stored.get(0).getExamineeAnswer());
        assertEquals("A,C,", stored.get(2).getExamineeAnswer());
        assertEquals("B,", stored.get(3).getExamineeAnswer());
        // the answer sheet lists the three parts
        tap(start.findViewById(R.id.sheetExamLL));
        list(next(start, ExamSheetListActivity.class), 3);
        // back asks first and keeps the exam open
        pressBack(start);
        assertEquals("确定退出考试？", text(popup().getContentView(), R.id.titleTV));
        assertFalse(start.isFinishing());
        // After back, rightBtn closes the question and keeps the exam open.
        tap(popup().getContentView().findViewById(R.id.rightBtn));
        tap(start.findViewById(R.id.submitExamBtn));
        // Pages 0 to 3 are answered and page 4 is not, so one of the five questions counts as
        // unanswered.
        assertEquals("还有1道试题未作答", text(popup().getContentView(), R.id.messageTV));
        // leftBtn confirms the hand-in despite the unanswered question.
        tap(popup().getContentView().findViewById(R.id.leftBtn));
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        ExamSubmitHintActivity hint = next(start, ExamSubmitHintActivity.class);
        // A successful hand-in removes the exam's stored questions.
        assertTrue(QuestionHelper.getInstance().getQuestionListByExamId(3L).isEmpty());
        // the note under the tick only closes the hint; the close icon goes on to the history like the button
        ExamSubmitHintActivity note = Robolectric.buildActivity(ExamSubmitHintActivity.class).setup().get();
        tap(note.findViewById(R.id.textView1));
        assertTrue(note.isFinishing());
        assertNull(shadowOf(note).getNextStartedActivity());
        ExamSubmitHintActivity icon = Robolectric.buildActivity(ExamSubmitHintActivity.class).setup().get();
        tap(icon.findViewById(R.id.leftIV));
        assertEquals(ExamFinishListActivity.class.getName(), shadowOf(icon).getNextStartedActivity().getComponent().getClassName());
        tap(hint.findViewById(R.id.knowBtn));
        ExamFinishListActivity history = next(hint, ExamFinishListActivity.class);
        RecyclerView done = list(history, 3);
        assertTrue(shows(done, "电气操作规范考试"));
        // the server's score (3 of 5 right, 20 each) reaches the score list
        ExamScoreListActivity scores = Robolectric.buildActivity(ExamScoreListActivity.class).setup().get();
        RecyclerView rs = list(scores, 2);
        assertEquals("电气操作规范考试", rowText(rs, 0, R.id.nameTV));
        // Three right answers at 20 points each give the 60 shown.
        assertEquals("60", rowText(rs, 0, R.id.lastScoreTV));
    }

    @Test
    public void d_j18_submitFromListPopupHandsInTheTappedExam() {
        ExamListActivity exams = module(R.id.examRL, ExamListActivity.class);
        RecyclerView rv = list(exams, 4);
        // three hours on, exam 4 (model 1) is past its time and turns "not submitted" on the tick
        TimeService.currentTime = System.currentTimeMillis() + 180 * MIN;
        TimeService.serverTimeVO = serverTime(TimeService.currentTime);
        EventBus.getDefault().post(new EventUpdateExamBean("00004"));
        clickRow(rv, row(exams, 7));
        assertEquals("确定交卷？", text(popup().getContentView(), R.id.titleTV));
        // Exam 7's popup is dismissed without handing it in.
        popup().dismiss();
        clickRow(rv, row(exams, 4));
        // rightBtn confirms the hand-in of exam 4, the row tapped last.
        tap(popup().getContentView().findViewById(R.id.rightBtn));
        await(() -> shadowOf(exams).peekNextStartedActivity() != null);
        ExamSubmitHintActivity hint = next(exams, ExamSubmitHintActivity.class);
        tap(hint.findViewById(R.id.knowBtn));
        RecyclerView done = list(next(hint, ExamFinishListActivity.class), 4);
        assertTrue(shows(done, "班组长岗位考试"));
        // Only the confirmed exam reaches the history; the one whose popup was dismissed does not.
        assertFalse(shows(done, "应急预案考试"));
    }
}
