/*
 * Gives typed access to the views of the card_view_row_list layout. The inflate methods build the
 * view tree and pass it to bind, which finds each of seven required children by id and stores them
 * with the root in final fields. Callers then read the public fields or getRoot and never look
 * views up again, so the fields stay tied to the tree that was bound.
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

public final class CardViewRowListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type is the root class that bind casts to, so callers get a
   * LinearLayout without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgreminder;

  @NonNull
  public final TextView txtdateList;

  @NonNull
  public final TextView txtnameCallList;

  @NonNull
  public final TextView txtnumCallList;

  @NonNull
  public final TextView txtnumberCallList;

  @NonNull
  public final TextView txttimeList;

  /**
   * Private, so instances come only from bind, and only after every child was found.
   */
  private CardViewRowListBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgreminder, @NonNull TextView txtdateList,
      @NonNull TextView txtnameCallList, @NonNull TextView txtnumCallList,
      @NonNull TextView txtnumberCallList, @NonNull TextView txttimeList) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgreminder = imgreminder;
    this.txtdateList = txtdateList;
    this.txtnameCallList = txtnameCallList;
    this.txtnumCallList = txtnumCallList;
    this.txtnumberCallList = txtnumberCallList;
    this.txttimeList = txttimeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewRowListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither given parent-based layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewRowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but still return the layout's own root rather than parent. bind needs that root, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.card_view_row_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewRowListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and break out on the first null, so only that view is reported.
    // For example, if txtnum_call_list is absent, id still holds R.id.txtnum_call_list when
    // control reaches the throw.
    missingId: {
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

      id = R.id.txtdate_list;
      TextView txtdateList = ViewBindings.findChildViewById(rootView, id);
      if (txtdateList == null) {
        break missingId;
      }

      id = R.id.txtname_call_list;
      TextView txtnameCallList = ViewBindings.findChildViewById(rootView, id);
      if (txtnameCallList == null) {
        break missingId;
      }

      id = R.id.txtnum_call_list;
      TextView txtnumCallList = ViewBindings.findChildViewById(rootView, id);
      if (txtnumCallList == null) {
        break missingId;
      }

      id = R.id.txtnumber_call_list;
      TextView txtnumberCallList = ViewBindings.findChildViewById(rootView, id);
      if (txtnumberCallList == null) {
        break missingId;
      }

      id = R.id.txttime_list;
      TextView txttimeList = ViewBindings.findChildViewById(rootView, id);
      if (txttimeList == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new CardViewRowListBinding((LinearLayout) rootView, cardView, imgreminder, txtdateList,
          txtnameCallList, txtnumCallList, txtnumberCallList, txttimeList);
    }
    // getResourceName gives a qualified name of the form package:id/entry, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
