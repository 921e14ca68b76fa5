/*
 * Assorted static helpers: a shared click throttle, server image loading that prefixes relative
 * paths with the file base URL, navigation bar detection, byte-size and date formatting, an
 * empty-state view, and grading of examinee answers into upload records. The only state is
 * lastClickTime, which every isFastClick caller shares.
 */
package cn.galvedex.exam.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvedex.base.util.DateUtil;
import cn.galvedex.base.util.GlideUtil;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.database.bean.Question;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.college.CollegeMyAnswer;

import com.blankj.utilcode.util.TimeUtils;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Utils {
    /**
     * Static, so one throttle covers every screen in the process.
     */
    private static long lastClickTime=0;
    private static final int MIN_CLICK_DELAY_TIME = 1000;//1s

    //距上次点击超过最小间隔时返回true，用于防止连续点击
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Every call records its time even when refused, so steady tapping keeps being blocked.
        // Example: taps at 0, 600 and 1300 ms give true, false, false, because the last gap is
        // only 700 ms.
        boolean isAllowClick = (curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isAllowClick;
    }

    /**
     * 服务器图片处理
     *
     * @param context
     * @param image
     * @param img
     * @param defaultResource
     */
    public static void loadServerImage(Context context, String image, ImageView img, Integer defaultResource) {
        // An empty path returns without touching the ImageView, so whatever it showed before
        // stays.
        if (TextUtils.isEmpty(image))
            return;
        // Any path containing "http" is treated as a full URL; other paths are joined to
        // BaseRequestServer.getFileUrl().
        if (image.contains("http"))
            GlideUtil.loadServerImage(context, image, img, defaultResource);
        else
            GlideUtil.loadServerImage(context, BaseRequestServer.getFileUrl() + image, img, defaultResource);
    }

    /**
     * Same URL rule as loadServerImage, but loaded through the circular variant.
     */
    public static void loadServerCircleImage(Context context, String image, ImageView img, Integer defaultResource) {
        if (TextUtils.isEmpty(image))
            return;
        if (image.contains("http"))
            GlideUtil.loadServerCircleImage(context, image, img, defaultResource);
        else
            GlideUtil.loadServerCircleImage(context, BaseRequestServer.getFileUrl() + image, img, defaultResource);
    }

    /**
     * 判断是否有底部导航栏
     *
     * @param context
     * @return
     */
    @TargetApi(14)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's internal config_showNavigationBar by name; getIdentifier returns
        // 0 when the resource does not exist.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // 用户也可以自定义隐藏虚拟按键
            String sNavBarOverride = getNavBarOverride();
            // The qemu.hw.mainkeys property overrides the resource: "1" means hardware keys and no
            // bar, "0" forces a bar, and anything else keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without the resource, a device with no permanent menu key is assumed to show a
            // navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * Reads the hidden SystemProperties.get by reflection. Any failure, or an API level below 19,
     * leaves null, which hasNavBar treats as no override.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    /**
     * 直接传入字节数 在下面转换单位
     *
     * @param blockSize
     * @return
     */
    public static String formatSize(double blockSize) {
        String blockSizeFactStr = "";
        DecimalFormat df = new DecimalFormat("0.00");
        double blockSizeFact = 0;
        if ((blockSize / 1073741824) >= 1) {
            // 如果当前Byte的值大于等于1GB
            blockSizeFact = blockSize / (1073741824);
            blockSizeFactStr = df.format(blockSizeFact) + "GB   ";
        } else if ((blockSize / 1048576) >= 1) {
            // 如果当前Byte的值大于等于1MB
            blockSizeFact = blockSize / (1048576);
            blockSizeFactStr = df.format(blockSizeFact) + "MB   ";
        } else if ((blockSize / 1024) >= 1) {
            // 如果当前Byte的值大于等于1KB
            blockSizeFact = blockSize / (1024);
            blockSizeFactStr = df.format(blockSizeFact) + "KB   ";
        } else {
            // 整数不到1KB
            blockSizeFactStr = blockSize + "B   ";
        }
        return blockSizeFactStr;
    }

    public static String formatTime(long time) {
        // Converts epoch milliseconds to a Date and formats it with DateUtil's shared ymdhmFormat.
        return DateUtil.ymdhmFormat.format(TimeUtils.millis2Date(time));
    }

    public static String formatTime2(long time) {
        return DateUtil.mdFormat.format(TimeUtils.millis2Date(time));
    }

    public static View getEmptyView(Context context, int drawableId, String title) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // setCompoundDrawables uses the bounds already set on the drawable, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        View emptyView = View.inflate(context, R.layout.e_view_nodata, null);
        TextView tv = emptyView.findViewById(R.id.textView);
        tv.setText(title);
        // Places the drawable above the message text in the inflated empty-state layout.
        tv.setCompoundDrawables(null, drawable, null, null);
        return emptyView;
    }

    /**
     * Keeps the input order and drops unanswered questions. An answer counts as correct only when
     * it equals the stored answer exactly: "AB" against "BA" is marked "N".
     */
    public static List<CollegeMyAnswer> getUserAnswer(List<Question> questionList) {
        List<CollegeMyAnswer> answerList = new ArrayList<>();
        for (Question q : questionList) {
            // 学生没答题跳过
            if (TextUtils.isEmpty(q.getExamineeAnswer()))
                continue;
            if (q.getExamineeAnswer().equals(q.getAnswer()))
                answerList.add(new CollegeMyAnswer(q.getId(), q.getExamineeAnswer(), "Y"));
            else
                answerList.add(new CollegeMyAnswer(q.getId(), q.getExamineeAnswer(), "N"));
        }
        return answerList;
    }
}
