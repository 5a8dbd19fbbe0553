/*
 * Binds the row_contact layout: a LinearLayout root holding a RoundedImageView and two TextViews.
 * The inflate overloads create the tree and pass it to bind. bind looks the three children up in
 * order and either returns a binding holding them or throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.Data.RoundedImageView;
import com.evvato.notes.callreminder.R;

public final class RowContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view under R.id.imgUser is not a RoundedImageView or a subclass, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView imgUser;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumber;

  private RowContactBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView imgUser,
      @NonNull TextView txtName, @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.txtName = txtName;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters; it is attached
    // on the next line only when asked.
    View root = inflater.inflate(R.layout.row_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowContactBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exception after the block reports the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.imgUser;
      RoundedImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      return new RowContactBinding((LinearLayout) rootView, imgUser, txtName, txtNumber);
    }
    // For example, a layout without txtNumber breaks out with id equal to R.id.txtNumber, and the
    // message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
