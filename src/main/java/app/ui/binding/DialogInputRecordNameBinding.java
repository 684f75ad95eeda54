/*
 * Gives typed access to the views of the dialog_input_record_name layout: a RelativeLayout root
 * with an EditText bound as recordNameInput and a TextView bound as descText. Every way of
 * building it ends in bind. bind looks up et_record_name and then tv_desc, and throws on the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanbenia.jiepaiqi.R;

public final class DialogInputRecordNameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EditText recordNameInput;

  @NonNull
  public final TextView descText;

  public DialogInputRecordNameBinding(@NonNull RelativeLayout root,
      @NonNull EditText recordNameInput, @NonNull TextView descText) {
    this.root = root;
    this.recordNameInput = recordNameInput;
    this.descText = descText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogInputRecordNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent, so the caller must attach getRoot() wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputRecordNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a non-null parent only sets layout parameters and the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.dialog_input_record_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputRecordNameBinding bind(@NonNull View rootView) {
    // Remembers the id of each view looked up so the error can name the missing one.
    int id;
    missingId: {
      id = R.id.et_record_name;
      // findViewById searches rootView and all its descendants, so these views can sit at any
      // depth under the root.
      EditText recordNameInput = rootView.findViewById(id);
      if (recordNameInput == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      return new DialogInputRecordNameBinding((RelativeLayout) rootView, recordNameInput, descText);
    }
    // If et_record_name is missing, tv_desc is never looked up, and the message names only
    // et_record_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
