/*
 * Plays metronome clicks from three SoundPool instances, one per tone, reached through a single
 * eagerly created shared instance. loadSounds must run before playBeat or stopAll, because the
 * pools and sound ids are assigned only there. playBeat keeps the stream id of the latest click in
 * each pool so that stopAll can stop it.
 */
package app.audio;

import android.app.Application;
import android.media.AudioManager;
import android.media.SoundPool;

import app.common.lib.util.AppContextHolder;

import com.lanbenia.jiepaiqi.R;
import com.lanbenia.jiepaiqi.datamodel.BeatInfo;

public class SoundPlayer {
    public static final SoundPlayer instance = new SoundPlayer();

    public static SoundPlayer getInstance() {
        return instance;
    }

    public SoundPool pool1, pool2, pool3;
    public int sound1Id, sound2Id, sound3Id;
    public int streamId1, streamId2, streamId3;

    public void loadSounds() {
        Application app = AppContextHolder.getApplication();
        // Each pool allows up to 10 streams at once on the music stream, so quick repeated clicks
        // of one tone can overlap.
        pool3 = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        sound3Id = pool3.load(app, R.raw.kuaiban3, 0);

        pool2 = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        sound2Id = pool2.load(app, R.raw.kuaiban2, 0);

        pool1 = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        sound1Id = pool1.load(app, R.raw.kuaiban1, 0);
    }

    /**
     * HIGH, MIDDLE and LOW tones each play from their own pool, and any other value plays nothing.
     * loadSounds must run first, because the pools start null.
     */
    public void playBeat(int tone) {
        if (tone == BeatInfo.HIGH) {
            streamId3 = pool3.play(sound3Id, 1, 1, 0, 0, 1);
        } else if (tone == BeatInfo.MIDDLE) {
            streamId2 = pool2.play(sound2Id, 1, 1, 0, 0, 1);
        } else if (tone == BeatInfo.LOW) {
            streamId1 = pool1.play(sound1Id, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Only the latest stream id of each pool is kept, so stopAll stops the most recent click per
     * tone and not earlier ones that are still sounding.
     */
    public void stopAll() {
        pool3.stop(streamId3);
        pool2.stop(streamId2);
        pool1.stop(streamId1);
    }
}
