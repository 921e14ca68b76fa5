/*
 * Shows the paper list for one type id, filtered by the MODEL_TYPE extra of the host activity's
 * intent, and opens CollegeErrorActivity for a tapped paper. CollegeExamPresenter loads the list
 * and answers through getExamListSuccess or getExamListFail, and both stop the refresh spinner. An
 * EventCollegeBean posted on the default EventBus does not reload the list at once; it only sets a
 * flag that refreshPage later consumes.
 */
package cn.galvedex.exam.view.fragment.college;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.eventbean.EventCollegeBean;
import cn.galvedex.exam.model.server.vo.college.KnowledgeCollegeVO;
import cn.galvedex.exam.presenter.college.CollegeExamPresenter;
import cn.galvedex.exam.view.activity.college.CollegeErrorActivity;
import cn.galvedex.exam.view.adapter.college.CollegeErrorAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：错题、收藏试卷列表
 */
public class CollegeErrorCollectFragment extends BaseListFragment implements CollegeExamPresenter.IExamList {

    private CollegeErrorAdapter adapter;
    private CollegeExamPresenter presenter;
    private String typeId;
    private String modelType;
    private boolean isRefresh;


    /**
     * The type id travels in the fragment arguments, so it survives fragment recreation;
     * initViewAndData reads it back under the key "typeId".
     */
    public static Fragment getInstanceFragment(String typeId) {

        CollegeErrorCollectFragment fragment = new CollegeErrorCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reloads at most once per batch of events. Several EventCollegeBean posts before this call
     * still cause a single request, and without a new event the call does nothing.
     */
    public void refreshPage() {
        if (isRefresh) {
            isRefresh = false;
            presenter.getMyPaperListForCollection(typeId, modelType);
        }
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // modelType is assigned only here and stays null when no activity is attached. The adapter
        // and every later request use this value.
        if (getActivity() != null) {
            modelType = getActivity().getIntent().getStringExtra("MODEL_TYPE");
        }
        adapter = new CollegeErrorAdapter(modelType);
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventCollegeBean collectionBean) {
        isRefresh = true;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        setOnRefreshListener();
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        swipeRefreshLayout.setRefreshing(true);
        typeId = getArguments().getString("typeId");
        presenter = new CollegeExamPresenter(getContext(), this);
        presenter.getMyPaperListForCollection(typeId, modelType);
    }

    @Override
    public int viewResID() {
        return R.layout.e_fragment_college_practice_list;
    }

    @Override
    public void getExamListSuccess(List<KnowledgeCollegeVO> mList) {
        swipeRefreshLayout.setRefreshing(false);
        // A null or empty result clears the list and shows the no-data layout.
        if (mList != null && !mList.isEmpty()) {
            adapter.setNewData(mList);
        } else {
            adapter.setNewData(new ArrayList<>());
            adapter.setEmptyView(R.layout.e_view_nodata, recyclerView);
        }
    }

    @Override
    public void getExamListFail() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        KnowledgeCollegeVO item = this.adapter.getItem(position);
        if (item != null) {
            // Writes the current modelType into the item's answerStatus before the item is passed
            // to CollegeErrorActivity.
            item.setAnswerStatus(modelType);
            startActivity(new Intent(getContext(), CollegeErrorActivity.class).putExtra(KnowledgeCollegeVO.class.getName(), item));
        }
    }

    @Override
    public void onPullRefresh() {
        presenter.getMyPaperListForCollection(typeId, modelType);
    }
}
