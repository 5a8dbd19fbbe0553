/*
 * Binds the row_countrycode layout, exposing two TextViews, an ImageView and the root LinearLayout
 * itself. Inflation always ends in bind, which resolves the children by ID in order and throws a
 * NullPointerException naming the first absent one. llMain is not looked up, because it is the
 * root view. So in any binding that is built, llMain and rootView are the same object.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class RowCountrycodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgCountryCode;

  /**
   * Same object as rootView, so changes made through one are seen through the other.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView onlineimg;

  @NonNull
  public final TextView text1;

  private RowCountrycodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imgCountryCode, @NonNull LinearLayout llMain, @NonNull ImageView onlineimg,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.imgCountryCode = imgCountryCode;
    this.llMain = llMain;
    this.onlineimg = onlineimg;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCountrycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCountrycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; parent only supplies layout parameters, and attaching is done below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_countrycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCountrycodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCountryCode;
      TextView imgCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCountryCode == null) {
        break missingId;
      }

      // No lookup here: the root itself is used. The cast throws ClassCastException for a
      // non-LinearLayout root before onlineimg and text1 are searched.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.onlineimg;
      ImageView onlineimg = ViewBindings.findChildViewById(rootView, id);
      if (onlineimg == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new RowCountrycodeBinding((LinearLayout) rootView, imgCountryCode, llMain, onlineimg,
          text1);
    }
    // id holds the ID of the failed lookup. Since llMain cannot fail, the message can only name
    // imgCountryCode, onlineimg or text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
