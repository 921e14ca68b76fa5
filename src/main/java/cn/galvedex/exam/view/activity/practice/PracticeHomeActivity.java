/*
 * Runs the practice home screen. A title bar names the selected question bank, and five entries
 * (normal, by type, hard, wrong, favorite) each show a question count read from local database
 * helpers. On start the bank id comes from the current enterprise, counts show zero, and
 * PracticePresenter is asked to update. updateSuccess or updateFailed then reloads the bank list,
 * settles on a valid bank and recounts. Entry clicks set the shared practice type, and
 * goToActivity opens the exam or record screen depending on past answers.
 */
package cn.galvedex.exam.view.activity.practice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Enterprise;
import cn.galvedex.exam.model.database.bean.QuestionBank;
import cn.galvedex.exam.model.database.helper.EnterpriseHelper;
import cn.galvedex.exam.model.database.helper.PracticeRecordHelper;
import cn.galvedex.exam.model.database.helper.QuestionBankHelper;
import cn.galvedex.exam.model.database.helper.QuestionHelper;
import cn.galvedex.exam.model.enums.PracticeTypeEnum;
import cn.galvedex.exam.model.enums.QuestionTypeEnum;
import cn.galvedex.exam.model.eventbean.EventUpdateUserBean;
import cn.galvedex.exam.presenter.practice.PracticePresenter;
import cn.galvedex.exam.view.widget.CustomPopWindow;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 刷题界面
 */
public class PracticeHomeActivity extends BaseToolbarActivity implements PracticePresenter.IPractice, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.practiceLL)
    View practiceView;
    @BindView(R.id.difficultLL)
    View difficultView;
    @BindView(R.id.collectLL)
    View collectView;
    @BindView(R.id.errorLL)
    View errorView;
    @BindView(R.id.typeLL)
    View typeLL;
    @BindView(R.id.bankNameTV)
    TextView bankNameTV;
    @BindView(R.id.titleRL)
    RelativeLayout titleRL;
    @BindView(R.id.arrowLL)
    LinearLayout arrowLL;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The currently selected bank. It stays null until it is read from the enterprise record or
     * chosen in updateSuccess, and getItemNum returns 0 while it is null.
     */
    Long bankId;

    PracticePresenter practicePresenter;
    /**
     * The banks of the current enterprise, loaded in updateSuccess. While this is null or empty,
     * every entry click and the bank picker are refused.
     */
    private List<QuestionBank> bankList;
    EnterpriseHelper enterpriseHelper;
    /**
     * customPopWindow is rebuilt each time the bank list opens. typePop is built once and reused
     * until a bank is picked, which sets it back to null.
     */
    CustomPopWindow customPopWindow;
    CustomPopWindow typePop;


    @Override
    public int contentViewResID() {
        return R.layout.e_fragment_practice;
    }

    @Override
    public String getTitleName() {
        return "试题练习";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initViewAndData, so updateUI stops receiving
        // events once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while no bank is known; otherwise the counts are queried again each time the
        // screen comes back to the front.
        if (bankId != null) {
            initView(false);
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).statusBarDarkFont(false, 0.2f).statusBarColor(R.color.blue).init();
    }

    @Override
    public void initToolView() {
        super.initToolView();
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(30, 144, 255));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
        titleTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        leftIV.setImageResource(R.drawable.e_btn_fanhui_1);
        enterpriseHelper = EnterpriseHelper.getInstance();
        // queryCurrentEnterprise is dereferenced directly, so a current enterprise record must
        // exist; getChoiceBankId may still be null.
        bankId = enterpriseHelper.queryCurrentEnterprise().getChoiceBankId();
        // Counts start at zero without any query; real values follow once the update result
        // arrives.
        initView(true);
    }

    /**
     * When showZero is true, every counter shows "0" without a query. typeLL is counted as
     * NORMAL_PRACTICE, so it shows the same number as practiceView.
     */
    final void initView(boolean showZero) {
        // With showZero false, each call goes through getItemNum, which sets the shared current
        // practice type. After the five calls that type is left as FAVORITE_PRACTICE, so the click
        // handlers set it again before leaving.
        setItemView(practiceView, getResources().getString(R.string.normal_practice), R.drawable.e_icon_stlx, PracticeTypeEnum.NORMAL_PRACTICE,showZero);
        setItemView(typeLL, getResources().getString(R.string.type_practice), R.drawable.icon_practice_questiontype, PracticeTypeEnum.NORMAL_PRACTICE,showZero);
        setItemView(difficultView, getResources().getString(R.string.hard_practice), R.drawable.e_icon_ntgk, PracticeTypeEnum.HARD_PRACTICE,showZero);
        setItemView(errorView, getResources().getString(R.string.wrong_practice), R.drawable.e_icon_wdct, PracticeTypeEnum.WRONG_PRACTICE,showZero);
        setItemView(collectView, getResources().getString(R.string.favorite_practice), R.drawable.e_icon_wdsc, PracticeTypeEnum.FAVORITE_PRACTICE,showZero);
    }

    @SuppressLint("SetTextI18n")
    private void setItemView(View itemView, String content, int drawable, PracticeTypeEnum practiceType,boolean showZero) {
        // The item layout must contain nameTV, numTV and imageView. The count is written as plain
        // text, so a count of 12 shows "12".
        TextView nameTV = itemView.findViewById(R.id.nameTV);
        TextView numTV = itemView.findViewById(R.id.numTV);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        nameTV.setText(content);
        if (showZero) {
            numTV.setText("0");
        } else {
            numTV.setText(getItemNum(practiceType)+"");
        }
        imageView.setBackgroundResource(drawable);
    }

    private int getItemNum(PracticeTypeEnum practiceType) {
        // Guard for the period before a bank is chosen: every type then counts 0 and the shared
        // practice type is left untouched.
        if (bankId == null) return 0;
        int nums = 0;
        // TYPE_PRACTICE is counted like NORMAL_PRACTICE, and the boolean passed to
        // getPracticeAllCount separates the hard count from the full count. FAVORITE_PRACTICE and
        // WRONG_PRACTICE both call queryModelCount and differ only in the type set as current
        // before the call.
        switch (practiceType) {
            case TYPE_PRACTICE:
            case NORMAL_PRACTICE:
                PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.NORMAL_PRACTICE);
                nums = QuestionHelper.getInstance().getPracticeAllCount(bankId, false);
                break;
            case HARD_PRACTICE:
                PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.HARD_PRACTICE);
                nums = QuestionHelper.getInstance().getPracticeAllCount(bankId, true);
                break;
            case FAVORITE_PRACTICE:
                PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.FAVORITE_PRACTICE);
                nums = PracticeRecordHelper.getInstance().queryModelCount(bankId);
                break;
            case WRONG_PRACTICE:
                PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.WRONG_PRACTICE);
                nums = PracticeRecordHelper.getInstance().queryModelCount(bankId);
                break;
        }
        return nums;
    }


    @Override
    public void initViewAndData() {
        super.initViewAndData();
        swipeRefreshLayout.setOnRefreshListener(this);
        // Refreshing is switched on before the request, so onClick(View) rejects entry clicks
        // until updateSuccess or updateFailed switches it off.
        swipeRefreshLayout.setRefreshing(true);
        practicePresenter = new PracticePresenter(this, this);
        getData();
        // Registered after the first request is sent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(EventUpdateUserBean eventUpdateUserBean) {
        // Only this message value triggers a new update request; other events of this type are
        // ignored.
        if ("00003".equals(eventUpdateUserBean.getMessage())) {
            getData();
        }
    }

    private void getData() {
        // A null or empty enterprise version is sent as the empty string, so the presenter always
        // gets a non-null version from here.
        String version = EnterpriseHelper.getInstance().queryCurrentEnterprise().getVersion();
        if (TextUtils.isEmpty(version)) {
            practicePresenter.update(false, "");
        } else {
            practicePresenter.update(false, version);
        }
    }

    @OnClick(R.id.titleRL)
    public void onClick() {
        // The bank picker opens only when there is at least one bank to list.
        if (bankList == null || bankList.isEmpty()) {
            ToastUtils.showShort("没有对应的题库数据");
            return;
        }
        showPopListView();
    }

    @OnClick({R.id.collectLL, R.id.difficultLL, R.id.errorLL, R.id.practiceLL, R.id.typeLL})
    public void onClick(View view) {
        // Entry clicks stay blocked until the update result has settled the bank list and bank id.
        if (swipeRefreshLayout.isRefreshing()) {
            ToastUtils.showShort("正在更新数据,请稍后");
            return;
        }
        if (bankList == null || bankList.size() == 0) {
            ToastUtils.showShort("没有对应的题库数据");
            return;
        }
        // Four entries set the shared practice type and navigate at once; typeLL instead opens a
        // popup where the question type is chosen first.
        switch (view.getId()) {
            case R.id.collectLL:
                PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.FAVORITE_PRACTICE);
                goToActivity();
                break;
            case R.id.difficultLL:
                PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.HARD_PRACTICE);
                goToActivity();
                break;
            case R.id.errorLL:
                PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.WRONG_PRACTICE);
                goToActivity();
                break;
            case R.id.practiceLL:
                PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.NORMAL_PRACTICE);
                goToActivity();
                break;
            case R.id.typeLL:
                showPopTypeView();
                break;
        }

    }

    private void goToActivity() {
        Intent intent = new Intent();
        // If no answered record exists for this bank, a fresh exam starts; any answered record
        // opens the record screen instead, so a count of 3 goes to PracticeRecordActivity. The
        // bank id travels as the bank_id extra in both cases.
        if (PracticeRecordHelper.getInstance().queryModelHasDoneCount(bankId) == 0) {
            intent.setClass(getApplicationContext(), PracticeExamActivity.class);
        } else {
            intent.setClass(getApplicationContext(), PracticeRecordActivity.class);
        }
        intent.putExtra("bank_id", bankId);
        startActivity(intent);
    }

    private void showPopTypeView() {
        // The layout is inflated on every call but used only when typePop has to be built.
        View view = LayoutInflater.from(this).inflate(R.layout.e_popup_practice_update_type, null);
        if (typePop == null) {
            // The holder binds itself to the view and queries the four type counts for the current
            // bankId once. The popup therefore shows the counts from when it was built until
            // typePop is reset.
            new PopViewHolder(view, bankId,this);
            typePop = new CustomPopWindow.PopupWindowBuilder(this).setView(view)
                    .enableBackgroundDark(true)
                    .setAnimationStyle(R.style.pop_anim_style)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(swipeRefreshLayout, Gravity.BOTTOM, 0, 0);
        } else {
            typePop.showAtLocation(swipeRefreshLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 列表
     */
    private void showPopListView() {
        View view = LayoutInflater.from(this).inflate(R.layout.e_popwindow_layout, null);
        handleListView(view);
        // The height is 50 dp per bank, capped at five rows: 3 banks give 150 dp, and 8 banks give
        // 250 dp with the rest reached by scrolling the list.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .enableBackgroundDark(true)
                .setAnimationStyle(R.style.pop_anim_style)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getApplicationContext(), 50) * (bankList.size() <= 5 ? bankList.size() : 5))
                .create()
                .showAtLocation(titleRL, Gravity.BOTTOM, 0, 0);
    }

    private void handleListView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter<QuestionBank, BaseViewHolder> bankListAdapter = new BaseQuickAdapter<QuestionBank, BaseViewHolder>(R.layout.e_adapter_practice_pop) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionBank item) {
                helper.setText(R.id.contentTV, item.getName());
                // Objects.equals tolerates a null bankId or item id. The selected bank gets the
                // extra mark, the alternate icon and blue text; the others get black text.
                if (Objects.equals(bankId, item.getId())) {
                    helper.setVisible(R.id.imageView2, true);
                    helper.setBackgroundRes(R.id.imageView, R.drawable.e_icon_xiangmu2);
                    helper.setTextColor(R.id.contentTV, getResources().getColor(R.color.blue));
                } else {
                    helper.setVisible(R.id.imageView2, false);
                    helper.setBackgroundRes(R.id.imageView, R.drawable.e_icon_xiangmu1);
                    helper.setTextColor(R.id.contentTV, getResources().getColor(R.color.black));
                }
                // Picking a bank saves it as the enterprise's choice, so initToolView restores it
                // next time. The handler then recounts and drops typePop, so the per-type counts
                // are rebuilt for the new bank.
                helper.setOnClickListener(R.id.contentTV, v -> {
                    bankNameTV.setText(item.getName());
                    Enterprise enterprise = enterpriseHelper.queryCurrentEnterprise();
                    enterprise.setChoiceBankId(item.getId());
                    enterpriseHelper.insertOrReplaceData(enterprise);
                    bankId = item.getId();
                    customPopWindow.dissmiss();
                    initView(false);
                    typePop = null;
                });
            }
        };
        recyclerView.setAdapter(bankListAdapter);
        bankListAdapter.setNewData(bankList);
    }

    private void showPopTipView() {
        View view = LayoutInflater.from(this).inflate(R.layout.e_popup_practice_update_tip, null);
        Button btn = view.findViewById(R.id.button);
        // The width is the screen width minus 100 dp; for example, 1080 px at 3x density gives
        // 1080 - 300 = 780 px.
        CustomPopWindow customerPop = new CustomPopWindow.PopupWindowBuilder(this).setView(view)
                .enableBackgroundDark(true)
                .size(ScreenUtils.getScreenWidth(this) - ScreenUtils.dip2px(this, 100), ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(swipeRefreshLayout, Gravity.CENTER, 0, 0);
        btn.setOnClickListener(view1 -> {
            customerPop.dissmiss();
        });
    }


    @Override
    public void updateSuccess(boolean isUpdate, String message) {
        swipeRefreshLayout.setRefreshing(false);
        // The list is read again from the database after every successful update, replacing the
        // previous one.
        bankList = QuestionBankHelper.getInstance().getQuesBankListByEnterpriseId();
        if (bankList == null || bankList.size() == 0) {
            showNoData();
        } else {
            arrowLL.setVisibility(View.VISIBLE);
            bankNameTV.setVisibility(View.VISIBLE);
            // With no id, the first bank is taken. With an id, isExistBankId keeps it and shows
            // its name, and only an id missing from the list falls back to the first bank.
            if (bankId == null) {
                bankNameTV.setText(bankList.get(0).getName());
                bankId = bankList.get(0).getId();
            } else {
                //存在上次的bankId 则显示名称，否则默认
                if (!isExistBankId()) {
                    bankNameTV.setText(bankList.get(0).getName());
                    bankId = bankList.get(0).getId();
                }
            }
        }
        // When isUpdate is true the tip popup replaces the toast, so message is shown only when
        // isUpdate is false.
        if (isUpdate) {
            showPopTipView();
        } else {
            ToastUtils.showShort(message);
        }
        // Runs in both branches, so counts are recomputed after showNoData too; they read 0 only
        // while bankId is null.
        initView(false);
    }

    private boolean isExistBankId() {
        // Linear scan. On a match it also sets the title text, which is why the caller does not
        // set the name in that case.
        for (QuestionBank questionBank : bankList) {
            if (questionBank.getId().equals(bankId)) {
                bankNameTV.setText(questionBank.getName());
                bankId = questionBank.getId();
                return true;
            }
        }
        return false;
    }

    private void showNoData() {
        // Zeroes the counters and hides the arrow, but leaves bankList and bankId unchanged.
        initView(true);
        arrowLL.setVisibility(View.GONE);
        bankNameTV.setText("当前没有可用的题库");
    }

    @Override
    public void updateFailed(String message) {
        // Stops the spinner so entry clicks are accepted again, then shows the empty state.
        swipeRefreshLayout.setRefreshing(false);
        showNoData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the same update request as startup and the event handler.
        getData();
    }

    /**
     * Holds the by-type popup's four labels and their counts for one bank; the counts are fixed
     * when the holder is constructed.
     */
    static class PopViewHolder {
        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.textView2)
        TextView textView2;
        @BindView(R.id.textView3)
        TextView textView3;
        @BindView(R.id.textView4)
        TextView textView4;
        private Long bankId;
        private int singleNum;
        private int multiNum;
        private int judgeNum;
        private int operateNum;
        /**
         * The activity that built the popup; it is used to start the next screen.
         */
        private Context context;

        @SuppressLint("SetTextI18n")
        PopViewHolder(View view, Long bankId,Context context) {
            // Binding must come first, because the four TextViews are null until it fills them.
            ButterKnife.bind(this, view);
            this.bankId = bankId;
            this.context = context;
            singleNum = QuestionHelper.getInstance().getTypeCount(bankId, QuestionTypeEnum.SINGLE_TYPE.getValue());
            multiNum = QuestionHelper.getInstance().getTypeCount(bankId, QuestionTypeEnum.MULTI_TYPE.getValue());
            judgeNum = QuestionHelper.getInstance().getTypeCount(bankId, QuestionTypeEnum.JUDGE_TYPE.getValue());
            operateNum = QuestionHelper.getInstance().getTypeCount(bankId, QuestionTypeEnum.OPERATE_TYPE.getValue());
            // Each label puts the type name on one line and its count in full-width brackets on
            // the next.
            textView1.setText("单选题\n\uFF08"+singleNum + "\uFF09");
            textView2.setText("多选题\n\uFF08"+multiNum + "\uFF09");
            textView3.setText("判断题\n\uFF08"+judgeNum + "\uFF09");
            textView4.setText("实操题\n\uFF08"+operateNum + "\uFF09");
        }

        @OnClick({R.id.line1, R.id.line2, R.id.line3, R.id.line4})
        void onClick(View view) {
            // Sets the shared question type for the tapped row; an id outside the four leaves the
            // previous type in place.
            switch (view.getId()) {
                case R.id.line1:
                    QuestionTypeEnum.setCurrentQuestionType(QuestionTypeEnum.SINGLE_TYPE);
                    break;
                case R.id.line2:
                    QuestionTypeEnum.setCurrentQuestionType(QuestionTypeEnum.MULTI_TYPE);
                    break;
                case R.id.line3:
                    QuestionTypeEnum.setCurrentQuestionType(QuestionTypeEnum.JUDGE_TYPE);
                    break;
                case R.id.line4:
                    QuestionTypeEnum.setCurrentQuestionType(QuestionTypeEnum.OPERATE_TYPE);
                    break;
            }
            goToActivity();
        }

        private void goToActivity() {
            // Marks the session as by-type practice, replacing whatever type initView left behind.
            PracticeTypeEnum.setCurrentPracticeType(PracticeTypeEnum.TYPE_PRACTICE);
            Intent intent = new Intent();
            // A null or empty result means no by-type progress is stored for this bank, so a fresh
            // exam starts; otherwise the record screen opens.
            String typeCount = PracticeRecordHelper.getInstance().queryModelTypeQuestionIds(bankId);
            if(TextUtils.isEmpty(typeCount)){
                intent.setClass(context, PracticeExamActivity.class);
            }else{
                intent.setClass(context, PracticeRecordActivity.class);
            }
            intent.putExtra("bank_id", bankId);
            context.startActivity(intent);
        }


    }

}
