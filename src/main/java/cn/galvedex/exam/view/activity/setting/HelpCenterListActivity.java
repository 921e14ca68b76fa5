/*
 * Shows one level of a two-level help tree chosen by the help_type_id extra: absent means the list
 * of types, present means that type's entries. The same value picks the title, the adapter mode,
 * the presenter's query and what a tap opens, and getType reads it again from the intent on each
 * call. Only pull-to-refresh is wired, with pages of 20 rows.
 */
package cn.galvedex.exam.view.activity.setting;

import android.content.Intent;
import android.view.View;

import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.constant.AppConstant;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.HelpCenterVO;
import cn.galvedex.exam.presenter.setting.HelpCenterPresenter;
import cn.galvedex.exam.view.activity.app.WebViewActivity;
import cn.galvedex.exam.view.adapter.setting.HelpCenterAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 帮助中心. Without extras it lists the help types (by name); a type opens this screen again for
 * that type's entries (by title), and an entry opens its page in WebViewActivity.
 */
public class HelpCenterListActivity extends BaseListActivity {
    private static final String HELP_TYPE_ID = "help_type_id";
    private static final String HELP_TYPE_NAME = "help_type_name";

    private HelpCenterAdapter adapter;
    private HelpCenterPresenter presenter;

    /**
     * -1 = the top level (help types).
     */
    private long getType() {
        // -1 is both the default and the top-level marker, so a type id of -1 passed in would also
        // be treated as the top level.
        return getIntent().getLongExtra(HELP_TYPE_ID, -1);
    }

    @Override
    public String getTitleName() {
        return getType() == -1 ? "帮助中心" : getIntent().getStringExtra(HELP_TYPE_NAME);
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Any value other than HELP_LIST_TYPE makes the adapter show titles instead of names.
        adapter = new HelpCenterAdapter(getType() == -1 ? AppConstant.HELP_LIST_TYPE : AppConstant.HELP_LIST_TYPE + 1);
        return adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        setOnRefreshListener();
        // The type goes to the presenter, so the same screen class loads either the type list or
        // one type's entries.
        presenter = new HelpCenterPresenter(this, getType(), new QueryListUI<HelpCenterVO>(adapter, swipeRefreshLayout, 20));
        presenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        presenter.refreshList(false);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        HelpCenterVO vo = this.adapter.getItem(position);
        // Example: at the top level a type with id 5 reopens this screen with help_type_id 5 and
        // its name as the title; at that level an entry with id 9 opens getHelpUrl() followed by
        // "9".
        if (getType() == -1) {
            startActivity(new Intent(this, HelpCenterListActivity.class)
                    .putExtra(HELP_TYPE_ID, vo.getId())
                    .putExtra(HELP_TYPE_NAME, vo.getName()));
        } else {
            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("web_view_url", BaseRequestServer.getHelpUrl() + vo.getId())
                    .putExtra("web_view_title", vo.getTitle()));
        }
    }
}
