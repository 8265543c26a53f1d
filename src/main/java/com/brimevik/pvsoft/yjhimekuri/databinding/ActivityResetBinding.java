/*
 * Binds the activity_reset layout. inflate builds the view tree and passes it to bind, which looks
 * up five required views. bind returns a binding only when all five exist and otherwise throws
 * with the first missing id's name. The root must be a LinearLayout, since bind casts to it.
 */
package com.brimevik.pvsoft.yjhimekuri.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimevik.pvsoft.yjhimekuri.R;

public final class ActivityResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkShowYMD;

  @NonNull
  public final CheckBox chkStartMode;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final EditText editTextDesc;

  @NonNull
  public final TextView txvMode;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private ActivityResetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkShowYMD,
      @NonNull CheckBox chkStartMode, @NonNull DatePicker datePicker,
      @NonNull EditText editTextDesc, @NonNull TextView txvMode) {
    this.rootView = rootView;
    this.chkShowYMD = chkShowYMD;
    this.chkStartMode = chkStartMode;
    this.datePicker = datePicker;
    this.editTextDesc = editTextDesc;
    this.txvMode = txvMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.chkShowYMD;
      CheckBox chkShowYMD = ViewBindings.findChildViewById(rootView, id);
      if (chkShowYMD == null) {
        break missingId;
      }

      id = R.id.chkStartMode;
      CheckBox chkStartMode = ViewBindings.findChildViewById(rootView, id);
      if (chkStartMode == null) {
        break missingId;
      }

      // Ids with underscores map to camelCase fields: date_picker becomes datePicker, and
      // editText_desc becomes editTextDesc.
      id = R.id.date_picker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.editText_desc;
      EditText editTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (editTextDesc == null) {
        break missingId;
      }

      id = R.id.txvMode;
      TextView txvMode = ViewBindings.findChildViewById(rootView, id);
      if (txvMode == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ActivityResetBinding((LinearLayout) rootView, chkShowYMD, chkStartMode, datePicker,
          editTextDesc, txvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the lookup that failed, so if chkShowYMD was found but chkStartMode was not,
    // the message names chkStartMode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
