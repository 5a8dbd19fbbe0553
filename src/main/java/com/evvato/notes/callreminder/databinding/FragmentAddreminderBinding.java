/*
 * Holds typed references to the 27 child views of the fragment_addreminder layout plus its root.
 * The `inflate` overloads build the view tree and pass it to `bind`. `bind` looks up each child by
 * id in the same order as the fields and builds the object only when every lookup returns a view.
 * Otherwise it throws, naming the first id not found. All fields are final and set once in the
 * private constructor, so no instance can exist with a missing view.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class FragmentAddreminderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addcontactimgAdd;

  @NonNull
  public final ImageView imgDate;

  /**
   * Field names come from the ids with underscores dropped and the next letter capitalised
   * (`addcontactimg_add` becomes `addcontactimgAdd`). Fields are in ASCII order of those names,
   * uppercase first, which is why `imgFri` to `imgWed` are not in week order and `llToolbar` comes
   * before `llalarmtype`.
   */
  @NonNull
  public final ImageView imgFri;

  @NonNull
  public final ImageView imgMon;

  @NonNull
  public final ImageView imgSat;

  @NonNull
  public final ImageView imgSun;

  @NonNull
  public final ImageView imgThu;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView imgTue;

  @NonNull
  public final ImageView imgWed;

  @NonNull
  public final LinearLayout linearWeekdays;

  @NonNull
  public final LinearLayout llNativeAdsMain;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llalarmtype;

  @NonNull
  public final LinearLayout lldate;

  @NonNull
  public final LinearLayout lltime;

  /**
   * The id `medium_rectangle_view` is also the one `MediumRectangleAdBinding` requires; each
   * binding searches only the tree it is given.
   */
  @NonNull
  public final LinearLayout mediumRectangleView;

  @NonNull
  public final Button reminderBtnCancel;

  @NonNull
  public final Button reminderBtnSave;

  /**
   * Typed as AutoCompleteTextView rather than EditText, so callers can attach a suggestion adapter
   * without a cast.
   */
  @NonNull
  public final AutoCompleteTextView reminderEdtname;

  @NonNull
  public final EditText reminderEdtnumber;

  @NonNull
  public final TextView reminderTxtDateValue;

  @NonNull
  public final TextView reminderTxtTimeValue;

  /**
   * Only the reference is stored; nothing in this class sets its items or selection.
   */
  @NonNull
  public final Spinner spinnerRepeatAlarmType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTime;

  /**
   * Private, so instances come only from `bind`, which passes each argument after checking it is
   * non-null. Many neighbouring parameters share a type, so swapping two at the call site would
   * still compile and bind the wrong view.
   */
  private FragmentAddreminderBinding(@NonNull View rootView, @NonNull ImageView addcontactimgAdd,
      @NonNull ImageView imgDate, @NonNull ImageView imgFri, @NonNull ImageView imgMon,
      @NonNull ImageView imgSat, @NonNull ImageView imgSun, @NonNull ImageView imgThu,
      @NonNull ImageView imgTime, @NonNull ImageView imgTue, @NonNull ImageView imgWed,
      @NonNull LinearLayout linearWeekdays, @NonNull LinearLayout llNativeAdsMain,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout llalarmtype, @NonNull LinearLayout lldate,
      @NonNull LinearLayout lltime, @NonNull LinearLayout mediumRectangleView,
      @NonNull Button reminderBtnCancel, @NonNull Button reminderBtnSave,
      @NonNull AutoCompleteTextView reminderEdtname, @NonNull EditText reminderEdtnumber,
      @NonNull TextView reminderTxtDateValue, @NonNull TextView reminderTxtTimeValue,
      @NonNull Spinner spinnerRepeatAlarmType, @NonNull TextView tvTitle, @NonNull TextView txtDate,
      @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.addcontactimgAdd = addcontactimgAdd;
    this.imgDate = imgDate;
    this.imgFri = imgFri;
    this.imgMon = imgMon;
    this.imgSat = imgSat;
    this.imgSun = imgSun;
    this.imgThu = imgThu;
    this.imgTime = imgTime;
    this.imgTue = imgTue;
    this.imgWed = imgWed;
    this.linearWeekdays = linearWeekdays;
    this.llNativeAdsMain = llNativeAdsMain;
    this.llToolbar = llToolbar;
    this.llalarmtype = llalarmtype;
    this.lldate = lldate;
    this.lltime = lltime;
    this.mediumRectangleView = mediumRectangleView;
    this.reminderBtnCancel = reminderBtnCancel;
    this.reminderBtnSave = reminderBtnSave;
    this.reminderEdtname = reminderEdtname;
    this.reminderEdtnumber = reminderEdtnumber;
    this.reminderTxtDateValue = reminderTxtDateValue;
    this.reminderTxtTimeValue = reminderTxtTimeValue;
    this.spinnerRepeatAlarmType = spinnerRepeatAlarmType;
    this.tvTitle = tvTitle;
    this.txtDate = txtDate;
    this.txtTime = txtTime;
  }

  /**
   * Returns the view given to `bind`, typed as View, unlike the LinearLayout roots of the other
   * bindings.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the inflater has no container to build
   * layout params for the root.
   */
  @NonNull
  public static FragmentAddreminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddreminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is always done by hand below, so the inflater's own attach flag stays false.
    View root = inflater.inflate(R.layout.fragment_addreminder, parent, false);
    // `attachToParent` true needs a non-null parent, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // `bind` runs after any `addView`, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddreminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // `break missingId` skips the return and lands on the throw, with `id` still holding the
    // failed lookup. For example, with both `reminder_btnSave` and `txtTime` absent, the block
    // exits at `reminder_btnSave` and never reaches `txtTime`.
    missingId: {
      id = R.id.addcontactimg_add;
      // `findChildViewById` is generic, so assigning its result to a typed local inserts a cast. A
      // view with this id but of another type fails here with ClassCastException, not with the
      // missing-view message.
      ImageView addcontactimgAdd = ViewBindings.findChildViewById(rootView, id);
      if (addcontactimgAdd == null) {
        break missingId;
      }

      id = R.id.imgDate;
      ImageView imgDate = ViewBindings.findChildViewById(rootView, id);
      if (imgDate == null) {
        break missingId;
      }

      id = R.id.imgFri;
      ImageView imgFri = ViewBindings.findChildViewById(rootView, id);
      if (imgFri == null) {
        break missingId;
      }

      id = R.id.imgMon;
      ImageView imgMon = ViewBindings.findChildViewById(rootView, id);
      if (imgMon == null) {
        break missingId;
      }

      id = R.id.imgSat;
      ImageView imgSat = ViewBindings.findChildViewById(rootView, id);
      if (imgSat == null) {
        break missingId;
      }

      id = R.id.imgSun;
      ImageView imgSun = ViewBindings.findChildViewById(rootView, id);
      if (imgSun == null) {
        break missingId;
      }

      id = R.id.imgThu;
      ImageView imgThu = ViewBindings.findChildViewById(rootView, id);
      if (imgThu == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.imgTue;
      ImageView imgTue = ViewBindings.findChildViewById(rootView, id);
      if (imgTue == null) {
        break missingId;
      }

      id = R.id.imgWed;
      ImageView imgWed = ViewBindings.findChildViewById(rootView, id);
      if (imgWed == null) {
        break missingId;
      }

      id = R.id.linearWeekdays;
      LinearLayout linearWeekdays = ViewBindings.findChildViewById(rootView, id);
      if (linearWeekdays == null) {
        break missingId;
      }

      id = R.id.ll_native_ads_main;
      LinearLayout llNativeAdsMain = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAdsMain == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.llalarmtype;
      LinearLayout llalarmtype = ViewBindings.findChildViewById(rootView, id);
      if (llalarmtype == null) {
        break missingId;
      }

      id = R.id.lldate;
      LinearLayout lldate = ViewBindings.findChildViewById(rootView, id);
      if (lldate == null) {
        break missingId;
      }

      id = R.id.lltime;
      LinearLayout lltime = ViewBindings.findChildViewById(rootView, id);
      if (lltime == null) {
        break missingId;
      }

      id = R.id.medium_rectangle_view;
      LinearLayout mediumRectangleView = ViewBindings.findChildViewById(rootView, id);
      if (mediumRectangleView == null) {
        break missingId;
      }

      id = R.id.reminder_btnCancel;
      Button reminderBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (reminderBtnCancel == null) {
        break missingId;
      }

      id = R.id.reminder_btnSave;
      Button reminderBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (reminderBtnSave == null) {
        break missingId;
      }

      id = R.id.reminder_edtname;
      AutoCompleteTextView reminderEdtname = ViewBindings.findChildViewById(rootView, id);
      if (reminderEdtname == null) {
        break missingId;
      }

      id = R.id.reminder_edtnumber;
      EditText reminderEdtnumber = ViewBindings.findChildViewById(rootView, id);
      if (reminderEdtnumber == null) {
        break missingId;
      }

      id = R.id.reminder_txtDateValue;
      TextView reminderTxtDateValue = ViewBindings.findChildViewById(rootView, id);
      if (reminderTxtDateValue == null) {
        break missingId;
      }

      id = R.id.reminder_txtTimeValue;
      TextView reminderTxtTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (reminderTxtTimeValue == null) {
        break missingId;
      }

      id = R.id.spinner_RepeatAlarmType;
      Spinner spinnerRepeatAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRepeatAlarmType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when every one of the 27 lookups returned a view.
      return new FragmentAddreminderBinding(rootView, addcontactimgAdd, imgDate, imgFri, imgMon,
          imgSat, imgSun, imgThu, imgTime, imgTue, imgWed, linearWeekdays, llNativeAdsMain,
          llToolbar, llalarmtype, lldate, lltime, mediumRectangleView, reminderBtnCancel,
          reminderBtnSave, reminderEdtname, reminderEdtnumber, reminderTxtDateValue,
          reminderTxtTimeValue, spinnerRepeatAlarmType, tvTitle, txtDate, txtTime);
    }
    // `getResourceName` gives the full package:type/entry name, e.g.
    // `com.evvato.notes.callreminder:id/reminder_btnSave`, which becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
