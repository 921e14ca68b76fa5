package cn.galvedex.exam.model.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.galvedex.exam.model.eventbean.EventUpdateExamBean;
import cn.galvedex.exam.model.server.vo.ServerTimeVO;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the server clock. Each start takes the ServerTimeVO extra; then currentTime advances by one
 * second per tick and each tick posts EventUpdateExamBean("00004") until the service is stopped.
 */
public class TimeService extends Service {

    public static ServerTimeVO serverTimeVO;
    /**
     * Server time in milliseconds; the device clock until the first server time arrives.
     */
    public static long currentTime = System.currentTimeMillis();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            currentTime += 1000;
            EventBus.getDefault().post(new EventUpdateExamBean("00004"));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            ServerTimeVO vo = intent.getParcelableExtra(ServerTimeVO.class.getName());
            if (vo != null) {
                serverTimeVO = vo;
                if (vo.getCurrentTime() != null) {
                    currentTime = vo.getCurrentTime().getTime();
                }
            }
        }
        // A new start restarts the one-second ticks from the new time.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
