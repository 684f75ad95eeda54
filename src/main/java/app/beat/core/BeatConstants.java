package app.beat.core;

public final class BeatConstants {
    /**
     * Note values a bar can be counted in; index 2 is the quarter note of 4/4.
     */
    public static final Integer[] NOTE_VALUES = {1, 2, 4, 8, 16};
}
