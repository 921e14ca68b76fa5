/*
 * Connects AudioPlayActivity's player field to the video_player view of its layout, and clears it
 * again on unbind.
 */
package cn.galvedex.exam.view.activity.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.galvedex.exam.R;
import cn.galvedex.exam.view.widget.EmptyControlVideo;

public class AudioPlayActivity_ViewBinding implements Unbinder {
    private AudioPlayActivity target;


    @UiThread
    public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AudioPlayActivity_ViewBinding(AudioPlayActivity target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", EmptyControlVideo.class);

    }



    @CallSuper
    @Override
    public void unbind() {
        AudioPlayActivity target = this.target;
        // Unbinding twice throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;

    }
}
