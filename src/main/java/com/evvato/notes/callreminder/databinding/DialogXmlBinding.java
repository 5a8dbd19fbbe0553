/*
 * Wraps the dialog_xml layout, which has no bound children, only its CoordinatorLayout root.
 * inflate builds the tree and passes it to bind, which checks the root for null and casts it.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evvato.notes.callreminder.R;

public final class DialogXmlBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private DialogXmlBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the CoordinatorLayout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_xml, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXmlBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the only checks are this null test and
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CoordinatorLayout.
    return new DialogXmlBinding((CoordinatorLayout) rootView);
  }
}
