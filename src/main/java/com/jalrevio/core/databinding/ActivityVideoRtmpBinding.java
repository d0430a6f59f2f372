/*
 * Holds the views of the activity_video_rtmp layout, among them an ExoPlayer PlayerView, a
 * ProgressBar, a TextView and a Toolbar, as typed final fields. inflate creates the layout and
 * passes its root to bind, which finds the five children by id in order and throws naming the
 * first that is absent; the resulting object only returns references and keeps no other state.
 */
package com.jalrevio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jalrevio.core.R;

public final class ActivityVideoRtmpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final TextView msgFail;

  /**
   * The ExoPlayer view from com.google.android.exoplayer2.ui; the binding only holds it and
   * attaches no player to it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  private ActivityVideoRtmpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutControls, @NonNull TextView msgFail,
      @NonNull PlayerView playerView, @NonNull ProgressBar progress, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layoutControls = layoutControls;
    this.msgFail = msgFail;
    this.playerView = playerView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRtmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so no parent layout parameters are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRtmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_rtmp, parent, false);
    // The inflated root is added to parent only after inflation, and parent must be non-null in
    // this case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRtmpBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // Lookups go layoutControls, msgFail, playerView, progress, toolbar; if playerView and toolbar
    // are both missing, the error names playerView because it is reached first.
    missingId: {
      id = R.id.layoutControls;
      ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.msgFail;
      TextView msgFail = ViewBindings.findChildViewById(rootView, id);
      if (msgFail == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All five children were found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ActivityVideoRtmpBinding((ConstraintLayout) rootView, layoutControls, msgFail,
          playerView, progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
