/*
 * Gives typed access to the five required views of the description layout, whose root is a
 * CoordinatorLayout. inflate creates the tree and passes it to bind. bind checks each id in order
 * and either returns a binding holding all five references or throws for the first id it cannot
 * find.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.kids.R;

public final class ActivityDescricaoKidsBinding implements ViewBinding {
  /**
   * Kept as a CoordinatorLayout because bind casts the passed root to that type, so a root of any
   * other type fails there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ImageView pager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescriptionBody;

  private ActivityDescricaoKidsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnRegister, @NonNull ConstraintLayout clImage, @NonNull ImageView pager,
      @NonNull Toolbar toolbar, @NonNull TextView tvDescriptionBody) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clImage = clImage;
    this.pager = pager;
    this.toolbar = toolbar;
    this.tvDescriptionBody = tvDescriptionBody;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDescricaoKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDescricaoKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so the parent only contributes layout params during
    // inflation.
    View root = inflater.inflate(R.layout.activity_descricao_kids, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDescricaoKidsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.pager;
      // Assigned to an ImageView, so the view with id pager must be an ImageView or a subclass, or
      // the assignment fails with ClassCastException rather than the missing-view error.
      ImageView pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescriptionBody;
      TextView tvDescriptionBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionBody == null) {
        break missingId;
      }

      return new ActivityDescricaoKidsBinding((CoordinatorLayout) rootView, btnRegister, clImage,
          pager, toolbar, tvDescriptionBody);
    }
    // Only the first missing id is reported. For example, if clImage and toolbar are both absent,
    // the message names clImage because the block exits at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
