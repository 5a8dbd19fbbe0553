/*
 * Binds the call_notes_fab layout: a RelativeLayout root with an image, an AutoCompleteTextView,
 * two EditText fields and a FloatingActionButton. inflate creates the tree and passes it to bind.
 * bind looks up the five children in declaration order and either builds a holder with all of them
 * or throws, naming the first absent id. Callers reach the views only through the public final
 * fields.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CallNotesFabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addcontactimg;

  @NonNull
  public final AutoCompleteTextView edttxtName;

  @NonNull
  public final EditText edttxtNumber;

  @NonNull
  public final EditText edttxtText;

  @NonNull
  public final FloatingActionButton fabCallNote;

  private CallNotesFabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addcontactimg,
      @NonNull AutoCompleteTextView edttxtName, @NonNull EditText edttxtNumber,
      @NonNull EditText edttxtText, @NonNull FloatingActionButton fabCallNote) {
    this.rootView = rootView;
    this.addcontactimg = addcontactimg;
    this.edttxtName = edttxtName;
    this.edttxtNumber = edttxtNumber;
    this.edttxtText = edttxtText;
    this.fabCallNote = fabCallNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotesFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotesFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_notes_fab, parent, false);
    // parent is optional for inflation, but this branch dereferences it, so attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotesFabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five checks guard the constructor. For example, if addcontactimg, edttxt_name and
    // edttxt_number exist but edttxt_text does not, the fourth break fires with id equal to
    // R.id.edttxt_text, and fab_call_note is never searched.
    missingId: {
      id = R.id.addcontactimg;
      ImageView addcontactimg = ViewBindings.findChildViewById(rootView, id);
      if (addcontactimg == null) {
        break missingId;
      }

      id = R.id.edttxt_name;
      // The declared type must match the found view. A view under this id that is not an
      // AutoCompleteTextView fails here with ClassCastException.
      AutoCompleteTextView edttxtName = ViewBindings.findChildViewById(rootView, id);
      if (edttxtName == null) {
        break missingId;
      }

      id = R.id.edttxt_number;
      EditText edttxtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edttxtNumber == null) {
        break missingId;
      }

      id = R.id.edttxt_text;
      EditText edttxtText = ViewBindings.findChildViewById(rootView, id);
      if (edttxtText == null) {
        break missingId;
      }

      id = R.id.fab_call_note;
      FloatingActionButton fabCallNote = ViewBindings.findChildViewById(rootView, id);
      if (fabCallNote == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check, so a root of another type passes every lookup
      // and then throws ClassCastException.
      return new CallNotesFabBinding((RelativeLayout) rootView, addcontactimg, edttxtName,
          edttxtNumber, edttxtText, fabCallNote);
    }
    // id still holds the value stored just before the failing break, so the name matches the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
