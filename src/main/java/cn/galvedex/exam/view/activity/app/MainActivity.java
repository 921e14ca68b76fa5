/*
 * Hosts the app's three bottom tabs (exams, knowledge college, personal) as ViewPager pages kept
 * in step with a CommonTabLayout, so tab index and page index always match. At start-up it asks
 * the server for the time and, on success, starts TimeService with it. It also checks for a new
 * version, prompts once per app version for notification permission, and prepares one reusable
 * notification builder. Through EventBus, one event reloads the cached exam records. Every fifth
 * counted update event compares each record's end time with TimeService's clock and posts a "not
 * submitted" notification or deletes the record. onDestroy undoes the EventBus registration, the
 * service and the RichText cache.
 */
package cn.galvedex.exam.view.activity.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.base.view.adapter.TabFragmentAdapter;
import cn.galvedex.base.view.widget.AppDialog;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.ExamRecord;
import cn.galvedex.exam.model.database.helper.AccountDBHelper;
import cn.galvedex.exam.model.database.helper.ExamRecordHelper;
import cn.galvedex.exam.model.eventbean.EventQueryExamBean;
import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.vo.ServerTimeVO;
import cn.galvedex.exam.model.server.vo.TabEntity;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.presenter.app.VersionPresenter;
import cn.galvedex.exam.presenter.user.ServerTimePresenter;
import cn.galvedex.exam.util.NotificationUtils;
import cn.galvedex.exam.view.activity.exam.ExamListActivity;
import cn.galvedex.exam.view.fragment.college.KnowledgeCollegeFragment;
import cn.galvedex.exam.view.fragment.exam.ExamFragment;
import cn.galvedex.exam.view.fragment.setting.SettingFragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.gyf.immersionbar.ImmersionBar;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */

public class MainActivity extends BaseToolbarActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener, ServerTimePresenter.IGetServerTime {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    //按钮组件
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    /**
     * Starts at -1 so the first counted update event raises it to 0 and, since 0 % 5 == 0, runs a
     * check at once; later checks run at counts 5, 10, 15, and so on.
     */
    private int count = -1;
    /**
     * Created in initViewAndData together with builder; handleSubmitPaper returns early while
     * either is still null.
     */
    private NotificationManager notificationManager;
    /**
     * One builder is reused for every exam notification; only the content text is changed before
     * each build.
     */
    private Notification.Builder builder;
    //底部按钮名称
    private String[] mTitles = {"企业考试", "知识学院", "我的"};
    private ArrayList<CustomTabEntity> mTabEntityList = new ArrayList<>();
    //Tab中放置的Fragment
    protected List<Fragment> fragmentList = new ArrayList<>();
    //底部按钮图标，未选中
    private int[] mIconUnSelectIds = {
            R.drawable.e_icon_ks, R.drawable.e_icon_lx,
            R.drawable.e_icon_wd
    };
    //底部按钮图标，选中
    private int[] mIconSelectIds = {
            R.drawable.e_icon_ks_xz, R.drawable.e_icon_lx_xz,
            R.drawable.e_icon_wd_xz
    };
    private ServerTimePresenter serverTimePresenter;
    /**
     * Public and static; it is cleared whenever this screen resumes, and while it is true with the
     * app in the foreground the periodic check cancels all notifications instead of sending.
     */
    public static boolean isInExamList;
    /**
     * Loaded from the database at start-up; the periodic check stops early while it is false, and
     * sets it to false itself when the record list is empty.
     */
    public static boolean isExitExamRecord;
    /**
     * In-memory snapshot of the exam records, replaced only by handExamRecod; the per-record
     * notification flag is set on these objects, so a reload replaces them with whatever queryAll
     * returns.
     */
    private List<ExamRecord> examRecordList;


    @Override
    public int contentViewResID() {
        return R.layout.e_activity_main;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isInExamList = false;
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        // Each tab has its own top row, so the main screen shows no base title bar.
        toolbar.setVisibility(View.GONE);
        // Resets the stored unread count and the launcher icon badge together.
        SPUtils.getInstance().put("notify", 0);
        ShortcutBadger.removeCount(getBaseContext());
        //设置按钮
        for (int i = 0; i < mTitles.length; i++) {
            // The title and both icon arrays are read by the same index, so all three must keep
            // the same length and order as the fragments added below.
            mTabEntityList.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntityList);
        commonTabLayout.setOnTabSelectListener(this);
        //设置Tab中的fragment
        fragmentList.add(new ExamFragment());
        fragmentList.add(new KnowledgeCollegeFragment());
        fragmentList.add(new SettingFragment());
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, mTitles, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // A limit equal to the page count keeps all three fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        //获取账号是否登录,登录切换列表,否则切换知识学院列表
        if (!TextUtils.isEmpty(AccountDBHelper.getInstance().queryCurrentLoginAccount().getAccount())) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
        serverTimePresenter = new ServerTimePresenter(this, this);
        // The result arrives in getServerTimeSuccess or getServerTimeFailed.
        serverTimePresenter.getServerTime(false);
        // Registration is needed for the two @Subscribe handlers below and is undone in onDestroy.
        EventBus.getDefault().register(this);
        //设置考试记录是否存在
        isExitExamRecord = ExamRecordHelper.getInstance().checkExamRecord();
        examRecordList = ExamRecordHelper.getInstance().queryAll();
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(MainActivity.this, ExamListActivity.class);
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(MainActivity.this, 0, notificationIntent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the builder is tied to the channel id "MainActivity".
            builder = new Notification.Builder(MainActivity.this, "MainActivity");
        } else {
            builder = new Notification.Builder(MainActivity.this);
        }
        // Tapping a posted notification opens ExamListActivity through the pending intent built
        // above.
        builder.setContentIntent(notificationPendingIntent).setContentTitle(AppUtils.getAppName())
                .setSmallIcon(R.mipmap.app_logo)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        //检查版本更新
        new VersionPresenter(MainActivity.this).checkVersion();
        //检查通知权限
        isNotificationEnabled();
        //初始化富文本
        RichText.initCacheDir(this);
    }

    /**
     * 显示知识学院红点,当前在知识学院页面时不显示
     */
    public void showDot(boolean isShowDot) {
        if (isShowDot) {
            // The dot is added only when page 1 is not showing; hiding it in the else branch
            // happens whatever tab is current.
            if (commonTabLayout.getCurrentTab() != 1) {
                commonTabLayout.showDot(1);
                MsgView msgView = commonTabLayout.getMsgView(1);
                if (msgView != null) {
                    msgView.setBackgroundColor(getResources().getColor(R.color.red));
                    UnreadMsgUtils.setSize(msgView, SizeUtils.dp2px(10f));
                }
            }
        } else {
            commonTabLayout.hideMsg(1);
        }
    }

    /**
     * 检测消息通知权限
     */
    private void isNotificationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!NotificationUtils.isNotificationEnabled(getBaseContext())) {
                // Shows the prompt at most once per app version while notifications are off: with
                // 0 stored and version 12 running, the dialog shows and 12 is stored, so the next
                // launch sees 12 > 12 as false. The version is stored before the user chooses.
                int versionCode = SPUtils.getInstance().getInt("versionCode", 0);
                int curVersionCode = AppUtils.getAppVersionCode();
                if (curVersionCode > versionCode) {
                    SPUtils.getInstance().put("versionCode", curVersionCode);
                    new AppDialog(this)
                            .title("为了您更好的体验,请打开通知权限")
                            .negativeBtn("取消", dialog -> {dialog.dismiss();})
                            .positiveBtn("去设置", dialog -> {
                                // Opens the general system settings screen.
                                startActivity(new Intent(Settings.ACTION_SETTINGS));
                                dialog.dismiss();
                            })
                            .show();
                }
            }
        }
    }

    /**
     * ViewPager页面切换
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 get a white status bar and page 2 a blue one.
        switch (position) {
            case 0:
            case 1:
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.white)
                        .init();
                break;
            case 2:
                ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.blue)
                        .init();
                break;
        }
        // Swipes update the selected tab here; tab taps take the other direction through
        // onTabSelect.
        commonTabLayout.setCurrentTab(position);
    }

    @Override
    public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public String getTitleName() {
        // No title is needed because initViewAndData hides the toolbar.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the user to the home screen instead of finishing this activity, and returns
        // true so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getServerTimeSuccess(ServerTimeVO serverTimeVO) {
        // The server time is handed to TimeService as an extra keyed by the ServerTimeVO class
        // name; handleSubmitPaper later reads TimeService.serverTimeVO and
        // TimeService.currentTime.
        Intent intent = new Intent(this, TimeService.class);
        intent.putExtra(ServerTimeVO.class.getName(), serverTimeVO);
        startService(intent);
    }


    /**
     * Failures are ignored, and no service is started.
     */
    @Override
    public void getServerTimeFailed(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopService(new Intent(this, TimeService.class));
        // Pairs with RichText.initCacheDir in initViewAndData.
        RichText.recycle();
    }

    /**
     * 重新查询考试记录
     *
     * @param eventQueryExamBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handExamRecod(EventQueryExamBean eventQueryExamBean) {
        // Only events carrying message "00008" reload the list; all others are ignored.
        if (!"00008".equals(eventQueryExamBean.getMessage())) {
            return;
        }
        examRecordList = ExamRecordHelper.getInstance().queryAll();
    }

    /**
     * 每收到5次更新检查一次考试记录，对未交卷的考试发送通知
     *
     * @param eventUpdateExamBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSubmitPaper(EventUpdateExamBean eventUpdateExamBean) {
        // Only events carrying message "00004" are counted; others do not change count.
        if (!"00004".equals(eventUpdateExamBean.getMessage())) {
            return;
        }
        count++;
        if (count % 5 != 0) {
            return;
        }
        if (notificationManager == null || builder == null) {
            return;
        }
        // Cancelling here also removes notifications that were already posted.
        if (AppUtils.isAppForeground() && isInExamList) {
            notificationManager.cancelAll();
            return;
        }
        if (!isExitExamRecord) {
            return;
        }
        if (TimeService.serverTimeVO == null) {
            return;
        }
        if (examRecordList == null || examRecordList.size() == 0) {
            isExitExamRecord = false;
            return;
        }
        for (ExamRecord examRecord : examRecordList) {
            //超过结束时间，但还没超过延时提交时间
            if ((TimeService.currentTime - examRecord.getExamEndTime().getTime()) > 0 && (TimeService.currentTime - examRecord.getExamEndTime().getTime()) <= TimeService.serverTimeVO.getDelaySubmitTime() * 1000L) {
                // The flag keeps each loaded record to one notification, however many checks
                // follow.
                if (!examRecord.isSendNotification()) {
                    examRecord.setSendNotification(true);
                    builder.setContentText(examRecord.getExamName() + "未交卷");
                    Notification notification = builder.build();
                    // The exam id is the notification id, so a record's notification replaces any
                    // earlier one for the same exam.
                    notificationManager.notify(Integer.valueOf(String.valueOf(examRecord.getExamId())), notification);
                }
            } else if ((TimeService.currentTime - examRecord.getExamEndTime().getTime()) > TimeService.serverTimeVO.getDelaySubmitTime() * 1000L) {
                //超过了延时提交时间
                ExamRecordHelper.getInstance().deleteByExamId(examRecord.getExamId());
            }
        }
    }
}
