/*
 * Drives the exam module's home screen: a list whose header holds an image banner and five module
 * entries with counts, under a title bar that names the current enterprise. When there are several
 * enterprises, the title bar opens a picker. initViewAndData hides the bar, registers for EventBus
 * events and builds the header. For an account with a name, it asks the switch presenter to enter
 * an enterprise; otherwise it shows the empty view. Later loading is driven by updateUI events,
 * and banner data returns through the IBanner callbacks.
 */
package cn.galvedex.exam.view.fragment.exam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.view.fragment.BaseListFragment;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Account;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.database.helper.EnterpriseHelper;
import cn.galvedex.exam.model.eventbean.EventUpdateUserBean;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.home.BannerListVO;
import cn.galvedex.exam.model.server.vo.home.MessageNumVO;
import cn.galvedex.exam.presenter.enterprise.EnterpriseSwitchPresenter;
import cn.galvedex.exam.presenter.examhome.ExamHomePresenter;
import cn.galvedex.exam.util.GlideImageLoader;
import cn.galvedex.exam.util.Utils;
import cn.galvedex.exam.view.activity.app.MessageActivity;
import cn.galvedex.exam.view.activity.app.WebViewActivity;
import cn.galvedex.exam.view.activity.course.CourseHomeActivity;
import cn.galvedex.exam.view.activity.enroll.ExamEnrollListActivity;
import cn.galvedex.exam.view.activity.exam.ExamListActivity;
import cn.galvedex.exam.view.activity.exam.ExamScoreListActivity;
import cn.galvedex.exam.view.activity.practice.PracticeHomeActivity;
import cn.galvedex.exam.view.adapter.exam.ExamMainAdapter;
import cn.galvedex.exam.view.widget.CustomPopWindow;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 考試模塊主界面
 */

public class ExamFragment extends BaseListFragment implements ExamHomePresenter.IBanner {

    @BindView(R.id.dotIV)
    ImageView dotIV;
    @BindView(R.id.dotFL)
    FrameLayout dotFL;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.arrowIV)
    ImageView arrowIV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;

    private View headerView;
    private ExamMainAdapter adapter;
    HeaderViewHolder headerViewHolder;
    CustomPopWindow customPopWindow;
    private ExamHomePresenter homePresenter;
    private Account account;
    /**
     * Replaced by each banner result; the banner click handler indexes into it by position, so it
     * must match the images last given to the banner.
     */
    List<BannerListVO> bannerListVO = new ArrayList<>();
    /**
     * Null until the first successful enterprise-list response; updateUI requests the list only
     * while it is null.
     */
    private List<Enterprise> enterpriseList;

    /**
     * Shown in place of the list when the account has no name, or on the clearing event.
     */
    private View emptyView;
    /**
     * Current enterprise id set by setEnterprise; the picker highlights and compares rows against
     * it, and it stays null until a current enterprise is found.
     */
    Long id;
    /**
     * Created only when the account string is non-empty.
     */
    EnterpriseSwitchPresenter switchPresenter;
    @Override
    public void onResume() {
        super.onResume();
        // Counts are requested on every resume, not only once.
        getMsgNum();
    }

    /**
     * Empty body with no super call, so the base class's visibility-hint handling does not run
     * here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new ExamMainAdapter();
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViewAndData() {
        // initHeaderView below adds a header to adapter, which initAdapter must already have
        // assigned.
        super.initViewAndData();
        titleTV.setText("请选择企业");
        arrowIV.setVisibility(View.GONE);
        titleTV.setVisibility(View.GONE);
        dotFL.setVisibility(View.GONE);
        emptyView = Utils.getEmptyView(getContext(), R.drawable.wuqiye, "还没有加入企业");

        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initHeaderView();
        account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
        bindAccount();
        adapter.setNewData(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        homePresenter = new ExamHomePresenter(getContext(), this);
        if (!TextUtils.isEmpty(account.getAccount())) {
            switchPresenter = new EnterpriseSwitchPresenter(getContext());
            switchPresenter.enterEnterprise();
        } else {
            adapter.setEmptyView(emptyView);
            titleRL.setVisibility(View.GONE);
        }
    }

    private void getEnterpriseList() {
        homePresenter.getEnterpriseList(new RequestListener<List<Enterprise>>() {

            @Override
            public void onRequestSuccess(List<Enterprise> data) {
                // A null result leaves enterpriseList null, so the next enterprise event asks
                // again.
                if (data != null) {
                    enterpriseList = data;
                    titleTV.setVisibility(View.VISIBLE);
                    // With fewer than two enterprises, the arrow is INVISIBLE rather than GONE, so
                    // it keeps its space in the title bar; onClick also opens no picker in that
                    // case.
                    if (enterpriseList.size() < 2) {
                        arrowIV.setVisibility(View.INVISIBLE);
                    } else {
                        arrowIV.setVisibility(View.VISIBLE);
                    }
                }


            }

            @Override
            public void onRequestFailure(String msg) {
            }

            @Override
            public void onRequestCancel() {

            }
        });
    }

    @OnClick({R.id.dotFL, R.id.titleRL})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.dotFL:
                // The unread dot is hidden as soon as the message screen is opened.
                dotIV.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.titleRL:
                // The picker needs at least two enterprises; a null, empty or single-entry list
                // makes the tap do nothing.
                if (enterpriseList == null || enterpriseList.isEmpty() || enterpriseList.size() == 1) {
                    return;
                }
                showPopListView();
                break;
        }
    }

    private void getMsgNum() {
        homePresenter.getMsgNum(new RequestListener<MessageNumVO>() {

            @Override
            public void onRequestSuccess(MessageNumVO data) {
                // A null response or a failure leaves the previous counts on screen.
                if (data!=null){
                    headerViewHolder.setTextNum(data);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
            }

            @Override
            public void onRequestCancel() {

            }
        });
    }

    private void showPopListView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.e_popwindow_layout, null);
        handleListView(contentView);
        // The popup is full width and 300 dp tall, converted to pixels, and is anchored at the top
        // of the title; dismissing it restores the down arrow.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .enableBackgroundDark(true)
                .setAnimationStyle(R.style.popmenu_animation)
                .setOnDissmissListener(() -> arrowIV.setBackgroundResource(R.drawable.e_expand_jiantou))
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 300))
                .create()
                .showAtLocation(titleTV, Gravity.TOP, 0, 0);
        // The arrow shows the up icon while the popup is open.
        arrowIV.setBackgroundResource(R.drawable.e_up_jiantou);
    }

    private void handleListView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter adapter = new BaseQuickAdapter<Enterprise, BaseViewHolder>(R.layout.e_adapter_practice_pop) {
            @Override
            protected void convert(BaseViewHolder helper, Enterprise enterprise) {
                helper.setText(R.id.contentTV, enterprise.getEnterpriseName());
                // The row matching id gets the check image, blue icon and blue text, and every
                // other row is grey and black; with id null, no row is highlighted.
                if (id != null && id.equals(enterprise.getId())) {
                    helper.setVisible(R.id.imageView2, true);
                    helper.setBackgroundRes(R.id.imageView, R.drawable.icon_company_blue);
                    helper.setTextColor(R.id.contentTV, getResources().getColor(R.color.blue));
                } else {
                    helper.setVisible(R.id.imageView2, false);
                    helper.setBackgroundRes(R.id.imageView, R.drawable.icon_company_gray);
                    helper.setTextColor(R.id.contentTV, getResources().getColor(R.color.black));
                }
                helper.setOnClickListener(R.id.contentTV, v -> {
                    // While id is null, a tap does nothing and the popup stays open.
                    if (ExamFragment.this.id == null) {
                        //不处理
                    } else {
                        // Tapping the current enterprise only closes the popup; tapping another
                        // asks the switch presenter to switch first.
                        if (!ExamFragment.this.id.equals(enterprise.getId())) {
                            switchPresenter.switchEnterprise(enterprise.getId());
                        }
                        customPopWindow.dissmiss();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Rows show enterpriseList as it is when the popup opens.
        adapter.setNewData(enterpriseList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(EventUpdateUserBean event) {
        // Codes are matched as exact strings, so "000010" and "00010" would be different cases.
        switch (event.getMessage()) {
            case "00003":
                dotFL.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                // Reveals the dot and header, then loads the current enterprise, banners, counts
                // and, while still missing, the enterprise list.
                setEnterprise();
                homePresenter.getBannerList(ExamHomePresenter.HOME_BANNER);
                getMsgNum();
                if (enterpriseList == null) {
                    getEnterpriseList();
                }
                break;
            case "00009":
                // Clears the list and shows the empty view.
                adapter.setNewData(new ArrayList<>());
                adapter.setEmptyView(emptyView);
                break;
            case "000010":
                getMsgNum();
                // Refreshes the counts and shows the unread dot again.
                dotIV.setVisibility(View.VISIBLE);
        }
    }

    private void setEnterprise() {
        Enterprise currentEnterprise = EnterpriseHelper.getInstance().queryCurrentEnterprise();
        // Without a stored current enterprise, id and the title keep their previous values.
        if (currentEnterprise != null) {
            id = currentEnterprise.getId();
            titleTV.setText(currentEnterprise.getEnterpriseName());
            titleTV.setVisibility(View.VISIBLE);
        }
    }

    private void bindAccount() {
        if (account != null) {
            // The push service is bound to the account id as a string; success only logs the
            // response, and failure is ignored.
            PushServiceFactory.getCloudPushService().bindAccount(String.valueOf(account.getId()), new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.e(response);
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {

                }
            });
        }

    }


    private void initHeaderView() {
        headerView = View.inflate(getActivity(), R.layout.e_view_exam_main_header, null);
        headerViewHolder = new HeaderViewHolder(headerView, getActivity());
        headerViewHolder.banner.setImageLoader(new GlideImageLoader());
        headerViewHolder.banner.setBannerAnimation(Transformer.Accordion);
        // Opens the entry's details when present, else its link: empty details with link "u" opens
        // "u", and if both are empty nothing opens. The page title comes from the same entry.
        headerViewHolder.banner.setOnBannerListener(position -> {
            String url;
            if (TextUtils.isEmpty(bannerListVO.get(position).getDetails())) {
                url = bannerListVO.get(position).getLink();
            } else {
                url = bannerListVO.get(position).getDetails();
            }
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(getContext(), WebViewActivity.class)
                        .putExtra("web_view_url", url)
                        .putExtra("web_view_title", bannerListVO.get(position).getTitle()));
            }
        });
        // The header stays hidden until updateUI shows it on the enterprise event.
        headerView.setVisibility(View.GONE);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        super.onClickItem(adapter, view, position);
    }

    @Override
    public void getBannerSuccess(List<BannerListVO> data) {
        // Stored before the images are built, so click positions map to the same entries as the
        // pages.
        bannerListVO = data;
        List images = new ArrayList<>();
        for (BannerListVO vo : data) {
            // Each image URL is the file base URL followed by the entry's relative url, kept in
            // bannerListVO order.
            images.add(BaseRequestServer.getFileUrl() + vo.getUrl());
        }
        // Pages change every 3000 ms.
        headerViewHolder.banner.setDelayTime(3000);
        headerViewHolder.banner.update(images);
    }

    @Override
    public void getBannerFailed(String msg) {
    }

    /**
     * Holds the header's views, filled by ButterKnife.bind in the constructor; its onClick opens
     * one module screen per row.
     */
    static class HeaderViewHolder {
        @BindView(R.id.enrollNumTV)
        TextView enrollNumTV;
        @BindView(R.id.soreNumTV)
        TextView soreNumTV;
        @BindView(R.id.examNumTV)
        TextView examNumTV;
        @BindView(R.id.coursesNumTV)
        TextView coursesNumTV;
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.practiceNumTV)
        TextView practiceNumTV;

        @OnClick({R.id.examEnrollRL, R.id.examRL, R.id.scoreRL, R.id.learnRL, R.id.practiceRL})
        void onClick(View view) {
            Intent intent = null;
            // The login account is read on each tap, so the permission check uses the resource
            // string stored at that moment.
            Account account = AccountDBHelper.getInstance().queryCurrentLoginAccount();
            switch (view.getId()) {
                case R.id.examEnrollRL:
                    if (isShowModule(account.getAppResource(), ",1,")) {
                        intent = new Intent(context, ExamEnrollListActivity.class);
                    }
                    break;
                case R.id.examRL:
                    if (isShowModule(account.getAppResource(), ",2,")) {
                        intent = new Intent(context, ExamListActivity.class);
                    }
                    break;
                case R.id.scoreRL:
                    if (isShowModule(account.getAppResource(), ",3,")) {
                        intent = new Intent(context, ExamScoreListActivity.class);
                    }
                    break;
                case R.id.learnRL:
                    if (isShowModule(account.getAppResource(), ",4,")) {
                        intent = new Intent(context, CourseHomeActivity.class);
                    }
                    break;
                case R.id.practiceRL:
                    if (isShowModule(account.getAppResource(), ",5,")) {
                        intent = new Intent(context, PracticeHomeActivity.class);
                    }
                    break;
            }
            // A denied module leaves intent null, so no screen starts.
            if (intent != null) {
                context.startActivity(intent);
            }
        }

        /**
         * Tests a comma-delimited id: with ",1,3," the id ",3," matches, but with ",13," it does
         * not. A value at either end matches only if the string begins and ends with a comma, and
         * a miss also shows a short toast.
         */
        private boolean isShowModule(String appResource, String num) {
            if (appResource.contains(num)) {
                return true;
            } else {
                ToastUtils.showShort("您没有查看该模块的权限！");
                return false;
            }
        }

        /**
         * Set by the constructor and used to start the module screens.
         */
        private Context context;

        /**
         * %d needs integer counts; for example, an exam count of 4 shows as "( 4 )" after its
         * label.
         */
        @SuppressLint("DefaultLocale")
        public void setTextNum(MessageNumVO data) {
            enrollNumTV.setText(String.format("可报名 ( %d )", data.getEnroll()));
            examNumTV.setText(String.format("待考 ( %d )", data.getExam()));
            soreNumTV.setText(String.format("可查询 ( %d )", data.getExamResult()));
            coursesNumTV.setText(String.format("课程 ( %d )", data.getLearn()));
            practiceNumTV.setText(String.format("题库 ( %d )", data.getQuestionBank()));
        }

        /**
         * Binds the annotated fields and the click handler to the given header view.
         */
        HeaderViewHolder(View view, Context context) {
            ButterKnife.bind(this, view);
            this.context = context;

        }
    }

    @Override
    public int viewResID() {
        return R.layout.e_home_recycler_view;
    }

}
