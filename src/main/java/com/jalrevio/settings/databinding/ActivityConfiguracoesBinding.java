/*
 * Holds typed references to the views of the settings screen layout: a FrameLayout root with a
 * toolbar, three switches, several text buttons and row containers. Either inflate method builds
 * the view tree from R.layout.activity_configuracoes and hands its root to bind. bind looks up
 * every required child by id and passes them all to the private constructor. The fields are final,
 * so a binding stays tied to the one tree it was built from, and a new inflation needs a new
 * binding. Callers use getRoot as the content view and the public fields to attach listeners and
 * set text.
 */
package com.jalrevio.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.settings.R;

/**
 * Every field is final and non-null because the constructor runs only after each lookup in bind
 * has succeeded, so callers need no null checks on these views.
 */
public final class ActivityConfiguracoesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnExcluirConta;

  @NonNull
  public final TextView btnPrivacidade;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnSobreJalrevio;

  @NonNull
  public final TextView btnTermos;

  @NonNull
  public final LinearLayout dadosDesenvolvimento;

  @NonNull
  public final LinearLayout excluirConta;

  @NonNull
  public final LinearLayout igreja360Holder;

  @NonNull
  public final SwitchCompat switchAoVivo;

  @NonNull
  public final SwitchCompat switchEventos;

  @NonNull
  public final SwitchCompat switchNoticias;

  @NonNull
  public final TextView textNomeIgreja;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout trocarIgreja;

  @NonNull
  public final TextView versao;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * that every argument was found under rootView.
   */
  private ActivityConfiguracoesBinding(@NonNull FrameLayout rootView, @NonNull TextView btnExcluirConta,
      @NonNull TextView btnPrivacidade, @NonNull TextView btnShare, @NonNull TextView btnSobreJalrevio,
      @NonNull TextView btnTermos, @NonNull LinearLayout dadosDesenvolvimento,
      @NonNull LinearLayout excluirConta, @NonNull LinearLayout igreja360Holder,
      @NonNull SwitchCompat switchAoVivo, @NonNull SwitchCompat switchEventos,
      @NonNull SwitchCompat switchNoticias, @NonNull TextView textNomeIgreja,
      @NonNull Toolbar toolbar, @NonNull LinearLayout trocarIgreja, @NonNull TextView versao) {
    this.rootView = rootView;
    this.btnExcluirConta = btnExcluirConta;
    this.btnPrivacidade = btnPrivacidade;
    this.btnShare = btnShare;
    this.btnSobreJalrevio = btnSobreJalrevio;
    this.btnTermos = btnTermos;
    this.dadosDesenvolvimento = dadosDesenvolvimento;
    this.excluirConta = excluirConta;
    this.igreja360Holder = igreja360Holder;
    this.switchAoVivo = switchAoVivo;
    this.switchEventos = switchEventos;
    this.switchNoticias = switchNoticias;
    this.textNomeIgreja = textNomeIgreja;
    this.toolbar = toolbar;
    this.trocarIgreja = trocarIgreja;
    this.versao = versao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfiguracoesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root tag's layout attributes are not
    // resolved against a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfiguracoesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view afterwards. With attaching,
    // LayoutInflater would return the parent instead of the new root, and bind must receive the
    // new root.
    View root = inflater.inflate(R.layout.activity_configuracoes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfiguracoesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block is the single exit for failures: a null lookup breaks out with id still
    // holding that view's resource id, and the code after the block reports it. The lookups run in
    // a fixed order, so if both btnShare and versao are absent, the message names only btnShare.
    missingId: {
      id = R.id.btnExcluirConta;
      TextView btnExcluirConta = ViewBindings.findChildViewById(rootView, id);
      if (btnExcluirConta == null) {
        break missingId;
      }

      id = R.id.btnPrivacidade;
      TextView btnPrivacidade = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacidade == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnSobreJalrevio;
      TextView btnSobreJalrevio = ViewBindings.findChildViewById(rootView, id);
      if (btnSobreJalrevio == null) {
        break missingId;
      }

      id = R.id.btnTermos;
      TextView btnTermos = ViewBindings.findChildViewById(rootView, id);
      if (btnTermos == null) {
        break missingId;
      }

      id = R.id.dadosDesenvolvimento;
      LinearLayout dadosDesenvolvimento = ViewBindings.findChildViewById(rootView, id);
      if (dadosDesenvolvimento == null) {
        break missingId;
      }

      id = R.id.excluirConta;
      LinearLayout excluirConta = ViewBindings.findChildViewById(rootView, id);
      if (excluirConta == null) {
        break missingId;
      }

      id = R.id.igreja_360_holder;
      LinearLayout igreja360Holder = ViewBindings.findChildViewById(rootView, id);
      if (igreja360Holder == null) {
        break missingId;
      }

      id = R.id.switchAoVivo;
      SwitchCompat switchAoVivo = ViewBindings.findChildViewById(rootView, id);
      if (switchAoVivo == null) {
        break missingId;
      }

      id = R.id.switchEventos;
      SwitchCompat switchEventos = ViewBindings.findChildViewById(rootView, id);
      if (switchEventos == null) {
        break missingId;
      }

      id = R.id.switchNoticias;
      SwitchCompat switchNoticias = ViewBindings.findChildViewById(rootView, id);
      if (switchNoticias == null) {
        break missingId;
      }

      id = R.id.textNomeIgreja;
      TextView textNomeIgreja = ViewBindings.findChildViewById(rootView, id);
      if (textNomeIgreja == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trocarIgreja;
      LinearLayout trocarIgreja = ViewBindings.findChildViewById(rootView, id);
      if (trocarIgreja == null) {
        break missingId;
      }

      id = R.id.versao;
      TextView versao = ViewBindings.findChildViewById(rootView, id);
      if (versao == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityConfiguracoesBinding((FrameLayout) rootView, btnExcluirConta,
          btnPrivacidade, btnShare, btnSobreJalrevio, btnTermos, dadosDesenvolvimento,
          excluirConta, igreja360Holder, switchAoVivo, switchEventos, switchNoticias,
          textNomeIgreja, toolbar, trocarIgreja, versao);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view as the layout declares it. The NullPointerException fails at bind time
    // rather than leaving a null field to be hit later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
