// Stand-in for the ads SDK's AdView, which no registry serves: a plain banner-sized placeholder.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
	private final String adUnitId;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
		float density = activity.getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
		setBackgroundColor(Color.LTGRAY);
	}

	/**
	 * Only logs, unlike the SDK's AdView, which requests and displays a banner.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "banner loaded: " + adUnitId);
	}

	public void destroy() {
		Log.i("AdView", "banner destroyed: " + adUnitId);
	}
}
