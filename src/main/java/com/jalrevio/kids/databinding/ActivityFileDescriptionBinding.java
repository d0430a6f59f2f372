/*
 * Binds the ten required views of the file description layout, including a RecyclerView for
 * attached files, to typed public fields. inflate builds the view tree from that layout and always
 * ends in bind. bind resolves each id in declaration order and constructs the binding only after
 * every lookup succeeds. A missing view stops the process with a NullPointerException naming that
 * id, so a half-filled binding is never returned. The fields are final and set once in the private
 * constructor.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrevio.kids.R;

public final class ActivityFileDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ConstraintLayout clFiles;

  /**
   * Only the view itself is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvAttachedFiles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvDateBody;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvFileDescriptionBody;

  @NonNull
  public final TextView tvFileDescriptionTitle;

  @NonNull
  public final TextView tvFileName;

  private ActivityFileDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRegister, @NonNull ConstraintLayout clFiles,
      @NonNull RecyclerView rvAttachedFiles, @NonNull Toolbar toolbar,
      @NonNull TextView tvAttachments, @NonNull TextView tvDateBody, @NonNull TextView tvDateTitle,
      @NonNull TextView tvFileDescriptionBody, @NonNull TextView tvFileDescriptionTitle,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clFiles = clFiles;
    this.rvAttachedFiles = rvAttachedFiles;
    this.toolbar = toolbar;
    this.tvAttachments = tvAttachments;
    this.tvDateBody = tvDateBody;
    this.tvDateTitle = tvDateTitle;
    this.tvFileDescriptionBody = tvFileDescriptionBody;
    this.tvFileDescriptionTitle = tvFileDescriptionTitle;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching below leaves attaching to the caller's flag, while a
    // non-null parent can still supply layout params.
    View root = inflater.inflate(R.layout.activity_file_description, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.clFiles;
      ConstraintLayout clFiles = ViewBindings.findChildViewById(rootView, id);
      if (clFiles == null) {
        break missingId;
      }

      id = R.id.rvAttachedFiles;
      // Must resolve to a RecyclerView. A view of another type with this id fails the assignment
      // with ClassCastException instead of reaching the missing-view message.
      RecyclerView rvAttachedFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachedFiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAttachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tvDateBody;
      TextView tvDateBody = ViewBindings.findChildViewById(rootView, id);
      if (tvDateBody == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvFileDescriptionBody;
      TextView tvFileDescriptionBody = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDescriptionBody == null) {
        break missingId;
      }

      id = R.id.tvFileDescriptionTitle;
      TextView tvFileDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast. A root that is not a ConstraintLayout
      // throws ClassCastException here, after all ten children were found.
      return new ActivityFileDescriptionBinding((ConstraintLayout) rootView, btnRegister, clFiles,
          rvAttachedFiles, toolbar, tvAttachments, tvDateBody, tvDateTitle, tvFileDescriptionBody,
          tvFileDescriptionTitle, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix is joined with the resource name. For example, when tvFileName is the
    // first missing view, the message ends with the package-qualified name of tvFileName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
