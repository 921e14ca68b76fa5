/*
 * Fills the about screen: the installed version name, a new-version marker read from a stored
 * flag, and a paged list that FunctionPresenter feeds into the adapter through QueryListUI.
 * Tapping the update row runs a VersionPresenter check, whose callbacks here hide the marker or
 * show the error. Pull-to-refresh and load-more both go to the same FunctionPresenter.
 */
package cn.galvedex.exam.view.activity.setting;

import android.view.View;
import android.widget.TextView;

import cn.galvedex.base.presenter.QueryListUI;
import cn.galvedex.base.view.activity.BaseListActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.FunctionVO;
import cn.galvedex.exam.model.server.vo.VersionVO;
import cn.galvedex.exam.presenter.app.FunctionPresenter;
import cn.galvedex.exam.presenter.app.VersionPresenter;
import cn.galvedex.exam.view.adapter.setting.FunctionIntroduceAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 关于我们: the app version, a check-for-update row marked when VersionPresenter has stored that a
 * new version exists, and the version history.
 */
public class AboutUsActivity extends BaseListActivity implements VersionPresenter.ICheckVersion {
    private FunctionIntroduceAdapter adapter;
    private FunctionPresenter presenter;
    private TextView newVersionTV;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_about_us;
    }

    @Override
    public String getTitleName() {
        return "关于我们";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new FunctionIntroduceAdapter();
        return adapter;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        TextView versionTV = findViewById(R.id.versionTV);
        versionTV.setText("当前版本：V" + AppUtils.getAppVersionName());
        newVersionTV = findViewById(R.id.newVersionTV);
        // The flag is read under this class's full name, so it must match the key VersionPresenter
        // writes; a missing key reads as false and the marker stays gone.
        newVersionTV.setVisibility(SPUtils.getInstance().getBoolean(AboutUsActivity.class.getName()) ? View.VISIBLE : View.GONE);
        // A newer version shows VersionPresenter's update dialog; otherwise the callbacks below run.
        findViewById(R.id.checkVersionRL).setOnClickListener(v -> new VersionPresenter(this, this).checkVersion());

        setOnRefreshListener();
        setLoadMoreListener();
        // QueryListUI takes the adapter built in initAdapter, so that must have run first; each
        // page asks for FunctionPresenter.ROWS rows.
        presenter = new FunctionPresenter(this, new QueryListUI<FunctionVO>(adapter, swipeRefreshLayout, FunctionPresenter.ROWS));
        // The first load passes true and pull-to-refresh passes false, so the two paths can be
        // told apart inside the presenter.
        presenter.refreshList(true);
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

    @Override
    public void checkUpdateSuccess(VersionVO result) {
        // Only the marker on this screen is hidden; the stored flag is not changed here, so the
        // marker shows again the next time the screen opens while the flag is true.
        newVersionTV.setVisibility(View.GONE);
        ToastUtils.showShort("已是最新版本");
    }

    @Override
    public void checkUpdateFailed(String errorMessage) {
        ToastUtils.showShort(errorMessage);
    }
}
