/*
 * Binds the main_reminder layout, whose root LinearLayout is exposed twice: as the value of
 * `getRoot` and as the field `main`. There are no child lookups, so `bind` never reports a missing
 * view. It fails only on a null root or a root that is not a LinearLayout.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evvato.notes.callreminder.R;

public final class MainReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as `rootView`, not a child view.
   */
  @NonNull
  public final LinearLayout main;

  private MainReminderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainReminderBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts and yield a binding whose fields are
    // null, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout main = (LinearLayout) rootView;

    return new MainReminderBinding((LinearLayout) rootView, main);
  }
}
