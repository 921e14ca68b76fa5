/*
 * Plays one course audio item and records how long it was open. initViewAndData reads the item
 * from the intent, builds its full file URL and starts the player. onResume stamps a start time
 * and onPause stamps an end time, then sends the pair to the presenter. Pausing and resuming again
 * produces one saved session per visible period. Back presses and onDestroy release the player.
 */
package cn.galvedex.exam.view.activity.course;

import android.annotation.TargetApi;

import butterknife.BindView;

import cn.galvedex.base.util.DateUtil;
import cn.galvedex.base.view.activity.BaseActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.presenter.course.CourseDirectoryPresenter;
import cn.galvedex.exam.view.widget.EmptyControlVideo;

import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * 音频播放
 *
 */
public class AudioPlayActivity extends BaseActivity {

    @BindView(R.id.video_player)
    EmptyControlVideo videoPlayer;

    private CourseDirectoryPresenter presenter;
    private CourseDirectoryVO courseDirectoryVO;

    private String startTime;
    private String endTime;

    OrientationUtils orientationUtils;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fullScreen(true)
                .init();
    }

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_play_audio;
    }

    @Override
    public int themeStyleID() {
        return R.style.ImageTranslucentTheme;
    }

    @Override
    public void initViewAndData() {
        // The presenter gets a null UI because it is only used here to save learning time, not to
        // show results.
        presenter = new CourseDirectoryPresenter(getApplicationContext(), null);
        courseDirectoryVO = getIntent().getParcelableExtra(CourseDirectoryVO.class.getSimpleName());
        // With no item in the intent, the screen stays empty and nothing is played.
        if (courseDirectoryVO == null)  return;
        // The item URL is relative, so the server file base is put in front of it.
        videoPlayer.setUp(BaseRequestServer.getFileUrl() + courseDirectoryVO.getUrl(), true, courseDirectoryVO.getName());
        videoPlayer.startPlayLogic();

        videoPlayer.getBackButton().setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The end time comes from TimeService's current time, not the device clock. It is paired
        // with the startTime set in the last onResume.
        endTime = DateUtil.ymdhmsFormat.format(TimeUtils.millis2Date(TimeService.currentTime));
        // College-type items are played but their time is never saved. A missing item also skips
        // saving.
        if(courseDirectoryVO != null && !CourseVO.COLLEGE_TYPE.equals(courseDirectoryVO.getModelType())){
            presenter.saveLearnTime(startTime, endTime, courseDirectoryVO.getLearnRecordId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a new timing period that the next onPause closes.
        startTime = DateUtil.ymdhmsFormat.format(TimeUtils.millis2Date(TimeService.currentTime));
    }

    @TargetApi(19)
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        if(videoPlayer != null){
            videoPlayer.setVideoAllCallBack(null);
        }
        // The callback is cleared first so the player sends no events while every player is
        // released, and only then does the activity close.
        GSYVideoManager.releaseAllVideos();
        super.onBackPressed();
    }
}
