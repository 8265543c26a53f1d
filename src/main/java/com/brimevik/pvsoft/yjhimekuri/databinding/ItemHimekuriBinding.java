/*
 * Maps the item_himekuri layout onto twenty-one typed view fields. inflate builds the view tree,
 * optionally adds it to a parent, and delegates to bind. bind looks up each required id in
 * declaration order and constructs the binding only when every lookup succeeds. The first missing
 * id stops the checks and is reported through a NullPointerException that carries its resource
 * name. The root must be a LinearLayout because bind casts it.
 */
package com.brimevik.pvsoft.yjhimekuri.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brimevik.pvsoft.yjhimekuri.R;

public final class ItemHimekuriBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnyDays;

  @NonNull
  public final LinearLayout lyoDayCounter;

  @NonNull
  public final LinearLayout lyoTitle;

  /**
   * Typed as TableLayout, while lyoYMDCounterHor below is a LinearLayout, so each field type must
   * match the tag its id has in the layout.
   */
  @NonNull
  public final TableLayout lyoYMDCounter;

  @NonNull
  public final LinearLayout lyoYMDCounterHor;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewDate;

  /**
   * The only text field typed AppCompatTextView, so the view with id textView_day must be that
   * class or a subclass.
   */
  @NonNull
  public final AppCompatTextView textViewDay;

  @NonNull
  public final TextView textViewDays;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView tvYMDDays;

  @NonNull
  public final TextView tvYMDDaysHor;

  @NonNull
  public final TextView tvYMDMonths;

  @NonNull
  public final TextView tvYMDMonthsHor;

  @NonNull
  public final TextView tvYMDYears;

  @NonNull
  public final TextView tvYMDYearsHor;

  private ItemHimekuriBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnyDays,
      @NonNull LinearLayout lyoDayCounter, @NonNull LinearLayout lyoTitle,
      @NonNull TableLayout lyoYMDCounter, @NonNull LinearLayout lyoYMDCounterHor,
      @NonNull TextView textView2, @NonNull TextView textView4, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textViewDate, @NonNull AppCompatTextView textViewDay,
      @NonNull TextView textViewDays, @NonNull TextView textViewDesc, @NonNull TextView tvYMDDays,
      @NonNull TextView tvYMDDaysHor, @NonNull TextView tvYMDMonths,
      @NonNull TextView tvYMDMonthsHor, @NonNull TextView tvYMDYears,
      @NonNull TextView tvYMDYearsHor) {
    this.rootView = rootView;
    this.lnyDays = lnyDays;
    this.lyoDayCounter = lyoDayCounter;
    this.lyoTitle = lyoTitle;
    this.lyoYMDCounter = lyoYMDCounter;
    this.lyoYMDCounterHor = lyoYMDCounterHor;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewDate = textViewDate;
    this.textViewDay = textViewDay;
    this.textViewDays = textViewDays;
    this.textViewDesc = textViewDesc;
    this.tvYMDDays = tvYMDDays;
    this.tvYMDDaysHor = tvYMDDaysHor;
    this.tvYMDMonths = tvYMDMonths;
    this.tvYMDMonthsHor = tvYMDMonthsHor;
    this.tvYMDYears = tvYMDYears;
    this.tvYMDYearsHor = tvYMDYearsHor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHimekuriBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHimekuriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build suitable layout params for the root while
    // leaving any attachment to the addView below.
    View root = inflater.inflate(R.layout.item_himekuri, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHimekuriBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The order of the checks below decides which id is reported: if both lyoTitle and textView9
    // are missing, only lyoTitle appears in the message.
    missingId: {
      id = R.id.lnyDays;
      LinearLayout lnyDays = ViewBindings.findChildViewById(rootView, id);
      if (lnyDays == null) {
        break missingId;
      }

      id = R.id.lyoDayCounter;
      LinearLayout lyoDayCounter = ViewBindings.findChildViewById(rootView, id);
      if (lyoDayCounter == null) {
        break missingId;
      }

      id = R.id.lyoTitle;
      LinearLayout lyoTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyoTitle == null) {
        break missingId;
      }

      id = R.id.lyoYMDCounter;
      // findChildViewById is generic, so the cast happens at this assignment; a view with this id
      // that is not a TableLayout throws ClassCastException here instead of being reported as
      // missing.
      TableLayout lyoYMDCounter = ViewBindings.findChildViewById(rootView, id);
      if (lyoYMDCounter == null) {
        break missingId;
      }

      id = R.id.lyoYMDCounterHor;
      LinearLayout lyoYMDCounterHor = ViewBindings.findChildViewById(rootView, id);
      if (lyoYMDCounterHor == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Underscored ids map to camelCase fields: textView_date, textView_day, textView_days and
      // textView_desc become textViewDate, textViewDay, textViewDays and textViewDesc.
      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_day;
      // The assignment casts to AppCompatTextView, so a plain TextView with this id would throw
      // ClassCastException.
      AppCompatTextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textView_days;
      TextView textViewDays = ViewBindings.findChildViewById(rootView, id);
      if (textViewDays == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.tvYMDDays;
      TextView tvYMDDays = ViewBindings.findChildViewById(rootView, id);
      if (tvYMDDays == null) {
        break missingId;
      }

      id = R.id.tvYMDDaysHor;
      TextView tvYMDDaysHor = ViewBindings.findChildViewById(rootView, id);
      if (tvYMDDaysHor == null) {
        break missingId;
      }

      id = R.id.tvYMDMonths;
      TextView tvYMDMonths = ViewBindings.findChildViewById(rootView, id);
      if (tvYMDMonths == null) {
        break missingId;
      }

      id = R.id.tvYMDMonthsHor;
      TextView tvYMDMonthsHor = ViewBindings.findChildViewById(rootView, id);
      if (tvYMDMonthsHor == null) {
        break missingId;
      }

      id = R.id.tvYMDYears;
      TextView tvYMDYears = ViewBindings.findChildViewById(rootView, id);
      if (tvYMDYears == null) {
        break missingId;
      }

      id = R.id.tvYMDYearsHor;
      TextView tvYMDYearsHor = ViewBindings.findChildViewById(rootView, id);
      if (tvYMDYearsHor == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; a root that is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ItemHimekuriBinding((LinearLayout) rootView, lnyDays, lyoDayCounter, lyoTitle,
          lyoYMDCounter, lyoYMDCounterHor, textView2, textView4, textView6, textView7, textView8,
          textView9, textViewDate, textViewDay, textViewDays, textViewDesc, tvYMDDays, tvYMDDaysHor,
          tvYMDMonths, tvYMDMonthsHor, tvYMDYears, tvYMDYearsHor);
    }
    // getResourceName yields package:id/entry, e.g. com.brimevik.pvsoft.yjhimekuri:id/tvYMDYears.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first failed id; any later missing views show up only after
    // that one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
