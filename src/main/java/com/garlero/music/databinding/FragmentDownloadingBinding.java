/*
 * Abstract binding for the downloading layout that holds the progress bar and the progress value,
 * while FragmentDownloadingBindingImpl turns the value into bar progress. Every static inflate and
 * bind method goes through ViewDataBinding with R.layout.fragment_downloading. The overloads
 * without a component use DataBindingUtil's default one.
 */
package com.garlero.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.R;

/**
 * Binding for fragment_downloading: a progress bar that shows the bindable progress.
 */
public abstract class FragmentDownloadingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The download progress, 0..1.
   */
  @Bindable
  protected Float mProgress;

  /**
   * Subclasses pass in the mapped progress bar, and _localFieldCount tells the base class how many
   * observable fields it must track.
   */
  protected FragmentDownloadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  /**
   * The subclass implements this and also marks the value dirty and schedules a rebind, so writing
   * mProgress directly would update neither the bar nor the observers.
   */
  public abstract void setProgress(@Nullable Float progress);

  /**
   * This is null until setProgress is first called, and the bar then shows 0.
   */
  @Nullable
  public Float getProgress() {
    return mProgress;
  }

  /**
   * With attachToRoot true the inflated view is added to root; when root is not null it supplies
   * the layout params either way.
   */
  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDownloadingBinding>inflateInternal(inflater, R.layout.fragment_downloading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied and the view is left
    // unattached.
    return ViewDataBinding.<FragmentDownloadingBinding>inflateInternal(inflater, R.layout.fragment_downloading, null, false, component);
  }

  @NonNull
  public static FragmentDownloadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDownloadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws unless the view carries the tag layout/fragment_downloading_0, which
    // DataBinderMapperImpl checks for this layout.
    return (FragmentDownloadingBinding)bind(component, view, R.layout.fragment_downloading);
  }
}
