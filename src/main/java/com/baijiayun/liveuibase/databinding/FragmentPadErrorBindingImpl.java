/*
 * Binds an error layout's three text views to an error model and an error fragment, and sends
 * clicks on two of its buttons back to that fragment. Each setter stores its value, sets one dirty
 * bit and asks for a rebind. executeBindings later takes and clears the bits under a lock and
 * updates only the views those bits affect. Bit 0x1 is the model, 0x2 the fragment, and 0x4 is set
 * by invalidateAll and also installs the click listeners. Clicks arrive in
 * _internalCallbackOnClick with id 1 or 2 and use whatever fragment is set at click time.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;

public class FragmentPadErrorBindingImpl extends FragmentPadErrorBinding implements com.baijiayun.liveuibase.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions, mapped to array slots 4 to 6 of what
     * mapBindings returns; the superclass receives them through bindings[4], [5] and [6].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_common_dialog_root_container, 4);
        sViewsWithIds.put(R.id.live_base_dialog_main_display_container, 5);
        sViewsWithIds.put(R.id.live_base_dialog_tech, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentPadErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 3 are the views found by their layout tags, and 4 to 6
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPadErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // The tags that located slots 0 to 3 are cleared, so these views carry no leftover tag
        // after mapping.
        this.liveBaseDialogMainDisplay.setTag(null);
        this.liveBaseDialogNegative.setTag(null);
        this.liveBaseDialogPositiveRed.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.baijiayun.liveuibase.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.baijiayun.liveuibase.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x4 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, yet it falls inside both the 0x5 text mask and the 0x4 listener
                // mask, so the next pass refreshes the text and the listeners together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2, even though no view shows the
            // fragment.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, so the caller can tell that this layout has no such
        // variable.
        if (BR.errorModel == variableId) {
            setErrorModel((com.baijiayun.liveuibase.error.ErrorFragmentModel) variable);
        }
        else if (BR.errorFragment == variableId) {
            setErrorFragment((com.baijiayun.liveuibase.error.ErrorPadFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorModel(@Nullable com.baijiayun.liveuibase.error.ErrorFragmentModel ErrorModel) {
        this.mErrorModel = ErrorModel;
        synchronized(this) {
            // 0x1 & 0x5 is nonzero but 0x1 & 0x4 is zero, so a new model updates the text only and
            // leaves the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }
    @Override
    public void setErrorFragment(@Nullable com.baijiayun.liveuibase.error.ErrorPadFragment ErrorFragment) {
        this.mErrorFragment = ErrorFragment;
        synchronized(this) {
            // 0x2 matches neither mask in executeBindings, so setting the fragment changes no
            // view; clicks read mErrorFragment directly instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable field is registered and
        // every change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside the lock means a setter that runs during this pass sets
            // fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so the whole pass works with a single model and a single
        // fragment.
        com.baijiayun.liveuibase.error.ErrorFragmentModel errorModel = mErrorModel;
        com.baijiayun.liveuibase.error.ErrorPadFragment errorFragment = mErrorFragment;
        java.lang.String errorModelTitleModelContent = null;

        if ((dirtyFlags & 0x5L) != 0) {

                    // read errorModel.title
                    java.lang.String errorModelTitle = null;
                    // read errorModel.content
                    java.lang.String errorModelContent = null;

                if (errorModel != null) {
                    errorModelTitle = errorModel.getTitle();
                    errorModelContent = errorModel.getContent();
                }

                    // read errorModel.title + errorModel.content
                    errorModelTitleModelContent = errorModelTitle + errorModelContent;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveBaseDialogMainDisplay, errorModelTitleModelContent);
        }
        // Listeners are installed only on an invalidateAll pass; they never need rebinding because
        // they look up the fragment when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.liveBaseDialogNegative.setOnClickListener(mCallback3);
            this.liveBaseDialogPositiveRed.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // errorFragment != null
        boolean errorFragmentJavaLangObjectNull = false;
        // errorFragment
        com.baijiayun.liveuibase.error.ErrorPadFragment errorFragment = mErrorFragment;



        errorFragmentJavaLangObjectNull = (errorFragment) != (null);
        // Unmatched ids do nothing, and when no fragment is set both buttons are ignored.
        switch(sourceId) {
            case 1: {
                if (errorFragmentJavaLangObjectNull) {




                    errorFragment.onBack();
                }
                break;
            }
            case 2: {
                if (errorFragmentJavaLangObjectNull) {




                    errorFragment.retry();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorModel
        flag 1 (0x2L): errorFragment
        flag 2 (0x4L): null
    flag mapping end*/
}
