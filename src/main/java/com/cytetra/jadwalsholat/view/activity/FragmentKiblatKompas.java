/*
 * Qibla page without any logic of its own: it inflates the fragment_kiblat_kompas layout without
 * attaching it and keeps no state or listeners.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cytetra.jadwalsholat.R;

public class FragmentKiblatKompas extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_kiblat_kompas, container, false);
    }
}
