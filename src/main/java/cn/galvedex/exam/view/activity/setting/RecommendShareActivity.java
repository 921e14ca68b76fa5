/*
 * On open it asks the update server for the latest package through an AppRequestFunc whose
 * getObservable supplies the checkVersion call, with a progress indicator while the request runs.
 * The URL of a non-null result becomes a QR bitmap in qrCodeIV. A failure is shown as a toast, and
 * a cancel does nothing.
 */
package cn.galvedex.exam.view.activity.setting;

import android.widget.ImageView;

import cn.galvedex.base.model.listener.RequestListener;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.VersionRequestServer;
import cn.galvedex.exam.model.server.exam.IAppRequest;
import cn.galvedex.exam.model.server.vo.VersionVO;
import cn.galvedex.exam.presenter.app.AppRequestFunc;
import cn.galvedex.exam.util.QrCodeBitmapTool;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.WriterException;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 推荐分享: a QR code of the latest package's download address, as the update server gives it.
 */
public class RecommendShareActivity extends BaseToolbarActivity {
    private ImageView qrCodeIV;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_recommend_share;
    }

    @Override
    public String getTitleName() {
        return "推荐分享";
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        qrCodeIV = findViewById(R.id.qrCodeIV);
        // Same request as VersionPresenter.checkVersion, without its update dialog.
        Map params = new HashMap();
        params.put("appName", "YOUR_APP_NAME");
        params.put("versionType", 0);
        // A successful request that returns a null VersionVO leaves the image empty and shows no
        // message.
        AppRequestFunc func = new AppRequestFunc(this, new RequestListener<VersionVO>() {
            @Override
            public void onRequestSuccess(VersionVO result) {
                if (result != null) showQrCode(result.getUrl());
            }

            @Override
            public void onRequestFailure(String errorMessage) {
                ToastUtils.showShort(errorMessage);
            }

            @Override
            public void onRequestCancel() {
            }
        }) {
            @Override
            public Observable getObservable(IAppRequest requestInterface) {
                return requestInterface.checkVersion(params);
            }
        };
        // Set before request so that the indicator covers the whole call.
        func.setShowProgress(true);
        new VersionRequestServer().request(func);
    }

    private void showQrCode(String url) {
        // dp2px scales 200 dp by the screen density, so at a density of 2.0 the code is 400 px;
        // width and height both use this value, which keeps the image square.
        int size = SizeUtils.dp2px(200);
        try {
            qrCodeIV.setImageBitmap(QrCodeBitmapTool.getQrCodeImage(size, size, url));
        } catch (WriterException e) {
            // If encoding fails, the trace is printed and the image view keeps its previous
            // content.
            e.printStackTrace();
        }
    }
}
