/*
 * Static state shared across the app: menu titles, ad ids and views, the current fragment and
 * transaction, preferences, the XML parser and the chosen chapter. The fields live as long as the
 * process and stay null until some class assigns them.
 */
package com.normetra.englishbible.common;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class commonUtils {
    public static int listposition=0;
    /**
     * Order matters: HomeImageAdapter pairs each index with the home asset file at that index.
     */
    public static String[] itmlist = {"Holy Bible", "Gallery", "HELP","SHARE APP","RATE ME", "MORE APPS","QUIT"};
    public static String bannerid = "ca-app-pub-0000000000000000/0000000000";
    public static AdView adv;
    public static AdRequest adrb;
    public static InterstitialAd iad;

    public static AdRequest adri;
    public static String interstitialid = "ca-app-pub-0000000000000000/1111111111";

    public static NativeExpressAdView nadv1;
    public static NativeExpressAdView nadv2;
    public static AdRequest adrn1;
    public static AdRequest adrn2;

    public static Fragment f;
    public static FragmentTransaction ft;

    public static SharedPreferences sharedpref;
    public static SharedPreferences.Editor editor;
    //xml Parser
    public static xmlparseutil xparser;

    /**
     * The tag name where parseXMLasset starts collecting verses and whose end tag stops it.
     */
    public static String chapter;
    /**
     * The page count chapteradapter reports, which must not exceed xparser.chapters.size().
     */
    public static int listpositionchapcount;
}
