/*
 * Pushes the file, duration and range values into the waveform and trim slider, and feeds slider
 * changes back into rangeValues. Each setter ORs its bit (file 0x1, rangeValues 0x2, duration 0x4)
 * into mDirtyFlags and requests a rebind; executeBindings takes and clears the mask under the lock
 * and updates only the views whose bits are set, with 0x8 meaning a full refresh. Nothing is
 * observed, so onFieldChange always returns false.
 */
package com.garlero.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.BR;
import com.garlero.music.R;

public class MusicTrimLayoutBindingImpl extends MusicTrimLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        sViewsWithIds = new android.util.SparseIntArray();
        // bg_slider has no binding tag, so it is found by id and stored at index 3, after the
        // tagged views at indices 0 to 2.
        sViewsWithIds.put(R.id.bg_slider, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Two-way binding for rangeValues: when the slider reports a change, its current list is read
     * with getValue and stored through setRangeValues, which flags 0x2 and pushes the same list
     * back to the slider through setValues on the next pass.
     */
    private androidx.databinding.InverseBindingListener trimsliderrangeValuesAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of BindingAdaptersKt.getValue(trimslider)
            //         is BindingAdaptersKt.setValues(trimslider, (java.util.List<java.lang.Float>) {callbackArg_0})
            java.util.List<java.lang.Float> callbackArg_0 = com.garlero.music.ui.utils.BindingAdaptersKt.getValue(trimslider);
            // localize variables for thread safety
            java.util.List<java.lang.Float> rangeValues = mRangeValues;

            setRangeValues(callbackArg_0);
        }
    };

    public MusicTrimLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MusicTrimLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: none of the variables is observable, so no change listeners are
        // registered.
        super(bindingComponent, root, 0
            , (rm.com.audiowave.AudioWaveView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.garlero.music.ui.utils.RangeSliderWithDrawables) bindings[2]
            );
        this.audioWave.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trimslider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings, so the first pass sets all views
                // and installs the slider listener.
                mDirtyFlags = 0x8L;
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
        // Returns false for an id this layout does not declare; a value of the wrong type fails
        // the cast.
        boolean variableSet = true;
        if (BR.file == variableId) {
            setFile((java.io.File) variable);
        }
        else if (BR.rangeValues == variableId) {
            setRangeValues((java.util.List<java.lang.Float>) variable);
        }
        else if (BR.duration == variableId) {
            setDuration((java.lang.Double) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFile(@Nullable java.io.File File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.file);
        super.requestRebind();
    }
    public void setRangeValues(@Nullable java.util.List<java.lang.Float> RangeValues) {
        this.mRangeValues = RangeValues;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.rangeValues);
        super.requestRebind();
    }
    public void setDuration(@Nullable java.lang.Double Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.duration);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.io.File file = mFile;
        java.util.List<java.lang.Float> rangeValues = mRangeValues;
        double duration = 0;
        java.lang.Double durationJavaLangDoubleNull = mDuration;

        if ((dirtyFlags & 0xcL) != 0) {



                // read safeUnbox(duration)
                duration = androidx.databinding.ViewDataBinding.safeUnbox(durationJavaLangDoubleNull);
        }
        // Only a full refresh sets the waveform progress to 100 and attaches the inverse listener,
        // so both happen once per invalidateAll rather than on every variable change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.audioWave.setProgress(100f);
            com.garlero.music.ui.utils.BindingAdaptersKt.valueChanged(this.trimslider, trimsliderrangeValuesAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // rawData receives the File as is, including null.
            com.garlero.music.ui.utils.BindingAdaptersKt.rawData(this.audioWave, file);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.trimslider.setDuration(duration);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs after setDuration in the same pass, so when both change the slider already has
            // the new duration before its values are set.
            com.garlero.music.ui.utils.BindingAdaptersKt.setValues(this.trimslider, rangeValues);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
