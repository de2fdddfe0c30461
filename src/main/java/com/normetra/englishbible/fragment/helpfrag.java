/*
 * Shows help text from a string resource with home and exit buttons drawn above it, and handles
 * their clicks itself.
 */
package com.normetra.englishbible.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.normetra.englishbible.R;

public class helpfrag extends Fragment implements View.OnClickListener {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Unlike the other fragments here, this one inflates its view anew on each call instead of
        // caching it.
        View rootView = inflater.inflate(R.layout.help,container,false);

        Button homeButton = (Button) rootView.findViewById(R.id.helphome);
        Button exitButton = (Button) rootView.findViewById(R.id.helpexit);

        // bringToFront draws the buttons over the text so they stay clickable.
        homeButton.bringToFront();
        exitButton.bringToFront();

        homeButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        TextView textView = (TextView) rootView.findViewById(R.id.helptv);

        textView.setText(R.string.help);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            // Home finishes the activity and starts its own launch intent again, relaunching it at
            // its starting screen; exit only finishes it.
            case R.id.helphome:
                getActivity().finish();
                getActivity().startActivity(getActivity().getIntent());
                break;

            case R.id.helpexit:
                getActivity().finish();
                break;

        }

    }
}
