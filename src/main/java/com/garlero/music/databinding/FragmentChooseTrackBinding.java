/*
 * Declares the binding for the fragment_choose_track layout, exposing its single list view and no
 * bindable variables, together with static factories that inflate the layout or bind an existing
 * view.
 */
package com.garlero.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.garlero.music.R;

public abstract class FragmentChooseTrackBinding extends ViewDataBinding {
  @NonNull
  public final EpoxyRecyclerView list;

  /**
   * Passes _localFieldCount straight to ViewDataBinding; list arrives already resolved by the
   * subclass.
   */
  protected FragmentChooseTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EpoxyRecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Overloads without a component fall back to DataBindingUtil.getDefaultComponent before reaching
   * inflateInternal with this layout's id.
   */
  @NonNull
  public static FragmentChooseTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseTrackBinding>inflateInternal(inflater, R.layout.fragment_choose_track, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given here, so inflation uses a null root and does not attach; the caller places
   * the returned root view.
   */
  @Deprecated
  @NonNull
  public static FragmentChooseTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseTrackBinding>inflateInternal(inflater, R.layout.fragment_choose_track, null, false, component);
  }

  @NonNull
  public static FragmentChooseTrackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view belongs to fragment_choose_track; the mapper throws if the view's
   * tag differs.
   */
  @Deprecated
  @NonNull
  public static FragmentChooseTrackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseTrackBinding)bind(component, view, R.layout.fragment_choose_track);
  }
}
