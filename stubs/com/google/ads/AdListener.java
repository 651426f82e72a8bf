// Stand-in for the ads SDK's AdListener, which no registry serves.
package com.google.ads;

public interface AdListener {
	void onDismissScreen(Ad ad);
	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error_code);
	void onLeaveApplication(Ad ad);
	void onPresentScreen(Ad ad);
	void onReceiveAd(Ad ad);
}
