// Small stand-in for youth banner 1.4.x, written for this project.
package com.youth.banner;

/** Indicator places for Banner.setIndicatorGravity. */
public class BannerConfig {
    /**
     * Only LEFT is defined here; the library's BannerConfig also has CENTER, RIGHT and the
     * indicator styles.
     */
    public static final int LEFT = 5;
}
