/*
 * Wraps each subclass layout in a shared title-bar layout. setContentView inflates the frame, puts
 * the requested layout into its content container, and binds the title-bar views and their click
 * handlers. initViewAndData then fills the title from getTitleName. Left clicks finish the screen,
 * and right icon or text clicks go to an overridable hook.
 */
package cn.galvedex.base.view.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.galvedex.exam.R;

/**
 * Screen with the common title bar (base_activity_toolbar); contentViewResID() goes below it.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    protected Toolbar toolbar;
    protected TextView titleTV;
    protected ImageView leftIV;
    protected ImageView rightIV;
    protected TextView rightTV;
    private LinearLayout rightLL;

    @Override
    public void setContentView(int layoutResID) {
        // BaseActivity calls setContentView with contentViewResID, so every subclass layout passes
        // through this override and ends up inside baseContentFL.
        super.setContentView(R.layout.base_activity_toolbar);
        FrameLayout baseContentFL = findViewById(R.id.baseContentFL);
        // With attachToRoot true the inflated layout is added to the container directly, so later
        // findViewById calls find its views.
        LayoutInflater.from(this).inflate(layoutResID, baseContentFL, true);

        toolbar = findViewById(R.id.toolbar);
        titleTV = findViewById(R.id.titleTV);
        leftIV = findViewById(R.id.leftIV);
        rightIV = findViewById(R.id.rightIV);
        rightTV = findViewById(R.id.rightTV);
        rightLL = findViewById(R.id.rightLL);

        leftIV.setOnClickListener(v -> clickLeftListener());
        rightIV.setOnClickListener(v -> clickRightListener());
        // Icon and text share one handler, so a subclass that shows either only overrides
        // clickRightListener.
        rightTV.setOnClickListener(v -> clickRightListener());
    }

    public abstract String getTitleName();

    @Override
    public void initViewAndData() {
        // Supplies BaseActivity's abstract step; a subclass that overrides this must call super,
        // or the title stays empty.
        initToolView();
    }

    /**
     * Fills the title bar; subclasses change icons and texts here after super.
     */
    public void initToolView() {
        titleTV.setText(getTitleName());
    }

    public void clickLeftListener() {
        finish();
    }

    public void clickRightListener() {
    }

    /**
     * Adds a view at the right end of the title bar.
     */
    public void addRightView(View view) {
        rightLL.addView(view);
    }
}
