/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (no registry serves GSYVideoPlayer): knows the players
 * that have started and releases them all.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    public static final List<StandardGSYVideoPlayer> PLAYERS = new ArrayList<>();

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) player.release();
    }
}
