/*
 * Binds the call_notes layout, a LinearLayout root holding a FloatingActionButton and a
 * RecyclerView. inflate inflates without attaching, optionally adds the root to the parent, then
 * calls bind. bind resolves both children by id and throws if either is absent.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CallNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton callNote;

  @NonNull
  public final RecyclerView callNoteRecyclerView;

  private CallNotesBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton callNote,
      @NonNull RecyclerView callNoteRecyclerView) {
    this.rootView = rootView;
    this.callNote = callNote;
    this.callNoteRecyclerView = callNoteRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, yet the parent passed here still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.call_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is updated before each one. For example, with call_note
    // present and call_note_recycler_view absent, the second break leaves id as
    // R.id.call_note_recycler_view, and the thrown message names it.
    missingId: {
      id = R.id.call_note;
      FloatingActionButton callNote = ViewBindings.findChildViewById(rootView, id);
      if (callNote == null) {
        break missingId;
      }

      id = R.id.call_note_recycler_view;
      RecyclerView callNoteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (callNoteRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-LinearLayout root with a
      // missing child reports the missing id first.
      return new CallNotesBinding((LinearLayout) rootView, callNote, callNoteRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
