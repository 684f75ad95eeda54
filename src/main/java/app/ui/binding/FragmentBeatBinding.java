/*
 * Gives typed access to the views of the fragment_beat layout: a LinearLayout root and eighteen
 * children. These are a FrameLayout for ads, a RecyclerView list, a CheckedTextView start or stop
 * control, six ImageView add and reduce buttons for beat, bpm and note, a SeekBar for bpm and
 * eight TextViews. The inflate methods hand the new view to bind, which resolves every child by id
 * in a fixed order. bind returns only when all of them exist, so each public field is non-null for
 * the life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanbenia.jiepaiqi.R;

public final class FragmentBeatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout adsContainer;

  /**
   * Bound from the id beat_rv.
   */
  @NonNull
  public final RecyclerView beatList;

  /**
   * Bound from the id btn_start_or_stop; as a CheckedTextView it carries a checked state alongside
   * its text.
   */
  @NonNull
  public final CheckedTextView startOrStopButton;

  @NonNull
  public final ImageView beatAddButton;

  @NonNull
  public final ImageView beatReduceButton;

  @NonNull
  public final ImageView bpmAddButton;

  @NonNull
  public final ImageView bpmReduceButton;

  @NonNull
  public final ImageView noteAddButton;

  @NonNull
  public final ImageView noteReduceButton;

  /**
   * Bound from the id seek_bpm.
   */
  @NonNull
  public final SeekBar bpmSeekBar;

  @NonNull
  public final TextView beatCountText;

  @NonNull
  public final TextView beatNumText;

  @NonNull
  public final TextView beatRecordText;

  @NonNull
  public final TextView bpmText;

  @NonNull
  public final TextView noteNumText;

  @NonNull
  public final TextView recordNumText;

  @NonNull
  public final TextView saveBeatText;

  /**
   * Bound from the id tv_subsection_count, which is the last id that bind checks.
   */
  @NonNull
  public final TextView subsectionCountText;

  public FragmentBeatBinding(@NonNull LinearLayout root, @NonNull FrameLayout adsContainer,
      @NonNull RecyclerView beatList, @NonNull CheckedTextView startOrStopButton,
      @NonNull ImageView beatAddButton, @NonNull ImageView beatReduceButton,
      @NonNull ImageView bpmAddButton, @NonNull ImageView bpmReduceButton,
      @NonNull ImageView noteAddButton, @NonNull ImageView noteReduceButton,
      @NonNull SeekBar bpmSeekBar, @NonNull TextView beatCountText, @NonNull TextView beatNumText,
      @NonNull TextView beatRecordText, @NonNull TextView bpmText, @NonNull TextView noteNumText,
      @NonNull TextView recordNumText, @NonNull TextView saveBeatText,
      @NonNull TextView subsectionCountText) {
    this.root = root;
    this.adsContainer = adsContainer;
    this.beatList = beatList;
    this.startOrStopButton = startOrStopButton;
    this.beatAddButton = beatAddButton;
    this.beatReduceButton = beatReduceButton;
    this.bpmAddButton = bpmAddButton;
    this.bpmReduceButton = bpmReduceButton;
    this.noteAddButton = noteAddButton;
    this.noteReduceButton = noteReduceButton;
    this.bpmSeekBar = bpmSeekBar;
    this.beatCountText = beatCountText;
    this.beatNumText = beatNumText;
    this.beatRecordText = beatRecordText;
    this.bpmText = bpmText;
    this.noteNumText = noteNumText;
    this.recordNumText = recordNumText;
    this.saveBeatText = saveBeatText;
    this.subsectionCountText = subsectionCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, the one passed to the constructor.
    return root;
  }

  @NonNull
  public static FragmentBeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent at most supplies layout parameters. The result is the
    // fragment_beat root itself, which is what bind requires.
    View root = inflater.inflate(R.layout.fragment_beat, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeatBinding bind(@NonNull View rootView) {
    // Remembers the id of each view looked up so the error can name the missing one.
    int id;
    // Each failed lookup breaks out of this block and skips every later lookup, so only the first
    // missing id in source order is reported.
    missingId: {
      id = R.id.ads_container;
      FrameLayout adsContainer = rootView.findViewById(id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.beat_rv;
      RecyclerView beatList = rootView.findViewById(id);
      if (beatList == null) {
        break missingId;
      }

      id = R.id.btn_start_or_stop;
      CheckedTextView startOrStopButton = rootView.findViewById(id);
      if (startOrStopButton == null) {
        break missingId;
      }

      id = R.id.iv_beat_add;
      ImageView beatAddButton = rootView.findViewById(id);
      if (beatAddButton == null) {
        break missingId;
      }

      id = R.id.iv_beat_reduce;
      ImageView beatReduceButton = rootView.findViewById(id);
      if (beatReduceButton == null) {
        break missingId;
      }

      id = R.id.iv_bpm_add;
      ImageView bpmAddButton = rootView.findViewById(id);
      if (bpmAddButton == null) {
        break missingId;
      }

      id = R.id.iv_bpm_reduce;
      ImageView bpmReduceButton = rootView.findViewById(id);
      if (bpmReduceButton == null) {
        break missingId;
      }

      id = R.id.iv_note_add;
      ImageView noteAddButton = rootView.findViewById(id);
      if (noteAddButton == null) {
        break missingId;
      }

      id = R.id.iv_note_reduce;
      ImageView noteReduceButton = rootView.findViewById(id);
      if (noteReduceButton == null) {
        break missingId;
      }

      id = R.id.seek_bpm;
      // No range or progress is applied here; the binding only fetches the view.
      SeekBar bpmSeekBar = rootView.findViewById(id);
      if (bpmSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_beat_count;
      TextView beatCountText = rootView.findViewById(id);
      if (beatCountText == null) {
        break missingId;
      }

      id = R.id.tv_beat_num;
      TextView beatNumText = rootView.findViewById(id);
      if (beatNumText == null) {
        break missingId;
      }

      id = R.id.tv_beat_record;
      TextView beatRecordText = rootView.findViewById(id);
      if (beatRecordText == null) {
        break missingId;
      }

      id = R.id.tv_bpm;
      TextView bpmText = rootView.findViewById(id);
      if (bpmText == null) {
        break missingId;
      }

      id = R.id.tv_note_num;
      TextView noteNumText = rootView.findViewById(id);
      if (noteNumText == null) {
        break missingId;
      }

      id = R.id.tv_record_num;
      TextView recordNumText = rootView.findViewById(id);
      if (recordNumText == null) {
        break missingId;
      }

      id = R.id.tv_save_beat;
      TextView saveBeatText = rootView.findViewById(id);
      if (saveBeatText == null) {
        break missingId;
      }

      id = R.id.tv_subsection_count;
      TextView subsectionCountText = rootView.findViewById(id);
      if (subsectionCountText == null) {
        break missingId;
      }

      // The cast requires the fragment_beat root to be a LinearLayout. A different root type
      // throws ClassCastException even when all eighteen lookups succeeded.
      return new FragmentBeatBinding((LinearLayout) rootView, adsContainer, beatList,
          startOrStopButton, beatAddButton, beatReduceButton, bpmAddButton, bpmReduceButton,
          noteAddButton, noteReduceButton, bpmSeekBar, beatCountText, beatNumText, beatRecordText,
          bpmText, noteNumText, recordNumText, saveBeatText, subsectionCountText);
    }
    // This line is reached only from a break. For example, if every view up to seek_bpm was found
    // but tv_beat_count was not, id holds R.id.tv_beat_count and the message ends with
    // tv_beat_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
