/*
 * Binds the native_ad_unified_custom layout, whose root is a Mobile Ads NativeAdView, to seven
 * typed children: two ImageViews, four TextViews and a Button. `inflate` builds the tree and
 * passes it to `bind`. `bind` looks the children up in field order and either returns the binding
 * or throws naming the first id not found. Every field is non-null once the object exists.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdUnifiedCustomBinding implements ViewBinding {
  /**
   * Typed NativeAdView, so the layout's root element must be that class; `getRoot` returns it with
   * this type, giving callers its API without a cast.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Typed Button, so a layout that declares `ad_call_to_action` as a plain TextView fails in
   * `bind` with ClassCastException.
   */
  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final TextView adStore;

  /**
   * Called only from `bind`; `adPrice` and `adStore` are adjacent TextView parameters, so swapping
   * them at the call would still compile.
   */
  private NativeAdUnifiedCustomBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adImage, @NonNull TextView adPrice,
      @NonNull TextView adStore) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adImage = adImage;
    this.adPrice = adPrice;
    this.adStore = adStore;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdUnifiedCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdUnifiedCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here; attaching is manual and needs a non-null parent
    // when `attachToParent` is true.
    View root = inflater.inflate(R.layout.native_ad_unified_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdUnifiedCustomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      // Lookups follow the field order; if `ad_body` and `ad_store` are both absent, the exception
      // names `ad_body` because the block exits at the first null.
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      // The NativeAdView cast runs only after all seven children are found; a different root type
      // throws ClassCastException, not the missing-view error.
      return new NativeAdUnifiedCustomBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adImage, adPrice, adStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
