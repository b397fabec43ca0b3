package com.cytetra.jadwalsholat.model;

/**
 * A saved place. Gson reads and writes it by its field names, so they stay as they are.
 */
public class ModelLokasi {

    private long id;
    private String title;
    private String address;
    private double latitude;
    private double longitude;
    /**
     * Offset from UTC in hours, 7 for Jakarta.
     */
    private double timeZone;
    private int altitude;

    public ModelLokasi(long id, String title, String address, double latitude, double longitude, double timeZone, int altitude) {
        this.id = id;
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
        this.altitude = altitude;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getTimeZone() {
        return timeZone;
    }

    public int getAltitude() {
        return altitude;
    }
}
