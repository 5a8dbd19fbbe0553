/*
 * Binds the single_contact layout, exposing its root LinearLayout both as the root and as
 * llSingleContactMain, together with one TextView. bind takes the root directly and does a single
 * lookup. If the TextView is absent, it throws a NullPointerException naming the ID.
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

import com.evvato.notes.callreminder.R;

public final class SingleContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSingleContactMain;

  @NonNull
  public final TextView tvContactName;

  private SingleContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSingleContactMain, @NonNull TextView tvContactName) {
    this.rootView = rootView;
    this.llSingleContactMain = llSingleContactMain;
    this.tvContactName = tvContactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout parameters, and addView below attaches it
    // when asked.
    View root = inflater.inflate(R.layout.single_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleContactBinding bind(@NonNull View rootView) {
    // The cast happens before the labeled block, so a root of another type fails with
    // ClassCastException before any child lookup.
    LinearLayout llSingleContactMain = (LinearLayout) rootView;

    int id;
    missingId: {
      // The layout ID is tv_ContactName while the field is tvContactName; renaming the ID in the
      // layout means changing this line.
      id = R.id.tv_ContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      return new SingleContactBinding((LinearLayout) rootView, llSingleContactMain, tvContactName);
    }
    // Only one lookup can break out, so the message always names tv_ContactName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
