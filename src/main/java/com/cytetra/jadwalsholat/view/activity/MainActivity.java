/*
 * Hosts every screen as a fragment in one container. A fresh start adds the daily screen, sets up
 * the next prayer notification and asks for notification permission where the platform needs it.
 * The options menu then swaps in the monthly, qibla, compass, sun or settings screen. Each swap is
 * pushed on the back stack, so Back pops to the screen shown before it.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already holds, and adding another would put a second daily screen in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new FragmentHarian()).commit();
        }
        // Runs on every creation, recreated or not, and before the permission request, whose
        // answer it does not wait for.
        NotificationHelper.setupNextNotification(this);
        // From Android 13 on, the prayer notifications show only once the user allows them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The request code 0 is never read back, since this class does not handle the
            // permission result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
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
            // Ids not listed here go to the base class, and no fragment is swapped.
            return super.onOptionsItemSelected(item);
        }
        // replace removes the current fragment from the container, and addToBackStack(null)
        // records an unnamed entry so Back restores it; each menu tap pushes its own entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
        return true;
    }
}
