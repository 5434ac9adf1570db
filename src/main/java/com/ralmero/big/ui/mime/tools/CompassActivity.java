/*
 * Shows a compass. onResume registers for accelerometer, magnetometer and GPS updates, and onPause
 * drops them again. Each sensor event stores its reading; once both readings exist, the azimuth
 * updates the dial, the degree text and the direction name. GPS fixes, including the last known
 * one at resume, go through onLocationChanged to the position text.
 */
package com.ralmero.big.ui.mime.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.ralmero.big.databinding.ActivityCompassBinding;
import com.wpfzero.cnsd.R;

import java.util.Locale;

/**
 * Compass screen. The heading comes from the accelerometer and the magnetic-field sensor; the dial
 * turns against it and the GPS position is shown when the system has one. The location permission
 * is granted before this screen opens.
 */
public class CompassActivity extends BaseActivity<ActivityCompassBinding, BasePresenter>
        implements SensorEventListener, LocationListener {

    /** One name a 45 degree sector, each sector centred on its name, starting at north. */
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private SensorManager sensorManager;
    private LocationManager locationManager;
    /**
     * Latest readings from each sensor; null until the first event of that type, which holds back
     * the heading calculation.
     */
    private float[] gravity;
    private float[] geomagnetic;
    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initView() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_compass);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
        // The last known GPS fix is shown at once so the text is filled before the first update;
        // when there is none, the text stays as the layout set it.
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            onLocationChanged(last);
        }
        // Requests GPS updates at most every 1000 ms with a minimum distance of 0, so no fix is
        // filtered out by distance.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registrations in onResume, so each resume starts
        // without doubled listeners.
        sensorManager.unregisterListener(this);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        // Both readings are needed; getRotationMatrix fails while the device is in free fall.
        if (gravity == null || geomagnetic == null
                || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        SensorManager.getOrientation(rotation, orientation);
        // getOrientation gives the azimuth in radians from -π to π; after conversion, adding 360
        // and taking modulo 360 maps it to 0 to 360, so -90° becomes 270°.
        float degrees = ((float) Math.toDegrees(orientation[0]) + 360f) % 360f;
        // Turning the dial opposite to the heading keeps it fixed relative to the earth as the
        // phone turns.
        binding.ivDial.setRotation(-degrees);
        // Rounding can give 360, for example from 359.6, and the modulo shows that as 0°.
        binding.tvDegrees.setText(Math.round(degrees) % 360 + "°");
        // Adding 22.5 centres each sector on its name. 350° gives 372.5 / 45 = 8.3, index 8, which
        // % 8 wraps to 0, north; 100° gives 2.7, index 2, east.
        binding.tvDirection.setText(DIRECTIONS[(int) ((degrees + 22.5f) / 45f) % 8]);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the device language; six
        // decimals are printed.
        binding.tvLocation.setText(String.format(Locale.ROOT, "纬度: %.6f\n经度: %.6f",
                location.getLatitude(), location.getLongitude()));
    }

    // Kept for devices before API 30, where LocationListener has no default methods.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
