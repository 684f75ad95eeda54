/*
 * Gives typed access to the views of the dialog_beat_record layout: a RelativeLayout root with an
 * ImageView bound as closeButton, a RecyclerView as recordRecycler and a TextView as titleText.
 * The inflate methods and outside callers all go through bind. bind checks the three children in
 * that order and throws on the first one it cannot find, so a returned binding never has a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanbenia.jiepaiqi.R;

public final class DialogBeatRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final TextView titleText;

  public DialogBeatRecordBinding(@NonNull RelativeLayout root, @NonNull ImageView closeButton,
      @NonNull RecyclerView recordRecycler, @NonNull TextView titleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.recordRecycler = recordRecycler;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogBeatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the layout's root, not parent, is what gets bound;
    // parent only lends its layout parameters.
    View root = inflater.inflate(R.layout.dialog_beat_record, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeatRecordBinding bind(@NonNull View rootView) {
    // Remembers the id of each view looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.record_rv;
      RecyclerView recordRecycler = rootView.findViewById(id);
      if (recordRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all three
      // children were found.
      return new DialogBeatRecordBinding((RelativeLayout) rootView, closeButton, recordRecycler,
          titleText);
    }
    // getResourceName turns the saved int into a full resource name of the form package:id/entry,
    // for example ending in id/record_rv, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
