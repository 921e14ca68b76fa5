/*
 * Shows the child exam categories of a college tag in a three-column grid. A footer under the grid
 * holds right/wrong statistics and entries to the wrong-answer and collection lists. The tag comes
 * from the host activity's intent. CollegePresenter loads the categories with type 1 and the
 * statistics separately, and reports through geCollegeExamSuccess, geCollegeExamFail and
 * getStatisticsSuccess. The footer is built once in initAdapter, then removed and re-added as
 * results turn empty or non-empty.
 */
package cn.galvedex.exam.view.fragment.college;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.college.CollegeTagListVO;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.presenter.college.CollegePresenter;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.activity.college.CollegeErrorCollectActivity;
import cn.galvedex.exam.view.activity.college.CollegeExamListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：学院专业类型列表
 */
public class CollegeExamFragment extends BaseListFragment implements CollegePresenter.ICollegeExam {


    private CollegePresenter collegePresenter;
    private BaseQuickAdapter<KnowledgeCollegeVO, BaseViewHolder> adapter;
    private CollegeTagListVO collegeTagListVO;

    private FooterViewHolder holder;
    private View footerView;


    @Override
    public void onResume() {
        super.onResume();
        if (collegePresenter != null && collegeTagListVO != null) {
            // Statistics reload on every resume. The reload is skipped until initViewAndData has
            // set both the presenter and the tag.
            collegePresenter.getStatisticsByTypeId(collegeTagListVO.getId() + "");
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    @Override
    public void initViewAndData() {
        // The presenter and tag are set before super.initViewAndData. initFooterView copies
        // collegeTagListVO into the footer holder at the moment it runs, so the tag has to be read
        // before then.
        collegePresenter = new CollegePresenter(getContext(), this);
        if (getActivity() != null && getActivity().getIntent() != null) {
            collegeTagListVO = (CollegeTagListVO) getActivity().getIntent().getSerializableExtra(CollegeTagListVO.class.getName());
            collegePresenter.getExamChildByTypeId(collegeTagListVO.getId() + "", 1);
        }

        super.initViewAndData();
        // The grid stays hidden until the first successful result makes it visible.
        recyclerView.setVisibility(View.GONE);
        setOnRefreshListener();
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // A pull reloads both the categories and the footer statistics for the same tag id.
        if (collegeTagListVO != null) {
            collegePresenter.getExamChildByTypeId(collegeTagListVO.getId() + "", 1);
            collegePresenter.getStatisticsByTypeId(collegeTagListVO.getId() + "");
        }
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new BaseQuickAdapter<KnowledgeCollegeVO, BaseViewHolder>(R.layout.e_adapter_college_exam_type) {
            @Override
            protected void convert(BaseViewHolder helper, KnowledgeCollegeVO item) {
                // Each cell shows the category name and loads its image from the item url through
                // Utils.loadServerImage.
                ImageView icon = helper.getView(R.id.imageView);
                helper.setText(R.id.textView, item.getName());
                Utils.loadServerImage(CollegeExamFragment.this.getContext(), item.getUrl(), icon, R.drawable.college_default);
            }
        };

        recyclerView.setAdapter(adapter);
        initFooterView();
        return adapter;
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter.getItemCount() == position) {
            return;
        }
        startActivity(new Intent(getContext(), CollegeExamListActivity.class).putExtra(KnowledgeCollegeVO.class.getName(), this.adapter.getItem(position)));
    }


    /**
     * Inflates the footer without a parent and binds the holder to it. footerView is kept so that
     * geCollegeExamSuccess can re-add the same view after removeAllFooterView.
     */
    private void initFooterView() {
        footerView = View.inflate(getActivity(), R.layout.e_view_college_home_footer, null);
        holder = new FooterViewHolder(footerView, getActivity(), adapter, collegeTagListVO);
        adapter.addFooterView(footerView);
    }

    @Override
    public void geCollegeExamSuccess(List<KnowledgeCollegeVO> mlist) {
        swipeRefreshLayout.setRefreshing(false);
        recyclerView.setVisibility(View.VISIBLE);
        if (mlist == null || mlist.isEmpty()) {
            // On an empty result the rows and the footer go as well, so only the no-data view
            // remains. A later result with rows brings the footer back.
            adapter.setNewData(null);
            adapter.removeAllFooterView();
            adapter.setEmptyView(R.layout.e_view_nodata, recyclerView);
        } else {
            // Re-adds the footer only while the footer layout is empty, so repeated non-empty
            // results never stack a second copy.
            if (adapter.getFooterLayout().getChildCount() == 0) {
                adapter.addFooterView(footerView);
            }
            adapter.setNewData(mlist);
        }
    }

    @Override
    public void geCollegeExamFail() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getStatisticsSuccess(KnowledgeCollegeVO model) {
        // For example, countRight 8 and countWrong 2 give the summary "正确：8，错误：2". percentTV shows
        // rateRight exactly as returned.
        if (model != null) {
            holder.percentTV.setText(model.getRateRight());
            holder.depictTV.setText("正确：" + model.getCountRight() + "，错误：" + model.getCountWrong());
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it only keeps the context, adapter and tag
     * it was built with.
     */
    static
    class FooterViewHolder {
        @BindView(R.id.percentTV)
        TextView percentTV;
        @BindView(R.id.depictTV)
        TextView depictTV;
        private Context context;
        BaseQuickAdapter<KnowledgeCollegeVO, BaseViewHolder> adapter;
        private CollegeTagListVO collegeTagListVO;

        FooterViewHolder(View view, Context context, BaseQuickAdapter adapter, CollegeTagListVO tagListVO) {
            ButterKnife.bind(this, view);
            this.context = context;
            this.adapter = adapter;
            this.collegeTagListVO = tagListVO;
        }

        @OnClick({R.id.wrongLL, R.id.collectionLL})
        void onViewClicked(View view) {
            // Taps do nothing while the grid has no categories.
            if (adapter.getData().isEmpty()) {
                return;
            }
            Intent intent = new Intent(context, CollegeErrorCollectActivity.class);
            // The current category list and the tag go with the intent. wrongLL sets MODEL_TYPE to
            // "3" and collectionLL sets it to "4"; this is the extra key
            // CollegeErrorCollectFragment reads from its host intent.
            intent.putParcelableArrayListExtra(KnowledgeCollegeVO.class.getName(), (ArrayList<KnowledgeCollegeVO>) adapter.getData());
            intent.putExtra(CollegeTagListVO.class.getName(), collegeTagListVO);
            switch (view.getId()) {
                case R.id.wrongLL:
                    intent.putExtra("MODEL_TYPE", "3");
                    break;
                case R.id.collectionLL:
                    intent.putExtra("MODEL_TYPE", "4");
                    break;
            }
            context.startActivity(intent);
        }
    }
}
