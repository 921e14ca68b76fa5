/*
 * Plays one course video and, for courses whose model type is not CourseVO.COLLEGE_TYPE, sends the
 * watched interval to the server each time playback pauses. onCreate inflates the layout and calls
 * initViewAndData, which reads the directory entry from the intent, builds the URL and starts
 * playback. onResume stamps startTime, and onPause stamps endTime and sends both with the entry's
 * learn record id. OrientationUtils handles rotation for fullscreen, and onBackPressed leaves
 * landscape before it finishes.
 */
package cn.galvedex.exam.view.activity.course;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.galvedex.base.util.DateUtil;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.presenter.course.CourseDirectoryPresenter;

import com.blankj.utilcode.util.TimeUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoActivity extends AppCompatActivity {
    StandardGSYVideoPlayer videoPlayer;
    private CourseDirectoryVO courseDirectoryVO;
    private CourseDirectoryPresenter presenter;
    OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_video_activity);
        initViewAndData();
    }

    public void initViewAndData(){
        presenter=new CourseDirectoryPresenter(getApplicationContext(),null);
        // The entry must be in the intent under the class's simple name, and both the URL and the
        // title come from it.
        courseDirectoryVO=getIntent().getParcelableExtra(CourseDirectoryVO.class.getSimpleName());
        videoPlayer=findViewById(R.id.video_player);
        // A relative path gets the server file base put in front, so "video/a.mp4" becomes
        // getFileUrl() + "video/a.mp4"; any URL containing "http" is used as it is.
        if (!courseDirectoryVO.getUrl().contains("http")){
            videoPlayer.setUp(BaseRequestServer.getFileUrl() + courseDirectoryVO.getUrl(), true, courseDirectoryVO.getName());
        }else {
            videoPlayer.setUp(courseDirectoryVO.getUrl(), true, courseDirectoryVO.getName());
        }
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoPlayer.startPlayLogic();

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
        // Each pause sends one interval from the last onResume to now, so a session paused twice
        // is reported as two separate intervals.
        if(!CourseVO.COLLEGE_TYPE.equals(courseDirectoryVO.getModelType())){
            // Both stamps come from TimeService.currentTime, not the device clock, and use the
            // shared year-to-second format.
            endTime = DateUtil.ymdhmsFormat.format(TimeUtils.millis2Date(TimeService.currentTime));
            presenter.saveLearnTime(startTime,endTime,courseDirectoryVO.getLearnRecordId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        startTime = DateUtil.ymdhmsFormat.format(TimeUtils.millis2Date(TimeService.currentTime));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player the shared manager holds, not only this one.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clears the player callbacks before the activity finishes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }


    /**
     * Set in onResume and onPause; onResume always runs before onPause, so startTime is set by the
     * time saveLearnTime reads it.
     */
    private String startTime, endTime;

}
