/** Stand-in for the image-editing library's 3x3 matrix helper: inverse and values. */
package com.xinlan.imageeditlibrary.editimage.utils;

public class Matrix3 {

    private final float[] v = new float[9];

    public Matrix3(float[] values) {
        System.arraycopy(values, 0, v, 0, 9);
    }

    /** A new matrix holding the inverse (identity when not invertible). */
    public Matrix3 inverseMatrix() {
        float a = v[0], b = v[1], c = v[2], e = v[3], f = v[4], g = v[5], h = v[6], i = v[7], k = v[8];
        float[] r = {f * k - g * i, c * i - b * k, b * g - c * f,
                g * h - e * k, a * k - c * h, c * e - a * g,
                e * i - f * h, b * h - a * i, a * f - b * e};
        float det = a * r[0] + b * r[3] + c * r[6];
        if (det == 0f) return new Matrix3(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        for (int n = 0; n < 9; n++) r[n] /= det;
        return new Matrix3(r);
    }

    /** The 9 values, row-major as in android.graphics.Matrix. */
    public float[] getValues() {
        return v.clone();
    }
}
