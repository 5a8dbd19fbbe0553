/*
 * Binds the call_reminder layout, a LinearLayout root with a RecyclerView and a TextView.
 * Inflation delegates to bind, which requires both children and returns a holder whose fields
 * never change after construction. Any absent child ends in a NullPointerException naming its id.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class CallReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView callReminderRecyclerView;

  @NonNull
  public final TextView txtEmptyDetail;

  private CallReminderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView callReminderRecyclerView, @NonNull TextView txtEmptyDetail) {
    this.rootView = rootView;
    this.callReminderRecyclerView = callReminderRecyclerView;
    this.txtEmptyDetail = txtEmptyDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the caller decides attachment. The single-argument
    // inflate passes a null parent and false.
    View root = inflater.inflate(R.layout.call_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if call_reminder_recycler_view is present and txt_empty_detail is not, the
    // second check breaks with id set to R.id.txt_empty_detail, so the exception message names
    // that entry.
    missingId: {
      id = R.id.call_reminder_recycler_view;
      RecyclerView callReminderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (callReminderRecyclerView == null) {
        break missingId;
      }

      id = R.id.txt_empty_detail;
      TextView txtEmptyDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyDetail == null) {
        break missingId;
      }

      return new CallReminderBinding((LinearLayout) rootView, callReminderRecyclerView,
          txtEmptyDetail);
    }
    // getResourceName gives the package:type/entry form of the id stored just before the failing
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
