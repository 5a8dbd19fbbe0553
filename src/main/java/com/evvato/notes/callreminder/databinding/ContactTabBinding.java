/*
 * Gives typed access to the contact_tab layout. inflate builds the tree and passes it to bind.
 * bind finds five required children, a search field, a container, the indexable list, a
 * SwipeRefreshLayout and a FrameLayout, and stores them with the LinearLayout root. One of these
 * ids comes from the platform's own resources rather than the app's R class, so the layout must
 * declare it with the android namespace.
 */
package com.evvato.notes.callreminder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvato.notes.callreminder.R;
import com.evvato.notes.callreminder.indexablelistview.widget.IndexableRecylerView;

public final class ContactTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final LinearLayout linearLogs;

  /**
   * Typed as the app's IndexableRecylerView, so the lstCallLOG id in the layout must be on that
   * class or a subclass.
   */
  @NonNull
  public final IndexableRecylerView lstCallLOG;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Bound from android.R.id.tabcontent, not from an app id.
   */
  @NonNull
  public final FrameLayout tabcontent;

  private ContactTabBinding(@NonNull LinearLayout rootView, @NonNull EditText inputSearch,
      @NonNull LinearLayout linearLogs, @NonNull IndexableRecylerView lstCallLOG,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull FrameLayout tabcontent) {
    this.rootView = rootView;
    this.inputSearch = inputSearch;
    this.linearLogs = linearLogs;
    this.lstCallLOG = lstCallLOG;
    this.swipeContainer = swipeContainer;
    this.tabcontent = tabcontent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is returned because attachToParent is passed as false. Parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.contact_tab, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactTabBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Stops at the first missing id, so the error names one view even when several are absent.
    missingId: {
      id = R.id.inputSearch;
      EditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.linearLogs;
      LinearLayout linearLogs = ViewBindings.findChildViewById(rootView, id);
      if (linearLogs == null) {
        break missingId;
      }

      id = R.id.lstCallLOG;
      IndexableRecylerView lstCallLOG = ViewBindings.findChildViewById(rootView, id);
      if (lstCallLOG == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // This lookup uses the framework id. If it is missing, getResourceName below gives a name in
      // the android package, such as android:id/tabcontent, rather than an app id.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ContactTabBinding((LinearLayout) rootView, inputSearch, linearLogs, lstCallLOG,
          swipeContainer, tabcontent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
