/*
 * Holds typed references to the seventeen views of R.layout.activity_ministerio under a
 * CoordinatorLayout root. inflate builds the tree and always ends in bind, and bind can also be
 * called on a tree that already exists. bind checks each id in turn inside a labeled block, and
 * only when all seventeen are found does it call the private constructor, so no caller can hold a
 * partly filled object. A missing view stops the walk and becomes a NullPointerException naming
 * that id.
 */
package com.jalrevio.ministries.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.ministries.R;

public final class ActivityMinisterioBinding implements ViewBinding {
  /**
   * The same root object that bind searched, returned as is by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as LinearLayout, so the view under R.id.cardResponsavel must be one or bind fails at the
   * assignment.
   */
  @NonNull
  public final LinearLayout cardResponsavel;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView emailResponsavel;

  @NonNull
  public final ImageView imagem;

  @NonNull
  public final TextView labelEventos;

  @NonNull
  public final TextView labelResponsavel;

  @NonNull
  public final NestedScrollView layoutInfo;

  @NonNull
  public final LinearLayout layoutProjetos;

  @NonNull
  public final CardView localCard;

  @NonNull
  public final TextView msgFail;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerEventos;

  @NonNull
  public final RecyclerView recyclerProjetos;

  @NonNull
  public final TextView responsavel;

  @NonNull
  public final TextView telefoneResponsavel;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives only views that bind has already checked for null, in the same order as the lookups
   * there.
   */
  private ActivityMinisterioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout cardResponsavel, @NonNull TextView description,
      @NonNull TextView emailResponsavel, @NonNull ImageView imagem,
      @NonNull TextView labelEventos, @NonNull TextView labelResponsavel,
      @NonNull NestedScrollView layoutInfo, @NonNull LinearLayout layoutProjetos,
      @NonNull CardView localCard, @NonNull TextView msgFail, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerEventos, @NonNull RecyclerView recyclerProjetos,
      @NonNull TextView responsavel, @NonNull TextView telefoneResponsavel, @NonNull TextView titulo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardResponsavel = cardResponsavel;
    this.description = description;
    this.emailResponsavel = emailResponsavel;
    this.imagem = imagem;
    this.labelEventos = labelEventos;
    this.labelResponsavel = labelResponsavel;
    this.layoutInfo = layoutInfo;
    this.layoutProjetos = layoutProjetos;
    this.localCard = localCard;
    this.msgFail = msgFail;
    this.progress = progress;
    this.recyclerEventos = recyclerEventos;
    this.recyclerProjetos = recyclerProjetos;
    this.responsavel = responsavel;
    this.telefoneResponsavel = telefoneResponsavel;
    this.titulo = titulo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinisterioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinisterioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; adding to it happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ministerio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any of the seventeen ids fails right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static ActivityMinisterioBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the exception below, since the block's
    // last statement returns.
    missingId: {
      id = R.id.cardResponsavel;
      // findChildViewById walks the subtrees of the root's children, not the root itself; a root
      // that is not a ViewGroup yields null for every id, which stops the walk at cardResponsavel.
      LinearLayout cardResponsavel = ViewBindings.findChildViewById(rootView, id);
      if (cardResponsavel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.emailResponsavel;
      TextView emailResponsavel = ViewBindings.findChildViewById(rootView, id);
      if (emailResponsavel == null) {
        break missingId;
      }

      id = R.id.imagem;
      ImageView imagem = ViewBindings.findChildViewById(rootView, id);
      if (imagem == null) {
        break missingId;
      }

      id = R.id.labelEventos;
      TextView labelEventos = ViewBindings.findChildViewById(rootView, id);
      if (labelEventos == null) {
        break missingId;
      }

      id = R.id.labelResponsavel;
      TextView labelResponsavel = ViewBindings.findChildViewById(rootView, id);
      if (labelResponsavel == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      // Assigning the lookup to NestedScrollView casts it, so a differently typed view under
      // R.id.layoutInfo throws ClassCastException rather than breaking out.
      NestedScrollView layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutProjetos;
      LinearLayout layoutProjetos = ViewBindings.findChildViewById(rootView, id);
      if (layoutProjetos == null) {
        break missingId;
      }

      id = R.id.localCard;
      CardView localCard = ViewBindings.findChildViewById(rootView, id);
      if (localCard == null) {
        break missingId;
      }

      // Ids are checked alphabetically, so if both msgFail and toolbar are absent only msgFail is
      // reported.
      id = R.id.msgFail;
      TextView msgFail = ViewBindings.findChildViewById(rootView, id);
      if (msgFail == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerEventos;
      RecyclerView recyclerEventos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEventos == null) {
        break missingId;
      }

      id = R.id.recyclerProjetos;
      RecyclerView recyclerProjetos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProjetos == null) {
        break missingId;
      }

      id = R.id.responsavel;
      TextView responsavel = ViewBindings.findChildViewById(rootView, id);
      if (responsavel == null) {
        break missingId;
      }

      id = R.id.telefoneResponsavel;
      TextView telefoneResponsavel = ViewBindings.findChildViewById(rootView, id);
      if (telefoneResponsavel == null) {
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

      // The CoordinatorLayout cast is checked only after all seventeen lookups succeed, so a wrong
      // root type surfaces as ClassCastException, not as a missing view.
      return new ActivityMinisterioBinding((CoordinatorLayout) rootView, cardResponsavel, description,
          emailResponsavel, imagem, labelEventos, labelResponsavel, layoutInfo, layoutProjetos,
          localCard, msgFail, progress, recyclerEventos, recyclerProjetos, responsavel,
          telefoneResponsavel, titulo, toolbar);
    }
    // getResourceName turns the stored int into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name, e.g. "Missing required view with
    // ID: com.jalrevio.ministries:id/titulo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
