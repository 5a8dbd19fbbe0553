/*
 * Binds the splash layout: a FrameLayout root, also exposed as llspashscreen, and one ImageView.
 * bind looks up only the ImageView, since the other field is the root itself, and throws a
 * NullPointerException naming the ID when the ImageView is absent.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgsplashicon;

  @NonNull
  public final FrameLayout llspashscreen;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgsplashicon,
      @NonNull FrameLayout llspashscreen) {
    this.rootView = rootView;
    this.imgsplashicon = imgsplashicon;
    this.llspashscreen = llspashscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflate; parent only lends layout parameters, and attachment happens below on
    // request.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgsplashicon;
      ImageView imgsplashicon = ViewBindings.findChildViewById(rootView, id);
      if (imgsplashicon == null) {
        break missingId;
      }

      // No lookup: the root is reused, and the cast fails with ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout llspashscreen = (FrameLayout) rootView;

      return new SplashBinding((FrameLayout) rootView, imgsplashicon, llspashscreen);
    }
    // Only imgsplashicon can be absent, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
