/*
 * Holds one titled row of playing statistics: the time spent in milliseconds and the counts of
 * measures and beats played. It only stores the values passed to its constructor or setters and
 * computes nothing.
 */
package com.lanbenia.jiepaiqi.datamodel;

public class BeatStatistics {
    private String title;
    private long spendTime;//花费的时间:ms
    private long subsectionCount;//播放的小节数量
    private long beatCount;//播放的节拍数量

    /**
     * Arguments follow the field order: title, milliseconds, measures, beats.
     */
    public BeatStatistics(String title, long spendTime, long subsectionCount, long beatCount) {
        this.title = title;
        this.spendTime = spendTime;
        this.subsectionCount = subsectionCount;
        this.beatCount = beatCount;
    }

    public long getBeatCount() {
        return beatCount;
    }

    public long getSpendTime() {
        return spendTime;
    }

    public long getSubsectionCount() {
        return subsectionCount;
    }

    public String getTitle() {
        return title;
    }

    public void setBeatCount(long beatCount) {
        this.beatCount = beatCount;
    }

    public void setSpendTime(long spendTime) {
        this.spendTime = spendTime;
    }

    public void setSubsectionCount(long subsectionCount) {
        this.subsectionCount = subsectionCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
