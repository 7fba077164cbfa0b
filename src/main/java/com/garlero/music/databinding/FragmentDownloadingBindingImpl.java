/*
 * Keeps a ProgressBar in step with a Float progress. setProgress stores the value and sets a dirty
 * bit. The next executeBindings reads and clears the bits under the lock and writes the scaled
 * value to the bar. invalidateAll forces the same write without a new value; the constructor calls
 * it once so the bar starts in step.
 */
package com.garlero.music.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlero.music.BR;

/**
 * Dirty bits: 0x1 progress, 0x2 full rebind.
 */
public class FragmentDownloadingBindingImpl extends FragmentDownloadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id: the progress bar is found through its binding tag, which is
        // why the constructor clears that tag as well.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentDownloadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDownloadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.progress is accepted; any other id returns false, and a value that is not a
        // Float fails the cast with ClassCastException.
        if (BR.progress == variableId) {
            setProgress((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgress(@Nullable java.lang.Float Progress) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.progress);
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
        java.lang.Float progress = mProgress;
        int progressInt100 = 0;

        // 0x3 matches either a progress change or a full rebind, and both update the bar. The cast
        // truncates: 0.456f gives 45, 0.999f gives 99, only 1f gives 100, and null unboxes to 0f
        // and gives 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (int) (safeUnbox(progress) * 100)
                progressInt100 = ((int) ((androidx.databinding.ViewDataBinding.safeUnbox(progress)) * (100)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.progressBar.setProgress(progressInt100);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
