/*
 * Holds typed references to the views of the activity_projeto_social layout so callers reach them
 * without repeated id lookups. Both inflate methods build the tree and pass its root to bind,
 * which resolves seven required children by id in a fixed order and throws on the first absent
 * one. All eight references are final, so a binding stays tied to the one view tree it was made
 * from.
 */
package com.jalrevio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalrevio.core.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityProjetoSocialBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContribua;

  @NonNull
  public final TextView conteudo;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final TextView msgFail;

  @NonNull
  public final ViewPager pagerFotos;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityProjetoSocialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContribua, @NonNull TextView conteudo,
      @NonNull CirclePageIndicator indicator, @NonNull TextView msgFail,
      @NonNull ViewPager pagerFotos, @NonNull TextView titulo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnContribua = btnContribua;
    this.conteudo = conteudo;
    this.indicator = indicator;
    this.msgFail = msgFail;
    this.pagerFotos = pagerFotos;
    this.titulo = titulo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjetoSocialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjetoSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself; with true,
    // LayoutInflater would return the parent and bind would search the wrong view. The parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_projeto_social, parent, false);
    if (attachToParent) {
      // parent is only used here, so passing true with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProjetoSocialBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Each failed lookup leaves this block with id holding the id that failed. If both conteudo
    // and titulo are absent, the search stops at conteudo, the second lookup, and titulo is never
    // checked.
    missingId: {
      id = R.id.btnContribua;
      LinearLayout btnContribua = ViewBindings.findChildViewById(rootView, id);
      if (btnContribua == null) {
        break missingId;
      }

      id = R.id.conteudo;
      TextView conteudo = ViewBindings.findChildViewById(rootView, id);
      if (conteudo == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.msgFail;
      TextView msgFail = ViewBindings.findChildViewById(rootView, id);
      if (msgFail == null) {
        break missingId;
      }

      id = R.id.pagerFotos;
      ViewPager pagerFotos = ViewBindings.findChildViewById(rootView, id);
      if (pagerFotos == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when all seven children were found.
      return new ActivityProjetoSocialBinding((ConstraintLayout) rootView, btnContribua, conteudo,
          indicator, msgFail, pagerFotos, titulo, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
