/*
 * Binds the call_list layout to two typed fields: the root LinearLayout, exposed as callList, and
 * its RecyclerView child. inflate builds the tree and delegates to bind, which throws if the
 * RecyclerView is absent.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class CallListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callList;

  @NonNull
  public final RecyclerView callListRecyclerView;

  private CallListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout callList,
      @NonNull RecyclerView callListRecyclerView) {
    this.rootView = rootView;
    this.callList = callList;
    this.callListRecyclerView = callListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced only when attachToParent is true. With the single-argument inflate,
      // no parent is used and the view stays detached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast runs first, so a root that is not a LinearLayout fails with
      // ClassCastException before the child check. callList and getRoot return the same object.
      LinearLayout callList = (LinearLayout) rootView;

      id = R.id.call_list_recycler_view;
      RecyclerView callListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (callListRecyclerView == null) {
        // With only one lookup, a break here always reports call_list_recycler_view.
        break missingId;
      }

      return new CallListBinding((LinearLayout) rootView, callList, callListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
