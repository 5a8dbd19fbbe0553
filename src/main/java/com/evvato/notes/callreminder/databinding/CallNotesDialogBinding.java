/*
 * Binds the call_notes_dialog layout, which has a Button, a title LinearLayout and a TextView
 * under a LinearLayout root. Both inflate overloads end in bind. bind finds each child by id and
 * throws NullPointerException with the resource name of the first missing one.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class CallNotesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView txtnotedialog;

  private CallNotesDialogBinding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull LinearLayout llTitle, @NonNull TextView txtnotedialog) {
    this.rootView = rootView;
    this.close = close;
    this.llTitle = llTitle;
    this.txtnotedialog = txtnotedialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_notes_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotesDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every null check jump to one shared error path. If close is missing,
    // id still equals R.id.close there, and the later lookups never run.
    missingId: {
      id = R.id.close;
      // If the view found under this id is not a Button, this assignment throws ClassCastException
      // instead of breaking out.
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.txtnotedialog;
      TextView txtnotedialog = ViewBindings.findChildViewById(rootView, id);
      if (txtnotedialog == null) {
        break missingId;
      }

      return new CallNotesDialogBinding((LinearLayout) rootView, close, llTitle, txtnotedialog);
    }
    // This runs only after a break, never after the successful return. Using the resource name
    // rather than the raw integer id keeps the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
