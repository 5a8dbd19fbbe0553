/*
 * Binds the medium_rectangle_ad layout: a LinearLayout root that must contain a LinearLayout with
 * id `medium_rectangle_view`. `inflate` builds the tree and passes it to `bind`, which returns the
 * binding or throws naming that id.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class MediumRectangleAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id as the field of this name in FragmentAddreminderBinding, but this binding searches
   * only the tree handed to its own `bind`.
   */
  @NonNull
  public final LinearLayout mediumRectangleView;

  private MediumRectangleAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mediumRectangleView) {
    this.rootView = rootView;
    this.mediumRectangleView = mediumRectangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediumRectangleAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediumRectangleAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual, so a true `attachToParent` with a null parent fails at `addView`.
    View root = inflater.inflate(R.layout.medium_rectangle_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediumRectangleAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.medium_rectangle_view;
      LinearLayout mediumRectangleView = ViewBindings.findChildViewById(rootView, id);
      if (mediumRectangleView == null) {
        break missingId;
      }

      // The root cast happens only after the child is found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new MediumRectangleAdBinding((LinearLayout) rootView, mediumRectangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
