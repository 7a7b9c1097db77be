/*
 * Stand-in for the youth Banner library (com.youth.banner.listener): a click on a page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
