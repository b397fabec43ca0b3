/*
 * Shows the qibla direction. On creation it computes the initial bearing from the stored location
 * to the Kaaba coordinates and turns the arrow once to that bearing. While the fragment is
 * resumed, it listens to the orientation sensor and rotates the compass layout opposite to the
 * device heading. init sets sensorManager, which onResume and onPause then use, so init has to run
 * in onCreateView before those callbacks.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.utility.AdsUtilities;
import com.cytetra.jadwalsholat.utility.AnalyticsUtilities;
import com.cytetra.jadwalsholat.utility.LocationUtilities;

public class FragmentKiblat extends Fragment implements SensorEventListener {

    @BindView(R.id.rlqibla)
    RelativeLayout rlqibla;
    @BindView(R.id.rlwarning)
    RelativeLayout rlWarning;
    @BindView(R.id.imgqiblaarrow)
    ImageView imgQiblaArrow;
    @BindView(R.id.imgviewcompass)
    ImageView imgViewCompass;
    @BindView(R.id.lblangle)
    TextView lblAngle;
    @BindView(R.id.lblnote)
    TextView lblNote;
    @BindView(R.id.lblwarning)
    TextView lblWarning;
    private Unbinder unbinder;

    /**
     * The rotation last applied to rlqibla; the next animation starts from it so the dial
     * continues from where it stopped.
     */
    private float currentDegree = 0F;
    private SensorManager sensorManager;

    private ModelLokasi location;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_kiblat, container, false);
        unbinder = ButterKnife.bind(this, v);

        //region Set title & init GA
        AdsUtilities.getInstance(getContext()).showInterstitialAd(getActivity());
        AnalyticsUtilities.getAnalyticsUtils(getContext()).trackScreen(this.getClass(), "Kiblat");
        getActivity().setTitle("Arah Kiblat");
        //endregion

        init();

        return v;
    }

    private void init() {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        location = LocationUtilities.getInstance(getContext()).getCurrentLocation();
        getQiblaAngle();
    }

    private void getQiblaAngle() {
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();

        Location targetLocation = new Location("makkah");
        targetLocation.setLatitude(21.4225);//kaaba latitude setting
        targetLocation.setLongitude(39.8262);//kaaba longitude setting

        Location userLocation = new Location("Currentlatlong");
        userLocation.setLatitude(currentLatitude);
        userLocation.setLongitude(currentLongitude);

        // bearingTo gives the initial great-circle bearing in degrees east of true north, which
        // can be negative for targets to the west of north.
        float qiblaDegree = userLocation.bearingTo(targetLocation);

        // The arrow turns by the raw bearing, so a bearing of -65 turns it counterclockwise to the
        // same direction as 295.
        rotate(qiblaDegree, 1000);
        // show the bearing as a positive angle
        if (!(qiblaDegree > 0)) {
            qiblaDegree = qiblaDegree + 360;
        }
        // The angle is shown with two decimals, using the default locale's decimal separator.
        lblAngle.setText("Arah Kiblat: " + String.format("%.02f", qiblaDegree) + "°");

    }

    private void rotate(float degree, long duration) {
        // Both pivots are 0.5 relative to the view, so the arrow turns about its centre; fillAfter
        // keeps the final angle after the animation ends.
        final RotateAnimation rotateAnimation = new RotateAnimation(0, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setFillAfter(true);
        imgQiblaArrow.startAnimation(rotateAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        imgViewCompass.setBackgroundResource(R.drawable.compass);
        // Registration here is paired with unregistering in onPause, so no sensor events arrive
        // while the fragment is not resumed.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // values[0] is the azimuth in degrees; rounding to whole degrees keeps fractional jitter
        // out, and the sign is flipped so a heading of 90 turns the dial by -90.
        float degree = Math.round(event.values[0]);
        RotateAnimation rotateAnimation = new RotateAnimation(currentDegree, -degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(120);
        rotateAnimation.setFillAfter(true);
        rlqibla.startAnimation(rotateAnimation);
        // The new angle is saved so the next event animates from it.
        currentDegree = -degree;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so a fragment kept on the back stack holds no old view.
        unbinder.unbind();
    }
}
