/*
 * Binds the views of the podcast screen layout to typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by id and builds the object through the private constructor. Once built, the object holds
 * final references, and the root is exposed through getRoot.
 */
package com.jalrevio.streaming.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.streaming.R;

public final class ActivityPodcastBinding implements ViewBinding {
  /**
   * The inflated layout root itself, kept private and handed out through getRoot, while the child
   * views below are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerAssets;

  @NonNull
  public final ConstraintLayout containerHead;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final NestedScrollView layoutPlanos;

  @NonNull
  public final TextView planoDescricao;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way in, and it runs only after every child lookup has returned a
   * non-null view.
   */
  private ActivityPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerAssets, @NonNull ConstraintLayout containerHead,
      @NonNull ImageView imgTop, @NonNull LinearLayout layoutEmpty,
      @NonNull NestedScrollView layoutPlanos, @NonNull TextView planoDescricao,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerAssets = containerAssets;
    this.containerHead = containerHead;
    this.imgTop = imgTop;
    this.layoutEmpty = layoutEmpty;
    this.layoutPlanos = layoutPlanos;
    this.planoDescricao = planoDescricao;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because inflating with attach set to true would return the
    // parent rather than the layout root, and bind needs the root; a non-null parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_podcast, parent, false);
    // Attaching happens by hand afterwards, so a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPodcastBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one.
    int id;
    // Each lookup stores its id before searching, in declaration order. The first null breaks out
    // of the block with id still naming that view, and later lookups are skipped. If all eight
    // succeed, the return inside the block is reached and the throw below never runs.
    missingId: {
      id = R.id.container_assets;
      ConstraintLayout containerAssets = ViewBindings.findChildViewById(rootView, id);
      if (containerAssets == null) {
        break missingId;
      }

      id = R.id.container_head;
      ConstraintLayout containerHead = ViewBindings.findChildViewById(rootView, id);
      if (containerHead == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layoutPlanos;
      NestedScrollView layoutPlanos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanos == null) {
        break missingId;
      }

      id = R.id.planoDescricao;
      TextView planoDescricao = ViewBindings.findChildViewById(rootView, id);
      if (planoDescricao == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityPodcastBinding((ConstraintLayout) rootView, containerAssets,
          containerHead, imgTop, layoutEmpty, layoutPlanos, planoDescricao, recycler, toolbar);
    }
    // Turns the numeric id of the first missing view into its resource name so the exception
    // message can name it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
