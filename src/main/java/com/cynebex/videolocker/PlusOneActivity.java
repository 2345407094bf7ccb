/*
 * Shows a PlusOneFragment inside plus_container together with a done button that finishes the
 * activity.
 */
package com.cynebex.videolocker;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.cynebex.videolocker.activities.PlusOneFragment;

public class PlusOneActivity extends Activity implements PlusOneFragment.OnFragmentInteractionListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_one_layout);
        findViewById(R.id.plus_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        PlusOneFragment plusOneFragment = new PlusOneFragment();
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.plus_container,plusOneFragment);
        // Because the replace is on the back stack, the first back press removes the fragment and
        // leaves the activity open on an empty container; the done button finishes it directly.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }

}
