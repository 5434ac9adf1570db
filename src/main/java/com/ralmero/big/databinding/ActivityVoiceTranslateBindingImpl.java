/*
 * Binds the voice-translate layout: a LinearLayout root holding a Lottie animation, six image
 * buttons, two PowerSpinner views, a status bar view and four text views. The static table gives
 * each view id its slot in the array that mapBindings fills. The private constructor passes slots
 * 1 to 13 to the base class and keeps slot 0 as the root. There are no variables or observable
 * fields, so setVariable and onFieldChange refuse everything and executeBindings only clears the
 * dirty flag.
 */
package com.ralmero.big.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wpfzero.cnsd.R;

public class ActivityVoiceTranslateBindingImpl extends ActivityVoiceTranslateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the private constructor; slot 0 is the root, which
        // is why numbering starts at 1.
        sViewsWithIds.put(R.id.animation_view, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_button, 3);
        sViewsWithIds.put(R.id.iv_copy_one, 4);
        sViewsWithIds.put(R.id.iv_copy_two, 5);
        sViewsWithIds.put(R.id.iv_switch, 6);
        sViewsWithIds.put(R.id.spinner_one, 7);
        sViewsWithIds.put(R.id.spinner_two, 8);
        sViewsWithIds.put(R.id.status_bar_view, 9);
        sViewsWithIds.put(R.id.text_view, 10);
        sViewsWithIds.put(R.id.text_view2, 11);
        sViewsWithIds.put(R.id.tv_from, 12);
        sViewsWithIds.put(R.id.tv_to, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVoiceTranslateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root in slot 0 plus the 13 views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[7]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[8]
            , (com.viterbi.common.widget.view.StatusBarView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the single flag this class has and
        // schedules the first binding pass, which has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the layout depends on a variable, so the pass only marks the binding as
            // clean, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
