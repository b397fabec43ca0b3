/*
 * Computes one day's prayer times for a position and time zone, then applies the user's per-prayer
 * minute corrections. The constructor reads calculation method, Asr rule, high-latitude rule and
 * corrections from shared preferences, and calls calcPrayTime at once, so the getters only read
 * the stored prayerTimes list. Indices 0 to 6 come from PrayTime, and index 7 is the Dhuha time
 * appended afterwards. Each getter parses an "HH:mm" string, shifts it by a correction in
 * adjustPrayTime, and formats it as two-digit hour and minute; sunrise and sunset are returned as
 * they are.
 */
package com.cytetra.jadwalsholat.library;

import android.content.Context;
import android.util.Log;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.model.ModelPrayer;
import com.cytetra.jadwalsholat.utility.AppConstant;
import com.cytetra.jadwalsholat.utility.AppUtilities;
import com.cytetra.jadwalsholat.utility.SharedPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PrayTimeCustom {

    // NEXT PRAY CONTENT
    public static String NEXT_PRAY_NAME = "name";
    /**
     * These public static keys are not final and are not read anywhere in this class.
     */
    public static String NEXT_PRAY_TIME = "time";
    public static String NEXT_PRAY_DAY = "day";
    public static String NEXT_PRAY_COUNT = "count";

    private final String TAG = "PrayTimeCustom";

    //konteks activiti
    private final Context mContext;
    //objek kalendar
    private final Calendar calendar;
    //list waktu sholat
    private ArrayList<String> prayerTimes;
    //nama sholat dalam bahasa indonesia
    private final String IMSAK, SUBUH, TERBIT, DHUHA, DZUHUR, ASHAR, MAGHRIB, ISYA;
    //Lokasi pengguna
    private final double longitude, latitude, timezone;
    private final SharedPref sharedPref;
    /**
     * Parsed from string preferences; a stored value that is not an integer makes Integer.parseInt
     * throw during construction.
     */
    private final int PRAY_METHOD, PRAY_ASHAR, PRAY_HILAT;
    /**
     * Per-prayer corrections in minutes, each defaulting to 0 when not stored.
     */
    private final int corImsak,corSubuh,corDhuha,corDzuhur,corAshar,corMaghrib,corIsya;

    public PrayTimeCustom(Context context, Calendar calendar, double longitude, double latitude, double timezone) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.timezone = timezone;
        this.calendar = calendar;
        this.mContext = context;
        IMSAK = context.getString(R.string.pray_imsak);
        SUBUH = context.getString(R.string.pray_subuh);
        TERBIT = context.getString(R.string.pray_terbit);
        DHUHA = context.getString(R.string.pray_dhuha);
        DZUHUR = context.getString(R.string.pray_dzuhur);
        ASHAR = context.getString(R.string.pray_ashar);
        MAGHRIB = context.getString(R.string.pray_maghrib);
        ISYA = context.getString(R.string.pray_isya);

        //memuat preferensi koreksi waktu sholat
        final String imsakKey = context.getResources().getString(R.string.key_imsak);
        final String subuhKey = context.getResources().getString(R.string.key_subuh);
        final String dhuhaKey = context.getResources().getString(R.string.key_dhuha);
        final String dzuhurKey = context.getResources().getString(R.string.key_dzuhur);
        final String asharKey = context.getResources().getString(R.string.key_ashar);
        final String magribKey = context.getResources().getString(R.string.key_maghrib);
        final String isyaKey = context.getResources().getString(R.string.key_isya);

        sharedPref = SharedPref.getPreferences(context);
        PRAY_METHOD = Integer.parseInt(sharedPref.getStringData(context.getResources().getString(R.string.key_pray_method), context.getResources().getString(R.string.pref_value_standar)));
        PRAY_ASHAR = Integer.parseInt(sharedPref.getStringData(context.getResources().getString(R.string.key_pray_ashar), context.getResources().getString(R.string.pref_value_syafii)));
        PRAY_HILAT = Integer.parseInt(sharedPref.getStringData(context.getResources().getString(R.string.key_pray_lintang), context.getResources().getString(R.string.pref_value_angle)));
        //Preferensi global
        corImsak = sharedPref.getIntData(imsakKey,0);
        corSubuh = sharedPref.getIntData(subuhKey,0);
        corDhuha = sharedPref.getIntData(dhuhaKey,0);
        corDzuhur = sharedPref.getIntData(dzuhurKey,0);
        corAshar = sharedPref.getIntData(asharKey,0);
        corMaghrib = sharedPref.getIntData(magribKey,0);
        corIsya = sharedPref.getIntData(isyaKey,0);

        // Computed eagerly, so a later change to the preferences needs a new instance.
        calcPrayTime(calendar);
    }
    /**
     *  Memuat data sholat
     */
    private void calcPrayTime(Calendar calendar) {
        // A fresh PrayTime is configured on each call, so no settings carry over between
        // instances.
        PrayTime prayers = new PrayTime();
        prayers.setTimeFormat(0);
        prayers.setCalcMethod(PRAY_METHOD);
        prayers.setAsrJuristic(PRAY_ASHAR);
        prayers.setAdjustHighLats(PRAY_HILAT);
        prayers.tune(AppConstant.PRAYER_OFFSETS);
        prayerTimes = prayers.getPrayerTimes(calendar, this.latitude, this.longitude, this.timezone);
        // Used when no Dhuha elevation is stored; a stored string that is not a number makes
        // Double.parseDouble throw.
        final String def = String.valueOf(4.5);
        final String dhuhaElevationStr = mContext.getString(R.string.key_dhuha_elevation);
        double elevationValue = Double.parseDouble(sharedPref.getStringData(dhuhaElevationStr, def));
        // Appended after the main list, which is why getDhuha reads index 7.
        prayerTimes.add(prayers.getDhuha(elevationValue));
        Log.d(TAG, "calcPrayTime " + prayerTimes);
    }
    /**
     *  Mendapatkan waktu imsak
     */
     public String getImsak() {
        String pray = prayerTimes.get(0);
        // Imsak shares Subuh's slot, index 0, and sits ten minutes earlier; for example "04:32"
        // with corImsak 0 gives -10 and yields "04:22".
        Calendar imsakTime = adjustPrayTime(calendar, pray, corImsak - 10);
        return AppUtilities.getStringTwoDigit(imsakTime.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtilities.getStringTwoDigit(imsakTime.get(Calendar.MINUTE));
    }
    /**
     *  Mendapatkan waktu subuh
     */
    public String getSubuh() {
        String pray = prayerTimes.get(0);
        Calendar subuhTime = adjustPrayTime(calendar, pray, corSubuh);
        return AppUtilities.getStringTwoDigit(subuhTime.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtilities.getStringTwoDigit(subuhTime.get(Calendar.MINUTE));
    }
    /**
     *  Mendapatkan waktu matahari terbit
     */
    public String getSunrise() {
        // Returned as produced, with no correction or reformatting; getSunset does the same with
        // index 4.
        return prayerTimes.get(1);
    }
    /**
     *  Mendapatkan waktu sholat dhuha
     */
    public String getDhuha() {
        // Reads the appended Dhuha value, not a slot from PrayTime's own list.
        String pray = prayerTimes.get(7);
        Calendar dhuhaTime = adjustPrayTime(calendar, pray, corDhuha);
        return AppUtilities.getStringTwoDigit(dhuhaTime.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtilities.getStringTwoDigit(dhuhaTime.get(Calendar.MINUTE));
    }
    /**
     *  Mendapatkan waktu Transit
     */
    public String getTransit() {
        String pray = prayerTimes.get(2);
        // Same slot as getDzuhur, but shifted by the negated third entry of
        // AppConstant.PRAYER_OFFSETS, the array also passed to tune, instead of by the user's
        // correction.
        Calendar transTime = adjustPrayTime(calendar, pray, (AppConstant.PRAYER_OFFSETS[2] * -1));
        return AppUtilities.getStringTwoDigit(transTime.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtilities.getStringTwoDigit(transTime.get(Calendar.MINUTE));
    }
    /**
     *  Mendapatkan waktu dzuhur
     */
    public String getDzuhur() {
        String pray = prayerTimes.get(2);
        Calendar zuhurTime = adjustPrayTime(calendar, pray, corDzuhur);
        return AppUtilities.getStringTwoDigit(zuhurTime.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtilities.getStringTwoDigit(zuhurTime.get(Calendar.MINUTE));
    }
    /**
     *  Mendapatkan waktu sholat ashar
     */
    public String getAshar() {
        String pray = prayerTimes.get(3);
        Calendar asharTime = adjustPrayTime(calendar, pray, corAshar);
        return AppUtilities.getStringTwoDigit(asharTime.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtilities.getStringTwoDigit(asharTime.get(Calendar.MINUTE));
    }
    /**
     *  Mendapatkan waktu matahari tenggelam
     */
    public String getSunset() {
        return prayerTimes.get(4);
    }
    /**
     *  Mendapatkan waktu sholat maghrib
     */
    public String getMaghrib() {
        String pray = prayerTimes.get(5);
        Calendar maghribTime = adjustPrayTime(calendar, pray, corMaghrib);
        return AppUtilities.getStringTwoDigit(maghribTime.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtilities.getStringTwoDigit(maghribTime.get(Calendar.MINUTE));
    }
    /**
     *  Mendapatkan waktu sholat isya
     */
    public String getIsya() {
        String pray = prayerTimes.get(6);
        Calendar isyaTime = adjustPrayTime(calendar, pray, corIsya);
        return AppUtilities.getStringTwoDigit(isyaTime.get(Calendar.HOUR_OF_DAY)) + ":" + AppUtilities.getStringTwoDigit(isyaTime.get(Calendar.MINUTE));
    }

    /**
     *  Mendapatkan setiap waktu sholat
     */
    public List<ModelPrayer> getPrayerList() {
        // Eight entries in a fixed order from Imsak to Isya; sunset and transit are not included,
        // and sunrise is the raw string.
        List<ModelPrayer> list = new ArrayList<>();
        list.add(new ModelPrayer(IMSAK, getImsak()));
        list.add(new ModelPrayer(SUBUH, getSubuh()));
        list.add(new ModelPrayer(TERBIT, getSunrise()));
        list.add(new ModelPrayer(DHUHA, getDhuha()));
        list.add(new ModelPrayer(DZUHUR, getDzuhur()));
        list.add(new ModelPrayer(ASHAR, getAshar()));
        list.add(new ModelPrayer(MAGHRIB, getMaghrib()));
        list.add(new ModelPrayer(ISYA, getIsya()));
        return list;
    }
    /**
     * This function get array prayerTimes in String and
     * converting it to array (hour and minutes) in integer
     * and then convert it to Calendar
     */
    private Calendar adjustPrayTime(Calendar c, String time, int addMinute) {
        // Starts from the current moment in the zone of c, so only c's time zone is used and the
        // date and seconds come from the clock.
        Calendar adjTime = Calendar.getInstance(c.getTimeZone());
        // For the "-----" placeholder the current time is returned unshifted; any other value must
        // be "H:m" with integer parts, or parsing throws.
        if (!time.equals("-----")) {
            String[] temp = time.split(":");
            int hour = Integer.parseInt(temp[0]);
            int minute = Integer.parseInt(temp[1]);
            adjTime.set(Calendar.HOUR_OF_DAY, hour);
            adjTime.set(Calendar.MINUTE, minute);
            // add rolls across midnight; for example 23:55 plus 10 minutes gives 00:05, and the
            // caller formats only hour and minute.
            adjTime.add(Calendar.MINUTE, addMinute);
        }
        return adjTime;
    }
}
