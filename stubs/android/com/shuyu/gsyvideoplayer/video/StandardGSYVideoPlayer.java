/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (no registry serves GSYVideoPlayer; a player
 * is a device part): keeps the URL, title and play state (start, pause, resume, completion, error,
 * release) without decoding anything. It shows getLayoutId()'s layout, or when that is 0 a black
 * screen with a play/pause button and a full-screen button, and always a back button and the title.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mChangePosition, mChangeVolume, mBrightness, mIsTouchWiget = true;
    protected String mUrl;
    private TextView titleTV;
    private ImageView backIV, fullscreenIV, startIV;
    private VideoAllCallBack videoAllCallBack;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        fullscreenIV = new ImageView(context);
        fullscreenIV.setImageResource(android.R.drawable.ic_menu_zoom);
        // With a layout of its own, no view in it is looked up by id: startIV stays null, so no
        // tap plays or pauses, and the full-screen button is never added. GSYVideoPlayer binds
        // these views from the layout.
        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        } else {
            setBackgroundColor(Color.BLACK);
            startIV = new ImageView(context);
            startIV.setOnClickListener(v -> clickStartIcon());
            addView(startIV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(fullscreenIV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        LinearLayout topLL = new LinearLayout(context);
        topLL.setGravity(Gravity.CENTER_VERTICAL);
        backIV = new ImageView(context);
        backIV.setImageResource(android.R.drawable.ic_menu_revert);
        topLL.addView(backIV);
        titleTV = new TextView(context);
        titleTV.setTextColor(Color.WHITE);
        topLL.addView(titleTV);
        addView(topLL, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public int getLayoutId() {
        return 0;
    }

    private void setStateAndUi(int state) {
        mCurrentState = state;
        if (startIV != null) startIV.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        titleTV.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return titleTV;
    }

    public ImageView getBackButton() {
        return backIV;
    }

    public ImageView getFullscreenButton() {
        return fullscreenIV;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        startPrepare();
    }

    /** Nothing to decode: the player is playing at once. */
    protected void startPrepare() {
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (!GSYVideoManager.PLAYERS.contains(this)) GSYVideoManager.PLAYERS.add(this);
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else startPlayLogic();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(mUrl);
    }

    /**
     * Only the state changes; GSYVideoPlayer also reports the error to its callback, which this
     * callback interface cannot receive.
     */
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /** No touch gestures here; subclasses may still clear the flags. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    /** No double tap here. */
    protected void touchDoubleUp() {
    }

    public void release() {
        GSYVideoManager.PLAYERS.remove(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }
}
