/*
 * Pushes the error model and the owning fragment into the pad error views, tracking pending work
 * in a bitmask. setErrorModel sets bit 0x1, setErrorFragment sets 0x2 and invalidateAll sets 0x4.
 * executeBindings takes a snapshot of the mask under the object lock, clears it, and then updates
 * the reason text, the logo visibility and, on a full invalidation, the click listeners. Clicks on
 * the back and retry views pass through two numbered OnClickListener wrappers and are sent to the
 * current fragment in _internalCallbackOnClick.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.BR;
import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.error.LiveShowErrorFragment;
import com.baijiayun.liveshow.ui.generated.callback.OnClickListener;
import com.baijiayun.liveuibase.error.ErrorFragmentModel;

public class BjyShowFragmentPadErrorBindingImpl extends BjyShowFragmentPadErrorBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Title and suggestion are found by id rather than by binding tag, so they land in slots 5 and
    // 6 of the array that the private constructor unpacks.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_error_title, 5);
    sViewsWithIds.put(R.id.fragment_error_suggestion, 6);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so a change inside the model
    // object never triggers a refresh; only the setters do.
    return false;
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the mask to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public BjyShowFragmentPadErrorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0, the tagged views at 1 to 4, and the id-only title and suggestion
    // at 5 and 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BjyShowFragmentPadErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Clearing the tags removes the binding markers once the views have been mapped into fields.
    this.fragmentErrorBack.setTag(null);
    this.fragmentErrorReason.setTag(null);
    this.fragmentErrorRetry.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvLogo.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new OnClickListener(this, 1);
    mCallback2 = new OnClickListener(this, 2);
    // Schedules the first pass, so the listeners get attached and the text and logo get their
    // initial values even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than OR-ed: 0x4 alone makes every branch of executeBindings run, because
        // the masks 0x5 and 0x6 both contain it.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any variable id this layout does not declare, so callers can tell whether
    // the value was taken; a value of the wrong type fails at the cast.
    if (BR.errorModel == variableId) {
      setErrorModel((ErrorFragmentModel) variable);
    }
    else if (BR.errorFragment == variableId) {
      setErrorFragment((LiveShowErrorFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setErrorModel(@Nullable ErrorFragmentModel ErrorModel) {
    this.mErrorModel = ErrorModel;
    synchronized(this) {
      // Marked under the lock so that an executeBindings snapshot running at the same moment
      // cannot drop the flag.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.errorModel);
    super.requestRebind();
  }
  @Override
  public void setErrorFragment(@Nullable LiveShowErrorFragment ErrorFragment) {
    this.mErrorFragment = ErrorFragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.errorFragment);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing the mask means a setter called during this pass schedules a new
      // pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ErrorFragmentModel errorModel = mErrorModel;
    java.lang.String errorModelContent = null;
    boolean errorFragmentShowTechSupport = false;
    int errorFragmentShowTechSupportViewVISIBLEViewINVISIBLE = 0;
    com.baijiayun.liveshow.ui.error.LiveShowErrorFragment errorFragment = mErrorFragment;

    // Runs when the model changed or after invalidateAll; a null model leaves the content null,
    // which clears the reason text.
    if ((dirtyFlags & 0x5L) != 0) {



        if (errorModel != null) {
          // read errorModel.content
          errorModelContent = errorModel.getContent();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {



        if (errorFragment != null) {
          // read errorFragment.showTechSupport()
          errorFragmentShowTechSupport = errorFragment.showTechSupport();
        }
        // Bits 0x10 and 0x8 record which visibility branch was taken; they are set only on the
        // local copy, which this method does not read afterwards.
        if((dirtyFlags & 0x6L) != 0) {
          if(errorFragmentShowTechSupport) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


        // read errorFragment.showTechSupport() ? View.VISIBLE : View.INVISIBLE
        errorFragmentShowTechSupportViewVISIBLEViewINVISIBLE = ((errorFragmentShowTechSupport) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE))
      ;
    }
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentErrorReason, errorModelContent);
    }
    // The listeners never change, so they are attached only on a full invalidation; each one reads
    // the fragment that is current at click time.
    if ((dirtyFlags & 0x4L) != 0) {

      this.fragmentErrorBack.setOnClickListener(mCallback1);
      this.fragmentErrorRetry.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // A null fragment counts as false and gives INVISIBLE, which keeps the logo's space in the
      // layout; showTechSupport() returning true gives VISIBLE.
      this.tvLogo.setVisibility(errorFragmentShowTechSupportViewVISIBLEViewINVISIBLE);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // errorFragment != null
    boolean errorFragmentJavaLangObjectNull = false;
    // errorFragment
    com.baijiayun.liveshow.ui.error.LiveShowErrorFragment errorFragment = mErrorFragment;


    // The fragment is read once into a local variable, so the null check and the call see the same
    // object; a click made while no fragment is set is ignored.
    errorFragmentJavaLangObjectNull = (errorFragment) != (null);
    if (errorFragmentJavaLangObjectNull) {




      // Any source id other than 1 or 2 does nothing.
      switch(sourceId) {
        case 1: {
          // errorFragment.onBack()
          errorFragment.onBack();
          break;
        }
        case 2: {
          // errorFragment.retry()
          errorFragment.retry();
          break;
        }
      }
    }
  }
}
