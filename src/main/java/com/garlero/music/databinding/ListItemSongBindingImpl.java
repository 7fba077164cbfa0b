/*
 * Keeps the song row's views in step with a PlayStateVM and a SongEntity by tracking what changed
 * in a bit mask. Each setter and each observed LiveData ORs its own bit into mDirtyFlags and
 * requests a rebind; executeBindings then takes and clears the mask under the lock and recomputes
 * only the values whose input bits are set. The row is highlighted when the view model's
 * currentActive song has the same id as data, and its icon and progress bar follow whether
 * currentPlay has that id. A click on the root hands mData to the current listener when one is
 * set.
 */
package com.garlero.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.BR;
import com.garlero.music.R;

public class ListItemSongBindingImpl extends ListItemSongBinding implements com.garlero.music.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // line_start has no binding tag, so it is located by id and stored at index 6 of the
        // bindings array, after the tagged views at indices 0 to 5.
        sViewsWithIds.put(R.id.line_start, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * The only click callback, used for the row root; the id 1 it is created with comes back as
     * sourceId in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: indices 0 to 6, as cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ListItemSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots: currentActive, progress and currentPlay use
        // local field ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.txtSongArtistName.setTag(null);
        this.txtSongName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.garlero.music.generated.callback.OnClickListener(this, 1);
        // The field initializer's all-ones mask is replaced here by 0x40, so the first
        // executeBindings computes everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit; every input mask tested in executeBindings
                // includes it, so all values are recomputed and the click listener is attached.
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
        // Returns false for a variable id this layout does not declare; a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.garlero.music.ui.PlayStateVM) variable);
        }
        else if (BR.data == variableId) {
            setData((com.garlero.music.core.entity.SongEntity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.garlero.music.ui.utils.EpoxyItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.garlero.music.ui.PlayStateVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 marks the view model; it is part of the masks for currentActive, progress and
            // currentPlay, so a new vm re-reads all three LiveData and re-registers their
            // observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    public void setData(@Nullable com.garlero.music.core.entity.SongEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x10 marks data; it drives the text, artwork and both id comparisons but not the
            // progress value.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setClick(@Nullable com.garlero.music.ui.utils.EpoxyItemClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x20 is in none of the masks tested in executeBindings, so setting click changes no
            // view; the callback reads mClick at the moment of the tap.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCurrentActive((androidx.lifecycle.MutableLiveData<com.garlero.music.core.entity.SongEntity>) object, fieldId);
            case 1 :
                return onChangeVmProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmCurrentPlay((androidx.lifecycle.MutableLiveData<com.garlero.music.core.entity.SongEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCurrentActive(androidx.lifecycle.MutableLiveData<com.garlero.music.core.entity.SongEntity> VmCurrentActive, int fieldId) {
        // Only a whole-value change (BR._all) sets the currentActive bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.lifecycle.LiveData<java.lang.Integer> VmProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 reaches only the progress mask 0x4a, so a progress tick updates just
                    // the ProgressBar.
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentPlay(androidx.lifecycle.MutableLiveData<com.garlero.music.core.entity.SongEntity> VmCurrentPlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask inside the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garlero.music.ui.PlayStateVM vm = mVm;
        com.garlero.music.core.entity.SongEntity data = mData;
        com.garlero.music.ui.utils.EpoxyItemClickListener click = mClick;
        java.lang.String vmCurrentActiveDataId = null;
        com.garlero.music.core.entity.SongEntity vmCurrentActiveData = null;
        com.garlero.music.core.entity.SongEntity vmCurrentPlayData = null;
        java.lang.String vmCurrentPlayDataId = null;
        java.lang.String dataId = null;
        java.lang.String dataTitle = null;
        java.lang.String dataArtWork = null;
        java.lang.String dataArtist = null;
        androidx.lifecycle.LiveData<java.lang.Integer> vmProgress = null;
        androidx.lifecycle.MutableLiveData<com.garlero.music.core.entity.SongEntity> vmCurrentActive = null;
        androidx.lifecycle.MutableLiveData<com.garlero.music.core.entity.SongEntity> vmCurrentPlay = null;
        int vmProgressGetValue = 0;
        boolean vmCurrentActiveDataIdDataId = false;
        boolean vmCurrentPlayDataIdDataId = false;
        boolean vmCurrentPlayDataIdNotDataId = false;
        int mboundView1Foreground = 0;
        int chooseMusicTrackDefault = 0;
        int chooseMusicTrackSelected = 0;
        int chooseMusicTrackPlayIcon = 0;
        int chooseMusicTrackPauseIcon = 0;
        int mboundView0BackgroundAttr = 0;
        int mboundView2Src = 0;

        // 0x5f covers every input except click, so the view model reads are skipped when only the
        // listener changed.
        if ((dirtyFlags & 0x5fL) != 0) {


            // 0x59 = 0x40 | 0x10 | 0x8 | 0x1: full refresh, data, vm or currentActive. data is
            // included although only vm is read here, because the comparison below needs
            // vmCurrentActiveDataId whenever data changes.
            if ((dirtyFlags & 0x59L) != 0) {

                    // read vm.currentActive
                    vmCurrentActive = null;
                    if (vm != null) {
                        // read vm.currentActive
                        vmCurrentActive = vm.getCurrentActive();
                    }
                    // Registering slot 0 observes the current LiveData and drops the observer when
                    // it is null, so replacing vm moves the observation to the new object.
                    updateLiveDataRegistration(0, vmCurrentActive);


                    if (vmCurrentActive != null) {
                        // read vm.currentActive.getValue()
                        vmCurrentActiveData = vmCurrentActive.getValue();
                    }


                    if (vmCurrentActiveData != null) {
                        // read vm.currentActive.getValue().id
                        vmCurrentActiveDataId = vmCurrentActiveData.getId();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    // read vm.progress
                    vmProgress = null;
                    if (vm != null) {
                        // read vm.progress
                        vmProgress = vm.getProgress();
                    }
                    updateLiveDataRegistration(1, vmProgress);


                    // read vm.progress.getValue()
                    vmProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgress != null ? vmProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x5cL) != 0) {

                    // read vm.currentPlay
                    vmCurrentPlay = null;
                    if (vm != null) {
                        // read vm.currentPlay
                        vmCurrentPlay = vm.getCurrentPlay();
                    }
                    updateLiveDataRegistration(2, vmCurrentPlay);


                    if (vmCurrentPlay != null) {
                        // read vm.currentPlay.getValue()
                        vmCurrentPlayData = vmCurrentPlay.getValue();
                    }


                    if (vmCurrentPlayData != null) {
                        // read vm.currentPlay.getValue().id
                        vmCurrentPlayDataId = vmCurrentPlayData.getId();
                    }
            }
        }
        if ((dirtyFlags & 0x5dL) != 0) {


            // Title, artwork and artist depend only on data, so 0x50 (full refresh or data) is
            // enough.
            if ((dirtyFlags & 0x50L) != 0) {

                    if (data != null) {
                        // read data.title
                        dataTitle = data.getTitle();
                        // read data.artWork
                        dataArtWork = data.getArtWork();
                        // read data.artist
                        dataArtist = data.getArtist();
                    }
            }

                // data.id is read under the wider mask because both id comparisons need it when
                // either side changes.
                if (data != null) {
                    // read data.id
                    dataId = data.getId();
                }

            if ((dirtyFlags & 0x59L) != 0) {

                    // read vm.currentActive.getValue().id == data.id
                    vmCurrentActiveDataIdDataId = (vmCurrentActiveDataId == null ? dataId == null : vmCurrentActiveDataId.equals(dataId));
                // Bits 0x100 and 0x80 live only in this local copy and pick which theme attribute
                // is loaded below; they never reach mDirtyFlags.
                if(vmCurrentActiveDataIdDataId) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }

                    // read vm.currentActive.getValue().id == data.id ? getColorFromResource(mboundView1, R.color.semidark) : getColorFromResource(mboundView1, android.R.color.transparent)
                    mboundView1Foreground = ((vmCurrentActiveDataIdDataId) ? (getColorFromResource(mboundView1, R.color.semidark)) : (getColorFromResource(mboundView1, android.R.color.transparent)));
            }
            if ((dirtyFlags & 0x5cL) != 0) {

                    // read vm.currentPlay.getValue().id == data.id
                    vmCurrentPlayDataIdDataId = (vmCurrentPlayDataId == null ? dataId == null : vmCurrentPlayDataId.equals(dataId));
                    // read !(vm.currentPlay.getValue().id == data.id)
                    vmCurrentPlayDataIdNotDataId = !vmCurrentPlayDataIdDataId;
                // 0x1000 selects the pause icon for the playing row, 0x800 the play icon for all
                // others.
                if(vmCurrentPlayDataIdDataId) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
                chooseMusicTrackDefault = R.attr.choose_music_track_default;
        }
        if((dirtyFlags & 0x100L) != 0) {
                chooseMusicTrackSelected = R.attr.choose_music_track_selected;
        }
        if((dirtyFlags & 0x800L) != 0) {
                chooseMusicTrackPlayIcon = R.attr.choose_music_track_play_icon_drawable;
        }
        if((dirtyFlags & 0x1000L) != 0) {
                chooseMusicTrackPauseIcon = R.attr.choose_music_track_pause_icon_drawable;
        }

        // Example: equal ids set 0x100, so chooseMusicTrackSelected holds
        // R.attr.choose_music_track_selected and becomes the background attribute, while the
        // unselected default stays 0.
        if ((dirtyFlags & 0x59L) != 0) {
                // read vm.currentActive.getValue().id == data.id ? @attr/choose_music_track_selected : @attr/choose_music_track_default
                mboundView0BackgroundAttr = (vmCurrentActiveDataIdDataId) ? (chooseMusicTrackSelected) : (chooseMusicTrackDefault);
        }
        if((dirtyFlags & 0x5cL) != 0) {
                // read vm.currentPlay.getValue().id == data.id ? @attr/choose_music_track_pause_icon_drawable : @attr/choose_music_track_play_icon_drawable
                mboundView2Src = (vmCurrentPlayDataIdDataId) ? (chooseMusicTrackPauseIcon) : (chooseMusicTrackPlayIcon);
        }

        if ((dirtyFlags & 0x59L) != 0) {

            com.garlero.music.ui.utils.BindingAdaptersKt.backgroundAttr(this.mboundView0, mboundView0BackgroundAttr);
            // View.setForeground exists only from API 23, so older devices get no tint, only the
            // background attribute.
            if (getBuildSdkInt() >= 23) {
                this.mboundView1.setForeground(androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView1Foreground));
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full refresh, once after construction; the callback reads click
            // and data when invoked.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Loads artWork into the artwork view with the flag true, the musicitem_round_radius
            // dimension in pixels from getDimension, and the placeholder drawable.
            com.ixnerex.commonandroid.BindingAdaptersKt.bindImageRoundedString(this.mboundView1, dataArtWork, true, this.mboundView1.getResources().getDimension(R.dimen.musicitem_round_radius), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSongArtistName, dataArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSongName, dataTitle);
        }
        if ((dirtyFlags & 0x5cL) != 0) {

            com.garlero.music.ui.utils.BindingAdaptersKt.srcd(this.mboundView2, java.lang.Integer.valueOf(mboundView2Src));
            // invisible receives true for every row except the one whose id matches currentPlay.
            com.ixnerex.commonandroid.BindingAdaptersKt.invisible(this.progressBar, vmCurrentPlayDataIdNotDataId);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.progressBar.setProgress(vmProgressGetValue);
        }
    }

    /**
     * sourceId is not checked because mCallback1, created with id 1, is the only callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.garlero.music.ui.utils.EpoxyItemClickListener click = mClick;
        com.garlero.music.core.entity.SongEntity data = mData;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            // data can be null if setData was never called; it is passed to the listener as is.
            click.onItemClick(data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
