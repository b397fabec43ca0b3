/*
 * Fills the seven view fields of FragmentKiblat from the inflated layout and sets them back to
 * null on unbind. findRequiredViewAsType throws when an id is absent or names another view class,
 * so fragment_kiblat must contain every id listed here. The fragment calls unbind once per view,
 * from onDestroyView.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytetra.jadwalsholat.R;

/**
 * Butterknife binding that looks up the fragment's views and clears them on unbind.
 */
public class FragmentKiblat_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind.
     */
    private FragmentKiblat target;

    public FragmentKiblat_ViewBinding(FragmentKiblat target, View source) {
        this.target = target;

        // rlqibla is the layout that onSensorChanged rotates, and imgQiblaArrow below is the view
        // the one-off bearing animation turns.
        target.rlqibla = Utils.findRequiredViewAsType(source, R.id.rlqibla, "field 'rlqibla'", RelativeLayout.class);
        target.rlWarning = Utils.findRequiredViewAsType(source, R.id.rlwarning, "field 'rlWarning'", RelativeLayout.class);
        target.imgQiblaArrow = Utils.findRequiredViewAsType(source, R.id.imgqiblaarrow, "field 'imgQiblaArrow'", ImageView.class);
        target.imgViewCompass = Utils.findRequiredViewAsType(source, R.id.imgviewcompass, "field 'imgViewCompass'", ImageView.class);
        target.lblAngle = Utils.findRequiredViewAsType(source, R.id.lblangle, "field 'lblAngle'", TextView.class);
        target.lblNote = Utils.findRequiredViewAsType(source, R.id.lblnote, "field 'lblNote'", TextView.class);
        target.lblWarning = Utils.findRequiredViewAsType(source, R.id.lblwarning, "field 'lblWarning'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentKiblat target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped before the fields are nulled, so this binding no
        // longer keeps the fragment reachable.
        this.target = null;

        target.rlqibla = null;
        target.rlWarning = null;
        target.imgQiblaArrow = null;
        target.imgViewCompass = null;
        target.lblAngle = null;
        target.lblNote = null;
        target.lblWarning = null;
    }
}
