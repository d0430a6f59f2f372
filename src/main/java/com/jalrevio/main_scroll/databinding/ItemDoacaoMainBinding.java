/*
 * Binding for item_doacao_main that gives access only to its root. The inflate overloads inflate
 * the layout, attach it when asked and call bind, which throws on null and casts the root to
 * FrameLayout.
 */
package com.jalrevio.main_scroll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrevio.main_scroll.R;

/**
 * Binds item_doacao_main; its root is a FrameLayout.
 */
public final class ItemDoacaoMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemDoacaoMainBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoacaoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoacaoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_doacao_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoacaoMainBinding bind(@NonNull View rootView) {
    // Keeps a Java caller's null from slipping past the @NonNull annotation. It throws with the
    // argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemDoacaoMainBinding((FrameLayout) rootView);
  }
}
