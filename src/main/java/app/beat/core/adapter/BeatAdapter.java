package app.beat.core.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lanbenia.jiepaiqi.R;
import com.lanbenia.jiepaiqi.datamodel.BeatInfo;

import java.util.List;

/**
 * The beats of one bar, each a bar as high as its tone; the playing beat is marked.
 */
public class BeatAdapter extends BaseRecyclerAdapter<BeatInfo> {

    public interface OnProgressListener {
        void onBeatCountChanged(long beatCount);

        void onSubsectionCountChanged(long subsectionCount);
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int playingBeat = -1;
    public long beatCount;
    public long subsectionCount;

    public BeatAdapter(Context context, List<BeatInfo> data) {
        super(context, data, R.layout.list_item_beat);
    }

    public List<BeatInfo> getBeats() {
        return data;
    }

    @Override
    public void convert(ItemHolder holder, BeatInfo item, int position) {
        View bar = holder.itemView.findViewById(R.id.beat_bar);
        item.resetItemHeight(bar, holder.itemView.getLayoutParams().height);
        bar.setBackgroundColor(ContextCompat.getColor(context,
                position == playingBeat ? R.color.color_F7764B : R.color.color_beat_bar));
    }

    /**
     * Called on the player's thread for each beat played. Bars are counted as the service counts
     * them: on each return to beat 0, so the first bar is not counted.
     */
    public void updateBeatProgress(final int beat, OnProgressListener listener) {
        if (beat == 0 && beatCount > 0) {
            subsectionCount++;
        }
        beatCount++;
        mainHandler.post(() -> {
            int previous = playingBeat;
            playingBeat = beat;
            if (previous >= 0 && previous < getItemCount()) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(beat);
        });
        listener.onBeatCountChanged(beatCount);
        listener.onSubsectionCountChanged(subsectionCount);
    }

    public void resetProgress() {
        beatCount = 0;
        subsectionCount = 0;
        playingBeat = -1;
        notifyDataSetChanged();
    }
}
