/*
 * Binds the bg_ticket_evento layout: a ConstraintLayout root with one required ImageView,
 * bgIngresso, reachable through inflate, bind and getRoot.
 */
package com.jalrevio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.core.R;

public final class BgTicketEventoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIngresso;

  /**
   * Both arguments come from bind after bgIngresso has been found, so neither is ever null.
   */
  private BgTicketEventoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIngresso) {
    this.rootView = rootView;
    this.bgIngresso = bgIngresso;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgTicketEventoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgTicketEventoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ConstraintLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.bg_ticket_evento, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgTicketEventoBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // With one lookup the error path can only report bgIngresso; bind requires no other view in
    // the layout.
    missingId: {
      id = R.id.bgIngresso;
      ImageView bgIngresso = ViewBindings.findChildViewById(rootView, id);
      if (bgIngresso == null) {
        break missingId;
      }

      return new BgTicketEventoBinding((ConstraintLayout) rootView, bgIngresso);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
