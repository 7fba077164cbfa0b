/*
 * Extends SongModel as a chainable Epoxy model for one song row, keeping the play-state view
 * model, the SongEntity, the lifecycle owner and the click listener in SongModel, plus four
 * optional bind, unbind and visibility listeners of its own. Each setter for these values calls
 * onMutation before changing state. The pre-bind and post-bind hooks run Epoxy's check that the
 * model was not changed after it was added to a controller. equals and hashCode drive Epoxy's
 * diffing: the four listeners count only by presence, the other fields by value.
 */
package com.garlero.music.ui;

import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.garlero.music.core.entity.SongEntity;
import com.garlero.music.ui.utils.EpoxyItemClickListener;

public class SongModel_ extends SongModel implements GeneratedModel<Holder>, SongModelBuilder {
  /**
   * Optional callbacks, null until set and cleared by reset; each is invoked only when it is set.
   */
  private OnModelBoundListener<SongModel_, Holder> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SongModel_, Holder> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SongModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SongModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * This is called before binding the view, allowing you to do things like setup listeners on the
   * view or adding/removing TextWatchers, as long as they are updated in bind or unbind.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Holder object, final int position) {
    // Runs before the view is bound and fails if the model's state differs from when it was added;
    // the position goes into the error.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final Holder object, int position) {
    // The bound listener fires after SongModel's own bind, then the state is checked again, so a
    // listener or bind that changes the model is caught.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public SongModel_ onBind(
      OnModelBoundListener<SongModel_, Holder> onModelBoundListener_epoxyGeneratedModel)
  {
    // onMutation lets Epoxy flag changes made to a model that is already added to a controller.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(Holder object) {
    // SongModel's unbind runs before the unbound listener sees the holder.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SongModel_ onUnbind(
      OnModelUnboundListener<SongModel_, Holder> onModelUnboundListener_epoxyGeneratedModel)
  {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final Holder object) {
    // The listener hears about the visibility change before SongModel's own handling runs.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SongModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SongModel_, Holder> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final Holder object) {
    // Same order for the detailed visibility callback: listener first, then SongModel.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SongModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SongModel_, Holder> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public SongModel_ vm(PlayStateVM vm) {
    onMutation();
    this.vm = vm;
    return this;
  }

  /**
   * Plain getters return the stored values with no side effects.
   */
  public PlayStateVM vm() {
    return vm;
  }

  @Override
  public SongModel_ data(SongEntity data) {
    onMutation();
    this.data = data;
    return this;
  }

  public SongEntity data() {
    return data;
  }

  @Override
  public SongModel_ lifecycleOwner(LifecycleOwner lifecycleOwner) {
    onMutation();
    // The lifecycle owner is kept by SongModel and reached only through its setter and getter.
    super.setLifecycleOwner(lifecycleOwner);
    return this;
  }

  public LifecycleOwner lifecycleOwner() {
    return super.getLifecycleOwner();
  }

  @Override
  public SongModel_ click(EpoxyItemClickListener<SongEntity> click) {
    onMutation();
    this.click = click;
    return this;
  }

  public EpoxyItemClickListener<SongEntity> click() {
    return click;
  }

  /**
   * The id, layout, span size, show and hide overrides only call the superclass and return this
   * typed as SongModel_, so chained calls keep access to the builder methods.
   */
  @Override
  public SongModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SongModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SongModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SongModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SongModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SongModel_ id(CharSequence key, long secondaryKey) {
    super.id(key, secondaryKey);
    return this;
  }

  @Override
  public SongModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SongModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SongModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SongModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SongModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected Holder createNewHolder(ViewParent parent) {
    // A fresh Holder is made for each new view holder; the parent is not used.
    return new Holder();
  }

  @Override
  public SongModel_ reset() {
    // Sets each field this class assigns back to null, including the four listeners and the
    // superclass lifecycle owner, before the superclass reset runs.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    vm = null;
    data = null;
    super.setLifecycleOwner(null);
    click = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SongModel_)) return false;
    // Requires super.equals to hold as well, so superclass state must also match.
    if (!super.equals(o)) return false;
    SongModel_ that = (SongModel_) o;
    // Listeners count only as present or absent, so two models with different listener objects
    // still compare equal; vm, data, lifecycle owner and click are compared with equals.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (vm != null ? !vm.equals(that.vm) : that.vm != null) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    if (getLifecycleOwner() != null ? !getLifecycleOwner().equals(that.getLifecycleOwner()) : that.getLifecycleOwner() != null) {
      return false;
    }
    if (click != null ? !click.equals(that.click) : that.click != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals: starting from the superclass hash h, each listener adds 1 if set and 0
    // otherwise, and each value field adds its hash. For example, with only the bound listener
    // set, the four listener steps give (31h+1)*31*31*31 before the value fields.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (vm != null ? vm.hashCode() : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    result = 31 * result + (getLifecycleOwner() != null ? getLifecycleOwner().hashCode() : 0);
    result = 31 * result + (click != null ? click.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the four value fields but not the listeners, followed by the superclass string.
    return "SongModel_{" +
        "vm=" + vm +
        ", data=" + data +
        ", lifecycleOwner=" + getLifecycleOwner() +
        ", click=" + click +
        "}" + super.toString();
  }
}
