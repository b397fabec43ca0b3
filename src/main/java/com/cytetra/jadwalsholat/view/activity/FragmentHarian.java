/*
 * Shows today's prayer times, the next prayer with a countdown, the current clock and a randomly
 * picked mosque header image. initPrayTime builds the prayer list and the date labels from
 * PrayTimeUtilities. onResume runs it and then starts a one-second handler loop that calls
 * updateNextPray, which refreshes the location, clock and countdown. updateNextPray calls
 * initPrayTime again when the next prayer moves between today and tomorrow, and onPause stops the
 * loop. The fields cal, location, prayerList and prayTimeUtilities are shared by these methods,
 * and updateLocation must run before cal is read because it replaces cal with a fresh current
 * time.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.model.ModelPrayer;
import com.cytetra.jadwalsholat.utility.ActivityUtilities;
import com.cytetra.jadwalsholat.utility.AdsUtilities;
import com.cytetra.jadwalsholat.utility.AnalyticsUtilities;
import com.cytetra.jadwalsholat.utility.AppConstant;
import com.cytetra.jadwalsholat.utility.AppUtilities;
import com.cytetra.jadwalsholat.utility.LocationUtilities;
import com.cytetra.jadwalsholat.utility.PrayTimeUtilities;
import com.cytetra.jadwalsholat.view.adapter.HarianAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class FragmentHarian extends Fragment {

    //region Bind View
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_date_day)
    TextView tvDateDay;
    @BindView(R.id.tv_date_long)
    TextView tvDateLong;
    @BindView(R.id.tv_date_time)
    TextView tvTime;
    @BindView(R.id.tv_next_pray)
    TextView tvNextPray;
    @BindView(R.id.tv_next_pray_count)
    TextView tvNextCount;
    @BindView(R.id.rv_harian)
    RecyclerView rvHarian;
    @BindView(R.id.toolbarImage)
    ImageView ivHeader;
    //endregion
    private Unbinder unbinder;

    private final String TAG = this.getClass().getSimpleName();

    //region Variable
    private Calendar cal;
    /**
     * locationInit is the location the list was last built for, and isLocationChanged measures
     * movement against it.
     */
    private ModelLokasi location, locationInit;
    private PrayTimeUtilities prayTimeUtilities;
    private ModelPrayer nextPray;
    private List<ModelPrayer> prayerList;
    private HarianAdapter rvAdapter;
    //endregion

    Handler handler = new Handler(Looper.getMainLooper());
    Runnable runnable;
    /**
     * Milliseconds between ticks of the update loop.
     */
    int delay = 1000;

    //region onCreate
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_harian, container, false);
        unbinder = ButterKnife.bind(this, v);

        //region Set title & init GA
        AdsUtilities.getInstance(getContext()).showInterstitialAd(getActivity());
        AnalyticsUtilities.getAnalyticsUtils(getContext()).trackScreen(this.getClass(), "Harian");
        getActivity().setTitle(getResources().getString(R.string.app_name));
        ivHeader.setImageDrawable(getHeaderImage());
        ivHeader.setColorFilter(Color.BLACK, PorterDuff.Mode.LIGHTEN);
        //endregion

        //region Init view
        rvHarian.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAdapter = new HarianAdapter(getContext());
        rvHarian.setAdapter(rvAdapter);
        //endregion

        initPrayTime();

        //region Button click listener
        tvLocation.setOnClickListener(view -> {
            // Opens the location picker; when the user comes back, onResume runs initPrayTime with
            // whatever location is now stored.
            ActivityUtilities.getInstance().invokeNewActivity(getActivity(), LocationActivity.class, false);
        });
        //endregion


        return v;
    }
    //endregion

    private void initPrayTime() {
        //updateLocation
        updateLocation();
        // Resets the baseline, so the change check in the tick loop measures from the location
        // this list was built for.
        locationInit = location;

        //region init and update pray list
        prayTimeUtilities = PrayTimeUtilities.getInstance(getContext(), cal, location);
        nextPray = prayTimeUtilities.getNextPray();
        prayerList = prayTimeUtilities.getPrayerList();
        Log.d(TAG, "nextPrayInit = " + nextPray.getPrayName());
        // This first call shows today's list; the call at the end of the method may swap it for
        // tomorrow's.
        rvAdapter.updateData(prayerList, nextPray);
        //endregion

        //region Init tvLocation and tvNextPray
        tvLocation.setText(location.getTitle());

        // %S upper-cases its argument, so any letters in the prayer time string are shown in
        // capitals, for example "04:30 am" becomes "04:30 AM".
        tvNextPray.setText(String.format("%s - %S", nextPray.getPrayName(), nextPray.getPrayTime()));
        tvNextCount.setText(AppUtilities.timeMillisToString(prayTimeUtilities.getNextPrayDelay()));
        //endregion

        String sDay, sDate;
        // The labels default to today's date and are replaced below when the next prayer falls
        // tomorrow.
        sDay = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, AppConstant.LOCALE) + " (Hari ini)";
        sDate = cal.get(Calendar.DAY_OF_MONTH) + " " + cal.getDisplayName(Calendar.MONTH, Calendar.LONG, AppConstant.LOCALE) + " " + cal.get(Calendar.YEAR);

        // After the day's last prayer, the list switches to tomorrow's times and the labels move
        // forward one day.
        if (prayTimeUtilities.isNextPrayTomorrow()) {
            prayerList = prayTimeUtilities.getPrayerListTomorrow();
            Calendar calTomorrow = Calendar.getInstance(cal.getTimeZone());
            // The date is built from the current moment in the same zone plus one day, so 31
            // December becomes 1 January of the next year.
            calTomorrow.add(Calendar.DAY_OF_MONTH, 1);
            sDay = calTomorrow.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, AppConstant.LOCALE) + " (Besok)";
            sDate = calTomorrow.get(Calendar.DAY_OF_MONTH) + " " + calTomorrow.getDisplayName(Calendar.MONTH, Calendar.LONG, AppConstant.LOCALE) + " " + calTomorrow.get(Calendar.YEAR);
        }

        rvAdapter.updateData(prayerList, nextPray);
        tvDateDay.setText(sDay);
        tvDateLong.setText(sDate);

    }

    //region Update Next Pray
    private void updateNextPray() {

        //update location
        updateLocation();

        //update list pray following new location
        if (isLocationChanged(location)) {
            Log.d(TAG, "location is changed");
            // A move beyond the threshold rebuilds the helper and list for the new coordinates,
            // using the fresh cal from updateLocation.
            prayTimeUtilities = PrayTimeUtilities.getInstance(getContext(), cal, location);
            prayerList = prayTimeUtilities.getPrayerList();
        }

        // Once Isya or midnight passes, the shown list no longer matches the next prayer's day,
        // so the list and the date labels are built again.
        if (prayTimeUtilities.isNextPrayTomorrow() != (prayerList == prayTimeUtilities.getPrayerListTomorrow())) {
            // The == above compares identity, so the shown list counts as tomorrow's only when it
            // is the very object getPrayerListTomorrow returns; initPrayTime rebuilds the list and
            // the labels and resets locationInit.
            initPrayTime();
        }

        //show current time
        tvLocation.setText(location.getTitle());
        // cal was refreshed at the top of this method, so the clock follows real time; single
        // digits are padded, for example 9:05 is shown as "09:05".
        String strHour = AppUtilities.getStringTwoDigit(cal.get(Calendar.HOUR_OF_DAY));
        String strMinute = AppUtilities.getStringTwoDigit(cal.get(Calendar.MINUTE));
        tvTime.setText(strHour + ":" + strMinute);

        // The next prayer is read again on every tick, so the highlight in the list moves once a
        // prayer time has passed.
        nextPray = prayTimeUtilities.getNextPray();
        tvNextPray.setText(String.format("%s - %S", nextPray.getPrayName(), nextPray.getPrayTime()));
        tvNextCount.setText(AppUtilities.timeMillisToString(prayTimeUtilities.getNextPrayDelay()));

        Log.d(TAG, "nextPrayUpdate = " + nextPray.getPrayName());
        rvAdapter.updateData(prayerList, nextPray);

    }
    //endregion

    private void updateLocation() {
        location = LocationUtilities.getInstance(getContext()).getCurrentLocation();
        // cal becomes the current moment in a zone built from the location's numeric offset.
        cal = Calendar.getInstance(AppUtilities.getTimeZoneFromOffset(location.getTimeZone()));
    }

    private Boolean isLocationChanged(ModelLokasi location) {
        // Threshold in degrees: 0.005 degrees of latitude is about 550 m.
        final double locationLimit = 0.005;
        double latDiff = Math.abs(locationInit.getLatitude() - location.getLatitude());
        double lngDiff = Math.abs(locationInit.getLongitude() - location.getLongitude());
        // Movement on either axis is enough: a latitude shift of 0.006 returns true even with no
        // longitude change, and the baseline moves so that the next tick returns false.
        if (latDiff > locationLimit || lngDiff > locationLimit) {
            locationInit = this.location;
            return true;
        } else return false;
    }

    //region Get Random Header
    private Drawable getHeaderImage() {
        List<Drawable> images = new ArrayList<>();
        images.add(ResourcesCompat.getDrawable(getResources(), R.drawable.masjid0, null));
        images.add(ResourcesCompat.getDrawable(getResources(), R.drawable.masjid1, null));
        images.add(ResourcesCompat.getDrawable(getResources(), R.drawable.masjid2, null));
        images.add(ResourcesCompat.getDrawable(getResources(), R.drawable.masjid3, null));
        images.add(ResourcesCompat.getDrawable(getResources(), R.drawable.masjid4, null));
        images.add(ResourcesCompat.getDrawable(getResources(), R.drawable.masjid5, null));
        images.add(ResourcesCompat.getDrawable(getResources(), R.drawable.masjid6, null));
        Random random = new Random();
        // nextInt(7) gives an index from 0 to 6, so each of the seven drawables is equally likely,
        // and all seven are loaded to pick one.
        return images.get(random.nextInt(images.size()));
    }
    //endregion

    @Override
    public void onResume() {
        // Start the initial runnable task by posting through the handler
        initPrayTime();
        // The runnable is stored in the field so that onPause can remove it, and it reposts itself
        // before updating so ticks stay about one second apart.
        handler.postDelayed(runnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(runnable, delay);
                updateNextPray();

            }
        }, delay);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each tick leaves exactly one pending post, and ticks run on the main thread, so removing
        // that post here ends the loop.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so a fragment kept on the back stack holds no old view.
        unbinder.unbind();
    }
}
