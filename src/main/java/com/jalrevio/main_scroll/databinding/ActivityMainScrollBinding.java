/*
 * Gives typed access to the views of R.layout.activity_main_scroll: inflate turns the layout into
 * a view tree and bind walks it, looking up fifteen ids under the root and wrapping the results in
 * one immutable object whose root is a ConstraintLayout. Two of the entries, menuDoacao and
 * menuRadio, are bound again through ItemDoacaoMainBinding and RadioMainBinding, so callers reach
 * their inner views through those objects. Every public field is final and filled once by bind, so
 * a holder is either complete or never created.
 */
package com.jalrevio.main_scroll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.core.utils.WrapContentViewPager;
import com.jalrevio.main_scroll.R;

public final class ActivityMainScrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Barrier barrierRecycler;

  @NonNull
  public final ImageButton btnConfig;

  @NonNull
  public final ImageButton btnConta;

  @NonNull
  public final ImageView btnScrollDown;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icNovaNotificacao;

  @NonNull
  public final ImageView logo;

  /**
   * Not the found View itself but the binding built from it in bind; the views inside it are
   * reached through this object.
   */
  @NonNull
  public final ItemDoacaoMainBinding menuDoacao;

  /**
   * Built the same way as menuDoacao, from the View found under R.id.menuRadio.
   */
  @NonNull
  public final RadioMainBinding menuRadio;

  @NonNull
  public final WrapContentViewPager pagerCultos;

  @NonNull
  public final ProgressBar progressCultos;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final TextView tituloCultos;

  @NonNull
  public final VideoView video;

  /**
   * Private, so the only way to obtain an instance is bind; every argument has already passed its
   * null check there.
   */
  private ActivityMainScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Barrier barrierRecycler,
      @NonNull ImageButton btnConfig, @NonNull ImageButton btnConta,
      @NonNull ImageView btnScrollDown, @NonNull Guideline guideline,
      @NonNull ImageView icNovaNotificacao, @NonNull ImageView logo,
      @NonNull ItemDoacaoMainBinding menuDoacao, @NonNull RadioMainBinding menuRadio,
      @NonNull WrapContentViewPager pagerCultos, @NonNull ProgressBar progressCultos,
      @NonNull RecyclerView recyclerMenu, @NonNull TextView tituloCultos, @NonNull VideoView video) {
    this.rootView = rootView;
    this.background = background;
    this.barrierRecycler = barrierRecycler;
    this.btnConfig = btnConfig;
    this.btnConta = btnConta;
    this.btnScrollDown = btnScrollDown;
    this.guideline = guideline;
    this.icNovaNotificacao = icNovaNotificacao;
    this.logo = logo;
    this.menuDoacao = menuDoacao;
    this.menuRadio = menuRadio;
    this.pagerCultos = pagerCultos;
    this.progressCultos = progressCultos;
    this.recyclerMenu = recyclerMenu;
    this.tituloCultos = tituloCultos;
    this.video = video;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added below, so a
    // null parent with true fails at addView.
    View root = inflater.inflate(R.layout.activity_main_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainScrollBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in alphabetical order of field name and the first null breaks out of this block,
    // so later ids are never searched and id names only the first absent view.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the subtrees of the root's children, so the root itself never
      // matches; the result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.barrierRecycler;
      Barrier barrierRecycler = ViewBindings.findChildViewById(rootView, id);
      if (barrierRecycler == null) {
        break missingId;
      }

      id = R.id.btnConfig;
      ImageButton btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.btnConta;
      ImageButton btnConta = ViewBindings.findChildViewById(rootView, id);
      if (btnConta == null) {
        break missingId;
      }

      id = R.id.btnScrollDown;
      ImageView btnScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollDown == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icNovaNotificacao;
      ImageView icNovaNotificacao = ViewBindings.findChildViewById(rootView, id);
      if (icNovaNotificacao == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menuDoacao;
      // Kept as a plain View because it is only the root handed to ItemDoacaoMainBinding.bind
      // next.
      View menuDoacao = ViewBindings.findChildViewById(rootView, id);
      if (menuDoacao == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so any failure it raises surfaces
      // ahead of the checks for menuRadio and later ids.
      ItemDoacaoMainBinding binding_menuDoacao = ItemDoacaoMainBinding.bind(menuDoacao);

      id = R.id.menuRadio;
      View menuRadio = ViewBindings.findChildViewById(rootView, id);
      if (menuRadio == null) {
        break missingId;
      }
      RadioMainBinding binding_menuRadio = RadioMainBinding.bind(menuRadio);

      id = R.id.pagerCultos;
      WrapContentViewPager pagerCultos = ViewBindings.findChildViewById(rootView, id);
      if (pagerCultos == null) {
        break missingId;
      }

      id = R.id.progressCultos;
      ProgressBar progressCultos = ViewBindings.findChildViewById(rootView, id);
      if (progressCultos == null) {
        break missingId;
      }

      id = R.id.recyclerMenu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      id = R.id.tituloCultos;
      TextView tituloCultos = ViewBindings.findChildViewById(rootView, id);
      if (tituloCultos == null) {
        break missingId;
      }

      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all fifteen views were found.
      return new ActivityMainScrollBinding((ConstraintLayout) rootView, background, barrierRecycler,
          btnConfig, btnConta, btnScrollDown, guideline, icNovaNotificacao, logo,
          binding_menuDoacao, binding_menuRadio, pagerCultos, progressCultos, recyclerMenu,
          tituloCultos, video);
    }
    // Example: if both logo and video are absent, the block breaks at logo with id = R.id.logo, so
    // the message names logo and video is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
