/*
 * Tests the online-course screens opened from the exam home's learnRL entry: browsing courses and
 * course types, and studying four kinds of material. Local helpers find a fragment's list, force a
 * fixed-size layout so rows get view holders, and read texts or the read badge from a row. The
 * study test opens each material's viewer from its started intent, advances
 * TimeService.currentTime by one minute, and pauses the viewer. A second visit then checks the
 * read badges and the course's learn-time total.
 */
package cn.galvedex.exam;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.galvedex.exam.constant.LocalPathConstant;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.view.activity.app.WebViewActivity;
import cn.galvedex.exam.view.activity.course.AudioPlayActivity;
import cn.galvedex.exam.view.activity.course.BrowserOpenFileActivity;
import cn.galvedex.exam.view.activity.course.CourseDetailActivity;
import cn.galvedex.exam.view.activity.course.CourseHomeActivity;
import cn.galvedex.exam.view.activity.course.CourseListActivity;
import cn.galvedex.exam.view.activity.course.VideoActivity;
import cn.galvedex.exam.view.fragment.course.CourseDirectoryListFragment;
import cn.galvedex.exam.view.fragment.course.CourseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25, J26: online courses from the exam home's "learnRL" entry. */
public class CourseJobsTest extends ScreenTestSupport {

    /**
     * Returns the list of the first fragment of the given type. It throws an AssertionError naming
     * the type when none exists, so a missing screen fails clearly instead of with a
     * NullPointerException.
     */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Layout comes first because findViewHolderForAdapterPosition returns null for any row that
     * has not been bound.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // Exact specs of 1080 × 4000 px give the list a height large enough to bind the few rows
        // these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /**
     * A raw cast: it throws ClassCastException if the list's adapter is not a BaseQuickAdapter.
     */
    private static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    @Test
    public void browseMyCoursesAndCoursesOfAType() {
        CourseHomeActivity home = openEntry(login("zhangsan", "123456"), R.id.learnRL, CourseHomeActivity.class);
        RecyclerView courses = list(home, CourseFragment.class);
        await(() -> adapter(courses).getData().size() == 2);
        // Row 0 of the list is the course-type grid.
        assertEquals("安全生产法规解读", rowText(courses, 1, R.id.nameTV));
        // The type grid is its own list inside the course list's header layout.
        RecyclerView types = adapter(courses).getHeaderLayout().findViewById(R.id.typeRecyclerView);
        await(() -> adapter(types).getData().size() == 2);
        assertEquals("电工技能", rowText(types, 1, R.id.typeTV));

        clickRow(types, 1);
        CourseListActivity byType = next(home, CourseListActivity.class);
        RecyclerView typed = byType.findViewById(R.id.recyclerView);
        await(() -> adapter(typed).getData().size() == 1);
        assertEquals("电工基础", rowText(typed, 0, R.id.nameTV));

        clickRow(typed, 0);
        CourseDetailActivity detail = next(byType, CourseDetailActivity.class);
        assertEquals("电工基础", ((TextView) detail.findViewById(R.id.nameTV)).getText().toString());
        RecyclerView materials = list(detail, CourseDirectoryListFragment.class);
        await(() -> adapter(materials).getData().size() == 2);
        assertEquals("电工笔记.txt", rowText(materials, 0, R.id.nameTV));
        // an entry of a type the app does not know (5) opens nothing
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickRow(materials, 1);
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void studyFileVideoAudioAndWebPageRecordsLearnTime() throws Exception {
        CourseHomeActivity home = openEntry(login("zhangsan", "123456"), R.id.learnRL, CourseHomeActivity.class);
        RecyclerView courses = list(home, CourseFragment.class);
        await(() -> adapter(courses).getData().size() == 2);
        clickRow(courses, 1);
        CourseDetailActivity detail = next(home, CourseDetailActivity.class);
        RecyclerView materials = list(detail, CourseDirectoryListFragment.class);
        await(() -> adapter(materials).getData().size() == 4);
        assertFalse(readBadge(materials, 0));

        // Indexed by material row: 0 is a file, 1 is a video, 2 is audio, 3 is a web page.
        Class<?>[] viewers = {BrowserOpenFileActivity.class, VideoActivity.class, AudioPlayActivity.class, WebViewActivity.class};
        for (int i = 0; i < 4; i++) {
            clickRow(materials, i);
            // As after a restart on this screen: the file-server address is not cached yet.
            BaseRequestServer.FILE_URL = null;
            // Built from the intent the detail screen started, so the test owns the controller and
            // can pause the viewer after its minute.
            ActivityController<? extends Activity> viewer = Robolectric.buildActivity(viewers[i].asSubclass(Activity.class),
                    shadowOf(detail).getNextStartedActivity()).setup();
            Activity a = viewer.get();
            if (i == 0) {
                File doc = new File(LocalPathConstant.getBasePath() + "/document");
                // The file viewer downloads the material into the document folder. The test waits
                // for exactly one .pdf there, then compares its bytes with the stub server's file.
                await(() -> doc.listFiles() != null && doc.listFiles().length == 1 && doc.listFiles()[0].getName().endsWith(".pdf"));
                assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/doc.pdf")), Files.readAllBytes(doc.listFiles()[0].toPath()));
            } else if (i < 3) {
                StandardGSYVideoPlayer player = a.findViewById(R.id.video_player);
                // Rows 1 and 2 both use the GSY player and differ only in the title shown.
                assertEquals(i == 1 ? "事故案例视频" : "法规音频讲解", player.getTitleTextView().getText().toString());
            } else {
                assertEquals(server.baseUrl() + "files/page.html", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
            }
            // One minute on the screen, by the server clock.
            TimeService.currentTime += 60_000;
            // Pausing is when the viewer's time is taken. Four steps of 60,000 ms add up to the
            // 240,000 ms, "0时4分", checked below.
            viewer.pause();
        }

        // A later read: the materials are marked read, and the course counts four minutes.
        clickRow(courses, 1);
        CourseDetailActivity again = next(home, CourseDetailActivity.class);
        RecyclerView reread = list(again, CourseDirectoryListFragment.class);
        await(() -> adapter(reread).getData().size() == 4);
        for (int i = 0; i < 4; i++) assertTrue(readBadge(reread, i));
        ((CourseFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameLayout)).onPullRefresh();
        await(() -> "0时4分".equals(((CourseVO) adapter(courses).getData().get(0)).getLearnTimeStr()));
    }

    /**
     * True when the row's read label is visible. The row is laid out first for the same reason as
     * in rowText.
     */
    private static boolean readBadge(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.readTV).getVisibility() == View.VISIBLE;
    }
}
