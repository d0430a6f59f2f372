/*
 * Binds the kids list item layout, R.layout.item_kids, to a card view, two image views and two
 * text views. inflate creates the item's views, and bind resolves each child by id. bind builds
 * the binding only when all five are found and otherwise throws with the first missing id. The
 * result exposes the ConstraintLayout root through getRoot and the children through public fields.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.kids.R;

public final class ItemKidsBinding implements ViewBinding {
  /**
   * Item root; bind casts the view it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPessoa;

  @NonNull
  public final ImageView ivMenuOpcoes;

  @NonNull
  public final ImageView ivPerfilPhoto;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all five
   * views were found.
   */
  private ItemKidsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvPessoa,
      @NonNull ImageView ivMenuOpcoes, @NonNull ImageView ivPerfilPhoto, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cvPessoa = cvPessoa;
    this.ivMenuOpcoes = ivMenuOpcoes;
    this.ivPerfilPhoto = ivPerfilPhoto;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKidsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // The lookup searches rootView's descendants, so cvPessoa and the other views need not be
      // direct children.
      id = R.id.cvPessoa;
      CardView cvPessoa = ViewBindings.findChildViewById(rootView, id);
      if (cvPessoa == null) {
        break missingId;
      }

      id = R.id.ivMenuOpcoes;
      ImageView ivMenuOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuOpcoes == null) {
        break missingId;
      }

      id = R.id.ivPerfilPhoto;
      ImageView ivPerfilPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfilPhoto == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemKidsBinding((ConstraintLayout) rootView, cvPessoa, ivMenuOpcoes, ivPerfilPhoto,
          tvName, tvType);
    }
    // If only tvType is missing, the first four checks pass, the fifth breaks, and the message
    // names R.id.tvType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
