/*
 * Wraps the activity_twitch_fullscreen layout, a ConstraintLayout root with one required
 * FrameLayout child, behind the inflate, bind and getRoot entry points.
 */
package com.jalrevio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.core.R;

public final class ActivityTwitchFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.frame_twitch_fullscreen, so the field name and the resource id differ in
   * form but refer to the same view.
   */
  @NonNull
  public final FrameLayout frameTwitchFullscreen;

  private ActivityTwitchFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameTwitchFullscreen) {
    this.rootView = rootView;
    this.frameTwitchFullscreen = frameTwitchFullscreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwitchFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitchFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_twitch_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwitchFullscreenBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // With a single lookup, the only view the error can ever name is frame_twitch_fullscreen.
    missingId: {
      id = R.id.frame_twitch_fullscreen;
      FrameLayout frameTwitchFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (frameTwitchFullscreen == null) {
        break missingId;
      }

      // Reached only when the frame was found; the root cast throws ClassCastException if the view
      // passed to bind is not a ConstraintLayout.
      return new ActivityTwitchFullscreenBinding((ConstraintLayout) rootView,
          frameTwitchFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
