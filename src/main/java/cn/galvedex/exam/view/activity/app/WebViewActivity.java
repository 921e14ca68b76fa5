package cn.galvedex.exam.view.activity.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.galvedex.base.util.DateUtil;
import cn.galvedex.base.view.activity.BaseToolbarActivity;
import cn.galvedex.exam.R;
import cn.galvedex.exam.model.server.vo.CourseDirectoryVO;
import cn.galvedex.exam.model.server.vo.CourseVO;
import cn.galvedex.exam.model.service.TimeService;
import cn.galvedex.exam.presenter.course.CourseDirectoryPresenter;

import com.blankj.utilcode.util.TimeUtils;

/**
 * Shows the "web_view_url" page under the "web_view_title" title. When opened for a course
 * material it records learn time for each resume-to-pause span, as VideoActivity does.
 */
public class WebViewActivity extends BaseToolbarActivity {
    private WebView webView;
    private CourseDirectoryVO courseDirectoryVO;
    private CourseDirectoryPresenter presenter;
    private String startTime, endTime;

    @Override
    public int contentViewResID() {
        return R.layout.e_activity_web_view;
    }

    @Override
    public String getTitleName() {
        return getIntent().getStringExtra("web_view_title");
    }

    @Override
    public void initViewAndData() {
        super.initViewAndData();
        presenter = new CourseDirectoryPresenter(getApplicationContext(), null);
        // Only course materials carry the item; banners and help pages do not.
        courseDirectoryVO = getIntent().getParcelableExtra(CourseDirectoryVO.class.getSimpleName());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_view_url"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (courseDirectoryVO != null && !CourseVO.COLLEGE_TYPE.equals(courseDirectoryVO.getModelType())) {
            endTime = DateUtil.ymdhmsFormat.format(TimeUtils.millis2Date(TimeService.currentTime));
            presenter.saveLearnTime(startTime, endTime, courseDirectoryVO.getLearnRecordId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = DateUtil.ymdhmsFormat.format(TimeUtils.millis2Date(TimeService.currentTime));
    }
}
