/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more through
 * MessageNoticePresenter, and clears the launcher badge on open. After each refresh that returns
 * data it calls readMyMsg(null). Tapping an item opens enrollment, exam list or score screens
 * chosen by the message's template code.
 */
package cn.galvedex.exam.view.activity.app;

import android.content.Intent;
import android.view.View;

import cn.galvedex.base.presenter.QueryListPresenter;
import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.MessageVO;
import cn.galvedex.exam.presenter.message.MessageNoticePresenter;
import cn.galvedex.exam.view.activity.enroll.ExamEnrollListActivity;
import cn.galvedex.exam.view.activity.exam.ExamListActivity;
import cn.galvedex.exam.view.activity.exam.ExamScoreListActivity;
import cn.galvedex.exam.view.adapter.setting.MessageAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 消息页面
 */

public class MessageActivity extends BaseListActivity {
    /**
     * Created in initAdapter; it must already exist when initGetOrderListListener passes it to
     * QueryListUI.
     */
    private MessageAdapter adapter;
    /**
     * Created in initGetOrderListListener; the refresh and load-more callbacks use it, so they
     * rely on that setup having run.
     */
    private MessageNoticePresenter presenter;

    @Override
    public String getTitleName() {
        return "我的消息";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new MessageAdapter();
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        recyclerView.setBackgroundResource(R.color.gray_background);
        // The no-data text shows until the first refresh returns rows.
        noDataTV.setVisibility(View.VISIBLE);
        setOnRefreshListener();
        setLoadMoreListener();
        initGetOrderListListener();
        // 清除桌面角标
        SPUtils.getInstance().put("notify", 0);
        ShortcutBadger.removeCount(getApplicationContext());
    }

    /**************************************************************获取消息列表******************************************************************/
    private void initGetOrderListListener() {
        // QueryListPresenter.ROWS is passed as the page size for refresh and load-more.
        QueryListUI<MessageVO> queryListUI = new QueryListUI<MessageVO>(adapter, swipeRefreshLayout, QueryListPresenter.ROWS) {
            @Override
            public void refreshListSuccess(List<MessageVO> data) {
                super.refreshListSuccess(data);
                // An empty or null first page keeps the no-data text and skips marking messages
                // read.
                if (data == null || data.size() == 0) {
                    noDataTV.setVisibility(View.VISIBLE);
                    return;
                } else {
                    noDataTV.setVisibility(View.GONE);
                }
                //设置已读
                presenter.readMyMsg(null);
            }
        };
        presenter = new MessageNoticePresenter(this, queryListUI);
        presenter.refreshList(true);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter, not the parameter of the same name.
        MessageVO messageVO = this.adapter.getItem(position);
        Intent intent = new Intent();
        // Templates are matched by substring against comma-wrapped lists. Codes 1–3 open
        // enrollment, 4–6 the exam list, and 7 scores; any other code opens nothing.
        if (",1,2,3,".contains(messageVO.getTemplate())) {
            intent.setClass(this, ExamEnrollListActivity.class);
        } else if (",4,5,6,".contains(messageVO.getTemplate())) {
            intent.setClass(this, ExamListActivity.class);
        } else if (",7,".contains(messageVO.getTemplate())) {
            intent.setClass(this, ExamScoreListActivity.class);
        } else {
            return;
        }

        // The chosen screen is opened without extras, so it is not told which message was tapped.
        startActivity(intent);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Pull-to-refresh reloads from the first page, and onLoadMoreRequest appends the next one.
        presenter.refreshList(false);
    }

    @Override
    public void onLoadMoreRequest() {
        super.onLoadMoreRequest();
        presenter.loadMoreList();
    }

}
