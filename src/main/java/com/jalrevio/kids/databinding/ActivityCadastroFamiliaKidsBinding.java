/*
 * Binds the views of the family registration layout to typed fields, so callers reach them without
 * doing their own lookups. Callers either call inflate, which inflates the layout and hands the
 * new root to bind, or call bind directly on a view tree already inflated from that layout. bind
 * resolves each of ten required child ids in a fixed order and builds the binding only when all of
 * them are present. Otherwise it throws and names the first missing id. The resulting object holds
 * final references and keeps no other state.
 */
package com.jalrevio.kids.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrevio.kids.R;

public final class ActivityCadastroFamiliaKidsBinding implements ViewBinding {
  /**
   * This is the root passed to bind, and getRoot returns it; it must be a ConstraintLayout because
   * bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final ConstraintLayout clFamilyPhoto;

  @NonNull
  public final TextInputEditText etFamilyName;

  @NonNull
  public final FloatingActionButton fabAddPhoto;

  @NonNull
  public final ImageView ivFamilyChoosen;

  @NonNull
  public final ImageView ivImageBtn;

  @NonNull
  public final TextInputLayout tilInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLegenda;

  private ActivityCadastroFamiliaKidsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull ConstraintLayout clBody,
      @NonNull ConstraintLayout clFamilyPhoto, @NonNull TextInputEditText etFamilyName,
      @NonNull FloatingActionButton fabAddPhoto, @NonNull ImageView ivFamilyChoosen,
      @NonNull ImageView ivImageBtn, @NonNull TextInputLayout tilInputLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvLegenda) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clBody = clBody;
    this.clFamilyPhoto = clFamilyPhoto;
    this.etFamilyName = etFamilyName;
    this.fabAddPhoto = fabAddPhoto;
    this.ivFamilyChoosen = ivFamilyChoosen;
    this.ivImageBtn = ivImageBtn;
    this.tilInputLayout = tilInputLayout;
    this.toolbar = toolbar;
    this.tvLegenda = tvLegenda;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCadastroFamiliaKidsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCadastroFamiliaKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params for
    // the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_cadastro_familia_kids, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCadastroFamiliaKidsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnRegister;
      // Every lookup searches below rootView, and a null means the layout has no view with this
      // id. For example, a layout lacking btnRegister ends the block at once with id still set to
      // R.id.btnRegister.
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.clBody;
      ConstraintLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.clFamilyPhoto;
      ConstraintLayout clFamilyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyPhoto == null) {
        break missingId;
      }

      id = R.id.etFamilyName;
      TextInputEditText etFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyName == null) {
        break missingId;
      }

      id = R.id.fabAddPhoto;
      FloatingActionButton fabAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPhoto == null) {
        break missingId;
      }

      id = R.id.ivFamilyChoosen;
      ImageView ivFamilyChoosen = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyChoosen == null) {
        break missingId;
      }

      id = R.id.ivImageBtn;
      ImageView ivImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBtn == null) {
        break missingId;
      }

      id = R.id.tilInputLayout;
      TextInputLayout tilInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (tilInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLegenda;
      TextView tvLegenda = ViewBindings.findChildViewById(rootView, id);
      if (tvLegenda == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivityCadastroFamiliaKidsBinding((ConstraintLayout) rootView, btnRegister,
          clBody, clFamilyPhoto, etFamilyName, fabAddPhoto, ivFamilyChoosen, ivImageBtn,
          tilInputLayout, toolbar, tvLegenda);
    }
    // id holds the first missing id, so only that one is reported even if later ones are also
    // absent; getResourceName turns it into the full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
