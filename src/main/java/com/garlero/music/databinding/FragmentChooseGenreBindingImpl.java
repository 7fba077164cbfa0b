/*
 * Keeps the fragment_choose_genre views in step with a ChooseTrackVM and a PlayStateVM through a
 * bit set of dirty flags. Setters and the observed LiveData and StateFlow callbacks only set bits
 * and request a rebind. executeBindings later takes and clears the bits, re-reads just the values
 * whose masks match, refreshes its observer registrations, and applies visibility, text and music
 * mode to the views. In the other direction, edits typed into searchView are pushed back into
 * vm.state through an inverse listener.
 */
package com.garlero.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garlero.music.BR;
import com.garlero.music.R;
import com.garlero.music.core.entity.SongEntity;
import com.garlero.music.ui.ChooseTrackVM;
import com.garlero.music.ui.MusicMode;
import com.garlero.music.ui.PlayStateVM;
import com.ixnerex.commonandroid.BindingAdaptersKt;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentChooseGenreBindingImpl extends FragmentChooseGenreBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Lists views that have ids but no expressions; the numbers are their slots in the bindings
    // array, after the root at 0 and the six bound views at 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.tab_before, 8);
    sViewsWithIds.put(R.id.tab_after, 9);
    sViewsWithIds.put(R.id.btn_add_track, 10);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener searchViewandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Runs when searchView's text changes. The text is written to vm.state only when both vm and
      // its state exist; otherwise the edit is not stored anywhere.
      String tempVar = TextViewBindingAdapter.getTextString(searchView);
      // localize variables for thread safety
      ChooseTrackVM vm = mVm;
      // vm != null
      boolean vmJavaLangObjectNull = false;
      // vm.state
      MutableLiveData<String> vmState = null;
      // vm.state != null
      boolean vmStateJavaLangObjectNull = false;
      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {
        vmState = vm.getState();
        vmStateJavaLangObjectNull = (vmState) != (null);
        if (vmStateJavaLangObjectNull) {
          vmState.setValue(tempVar);
        }
      }
    }
  };

  public FragmentChooseGenreBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eleven slots cover the root, the six bound views and the four views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentChooseGenreBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 matches the observed slots 0..3 (LiveData, and the musicMode StateFlow) handled in onFieldChange.
    super(bindingComponent, root, 4
      , (MaterialButton) bindings[10]
      , (ImageView) bindings[1]
      , (TabLayout) bindings[2]
      , (ViewPager2) bindings[6]
      , (FrameLayout) bindings[4]
      , (EditText) bindings[3]
      , (TabItem) bindings[9]
      , (TabItem) bindings[8]
      , (TabLayout) bindings[5]
      , (MaterialToolbar) bindings[7]
      );
    // The bound views' tags are cleared once they have been collected, and setRootTag then records
    // this binding on root.
    this.btnDone.setTag(null);
    this.itunesSwitch.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pager.setTag(null);
    this.searchFragContainer.setTag(null);
    this.searchView.setTag(null);
    this.tabLayout.setTag(null);
    setRootTag(root);
    // Sets only bit 0x40, which matches every mask in executeBindings, so the first pass computes
    // every value and installs the text watcher.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs the flags, because 0x40 alone already selects every branch and
      // earlier bits would add nothing.
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than playVM and vm, so callers can tell the variable is not
    // used by this layout.
    boolean variableSet = true;
    if (BR.playVM == variableId) {
      setPlayVM((PlayStateVM) variable);
    }
    else if (BR.vm == variableId) {
      setVm((ChooseTrackVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPlayVM(@Nullable PlayStateVM PlayVM) {
    this.mPlayVM = PlayVM;
    synchronized(this) {
      // Bit 0x10 appears only in mask 0x52, so a new PlayStateVM re-evaluates just btnDone's
      // visibility.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.playVM);
    super.requestRebind();
  }
  @Override
  public void setVm(@Nullable ChooseTrackVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x20 is in masks 0x61, 0x64 and 0x68 but not 0x52. For example, setVm re-reads
      // hasqueryData, state and musicMode and leaves btnDone as it was.
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match those passed to the registration calls in executeBindings: 0 is
    // hasqueryData, 1 currentActive, 2 state and 3 musicMode. Their handlers set bits 0x1, 0x2,
    // 0x4 and 0x8 in that order, and any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeVmHasqueryData((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangePlayVMCurrentActive((MutableLiveData<SongEntity>) object, fieldId);
      case 2 :
        return onChangeVmState((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeVmMusicMode((StateFlow<MusicMode>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmHasqueryData(LiveData<Boolean> VmHasqueryData, int fieldId) {
    // Only a change reported for BR._all marks the value dirty; any other fieldId returns false
    // and leaves the flags untouched.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayVMCurrentActive(MutableLiveData<SongEntity> PlayVMCurrentActive,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmState(MutableLiveData<String> VmState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmMusicMode(StateFlow<MusicMode> VmMusicMode, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a change arriving during this pass sets
    // fresh bits and asks for another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlayStateVM playVM = mPlayVM;
    ChooseTrackVM vm = mVm;
    boolean btnDoneVisibleBoolean = false;
    String vmStateGetValue = null;
    SongEntity playVMCurrentActiveGetValue = null;
    boolean vmHasqueryDataGetValueBoolean = false;
    MusicMode vmMusicModeGetValue = null;
    boolean vmMusicModeGetValueBoolean = false;
    boolean vmHasqueryDataGetValueBooleanBoolNot = false;
    MutableLiveData<SongEntity> playVMCurrentActive = null;
    LiveData<Boolean> vmHasqueryData = null;
    MutableLiveData<String> vmState = null;
    StateFlow<MusicMode> vmMusicMode = null;

    // Mask 0x52 combines 0x40 (everything), 0x10 (playVM) and 0x02 (currentActive).
    if ((dirtyFlags & 0x52L) != 0) {

        // read playVM.currentActive
        if (playVM != null) {
            playVMCurrentActive = playVM.getCurrentActive();
        }
        // Moves slot 1 onto whatever LiveData playVM returns now, including null when there is no
        // playVM, so a replaced LiveData stops driving this binding.
        updateLiveDataRegistration(1, playVMCurrentActive);

        // read playVM.currentActive.getValue()
        if (playVMCurrentActive != null) {
            playVMCurrentActiveGetValue = playVMCurrentActive.getValue();
        }

        // read playVM.currentActive.getValue() != null
        btnDoneVisibleBoolean = (playVMCurrentActiveGetValue) != (null);
    }
    // Mask 0x6d is the union of the three vm groups below, so none of them is entered when only
    // playVM-related bits are set.
    if ((dirtyFlags & 0x6dL) != 0) {
        if ((dirtyFlags & 0x61L) != 0) {

            // read vm.hasqueryData
            if (vm != null) {
                vmHasqueryData = vm.getHasqueryData();
            }
            updateLiveDataRegistration(0, vmHasqueryData);

            // safeUnbox turns a missing or null value into false. With no vm, pager and tabLayout
            // therefore get true and searchFragContainer gets false.
            vmHasqueryDataGetValueBoolean = ViewDataBinding.safeUnbox(vmHasqueryData != null ? vmHasqueryData.getValue() : null);

            // read !vm.hasqueryData.getValue()
            vmHasqueryDataGetValueBooleanBoolNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!vmHasqueryDataGetValueBoolean));
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // read vm.state
            if (vm != null) {
                vmState = vm.getState();
            }
            updateLiveDataRegistration(2, vmState);

            // read vm.state.getValue()
            if (vmState != null) {
                vmStateGetValue = vmState.getValue();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // read vm.musicMode
            if (vm != null) {
                vmMusicMode = vm.getMusicMode();
            }
            // StateFlow is observed through the Ktx helper in slot 3, which onFieldChange routes
            // to onChangeVmMusicMode.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, vmMusicMode);

            // read vm.musicMode.getValue()
            if (vmMusicMode != null) {
                vmMusicModeGetValue = vmMusicMode.getValue();
            }

            // read vm.musicMode.getValue() == MusicMode.ITUNES
            vmMusicModeGetValueBoolean = (vmMusicModeGetValue) == (MusicMode.ITUNES);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x52L) != 0) {
        BindingAdaptersKt.visible(this.btnDone, btnDoneVisibleBoolean);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        com.garlero.music.ui.utils.BindingAdaptersKt.musicMode(this.itunesSwitch, vmMusicModeGetValue, vm);
        BindingAdaptersKt.visible(this.searchView, vmMusicModeGetValueBoolean);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        BindingAdaptersKt.visible(this.pager, vmHasqueryDataGetValueBooleanBoolNot);
        BindingAdaptersKt.visible(this.searchFragContainer, vmHasqueryDataGetValueBoolean);
        BindingAdaptersKt.visible(this.tabLayout, vmHasqueryDataGetValueBooleanBoolNot);
    }
    if ((dirtyFlags & 0x64L) != 0) {
        TextViewBindingAdapter.setText(this.searchView, vmStateGetValue);
    }
    // Gated on 0x40 alone, so the inverse listener is attached on a full invalidation rather than
    // on every change.
    if ((dirtyFlags & 0x40L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.searchView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchViewandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
