/*
 * Declares the typed views of the music_trim_layout layout, an AudioWaveView, a background View
 * and a RangeSliderWithDrawables, together with three bindable variables: the audio File, the
 * slider's range values as a list of floats, and a duration. Getters return the protected fields;
 * the abstract setters leave storing and rebind scheduling to the implementation. The inflate and
 * bind overloads all target music_trim_layout and fall back to the default component when none is
 * given.
 */
package com.garlero.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.R;
import com.garlero.music.ui.utils.RangeSliderWithDrawables;

import java.io.File;
import java.util.List;

import rm.com.audiowave.AudioWaveView;

public abstract class MusicTrimLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AudioWaveView audioWave;

  @NonNull
  public final View bgSlider;

  @NonNull
  public final RangeSliderWithDrawables trimslider;

  @Bindable
  protected File mFile;

  /**
   * Kept in step with the slider in both directions by the implementation, so after a drag it may
   * be replaced by the slider's own list.
   */
  @Bindable
  protected List<Float> mRangeValues;

  /**
   * Boxed so it can be null; the implementation unboxes null as 0.0 before handing it to the
   * slider.
   */
  @Bindable
  protected Double mDuration;

  protected MusicTrimLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioWaveView audioWave, View bgSlider, RangeSliderWithDrawables trimslider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioWave = audioWave;
    this.bgSlider = bgSlider;
    this.trimslider = trimslider;
  }

  public abstract void setFile(@Nullable File file);

  @Nullable
  public File getFile() {
    return mFile;
  }

  public abstract void setRangeValues(@Nullable List<Float> rangeValues);

  @Nullable
  public List<Float> getRangeValues() {
    return mRangeValues;
  }

  public abstract void setDuration(@Nullable Double duration);

  @Nullable
  public Double getDuration() {
    return mDuration;
  }

  @NonNull
  public static MusicTrimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicTrimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MusicTrimLayoutBinding>inflateInternal(inflater, R.layout.music_trim_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MusicTrimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MusicTrimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MusicTrimLayoutBinding>inflateInternal(inflater, R.layout.music_trim_layout, null, false, component);
  }

  public static MusicTrimLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MusicTrimLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a music_trim_layout layout.
    return (MusicTrimLayoutBinding)bind(component, view, R.layout.music_trim_layout);
  }
}
