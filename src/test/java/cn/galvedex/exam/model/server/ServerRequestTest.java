package cn.galvedex.exam.model.server;

import android.app.Activity;
import android.os.Looper;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.presenter.QueryListListener;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.database.bean.QuestionBank;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.database.helper.EnterpriseHelper;
import cn.galvedex.exam.model.database.helper.QuestionBankHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.server.user.IUserRequest;
import cn.galvedex.exam.model.server.user.UserRequestFunc;
import cn.galvedex.exam.model.server.vo.ExamRecordVO;
import cn.galvedex.exam.model.server.vo.MessageVO;
import cn.galvedex.exam.model.server.vo.ServerTimeVO;
import cn.galvedex.exam.presenter.exam.ExamPaperPresenter;
import cn.galvedex.exam.presenter.exam.ExamPresenter;
import cn.galvedex.exam.presenter.exam.ExamScorePresenter;
import cn.galvedex.exam.presenter.exam.ExamSubmitPresenter;
import cn.galvedex.exam.presenter.message.MessageNoticePresenter;
import cn.galvedex.exam.presenter.practice.PracticePresenter;
import cn.galvedex.exam.presenter.user.LoginPresenter;
import cn.galvedex.examserver.ExamServer;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's request layer and presenters against the exam server replacement (seed accounts).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

    private static ExamServer server;
    private Activity activity;

    @BeforeClass
    public static void startServer() {
        server = ExamServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("exam.server.url");
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("exam.server.url", server.baseUrl());
        // The account helper is a process-wide singleton bound to the previous test's files.
        Field instance = AccountDBHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loginStoresAccountOnlyForRightPassword() {
        assertEquals("loginFailed 账号或密码错误", login("zhangsan", "000000").calls.get(0));
        assertNull(AccountDBHelper.getInstance().queryLatestLoginAccount());

        assertEquals("login", login("zhangsan", "123456").calls.get(0));
        Account stored = AccountDBHelper.getInstance().queryLatestLoginAccount();
        assertEquals("zhangsan", stored.getAccount());
        assertEquals("123456", stored.getPassword());
        assertEquals(Long.valueOf(1), stored.getEnterpriseId());
        assertFalse(stored.getJsessionId().isEmpty());
        assertEquals("华东电力工程有限公司", EnterpriseHelper.getInstance().queryIdEnterprise(1L).getEnterpriseName());
    }

    @Test
    public void listenerGetsPayloadTokenFailureAndTransportError() throws Exception {
        login("zhangsan", "123456");
        Rec rec = serverSetting();
        assertEquals("success", rec.calls.get(0));
        assertEquals(Long.valueOf(600), ((ServerTimeVO) rec.data).getDelaySubmitTime());

        AccountDBHelper.getInstance().queryCurrentLoginAccount().setJsessionId("stale");
        assertEquals("failure 登录已失效，请重新登录", serverSetting().calls.get(0));

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("exam.server.url", "http://127.0.0.1:" + closed + "/");
        assertEquals("failure " + activity.getString(R.string.exception_check_network), serverSetting().calls.get(0));
    }

    @Test
    public void messagesPageUntilEmptyPage() {
        login("zhangsan", "123456");
        Rec rec = new Rec();
        MessageNoticePresenter presenter = new MessageNoticePresenter(activity, rec);
        presenter.refreshList(false);
        rec.await(1);
        List<MessageVO> page = (List<MessageVO>) rec.data;
        assertEquals("refresh", rec.calls.get(0));
        assertEquals("考试通知 报名通知 成绩通知", page.get(0).getTitle() + " " + page.get(1).getTitle() + " " + page.get(2).getTitle());

        // A failed page is asked for again; the page past the end comes back empty.
        System.setProperty("exam.server.url", "http://127.0.0.1:1/");
        presenter.loadMoreList();
        rec.await(2);
        assertTrue(rec.calls.get(1).startsWith("listFailed"));
        assertEquals(2, presenter.pageIndex);
        System.setProperty("exam.server.url", server.baseUrl());
        presenter.loadMoreList();
        rec.await(3);
        assertEquals("more", rec.calls.get(2));
        assertTrue(((List) rec.data).isEmpty());

        presenter.refreshList(false);
        rec.await(4);
        assertEquals("refresh", rec.calls.get(3));
        assertEquals(4, ((List) rec.data).size());
    }

    @Test
    public void submittedExamShowsComputedScore() {
        login("lisi", "654321");
        Rec list = new Rec();
        new ExamPresenter(activity, list).refreshList(false);
        ExamRecordVO exam = find((List<ExamRecordVO>) list.await(1).data, 3L);

        Rec rec = new Rec();
        new ExamPaperPresenter(activity, rec).getExamPaper(exam, true);
        assertEquals("paper 3", rec.await(1).calls.get(0));
        // Right: 1 (A) and 3 (A,C), 20 points each; wrong: 2; 4 and 5 left blank.
        for (Question question : QuestionHelper.getInstance().getQuestionListByExamId(3L)) {
            String answer = new String[]{null, "A", "C", "A,C", "", ""}[question.getId().intValue()];
            QuestionHelper.getInstance().updateQuestion(question, answer);
        }
        new ExamSubmitPresenter(activity, rec).submitExam(exam);
        assertEquals("submitted", rec.await(2).calls.get(1));
        assertTrue(QuestionHelper.getInstance().getQuestionListByExamId(3L).isEmpty());

        Rec scores = new Rec();
        new ExamScorePresenter(activity, scores).refreshList(false);
        ExamRecordVO scored = find((List<ExamRecordVO>) scores.await(1).data, 3L);
        assertEquals(40.0, scored.getLastScore(), 0);
        assertEquals("不及格", scored.getLastResult());
    }

    /** S01: a failed background load of a paper does not block later background loads of it. */
    @Test
    public void backgroundPaperLoadRunsAgainAfterFailure() throws Exception {
        // A paper whose choice question has no options fails before anything is stored; the
        // server replacement never sends such a paper, so a one-answer server stands in.
        AtomicInteger hits = new AtomicInteger();
        HttpServer stub = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        stub.createContext("/", ex -> {
            hits.incrementAndGet();
            byte[] body = "{\"code\":200,\"data\":{\"listPaperToPart\":[{\"id\":1,\"questionList\":[{\"id\":1,\"type\":\"1\"}]}]}}"
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        stub.start();
        try {
            System.setProperty("exam.server.url", "http://127.0.0.1:" + stub.getAddress().getPort() + "/");
            ExamRecordVO exam = new ExamRecordVO();
            exam.setId(1L);
            exam.setExamId(41L);
            Rec rec = new Rec();
            ExamPaperPresenter presenter = new ExamPaperPresenter(activity, rec);
            presenter.getExamPaper(exam, false);
            assertEquals("paperFailed 41", rec.await(1).calls.get(0));
            presenter.getExamPaper(exam, false);
            assertEquals("paperFailed 41", rec.await(2).calls.get(1));
            assertEquals(2, hits.get());
        } finally {
            stub.stop(0);
        }
    }

    /** S10: after a failed sync, a later sync by the same presenter succeeds. */
    @Test
    public void practiceSyncSucceedsAfterFailedSync() {
        login("zhangsan", "123456");
        // A bank row of another enterprise with the id of bank 1 makes the full update's insert fail.
        QuestionBankHelper.getInstance().insertOrReplaceData(new QuestionBank(1L, "旧题库", 2L));
        Rec rec = new Rec();
        PracticePresenter presenter = new PracticePresenter(activity, rec);
        presenter.update(false, "");
        assertEquals("update false 题库更新失败", rec.await(1).calls.get(0));

        // The partial update from version 1 deletes no banks, so it never rewrites the bank flag.
        QuestionBankHelper.getInstance().deleteDataById("1");
        presenter.update(false, "1");
        assertEquals("update true 题库已更新", rec.await(2).calls.get(1));
        assertEquals("2", EnterpriseHelper.getInstance().queryCurrentEnterprise().getVersion());
    }

    private Rec login(String account, String password) {
        Rec rec = new Rec();
        new LoginPresenter(activity, rec).login(false, account, password);
        return rec.await(1);
    }

    private Rec serverSetting() {
        Rec rec = new Rec();
        UserRequestFunc func = new UserRequestFunc(activity, rec) {
            @Override
            public Observable getObservable(IUserRequest request) {
                return request.getServerTime();
            }
        };
        func.setShowProgress(false);
        BaseRequestServer.getInstance().request(func);
        return rec.await(1);
    }

    private static ExamRecordVO find(List<ExamRecordVO> records, Long examId) {
        for (ExamRecordVO record : records) {
            if (examId.equals(record.getExamId())) return record;
        }
        throw new AssertionError("no record of exam " + examId);
    }

    /** Records every callback as a line, with the last payload. */
    @SuppressWarnings("rawtypes")
    private static class Rec implements RequestListener, QueryListListener, LoginPresenter.ILogin,
            ExamPaperPresenter.IGetExamPaper, ExamSubmitPresenter.ISubmitExam, PracticePresenter.IPractice {
        final List<String> calls = new ArrayList<>();
        Object data;

        private void add(String call, Object payload) {
            calls.add(call);
            data = payload;
        }

        /** Idles the main looper until n callbacks have come (at most 5 s). */
        Rec await(int n) {
            long end = System.currentTimeMillis() + 5000;
            while (calls.size() < n && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertEquals(calls.toString(), n, calls.size());
            return this;
        }

        public void onRequestSuccess(Object o) { add("success", o); }
        public void onRequestFailure(String msg) { add("failure " + msg, null); }
        public void onRequestCancel() { add("cancel", null); }
        public void refreshListSuccess(List list) { add("refresh", list); }
        public void loadMoreListSuccess(List list) { add("more", list); }
        public void listNoMoreData() { add("noMore", null); }
        public void getListFailed(String msg) { add("listFailed " + msg, null); }
        public void requestListCancel() { add("listCancel", null); }
        public void loginSuccess(Account user) { add("login", user); }
        public void loginFailed(String msg) { add("loginFailed " + msg, null); }
        public void getExamPaperSuccess(Long examId) { add("paper " + examId, null); }
        public void getExamPaperFailed(String msg, Long examId) { add("paperFailed " + examId, msg); }
        public void submitExamSuccess() { add("submitted", null); }
        public void submitExamFailed(String msg) { add("submitFailed " + msg, null); }
        public void updateSuccess(boolean stored, String msg) { add("update " + stored + " " + msg, null); }
        public void updateFailed(String msg) { add("updateFailed " + msg, null); }
    }
}
