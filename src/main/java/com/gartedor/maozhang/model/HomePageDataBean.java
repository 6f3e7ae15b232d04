/*
 * Holds three home-page figures that are set and read one at a time: two int counts and a rate
 * kept as text.
 */
package com.gartedor.maozhang.model;

public class HomePageDataBean {
    private int TodayCatchSuccess;

    private int TodayCatchAll;

    /**
     * Stored as given. Nothing here derives it from the two counts, so changing a count leaves
     * this rate unchanged.
     */
    private String SuccessRate;

    public int getTodayCatchSuccess() {
        return TodayCatchSuccess;
    }

    public void setTodayCatchSuccess(int todayCatchSuccess) {
        this.TodayCatchSuccess = todayCatchSuccess;
    }

    public int getTodayCatchAll() {
        return TodayCatchAll;
    }

    public void setTodayCatchAll(int todayCatchAll) {
        this.TodayCatchAll = todayCatchAll;
    }

    public String getSuccessRate() {
        return SuccessRate;
    }

    public void setSuccessRate(String successRate) {
        this.SuccessRate = successRate;
    }

}
