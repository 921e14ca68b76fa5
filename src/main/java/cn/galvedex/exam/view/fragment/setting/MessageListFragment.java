/*
 * Shows the user's messages in a refreshable, pageable list. A MessageNoticePresenter reports its
 * results to a QueryListUI built over the adapter and the swipe refresh layout. initViewAndData
 * creates that presenter and registers with EventBus. Pull-to-refresh, load-more, visibility
 * changes and the "00003" update event all call the presenter, so they rely on initViewAndData
 * having run. After each successful refresh, the read flag of the first message decides whether
 * MainActivity shows its dot, or whether the stored notify count and the launcher badge are
 * cleared. Tapping a message opens a screen chosen by its template.
 */
package cn.galvedex.exam.view.fragment.setting;

import android.content.Intent;
import android.view.View;

import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.eventbean.EventUpdateUserBean;
import cn.galvedex.exam.model.server.vo.MessageVO;
import cn.galvedex.exam.presenter.message.MessageNoticePresenter;
import cn.galvedex.exam.view.activity.app.MainActivity;
import cn.galvedex.exam.view.activity.enroll.ExamEnrollListActivity;
import cn.galvedex.exam.view.activity.exam.ExamListActivity;
import cn.galvedex.exam.view.activity.exam.ExamScoreListActivity;
import cn.galvedex.exam.view.adapter.setting.MessageAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListFragment extends BaseListFragment {

    private MessageAdapter adapter;
    private MessageNoticePresenter presenter;

    /**
     * Set by initViewAndData. Together with isRefresh, it keeps setUserVisibleHint from calling a
     * presenter that was never created.
     */
    private boolean isLoad = false;
    /**
     * Becomes true the first time a refresh finds the first message unread, and nothing here
     * resets it. From then on, every visibility change calls the presenter.
     */
    private boolean isRefresh = false;

    public MessageListFragment() {

    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is stored as well as returned, because the refresh listener and onClickItem
        // read items through this field.
        return adapter = new MessageAdapter();
    }

    @Override
    public int viewResID() {
        return R.layout.e_msg_recycler_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Once both flags are set, becoming visible calls readMyMsg(null) and becoming hidden
        // reloads the list with refreshList(false). Before the first unread message is seen,
        // visibility changes do nothing.
        if (isLoad && isRefresh) {
            if (isVisibleToUser) {
                presenter.readMyMsg(null);
            } else {
                presenter.refreshList(false);
            }
        }

    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        isLoad = true;
        // Paired with the unregister call in onDestroy, so updateUI receives events only while the
        // fragment exists.
        EventBus.getDefault().register(this);
        noDataTV.setVisibility(View.VISIBLE);
        setOnRefreshListener();
        setLoadMoreListener();
        initGetOrderListListener();
    }

    private void initGetOrderListListener() {
        // The subclass adds empty-state and unread handling after the base refresh handling, which
        // runs first through super.
        QueryListUI<MessageVO> listUI = new QueryListUI<MessageVO>(adapter, swipeRefreshLayout, 20) {
            @Override
            public void refreshListSuccess(List<MessageVO> datas) {
                super.refreshListSuccess(datas);
                if (datas == null || datas.size() == 0) {
                    noDataTV.setVisibility(View.VISIBLE);
                } else {
                    noDataTV.setVisibility(View.GONE);
                    MainActivity activity = (MainActivity) getActivity();
                    // Only the first item's isRead value is checked, and any value other than "Y"
                    // counts as unread. getIsRead is expected to return a non-null value here.
                    if (!datas.get(0).getIsRead().equals("Y")) {
                        activity.showDot(true);
                        isRefresh = true;
                    } else {
                        activity.showDot(false);
                        // When the first message is read, the stored "notify" count drops to 0 and
                        // the app icon badge is removed, in step with hiding the dot.
                        SPUtils.getInstance().put("notify", 0);
                        ShortcutBadger.removeCount(getContext());
                    }
                }

            }
        };
        presenter = new MessageNoticePresenter(getActivity(), listUI);
        // The first load passes true, while pull-to-refresh, the update event and visibility
        // changes pass false.
        presenter.refreshList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(EventUpdateUserBean bean) {
        // The constant is on the left, so a null message simply fails the check.
        if ("00003".equals(bean.getMessage())) {
            presenter.refreshList(false);
        }
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        // Templates 1-3 open the enrollment list, 4-6 the exam list, 7 the score list; any other
        // template opens nothing
        MessageVO vo = this.adapter.getItem(position);
        Intent intent = new Intent();
        // Templates are matched as substrings of comma-wrapped lists. For example, template "5" is
        // not found in ",1,2,3," but is found in ",4,5,6,", so ExamListActivity opens.
        if (",1,2,3,".contains(vo.getTemplate())) {
            intent.setClass(getActivity(), ExamEnrollListActivity.class);

        } else if (",4,5,6,".contains(vo.getTemplate())) {
            intent.setClass(getActivity(), ExamListActivity.class);

        } else if (",7,".contains(vo.getTemplate())) {
            intent.setClass(getActivity(), ExamScoreListActivity.class);

        } else {
            // Returning before startActivity leaves the intent unused, so unknown templates open
            // no screen.
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        presenter.loadMoreList();
    }

}
