/*
 * Implements the activity_text_show binding: it locates views by tag or id, keeps a bit set of
 * pending changes, and applies the click listener to eight views when bindings run. The
 * constructor maps the view tree into a 27-slot array, clears view tags, marks everything dirty
 * and schedules a rebind. setOnClickListener, or setVariable with id 1, records the listener, sets
 * bit 0x1 and schedules another rebind. executeBindings later snapshots and clears the bits under
 * the object lock and, if bit 0x1 or 0x2 was set, attaches the listener. Reads and writes of
 * mDirtyFlags happen inside synchronized(this).
 */
package com.ralmero.big.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wpfzero.cnsd.R;

public class ActivityTextShowBindingImpl extends ActivityTextShowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for views that carry no binding tag; slots 0 to 8 are taken
        // by tagged views, so the id table runs from 9 up to 26, matching the array size of 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBarView3, 9);
        sViewsWithIds.put(R.id.con_01, 10);
        sViewsWithIds.put(R.id.iv_switch, 11);
        sViewsWithIds.put(R.id.spinner_one, 12);
        sViewsWithIds.put(R.id.spinner_two, 13);
        sViewsWithIds.put(R.id.tv_from, 14);
        sViewsWithIds.put(R.id.textView2, 15);
        sViewsWithIds.put(R.id.con_02, 16);
        sViewsWithIds.put(R.id.tv_to, 17);
        sViewsWithIds.put(R.id.linearLayout2, 18);
        sViewsWithIds.put(R.id.iv_01, 19);
        sViewsWithIds.put(R.id.tv_01, 20);
        sViewsWithIds.put(R.id.iv_02, 21);
        sViewsWithIds.put(R.id.tv_02, 22);
        sViewsWithIds.put(R.id.iv_03, 23);
        sViewsWithIds.put(R.id.tv_03, 24);
        sViewsWithIds.put(R.id.iv_04, 25);
        sViewsWithIds.put(R.id.tv_04, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 27 is the number of slots, one per indexed view: 0 to 8 for tagged views and 9 to 26 for the
     * id table above.
     */
    public ActivityTextShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityTextShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is tracked; each cast must match the
        // view type at that slot, for example slot 1 is ivBack and slot 2 is tvCommit.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[12]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[13]
            , (com.viterbi.common.widget.view.StatusBarView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        // Clearing the tags on the views in slots 0 to 8 removes the binding markers mapBindings
        // used to find them, which frees the tag property for app code.
        this.ivBack.setTag(null);
        this.ivCopyOne.setTag(null);
        this.ivCopyTwo.setTag(null);
        this.ll01.setTag(null);
        this.ll02.setTag(null);
        this.ll03.setTag(null);
        this.ll04.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCommit.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later, for
        // example by DataBindingUtil.getBinding.
        setRootTag(root);
        // Must run after all fields are assigned, since the rebind it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable of its own; it makes a full invalidation fall inside the
                // 0x3 mask in executeBindings even when the listener bit is clear.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by setOnClickListener before the
            // next rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout declares; any other id returns false so the caller
        // knows nothing was set.
        if (1 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Written before the dirty bit is set, so the rebind that follows sees the new listener.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property observers that property 1 changed, separately from the view
        // update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a change arriving during this
            // method sets a fresh bit and triggers its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;

        // Example: after construction the bits are 0x2, and 0x2 & 0x3 = 2, so the listener is
        // applied; a null listener leaves all eight views with no click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(onClickListener);
            this.ivCopyOne.setOnClickListener(onClickListener);
            this.ivCopyTwo.setOnClickListener(onClickListener);
            this.ll01.setOnClickListener(onClickListener);
            this.ll02.setOnClickListener(onClickListener);
            this.ll03.setOnClickListener(onClickListener);
            this.ll04.setOnClickListener(onClickListener);
            this.tvCommit.setOnClickListener(onClickListener);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
