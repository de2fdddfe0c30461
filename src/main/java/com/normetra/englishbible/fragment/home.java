/*
 * Builds the start screen as a grid where the tapped position picks the action, and each tap first
 * requests an ad through commonUtils. Positions 0 to 2 replace the fragment in the mainfl
 * container with the list, gallery or help screen and push that change onto the back stack.
 * Positions 3 and 4 hand off to other apps through intents built from the package name, 5 opens a
 * store search and 6 finishes the activity. The position numbers must stay in the same order as
 * the items HomeImageAdapter shows.
 */
package com.normetra.englishbible.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.normetra.englishbible.R;
import com.normetra.englishbible.adapter.HomeImageAdapter;
import com.normetra.englishbible.common.commonUtils;

public class home extends Fragment  {

    View rootView;
    Intent intent;
    Uri uri;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached in a field and reused when the fragment comes back from the
        // back stack.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.home, container, false);
        }


        TextView text = (TextView) rootView.findViewById(R.id.title);

        text.setText("HOLY BIBLE");

        GridView gv = (GridView) rootView.findViewById(R.id.gview);
        gv.setAdapter(new HomeImageAdapter(getActivity()));

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The ad request is made before the switch, so it happens for every position,
                // including the one that closes the activity.
                commonUtils.adv.loadAd(commonUtils.adrb);

                switch (position){


                    case 0:
                        commonUtils.f = new listfrag();
                        commonUtils.ft = getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.mainfl, commonUtils.f);

                        // Adding the transaction to the back stack under "homefrag" lets the back
                        // button return to this grid.
                        commonUtils.ft.addToBackStack("homefrag").commit();

                        break;

                    case 1:
                        commonUtils.f = new galleryswipe();
                        commonUtils.ft = getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.mainfl, commonUtils.f);

                        commonUtils.ft.addToBackStack("homefrag").commit();

                        break;
                    case 2:
                        commonUtils.f = new helpfrag();
                        commonUtils.ft = getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.mainfl, commonUtils.f);

                        commonUtils.ft.addToBackStack("homefrag").commit();

                        break;
                    case 3:
                        intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("*/*");

                        // The share intent is addressed by class name to one fixed mail app's
                        // compose activity, with the app name in the subject and a store link
                        // built from this package name in the body.
                        intent.setClassName
                                ("com.google.android.gm",
                                        "com.google.android.gm.ComposeActivityGmail");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "SHARING "+ getString(R.string.app_name) +" Application");
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());

                        startActivity(intent);
                        break;
                    case 4:
                        uri = Uri.parse("market://details?id="+ getActivity().getPackageName());
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        // FLAG_ACTIVITY_NEW_TASK opens the store in its own task, and the empty
                        // catch means that on a device with nothing to handle the market scheme
                        // the tap does nothing.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;


                    case 5:
                        // Searches the store for one publisher's apps, with the same flag and
                        // catch as position 4.
                        uri = Uri.parse("market://search?q=pub:examplepublisher");
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;


                    case 6:
                        getActivity().finish();
                        break;
                }
            }
        });

        return rootView;
    }

}
