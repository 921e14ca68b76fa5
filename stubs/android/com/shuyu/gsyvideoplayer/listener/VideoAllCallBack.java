/*
 * Stand-in for GSYVideoPlayer's player callback (no registry serves GSYVideoPlayer): told when playback ends.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onAutoComplete(String url, Object... objects);
}
