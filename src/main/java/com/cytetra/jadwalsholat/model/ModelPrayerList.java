/*
 * Immutable row of one day's schedule: a date label plus eight time strings, all fixed in the
 * constructor and only read through getters.
 */
package com.cytetra.jadwalsholat.model;

/**
 * One day of the monthly list: its date text and the eight times of that day.
 */
public class ModelPrayerList {

    private final String date;
    private final String imsak, subuh, terbit, dhuha, dzuhur, ashar, maghrib, isya;

    /**
     * The times are passed in the day's order, imsak first and isya last; two swapped String
     * arguments still compile but put times under the wrong prayer.
     */
    public ModelPrayerList(String date, String imsak, String subuh, String terbit, String dhuha, String dzuhur, String ashar, String maghrib, String isya) {
        this.date = date;
        this.imsak = imsak;
        this.subuh = subuh;
        this.terbit = terbit;
        this.dhuha = dhuha;
        this.dzuhur = dzuhur;
        this.ashar = ashar;
        this.maghrib = maghrib;
        this.isya = isya;
    }

    public String getDate() {
        return date;
    }

    public String getSubuh() {
        return subuh;
    }

    public String getDzuhur() {
        return dzuhur;
    }

    public String getAshar() {
        return ashar;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsya() {
        return isya;
    }
}
