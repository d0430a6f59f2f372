/*
 * Binds kids_manage_materiais and exposes its single button, typed as the app's
 * ButtonManagementComponent. Inflating with or without a parent always ends in bind. bind fails
 * with the button's resource name if the view is absent and casts the root to FrameLayout.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.kids.R;
import com.jalrevio.kids.manage.ButtonManagementComponent;

/**
 * Binds kids_manage_materiais; its root is a FrameLayout holding the materials button.
 */
public final class KidsManageMateriaisBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonManagementComponent btnMateriais;

  private KidsManageMateriaisBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonManagementComponent btnMateriais) {
    this.rootView = rootView;
    this.btnMateriais = btnMateriais;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KidsManageMateriaisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KidsManageMateriaisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens on the next line, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.kids_manage_materiais, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KidsManageMateriaisBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnMateriais;
      // findChildViewById searches below the root but never matches the root itself. It returns
      // null when no descendant has this id, and the view's class must be
      // ButtonManagementComponent.
      ButtonManagementComponent btnMateriais = ViewBindings.findChildViewById(rootView, id);
      if (btnMateriais == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout at the top of the layout; any other root type throws
      // ClassCastException here.
      return new KidsManageMateriaisBinding((FrameLayout) rootView, btnMateriais);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
