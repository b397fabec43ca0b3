/*
 * Shows one month of prayer times for the current location in a list, with arrow buttons that step
 * to the previous or next month. onCreateView binds the views, builds the first month with
 * getListPrayer and passes the rows to BulananAdapter. The arrow listeners then change the month
 * offset and rebuild the list. getListPrayer also writes the month and year into the header, so
 * each rebuild updates the title as well. The offset counts from the current month in the
 * location's time zone rather than holding an absolute date.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.library.PrayTimeCustom;
import com.cytetra.jadwalsholat.library.TimezoneMapper;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.model.ModelPrayerList;
import com.cytetra.jadwalsholat.utility.AdsUtilities;
import com.cytetra.jadwalsholat.utility.AnalyticsUtilities;
import com.cytetra.jadwalsholat.utility.AppConstant;
import com.cytetra.jadwalsholat.utility.LocationUtilities;
import com.cytetra.jadwalsholat.view.adapter.BulananAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class FragmentBulanan extends Fragment {
    //region Bind View
    @BindView(R.id.top_left)
    ImageView prevBtn;
    @BindView(R.id.top_right)
    ImageView nextBtn;
    @BindView(R.id.top_middle)
    TextView dateMonth;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_bulanan)
    RecyclerView recyclerView;
    //endregion
    private Unbinder unbinder;


    private ModelLokasi location;
    List<ModelPrayerList> prayerLists;
    private BulananAdapter bulananAdapter;
    /**
     * Month offset from the current month: 0 is this month and -1 the one before; Calendar.add
     * rolls the year, so from January an offset of -1 gives December of the previous year.
     */
    private int month = 0;

    //region onCreate
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_bulanan, container, false);
        unbinder = ButterKnife.bind(this, v);

        //region Set title & init GA
        AdsUtilities.getInstance(getContext()).showInterstitialAd(getActivity());
        AnalyticsUtilities.getAnalyticsUtils(getContext()).trackScreen(this.getClass(), "Bulanan");
        getActivity().setTitle("Jadwal Sebulan (Local Time)");
        //endregion

        //region Init Views
        location = LocationUtilities.getInstance(getContext()).getCurrentLocation();
        // getListPrayer writes to dateMonth, so it must run after ButterKnife.bind has filled the
        // view fields.
        prayerLists = getListPrayer();
        // The adapter keeps the location read here, while getListPrayer reads the location again
        // on every call.
        bulananAdapter = new BulananAdapter(getContext(), location);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(bulananAdapter);
        bulananAdapter.updateData(prayerLists);
        tvLocation.setText(location.getTitle());

        prevBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset changes before the rebuild because getListPrayer reads it to pick the
                // month.
                month--;
                bulananAdapter.updateData(getListPrayer());
                Toast.makeText(getContext(), "Bulan sebelumnya", Toast.LENGTH_SHORT).show();
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month++;
                bulananAdapter.updateData(getListPrayer());

                Toast.makeText(getContext(), "Bulan slanjutnya", Toast.LENGTH_SHORT).show();

            }
        });

        //endregion

        return v;
    }
    //endregion


    //region Get List Prayer
    private List<ModelPrayerList> getListPrayer() {
        // The location is read again on each call, so the rows use the latest stored location
        // rather than the field set in onCreateView.
        ModelLokasi currentLocation = LocationUtilities.getInstance(getContext()).getCurrentLocation();
        // The calendar's zone comes from mapping the coordinates to a zone name, while the prayer
        // calculation below takes the location's own numeric offset.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(TimezoneMapper.latLngToTimezoneString(currentLocation.getLatitude(), currentLocation.getLongitude())));
        // Starts from the current moment and shifts by the offset; Calendar clamps the day, so on
        // 31 March an offset of -1 lands on the last day of February.
        cal.add(Calendar.MONTH, month);
        dateMonth.setText(String.format("%s %s", cal.getDisplayName(Calendar.MONTH, Calendar.LONG, AppConstant.LOCALE), cal.get(Calendar.YEAR)));

        List<ModelPrayerList> listPrayer = new ArrayList<>();

        double latitude = currentLocation.getLatitude();
        double longitude = currentLocation.getLongitude();
        double timeZone = currentLocation.getTimeZone();
        // Inside one month the bound is that month's length, for example 30 for April, so there is
        // one row per day starting from day 1.
        for (int i = 1; i <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            // Only the date changes here; the hour and minute stay at the current time.
            cal.set(Calendar.DAY_OF_MONTH, i);
            String dateString = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, AppConstant.LOCALE) + ", " + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.getDisplayName(Calendar.MONTH, Calendar.LONG, AppConstant.LOCALE) + " " + cal.get(Calendar.YEAR);

            // Note the argument order: longitude comes before latitude.
            PrayTimeCustom times = new PrayTimeCustom(getActivity(), cal, longitude, latitude, timeZone);
            // Each row holds the formatted date followed by eight times, in the order the
            // adapter's columns read them.
            ModelPrayerList prayerList = new ModelPrayerList(dateString, times.getImsak(), times.getSubuh(), times.getSunrise(), times.getDhuha(), times.getDzuhur(), times.getAshar(), times.getMaghrib(), times.getIsya());
            listPrayer.add(prayerList);
        }
        return listPrayer;
    }
    //endregion

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so a fragment kept on the back stack holds no old view.
        unbinder.unbind();
    }
}
