/*
 * Tests the enterprise home shown by MainActivity's ExamFragment after logging in as zhangsan: its
 * counts, banner, enterprise switch and message list. The helpers find the fragment's view and the
 * header of its list, pick an enterprise from the title popup, and read the newest toast whether
 * it has a custom view or not. Taps that start another screen are checked through the next started
 * intent, except the banner, which is followed into its web page. After each test the main looper
 * is idled, so click runnables posted by the last tap still run.
 */
package cn.galvedex.exam;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.exam.view.activity.app.MainActivity;
import cn.galvedex.exam.view.activity.app.MessageActivity;
import cn.galvedex.exam.view.activity.app.WebViewActivity;
import cn.galvedex.exam.model.server.vo.MessageVO;
import cn.galvedex.exam.view.activity.enroll.ExamEnrollListActivity;
import cn.galvedex.exam.view.activity.exam.ExamListActivity;
import cn.galvedex.exam.view.activity.exam.ExamScoreListActivity;
import cn.galvedex.exam.view.fragment.exam.ExamFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J12–J15: the enterprise home of tab "企业考试" and what it opens. */
public class ExamHomeJobsTest extends ScreenTestSupport {

    /** Runs what the last tap queued (ButterKnife re-enables clicks with a posted runnable). */
    @After
    public void idleMain() {
        // Runs every task due on the main looper, including the posted runnable that re-enables
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View home(MainActivity main) {
        // Returns the first ExamFragment's view, and throws an AssertionError when the activity
        // has none.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ExamFragment) return f.getView();
        throw new AssertionError("no ExamFragment");
    }

    static View header(View home) {
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        // The count tiles and the banner live in the adapter's header layout, not directly under
        // the fragment view.
        return ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayout();
    }

    @Test
    public void j12_enterEnterpriseShowsHome() {
        MainActivity main = login("zhangsan", "123456");
        View home = home(main);
        await(() -> text(home, R.id.titleTV).equals("华东电力工程有限公司"));
        View header = header(home);
        // The wait is on the exam count, after which the enroll and score counts are read
        // directly.
        await(() -> text(header, R.id.examNumTV).equals("待考 ( 5 )"));
        assertEquals("可报名 ( 1 )", text(header, R.id.enrollNumTV));
        assertEquals("可查询 ( 1 )", text(header, R.id.soreNumTV));
        assertEquals(View.VISIBLE, home.findViewById(R.id.dotFL).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.arrowIV).getVisibility());
        header.findViewById(R.id.examRL).performClick();
        // Only the intent is checked; the exam list itself is not launched.
        assertEquals(ExamListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j13_bannerOpensWebPage() {
        MainActivity main = login("zhangsan", "123456");
        Banner banner = header(home(main)).findViewById(R.id.banner);
        // The banner's first child holds the page views. The test waits until a page exists before
        // tapping it.
        await(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("安全生产月", text(web, R.id.titleTV));
        assertEquals(server.baseUrl() + "files/page.html", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void j14_switchEnterprise() {
        MainActivity main = login("zhangsan", "123456");
        View home = home(main);
        // The arrow appears before the test switches, so it waits for it before opening the popup.
        await(() -> home.findViewById(R.id.arrowIV).getVisibility() == View.VISIBLE);
        pickEnterprise(home, 1);
        View header = header(home);
        await(() -> text(home, R.id.titleTV).equals("江南建设集团") && text(header, R.id.examNumTV).equals("待考 ( 1 )"));
        // enterprise 2 has no score module (",1,2,4,")
        header.findViewById(R.id.scoreRL).performClick();
        // A blocked module shows a permission toast and starts nothing.
        await(() -> "您没有查看该模块的权限！".equals(toast()));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        pickEnterprise(home, 0);
        // Switching back restores the first enterprise's title and its count of 5.
        await(() -> text(home, R.id.titleTV).equals("华东电力工程有限公司") && text(header, R.id.examNumTV).equals("待考 ( 5 )"));
    }

    /** Opens the enterprise popup from the title and picks the row. */
    static void pickEnterprise(View home, int row) {
        home.findViewById(R.id.titleRL).performClick();
        // The popup is the latest one the application shadow has seen, and its list is read from
        // the content view.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        clickRow(list, row);
        // The row click alone does not pick the enterprise, so the row's contentTV is tapped as
        // well.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.contentTV).performClick();
    }

    @Test
    public void j15_readMessages() {
        MainActivity main = login("zhangsan", "123456");
        View home = home(main);
        await(() -> home.findViewById(R.id.dotFL).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.dotFL).performClick();
        MessageActivity messages = next(main, MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // The test waits for at least four messages, because it taps rows 0 to 3.
        await(() -> list.getAdapter().getItemCount() >= 4);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first message is still unread when the list first loads.
        assertEquals("N", ((MessageVO) adapter.getItem(0)).getIsRead());
        clickRow(list, 0);
        assertEquals(ExamListActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, 1);
        assertEquals(ExamEnrollListActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, 2);
        assertEquals(ExamScoreListActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        // A template in none of the three groups opens nothing.
        clickRow(list, 3);
        assertNull(shadowOf(messages).getNextStartedActivity());
        // opening the list marked them read: a pull refresh shows them read
        messages.onPullRefresh();
        await(() -> "Y".equals(((MessageVO) adapter.getItem(0)).getIsRead()) && "Y".equals(((MessageVO) adapter.getItem(1)).getIsRead()));
    }

    /** Text of the latest toast (utilcode's ToastUtils shows it in its own view). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Reads the message view of the toast's own layout. When the toast, its view or that text
        // view is missing, it falls back to the shadow's plain toast text.
        TextView tv = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return tv == null ? ShadowToast.getTextOfLatestToast() : tv.getText().toString();
    }
}
