/*
 * Fragment whose whole view is one Button built in code; tapping it starts an ACTION_VIEW intent
 * for the store details page of this app's package id, and the system picks the app that opens it.
 */
package com.cynebex.videolocker.activities;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.cynebex.videolocker.R;

/**
 * The +1 view. The +1 service can't be had, so its button opens the app's store page.
 */
public class PlusOneFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated; container and savedInstanceState go unused.
        Button plusOneButton = new Button(getActivity());
        plusOneButton.setText(R.string.plus_one_app);
        plusOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.cynebex.videolocker")));
            }
        });
        return plusOneButton;
    }

    public interface OnFragmentInteractionListener {
    }
}
