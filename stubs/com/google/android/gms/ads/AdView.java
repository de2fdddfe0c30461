// Stand-in for the ad service's banner view, which is not rebuilt here. No ad network is
// reachable, so every load reports a failed load (no fill) to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, unlike the library's ViewGroup banner; loadAd ignores the request.
 */
public class AdView extends View {
    private static final int NO_FILL = 3;
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    // Posted, so that a listener set right after this call hears the result.
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }
}
