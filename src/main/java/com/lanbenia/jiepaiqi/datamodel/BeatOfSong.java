/*
 * Describes one serialisable rhythm: its name, its list of beats, counts of beats and notes, and
 * its tempo in beats per minute. Equality and hashing compare the same five fields, and setName
 * replaces a null or empty name with the default name.
 */
package com.lanbenia.jiepaiqi.datamodel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class BeatOfSong implements Serializable {

    private String name = "未命名";//节奏名称，默认"未命名"，歌名
    private List<BeatInfo> beatList;//节奏列表
    private int beatNum;//节奏拍数
    private int noteNum;//音符个数
    private int bpm;//节奏的速率

    /**
     * beatNum is taken from the list size only here; a null list leaves it 0, and setBeatList
     * leaves it unchanged, so setBeatNum must keep it in step.
     */
    public BeatOfSong(List<BeatInfo> beatList) {
        this.beatList = beatList;
        if (beatList != null) {
            this.beatNum = beatList.size();
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BeatOfSong that = (BeatOfSong) o;

        if (beatNum != that.beatNum) return false;
        if (noteNum != that.noteNum) return false;
        if (bpm != that.bpm) return false;
        if (!Objects.equals(name, that.name)) return false;
        // List equality calls BeatInfo.equals, which BeatInfo as shown does not override, so the
        // lists match only when they hold the same BeatInfo objects in the same order.
        return Objects.equals(beatList, that.beatList);
    }

    public List<BeatInfo> getBeatList() {
        return beatList;
    }

    public int getBeatNum() {
        return beatNum;
    }

    public int getBpm() {
        return bpm;
    }

    public String getName() {
        return name;
    }

    public int getNoteNum() {
        return noteNum;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, using the usual multiplier 31, so equal songs
        // give equal hashes.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (beatList != null ? beatList.hashCode() : 0);
        result = 31 * result + beatNum;
        result = 31 * result + noteNum;
        result = 31 * result + bpm;
        return result;
    }

    public void setBeatList(List<BeatInfo> beatList) {
        this.beatList = beatList;
    }

    public void setBeatNum(int beatNum) {
        this.beatNum = beatNum;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public void setName(String name) {
        // TextUtils.isEmpty is true for null and for an empty string, so either stores the default
        // name; a name made only of spaces is kept.
        if (TextUtils.isEmpty(name)) {
            this.name = "未命名";
        } else {
            this.name = name;
        }
    }

    public void setNoteNum(int noteNum) {
        this.noteNum = noteNum;
    }

    @Override
    public String toString() {
        // Prints the list's size rather than its beats, or null when there is no list; bpm is not
        // printed.
        return "BeatOfSong{" +
                "name='" + name + '\'' +
                ", beatList=" + (beatList == null ? null : beatList.size()) +
                ", beatNum=" + beatNum +
                ", noteNum=" + noteNum +
                '}';
    }
}
