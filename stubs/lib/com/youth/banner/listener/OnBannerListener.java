// Small stand-in for youth banner 1.4.x, written for this project.
package com.youth.banner.listener;

/** A tap on the shown image (0-based). */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
