/*
 * Gives typed access to the two views of the list_empty_custom_tracks layout, an AppCompatTextView
 * and an ImageView, and declares no bindable variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so callers only choose
 * the parent and whether to attach.
 */
package com.garlero.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.R;

public abstract class ListEmptyCustomTracksBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final ImageView introAnimationView;

  /**
   * Called with views already located in the inflated layout; both fields are final, so a binding
   * always refers to the same two views.
   */
  protected ListEmptyCustomTracksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView appCompatTextView2, ImageView introAnimationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView2 = appCompatTextView2;
    this.introAnimationView = introAnimationView;
  }

  @NonNull
  public static ListEmptyCustomTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListEmptyCustomTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Following LayoutInflater, root only supplies layout parameters unless attachToRoot is true,
    // in which case the inflated tree is also added to it.
    return ViewDataBinding.<ListEmptyCustomTracksBinding>inflateInternal(inflater, R.layout.list_empty_custom_tracks, root, attachToRoot, component);
  }

  @NonNull
  public static ListEmptyCustomTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListEmptyCustomTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ListEmptyCustomTracksBinding>inflateInternal(inflater, R.layout.list_empty_custom_tracks, null, false, component);
  }

  public static ListEmptyCustomTracksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListEmptyCustomTracksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a list_empty_custom_tracks layout.
    return (ListEmptyCustomTracksBinding)bind(component, view, R.layout.list_empty_custom_tracks);
  }
}
