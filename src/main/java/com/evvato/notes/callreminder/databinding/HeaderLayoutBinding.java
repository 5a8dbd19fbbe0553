/*
 * Binds the header_layout tree to typed fields: a LinearLayout root holding a FrameLayout, two
 * ImageViews and a TextView. `inflate` builds the tree and hands it to `bind`. `bind` looks up the
 * four children by id in field order and either returns the binding or throws naming the first id
 * not found.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class HeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final ImageView imgBackArrow;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final TextView txtHeaderTitle;

  private HeaderLayoutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameMain,
      @NonNull ImageView imgBackArrow, @NonNull ImageView imgInfo,
      @NonNull TextView txtHeaderTitle) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.imgBackArrow = imgBackArrow;
    this.imgInfo = imgInfo;
    this.txtHeaderTitle = txtHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below; with `attachToParent` true, a null parent throws when
    // `addView` is called.
    View root = inflater.inflate(R.layout.header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.frame_main;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.img_back_arrow;
      ImageView imgBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgBackArrow == null) {
        break missingId;
      }

      id = R.id.img_info;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.txt_header_title;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      // The root itself is cast, not searched for. The cast runs only after all four children were
      // found, so a wrong root type surfaces as ClassCastException rather than the missing-view
      // message.
      return new HeaderLayoutBinding((LinearLayout) rootView, frameMain, imgBackArrow, imgInfo,
          txtHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
