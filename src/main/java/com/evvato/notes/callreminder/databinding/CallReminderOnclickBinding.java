/*
 * Binds the call_reminder_onclick layout: a RelativeLayout root with two LinearLayout containers,
 * two ImageViews and two TextViews. Both inflate overloads funnel into bind, which checks six ids
 * one after another. bind constructs the holder only if all six are found; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class CallReminderOnclickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout callDelete;

  @NonNull
  public final LinearLayout callEdit;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView txtreset;

  private CallReminderOnclickBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout callDelete, @NonNull LinearLayout callEdit, @NonNull ImageView delete,
      @NonNull TextView dialogTitle, @NonNull ImageView edit, @NonNull TextView txtreset) {
    this.rootView = rootView;
    this.callDelete = callDelete;
    this.callEdit = callEdit;
    this.delete = delete;
    this.dialogTitle = dialogTitle;
    this.edit = edit;
    this.txtreset = txtreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallReminderOnclickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallReminderOnclickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters. true triggers the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.call_reminder_onclick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallReminderOnclickBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups share one exit. For example, if call_delete and call_edit are found but delete
    // is not, the third break leaves id equal to R.id.delete, and dialog_title, edit and txtreset
    // are never searched.
    missingId: {
      id = R.id.call_delete;
      // The result is typed by the assignment, so a view with this id that is not a LinearLayout
      // throws ClassCastException instead of reaching the error path.
      LinearLayout callDelete = ViewBindings.findChildViewById(rootView, id);
      if (callDelete == null) {
        break missingId;
      }

      id = R.id.call_edit;
      LinearLayout callEdit = ViewBindings.findChildViewById(rootView, id);
      if (callEdit == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.txtreset;
      TextView txtreset = ViewBindings.findChildViewById(rootView, id);
      if (txtreset == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after all six children are found.
      return new CallReminderOnclickBinding((RelativeLayout) rootView, callDelete, callEdit, delete,
          dialogTitle, edit, txtreset);
    }
    // This is reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
