/*
 * Wraps a list of rhythms in one object, with a getter and a setter and no checks on the list.
 */
package com.lanbenia.jiepaiqi.datamodel;

import java.util.List;

public class BeatRecord {
    private List<BeatOfSong> beatOfSongList;

    public BeatRecord(List<BeatOfSong> beatOfSongList) {
        this.beatOfSongList = beatOfSongList;
    }

    public List<BeatOfSong> getBeatOfSongList() {
        return beatOfSongList;
    }

    public void setBeatOfSongList(List<BeatOfSong> beatOfSongList) {
        this.beatOfSongList = beatOfSongList;
    }
}
