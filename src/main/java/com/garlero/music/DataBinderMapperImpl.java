/*
 * Resolves which binding class to build for each of this module's eight layouts, and translates
 * between layout tags, layout ids and property-name ids. A layout id is first mapped through
 * INTERNAL_LAYOUT_ID_LOOKUP to a small index from 1 to 8, which selects a switch case in
 * getDataBinder. That case checks the root view's tag against the expected "layout/<name>_0"
 * string before constructing the matching binding. getLayoutId runs the reverse direction from tag
 * to layout id, convertBrIdToString turns ids into names, and collectDependencies lists other
 * modules' mappers so their layouts can be resolved there.
 */
package com.garlero.music;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.databinding.FragmentChooseGenreBindingImpl;
import com.garlero.music.databinding.FragmentChooseTrackBindingImpl;
import com.garlero.music.databinding.FragmentCustomTracksLibraryBindingImpl;
import com.garlero.music.databinding.FragmentDownloadingBindingImpl;
import com.garlero.music.databinding.LayoutTvProgressBindingImpl;
import com.garlero.music.databinding.ListEmptyCustomTracksBindingImpl;
import com.garlero.music.databinding.ListItemSongBindingImpl;
import com.garlero.music.databinding.MusicTrimLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is reserved to
   * mean the layout does not belong to this module.
   */
  private static final int LAYOUT_FRAGMENTCHOOSEGENRE = 1;

  private static final int LAYOUT_FRAGMENTCHOOSETRACK = 2;

  private static final int LAYOUT_FRAGMENTCUSTOMTRACKSLIBRARY = 3;

  private static final int LAYOUT_FRAGMENTDOWNLOADING = 4;

  private static final int LAYOUT_LAYOUTTVPROGRESS = 5;

  private static final int LAYOUT_LISTEMPTYCUSTOMTRACKS = 6;

  private static final int LAYOUT_LISTITEMSONG = 7;

  private static final int LAYOUT_MUSICTRIMLAYOUT = 8;

  /**
   * Keyed by layout id and valued by the 1-to-8 index above; its capacity of 8 matches the eight
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_genre, LAYOUT_FRAGMENTCHOOSEGENRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_track, LAYOUT_FRAGMENTCHOOSETRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_tracks_library, LAYOUT_FRAGMENTCUSTOMTRACKSLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_downloading, LAYOUT_FRAGMENTDOWNLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tv_progress, LAYOUT_LAYOUTTVPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_empty_custom_tracks, LAYOUT_LISTEMPTYCUSTOMTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_song, LAYOUT_LISTITEMSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_trim_layout, LAYOUT_MUSICTRIMLAYOUT);
  }

  /**
   * Builds the binding for a single-root layout. Example: for list_item_song the lookup yields 7,
   * so a root tagged "layout/list_item_song_0" gets a ListItemSongBindingImpl. Any other non-null
   * tag throws IllegalArgumentException, and a null tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts not in the lookup give 0 and fall through to the null return, leaving them to the
    // dependency mappers.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so a known layout with an untagged root fails here
      // whichever case would have applied.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHOOSEGENRE: {
          if ("layout/fragment_choose_genre_0".equals(tag)) {
            return new FragmentChooseGenreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_genre is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSETRACK: {
          if ("layout/fragment_choose_track_0".equals(tag)) {
            return new FragmentChooseTrackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_track is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMTRACKSLIBRARY: {
          if ("layout/fragment_custom_tracks_library_0".equals(tag)) {
            return new FragmentCustomTracksLibraryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_tracks_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOADING: {
          if ("layout/fragment_downloading_0".equals(tag)) {
            return new FragmentDownloadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_downloading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTVPROGRESS: {
          if ("layout/layout_tv_progress_0".equals(tag)) {
            return new LayoutTvProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_tv_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTEMPTYCUSTOMTRACKS: {
          if ("layout/list_empty_custom_tracks_0".equals(tag)) {
            return new ListEmptyCustomTracksBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_empty_custom_tracks is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSONG: {
          if ("layout/list_item_song_0".equals(tag)) {
            return new ListItemSongBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_song is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICTRIMLAYOUT: {
          if ("layout/music_trim_layout_0".equals(tag)) {
            return new MusicTrimLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for music_trim_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For the multi-root variant, none of this module's layouts builds a binding. After rejecting a
   * null or empty array, and throwing for an untagged first view of a known layout, every
   * remaining path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a null tag, or one missing from
   * InnerLayoutIdLookup, yields 0 rather than throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for an id outside 0 to 10, since SparseArray.get is called without a default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists four mappers in a fixed order, and each call creates new instances of them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.garlero.engine.DataBinderMapperImpl());
    result.add(new com.ixnerex.commonandroid.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds eleven names at ids 0 to 10 in sorted order, with "_all" at 0.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "data");
      sKeys.put(3, "done");
      sKeys.put(4, "duration");
      sKeys.put(5, "empty");
      sKeys.put(6, "file");
      sKeys.put(7, "playVM");
      sKeys.put(8, "progress");
      sKeys.put(9, "rangeValues");
      sKeys.put(10, "vm");
    }
  }

  /**
   * Maps each "layout/<name>_0" tag to its layout id. The keys are the same strings getDataBinder
   * compares tags with, so both places must be kept in step when a layout is added or renamed.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_choose_genre_0", com.garlero.music.R.layout.fragment_choose_genre);
      sKeys.put("layout/fragment_choose_track_0", com.garlero.music.R.layout.fragment_choose_track);
      sKeys.put("layout/fragment_custom_tracks_library_0", com.garlero.music.R.layout.fragment_custom_tracks_library);
      sKeys.put("layout/fragment_downloading_0", com.garlero.music.R.layout.fragment_downloading);
      sKeys.put("layout/layout_tv_progress_0", com.garlero.music.R.layout.layout_tv_progress);
      sKeys.put("layout/list_empty_custom_tracks_0", com.garlero.music.R.layout.list_empty_custom_tracks);
      sKeys.put("layout/list_item_song_0", com.garlero.music.R.layout.list_item_song);
      sKeys.put("layout/music_trim_layout_0", com.garlero.music.R.layout.music_trim_layout);
    }
  }
}
