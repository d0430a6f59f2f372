/*
 * Binds the consent-terms screen layout, R.layout.activity_termo_consentimento_kids, to typed
 * references for its two buttons, four check boxes, toolbar, scroll content and three text views.
 * inflate inflates the layout and delegates to bind. bind looks up each child by id in a fixed
 * order and constructs the binding only when all are present; otherwise it throws with the first
 * missing id's resource name. No nested bindings are involved, so every field is a direct view
 * reference.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.kids.R;

public final class ActivityTermoConsentimentoKidsBinding implements ViewBinding {
  /**
   * Layout root. bind casts its argument to ConstraintLayout, so the layout must use one at the
   * top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTermoAgree;

  @NonNull
  public final Button btnTermoCancel;

  /**
   * The four check boxes are looked up independently; nothing in this class links their checked
   * state to the buttons.
   */
  @NonNull
  public final CheckBox cbTermA;

  @NonNull
  public final CheckBox cbTermB;

  @NonNull
  public final CheckBox cbTermC;

  @NonNull
  public final CheckBox cbTermD;

  @NonNull
  public final ConstraintLayout clScrollViewContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTermoBodyA;

  @NonNull
  public final TextView tvTermoBodyB;

  @NonNull
  public final TextView tvTermoTitulo;

  /**
   * Called only from bind, once all eleven lookups have passed.
   */
  private ActivityTermoConsentimentoKidsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTermoAgree, @NonNull Button btnTermoCancel, @NonNull CheckBox cbTermA,
      @NonNull CheckBox cbTermB, @NonNull CheckBox cbTermC, @NonNull CheckBox cbTermD,
      @NonNull ConstraintLayout clScrollViewContent, @NonNull Toolbar toolbar,
      @NonNull TextView tvTermoBodyA, @NonNull TextView tvTermoBodyB,
      @NonNull TextView tvTermoTitulo) {
    this.rootView = rootView;
    this.btnTermoAgree = btnTermoAgree;
    this.btnTermoCancel = btnTermoCancel;
    this.cbTermA = cbTermA;
    this.cbTermB = cbTermB;
    this.cbTermC = cbTermC;
    this.cbTermD = cbTermD;
    this.clScrollViewContent = clScrollViewContent;
    this.toolbar = toolbar;
    this.tvTermoBodyA = tvTermoBodyA;
    this.tvTermoBodyB = tvTermoBodyB;
    this.tvTermoTitulo = tvTermoTitulo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermoConsentimentoKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermoConsentimentoKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent.
    // Attaching, when asked for, is done afterwards by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_termo_consentimento_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermoConsentimentoKidsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and the first one that fails decides which id the error names.
      id = R.id.btnTermoAgree;
      Button btnTermoAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnTermoAgree == null) {
        break missingId;
      }

      id = R.id.btnTermoCancel;
      Button btnTermoCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnTermoCancel == null) {
        break missingId;
      }

      id = R.id.cbTermA;
      CheckBox cbTermA = ViewBindings.findChildViewById(rootView, id);
      if (cbTermA == null) {
        break missingId;
      }

      id = R.id.cbTermB;
      CheckBox cbTermB = ViewBindings.findChildViewById(rootView, id);
      if (cbTermB == null) {
        break missingId;
      }

      id = R.id.cbTermC;
      CheckBox cbTermC = ViewBindings.findChildViewById(rootView, id);
      if (cbTermC == null) {
        break missingId;
      }

      id = R.id.cbTermD;
      CheckBox cbTermD = ViewBindings.findChildViewById(rootView, id);
      if (cbTermD == null) {
        break missingId;
      }

      id = R.id.clScrollViewContent;
      ConstraintLayout clScrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollViewContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTermoBodyA;
      TextView tvTermoBodyA = ViewBindings.findChildViewById(rootView, id);
      if (tvTermoBodyA == null) {
        break missingId;
      }

      id = R.id.tvTermoBodyB;
      TextView tvTermoBodyB = ViewBindings.findChildViewById(rootView, id);
      if (tvTermoBodyB == null) {
        break missingId;
      }

      id = R.id.tvTermoTitulo;
      TextView tvTermoTitulo = ViewBindings.findChildViewById(rootView, id);
      if (tvTermoTitulo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of any other class fails with
      // ClassCastException, not the missing-view message.
      return new ActivityTermoConsentimentoKidsBinding((ConstraintLayout) rootView, btnTermoAgree,
          btnTermoCancel, cbTermA, cbTermB, cbTermC, cbTermD, clScrollViewContent, toolbar,
          tvTermoBodyA, tvTermoBodyB, tvTermoTitulo);
    }
    // If cbTermC and tvTermoTitulo are both missing, the break happens at cbTermC, so only that id
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
