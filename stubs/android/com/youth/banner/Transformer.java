/*
 * Stand-in for banner 1.4's Transformer (no registry serves banner 1.x): the page animations the app
 * names, as ViewPager.PageTransformer classes.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    /** The leaving page folds towards its outer edge while the next one unfolds. */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < -1 || position > 1 ? 1 : position < 0 ? 1 + position : 1 - position);
        }
    }
}
