/*
 * Declares the typed view fields and three bindable variables for the list_item_song row: a
 * PlayStateVM, the SongEntity shown, and an EpoxyItemClickListener. The getters return the
 * protected fields, while the setters are abstract so the implementing class can both store the
 * value and mark which bindings must be recomputed. Instances come from the inflate and bind
 * overloads, which all resolve to the list_item_song layout and use the default component when
 * none is given.
 */
package com.garlero.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.R;

public abstract class ListItemSongBinding extends ViewDataBinding {
  @NonNull
  public final Guideline lineStart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView txtSongArtistName;

  @NonNull
  public final AppCompatTextView txtSongName;

  /**
   * Written by the implementation's setVm, which also flags a rebind; assigning the field directly
   * would leave the views showing the old state.
   */
  @Bindable
  protected com.garlero.music.ui.PlayStateVM mVm;

  /**
   * The song this row displays; its title, artist, artwork and id feed the views in the
   * implementation's executeBindings.
   */
  @Bindable
  protected com.garlero.music.core.entity.SongEntity mData;

  /**
   * Listener handed mData when the row root is clicked; it is read at click time, so replacing it
   * needs no view update.
   */
  @Bindable
  protected com.garlero.music.ui.utils.EpoxyItemClickListener mClick;

  /**
   * Receives the four views with ids; the ProgressBar and both text views are written during
   * binding, while the Guideline is only exposed.
   */
  protected ListItemSongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline lineStart, ProgressBar progressBar, AppCompatTextView txtSongArtistName,
      AppCompatTextView txtSongName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineStart = lineStart;
    this.progressBar = progressBar;
    this.txtSongArtistName = txtSongArtistName;
    this.txtSongName = txtSongName;
  }

  public abstract void setVm(@Nullable com.garlero.music.ui.PlayStateVM vm);

  @Nullable
  public com.garlero.music.ui.PlayStateVM getVm() {
    return mVm;
  }

  public abstract void setData(@Nullable com.garlero.music.core.entity.SongEntity data);

  @Nullable
  public com.garlero.music.core.entity.SongEntity getData() {
    return mData;
  }

  public abstract void setClick(@Nullable com.garlero.music.ui.utils.EpoxyItemClickListener click);

  @Nullable
  public com.garlero.music.ui.utils.EpoxyItemClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static ListItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSongBinding>inflateInternal(inflater, R.layout.list_item_song, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemSongBinding>inflateInternal(inflater, R.layout.list_item_song, null, false, component);
  }

  public static ListItemSongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSongBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a list_item_song layout.
    return (ListItemSongBinding)bind(component, view, R.layout.list_item_song);
  }
}
