/*
 * Sets up every screen in a fixed order: optional theme, super.onCreate, registration with
 * AppManager, content view, ButterKnife binding, status bar styling, and finally the subclass's
 * initViewAndData. Because initViewAndData runs last, subclasses can use bound views there.
 * onDestroy unregisters the activity from AppManager.
 */
package cn.galvedex.base.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.galvedex.base.app.AppManager;
import cn.galvedex.exam.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base screen: theme, content view, ButterKnife binding, status bar, then initViewAndData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate; 0 keeps the manifest theme.
        if (themeStyleID() != 0) {
            setTheme(themeStyleID());
        }
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(contentViewResID());
        // Binding comes after setContentView so the view hierarchy exists; under
        // BaseToolbarActivity this covers the title bar and the inserted content layout.
        ButterKnife.bind(this);
        initImmersionBar();
        initViewAndData();
    }

    public abstract int contentViewResID();

    public abstract void initViewAndData();

    public int themeStyleID() {
        return 0;
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.theme_color).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }
}
