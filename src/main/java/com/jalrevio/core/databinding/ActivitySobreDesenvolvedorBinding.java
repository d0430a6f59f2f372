/*
 * Binds the activity_sobre_desenvolvedor layout, whose root is a FrameLayout, to four typed child
 * fields: a ConstraintLayout, two TextViews and a Toolbar. inflate creates the tree and calls
 * bind; bind checks each child in turn and throws naming the first missing one.
 */
package com.jalrevio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.core.R;

public final class ActivitySobreDesenvolvedorBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, and getRoot narrows the ViewBinding return type to match.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLogo;

  @NonNull
  public final TextView emailDesenvolvedor;

  @NonNull
  public final TextView siteDesenvolvedor;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySobreDesenvolvedorBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLogo, @NonNull TextView emailDesenvolvedor,
      @NonNull TextView siteDesenvolvedor, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLogo = constraintLogo;
    this.emailDesenvolvedor = emailDesenvolvedor;
    this.siteDesenvolvedor = siteDesenvolvedor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySobreDesenvolvedorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySobreDesenvolvedorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout root rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.activity_sobre_desenvolvedor, parent, false);
    if (attachToParent) {
      // Added only when asked; a true flag with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySobreDesenvolvedorBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // The block ends early on the first missing child: with constraintLogo present and
    // emailDesenvolvedor absent, id is R.id.emailDesenvolvedor when control reaches the error
    // below, and siteDesenvolvedor and toolbar are not searched.
    missingId: {
      id = R.id.constraintLogo;
      ConstraintLayout constraintLogo = ViewBindings.findChildViewById(rootView, id);
      if (constraintLogo == null) {
        break missingId;
      }

      id = R.id.emailDesenvolvedor;
      TextView emailDesenvolvedor = ViewBindings.findChildViewById(rootView, id);
      if (emailDesenvolvedor == null) {
        break missingId;
      }

      id = R.id.siteDesenvolvedor;
      TextView siteDesenvolvedor = ViewBindings.findChildViewById(rootView, id);
      if (siteDesenvolvedor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here; casting any other root type throws
      // ClassCastException.
      return new ActivitySobreDesenvolvedorBinding((FrameLayout) rootView, constraintLogo,
          emailDesenvolvedor, siteDesenvolvedor, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
