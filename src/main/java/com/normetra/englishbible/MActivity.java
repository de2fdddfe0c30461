/*
 * Sets up the main screen: it opens the private "englishbible" preferences, starts the Mobile Ads
 * SDK and loads a banner, then puts the home fragment into the main container. Everything it
 * creates is stored in commonUtils static fields, so other classes reach the same preferences,
 * editor, ad view and fragment through them.
 */
package com.normetra.englishbible;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.normetra.englishbible.common.commonUtils;
import com.normetra.englishbible.fragment.home;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the adView lookup and the fragment transaction
        // that targets mainfl both find their views in it.
        setContentView(R.layout.main);

        commonUtils.sharedpref = getSharedPreferences("englishbible", Context.MODE_PRIVATE);
        // The editor comes from sharedpref, so the preferences must be opened first.
        commonUtils.editor = commonUtils.sharedpref.edit();

        //Adview
        commonUtils.adv = (AdView) findViewById(R.id.adView);
        MobileAds.initialize(this, getString(R.string.bannerid));
        commonUtils.adrb = new AdRequest.Builder().build();
        commonUtils.adv.loadAd(commonUtils.adrb);
        // A failed load hides the banner with GONE, so it takes no space. A successful load makes
        // it visible again.
        commonUtils.adv.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                commonUtils.adv.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                commonUtils.adv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        //Adview

        commonUtils.f = new home();
        commonUtils.ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment sits in mainfl for home. commit only schedules the
        // change, so it runs asynchronously after onCreate.
        commonUtils.ft.replace(R.id.mainfl,commonUtils.f).commit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
