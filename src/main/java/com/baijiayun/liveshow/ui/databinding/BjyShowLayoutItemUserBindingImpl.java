/*
 * Concrete binding that renders an IUserModel's avatar and name into the item layout. setUser and
 * invalidateAll set dirty bits and request a rebind. executeBindings later takes and clears those
 * bits under the lock, reads the user, masks the name through UtilsKt.getEncodePhoneNumber,
 * prefixes protocol-relative avatar URLs with "https:", and pushes both values into their views.
 * The end-type, speak-state and role views are only looked up, never bound.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.liveshow.ui.BR;
import com.baijiayun.liveshow.ui.R;

public class BjyShowLayoutItemUserBindingImpl extends BjyShowLayoutItemUserBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 of the bindings array are views found by id. Slots 0 to 2 (root, avatar,
        // name) are the views mapped for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.end_type_iv, 3);
        sViewsWithIds.put(R.id.speak_state_tv, 4);
        sViewsWithIds.put(R.id.user_role_tv, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BjyShowLayoutItemUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BjyShowLayoutItemUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are watched. The slots are
        // passed in constructor order: 3 end type, 4 speak state, 1 avatar, 2 name, 5 role.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.baijiayun.livebase.widgets.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Once the views are mapped, their tags are reset to null.
        this.mboundView0.setTag(null);
        this.userAvatarIv.setTag(null);
        this.userNameTv.setTag(null);
        // Stores this binding on root, so a later bind(root) returns it instead of mapping again.
        setRootTag(root);
        // Because 0x2 is set, the first pass runs even before any user is set; with a null user,
        // both the avatar and the name are bound as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x2 alone passes the 0x3
                // mask that gates all binding work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.user is accepted. For any other id the value is ignored and false is returned.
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
        // The field is set before the bit so that the next pass reads the new user. requestRebind
        // schedules executeBindings rather than running it at once.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setUser during a pass sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = null;
        java.lang.String userUserAvatar = null;
        com.baijiayun.livebase.models.imodels.IUserModel user = mUser;
        java.lang.String userNameName = null;
        boolean userUserAvatarStartsWithSlashes = false;
        java.lang.String stringValueOfUserUserAvatar = null;

        // The block runs on a user change (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user both strings stay null, and getEncodePhoneNumber is still
                // called with null.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.userAvatar
                    userUserAvatar = user.getAvatar();
                }

                // read UtilsKt.getEncodePhoneNumber(user.Name)
                userNameName = com.baijiayun.bjyutils.kt.UtilsKt.getEncodePhoneNumber(userName);
                // read user.userAvatar.startsWith("//")
                userUserAvatarStartsWithSlashes = (userUserAvatar != null) ? ((userUserAvatar).startsWith("//")) ? true : false : false;
            // This condition repeats the outer one, so it always holds here. The 0x8 or 0x4 bit
            // goes only into the local copy, where it picks the branch below.
            if((dirtyFlags & 0x3L) != 0) {
                if(userUserAvatarStartsWithSlashes) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if((dirtyFlags & 0x8L) != 0) {



                        // read ("https:")+(user.userAvatar)
                        stringValueOfUserUserAvatar = ("https:")+((userUserAvatar));
                }

                // read userUserAvatar.startsWith("//") ? ("https:")+(user.userAvatar) : (userUserAvatar)
                userUserAvatar = ((userUserAvatarStartsWithSlashes) ? (stringValueOfUserUserAvatar) : (userUserAvatar));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name view receives the masked name, not the raw one.
            com.baijiayun.liveuibase.utils.DatabindingUtils.loadImg(this.userAvatarIv, userUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameTv, userNameName);
        }
    }
    // dirty flags: 0x1L user changed, 0x2L invalidate all,
    // 0x4L / 0x8L avatar does not / does start with "//"
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
