/*
 * Immutable value for a single entry of a prayer list; both fields are set once in the constructor
 * and only read afterwards.
 */
package com.cytetra.jadwalsholat.model;

/**
 * One prayer's name and its time as "HH:mm".
 */
public class ModelPrayer {

    private final String prayName;
    private final String prayTime;

    public ModelPrayer(String prayName, String prayTime) {
        this.prayName = prayName;
        this.prayTime = prayTime;
    }

    public String getPrayName() {
        return prayName;
    }

    public String getPrayTime() {
        return prayTime;
    }
}
