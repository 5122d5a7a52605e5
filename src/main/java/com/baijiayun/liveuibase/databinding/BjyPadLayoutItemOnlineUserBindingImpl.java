/*
 * Binds one online-user item: it keeps an IUserModel and, on rebind, shows the user's avatar image
 * and a phone-number-encoded form of the user's name. Setting the user or invalidating sets bits
 * in mDirtyFlags under the object's lock and requests a rebind. executeBindings later snapshots
 * and clears those bits and, when the user or invalidate bit is set, recomputes both view values.
 * Views come from mapBindings: the root, avatar and name are found by tag in slots 0 to 2, and the
 * rest by the ID table in slots 3 to 6.
 */
package com.baijiayun.liveuibase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;

public class BjyPadLayoutItemOnlineUserBindingImpl extends BjyPadLayoutItemOnlineUserBinding  {

    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; these four views are found by ID,
        // while slots 0–2 are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_award_container, 3);
        sViewsWithIds.put(R.id.item_award_icon, 4);
        sViewsWithIds.put(R.id.item_award_count, 5);
        sViewsWithIds.put(R.id.item_online_user_role, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public BjyPadLayoutItemOnlineUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6. The array goes to the private constructor, which casts each slot to
        // its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BjyPadLayoutItemOnlineUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.baijiayun.livebase.widgets.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The tags are cleared once the views are located, because they served only to find them.
        this.itemOnlineUserAvatar.setTag(null);
        this.itemOnlineUserName.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root view so it can be retrieved from the view
        // later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the avatar and name even
        // before setUser is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending user bit is replaced. 0x2 alone still
                // passes the 0x3 check in executeBindings, so every value is recomputed anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the user variable is recognised; any other ID returns false and changes nothing. A
        // value that is not an IUserModel throws ClassCastException at the cast.
        if (BR.user == variableId) {
            setUser((com.baijiayun.livebase.models.imodels.IUserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.baijiayun.livebase.models.imodels.IUserModel User) {
        // The field is written before the flag is set; executeBindings reads the new user when the
        // queued rebind runs.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setUser that arrives during
            // the bind sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userPhone = null;
        com.baijiayun.livebase.models.imodels.IUserModel user = mUser;
        java.lang.String avatar = null;
        java.lang.String userNumber = null;
        java.lang.String userNumberAvatar = null;
        boolean startWith = false;

        // Mask 0x3 means the user changed or a full invalidate happened. With neither bit set,
        // nothing is recomputed or pushed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user, the name and avatar stay null. getEncodePhoneNumber is still
                // called, with null, and the image loader gets null.
                if (user != null) {
                    // read user.name
                    userPhone = user.getName();
                    // read user.avatar
                    avatar = user.getAvatar();
                }


                // read UtilsKt.getEncodePhoneNumber(userPhone)
                userNumber = com.baijiayun.bjyutils.kt.UtilsKt.getEncodePhoneNumber(userPhone);
            // A null avatar leaves startWith false, so the avatar value passed on stays null.
            if(avatar != null) {
                // read user.avatar.startsWith("//")
                startWith = avatar.startsWith("//");
            }
                // Records which avatar branch applies as bit 0x8 (prefixed) or 0x4 (as-is), in the
                // local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x3L) != 0) {
                    if(startWith) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        if ((dirtyFlags & 0x8L) != 0) {
                // read ("https:") + (user.avatar)
                userNumberAvatar = ("https:") + (avatar);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // An avatar without the "//" prefix, or a null one, is passed through unchanged.
                if (!startWith) {
                    userNumberAvatar = avatar;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views are updated in the same pass; the name view shows the encoded value, not
            // the raw name.
            com.baijiayun.liveuibase.utils.DatabindingUtils.loadImg(this.itemOnlineUserAvatar, userNumberAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemOnlineUserName, userNumber);
        }
    }
    // dirty flags: 0x1 user changed, 0x2 invalidate all,
    // 0x4 / 0x8 avatar without / with a protocol-relative "//" prefix
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
