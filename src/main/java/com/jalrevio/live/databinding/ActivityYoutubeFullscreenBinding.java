/*
 * Binds the fullscreen player screen: both inflate overloads build the tree from
 * R.layout.activity_youtube_fullscreen and pass its root to bind, which looks up the one
 * YouTubePlayerView and wraps it with the root in an immutable holder. bind is also the entry
 * point for a tree that already exists, and it throws rather than return a holder with a missing
 * view.
 */
package com.jalrevio.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.youtube.player.YouTubePlayerView;
import com.jalrevio.live.R;

public final class ActivityYoutubeFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YouTubePlayerView player;

  private ActivityYoutubeFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull YouTubePlayerView player) {
    this.rootView = rootView;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching is done
    // by hand below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_youtube_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeFullscreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.player;
      YouTubePlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new ActivityYoutubeFullscreenBinding((LinearLayout) rootView, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
