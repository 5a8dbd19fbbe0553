/*
 * Gives typed access to the fab_activity layout. inflate builds the tree and hands it to bind.
 * bind resolves five required children by id, three LinearLayouts and two ImageViews, and stores
 * them with the LinearLayout root. Callers then attach listeners or change images through the
 * public fields without further lookups.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class FabActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id is bound as a LinearLayout, so the layout must declare call_fab on a LinearLayout or a
   * subclass, not on a floating action button widget.
   */
  @NonNull
  public final LinearLayout callFab;

  @NonNull
  public final LinearLayout callNoteFab;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final LinearLayout smsFab;

  /**
   * Private. Only bind builds instances, once all five lookups succeed.
   */
  private FabActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout callFab,
      @NonNull LinearLayout callNoteFab, @NonNull ImageView imageCall,
      @NonNull ImageView imageMessage, @NonNull LinearLayout smsFab) {
    this.rootView = rootView;
    this.callFab = callFab;
    this.callNoteFab = callNoteFab;
    this.imageCall = imageCall;
    this.imageMessage = imageMessage;
    this.smsFab = smsFab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the returned view is the layout root and parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fab_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Breaks at the first missing id in order: call_fab, call_note_fab, image_call, image_message,
    // sms_fab. If only sms_fab is absent, the four earlier lookups succeed and the message names
    // sms_fab.
    missingId: {
      id = R.id.call_fab;
      LinearLayout callFab = ViewBindings.findChildViewById(rootView, id);
      if (callFab == null) {
        break missingId;
      }

      id = R.id.call_note_fab;
      LinearLayout callNoteFab = ViewBindings.findChildViewById(rootView, id);
      if (callNoteFab == null) {
        break missingId;
      }

      id = R.id.image_call;
      ImageView imageCall = ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.sms_fab;
      LinearLayout smsFab = ViewBindings.findChildViewById(rootView, id);
      if (smsFab == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FabActivityBinding((LinearLayout) rootView, callFab, callNoteFab, imageCall,
          imageMessage, smsFab);
    }
    // Converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
