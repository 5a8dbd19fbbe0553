/*
 * Gives typed access to the dialog_contact layout. inflate builds the tree and calls bind. bind
 * finds the title TextView and two LinearLayouts by id, then keeps them with the LinearLayout root
 * in final public fields for the caller to fill in or wire up.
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

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitleCall;

  @NonNull
  public final LinearLayout linearCall;

  @NonNull
  public final LinearLayout linearSMS;

  /**
   * Private. Only bind constructs instances, after all three lookups succeed.
   */
  private DialogContactBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogTitleCall,
      @NonNull LinearLayout linearCall, @NonNull LinearLayout linearSMS) {
    this.rootView = rootView;
    this.dialogTitleCall = dialogTitleCall;
    this.linearCall = linearCall;
    this.linearSMS = linearSMS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps the returned view as the layout root while
    // still applying parent's layout params.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups break out on the first null in order: title, then linearCall, then linearSMS. If
    // only linearSMS is missing, the first two succeed and the message names linearSMS.
    missingId: {
      id = R.id.dialog_title_call;
      TextView dialogTitleCall = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleCall == null) {
        break missingId;
      }

      id = R.id.linearCall;
      LinearLayout linearCall = ViewBindings.findChildViewById(rootView, id);
      if (linearCall == null) {
        break missingId;
      }

      id = R.id.linearSMS;
      LinearLayout linearSMS = ViewBindings.findChildViewById(rootView, id);
      if (linearSMS == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogContactBinding((LinearLayout) rootView, dialogTitleCall, linearCall,
          linearSMS);
    }
    // Turns the failing id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
