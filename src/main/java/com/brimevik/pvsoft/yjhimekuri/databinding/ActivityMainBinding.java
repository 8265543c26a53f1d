/*
 * Binds the activity_main layout to typed fields so callers can reach its eleven views without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves every required id in a fixed order and builds an instance only when all of them are
 * found; otherwise it throws, naming the first missing id. The root must be a ConstraintLayout
 * because bind casts it. An instance holds only final references into that one tree.
 */
package com.brimevik.pvsoft.yjhimekuri.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.brimevik.pvsoft.yjhimekuri.R;

/**
 * Implements ViewBinding so generic code can call getRoot; instances come only from bind, through
 * the private constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageButton btnAdd;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final ImageButton btnModify;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final ImageButton btnToggleView;

  @NonNull
  public final LinearLayout lyoAd;

  @NonNull
  public final LinearLayout lyoControl;

  @NonNull
  public final RecyclerView lyoGrid;

  @NonNull
  public final RecyclerView lyoLinear;

  @NonNull
  public final LinearLayout lyoMain;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ImageButton btnAdd, @NonNull ImageButton btnInfo, @NonNull ImageButton btnModify,
      @NonNull ImageButton btnRemove, @NonNull ImageButton btnToggleView,
      @NonNull LinearLayout lyoAd, @NonNull LinearLayout lyoControl, @NonNull RecyclerView lyoGrid,
      @NonNull RecyclerView lyoLinear, @NonNull LinearLayout lyoMain) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnAdd = btnAdd;
    this.btnInfo = btnInfo;
    this.btnModify = btnModify;
    this.btnRemove = btnRemove;
    this.btnToggleView = btnToggleView;
    this.lyoAd = lyoAd;
    this.lyoControl = lyoControl;
    this.lyoGrid = lyoGrid;
    this.lyoLinear = lyoLinear;
    this.lyoMain = lyoMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater still uses parent to create the root's layout
    // params, but attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks a required id fails here, after a possible addView has already attached
    // the root.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Views are checked in declaration order, so when several are absent only the first in that
    // order is reported; id still holds that value at the break.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      ImageButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnModify;
      ImageButton btnModify = ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnToggleView;
      ImageButton btnToggleView = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleView == null) {
        break missingId;
      }

      id = R.id.lyoAd;
      LinearLayout lyoAd = ViewBindings.findChildViewById(rootView, id);
      if (lyoAd == null) {
        break missingId;
      }

      id = R.id.lyoControl;
      LinearLayout lyoControl = ViewBindings.findChildViewById(rootView, id);
      if (lyoControl == null) {
        break missingId;
      }

      id = R.id.lyoGrid;
      RecyclerView lyoGrid = ViewBindings.findChildViewById(rootView, id);
      if (lyoGrid == null) {
        break missingId;
      }

      id = R.id.lyoLinear;
      RecyclerView lyoLinear = ViewBindings.findChildViewById(rootView, id);
      if (lyoLinear == null) {
        break missingId;
      }

      id = R.id.lyoMain;
      LinearLayout lyoMain = ViewBindings.findChildViewById(rootView, id);
      if (lyoMain == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, adView, btnAdd, btnInfo,
          btnModify, btnRemove, btnToggleView, lyoAd, lyoControl, lyoGrid, lyoLinear, lyoMain);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // com.brimevik.pvsoft.yjhimekuri:id/btnAdd.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so the id in it is always the
    // first lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
