/*
 * Binds the history layout, a LinearLayout root that must contain a RecyclerView with id
 * `call_reminder_recycler_view_history`. `inflate` builds the tree and passes it to `bind`. `bind`
 * returns the binding, or throws with that id's resource name when the RecyclerView is absent.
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

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored; nothing in this class sets its adapter.
   */
  @NonNull
  public final RecyclerView callReminderRecyclerViewHistory;

  private HistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView callReminderRecyclerViewHistory) {
    this.rootView = rootView;
    this.callReminderRecyclerViewHistory = callReminderRecyclerViewHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Attaching happens in the next
    // step, which needs a non-null parent when `attachToParent` is true.
    View root = inflater.inflate(R.layout.history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.call_reminder_recycler_view_history;
      RecyclerView callReminderRecyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (callReminderRecyclerViewHistory == null) {
        break missingId;
      }

      return new HistoryBinding((LinearLayout) rootView, callReminderRecyclerViewHistory);
    }
    // With a single lookup, this runs only when the RecyclerView is missing, so the message always
    // names `call_reminder_recycler_view_history`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
