/** Stand-in for the range-seek-bar library's listener (obfuscated names b/c kept). */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    /** Touch started. */
    void b(RangeSeekBar view, boolean isLeft);

    /** Touch ended. */
    void c(RangeSeekBar view, boolean isLeft);
}
