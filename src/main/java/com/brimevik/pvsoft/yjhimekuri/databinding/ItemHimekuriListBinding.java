/*
 * Binds the item_himekuri_list layout to four typed views. inflate builds the tree and passes it
 * to bind, which looks up each id in order. bind throws with the first missing id's resource name,
 * or else casts the root to LinearLayout and builds the binding.
 */
package com.brimevik.pvsoft.yjhimekuri.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimevik.pvsoft.yjhimekuri.R;

public final class ItemHimekuriListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnReorder;

  @NonNull
  public final TextView textViewDate;

  /**
   * A plain TextView here, while ItemHimekuriBinding types the same textView_day id as
   * AppCompatTextView; each binding checks only against its own layout.
   */
  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewDesc;

  private ItemHimekuriListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnReorder, @NonNull TextView textViewDate,
      @NonNull TextView textViewDay, @NonNull TextView textViewDesc) {
    this.rootView = rootView;
    this.btnReorder = btnReorder;
    this.textViewDate = textViewDate;
    this.textViewDay = textViewDay;
    this.textViewDesc = textViewDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHimekuriListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHimekuriListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_himekuri_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHimekuriListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Checks run btnReorder, textView_date, textView_day, then textView_desc; the first one absent
    // is the one reported.
    missingId: {
      id = R.id.btnReorder;
      ImageButton btnReorder = ViewBindings.findChildViewById(rootView, id);
      if (btnReorder == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_day;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ItemHimekuriListBinding((LinearLayout) rootView, btnReorder, textViewDate,
          textViewDay, textViewDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup, so if btnReorder is found but textView_date is not, the
    // message names textView_date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
