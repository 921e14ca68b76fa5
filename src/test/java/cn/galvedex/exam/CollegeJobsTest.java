/*
 * Checks the college tab and the screens it opens as zhangsan, against the shared server, by
 * tapping list rows and reading their text after forcing a layout. Rows are found by name through
 * the adapter data and then moved to adapter positions, since header rows come before the data.
 * The tests share server state for zhangsan, and one of them changes his chosen intention, so
 * JUnit runs them in name order.
 */
package cn.galvedex.exam;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.util.HtmlTextUtils;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.activity.app.MainActivity;
import cn.galvedex.exam.view.activity.college.CollegeExamListActivity;
import cn.galvedex.exam.view.activity.college.CollegeHomeActivity;
import cn.galvedex.exam.view.activity.college.CollegePracticeActivity;
import cn.galvedex.exam.view.activity.college.CollegeSelectTypeActivity;
import cn.galvedex.exam.view.activity.course.CourseDetailActivity;
import cn.galvedex.exam.view.activity.course.VideoActivity;
import cn.galvedex.exam.view.fragment.college.CollegeExamFragment;
import cn.galvedex.exam.view.fragment.college.CollegeStudyFragment;
import cn.galvedex.exam.view.fragment.college.CollegeStudyListFragment;
import cn.galvedex.exam.view.fragment.college.KnowledgeCollegeFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.GPreviewActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30–J32, J35, J36: the knowledge college tab ("知识学院") as zhangsan, without doing papers. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CollegeJobsTest extends ScreenTestSupport {

    /**
     * Finds the first fragment of the given type among the activity's fragments and returns its
     * recyclerView; the test fails if there is none.
     */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    /**
     * A 1080×6000 layout is tall enough for the rows the tests read to be bound; view holders
     * exist only for rows that have been laid out.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    /** The laid-out row view at the adapter position (header rows count). */
    static View row(RecyclerView list, int position) {
        // The list is laid out again first, so a row added by a late reply has a view holder.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The college tab's own view (title bar), found from its list. */
    static View tab(RecyclerView rows, int id) {
        // Goes three parents up from the list to the tab's root view, so a change in the tab's
        // layout nesting breaks this lookup.
        return ((View) rows.getParent().getParent().getParent()).findViewById(id);
    }

    /** Taps the "知识学院" tab and waits for the college home rows. */
    static RecyclerView collegeHome(MainActivity main) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        // The tab sits at index 1 of the pager.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView rows = list(main, KnowledgeCollegeFragment.class);
        // More than one row means the server's reply has filled the list.
        await(() -> adapter(rows).getData().size() > 1);
        return rows;
    }

    /** Position (header included) of the last home row with the given name. */
    static int row(RecyclerView rows, String name) {
        // Searches from the end, so the last row with the name wins, then adds the header count;
        // with one header, data index 3 is adapter position 4.
        List<KnowledgeCollegeVO> data = adapter(rows).getData();
        for (int i = data.size() - 1; i >= 0; i--)
            if (name.equals(data.get(i).getName())) return i + adapter(rows).getHeaderLayoutCount();
        throw new AssertionError("no row " + name);
    }

    /** Logs zhangsan in and opens the college home row with this name (a CollegeHomeActivity). */
    static CollegeHomeActivity openType(String name) {
        // Each call logs in again and opens the college tab before tapping the named row.
        MainActivity main = login("zhangsan", "123456");
        RecyclerView rows = collegeHome(main);
        clickRow(rows, row(rows, name));
        return next(main, CollegeHomeActivity.class);
    }

    /** The paper list of the type's entry at position. */
    static CollegeExamListActivity papers(CollegeHomeActivity type, int entry) {
        // Waits until the entry exists, taps it, then waits for the paper list, which these tests
        // expect to hold exactly one paper.
        RecyclerView entries = list(type, CollegeExamFragment.class);
        await(() -> adapter(entries).getData().size() > entry);
        clickRow(entries, entry);
        CollegeExamListActivity papers = next(type, CollegeExamListActivity.class);
        await(() -> adapter(papers.findViewById(R.id.recyclerView)).getData().size() == 1);
        return papers;
    }

    /** Opens the (only) paper and waits for its questions. */
    static CollegePracticeActivity open(CollegeExamListActivity papers) {
        // The practice screen is laid out once its questions have loaded, so its first page can be
        // read.
        clickRow(papers.findViewById(R.id.recyclerView), 0);
        CollegePracticeActivity practice = next(papers, CollegePracticeActivity.class);
        await(() -> practice.adapter.getData().size() > 0);
        layout(practice.recyclerView);
        return practice;
    }

    @Test
    public void j30_collegeHomeShowsBannersAndTheIntentionsRows() {
        MainActivity main = login("zhangsan", "123456");
        RecyclerView rows = collegeHome(main);
        // No intention chosen yet: the server answers with its first type.
        assertEquals("消防安全", text(tab(rows, R.id.titleRL), R.id.titleTV));
        // The banner is the first child of the adapter's header and shows only once its data has
        // come.
        View banner = adapter(rows).getHeaderLayout().getChildAt(0);
        await(() -> banner.getVisibility() == View.VISIBLE);
        // Position 1 is the first row after the banner header.
        assertEquals("消防安全学习资料", text(rows, 1, R.id.titleTV));
        int practice = row(rows, "消防基础");
        assertEquals("共1份试卷", text(rows, practice, R.id.totalTV));
        assertEquals("已做：0份", text(rows, practice, R.id.finishTV));
        assertEquals("共2份课件", text(rows, row(rows, "灭火器的使用"), R.id.contentTV));
        assertEquals("电工作业", text(rows, row(rows, "电工作业"), R.id.titleTV));

        // The "课程学习" title opens the type on its course tab, a practice row on its exam tab.
        clickRow(rows, row(rows, "课程学习"));
        // The "课程学习" title starts the type screen with index 1, its course tab.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("index", -1));
        clickRow(rows, row(rows, "消防基础"));
        assertEquals("消防安全", text(next(main, CollegeHomeActivity.class), R.id.titleTV));
    }

    @Test
    public void j32_typeShowsItsEntriesStatisticsPapersAndCourses() {
        // Opening the type from a practice row gives two entries, and the footer shows zero right
        // and zero wrong answers, 0%.
        CollegeHomeActivity type = openType("消防基础");
        RecyclerView entries = list(type, CollegeExamFragment.class);
        await(() -> adapter(entries).getData().size() == 2);
        assertEquals("应急疏散", text(entries, 1, R.id.textView));
        View footer = adapter(entries).getFooterLayout();
        await(() -> text(footer, R.id.depictTV).equals("正确：0，错误：0"));
        assertEquals("0%", text(footer, R.id.percentTV));

        CollegeExamListActivity papers = papers(type, 0);
        assertEquals("消防基础", text(papers, R.id.titleTV));
        RecyclerView paperRows = papers.findViewById(R.id.recyclerView);
        // The paper row shows name, status, time limit and progress, in that order.
        assertEquals(Arrays.asList("消防基础练习", "未开始", "共10分钟", "完成0/3"), Arrays.asList(text(paperRows, 0, R.id.titleTV),
                text(paperRows, 0, R.id.statusTV), text(paperRows, 0, R.id.totalTV), text(paperRows, 0, R.id.finishTV)));

        RecyclerView courses = list(type, CollegeStudyFragment.class);
        await(() -> adapter(courses).getData().size() == 1);
        assertEquals("共2份课件", text(courses, 0, R.id.detailTV));
    }

    @Test
    public void j35_collegeMaterialOpensAndIsRecordedRead() {
        // Opening from a course row starts the type screen on pager index 1, the course tab.
        CollegeHomeActivity type = openType("灭火器的使用");
        assertEquals(1, ((ViewPager) type.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView courses = list(type, CollegeStudyFragment.class);
        await(() -> adapter(courses).getData().size() == 1);
        clickRow(courses, 0);
        CourseDetailActivity detail = next(type, CourseDetailActivity.class);
        assertEquals("灭火器的使用", text(detail, R.id.nameTV));
        assertEquals(View.GONE, detail.findViewById(R.id.detailTV).getVisibility());
        RecyclerView materials = list(detail, CollegeStudyListFragment.class);
        await(() -> adapter(materials).getData().size() == 2);
        // The second material is not yet marked read.
        assertNotEquals(View.VISIBLE, row(materials, 1).findViewById(R.id.readTV).getVisibility());

        // Tapping it starts VideoActivity with a CourseDirectoryVO of model type COLLEGE_TYPE, and
        // the row is marked read at once.
        clickRow(materials, 1);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("COLLEGE_TYPE", ((CourseDirectoryVO) video.getParcelableExtra(CourseDirectoryVO.class.getSimpleName())).getModelType());
        assertEquals(View.VISIBLE, row(materials, 1).findViewById(R.id.readTV).getVisibility());
        // The server kept it: a fresh detail screen shows it read.
        CourseDetailActivity again = Robolectric.buildActivity(CourseDetailActivity.class, detail.getIntent()).setup().get();
        RecyclerView reloaded = list(again, CollegeStudyListFragment.class);
        await(() -> adapter(reloaded).getData().size() == 2);
        assertEquals(View.VISIBLE, row(reloaded, 1).findViewById(R.id.readTV).getVisibility());
        assertNotEquals(View.VISIBLE, row(reloaded, 0).findViewById(R.id.readTV).getVisibility());
    }

    @Test
    public void j36_questionAndRichTextImagesOpenThePreviewAtTheTappedOne() throws Exception {
        CollegePracticeActivity practice = open(papers(openType("电工作业"), 0));
        View page = row(practice.recyclerView, 0);
        // Utils keeps the time of the last click in a static field; zeroing it before each tap
        // below makes each tap count as the first.
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);

        // The question's second attached image, then the second image in its rich-text title.
        last.setLong(null, 0);
        ((ViewGroup) page.findViewById(R.id.ngl_images)).getChildAt(1).performClick();
        // Tapping the second attached image opens the preview on index 1 of the question's image
        // list.
        assertPreviewOfSecond(shadowOf(practice).getNextStartedActivity());
        last.setLong(null, 0);
        TextView title = page.findViewById(R.id.titleTV);
        ((Spanned) title.getText()).getSpans(0, title.length(), ClickableSpan.class)[1].onClick(title);
        // The second clickable span in the rich-text title opens the same preview at the same
        // index.
        assertPreviewOfSecond(shadowOf(practice).getNextStartedActivity());
        // Two videos on one line become two links, each to its own file.
        assertEquals("<a href=\"a.mp4\">查看视频</a>和<a href=\"b.mp4\">查看视频</a>", HtmlTextUtils.getVideoStr(
                "<video><source src=\"a.mp4\" type=\"video/mp4\"></video>和<video><source src=\"b.mp4\" type=\"video/mp4\"></video>"));
    }

    /**
     * Both ways of opening give the same two image URLs, the attached image first and the image
     * from the title second, with index 1.
     */
    static void assertPreviewOfSecond(Intent preview) {
        assertEquals(GPreviewActivity.class.getName(), preview.getComponent().getClassName());
        String files = server.baseUrl() + "files/";
        assertEquals(Arrays.asList(files + "q1.png", files + "course.png"), preview.getStringArrayListExtra("preview_urls"));
        assertEquals(1, preview.getIntExtra("preview_index", -1));
    }

    /** The select screen the college title bar opens, and its tag 低压电工 once the tags show. */
    static TextView selectTag(MainActivity main, RecyclerView rows) {
        // Robolectric does not start the activity the title bar asks for, so it is built here from
        // the peeked intent; the peek leaves the intent queued for the result that j39 delivers to
        // it.
        tab(rows, R.id.titleRL).performClick();
        CollegeSelectTypeActivity select = Robolectric.buildActivity(CollegeSelectTypeActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
        RecyclerView groups = select.findViewById(R.id.recyclerView);
        await(() -> adapter(groups).getData().size() == 2);
        assertEquals("电工作业", text(groups, 1, R.id.title));
        // Row 1 is the 电工作业 group, and its first tag is 低压电工.
        return row(row(groups, 1).findViewById(R.id.tagRV), 0).findViewById(R.id.textView);
    }

    /** Runs last (NAME_ASCENDING): the server keeps the chosen intention for zhangsan. */
    @Test
    public void j39_chosenIntentionBecomesTheTitleAndTheRows() {
        MainActivity main = login("zhangsan", "123456");
        RecyclerView rows = collegeHome(main);
        TextView tag = selectTag(main, rows);
        // The tag's context is the select screen, so its result can be read after the tap.
        Activity select = (Activity) tag.getContext();
        tag.performClick();
        select.findViewById(R.id.selectBtn).performClick();
        assertTrue(select.isFinishing());
        // The chosen tag and another of the same id are one tag in a set.
        CollegeTagListVO same = new CollegeTagListVO();
        // An object with only id 21 set is equal to the chosen tag, so equality and hashing go by
        // id and the set has one member.
        same.setId(21);
        assertEquals(1, new HashSet<>(Arrays.asList(same, shadowOf(select).getResultIntent().getSerializableExtra(CollegeTagListVO.class.getName()))).size());
        // The select screen's result is handed to the main screen by hand, with the intent that
        // started it.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The chosen tag becomes the title and the rows reload for it; the choice is kept on the
        // server, which is why this test must run last.
        assertEquals("低压电工", text(tab(rows, R.id.titleRL), R.id.titleTV));
        await(() -> text(rows, 1, R.id.titleTV).equals("低压电工学习资料"));
        assertEquals("共1份试卷", text(rows, row(rows, "低压电工"), R.id.totalTV));
        // Asked again, the screen shows the current choice selected (white on blue).
        assertEquals(0xffffffff, selectTag(main, rows).getCurrentTextColor());
    }
}
