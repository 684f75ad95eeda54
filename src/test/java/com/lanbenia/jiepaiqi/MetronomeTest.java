/*
 * Drives the metronome screen through Robolectric and checks what the user sees against what is
 * stored. It covers play and stop, the step buttons and beat grid, the delayed restart after a BPM
 * change, saved rhythms, and the statistics tab. putDay writes statistics straight into the
 * "BEAT_STATISTICS" preferences, under keys made of a yyyy-MM-dd date plus "beat", "subsection" or
 * "time". statisticsRow reads them back by opening the statistics page and returning one row's
 * four texts. The service, the activity and helpers such as launchMain, later, idle and await come
 * from AppTest.
 */
package com.lanbenia.jiepaiqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.SoundPlayer;
import app.beat.core.adapter.BeatAdapter;
import app.metronome.BeatStatisticsFragment;
import app.metronome.MetronomeFragment;
import app.ui.binding.FragmentBeatBinding;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lanbenia.jiepaiqi.datamodel.BeatInfo;
import com.lanbenia.jiepaiqi.datamodel.BeatOfSong;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MetronomeTest extends AppTest {

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Goes back in whole 24-hour steps from now, so day(1) is 86400000 ms before the current time.
     */
    private static long day(int daysAgo) {
        return System.currentTimeMillis() - 86400000L * daysAgo;
    }

    /**
     * Writes one day's totals with the same key layout the first test reads after a real stop, so
     * the statistics page cannot tell them from recorded play.
     */
    private static void putDay(int daysAgo, long beats, long bars, long millis) {
        String date = TimeUtils.millis2String(day(daysAgo), "yyyy-MM-dd");
        SPUtils prefs = SPUtils.getInstance("BEAT_STATISTICS");
        prefs.put(date + "beat", beats);
        prefs.put(date + "subsection", bars);
        prefs.put(date + "time", millis);
    }

    /**
     * Returns the texts in the order title, play time, bars, beats; callers index the returned
     * list by that order.
     */
    private List<String> statisticsRow(int row) {
        main.binding.viewPager.setCurrentItem(1, false);
        later();
        // The page fragment is looked up by the tag "f1" for pager item 1, so this cast only holds
        // once the page switch above has settled.
        BeatStatisticsFragment stats = (BeatStatisticsFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        View item = stats.binding.recyclerView.findViewHolderForAdapterPosition(row).itemView;
        List<String> values = new ArrayList<>();
        for (int id : new int[]{R.id.tv_title, R.id.tv_spend_time, R.id.tv_sub, R.id.tv_beat}) {
            values.add(text(item.findViewById(id)));
        }
        return values;
    }

    @Test
    public void playsAt120BpmAndStopSavesTodaysCounts() throws Exception {
        launchMain();
        FragmentBeatBinding b = metronome().binding;
        // One click both starts playback and checks the button; the foreground notification shows
        // the service was promoted while playing.
        b.startOrStopButton.performClick();
        assertTrue(service.isPlaying());
        assertEquals(120, service.getBeatOfSong().getBpm());
        assertTrue(b.startOrStopButton.isChecked());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Waits until a sound has actually played and at least two beats were counted, so the
        // saved total checked below cannot be zero.
        await(() -> shadowOf(SoundPlayer.getInstance().pool3).wasResourcePlayed(R.raw.kuaiban3)
                && Long.parseLong(text(b.beatCountText)) >= 2);

        later();
        b.startOrStopButton.performClick();
        assertFalse(service.isPlaying());
        assertFalse(b.startOrStopButton.isChecked());
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        long beats = SPUtils.getInstance("BEAT_STATISTICS").getLong(today + "beat");
        assertTrue(beats >= 2);
        // A stop with nothing playing adds no play time.
        long time = SPUtils.getInstance("BEAT_STATISTICS").getLong(today + "time");
        service.stopPlaying();
        assertEquals(time, SPUtils.getInstance("BEAT_STATISTICS").getLong(today + "time"));
        // Today's statistics row must show exactly the beat total that the stop just saved.
        assertEquals(String.valueOf(beats), statisticsRow(0).get(3));
        assertEquals("今天", statisticsRow(0).get(0));
    }

    @Test
    public void statisticsSumTodayLastWeekAndLastMonth() {
        // Worked sums: "today" is day 0 only, with 10 beats, 2 bars and 60000 ms shown as 1. The
        // last 7 days take days 0, 1 and 6 but not 7, giving 1110 beats, 222 bars and 180000 ms
        // shown as 3, so time is shown in whole minutes. The last 30 days take days 0 to 29,
        // giving 111110 beats and 22222 bars, with day 30 left out.
        putDay(0, 10, 2, 60000);
        putDay(1, 100, 20, 120000);
        putDay(6, 1000, 200, 0);
        putDay(7, 10000, 2000, 0);
        putDay(29, 100000, 20000, 0);
        putDay(30, 1000000, 200000, 0);
        putDay(2, 0, 7, 600000); // no beats: the day adds nothing
        launchMain();
        assertEquals(Arrays.asList("今天", "1", "2", "10"), statisticsRow(0));
        // Day 2 is absent from these sums; counting it would turn the time into 13 and the 7-day
        // bars into 229.
        assertEquals(Arrays.asList("最近7天", "3", "222", "1110"), statisticsRow(1));
        assertEquals(Arrays.asList("最近30天", "3", "22222", "111110"), statisticsRow(2));
    }

    @Test
    public void barsAreCountedAsTheServiceCountsThem() {
        // Four beats per bar with tones 3, 1, 2 and 0; the adapter gets this same list that backs
        // the service's song.
        List<BeatInfo> beats = new ArrayList<>(Arrays.asList(new BeatInfo(3), new BeatInfo(1), new BeatInfo(2), new BeatInfo(0)));
        service.setBeatOfSong(new BeatOfSong(beats));
        BeatAdapter adapter = new BeatAdapter(app, beats);
        long[] shown = new long[2];
        for (int i = 0; i < 9; i++) {
            service.playNextBeat();
            // The index is (beatCount - 1) % 4, so beats 1, 5 and 9 land on index 0 and beats 2
            // and 6 on index 1; the listener keeps the last counts the adapter reports.
            adapter.updateBeatProgress((int) ((service.beatCount - 1) % 4), new BeatAdapter.OnProgressListener() {
                @Override
                public void onBeatCountChanged(long beatCount) {
                    shown[0] = beatCount;
                }

                @Override
                public void onSubsectionCountChanged(long subsectionCount) {
                    shown[1] = subsectionCount;
                }
            });
        }
        assertEquals(9, service.beatCount);
        // Nine beats of a four-beat bar complete two bars, after beats 4 and 8; the ninth starts a
        // third bar that is not yet counted.
        assertEquals(2, service.subsectionCount);
        assertEquals(9, shown[0]);
        assertEquals(2, shown[1]);
        // Beat 0 is high, beat 3 is silent.
        assertEquals(3, shadowOf(SoundPlayer.getInstance().pool3).getResourcePlaybacks(R.raw.kuaiban3).size());
        // Index 0 is hit three times (beats 1, 5, 9) and index 1 twice (beats 2, 6), which gives
        // the 3 and the 2 asserted here.
        assertEquals(2, shadowOf(SoundPlayer.getInstance().pool1).getResourcePlaybacks(R.raw.kuaiban1).size());
    }

    @Test
    public void steppersKeepTheirLimitsAndTheGridFollows() {
        launchMain();
        MetronomeFragment f = metronome();
        FragmentBeatBinding b = f.binding;
        // Thirteen clicks reach the cap of 16 and stop there. The grid's span count and the
        // adapter's item count follow the beat count, and the adapter keeps the very list held by
        // the current beat.
        for (int i = 0; i < 13; i++) {
            b.beatAddButton.performClick();
        }
        assertEquals("16", text(b.beatNumText));
        assertEquals(16, f.beatAdapter.getItemCount());
        assertEquals(16, ((GridLayoutManager) b.beatList.getLayoutManager()).getSpanCount());
        assertSame(f.beatAdapter.getBeats(), f.currentBeat.getBeatList());
        // Sixteen clicks from 16 pass the floor, so the last clicks are clamped and one beat
        // remains.
        for (int i = 0; i < 16; i++) {
            b.beatReduceButton.performClick();
        }
        assertEquals("1", text(b.beatNumText));
        assertEquals(1, f.currentBeat.getBeatList().size());
        assertEquals(1, f.currentBeat.getBeatNum());

        // The note value doubles and halves. From the default 4, three clicks give 8, 16, then
        // stay at 16; five reductions give 8, 4, 2, 1, then stay at 1.
        for (int i = 0; i < 3; i++) {
            b.noteAddButton.performClick();
        }
        assertEquals("16", text(b.noteNumText));
        for (int i = 0; i < 5; i++) {
            b.noteReduceButton.performClick();
        }
        assertEquals("1", text(b.noteNumText));
        assertEquals(1, f.currentBeat.getNoteNum());

        // BPM steps by one from the default 120: up to 121, then down twice to 119, and the model
        // follows the text.
        b.bpmAddButton.performClick();
        assertEquals("121", text(b.bpmText));
        b.bpmReduceButton.performClick();
        b.bpmReduceButton.performClick();
        assertEquals("119", text(b.bpmText));
        assertEquals(119, f.currentBeat.getBpm());
    }

    @Test
    public void tapOnBeatCyclesItsToneAndBarHeight() {
        launchMain();
        RecyclerView list = metronome().binding.beatList;
        View cell = list.findViewHolderForAdapterPosition(1).itemView;
        // The bar height is a share of the cell height set by the tone. For a 90 px cell the bar
        // is 30 px before the tap and 60 px once the tone is MIDDLE.
        int full = cell.getLayoutParams().height;
        assertEquals(full / 3, cell.findViewById(R.id.beat_bar).getLayoutParams().height);
        cell.performClick();
        idle();
        assertEquals(BeatInfo.MIDDLE, metronome().currentBeat.getBeatList().get(1).getTone());
        // The view holder is fetched again because the tap rebinds the cell.
        cell = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals((int) (full * 2 / 3f), cell.findViewById(R.id.beat_bar).getLayoutParams().height);
    }

    @Test
    public void runningMetronomeRestartsAtTheSettledBpm() {
        launchMain();
        FragmentBeatBinding b = metronome().binding;
        b.startOrStopButton.performClick();
        Timer before = service.timer;
        // Two settings in quick succession: the running timer is kept at first. Only after later()
        // is it replaced, and then playback is at the last value, 160, not 150.
        b.bpmSeekBar.setProgress(150);
        b.bpmSeekBar.setProgress(160);
        assertSame(before, service.timer);
        later();
        assertNotSame(before, service.timer);
        assertTrue(service.isPlaying());
        assertEquals(160, service.getBeatOfSong().getBpm());
    }

    @Test
    public void unreadableOrMissingRecordsCountAsNone() {
        // Stored record text that is not valid JSON must be read as an empty record list rather
        // than making the launch fail.
        SPUtils.getInstance().put("KEY_BEAT_RECORD", "{not json");
        launchMain();
        FragmentBeatBinding b = metronome().binding;
        assertEquals("0", text(b.recordNumText));
        b.beatRecordText.performClick();
        // The toast's message is read from a fixed child position in the toast layout.
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(4);
        assertEquals("暂无数据", text(toast));
        // With no records to show, the record dialog is never created.
        assertNull(metronome().recordDialog);
    }

    @Test
    public void saveApplyAndDeleteRhythms() {
        launchMain();
        MetronomeFragment f = metronome();
        FragmentBeatBinding b = f.binding;
        b.saveBeatText.performClick();
        // A name of only spaces is stored under the default name 未命名.
        f.saveBinding.recordNameInput.setText("  ");
        f.saveDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SPUtils.getInstance().getString("KEY_BEAT_RECORD").contains("\"name\":\"未命名\""));
        assertEquals("1", text(b.recordNumText));

        // The second rhythm differs from the first: BPM 119 and note value 2, halved from 4.
        b.bpmReduceButton.performClick();
        b.noteReduceButton.performClick();
        later();
        b.saveBeatText.performClick();
        f.saveBinding.recordNameInput.setText("Slow");
        f.saveDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2", text(b.recordNumText));
        // Changing the note after saving lets the apply step below show that the value came back
        // from the record.
        b.noteAddButton.performClick();
        b.noteAddButton.performClick();
        assertEquals("8", text(b.noteNumText));

        later();
        b.beatRecordText.performClick();
        idle();
        assertTrue(f.recordDialog.isShowing());
        // The newest record is listed first.
        assertEquals("Slow", f.recordAdapter.getItem(0).getName());
        assertEquals(119, f.recordAdapter.getItem(0).getBpm());
        RecyclerView records = f.recordDialog.findViewById(R.id.record_rv);
        // Tapping a record asks for confirmation; only the positive button applies it and closes
        // the record list.
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(f.recordDialog.isShowing());
        assertEquals("119", text(b.bpmText));
        assertEquals("Slow", f.currentBeat.getName());
        assertEquals("2", text(b.noteNumText));
        b.noteAddButton.performClick();
        assertEquals("4", text(b.noteNumText));
        // Two reductions from 4 give 2 and then 1, the floor.
        b.noteReduceButton.performClick();
        b.noteReduceButton.performClick();
        assertEquals("1", text(b.noteNumText));

        later();
        b.beatRecordText.performClick();
        idle();
        // The list is reopened, and the RecyclerView found at the first opening is used again.
        // Deleting the first row removes "Slow" from the adapter, the stored JSON and the shown
        // count.
        records.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        assertEquals(1, f.recordAdapter.getItemCount());
        assertEquals("未命名", f.recordAdapter.getItem(0).getName());
        assertFalse(SPUtils.getInstance().getString("KEY_BEAT_RECORD").contains("Slow"));
        assertEquals("1", text(b.recordNumText));
    }
}
