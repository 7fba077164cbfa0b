/*
 * Declares the chainable setup calls for a song row model, each returning the builder so that
 * calls chain; SongModel_ implements it with narrower return types. The calls cover identity and
 * layout, the row's song and play-state view model, and the listener hooks Epoxy runs around
 * binding and visibility.
 */
package com.garlero.music.ui;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyBuildScope;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.garlero.music.core.entity.SongEntity;
import com.garlero.music.ui.utils.EpoxyItemClickListener;

@EpoxyBuildScope
public interface SongModelBuilder {
  SongModelBuilder id(long id);

  /**
   * The id overloads accept nullable text keys, longs or numbers, and each of them sets the
   * model's id.
   */
  SongModelBuilder id(@androidx.annotation.Nullable CharSequence key);

  SongModelBuilder id(@androidx.annotation.Nullable CharSequence key, long secondaryKey);

  SongModelBuilder id(@androidx.annotation.Nullable CharSequence key, CharSequence... otherKeys);

  SongModelBuilder id(long id1, long id2);

  SongModelBuilder id(Number... ids);

  SongModelBuilder layout(int layoutRes);

  SongModelBuilder vm(PlayStateVM vm);

  SongModelBuilder data(SongEntity data);

  SongModelBuilder lifecycleOwner(LifecycleOwner lifecycleOwner);

  SongModelBuilder click(EpoxyItemClickListener<SongEntity> click);

  /**
   * Bind, unbind and visibility listeners are typed on SongModel_ and Holder, so callbacks receive
   * the concrete model and its holder.
   */
  SongModelBuilder onBind(OnModelBoundListener<SongModel_, Holder> onModelBound);

  SongModelBuilder onUnbind(OnModelUnboundListener<SongModel_, Holder> onModelUnbound);

  SongModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SongModel_, Holder> onModelVisibilityStateChanged);

  SongModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<SongModel_, Holder> onModelVisibilityChanged);

  SongModelBuilder spanSizeOverride(
      @androidx.annotation.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
