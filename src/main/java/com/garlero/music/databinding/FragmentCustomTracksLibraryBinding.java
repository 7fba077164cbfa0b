/*
 * Gives the custom-tracks library screen typed access to its views. The static inflate methods
 * create the layout, and the bind methods attach to an existing view. All of them go through
 * ViewDataBinding with R.layout.fragment_custom_tracks_library and use the default
 * DataBindingComponent unless one is passed. A concrete subclass supplies the button views to the
 * protected constructor.
 */
package com.garlero.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.garlero.music.R;

/**
 * Binding for fragment_custom_tracks_library: its close and add buttons; it declares no bindable
 * variables.
 */
public abstract class FragmentCustomTracksLibraryBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ImageView btnClose;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the buttons are
   * the views the subclass found in the layout.
   */
  protected FragmentCustomTracksLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAdd, ImageView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnClose = btnClose;
  }

  @NonNull
  public static FragmentCustomTracksLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root; when it is false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomTracksLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component parameter lets a caller choose a DataBindingComponent for this call instead of
    // the default.
    return ViewDataBinding.<FragmentCustomTracksLibraryBinding>inflateInternal(inflater, R.layout.fragment_custom_tracks_library, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomTracksLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomTracksLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so container layout params are not applied and the view is left
    // unattached.
    return ViewDataBinding.<FragmentCustomTracksLibraryBinding>inflateInternal(inflater, R.layout.fragment_custom_tracks_library, null, false, component);
  }

  @NonNull
  public static FragmentCustomTracksLibraryBinding bind(@NonNull View view) {
    // Uses the default component; the tag check happens in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCustomTracksLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws unless the view carries the tag layout/fragment_custom_tracks_library_0, which
    // DataBinderMapperImpl checks for this layout.
    return (FragmentCustomTracksLibraryBinding)bind(component, view, R.layout.fragment_custom_tracks_library);
  }
}
