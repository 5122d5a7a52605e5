/*
 * Concrete loading-pad binding that maps the inflated tree into a four-slot array and keeps the
 * RelativeLayout root. Its only expression sets the tech-support row's visibility from the bound
 * LoadingPadFragment. setLoadingFragment and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and applies the
 * visibility when either bit is set.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.liveshow.ui.BR;
import com.baijiayun.liveshow.ui.R;

public class BjyShowFragmentLoadingPadBindingImpl extends BjyShowFragmentLoadingPadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id go to fixed slots: the back image to 2 and the progress bar to 3; the
        // constructor reads slot 0 as the root and slot 1 as the support row.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_loading_back, 2);
        sViewsWithIds.put(R.id.fragment_loading_pb, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BjyShowFragmentLoadingPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots, matching the highest index used (3) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BjyShowFragmentLoadingPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags used during mapping are cleared once the views are captured, before the root gets
        // its own tag.
        this.mboundView0.setTag(null);
        this.tvFragmentLoadingTechSupport.setTag(null);
        setRootTag(root);
        // Forces an initial pass, so the row's visibility is set even if no fragment is ever
        // assigned; with none it ends up INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any earlier bits; that loses nothing because
                // executeBindings handles bits 0x1 and 0x2 the same way.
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
        // Only the loadingFragment id is recognised; any other id returns false and leaves state
        // unchanged.
        if (BR.loadingFragment == variableId) {
            setLoadingFragment((com.baijiayun.liveshow.ui.loading.LoadingPadFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingFragment(@Nullable com.baijiayun.liveshow.ui.loading.LoadingPadFragment LoadingFragment) {
        this.mLoadingFragment = LoadingFragment;
        synchronized(this) {
            // Marks the variable as changed; the bit is set under the lock so it cannot be lost
            // against executeBindings clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadingFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared inside the lock, so a change that arrives during this pass sets fresh bits
            // and causes another pass.
            mDirtyFlags = 0;
        }
        // field loadingFragment
        com.baijiayun.liveshow.ui.loading.LoadingPadFragment loadingFragment = mLoadingFragment;
        // After only setLoadingFragment the flags are 0x1, and 0x1 & 0x3 = 1; after invalidateAll
        // they are 0x2, and 0x2 & 0x3 = 2; either one applies the visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null fragment counts as false, so the row is INVISIBLE and still keeps its layout
            // space; otherwise showTechSupport() picks VISIBLE or INVISIBLE.
            this.tvFragmentLoadingTechSupport.setVisibility(((loadingFragment != null) ? loadingFragment.showTechSupport() : false) ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
