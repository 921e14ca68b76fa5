/*
 * Runs the college tab as a grid list. ExamHomePresenter fills a banner header that stays hidden
 * until banners arrive, and CollegePresenter returns the home page, which getCollegeHomeSuccess
 * flattens into title, section-header and item rows, each with its own span size. collegeTagListVO
 * holds the current intention; it is set from the server's answer or from the selection screen's
 * result, and refresh, the title picker and item taps all reuse it. The first home request sends
 * an empty type; later ones send the chosen tag's id.
 */
package cn.galvedex.exam.view.fragment.college;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.college.CollegeHomeVO;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.model.server.vo.home.BannerListVO;
import cn.galvedex.exam.presenter.college.CollegePresenter;
import cn.galvedex.exam.presenter.examhome.ExamHomePresenter;
import cn.galvedex.exam.util.GlideImageLoader;
import cn.galvedex.exam.view.activity.app.WebViewActivity;
import cn.galvedex.exam.view.activity.college.CollegeHomeActivity;
import cn.galvedex.exam.view.activity.college.CollegeSelectTypeActivity;
import cn.galvedex.exam.view.adapter.college.KnowledgeCollegeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识学院 (MainActivity tab 1): the knowledge banners and the home page of the chosen exam
 * intention. The title row picks another intention; items open CollegeHomeActivity on the exam
 * tab (index 0) or the course tab (index 1).
 */
public class KnowledgeCollegeFragment extends BaseListFragment implements CollegePresenter.ICollegeHome, ExamHomePresenter.IBanner {
    private static final int REQUEST_SELECT_TYPE = 1001;
    /**
     * These labels also act as the markers onClickItem uses to pick a tab, so changing
     * COURSE_TITLE changes which headers open index 1.
     */
    private static final String EXAM_TITLE = "考试练习";
    private static final String COURSE_TITLE = "课程学习";

    @BindView(R.id.titleTV)
    TextView titleTV;

    private KnowledgeCollegeAdapter adapter;
    private CollegePresenter collegePresenter;
    private ExamHomePresenter homePresenter;
    private CollegeTagListVO collegeTagListVO;
    private View headerView;
    private Banner banner;
    /**
     * Kept in the same order as the banner's image list, so a page position indexes the matching
     * entry.
     */
    private List<BannerListVO> bannerListVO = new ArrayList<>();

    @Override
    public int viewResID() {
        return R.layout.e_fragment_knowledge_college;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The span count is SPAN_SIZE_ONE, so a row with that span size fills the full width.
        return new GridLayoutManager(getContext(), KnowledgeCollegeVO.SPAN_SIZE_ONE);
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new KnowledgeCollegeAdapter(new ArrayList<>(), getContext());
        // The lookup reads the span size that getCollegeHomeSuccess stores on each row, so every
        // row put into the data needs one set.
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> adapter.getData().get(position).getSpanSize());
        return adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        titleTV.setText("请选择考试意向");
        setOnRefreshListener();
        // initHeaderView calls adapter.addHeaderView, so the adapter from initAdapter must already
        // exist by this point.
        initHeaderView();
        collegePresenter = new CollegePresenter(getContext(), this);
        homePresenter = new ExamHomePresenter(getContext(), this);
        homePresenter.getBannerList(ExamHomePresenter.COLLEGE_BANNER);
        // No type yet: the server answers with the user's current intention.
        collegePresenter.getCollegeMyHomePage("");
    }

    private void initHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.e_view_knowledge_college_header, null);
        banner = headerView.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerAnimation(Transformer.Accordion);
        // As on the exam home: details preferred over link, nothing opens when both are empty.
        banner.setOnBannerListener(position -> {
            BannerListVO vo = bannerListVO.get(position);
            String url = TextUtils.isEmpty(vo.getDetails()) ? vo.getLink() : vo.getDetails();
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("web_view_url", url)
                        .putExtra("web_view_title", vo.getTitle()));
            }
        });
        // Hidden until getBannerSuccess receives a non-empty list, so no blank banner area shows
        // before data arrives or when there is none.
        headerView.setVisibility(View.GONE);
        adapter.addHeaderView(headerView);
    }

    private String getTypeId() {
        // Example: a tag with id 12 gives "12"; with no tag yet it gives "", the same empty type
        // the first request sends.
        return collegeTagListVO == null ? "" : collegeTagListVO.getId() + "";
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        homePresenter.getBannerList(ExamHomePresenter.COLLEGE_BANNER);
        // Refresh sends the current tag's id, so a chosen intention survives a pull-to-refresh.
        collegePresenter.getCollegeMyHomePage(getTypeId());
    }

    @OnClick(R.id.titleRL)
    void onClick() {
        // The current tag, which may still be null, is passed under the CollegeTagListVO class
        // name.
        startActivityForResult(new Intent(getContext(), CollegeSelectTypeActivity.class)
                .putExtra(CollegeTagListVO.class.getName(), collegeTagListVO), REQUEST_SELECT_TYPE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1002 with data applies a choice; any other return, such as a plain back
        // press, keeps the current tag.
        if (resultCode == 1002 && data != null) {
            collegeTagListVO = (CollegeTagListVO) data.getSerializableExtra(CollegeTagListVO.class.getName());
            titleTV.setText(collegeTagListVO.getName());
            collegePresenter.getCollegeMyHomePage(getTypeId());
        }
    }

    @Override
    public void getCollegeHomeSuccess(CollegeHomeVO vo) {
        // Any home response ends a pull-to-refresh, whether or not it carries data.
        swipeRefreshLayout.setRefreshing(false);
        List<KnowledgeCollegeVO> list = new ArrayList<>();
        if (vo != null) {
            if (vo.getKnowledgeType() != null) {
                // The server's knowledge type replaces the current tag; this is how the first,
                // empty-type request sets the intention and the title.
                collegeTagListVO = vo.getKnowledgeType();
                titleTV.setText(collegeTagListVO.getName());
                list.add(new KnowledgeCollegeVO(KnowledgeCollegeVO.TOP_TITLE_TYPE, KnowledgeCollegeVO.SPAN_SIZE_ONE, collegeTagListVO.getName()));
            }
            // The row order is fixed: top title, then the exam header and items, the course header
            // and items, and the recommend header and items; each server item has its type and
            // span overwritten to match its section.
            if (!vo.getExamList().isEmpty()) {
                list.add(new KnowledgeCollegeVO(KnowledgeCollegeVO.TITLE_TYPE, KnowledgeCollegeVO.SPAN_SIZE_ONE, EXAM_TITLE, true));
                for (KnowledgeCollegeVO item : vo.getExamList()) {
                    item.setItemType(KnowledgeCollegeVO.PRACTICE_TYPE);
                    item.setSpanSize(KnowledgeCollegeVO.SPAN_SIZE_ONE);
                    list.add(item);
                }
            }
            if (!vo.getCourseList().isEmpty()) {
                list.add(new KnowledgeCollegeVO(KnowledgeCollegeVO.TITLE_TYPE, KnowledgeCollegeVO.SPAN_SIZE_ONE, COURSE_TITLE, true));
                for (KnowledgeCollegeVO item : vo.getCourseList()) {
                    item.setItemType(KnowledgeCollegeVO.COURSE_TYPE);
                    item.setSpanSize(KnowledgeCollegeVO.SPAN_SIZE_ONE);
                    list.add(item);
                }
            }
            if (!vo.getTypeList().isEmpty()) {
                list.add(new KnowledgeCollegeVO(KnowledgeCollegeVO.TITLE_TYPE, KnowledgeCollegeVO.SPAN_SIZE_ONE, "精彩推荐"));
                for (KnowledgeCollegeVO item : vo.getTypeList()) {
                    item.setItemType(KnowledgeCollegeVO.RECOMMEND_TYPE);
                    // Recommend rows take SPAN_SIZE_FOUR, while every other row uses the
                    // full-width SPAN_SIZE_ONE.
                    item.setSpanSize(KnowledgeCollegeVO.SPAN_SIZE_FOUR);
                    list.add(item);
                }
            }
        }
        // Nothing beyond the top title: the no-data row.
        if (list.size() <= 1) {
            // Example: a null vo gives size 0, and a tag with all lists empty gives size 1; both
            // cases get this row.
            list.add(new KnowledgeCollegeVO(KnowledgeCollegeVO.NO_DATA_TYPE, KnowledgeCollegeVO.SPAN_SIZE_ONE));
        }
        // setNewData swaps in the whole list at once, so rows from an earlier response are
        // dropped.
        adapter.setNewData(list);
    }

    @Override
    public void getCollegeHomeFail() {
        // On failure only the spinner stops; rows from the last success stay.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        KnowledgeCollegeVO item = this.adapter.getItem(position);
        if (item == null) return;
        // Starts from the current intention; only recommend rows swap in a tag of their own.
        CollegeTagListVO tag = collegeTagListVO;
        int index;
        switch (item.getItemType()) {
            case KnowledgeCollegeVO.TITLE_TYPE:
                if (!item.isClick()) return;
                // Example: a clickable header named COURSE_TITLE gives index 1, and one named
                // EXAM_TITLE gives 0.
                index = COURSE_TITLE.equals(item.getName()) ? 1 : 0;
                break;
            case KnowledgeCollegeVO.PRACTICE_TYPE:
                index = 0;
                break;
            case KnowledgeCollegeVO.COURSE_TYPE:
                index = 1;
                break;
            case KnowledgeCollegeVO.RECOMMEND_TYPE:
                // A recommended item is another knowledge type.
                tag = new CollegeTagListVO();
                // The item's id is narrowed to int for the tag.
                tag.setId(item.getId().intValue());
                tag.setName(item.getName());
                tag.setUrl(item.getUrl());
                index = 0;
                break;
            default:
                return;
        }
        // While no intention is known, every row type except recommend stops here, because tag is
        // still null.
        if (tag == null) return;
        startActivity(new Intent(getContext(), CollegeHomeActivity.class)
                .putExtra(CollegeTagListVO.class.getName(), tag)
                .putExtra("index", index));
    }

    /**
     * Image URLs get the file-server prefix, as on the exam home; pages turn every 3000 ms.
     */
    @Override
    public void getBannerSuccess(List<BannerListVO> data) {
        bannerListVO = data;
        List images = new ArrayList<>();
        for (BannerListVO vo : data) {
            // Example: a banner whose url is "a.png" becomes getFileUrl() + "a.png"; images keeps
            // the order of data.
            images.add(BaseRequestServer.getFileUrl() + vo.getUrl());
        }
        // An empty list hides the header again.
        headerView.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        banner.setDelayTime(3000);
        banner.update(images);
    }

    /**
     * A failed banner request changes nothing, so the header keeps its last state.
     */
    @Override
    public void getBannerFailed(String msg) {
    }
}
