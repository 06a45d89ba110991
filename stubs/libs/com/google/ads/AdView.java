// Stand-in for the old AdMob SDK's AdView (not served by any registry here). Ads are not rebuilt: the
// view only takes the banner's size, so that the place of the banner shows; loadAd fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.width * density));
        setMinimumHeight((int) (adSize.height * density));
    }

    public void loadAd(AdRequest request) {
    }
}
