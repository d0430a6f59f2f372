/*
 * Gives typed access to the views of the activity_sermon_notes layout, which include a
 * RecyclerView, two nested ConstraintLayout containers and a Toolbar. A binding comes from
 * inflating that layout or from bind on an existing root; bind looks up seven children by id,
 * stops at the first one it cannot find and reports it by resource name. Callers then use the
 * public final fields and getRoot rather than searching the tree themselves.
 */
package com.jalrevio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.core.R;

public final class ActivitySermonNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNovaAnotacao;

  @NonNull
  public final ConstraintLayout clListaVazia;

  @NonNull
  public final ConstraintLayout clNovaAnotacao;

  @NonNull
  public final ImageView ivNoteIcon;

  @NonNull
  public final RecyclerView rvListaAnotacoes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvListaVazia;

  private ActivitySermonNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNovaAnotacao, @NonNull ConstraintLayout clListaVazia,
      @NonNull ConstraintLayout clNovaAnotacao, @NonNull ImageView ivNoteIcon,
      @NonNull RecyclerView rvListaAnotacoes, @NonNull Toolbar toolbar,
      @NonNull TextView tvListaVazia) {
    this.rootView = rootView;
    this.btnNovaAnotacao = btnNovaAnotacao;
    this.clListaVazia = clListaVazia;
    this.clNovaAnotacao = clNovaAnotacao;
    this.ivNoteIcon = ivNoteIcon;
    this.rvListaAnotacoes = rvListaAnotacoes;
    this.toolbar = toolbar;
    this.tvListaVazia = tvListaVazia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySermonNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; with no parent, the root's layout_
    // attributes are not turned into layout parameters at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySermonNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, which keeps the returned view as the new root;
    // attaching, when asked for, is the separate addView step.
    View root = inflater.inflate(R.layout.activity_sermon_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySermonNotesBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups run in field order, btnNovaAnotacao first and tvListaVazia last, and reaching the
    // return means all seven were found. If only tvListaVazia is absent, the six lookups before it
    // succeed and the seventh breaks out with id set to R.id.tvListaVazia.
    missingId: {
      id = R.id.btnNovaAnotacao;
      Button btnNovaAnotacao = ViewBindings.findChildViewById(rootView, id);
      if (btnNovaAnotacao == null) {
        break missingId;
      }

      id = R.id.clListaVazia;
      ConstraintLayout clListaVazia = ViewBindings.findChildViewById(rootView, id);
      if (clListaVazia == null) {
        break missingId;
      }

      id = R.id.clNovaAnotacao;
      ConstraintLayout clNovaAnotacao = ViewBindings.findChildViewById(rootView, id);
      if (clNovaAnotacao == null) {
        break missingId;
      }

      id = R.id.ivNoteIcon;
      ImageView ivNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteIcon == null) {
        break missingId;
      }

      id = R.id.rvListaAnotacoes;
      RecyclerView rvListaAnotacoes = ViewBindings.findChildViewById(rootView, id);
      if (rvListaAnotacoes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvListaVazia;
      TextView tvListaVazia = ViewBindings.findChildViewById(rootView, id);
      if (tvListaVazia == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root; any other view fails here with
      // ClassCastException.
      return new ActivitySermonNotesBinding((ConstraintLayout) rootView, btnNovaAnotacao,
          clListaVazia, clNovaAnotacao, ivNoteIcon, rvListaAnotacoes, toolbar, tvListaVazia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind and inflate need no catch or throws; the message ends with the
    // full resource name returned by getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
