package com.cytetra.jadwalsholat.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.notification.NotificationHelper;

/**
 * The launcher: opens on the daily screen, and its menu switches to the other screens. Back
 * returns to the screen before.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new FragmentHarian()).commit();
        }
        NotificationHelper.setupNextNotification(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment;
        int id = item.getItemId();
        if (id == R.id.menu_bulanan) {
            fragment = new FragmentBulanan();
        } else if (id == R.id.menu_kiblat) {
            fragment = new FragmentKiblat();
        } else if (id == R.id.menu_kiblat_kompas) {
            fragment = new FragmentKiblatKompas();
        } else if (id == R.id.menu_kiblat_matahari) {
            fragment = new FragmentKiblatMatahari();
        } else if (id == R.id.menu_setting) {
            fragment = new FragmentSetting();
        } else {
            return super.onOptionsItemSelected(item);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        return true;
    }
}
