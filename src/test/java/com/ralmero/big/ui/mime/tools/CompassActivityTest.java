/*
 * Checks that CompassActivity shows the last known GPS position and turns accelerometer and
 * magnetometer readings into a heading in degrees and a compass label. The activity is built
 * without running its lifecycle, so its SensorManager and LocationManager shadows can be given two
 * sensors and a location first. Only then does setup() run the lifecycle, so the activity finds
 * all three when it starts. Sensor events are then pushed straight to its listeners, and the text
 * views are read after each one.
 */
package com.ralmero.big.ui.mime.tools;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.wpfzero.cnsd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void showsHeadingDirectionAndGpsPosition() {
        // buildActivity creates the instance but does not call onCreate yet, so get() gives an
        // activity whose system services can still be seeded.
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class);
        CompassActivity activity = controller.get();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnet = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // addSensor makes the shadow SensorManager report these sensors, for example through
        // getDefaultSensor for their type.
        shadowOf(sensors).addSensor(accel);
        shadowOf(sensors).addSensor(magnet);
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(39.9042);
        location.setLongitude(116.4074);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(GPS_PROVIDER, location);
        // setup() drives create, start, resume and visible, so whatever the activity looks up at
        // start-up must already be in place above.
        controller.setup();

        String shown = text(activity, R.id.tv_location);
        // The shown text is the failure message. The test expects six decimals, so 39.9042 must
        // appear as 39.904200.
        assertTrue(shown, shown.contains("39.904200") && shown.contains("116.407400"));

        // Lying flat: north along the device's y axis, then along -x (the device faces east).
        send(sensors, accel, 0f, 0f, 9.81f);
        // The field's z of -40 lies along gravity, so only (0, 30) is horizontal: north points
        // straight up the y axis, giving 0°.
        send(sensors, magnet, 0f, 30f, -40f);
        assertEquals("0°", text(activity, R.id.tv_degrees));
        assertEquals("北", text(activity, R.id.tv_direction));
        // No new accelerometer event is sent, so this heading has to come from the earlier gravity
        // reading combined with the new field.
        send(sensors, magnet, -30f, 0f, -40f);
        assertEquals("90°", text(activity, R.id.tv_degrees));
        assertEquals("东", text(activity, R.id.tv_direction));
    }

    /**
     * The event reaches the listeners directly, with no looper step, so the assertions after each
     * send see only what the callback updated itself.
     */
    private static void send(SensorManager sensors, Sensor sensor, float... values) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /**
     * An id that is missing or is not a TextView fails here, not in the assertion.
     */
    private static String text(CompassActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
