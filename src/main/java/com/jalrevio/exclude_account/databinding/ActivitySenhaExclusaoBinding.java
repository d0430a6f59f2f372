/*
 * Inflates activity_senha_exclusao and resolves its three child views by id into typed final
 * fields, so the activity never looks them up itself. Both inflate overloads end in bind, which
 * casts the root to LinearLayout and fails at once if any of the three views is absent.
 */
package com.jalrevio.exclude_account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.jalrevio.exclude_account.R;

/**
 * Holds the views of activity_senha_exclusao: the toolbar, the password field and the delete button.
 */
public final class ActivitySenhaExclusaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInputEditText etPasswordDelecao;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySenhaExclusaoBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextInputEditText etPasswordDelecao, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.etPasswordDelecao = etPasswordDelecao;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySenhaExclusaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySenhaExclusaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_senha_exclusao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySenhaExclusaoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check. Breaking out of the labelled block
    // therefore leaves the id of the first missing view, in the order button, etPasswordDelecao,
    // toolbar. For example, with the button found but the field absent, the message names
    // etPasswordDelecao.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.etPasswordDelecao;
      TextInputEditText etPasswordDelecao = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordDelecao == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySenhaExclusaoBinding((LinearLayout) rootView, button, etPasswordDelecao,
          toolbar);
    }
    // getResourceName turns the int id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
