/*
 * Binds the file list layout, which has three required children: a container, a RecyclerView for
 * the list and a toolbar. inflate creates the layout and passes it to bind. bind checks the three
 * ids in order and throws, naming the first one that is absent.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.kids.R;

public final class ActivityFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFilesList;

  @NonNull
  public final RecyclerView rvFilesList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilesList, @NonNull RecyclerView rvFilesList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clFilesList = clFilesList;
    this.rvFilesList = rvFilesList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, if any, only sets layout params, and attaching
    // follows below under the caller's flag.
    View root = inflater.inflate(R.layout.activity_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.clFilesList;
      ConstraintLayout clFilesList = ViewBindings.findChildViewById(rootView, id);
      if (clFilesList == null) {
        break missingId;
      }

      id = R.id.rvFilesList;
      RecyclerView rvFilesList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a ConstraintLayout or this throws
      // ClassCastException.
      return new ActivityFilesBinding((ConstraintLayout) rootView, clFilesList, rvFilesList,
          toolbar);
    }
    // If rvFilesList is missing but toolbar exists, id is still R.id.rvFilesList here, and that is
    // the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
