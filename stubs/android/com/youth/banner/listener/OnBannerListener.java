/*
 * Stand-in for banner 1.4's click callback (no registry serves banner 1.x): the index of the page tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
