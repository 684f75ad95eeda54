/*
 * Plays a metronome rhythm from a service. A bound client gets the instance through LocalBinder,
 * sets the song, tempo and listener, and starts play. Starting puts the service in the foreground
 * and schedules a Timer task that plays one beat per period. Each tick plays the tone at position
 * through SoundPlayer, tells the listener and advances the counters, wrapping at the end of the
 * beat list. stopPlaying cancels the timer, leaves the foreground and adds the counters and play
 * time to per-day totals in shared preferences.
 */
package com.lanbenia.jiepaiqi.main;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.audio.SoundPlayer;

import com.lanbenia.jiepaiqi.R;
import com.lanbenia.jiepaiqi.datamodel.BeatInfo;
import com.lanbenia.jiepaiqi.datamodel.BeatOfSong;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BeatService extends Service {
    public interface BeatServiceAccessor {
        BeatService getService();
    }

    /**
     * onBeatPlayed gets the index of the beat just played and is called from the Timer thread; the
     * start and stop callbacks run on the thread that called start or stop.
     */
    public interface BeatListener {
        void onPlayStarted();

        void onPlayStopped();

        void onBeatPlayed(int lastBeat);
    }

    public class LocalBinder extends Binder implements BeatServiceAccessor {

        @Override
        public BeatService getService() {
            return BeatService.this;
        }
    }

    /**
     * Guards startAtBpm against scheduling a second timer; it is set before scheduling and cleared
     * by stopPlaying.
     */
    public boolean isPlaying;

    public BeatListener listener;
    public Timer timer;//播放节拍的定时器
    public TimerTask timerTask;//播放节拍的任务
    public BeatOfSong beatOfSong;
    /**
     * Index of the next beat to play; playNextBeat wraps it to 0 and stopPlaying resets it.
     */
    public int position;

    public long startTime;//开始播放的时间戳
    public long beatCount;//统计当前时间正常播放的节拍计数
    public long subsectionCount;//统计当前时间正常播放的小节计数


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every one returns this same service instance.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.iTag("beatOfSong", "onCreate:");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.iTag("beat_service", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starting the service puts it into the foreground at once; startAtBpm shows the same
        // notification again.
        showForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The channel is created and the notification built under this id.
     */
    public final String channelId = "play_beat";

    public void showForegroundNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        //8.0以上前台播放需要创建播放的Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so this runs on every call
            // without a check.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "播放节拍",
                    NotificationManager.IMPORTANCE_MIN);
            //设置Channel无灯光
            notificationChannel.enableLights(false);
            //设置Channel无角标
            notificationChannel.setShowBadge(false);
            //设置Channel不震动
            notificationChannel.enableVibration(false);
            //设置Channel无声音
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = (NotificationManager)
                    this.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Every call reuses id 100, so repeated calls update one notification rather than adding
        // another.
        startForeground(100, buildNotification(pendingIntent));
    }

    public final Notification buildNotification(PendingIntent pendingIntent) {
        // Below Android O the builder without a channel is used and PRIORITY_MIN sets its rank;
        // from O the channel's importance applies instead.
        Notification.Builder builder = new Notification.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, channelId);
        }
        return builder.setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MIN)
                .setContentTitle(getText(R.string.app_name))
                .setContentText(getText(R.string.notify_text))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setTicker(getText(R.string.notify_text))
                .setOnlyAlertOnce(true)
                .build();
    }

    public BeatOfSong getBeatOfSong() {
        return beatOfSong;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Runs on the Timer thread once per period. With a 4-beat list, calls one to four play
     * positions 0 to 3, and the fifth wraps to 0 and raises subsectionCount to 1, so a measure is
     * counted only when the next one starts.
     */
    public final void playNextBeat() {
        if (beatOfSong == null) return;
        if (position >= beatOfSong.getBeatList().size()) {
            position = 0;
            subsectionCount++;
        }
        BeatInfo beatInfo = beatOfSong.getBeatList().get(position);
        LogUtils.iTag("beat", "inTimerTaskPlay,pos:" + position + ",tone:" + beatInfo.getTone());
        SoundPlayer.getInstance().playBeat(beatInfo.getTone());
        if (listener != null)
            listener.onBeatPlayed(position);
        beatCount++;
        position++;
    }

    /**
     * A cancelled Timer takes no new tasks and a TimerTask can be scheduled only once, so each
     * start needs new objects; the old ones are cancelled first so no earlier task keeps playing.
     */
    public final void resetTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        System.gc();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                playNextBeat();
            }
        };
    }

    /**
     * Stopping first clears isPlaying, which startAtBpm needs, and saves the counters; play then
     * begins again at the first beat with the song's stored bpm.
     */
    public void restart() {
        stopPlaying();
        startWithSongBpm();
    }

    public void setBeatList(List<BeatInfo> beatList) {
        if (beatOfSong != null) {
            beatOfSong.setBeatList(beatList);
        }
    }

    public void setBeatOfSong(BeatOfSong beatOfSong) {
        this.beatOfSong = beatOfSong;
    }

    public void setBpm(int bpm) {
        if (beatOfSong != null) {
            beatOfSong.setBpm(bpm);
        }
    }

    public void setListener(BeatListener listener) {
        this.listener = listener;
    }

    public void startWithSongBpm() {
        if (beatOfSong != null) {
            startAtBpm(beatOfSong.getBpm());
        }
    }

    public void startAtBpm(int bpm) {
        // A start while already playing is ignored, so a new tempo takes effect only through
        // restart.
        if (isPlaying) return;
        showForegroundNotification();
        isPlaying = true;
        if (listener != null) {
            listener.onPlayStarted();
        }

        resetTimer();
        //启动定时器播放节拍
        //播放节拍间隔1分钟/bpm(beat per min 每分钟节拍数)
        long period = 60 * 1000L / bpm;
        // The period is in whole milliseconds, so 120 bpm gives 500 and 70 bpm gives 857, and bpm
        // must be positive because 0 divides by zero; delay 0 plays the first beat at once, and
        // fixed rate keeps later beats on that grid.
        timer.scheduleAtFixedRate(timerTask, 0, period);
        startTime = System.currentTimeMillis();
    }

    /**
     * 结束播放时保存每日统计数据：播放的小节和节拍计数
     */
    public void saveBeatStatistics() {
        // Keys are the current day formatted as year-month-day followed by beat or subsection, so
        // a play that crosses midnight is counted on the day it stops.
        String date = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        String beats = date + "beat";
        SPUtils prefsBeat = SPUtils.getInstance("BEAT_STATISTICS");
        long dailyBeatCount = prefsBeat.getLong(beats, 0L);
        dailyBeatCount += beatCount;
        beatCount = 0;//计数器恢复
        prefsBeat.put(beats, dailyBeatCount);

        String subsection = date + "subsection";
        long dailySubsectionCount = prefsBeat.getLong(subsection, 0L);
        dailySubsectionCount += subsectionCount;
        subsectionCount = 0;//计数器恢复
        prefsBeat.put(subsection, dailySubsectionCount);
    }

    /**
     * 结束播放时保存每日统计数据：日期的总时长
     */
    public void saveDailyPlayTime() {
        long endTime = System.currentTimeMillis();
        // Wall-clock time since startAtBpm, added to the day's total under the day followed by
        // time, in the same preferences file as the beat counts.
        long spendTime = endTime - startTime;
        String date = TimeUtils.millis2String(endTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        String time = date + "time";
        SPUtils prefsTime = SPUtils.getInstance("BEAT_STATISTICS");
        long dailyPlayTime = prefsTime.getLong(time, 0L);
        dailyPlayTime += spendTime;
        prefsTime.put(time, dailyPlayTime);
    }

    //会从初始地方播放
    public void stopPlaying() {
        boolean wasPlaying = isPlaying;
        // Reset here so the next start begins at the first beat.
        position = 0;
        isPlaying = false;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;

            // resetTimer creates the timer and the task together, so a non-null timer means the
            // task is set too.
            timerTask.cancel();
            timerTask = null;
        }

        if (listener != null) {
            listener.onPlayStopped();
        }

        // Passing true also removes the notification as the service leaves the foreground.
        stopForeground(true);

        // Runs on every stop, after the listener is told. Play time counts only a stop of a play:
        // startTime is stale when nothing is playing.
        if (wasPlaying) {
            saveDailyPlayTime();//结束播放时保存每日统计数据：播放时长
        }
        saveBeatStatistics();
    }
}
