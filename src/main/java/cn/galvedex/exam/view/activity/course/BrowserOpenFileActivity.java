/*
 * Shows a course document inside the TBS file reader, downloading it first if there is no local
 * copy. The cached file is named from a short hash of the URL plus its extension, so the same URL
 * is downloaded only once. DownloadListener callbacks move the progress bar and open the file when
 * the download ends. A "fileReaderClosed" value from the reader closes the screen. As in the audio
 * screen, onResume and onPause bracket a timing period that is saved through the presenter.
 */
package cn.galvedex.exam.view.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.galvedex.base.download.DownloadHelper;
import cn.galvedex.base.download.DownloadListener;
import cn.galvedex.base.util.DateUtil;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.constant.LocalPathConstant;
import cn.galvedex.exam.model.server.BaseRequestServer;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.presenter.course.CourseDirectoryPresenter;

import com.alibaba.sdk.android.ams.common.util.Md5Util;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用TBS内核打开文件
 */
public class BrowserOpenFileActivity extends BaseToolbarActivity implements QbSdk.PreInitCallback, ValueCallback<String>, DownloadListener {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String filePath;
    private String fileUrl;

    /**
     * Every downloaded document goes into this one folder under the app's base path.
     */
    private final String savePath = LocalPathConstant.getBasePath() + "/document";

    private CourseDirectoryPresenter presenter;
    private CourseDirectoryVO courseDirectoryVO;

    private DownloadHelper mDownloadHelper;

    private String startTime;
    private String endTime;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_open_file;
    }

    @Override
    public void initViewAndData() {
        //初始化TBS内核
        // TBS setup starts before the intent check, so it runs even when no item was passed.
        QbSdk.initX5Environment(this, this);

        presenter = new CourseDirectoryPresenter(getApplicationContext(), null);
        courseDirectoryVO = getIntent().getParcelableExtra(CourseDirectoryVO.class.getSimpleName());
        if(courseDirectoryVO == null){
            return;
        }

        fileUrl = courseDirectoryVO.getUrl();
        // The local path is made the same way as the name given to the download below, so a
        // finished download is found here on the next visit.
        filePath = savePath + "/" + getFileNameMD5();


        mDownloadHelper = new DownloadHelper(BaseRequestServer.getFileUrl(), this);
        // An existing cached file opens at once, and no download callbacks fire.
        if (FileUtils.isFileExists(filePath)) {
            openFileReader(filePath);
        } else {
            mDownloadHelper.downloadFile(fileUrl, savePath, getFileNameMD5());
        }
        // The base setup runs only when an item was passed, because the early return above skips
        // it.
        super.initViewAndData();
    }

    /**
     * "local" and "menuData" are passed in the params map to QbSdk.openFileReader. menuData
     * carries this app's package name as JSON. This activity is also the ValueCallback, so reader
     * events arrive in onReceiveValue.
     */
    public void openFileReader(String path) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("local", "true");
        JSONObject menuData = new JSONObject();
        try {
            menuData.put("pkgName", getApplicationContext().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //指定Menu显示
        params.put("menuData", menuData.toString());
        QbSdk.getMiniQBVersion(this);
        QbSdk.openFileReader(this, path, params, this);
    }

    //获取文件名MD5
    private String getFileNameMD5() {
        // For example, a URL ending in "notes.pdf" becomes the short hash of the whole URL plus
        // ".pdf". The extension is kept so the reader can tell the file type.
        String md5 = Md5Util.toShort(fileUrl);
        return md5 + "." + getFileType(fileUrl);
    }

    //文件类型
    private String getFileType(String filePath) {
        // Takes the text after the last dot: "a/b.docx" gives "docx". With no dot, lastIndexOf
        // returns -1 and the whole string comes back.
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    @Override
    public String getTitleName() {
        return courseDirectoryVO.getName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        startTime = DateUtil.ymdhmsFormat.format(TimeUtils.millis2Date(TimeService.currentTime));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // College-type documents do not save learning time. The period runs from the startTime set
        // in the last onResume.
        if(!CourseVO.COLLEGE_TYPE.equals(courseDirectoryVO.getModelType())){
            endTime = DateUtil.ymdhmsFormat.format(TimeUtils.millis2Date(TimeService.currentTime));
            presenter.saveLearnTime(startTime, endTime, courseDirectoryVO.getLearnRecordId());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //下载文档
    @Override
    public void onStartDownload() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int progress) {
        // Values above 98 hide the bar instead of filling it, so it disappears just before the
        // download finishes.
        if(progress > 98) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onFinishDownload(File file) {
        // The downloaded file is opened from its own path, which matches filePath.
        openFileReader(file.getPath());
    }

    @Override
    public void onFail(Throwable e) {
        // The bar is hidden and a short "load failed" toast is shown. The screen stays open and
        // empty.
        progressBar.setVisibility(View.GONE);
        ToastUtils.showShort("加载失败");
    }

    //TX浏览器初始化
    @Override
    public void onCoreInitFinished() {

    }

    @Override
    public void onViewInitFinished(boolean b) {

    }

    //onReceiveValue监听
    @Override
    public void onReceiveValue(String s) {
        // The reader reports that it was closed with this string, and the screen closes with it,
        // so the user does not land on an empty page.
        if (s.equals("fileReaderClosed")) {
            finish();
        }
    }
}
