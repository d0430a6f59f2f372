/*
 * Exposes the views of the activity_web_view_boot layout, a WebView, a ProgressBar, a
 * RelativeLayout header, an AppCompatImageView and an ImageButton, as typed fields on one binding
 * object. Instances come only through inflate or bind; bind resolves five children in a fixed
 * order, stops at the first missing one and throws with its resource name.
 */
package com.jalrevio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.core.R;

public final class ActivityWebViewBootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseWebViewBoot;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final WebView webview;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes in only views it
   * has found.
   */
  private ActivityWebViewBootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseWebViewBoot, @NonNull RelativeLayout header,
      @NonNull AppCompatImageView headerIcon, @NonNull ProgressBar progress,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnCloseWebViewBoot = btnCloseWebViewBoot;
    this.header = header;
    this.headerIcon = headerIcon;
    this.progress = progress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the value returned is the layout's own root, which bind
    // needs to cast and search.
    View root = inflater.inflate(R.layout.activity_web_view_boot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBootBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the error.
    int id;
    // If header_icon is the first id that cannot be found, id holds R.id.header_icon when the
    // block is left, and progress and webview are skipped.
    missingId: {
      id = R.id.btnCloseWebViewBoot;
      ImageButton btnCloseWebViewBoot = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseWebViewBoot == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_icon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The view passed in becomes the root only as a ConstraintLayout; another root type throws
      // ClassCastException even with all five children present.
      return new ActivityWebViewBootBinding((ConstraintLayout) rootView, btnCloseWebViewBoot,
          header, headerIcon, progress, webview);
    }
    // getResourceName gives the qualified name of the failing id, so the message identifies the
    // view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
