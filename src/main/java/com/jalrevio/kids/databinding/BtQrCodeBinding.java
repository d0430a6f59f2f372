/*
 * Binds the QR-code button layout, R.layout.bt_qr_code, which holds an image, a linear layout and
 * a text view. It works standalone through inflate, and also as an included section, where
 * ActivityManageFamilyBinding.bind passes the included view to bind.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.kids.R;

public final class BtQrCodeBinding implements ViewBinding {
  /**
   * When bound as an include, this is the included view itself, so the include's root must be a
   * ConstraintLayout for the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvFazerCheckin;

  private BtQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvFazerCheckin) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.linearLayout = linearLayout;
    this.tvFazerCheckin = tvFazerCheckin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the bt_qr_code root because attachToRoot is false. addView attaches it only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bt_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtQrCodeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      // These ids use snake_case (iv_qr_code, linear_layout, tv_fazer_checkin), unlike the
      // camelCase field names they fill.
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_fazer_checkin;
      TextView tvFazerCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvFazerCheckin == null) {
        break missingId;
      }

      return new BtQrCodeBinding((ConstraintLayout) rootView, ivQrCode, linearLayout,
          tvFazerCheckin);
    }
    // If iv_qr_code is missing, for example, the message ends with that id's resource name, and
    // the exception also propagates out of the manage-family bind that called this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
