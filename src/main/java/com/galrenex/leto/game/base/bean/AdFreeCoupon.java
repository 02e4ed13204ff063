/*
 * Holds four int settings for ad-free coupons, read and written only through plain accessors. Each
 * one defaults to 0 when never set, so a zero count cannot be told apart from an absent one.
 */
package com.galrenex.leto.game.base.bean;

public class AdFreeCoupon {
    private int count; //优惠券个数
    private int duration; //优惠券持续时间
    private int video; //兑换一个优惠券需要的视频数
    private int video_need; //需要视频数

    public int getCount() {
        return count;
    }

    public int getDuration() {
        return duration;
    }

    public int getVideo() {
        return video;
    }

    public int getVideo_need() {
        return video_need;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setVideo(int video) {
        this.video = video;
    }

    public void setVideo_need(int video_need) {
        this.video_need = video_need;
    }
}
