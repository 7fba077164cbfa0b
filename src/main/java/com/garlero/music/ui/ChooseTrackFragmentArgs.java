/*
 * Holds the navigation arguments for ChooseTrackFragment in one untyped map keyed by argument
 * name: a required non-null genreId string and two booleans, itunes and search, which default to
 * false. The static fromBundle and fromSavedStateHandle read and validate incoming state into a
 * new instance. The getters cast values back out of the map, and toBundle and toSavedStateHandle
 * write them out again. Builder copies or seeds the same kind of map and hands it to the private
 * constructor.
 */
package com.garlero.music.ui;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ChooseTrackFragmentArgs implements NavArgs {
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private ChooseTrackFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later builder changes do not
   * reach it.
   */
  private ChooseTrackFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ChooseTrackFragmentArgs fromBundle(Bundle bundle) {
    ChooseTrackFragmentArgs __result = new ChooseTrackFragmentArgs();
    // Gives the bundle this class's loader before any reads, which Bundle uses when it unparcels
    // stored values.
    bundle.setClassLoader(ChooseTrackFragmentArgs.class.getClassLoader());
    String genreId;
    // A missing genreId and an explicit null both throw IllegalArgumentException, because this
    // argument has no default.
    if (bundle.containsKey("genreId")) {
      genreId = bundle.getString("genreId");
      if (genreId == null) {
        throw new IllegalArgumentException("Argument \"genreId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("genreId", genreId);
    } else {
      throw new IllegalArgumentException("Required argument \"genreId\" is missing and does not have an android:defaultValue");
    }
    // Absent boolean flags fall back to false, so the result always holds all three keys.
    if (bundle.containsKey("itunes")) {
      boolean itunes;
      itunes = bundle.getBoolean("itunes");
      __result.arguments.put("itunes", itunes);
    } else {
      __result.arguments.put("itunes", false);
    }
    if (bundle.containsKey("search")) {
      boolean search;
      search = bundle.getBoolean("search");
      __result.arguments.put("search", search);
    } else {
      __result.arguments.put("search", false);
    }
    return __result;
  }

  /**
   * Applies the same checks and defaults as fromBundle but reads from a SavedStateHandle, where
   * contains tells a missing genreId apart from a stored null.
   */
  @SuppressWarnings("unchecked")
  public static ChooseTrackFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ChooseTrackFragmentArgs __result = new ChooseTrackFragmentArgs();
    String genreId;
    if (savedStateHandle.contains("genreId")) {
      genreId = savedStateHandle.get("genreId");
      if (genreId == null) {
        throw new IllegalArgumentException("Argument \"genreId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("genreId", genreId);
    } else {
      throw new IllegalArgumentException("Required argument \"genreId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("itunes")) {
      boolean itunes;
      itunes = savedStateHandle.get("itunes");
      __result.arguments.put("itunes", itunes);
    } else {
      __result.arguments.put("itunes", false);
    }
    if (savedStateHandle.contains("search")) {
      boolean search;
      search = savedStateHandle.get("search");
      __result.arguments.put("search", search);
    } else {
      __result.arguments.put("search", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getGenreId() {
    return (String) arguments.get("genreId");
  }

  @SuppressWarnings("unchecked")
  public boolean getItunes() {
    // Unboxes the stored Boolean; instances from fromBundle or fromSavedStateHandle always hold
    // this key.
    return (boolean) arguments.get("itunes");
  }

  @SuppressWarnings("unchecked")
  public boolean getSearch() {
    return (boolean) arguments.get("search");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // genreId is written only when present, while missing booleans are written as false, matching
    // the defaults used when reading.
    if (arguments.containsKey("genreId")) {
      String genreId = (String) arguments.get("genreId");
      __result.putString("genreId", genreId);
    }
    if (arguments.containsKey("itunes")) {
      boolean itunes = (boolean) arguments.get("itunes");
      __result.putBoolean("itunes", itunes);
    } else {
      __result.putBoolean("itunes", false);
    }
    if (arguments.containsKey("search")) {
      boolean search = (boolean) arguments.get("search");
      __result.putBoolean("search", search);
    } else {
      __result.putBoolean("search", false);
    }
    return __result;
  }

  /**
   * Mirrors toBundle, writing the same keys and defaults into a fresh SavedStateHandle.
   */
  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("genreId")) {
      String genreId = (String) arguments.get("genreId");
      __result.set("genreId", genreId);
    }
    if (arguments.containsKey("itunes")) {
      boolean itunes = (boolean) arguments.get("itunes");
      __result.set("itunes", itunes);
    } else {
      __result.set("itunes", false);
    }
    if (arguments.containsKey("search")) {
      boolean search = (boolean) arguments.get("search");
      __result.set("search", search);
    } else {
      __result.set("search", false);
    }
    return __result;
  }

  /**
   * Two instances are equal when they have the same class and, for each argument, the same key
   * presence and the same value; genreId is compared with equals, the booleans by value.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ChooseTrackFragmentArgs that = (ChooseTrackFragmentArgs) object;
    if (arguments.containsKey("genreId") != that.arguments.containsKey("genreId")) {
      return false;
    }
    if (getGenreId() != null ? !getGenreId().equals(that.getGenreId()) : that.getGenreId() != null) {
      return false;
    }
    if (arguments.containsKey("itunes") != that.arguments.containsKey("itunes")) {
      return false;
    }
    if (getItunes() != that.getItunes()) {
      return false;
    }
    if (arguments.containsKey("search") != that.arguments.containsKey("search")) {
      return false;
    }
    if (getSearch() != that.getSearch()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Example: genreId "x" (hash 120), itunes true, search false gives 31+120=151, then
    // 151*31+1=4682, then 4682*31=145142.
    int result = 1;
    result = 31 * result + (getGenreId() != null ? getGenreId().hashCode() : 0);
    result = 31 * result + (getItunes() ? 1 : 0);
    result = 31 * result + (getSearch() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ChooseTrackFragmentArgs{"
        + "genreId=" + getGenreId()
        + ", itunes=" + getItunes()
        + ", search=" + getSearch()
        + "}";
  }

  /**
   * Builds an args instance from a mutable map of its own; both constructors make sure genreId is
   * in the map before build.
   */
  public static final class Builder {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of another instance's entries, so edits here leave the original
     * unchanged.
     */
    public Builder(ChooseTrackFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Rejects a null genreId up front; itunes and search are not put in the map until their
     * setters are called.
     */
    public Builder(String genreId) {
      if (genreId == null) {
        throw new IllegalArgumentException("Argument \"genreId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("genreId", genreId);
    }

    public ChooseTrackFragmentArgs build() {
      // The private constructor copies the map, so the builder can keep being changed and reused
      // after build.
      ChooseTrackFragmentArgs result = new ChooseTrackFragmentArgs(arguments);
      return result;
    }

    public Builder setGenreId(String genreId) {
      if (genreId == null) {
        throw new IllegalArgumentException("Argument \"genreId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("genreId", genreId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setItunes(boolean itunes) {
      this.arguments.put("itunes", itunes);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setSearch(boolean search) {
      this.arguments.put("search", search);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getGenreId() {
      return (String) arguments.get("genreId");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getItunes() {
      return (boolean) arguments.get("itunes");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public boolean getSearch() {
      return (boolean) arguments.get("search");
    }
  }
}
