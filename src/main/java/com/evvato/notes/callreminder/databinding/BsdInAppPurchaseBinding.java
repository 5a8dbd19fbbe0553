/*
 * Holds typed references to the views of the bsd_in_app_purchase layout, including a nested
 * BsdHeaderBinding for the included header. Either inflate method inflates the layout and passes
 * its root to bind. bind looks up each required child by id in a fixed order and stops at the
 * first absent one. Every field is final and set once in the constructor.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;

public final class BsdInAppPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgRemoveAds;

  /**
   * Built by BsdHeaderBinding.bind from the child with id llBsdHeader, so that child must be a
   * LinearLayout.
   */
  @NonNull
  public final BsdHeaderBinding llBsdHeader;

  /**
   * This is the same object that getRoot returns, not a separate child view.
   */
  @NonNull
  public final LinearLayoutCompat llFontLanguage;

  @NonNull
  public final LinearLayout llUpgradeOption;

  @NonNull
  public final AppCompatTextView txtLifetimePrice;

  @NonNull
  public final AppCompatTextView txtNotNow;

  @NonNull
  public final AppCompatTextView txtPurchase;

  @NonNull
  public final AppCompatTextView txtRestore;

  private BsdInAppPurchaseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgRemoveAds, @NonNull BsdHeaderBinding llBsdHeader,
      @NonNull LinearLayoutCompat llFontLanguage, @NonNull LinearLayout llUpgradeOption,
      @NonNull AppCompatTextView txtLifetimePrice, @NonNull AppCompatTextView txtNotNow,
      @NonNull AppCompatTextView txtPurchase, @NonNull AppCompatTextView txtRestore) {
    this.rootView = rootView;
    this.imgRemoveAds = imgRemoveAds;
    this.llBsdHeader = llBsdHeader;
    this.llFontLanguage = llFontLanguage;
    this.llUpgradeOption = llUpgradeOption;
    this.txtLifetimePrice = txtLifetimePrice;
    this.txtNotNow = txtNotNow;
    this.txtPurchase = txtPurchase;
    this.txtRestore = txtRestore;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BsdInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsdInAppPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters and leaves
    // attachment to the explicit addView below. A null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.bsd_in_app_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsdInAppPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break reports exactly the first missing view.
    // For example, if imgRemoveAds and llBsdHeader exist but llUpgradeOption does not, the break
    // at that check leaves id equal to R.id.llUpgradeOption, and the message names that resource.
    missingId: {
      id = R.id.imgRemoveAds;
      // findChildViewById returns a view already typed by this assignment, so a view with this id
      // but of another class fails with ClassCastException instead of breaking out.
      AppCompatImageView imgRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (imgRemoveAds == null) {
        break missingId;
      }

      id = R.id.llBsdHeader;
      View llBsdHeader = ViewBindings.findChildViewById(rootView, id);
      if (llBsdHeader == null) {
        break missingId;
      }
      // The header is bound only after its view is found, so a missing header is reported by its
      // id and never reaches BsdHeaderBinding.bind.
      BsdHeaderBinding binding_llBsdHeader = BsdHeaderBinding.bind(llBsdHeader);

      // The root itself serves as llFontLanguage, so no lookup or null check is needed for it.
      LinearLayoutCompat llFontLanguage = (LinearLayoutCompat) rootView;

      id = R.id.llUpgradeOption;
      LinearLayout llUpgradeOption = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeOption == null) {
        break missingId;
      }

      id = R.id.txtLifetimePrice;
      AppCompatTextView txtLifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtLifetimePrice == null) {
        break missingId;
      }

      id = R.id.txtNotNow;
      AppCompatTextView txtNotNow = ViewBindings.findChildViewById(rootView, id);
      if (txtNotNow == null) {
        break missingId;
      }

      id = R.id.txtPurchase;
      AppCompatTextView txtPurchase = ViewBindings.findChildViewById(rootView, id);
      if (txtPurchase == null) {
        break missingId;
      }

      id = R.id.txtRestore;
      AppCompatTextView txtRestore = ViewBindings.findChildViewById(rootView, id);
      if (txtRestore == null) {
        break missingId;
      }

      return new BsdInAppPurchaseBinding((LinearLayoutCompat) rootView, imgRemoveAds,
          binding_llBsdHeader, llFontLanguage, llUpgradeOption, txtLifetimePrice, txtNotNow,
          txtPurchase, txtRestore);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
