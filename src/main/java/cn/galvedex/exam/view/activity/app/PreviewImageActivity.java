/*
 * Shows one image in a zoomable PhotoView, loading the URL from the "preview_image" intent extra
 * through GlideUtil. It recolours the status bar and toolbar black with a white back icon. The
 * toolbar's left button and the back key both finish the screen with no transition animation.
 */
package cn.galvedex.exam.view.activity.app;

import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.galvedex.base.util.GlideUtil;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;

import com.blankj.utilcode.util.BarUtils;

import uk.co.senab2.photoview2.PhotoView;

/**
 * 预览图片
 */

public class PreviewImageActivity extends BaseToolbarActivity {
    @BindView(R.id.photoView)
    PhotoView photoView;


    @Override
    public int contentViewResID() {
        return R.layout.e_activity_preview_image;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        //覆盖父类颜色
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        leftIV.setImageResource(R.drawable.e_fanhui_bai);
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        String url = getIntent().getStringExtra("preview_image");
        // Without the extra, nothing is loaded and the view stays empty.
        if (url != null) {
            GlideUtil.loadServerImage(this, url, photoView);
        }
    }

    @Override
    public void clickLeftListener() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The activity is already finishing here, yet the event is still passed on to
            // super.onKeyDown.
            clickLeftListener();
        }
        return super.onKeyDown(keyCode, event);
    }

}
