/** Stand-in for the range-seek-bar library's listener with its touch callbacks. */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /** Touch started. */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /** Touch ended. */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
