/*
 * Implements the hands-up list binding: it fills the title text view with a formatted count of
 * users in the view model's handsupList LiveData. Three dirty bits drive rebinding: 0x1 when the
 * observed list changes, 0x2 when a new view model is set, and 0x4 for a full invalidation.
 * Setters and change callbacks only set bits and request a rebind. executeBindings later takes and
 * clears the bits under the lock, re-registers the LiveData observer and writes the text. Access
 * to mDirtyFlags is synchronized on the binding because changes can be flagged from outside the
 * rebind pass.
 */
package com.baijiayun.liveuibase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;

public class FragmentHandsupListBindingImpl extends FragmentHandsupListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is the root and slot 1 is the title
        // text view, which mapBindings finds without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_dialog_close, 2);
        sViewsWithIds.put(R.id.view_div, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHandsupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root, the title and the three id-mapped views in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHandsupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observable slot, used for the handsupList LiveData
        // at index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to locate the root and title so they are free for other
        // use.
        this.mboundView0.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run so the title is filled even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a full invalidation replaces any pending bits with the
                // single 0x4 flag, which is still inside the 0x7 mask.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewmodel is accepted; any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.baijiayun.liveuibase.handsuplist.HandsUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.baijiayun.liveuibase.handsuplist.HandsUpViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 marks the view model itself as changed, so the next pass reads a fresh
            // handsupList from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the handsupList LiveData that executeBindings registers, so its
                // changes come through here.
                return onChangeViewmodelHandsupList((androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livebase.models.imodels.IUserModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelHandsupList(androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livebase.models.imodels.IUserModel>> ViewmodelHandsupList, int fieldId) {
        // A LiveData change is reported with BR._all; any other field id is ignored and returns
        // false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change flagged during this pass sets new
            // bits and schedules a further pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelHandsupListSizeInt0 = 0;
        android.content.res.Resources tvResources = null;
        com.baijiayun.liveuibase.handsuplist.HandsUpViewModel viewmodel = mViewmodel;
        java.util.List<com.baijiayun.livebase.models.imodels.IUserModel> viewmodelHandsupListGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livebase.models.imodels.IUserModel>> viewmodelHandsupList = null;
        java.lang.String tvGetResourcesGetStringHandsupUserListInt0 = null;

        // 0x7 covers all three bits, so any kind of change recomputes the title.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.handsupList
                    viewmodelHandsupList = viewmodel.getHandsupList();
                }
                // Observes the current handsupList at local field 0; passing null when there is no
                // view model drops the earlier observation, so an old list stops driving rebinds.
                updateLiveDataRegistration(0, viewmodelHandsupList);


                if (viewmodelHandsupList != null) {
                    // read viewmodel.handsupList.getValue()
                    viewmodelHandsupListGetValue = viewmodelHandsupList.getValue();
                }


                // read (viewmodel.handsupList.getValue()).size(), 0 when there is no list
                if (viewmodelHandsupListGetValue != null) {
                    // A list of three users gives 3; a null view model, null LiveData or null list
                    // value all leave the count at 0.
                    viewmodelHandsupListSizeInt0 = viewmodelHandsupListGetValue.size();
                }


                // read String.valueOf((viewmodel.handsupList.getValue()).size())
                tvGetResourcesGetStringHandsupUserListInt0 = java.lang.String.valueOf(viewmodelHandsupListSizeInt0);


                // read tv.getResources().getString(R.string.handsup_user_list, String.valueOf((viewmodel.handsupList.getValue()).size()))
                tvResources = tv.getResources();
                // The count string, for example "3", is passed as the format argument of
                // handsup_user_list.
                tvGetResourcesGetStringHandsupUserListInt0 = tvResources.getString(R.string.handsup_user_list, tvGetResourcesGetStringHandsupUserListInt0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The text is written only in a dirty pass, using the string built above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, tvGetResourcesGetStringHandsupUserListInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.handsupList
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
