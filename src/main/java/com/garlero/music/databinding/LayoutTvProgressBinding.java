/*
 * Abstract binding for the TV progress layout, which has no bound views or variables, so an
 * instance only wraps the root view. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.layout_tv_progress. The overloads without a component use DataBindingUtil's default
 * one.
 */
package com.garlero.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.R;

/**
 * Binding for layout_tv_progress. It exposes no views and declares no bindable variables.
 */
public abstract class LayoutTvProgressBinding extends ViewDataBinding {
  /**
   * Subclasses pass the number of observable fields the base class must track.
   */
  protected LayoutTvProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the view is added to root; when root is not null its layout params
   * apply either way.
   */
  @NonNull
  public static LayoutTvProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTvProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTvProgressBinding>inflateInternal(inflater, R.layout.layout_tv_progress, root, attachToRoot, component);
  }

  /**
   * Same as the no-parent overload below, using the default component.
   */
  @NonNull
  public static LayoutTvProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTvProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied and the view is left
    // unattached.
    return ViewDataBinding.<LayoutTvProgressBinding>inflateInternal(inflater, R.layout.layout_tv_progress, null, false, component);
  }

  /**
   * Binds an already inflated layout_tv_progress view with the default component.
   */
  @NonNull
  public static LayoutTvProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTvProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws unless the view carries the tag layout/layout_tv_progress_0, which
    // DataBinderMapperImpl checks for this layout.
    return (LayoutTvProgressBinding)bind(component, view, R.layout.layout_tv_progress);
  }
}
