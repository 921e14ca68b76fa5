/*
 * Extends the GSY standard player with a custom layout whose play button icon and spinning disc
 * image follow playback. Preparing playback shows the pause icon and starts an endless linear
 * rotation; pausing or finishing shows the play icon and stops the rotation. Tapping play while
 * paused resumes the rotation before the player handles the tap. Full-screen drag gestures for
 * seeking, volume and brightness and the double tap are turned off. init creates objectAnimator,
 * which the click handler and the playback overrides use.
 */
package cn.galvedex.exam.view.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.galvedex.exam.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class EmptyControlVideo extends StandardGSYVideoPlayer {

    private ImageView playImg;
    private ImageView vpDiscContain;
    ObjectAnimator objectAnimator;

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The super call runs first so the flags it sets are overwritten here; reversing the order
        // would let the gestures through.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        playImg = findViewById(R.id.play);
        vpDiscContain = findViewById(R.id.vpDiscContain);
        // When paused, the disc resumes where it stopped on API 19 and up, or restarts from 0
        // degrees on older versions, where pausing cancelled it; clickStartIcon then handles the
        // tap in every state.
        playImg.setOnClickListener(view -> {
            if (mCurrentState == CURRENT_STATE_PAUSE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    objectAnimator.resume();
                } else {
                    objectAnimator.start();
                }
                playImg.setBackgroundResource(R.drawable.ic_pause);
            }
            clickStartIcon();
        });
        // Created after the listener is set, which works because the listener only reads it on a
        // later click.
        objectAnimator = ObjectAnimator.ofFloat(vpDiscContain, "rotation", 0.0F, 360.0F);
        //动画的持续时间，执行多久
        objectAnimator.setDuration(8000);
        //匀速转动，不加的话默认为加速减速效果
        objectAnimator.setInterpolator(new LinearInterpolator());
        //设置动画重复次数，这里-1代表无限
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //动画的重复模式
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    protected void touchDoubleUp() {

        //不需要双击播放暂停
    }

    @Override
    protected void startPrepare() {
        // The disc starts spinning before the base class begins preparing, so it also turns while
        // the media loads.
        playImg.setBackgroundResource(R.drawable.ic_pause);
        objectAnimator.start();
        super.startPrepare();
    }

    @Override
    public void onVideoPause() {
        // Animator.pause exists from API 19; older versions cancel instead, so the disc later
        // starts again at 0 degrees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            objectAnimator.pause();
        } else {
            objectAnimator.cancel();
        }
        playImg.setBackgroundResource(R.drawable.ic_play);
        super.onVideoPause();
    }

    @Override
    public void onVideoResume() {
        // Only the icon changes; the rotation is not started here.
        playImg.setBackgroundResource(R.drawable.ic_pause);
        super.onVideoResume();
    }

    @Override
    public void onAutoCompletion() {
        // An exception from the base completion or the icon and animator updates is printed and
        // not passed on to the caller.
        try {
            super.onAutoCompletion();
            playImg.setBackgroundResource(R.drawable.ic_play);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                objectAnimator.pause();
            } else {
                objectAnimator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_activity_audio;
    }

}
