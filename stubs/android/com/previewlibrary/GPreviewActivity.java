/*
 * Stand-in for ZoomPreviewPicture's preview screen (no registry serves it): pages through the images
 * on black, starting at the given index, each loaded with Glide into a PhotoView; dots or "2/5" show
 * the page; a tap closes it.
 */
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab2.photoview2.PhotoView;

public class GPreviewActivity extends Activity {
    static final String KEY_URLS = "preview_urls", KEY_INDEX = "preview_index", KEY_NUMBER = "preview_number";
    private List<String> urls;
    private TextView indicatorTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(KEY_URLS);
        if (urls == null) urls = new ArrayList<>();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(GPreviewActivity.this);
                // A tap closes the screen at once.
                photoView.setOnClickListener(v -> finish());
                container.addView(photoView);
                Glide.with(GPreviewActivity.this).load(urls.get(position)).into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        root.addView(viewPager);
        indicatorTV = new TextView(this);
        indicatorTV.setTextColor(Color.WHITE);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        indicatorTV.setPadding(0, 0, 0, pad);
        root.addView(indicatorTV, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        int index = getIntent().getIntExtra(KEY_INDEX, 0);
        viewPager.setCurrentItem(index, false);
        showIndicator(index);
    }

    private void showIndicator(int position) {
        if (getIntent().getBooleanExtra(KEY_NUMBER, false)) {
            indicatorTV.setText((position + 1) + "/" + urls.size());
            return;
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < urls.size() && urls.size() > 1; i++) dots.append(i == 0 ? "" : " ").append(i == position ? "●" : "○");
        indicatorTV.setText(dots);
    }

    @Override
    public void finish() {
        super.finish();
        // Closing has no transition, unlike ZoomPreviewPicture, which shrinks the image back to
        // its thumbnail's bounds.
        overridePendingTransition(0, 0);
    }
}
