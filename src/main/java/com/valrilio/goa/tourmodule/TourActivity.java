/*
 * Activity whose only job is showing HomeFragmentTour in the window's content view.
 */
package com.valrilio.goa.tourmodule;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class TourActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragmentTour()).commit();
        }
    }
}
