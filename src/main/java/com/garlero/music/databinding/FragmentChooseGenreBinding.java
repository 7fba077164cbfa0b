/*
 * Declares the binding type for the fragment_choose_genre layout. It holds that layout's views as
 * final fields, stores two view models for the expressions to read, and offers static factories
 * that inflate the layout or bind an existing view. The setters are abstract so
 * FragmentChooseGenreBindingImpl can record which expressions need refreshing. The getters simply
 * read back the protected fields that those setters assign.
 */
package com.garlero.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garlero.music.R;
import com.garlero.music.ui.ChooseTrackVM;
import com.garlero.music.ui.PlayStateVM;

public abstract class FragmentChooseGenreBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnAddTrack;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final TabLayout itunesSwitch;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout searchFragContainer;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TabItem tabAfter;

  @NonNull
  public final TabItem tabBefore;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Read back by getPlayVM and written by FragmentChooseGenreBindingImpl.setPlayVM, so it stays
   * null until that setter is called; mVm below follows the same rule with setVm.
   */
  @Bindable
  protected PlayStateVM mPlayVM;

  @Bindable
  protected ChooseTrackVM mVm;

  /**
   * Receives the views already resolved by the subclass from its bindings array, and hands
   * _localFieldCount to ViewDataBinding as the number of observable slots.
   */
  protected FragmentChooseGenreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnAddTrack, ImageView btnDone, TabLayout itunesSwitch, ViewPager2 pager,
      FrameLayout searchFragContainer, EditText searchView, TabItem tabAfter, TabItem tabBefore,
      TabLayout tabLayout, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddTrack = btnAddTrack;
    this.btnDone = btnDone;
    this.itunesSwitch = itunesSwitch;
    this.pager = pager;
    this.searchFragContainer = searchFragContainer;
    this.searchView = searchView;
    this.tabAfter = tabAfter;
    this.tabBefore = tabBefore;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public abstract void setPlayVM(@Nullable PlayStateVM playVM);

  @Nullable
  public PlayStateVM getPlayVM() {
    return mPlayVM;
  }

  public abstract void setVm(@Nullable ChooseTrackVM vm);

  @Nullable
  public ChooseTrackVM getVm() {
    return mVm;
  }

  /**
   * Uses the default component; passing attachToRoot as true adds the inflated view to root.
   */
  @NonNull
  public static FragmentChooseGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseGenreBinding>inflateInternal(inflater, R.layout.fragment_choose_genre, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChooseGenreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so inflation passes a null root and false, and the caller must attach the
   * returned root view itself.
   */
  @Deprecated
  @NonNull
  public static FragmentChooseGenreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseGenreBinding>inflateInternal(inflater, R.layout.fragment_choose_genre, null, false, component);
  }

  @NonNull
  public static FragmentChooseGenreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the base bind returning the binding built for fragment_choose_genre;
   * DataBinderMapperImpl builds it only when the view's tag matches, and throws otherwise.
   */
  @Deprecated
  @NonNull
  public static FragmentChooseGenreBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseGenreBinding)bind(component, view, R.layout.fragment_choose_genre);
  }
}
