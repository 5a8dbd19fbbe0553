/*
 * Gives typed access to the card_view_row_reminder layout, which has ten required children. They
 * include two nested LinearLayouts, two ImageViews and five TextViews besides the CardView.
 * inflate builds the tree and hands it to bind. bind resolves each id in a fixed order, then
 * builds one immutable holder whose public fields callers use directly. A layout without any of
 * these ids fails in bind with a NullPointerException naming the first one missing.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class CardViewRowReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * call_or_sms is bound as a LinearLayout, so that id must be on a LinearLayout or a subclass in
   * the layout.
   */
  @NonNull
  public final LinearLayout callOrSms;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgreminder;

  @NonNull
  public final ImageView imgrepeat;

  @NonNull
  public final LinearLayout llrepeatalarm;

  @NonNull
  public final TextView txtSpinnerText;

  @NonNull
  public final TextView txtdateReminder;

  @NonNull
  public final TextView txtnameCallReminder;

  @NonNull
  public final TextView txtnumberCallReminder;

  @NonNull
  public final TextView txttimeReminder;

  /**
   * Private. Only bind calls it, once all ten lookups have succeeded, so no field is ever null.
   */
  private CardViewRowReminderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callOrSms, @NonNull CardView cardView, @NonNull ImageView imgreminder,
      @NonNull ImageView imgrepeat, @NonNull LinearLayout llrepeatalarm,
      @NonNull TextView txtSpinnerText, @NonNull TextView txtdateReminder,
      @NonNull TextView txtnameCallReminder, @NonNull TextView txtnumberCallReminder,
      @NonNull TextView txttimeReminder) {
    this.rootView = rootView;
    this.callOrSms = callOrSms;
    this.cardView = cardView;
    this.imgreminder = imgreminder;
    this.imgrepeat = imgrepeat;
    this.llrepeatalarm = llrepeatalarm;
    this.txtSpinnerText = txtSpinnerText;
    this.txtdateReminder = txtdateReminder;
    this.txtnameCallReminder = txtnameCallReminder;
    this.txtnumberCallReminder = txtnumberCallReminder;
    this.txttimeReminder = txttimeReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewRowReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which yields a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewRowReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the returned view is the layout root and not
    // parent. Parent is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.card_view_row_reminder, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewRowReminderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A break from this labeled block skips the constructor and falls through to the throw, with
    // id left on the failing lookup. For example, if call_or_sms and card_view exist but
    // imgreminder does not, the third lookup breaks and the message names imgreminder. Any later
    // missing ids go unreported.
    missingId: {
      id = R.id.call_or_sms;
      LinearLayout callOrSms = ViewBindings.findChildViewById(rootView, id);
      if (callOrSms == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgreminder;
      ImageView imgreminder = ViewBindings.findChildViewById(rootView, id);
      if (imgreminder == null) {
        break missingId;
      }

      id = R.id.imgrepeat;
      ImageView imgrepeat = ViewBindings.findChildViewById(rootView, id);
      if (imgrepeat == null) {
        break missingId;
      }

      // llrepeatalarm is looked up like the rest, so it must exist even if the row never shows it.
      id = R.id.llrepeatalarm;
      LinearLayout llrepeatalarm = ViewBindings.findChildViewById(rootView, id);
      if (llrepeatalarm == null) {
        break missingId;
      }

      id = R.id.txtSpinnerText;
      TextView txtSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinnerText == null) {
        break missingId;
      }

      id = R.id.txtdate_reminder;
      TextView txtdateReminder = ViewBindings.findChildViewById(rootView, id);
      if (txtdateReminder == null) {
        break missingId;
      }

      id = R.id.txtname_call_reminder;
      TextView txtnameCallReminder = ViewBindings.findChildViewById(rootView, id);
      if (txtnameCallReminder == null) {
        break missingId;
      }

      id = R.id.txtnumber_call_reminder;
      TextView txtnumberCallReminder = ViewBindings.findChildViewById(rootView, id);
      if (txtnumberCallReminder == null) {
        break missingId;
      }

      id = R.id.txttime_reminder;
      TextView txttimeReminder = ViewBindings.findChildViewById(rootView, id);
      if (txttimeReminder == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new CardViewRowReminderBinding((LinearLayout) rootView, callOrSms, cardView,
          imgreminder, imgrepeat, llrepeatalarm, txtSpinnerText, txtdateReminder,
          txtnameCallReminder, txtnumberCallReminder, txttimeReminder);
    }
    // Resolves the int id back to its package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
