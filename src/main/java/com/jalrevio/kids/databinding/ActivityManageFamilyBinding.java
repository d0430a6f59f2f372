/*
 * Binds the manage-family screen layout, R.layout.activity_manage_family, to typed references to
 * its child views. Both inflate methods inflate the layout and pass its root to bind. bind finds
 * each required child by id, wraps the QR-code button and the four included sections in their own
 * binding objects, and hands everything to the private constructor. An instance exists only when
 * every required view was found; otherwise bind throws and names the first missing id. Callers get
 * the screen root from getRoot and reach the children through the public final fields.
 */
package com.jalrevio.kids.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrevio.kids.R;

public final class ActivityManageFamilyBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view: bind passes the btnQrCode child to BtQrCodeBinding.bind,
   * so that child's image, linear layout and text view are reached through this field.
   */
  @NonNull
  public final BtQrCodeBinding btnQrCode;

  @NonNull
  public final ConstraintLayout clFamilyData;

  @NonNull
  public final ConstraintLayout clFamilyManager;

  /**
   * Typed as LinearLayout despite its cl prefix; the lookup result is assigned as LinearLayout, so
   * the view with this id must be one.
   */
  @NonNull
  public final LinearLayout clFamilyMenu;

  @NonNull
  public final ConstraintLayout clFamilyPhoto;

  @NonNull
  public final ConstraintLayout clScrollViewContent;

  @NonNull
  public final EditText etFamilyName;

  @NonNull
  public final FloatingActionButton fabAddPhoto;

  /**
   * Each il field is the binding of an included section, built by handing the found child view to
   * that section's own bind method.
   */
  @NonNull
  public final KidsManageCheckoutBinding ilCheckout;

  @NonNull
  public final KidsManageCriancaBinding ilCrianca;

  @NonNull
  public final KidsManageMateriaisBinding ilMaterials;

  @NonNull
  public final KidsManageResponsavelBinding ilResponsavel;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivFamilyPhoto;

  @NonNull
  public final RecyclerView rvManageKids;

  /**
   * Kept as a plain View, so only View members are available on it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFamilyID;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * fields is ever null.
   */
  private ActivityManageFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BtQrCodeBinding btnQrCode, @NonNull ConstraintLayout clFamilyData,
      @NonNull ConstraintLayout clFamilyManager, @NonNull LinearLayout clFamilyMenu,
      @NonNull ConstraintLayout clFamilyPhoto, @NonNull ConstraintLayout clScrollViewContent,
      @NonNull EditText etFamilyName, @NonNull FloatingActionButton fabAddPhoto,
      @NonNull KidsManageCheckoutBinding ilCheckout, @NonNull KidsManageCriancaBinding ilCrianca,
      @NonNull KidsManageMateriaisBinding ilMaterials,
      @NonNull KidsManageResponsavelBinding ilResponsavel, @NonNull ImageView ivEditName,
      @NonNull ImageView ivFamilyPhoto, @NonNull RecyclerView rvManageKids,
      @NonNull View separator, @NonNull Toolbar toolbar, @NonNull TextView tvFamilyID) {
    this.rootView = rootView;
    this.btnQrCode = btnQrCode;
    this.clFamilyData = clFamilyData;
    this.clFamilyManager = clFamilyManager;
    this.clFamilyMenu = clFamilyMenu;
    this.clFamilyPhoto = clFamilyPhoto;
    this.clScrollViewContent = clScrollViewContent;
    this.etFamilyName = etFamilyName;
    this.fabAddPhoto = fabAddPhoto;
    this.ilCheckout = ilCheckout;
    this.ilCrianca = ilCrianca;
    this.ilMaterials = ilMaterials;
    this.ilResponsavel = ilResponsavel;
    this.ivEditName = ivEditName;
    this.ivFamilyPhoto = ivFamilyPhoto;
    this.rvManageKids = rvManageKids;
    this.separator = separator;
    this.toolbar = toolbar;
    this.tvFamilyID = tvFamilyID;
  }

  /**
   * Returns the view that bind received, which is the inflated layout root, never a parent it was
   * added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root LayoutParams from parent, and
    // inflate returns the inflated root itself. With true, inflate would return parent instead,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.activity_manage_family, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageFamilyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnQrCode;
      View btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }
      // The include is bound right away, so a QR-code child that lacks its own views throws from
      // BtQrCodeBinding.bind before the later ids here are checked.
      BtQrCodeBinding binding_btnQrCode = BtQrCodeBinding.bind(btnQrCode);

      id = R.id.clFamilyData;
      ConstraintLayout clFamilyData = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyData == null) {
        break missingId;
      }

      id = R.id.clFamilyManager;
      ConstraintLayout clFamilyManager = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyManager == null) {
        break missingId;
      }

      id = R.id.clFamilyMenu;
      LinearLayout clFamilyMenu = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyMenu == null) {
        break missingId;
      }

      id = R.id.clFamilyPhoto;
      ConstraintLayout clFamilyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyPhoto == null) {
        break missingId;
      }

      id = R.id.clScrollViewContent;
      ConstraintLayout clScrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (clScrollViewContent == null) {
        break missingId;
      }

      id = R.id.etFamilyName;
      EditText etFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyName == null) {
        break missingId;
      }

      id = R.id.fabAddPhoto;
      FloatingActionButton fabAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPhoto == null) {
        break missingId;
      }

      id = R.id.ilCheckout;
      View ilCheckout = ViewBindings.findChildViewById(rootView, id);
      if (ilCheckout == null) {
        break missingId;
      }
      // Each included section follows the same pattern: find the raw child by id, check it, then
      // pass it to its section binding before the next lookup.
      KidsManageCheckoutBinding binding_ilCheckout = KidsManageCheckoutBinding.bind(ilCheckout);

      id = R.id.ilCrianca;
      View ilCrianca = ViewBindings.findChildViewById(rootView, id);
      if (ilCrianca == null) {
        break missingId;
      }
      KidsManageCriancaBinding binding_ilCrianca = KidsManageCriancaBinding.bind(ilCrianca);

      id = R.id.ilMaterials;
      View ilMaterials = ViewBindings.findChildViewById(rootView, id);
      if (ilMaterials == null) {
        break missingId;
      }
      KidsManageMateriaisBinding binding_ilMaterials = KidsManageMateriaisBinding.bind(ilMaterials);

      id = R.id.ilResponsavel;
      View ilResponsavel = ViewBindings.findChildViewById(rootView, id);
      if (ilResponsavel == null) {
        break missingId;
      }
      KidsManageResponsavelBinding binding_ilResponsavel = KidsManageResponsavelBinding.bind(ilResponsavel);

      id = R.id.ivEditName;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.ivFamilyPhoto;
      ImageView ivFamilyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyPhoto == null) {
        break missingId;
      }

      id = R.id.rvManageKids;
      RecyclerView rvManageKids = ViewBindings.findChildViewById(rootView, id);
      if (rvManageKids == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFamilyID;
      TextView tvFamilyID = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyID == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed. The cast of rootView throws ClassCastException
      // if the root passed in is not a ConstraintLayout, rather than the missing-view error.
      return new ActivityManageFamilyBinding((ConstraintLayout) rootView, binding_btnQrCode,
          clFamilyData, clFamilyManager, clFamilyMenu, clFamilyPhoto, clScrollViewContent,
          etFamilyName, fabAddPhoto, binding_ilCheckout, binding_ilCrianca, binding_ilMaterials,
          binding_ilResponsavel, ivEditName, ivFamilyPhoto, rvManageKids, separator, toolbar,
          tvFamilyID);
    }
    // At this point id still holds the value set just before the break, which is the first missing
    // one. For example, if only tvFamilyID is absent, every earlier check passes and the message
    // ends with the resource name of R.id.tvFamilyID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces here as a NullPointerException at bind time, rather than as
    // a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
