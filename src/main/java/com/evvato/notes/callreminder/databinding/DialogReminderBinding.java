/*
 * Gives typed access to the dialog_reminder layout, whose root is a RelativeLayout rather than a
 * LinearLayout. bind resolves eight required children by id and stores them in final public
 * fields: two Buttons, an ImageView, an inner LinearLayout and four TextViews. inflate builds the
 * tree and passes it to bind. A layout missing any of them fails in bind with a
 * NullPointerException naming the first one absent in lookup order.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class DialogReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDissmissPopup;

  @NonNull
  public final Button btnokPopup;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView txtNamePopup;

  @NonNull
  public final TextView txtNumberPopup;

  @NonNull
  public final TextView txtdatePopup;

  @NonNull
  public final TextView txttimePopup;

  /**
   * Private, so each instance comes from bind with all eight views found.
   */
  private DialogReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDissmissPopup, @NonNull Button btnokPopup, @NonNull ImageView imgType,
      @NonNull LinearLayout llDialog, @NonNull TextView txtNamePopup,
      @NonNull TextView txtNumberPopup, @NonNull TextView txtdatePopup,
      @NonNull TextView txttimePopup) {
    this.rootView = rootView;
    this.btnDissmissPopup = btnDissmissPopup;
    this.btnokPopup = btnokPopup;
    this.imgType = imgType;
    this.llDialog = llDialog;
    this.txtNamePopup = txtNamePopup;
    this.txtNumberPopup = txtNumberPopup;
    this.txtdatePopup = txtdatePopup;
    this.txttimePopup = txttimePopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no parent-based layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout's RelativeLayout root because attach is false. Parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_reminder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The order of the steps decides which id is reported. If both img_type and txttime_popup are
    // missing, the break at img_type comes first, so only img_type appears in the message.
    missingId: {
      id = R.id.btn_dissmiss_popup;
      Button btnDissmissPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnDissmissPopup == null) {
        break missingId;
      }

      id = R.id.btnok_popup;
      Button btnokPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnokPopup == null) {
        break missingId;
      }

      id = R.id.img_type;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      // The id is ll_Dialog with mixed case, and it is looked up exactly as written, so the layout
      // must match that case.
      id = R.id.ll_Dialog;
      LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.txtName_popup;
      TextView txtNamePopup = ViewBindings.findChildViewById(rootView, id);
      if (txtNamePopup == null) {
        break missingId;
      }

      id = R.id.txtNumber_popup;
      TextView txtNumberPopup = ViewBindings.findChildViewById(rootView, id);
      if (txtNumberPopup == null) {
        break missingId;
      }

      id = R.id.txtdate_popup;
      TextView txtdatePopup = ViewBindings.findChildViewById(rootView, id);
      if (txtdatePopup == null) {
        break missingId;
      }

      id = R.id.txttime_popup;
      TextView txttimePopup = ViewBindings.findChildViewById(rootView, id);
      if (txttimePopup == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a RelativeLayout.
      return new DialogReminderBinding((RelativeLayout) rootView, btnDissmissPopup, btnokPopup,
          imgType, llDialog, txtNamePopup, txtNumberPopup, txtdatePopup, txttimePopup);
    }
    // getResourceName maps the id back to package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
