/*
 * Wraps the repeat_layout view tree and holds direct references to its seven ImageView children,
 * so callers reach them without repeated lookups. Both inflate overloads build the tree and hand
 * it to bind. bind finds each child by ID in a fixed order and builds the binding only when all
 * seven exist. Otherwise it throws a NullPointerException naming the first ID it could not find.
 * bind also accepts a tree inflated elsewhere, provided its root is a LinearLayout.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class RepeatLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgfri;

  @NonNull
  public final ImageView imgmon;

  @NonNull
  public final ImageView imgsat;

  @NonNull
  public final ImageView imgsun;

  @NonNull
  public final ImageView imgthu;

  @NonNull
  public final ImageView imgtue;

  @NonNull
  public final ImageView imgwed;

  private RepeatLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgfri,
      @NonNull ImageView imgmon, @NonNull ImageView imgsat, @NonNull ImageView imgsun,
      @NonNull ImageView imgthu, @NonNull ImageView imgtue, @NonNull ImageView imgwed) {
    this.rootView = rootView;
    this.imgfri = imgfri;
    this.imgmon = imgmon;
    this.imgsat = imgsat;
    this.imgsun = imgsun;
    this.imgthu = imgthu;
    this.imgtue = imgtue;
    this.imgwed = imgwed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. The parent is passed only so the root gets layout
    // parameters from it, and attaching happens below when asked. A true attachToParent with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.repeat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the ID that was not found.
    int id;
    missingId: {
      id = R.id.imgfri;
      ImageView imgfri = ViewBindings.findChildViewById(rootView, id);
      if (imgfri == null) {
        break missingId;
      }

      id = R.id.imgmon;
      ImageView imgmon = ViewBindings.findChildViewById(rootView, id);
      if (imgmon == null) {
        break missingId;
      }

      id = R.id.imgsat;
      ImageView imgsat = ViewBindings.findChildViewById(rootView, id);
      if (imgsat == null) {
        break missingId;
      }

      id = R.id.imgsun;
      ImageView imgsun = ViewBindings.findChildViewById(rootView, id);
      if (imgsun == null) {
        break missingId;
      }

      id = R.id.imgthu;
      ImageView imgthu = ViewBindings.findChildViewById(rootView, id);
      if (imgthu == null) {
        break missingId;
      }

      id = R.id.imgtue;
      ImageView imgtue = ViewBindings.findChildViewById(rootView, id);
      if (imgtue == null) {
        break missingId;
      }

      id = R.id.imgwed;
      ImageView imgwed = ViewBindings.findChildViewById(rootView, id);
      if (imgwed == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new RepeatLayoutBinding((LinearLayout) rootView, imgfri, imgmon, imgsat, imgsun,
          imgthu, imgtue, imgwed);
    }
    // Reached only through a break. For example, if imgmon is absent, id still equals R.id.imgmon,
    // and the message ends with that ID's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
