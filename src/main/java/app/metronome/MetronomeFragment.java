/*
 * Drives a metronome screen bound to BeatService. It builds or restores a BeatOfSong (tones, bpm,
 * beats per bar, note value), shows it in a beat grid, a seek bar and counters, and passes edits
 * to the service, which reports back through onBeatPlayed, onPlayStarted and onPlayStopped.
 * Binding starts in onCreate and the view is built in onCreateView, and both initViews and the
 * connection callback run resetBeat to redraw from whatever currentBeat holds at that point. Saved
 * configurations are one BeatRecord JSON string under KEY_BEAT_RECORD in Prefs: the save dialog
 * appends to it, and the record sheet lists, applies or deletes entries.
 */
package app.metronome;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.beat.core.BeatConstants;
import app.beat.core.ClickUtils;
import app.beat.core.adapter.BaseRecyclerAdapter;
import app.beat.core.adapter.BeatAdapter;
import app.beat.core.adapter.ItemHolder;
import app.ui.binding.DialogBeatRecordBinding;
import app.ui.binding.DialogInputRecordNameBinding;
import app.ui.binding.FragmentBeatBinding;
import app.common.lib.util.AppLogger;
import app.common.lib.util.JsonUtils;
import app.common.lib.util.Prefs;
import app.ui.base.SmartAppBaseView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanbenia.jiepaiqi.R;
import com.lanbenia.jiepaiqi.datamodel.BeatInfo;
import com.lanbenia.jiepaiqi.datamodel.BeatOfSong;
import com.lanbenia.jiepaiqi.datamodel.BeatRecord;
import com.lanbenia.jiepaiqi.main.BeatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MetronomeFragment extends SmartAppBaseView implements View.OnClickListener, BeatService.BeatListener {

    public FragmentBeatBinding binding;
    public Runnable updateRunnable;
    public BeatService beatService;
    /**
     * Tracks the service's playing state. It is set from isPlaying on connect and by the
     * onPlayStarted and onPlayStopped callbacks, and it decides whether start/stop stops or starts
     * and whether an edit restarts playback.
     */
    public boolean isRunning;
    public BeatServiceConnection serviceConnection;
    public SeekBar.OnSeekBarChangeListener listener;
    /**
     * Note values copied from BeatConstants.NOTE_VALUES. noteIndex points into this list, starts
     * at 2, and the note buttons keep it within the list's bounds.
     */
    public List<Integer> noteValues;
    /**
     * Beats per bar. The add and reduce buttons keep it between 1 and 16, and it is also the
     * grid's column count.
     */
    public int beatCount = 4;
    public int noteIndex = 2;
    public BeatAdapter beatAdapter;
    /**
     * The configuration being edited and played. resetBeat builds a default one when it is null,
     * and all the controls write their changes into it.
     */
    public BeatOfSong currentBeat;
    /**
     * Records loaded by the last showRecordDialog call. The delete handler changes this object and
     * writes it back to Prefs.
     */
    public BeatRecord beatRecord;
    public BottomSheetDialog recordDialog;
    public BaseRecyclerAdapter<BeatOfSong> recordAdapter;
    public AlertDialog saveDialog;
    public DialogInputRecordNameBinding saveBinding;

    /**
     * Re-reads the stored records instead of using beatRecord, so a missing key or a null inner
     * list gives a fresh empty list. It then appends the currentBeat reference, updates the
     * counter and writes the whole record back as JSON.
     */
    private void saveToRecord() {
        BeatRecord record = JsonUtils.fromJson(Prefs.getInstance().getString("KEY_BEAT_RECORD"), BeatRecord.class);
        if (record == null) {
            record = new BeatRecord(new ArrayList<>());
        }
        if (record.getBeatOfSongList() == null) {
            record.setBeatOfSongList(new ArrayList<>());
        }
        record.getBeatOfSongList().add(currentBeat);
        updateRecordCount(record.getBeatOfSongList().size());
        Prefs.getInstance().putString("KEY_BEAT_RECORD", JsonUtils.toJson(record));
        AppLogger.info("beat", "保存成功");
        ToastUtils.showShort("保存成功");
    }

    private void showSaveDialog() {
        if (currentBeat == null) {
            AppLogger.warn("当前的 节拍配置为空！");
            ToastUtils.showLong("当前的 节拍配置为空,点击播放才会生成配置");
            return;
        }
        // The dialog and its binding are built on the first call and reused afterwards. The
        // positive button trims the typed name onto currentBeat before saving.
        if (saveBinding == null) {
            saveBinding = DialogInputRecordNameBinding.inflate(getLayoutInflater());
            saveDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("节拍记录")
                    .setView(saveBinding.getRoot())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Editable name = saveBinding.recordNameInput.getText();
                            currentBeat.setName(name.toString().trim());
                            saveToRecord();
                        }
                    })
                    .create();
        }
        if (!saveDialog.isShowing()) {
            // For bpm 120 and 4/4 the text is "bpm: 120, 拍号:4/4". cs1 colours indices 0 to 3
            // ("bpm"), and cs2 colours from 9 (after the comma) up to 13 (after "号:"), so only the
            // labels are coloured. A span object attaches to a single range, which is why two
            // instances are used.
            String desc = "bpm: " + currentBeat.getBpm() + ", 拍号:" + currentBeat.getBeatNum() + "/" + currentBeat.getNoteNum();
            SpannableString sp = new SpannableString(desc);
            ForegroundColorSpan cs1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_F7764B));
            ForegroundColorSpan cs2 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_F7764B));
            sp.setSpan(cs1, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sp.setSpan(cs2, desc.indexOf(",") + 1, desc.indexOf("号:") + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            saveBinding.descText.setText(sp);
            // The dialog is reused, so the previous name is cleared each time it is shown.
            saveBinding.recordNameInput.setText("");
            saveDialog.show();
        }
    }

    /**
     * Passing null keeps any existing currentBeat and only redraws the UI from it, or builds the
     * default pattern if there is none.
     */
    private void resetBeat() {
        applyBeatOfSong(null);
    }

    /**
     * A non-null beat replaces currentBeat and is sent to the service, and playback restarts when
     * it is running. With null nothing is sent to the service.
     */
    private void applyBeatOfSong(BeatOfSong beat) {
        if (beat != null) {
            currentBeat = beat;
            if (beatService != null) {
                beatService.setBeatOfSong(currentBeat);
            }
            if (isRunning) {
                beatService.restart();
            }
        }
        if (currentBeat == null) {
            // No configuration yet: build a default 4-beat pattern
            List<BeatInfo> beats = new ArrayList<>();
            beats.add(new BeatInfo(BeatInfo.HIGH));
            beats.add(new BeatInfo(BeatInfo.LOW));
            beats.add(new BeatInfo(BeatInfo.MIDDLE));
            beats.add(new BeatInfo(BeatInfo.LOW));
            currentBeat = new BeatOfSong(beats);
            // The default pattern takes its bpm from the seek bar and its note value from
            // noteIndex, so those controls keep their current values.
            currentBeat.setBpm(binding.bpmSeekBar.getProgress());
            currentBeat.setNoteNum(noteValues.get(noteIndex));
            beatCount = 4;
            currentBeat.setBeatNum(beatCount);
            // 刷新ui显示
            binding.beatList.setLayoutManager(new GridLayoutManager(getContext(), beatCount));
            beatAdapter.setData(beats);
        } else {
            // An existing configuration sets the grid columns from its beat list size and copies
            // bpm, beat count and note value into the controls.
            List<BeatInfo> beats = currentBeat.getBeatList();
            // 刷新ui显示
            binding.beatList.setLayoutManager(new GridLayoutManager(getContext(), beats.size()));
            beatAdapter.setData(beats);

            // The listener is detached while the progress is set. Otherwise onProgressChanged
            // would write the bpm back and schedule a service restart.
            binding.bpmSeekBar.setOnSeekBarChangeListener(null);
            binding.bpmSeekBar.setProgress(currentBeat.getBpm());
            binding.bpmSeekBar.setOnSeekBarChangeListener(listener);
            binding.bpmText.setText(currentBeat.getBpm() + "");
            beatCount = currentBeat.getBeatNum();
            binding.beatNumText.setText(beatCount + "");
            noteIndex = noteValues.indexOf(currentBeat.getNoteNum());
            binding.noteNumText.setText(currentBeat.getNoteNum() + "");
        }
        // Keeps the start/stop button checked when playback is already running, for example after
        // connecting to a service that is still playing.
        if (isRunning) {
            binding.startOrStopButton.setChecked(true);
        }
    }

    /**
     * Reloads the records from Prefs on every call, and only shows a toast when nothing has been
     * stored. The bottom sheet, its close button and the adapter are created on first use, and
     * later calls only refresh the list and show the sheet.
     */
    private void showRecordDialog() {
        String json = Prefs.getInstance().getString("KEY_BEAT_RECORD");
        beatRecord = JsonUtils.fromJson(json, BeatRecord.class);
        if (beatRecord == null) {
            ToastUtils.showShort("暂无数据");
            return;
        }
        AppLogger.info("record", "json:" + json);
        if (recordDialog == null) {
            // This local binding belongs to the sheet and hides the fragment's binding field
            // inside this block.
            DialogBeatRecordBinding binding = DialogBeatRecordBinding.inflate(getLayoutInflater());
            recordDialog = new BottomSheetDialog(getContext());
            recordDialog.setContentView(binding.getRoot());
            recordDialog.setCancelable(true);
            recordDialog.setCanceledOnTouchOutside(true);
            binding.recordRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recordDialog != null && recordDialog.isShowing()) {
                        recordDialog.dismiss();
                    }
                }
            });
            recordAdapter = new BaseRecyclerAdapter<BeatOfSong>(getContext(), null, R.layout.list_item_beat_record) {
                @Override
                public void convert(final ItemHolder holder, final BeatOfSong item, int position) {
                    holder.setText(R.id.tv_name, item.getName());
                    holder.setText(R.id.tv_desc, "bpm:" + item.getBpm() + ", 拍号:" + item.getBeatNum() + "/" + item.getNoteNum());
                    holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppLogger.info("record", "delete:" + item.toString());
                            // The item is removed from the displayed reversed copy and from
                            // beatRecord's own list separately. Then beatRecord is persisted, so
                            // the stored order stays as it was.
                            recordAdapter.remove(item);
                            beatRecord.getBeatOfSongList().remove(item);
                            updateRecordCount(beatRecord.getBeatOfSongList().size());
                            Prefs.getInstance().putString("KEY_BEAT_RECORD", JsonUtils.toJson(beatRecord));
                        }
                    });
                }
            };
            recordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView rv, ItemHolder holder, int position) {
                    // position refers to the reversed list being shown, so getItem returns the
                    // record at that row.
                    final BeatOfSong item = recordAdapter.getItem(position);
                    String msg = "应用 \"" + item.getName() + "\" ?";
                    SpannableString sps = new SpannableString(msg);
                    ForegroundColorSpan cs1 = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_F7764B));
                    // For a record named A the message is 应用 "A" ? with length 8, so the span from
                    // 3 to 6 colours "A" together with its quotes.
                    sps.setSpan(cs1, 3, msg.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(sps).setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (recordDialog != null && recordDialog.isShowing()) {
                                recordDialog.dismiss();
                            }
                            // The sheet is dismissed first, then the chosen record replaces
                            // currentBeat and is sent to the service.
                            applyBeatOfSong(item);
                        }
                    }).show();
                }
            });
            binding.recordRecycler.setAdapter(recordAdapter);
        }
        // Newest records first
        List<BeatOfSong> records = new ArrayList<>(beatRecord.getBeatOfSongList());
        Collections.reverse(records);
        recordAdapter.setData(records);

        if (!recordDialog.isShowing()) {
            recordDialog.show();
        }
    }

    /**
     * Shows the number of saved records. Callers pass the new size after a change, or -1 to count
     * from storage, as initViews does.
     */
    private void updateRecordCount(int size) {
        // -1 means: read the count from the stored records
        if (size == -1) {
            BeatRecord data = JsonUtils.fromJson(Prefs.getInstance().getString("KEY_BEAT_RECORD"), BeatRecord.class);
            if (data == null || data.getBeatOfSongList() == null) {
                size = 0;
            } else {
                size = data.getBeatOfSongList().size();
            }
        }
        binding.recordNumText.setText(size + "");
    }

    @Override
    public void onBeatPlayed(final int beat) {
        // Skipped once the activity is gone. The counter texts are updated through runOnUiThread,
        // inside the adapter's progress callbacks.
        if (beatAdapter != null && getActivity() != null && !getActivity().isFinishing()) {
            beatAdapter.updateBeatProgress(beat, new BeatAdapter.OnProgressListener() {
                @Override
                public void onBeatCountChanged(long beatCount) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.beatCountText.setText(beatCount + "");
                        }
                    });
                }

                @Override
                public void onSubsectionCountChanged(long subsectionCount) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.subsectionCountText.setText(subsectionCount + "");
                        }
                    });
                }
            });
        }
    }

    /**
     * Marks playback as running and resets the beat highlight and both counters to 0 for the new
     * run.
     */
    @Override
    public void onPlayStarted() {
        AppLogger.info("beat", "onStartTimer");
        isRunning = true;
        beatAdapter.resetProgress();
        binding.subsectionCountText.setText("0");
        binding.beatCountText.setText("0");
    }

    @Override
    public void onPlayStopped() {
        isRunning = false;
    }

    /**
     * The stepper buttons act on every tap. Only start/stop, save and records below are filtered
     * by ClickUtils.isFastClick.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_beat_add) {
            // Adding appends a BeatInfo with its default tone and widens the grid by one column.
            // It then passes the adapter's list to currentBeat and, when connected, to the
            // service.
            if (beatCount >= 16) {
                return;
            }
            beatCount++;
            binding.beatNumText.setText(beatCount + "");
            binding.beatList.setLayoutManager(new GridLayoutManager(getActivity(), beatCount));
            beatAdapter.getBeats().add(new BeatInfo());
            beatAdapter.notifyDataSetChanged();
            currentBeat.setBeatNum(beatCount);
            currentBeat.setBeatList(beatAdapter.getBeats());
            if (beatService != null) {
                beatService.setBeatList(beatAdapter.getBeats());
            }
        }
        if (id == R.id.iv_beat_reduce) {
            // Removing drops the last beat, and 1 is the floor.
            if (beatCount <= 1) {
                return;
            }
            beatCount--;
            binding.beatNumText.setText(beatCount + "");
            binding.beatList.setLayoutManager(new GridLayoutManager(getActivity(), beatCount));
            List<BeatInfo> beatInfos = beatAdapter.getBeats();
            beatInfos.remove(beatInfos.size() - 1);
            beatAdapter.notifyDataSetChanged();
            currentBeat.setBeatNum(beatCount);
            currentBeat.setBeatList(beatAdapter.getBeats());
            if (beatService != null) {
                beatService.setBeatList(beatAdapter.getBeats());
            }
        }
        // Note value changes update only the text and currentBeat; the service is not called here.
        if (id == R.id.iv_note_reduce) {
            if (noteIndex <= 0) {
                return;
            }
            noteIndex--;
            Integer value = noteValues.get(noteIndex);
            binding.noteNumText.setText(value + "");
            currentBeat.setNoteNum(value);
        }
        if (id == R.id.iv_note_add) {
            if (noteIndex >= noteValues.size() - 1) {
                return;
            }
            noteIndex++;
            Integer value = noteValues.get(noteIndex);
            binding.noteNumText.setText(value + "");
            currentBeat.setNoteNum(value);
        }
        // setProgress fires onProgressChanged just as dragging does, so the bpm text, currentBeat
        // and the delayed service restart all follow. The seek bar clamps the value to its range.
        if (id == R.id.iv_bpm_reduce) {
            int progress = binding.bpmSeekBar.getProgress();
            binding.bpmSeekBar.setProgress(progress - 1);
        }
        if (id == R.id.iv_bpm_add) {
            int progress = binding.bpmSeekBar.getProgress();
            binding.bpmSeekBar.setProgress(progress + 1);
        }

        if (ClickUtils.isFastClick()) {
            return;
        }

        if (id == R.id.btn_start_or_stop) {
            toggleStartStop();
        }
        if (id == R.id.tv_save_beat) {
            showSaveDialog();
        }
        if (id == R.id.tv_beat_record) {
            showRecordDialog();
        }
    }

    /**
     * Binding starts here, before the view exists, so the connection callback can also set up the
     * UI state through resetBeat.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindBeatService();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBeatBinding.inflate(getLayoutInflater());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAdManager().showBanner("ad_banner_metronome", binding.adsContainer);
    }

    private void bindBeatService() {
        serviceConnection = new BeatServiceConnection();
        Intent intent = new Intent(getActivity(), BeatService.class);
        getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Does nothing until connected. Otherwise it stops playback if running, removes the foreground
     * notification, unbinds and asks the service to stop itself.
     */
    public void releaseService() {
        if (beatService == null) {
            return;
        }
        if (isRunning) {
            beatService.stopPlaying();
        }
        beatService.stopForeground(true);
        getActivity().unbindService(serviceConnection);
        beatService.stopSelf();
    }

    /**
     * Order matters here. noteValues, beatAdapter and the seek bar listener must all exist before
     * resetBeat, which reads noteValues.get(noteIndex), fills the adapter and reattaches listener.
     */
    private void initViews() {
        binding.saveBeatText.setOnClickListener(this);
        binding.beatRecordText.setOnClickListener(this);
        binding.startOrStopButton.setOnClickListener(this);
        binding.beatAddButton.setOnClickListener(this);
        binding.beatReduceButton.setOnClickListener(this);
        binding.noteAddButton.setOnClickListener(this);
        binding.noteReduceButton.setOnClickListener(this);
        binding.bpmReduceButton.setOnClickListener(this);
        binding.bpmAddButton.setOnClickListener(this);

        noteValues = new ArrayList<>();
        Collections.addAll(noteValues, BeatConstants.NOTE_VALUES);

        binding.beatNumText.setText(beatCount + "");
        binding.noteNumText.setText(noteValues.get(noteIndex) + "");

        beatAdapter = new BeatAdapter(getContext(), null);
        beatAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView rv, ItemHolder holder, int position) {
                beatAdapter.getItem(position).cycleTone();
                beatAdapter.notifyItemChanged(position);
            }
        });
        binding.beatList.setLayoutManager(new GridLayoutManager(getContext(), beatCount));
        binding.beatList.setAdapter(beatAdapter);

        // setMin exists only from API 26. On older versions the bar keeps its default minimum of
        // 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.bpmSeekBar.setMin(20);
        }
        listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.bpmText.setText(progress + "");
                currentBeat.setBpm(progress);
                // Each change cancels the pending update, so during quick changes only the last
                // one reaches the service, 200 ms after it. For example, stepping 100 to 110 in
                // fast taps gives one restart at 110.
                if (updateRunnable != null) {
                    binding.bpmText.removeCallbacks(updateRunnable);
                    updateRunnable = null;
                }
                // Push the new bpm to the running service only after the bar has settled for 200 ms
                updateRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (isRunning && beatService != null) {
                            // Reads the progress when the runnable runs, so it uses the value at
                            // that moment rather than the one that scheduled it.
                            beatService.setBpm(binding.bpmSeekBar.getProgress());
                            beatService.restart();
                        }
                    }
                };
                binding.bpmText.postDelayed(updateRunnable, 200L);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        binding.bpmSeekBar.setOnSeekBarChangeListener(listener);

        resetBeat();
        updateRecordCount(-1);
    }

    /**
     * Stopping does not clear isRunning here; onPlayStopped does that. With no service yet, a
     * start tap only binds again, and playback begins only on a later tap once beatService is set.
     */
    private void toggleStartStop() {
        if (isRunning) {
            if (beatService == null) {
                return;
            }
            beatService.stopPlaying();
            binding.startOrStopButton.setChecked(false);
        } else {
            Intent intent = new Intent(getActivity(), BeatService.class);
            if (beatService == null) {
                getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                if (currentBeat == null) {
                    AppLogger.warn("当前配置为空");
                    return;
                }
                // The configuration is set before startAtBpm. startService then makes it a started
                // service, so it is not destroyed just because the fragment unbinds.
                beatService.setBeatOfSong(currentBeat);
                beatService.startAtBpm(binding.bpmSeekBar.getProgress());
                getActivity().startService(intent);
                binding.startOrStopButton.setChecked(true);
            }
        }
    }


    /**
     * Receives the service through its binder and takes over its playing state and configuration.
     * It registers the fragment as listener, then redraws with resetBeat. A null configuration
     * from the service leads to the default pattern.
     */
    public class BeatServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BeatService.BeatServiceAccessor accessor = (BeatService.BeatServiceAccessor) service;
            beatService = accessor.getService();
            isRunning = beatService.isPlaying();
            AppLogger.info("beat", "onServiceConnected " + ":isRunning" + isRunning);
            currentBeat = beatService.getBeatOfSong();
            beatService.setListener(MetronomeFragment.this);
            resetBeat();
        }

        @Override
        public void onServiceDisconnected(ComponentName serviceName) {
            AppLogger.info("beat", "onServiceDisconnected");
        }
    }
}
