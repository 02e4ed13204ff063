/*
 * Carries mgcu plus three float figures, today_local_video_Arpu, total_income and total_times,
 * each stored and returned unchanged.
 */
package com.galrenex.leto.game.base.mgc.bean;

public class GetUserArpuResultBean {
    private String mgcu;
    private float today_local_video_Arpu;
    private float total_income;
    /**
     * total_times is a float, so fractional counts are representable and large counts lose
     * precision.
     */
    private float total_times;

    public GetUserArpuResultBean() {
    }

    public String getMgcu() {
        return this.mgcu;
    }

    /**
     * The accessor pair is named TodayLocalVideoArpu while the field is today_local_video_Arpu.
     */
    public float getTodayLocalVideoArpu() {
        return this.today_local_video_Arpu;
    }

    public float getTotal_income() {
        return this.total_income;
    }

    public float getTotal_times() {
        return this.total_times;
    }

    public void setMgcu(String mgcu) {
        this.mgcu = mgcu;
    }

    public void setTodayLocalVideoArpu(float today_local_video_Arpu) {
        this.today_local_video_Arpu = today_local_video_Arpu;
    }

    public void setTotal_income(float total_income) {
        this.total_income = total_income;
    }

    public void setTotal_times(float total_times) {
        this.total_times = total_times;
    }
}
