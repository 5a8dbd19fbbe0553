/*
 * Binds the card_view_row layout, a LinearLayout root holding a CardView and three TextViews.
 * inflate inflates without attaching, adds the root to the parent when asked, and hands it to
 * bind, which finds the four children by id in field order. A missing child stops binding with a
 * NullPointerException naming that id; otherwise the constructor stores all five views in final
 * fields.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class CardViewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView txtnameCallNote;

  @NonNull
  public final TextView txtnoteCallNote;

  @NonNull
  public final TextView txtnumberCallNote;

  private CardViewRowBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView txtnameCallNote, @NonNull TextView txtnoteCallNote,
      @NonNull TextView txtnumberCallNote) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.txtnameCallNote = txtnameCallNote;
    this.txtnoteCallNote = txtnoteCallNote;
    this.txtnumberCallNote = txtnumberCallNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument lets the inflater compute layout parameters even when the row is not
    // attached here.
    View root = inflater.inflate(R.layout.card_view_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, with card_view and txtname_call_note present but txtnote_call_note absent, the
    // third break exits with id equal to R.id.txtnote_call_note. txtnumber_call_note is then never
    // searched, and the message names the txtnote_call_note resource.
    missingId: {
      id = R.id.card_view;
      // A view with this id whose class is not CardView fails with ClassCastException at the
      // assignment, not through the error path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.txtname_call_note;
      TextView txtnameCallNote = ViewBindings.findChildViewById(rootView, id);
      if (txtnameCallNote == null) {
        break missingId;
      }

      id = R.id.txtnote_call_note;
      TextView txtnoteCallNote = ViewBindings.findChildViewById(rootView, id);
      if (txtnoteCallNote == null) {
        break missingId;
      }

      id = R.id.txtnumber_call_note;
      TextView txtnumberCallNote = ViewBindings.findChildViewById(rootView, id);
      if (txtnumberCallNote == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after every child is found.
      return new CardViewRowBinding((LinearLayout) rootView, cardView, txtnameCallNote,
          txtnoteCallNote, txtnumberCallNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
