package cn.galvedex.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.base.app.AppManager;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.database.helper.DBHelper;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.view.activity.app.LoginActivity;
import cn.galvedex.exam.view.activity.app.MainActivity;
import cn.galvedex.examserver.ExamServer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Support for the screen tests: the server replacement on a free port for each test class, the app's
 * process-wide caches cleared before each test, and waiting for answers on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestSupport {
    protected static ExamServer server;

    @BeforeClass
    public static void startServer() {
        server = ExamServer.start(0);
        System.setProperty("exam.server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearCaches() throws Exception {
        Field instance = AccountDBHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        DBHelper.openHelper = null;
        BaseRequestServer.FILE_URL = null;
        AppManager.getAppManager().finishAllActivity();
        // A click that ButterKnife disabled stays disabled when the test ended before its re-enabling post ran.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Screens that earlier tests never destroyed stay subscribed to the default bus.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A test that failed while it held the io scheduler.
        RxJavaPlugins.reset();
    }

    /** Holds the work sent to the io scheduler (requests, queries) until {@link #release} runs it. */
    public static TestScheduler holdIo() {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        return io;
    }

    /** Gives the io scheduler back and runs the work held until now. */
    public static void release(TestScheduler io) {
        RxJavaPlugins.reset();
        io.triggerActions();
    }

    /** Idles the main looper until the condition holds (at most 30 s), then asserts it. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) break;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Types the account and password on the login screen and taps login; returns the login screen. */
    public static LoginActivity typeLogin(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.accountET)).setText(account);
        ((EditText) login.findViewById(R.id.pwdET)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /** Logs in through the login screen and opens the main screen that it starts. */
    public static MainActivity login(String account, String password) {
        LoginActivity login = typeLogin(account, password);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Builds the activity that the given screen started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the list out and taps the row at the adapter position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a module entry (learnRL, practiceRL, …) of the exam home's header once it shows; builds the screen it starts. */
    public static <T extends Activity> T openEntry(MainActivity main, int entryId, Class<T> type) {
        androidx.fragment.app.Fragment home = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof cn.galvedex.exam.view.fragment.exam.ExamFragment) home = f;
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        View header = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getHeaderLayout();
        // The header shows once the enterprise is entered ("00003").
        await(() -> ((android.view.ViewGroup) header).getChildAt(0).getVisibility() == View.VISIBLE);
        header.findViewById(entryId).performClick();
        return next(main, type);
    }

    /** The text of the TextView with this id on the screen or under the view. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text (ToastUtils shows it in its own view). */
    public static void awaitToast(String text) {
        await(() -> ShadowToast.getLatestToast() != null
                && text.equals(text(ShadowToast.getLatestToast().getView(), android.R.id.message)));
    }
}
