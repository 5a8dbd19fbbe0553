/*
 * Gives typed access to the edit layout. inflate builds the tree and calls bind, which requires
 * one EditText with id edtName and pairs it with the LinearLayout root.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class EditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  private EditBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName) {
    this.rootView = rootView;
    this.edtName = edtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent-based layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, is bound.
    View root = inflater.inflate(R.layout.edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // With a single lookup, any failure reports edtName by its qualified resource name.
    missingId: {
      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new EditBinding((LinearLayout) rootView, edtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
