/*
 * Holds typed references to the splash layout's views: a ConstraintLayout root with three images,
 * a Lottie animation view and a text view. inflate builds R.layout.activity_splash and passes its
 * root to bind. bind finds each of the five children by id and hands them to the private
 * constructor, so a returned binding never carries a null view.
 */
package com.jalrevio.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrevio.splash.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LottieAnimationView logoAnimacao;

  @NonNull
  public final ImageView staticSplashImage;

  @NonNull
  public final TextView textView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView logo, @NonNull LottieAnimationView logoAnimacao,
      @NonNull ImageView staticSplashImage, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.logo = logo;
    this.logoAnimacao = logoAnimacao;
    this.staticSplashImage = staticSplashImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attaching is done separately so that bind
    // gets the inflated root rather than the parent, which LayoutInflater would return when
    // attaching.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of the block with id left on that view. The checks run in the
    // order imageView, logo, logoAnimacao, staticSplashImage, textView, so if logo and textView
    // are both missing, only logo is reported.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoAnimacao;
      LottieAnimationView logoAnimacao = ViewBindings.findChildViewById(rootView, id);
      if (logoAnimacao == null) {
        break missingId;
      }

      id = R.id.staticSplashImage;
      ImageView staticSplashImage = ViewBindings.findChildViewById(rootView, id);
      if (staticSplashImage == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even after every lookup has
      // succeeded.
      return new ActivitySplashBinding((ConstraintLayout) rootView, imageView, logo, logoAnimacao,
          staticSplashImage, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
