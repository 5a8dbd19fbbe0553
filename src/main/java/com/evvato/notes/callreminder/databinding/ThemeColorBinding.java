/*
 * Binds the theme_color layout: a LinearLayout root, a Button and nine ImageViews. Eight of the
 * ImageViews are required, and imgnine is optional. bind resolves the children one after another.
 * Each required lookup sets id first, so the first absent one ends the block and its ID is
 * reported in a NullPointerException. imgnine is looked up without touching id and with no null
 * check, so a layout lacking it still binds and the field is simply null. Callers must null-check
 * imgnine; every other field is non-null in any binding that is returned.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class ThemeColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required; a layout without it fails on the very first lookup.
   */
  @NonNull
  public final Button dialogButtonOK;

  @NonNull
  public final ImageView imgeighth;

  @NonNull
  public final ImageView imgfifth;

  @NonNull
  public final ImageView imgfirst;

  @NonNull
  public final ImageView imgfourth;

  /**
   * The only nullable field: bind stores whatever the lookup returns, which is null when the
   * layout has no view with this ID.
   */
  @Nullable
  public final ImageView imgnine;

  @NonNull
  public final ImageView imgsecond;

  @NonNull
  public final ImageView imgseventh;

  @NonNull
  public final ImageView imgsixth;

  @NonNull
  public final ImageView imgthird;

  private ThemeColorBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButtonOK,
      @NonNull ImageView imgeighth, @NonNull ImageView imgfifth, @NonNull ImageView imgfirst,
      @NonNull ImageView imgfourth, @Nullable ImageView imgnine, @NonNull ImageView imgsecond,
      @NonNull ImageView imgseventh, @NonNull ImageView imgsixth, @NonNull ImageView imgthird) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.imgeighth = imgeighth;
    this.imgfifth = imgfifth;
    this.imgfirst = imgfirst;
    this.imgfourth = imgfourth;
    this.imgnine = imgnine;
    this.imgsecond = imgsecond;
    this.imgseventh = imgseventh;
    this.imgsixth = imgsixth;
    this.imgthird = imgthird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout parameters; addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.theme_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeColorBinding bind(@NonNull View rootView) {
    // Tracks the ID of the required lookup in progress; the optional imgnine lookup leaves it
    // unchanged.
    int id;
    missingId: {
      id = R.id.dialogButtonOK;
      Button dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.imgeighth;
      ImageView imgeighth = ViewBindings.findChildViewById(rootView, id);
      if (imgeighth == null) {
        break missingId;
      }

      id = R.id.imgfifth;
      ImageView imgfifth = ViewBindings.findChildViewById(rootView, id);
      if (imgfifth == null) {
        break missingId;
      }

      id = R.id.imgfirst;
      ImageView imgfirst = ViewBindings.findChildViewById(rootView, id);
      if (imgfirst == null) {
        break missingId;
      }

      id = R.id.imgfourth;
      ImageView imgfourth = ViewBindings.findChildViewById(rootView, id);
      if (imgfourth == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      ImageView imgnine = ViewBindings.findChildViewById(rootView, R.id.imgnine);

      // After the optional lookup, id still holds R.id.imgfourth. It is reassigned here before any
      // further break, so the error cannot name the wrong view.
      id = R.id.imgsecond;
      ImageView imgsecond = ViewBindings.findChildViewById(rootView, id);
      if (imgsecond == null) {
        break missingId;
      }

      id = R.id.imgseventh;
      ImageView imgseventh = ViewBindings.findChildViewById(rootView, id);
      if (imgseventh == null) {
        break missingId;
      }

      id = R.id.imgsixth;
      ImageView imgsixth = ViewBindings.findChildViewById(rootView, id);
      if (imgsixth == null) {
        break missingId;
      }

      id = R.id.imgthird;
      ImageView imgthird = ViewBindings.findChildViewById(rootView, id);
      if (imgthird == null) {
        break missingId;
      }

      // All nine required children are present at this point. imgnine is passed as found, possibly
      // null, and the root cast throws ClassCastException if the root is not a LinearLayout.
      return new ThemeColorBinding((LinearLayout) rootView, dialogButtonOK, imgeighth, imgfifth,
          imgfirst, imgfourth, imgnine, imgsecond, imgseventh, imgsixth, imgthird);
    }
    // For example, a layout that has imgnine but lacks imgsixth breaks with id equal to
    // R.id.imgsixth, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
