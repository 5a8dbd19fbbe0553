/*
 * Binds spinner_layout: an ImageView and a TextView under a LinearLayout root. The inflate
 * overloads build the view tree and delegate to bind. bind finds both children in order, icon
 * first. It either returns the binding or throws a NullPointerException with the resource name of
 * the first absent ID.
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

public final class SpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSpinnerIcon;

  @NonNull
  public final TextView txtSpinnerText;

  private SpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSpinnerIcon,
      @NonNull TextView txtSpinnerText) {
    this.rootView = rootView;
    this.imgSpinnerIcon = imgSpinnerIcon;
    this.txtSpinnerText = txtSpinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; attaching happens below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgSpinnerIcon;
      ImageView imgSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSpinnerIcon == null) {
        break missingId;
      }

      id = R.id.txtSpinnerText;
      TextView txtSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinnerText == null) {
        break missingId;
      }

      // Both children exist here; the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new SpinnerLayoutBinding((LinearLayout) rootView, imgSpinnerIcon, txtSpinnerText);
    }
    // For example, if only txtSpinnerText is absent, the icon lookup passes, id becomes
    // R.id.txtSpinnerText, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
