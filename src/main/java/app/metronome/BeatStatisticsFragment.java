/*
 * Screen that lists metronome practice totals for today, the last 7 days and the last 30 days.
 * Daily beat, subsection and time counts are read from the "BEAT_STATISTICS" preferences under the
 * yyyy-MM-dd day string plus a suffix. onResume reads today's counts and has loadWeekData sum the
 * earlier days. It then adds today to those sums and gives the adapter three rows. The refresh
 * spinner turns on in onViewCreated and off once onResume has filled the list.
 */
package app.metronome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.beat.core.adapter.BaseRecyclerAdapter;
import app.beat.core.adapter.ItemHolder;
import app.ui.base.SmartAppBaseView;
import app.ui.binding.FragmentStatisticsBinding;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import com.lanbenia.jiepaiqi.R;
import com.lanbenia.jiepaiqi.datamodel.BeatStatistics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BeatStatisticsFragment extends SmartAppBaseView {
    public FragmentStatisticsBinding binding;
    public SPUtils prefs;
    public SimpleDateFormat dateFormat;
    /**
     * Covers days 1 to 6 before today only; onResume adds today's values for the 7-day row.
     */
    public long weekBeats;
    public long weekSubsections;
    public long weekTime;
    /**
     * Covers days 1 to 29 before today; onResume adds today for the 30-day row.
     */
    public long monthBeats;
    public long monthSubsections;
    public long monthTime;
    public long todayBeats;
    public long todaySubsections;
    public long todayTime;
    public BaseRecyclerAdapter<BeatStatistics> adapter;

    public final void setupList() {
        // Pull-to-refresh is disabled; the layout only supplies the spinner.
        binding.swipeRefresh.setEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter =
                new BaseRecyclerAdapter<BeatStatistics>(getContext(), null, R.layout.list_item_statistics) {
                    @Override
                    public void convert(ItemHolder h, BeatStatistics item, int pos) {
                        h.setText(R.id.tv_title, item.getTitle());
                        // Time is stored in milliseconds and shown in minutes, so 120000 ms
                        // displays as 2.
                        h.setText(R.id.tv_spend_time, item.getSpendTime() / 1000 / 60 + "");
                        h.setText(R.id.tv_sub, item.getSubsectionCount() + "");
                        h.setText(R.id.tv_beat, item.getBeatCount() + "");
                    }
                };
        binding.recyclerView.setAdapter(adapter);
    }

    public final long getBeatCount(String date) {
        // The key is the day string followed by "beat"; a day with no entry counts as 0.
        return prefs.getLong(date + "beat", 0L);
    }

    public final long getTimeSpent(String date) {
        return prefs.getLong(date + "time", 0L);
    }

    public final long getSubsectionCount(String date) {
        return prefs.getLong(date + "subsection", 0L);
    }

    // Sums the stored values of the previous days: days 1..6 into the week totals, days 1..29 into the month totals.
    public final void loadWeekData() {
        // Stored in the default SPUtils file, separate from the per-day counts.
        long last = SPUtils.getInstance().getLong("KEY_LAST_LOAD_DATE");
        // Skips the recount when the stored load time passes the TimeUtils.isToday check and the week totals are
        // not both zero; all-zero weeks are always recounted.
        if (TimeUtils.isToday(last) && (weekBeats != 0 || weekTime != 0)) {
            return;
        }
        // All six totals restart from zero so that a recount never adds onto old sums.
        weekBeats = 0;
        weekSubsections = 0;
        weekTime = 0;
        monthBeats = 0;
        monthSubsections = 0;
        monthTime = 0;
        long startTime = System.currentTimeMillis();
        SPUtils.getInstance().put("KEY_LAST_LOAD_DATE", startTime);
        LogUtils.iTag("for", "startTime" + startTime);
        for (int it = 1; it < 30; it++) {
            // Each step goes back 86400000 ms, one day, from the same start instant, so it = 29
            // reaches 29 days ago.
            long time = startTime - 86400000L * it;
            String dayStr = TimeUtils.millis2String(time, dateFormat);
            LogUtils.iTag("for", ",for:dayStr:" + dayStr);
            long beatCount = getBeatCount(dayStr);
            // Days with zero beats are skipped entirely, even when their time or subsection values
            // are non-zero.
            if (beatCount != 0) {
                long subsectionCount = getSubsectionCount(dayStr);
                long timeSpent = getTimeSpent(dayStr);
                if (it <= 6) {
                    weekBeats = weekBeats + beatCount;
                    weekSubsections += subsectionCount;
                    weekTime += timeSpent;
                }
                // Week days also land here, so the month totals include the week's.
                monthBeats = monthBeats + beatCount;
                monthSubsections += subsectionCount;
                monthTime += timeSpent;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentStatisticsBinding.inflate(getLayoutInflater());

        // Must be set before onResume, which reads through prefs and dateFormat.
        prefs = SPUtils.getInstance("BEAT_STATISTICS");
        dateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd");

        setupList();
        setupHooks();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Today's values are read fresh on every resume, while the week and month sums may be
        // reused from the last count.
        String today = TimeUtils.millis2String(System.currentTimeMillis(), dateFormat);
        todayBeats = getBeatCount(today);
        todaySubsections = getSubsectionCount(today);
        todayTime = getTimeSpent(today);
        loadWeekData();

        ArrayList<BeatStatistics> nodes = new ArrayList<>();
        nodes.add(new BeatStatistics("今天", todayTime, todaySubsections, todayBeats));
        // For example, today's 100 beats plus 900 from days 1 to 6 give 1000 in the 7-day row.
        nodes.add(new BeatStatistics("最近7天", weekTime + todayTime, todaySubsections + weekSubsections, todayBeats + weekBeats));
        nodes.add(new BeatStatistics("最近30天", monthTime + todayTime, todaySubsections + monthSubsections, todayBeats + monthBeats));
        adapter.setData(nodes);

        // Ends the spinner started in onViewCreated, which runs before onResume.
        binding.swipeRefresh.setRefreshing(false);

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.swipeRefresh.setRefreshing(true);
        // banner ad
        getAdManager().showBanner("ad_banner_metronome", binding.adsContainer);
    }

    public final void setupHooks() {
    }
}
