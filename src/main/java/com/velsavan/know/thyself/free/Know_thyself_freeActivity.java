/*
 * Hosts a Cordova web app, loading bundled Russian or English pages by device language, and covers
 * it with a full-screen splash dialog until the page reports its spinner stopped. Unless the
 * stored "ad" preference is true, it adds a banner and loads an interstitial that is shown as soon
 * as it arrives. A PGBridge exposed to page JavaScript as "bridge" reads and writes the "products"
 * and "ad" preferences, sends analytics events and opens URLs. Analytics activity tracking is
 * paired in onStart and onStop.
 */
package com.velsavan.know.thyself.free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import org.apache.cordova.DroidGap;

public class Know_thyself_freeActivity extends DroidGap implements AdListener {
	
	// Android Ad stuff
	private AdView 				adview;
	private static final String SMALL_BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
	private static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private InterstitialAd		interstitial;
	SplashDialog					splash_dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Inflated without a parent; SplashDialog sets it as its content when the dialog is
		// created on show().
		LayoutInflater inflater_splash = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout rl_splash = (RelativeLayout) inflater_splash.inflate(R.layout.splash, null);
		rl_splash.invalidate();
		splash_dialog = new SplashDialog(Know_thyself_freeActivity.this, rl_splash);
		splash_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog window's current attributes are copied, widened to fill the screen, then
		// applied after show().
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(splash_dialog.getWindow().getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		splash_dialog.show();
		splash_dialog.getWindow().setAttributes(lp);
		
		// Any code other than "ru" falls to English, e.g. "de" loads en/index.html while "uk"
		// loads ru/index.html.
		String language = getLocalLanguage();
		// init() builds the root layout and web view that the lines below read.
		init();
		LinearLayout root_view_group = this.root;
		root_view_group.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		if (language.equals("ru")) {
			super.loadUrl("file:///android_asset/www/ru/index.html");
		}
		else {
			super.loadUrl("file:///android_asset/www/en/index.html");
		}
		
		PGBridge pgBridge = new PGBridge(this);
		this.appView.addJavascriptInterface(pgBridge, "bridge");
		
		// Read once here, so a change made through setAdRemoved only takes effect the next time
		// the activity is created.
		boolean is_ad_removed = pgBridge.isAdRemoved();
		if (!is_ad_removed) {
			// Create the adView
			adview = new AdView(this, AdSize.BANNER, SMALL_BANNER_ID);
	
			// Add the adView to it
			root_view_group.addView(adview);
	
			// Initiate a generic request to load it with an ad
			AdRequest ad_request = new AdRequest();
			// The same request object is passed to both the banner and the interstitial.
			adview.loadAd(ad_request);
			
			interstitial = new InterstitialAd(this, INTERSTITIAL_ID);
			
			interstitial.loadAd(ad_request);
			// With this listener, onReceiveAd shows the interstitial as soon as it loads.
			interstitial.setAdListener(this);
		}
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	public void onDestroy() {
		// adview stays null when ads were removed, so there is nothing to destroy.
		if (adview != null) {
			adview.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public Object onMessage(String id, Object data) {
		// Hide the splash once the page has finished loading
		if ("spinner".equals(id) && "stop".equals(data)) {
			splash_dialog.dismiss();
		}
	    return super.onMessage(id, data);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * Returns the locale's language code, folding Ukrainian and Belarusian into "ru"; e.g. "be"
	 * gives "ru" and "fr" stays "fr".
	 */
	public String getLocalLanguage() {
        String language = getResources().getConfiguration().locale.getLanguage();
        if (	language.equals("ru") || 	// Russian
        		language.equals("uk") ||	// Ukrainian
        		language.equals("be"))	// Belarusian
        {
        	language = "ru";
        }
        return language;
	}
	
	public static class PGBridge {
		
		private DroidGap droidGap;
		
		public PGBridge(DroidGap droidGap){
			this.droidGap = droidGap;
		}
		
		@JavascriptInterface
		public String getProductsPreference() {
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(droidGap);
			// Returns "" when nothing has been stored yet.
			return p.getString("products", "");
		}
		
		@JavascriptInterface
		public void writeProductsPreference(String result) {
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(droidGap);
			// commit() writes synchronously; its success result is not checked.
			p.edit().putString("products", result).commit();
		}
		
		@JavascriptInterface
		public boolean isAdRemoved() {
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences((Context) droidGap);
			// Defaults to false, so ads are shown until the page sets the flag.
			return p.getBoolean("ad", false);
		}
		
		@JavascriptInterface
		public void setAdRemoved(boolean add_removed) {
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences((Context) droidGap);
			p.edit().putBoolean("ad", add_removed).commit();
		}
		
		@JavascriptInterface
		public void sendEvent(String label) {
			EasyTracker easyTracker = EasyTracker.getInstance(droidGap);
			easyTracker.send(MapBuilder
				      .createEvent("ui_action",     // Event category (required)
				                   "button_press",  // Event action (required)
				                   label,   // Event label
				                   null)            // Event value
				      .build()
				  );
		}
		
		@JavascriptInterface
		public void openURL(String url)
		{
			// The system picks an app for the parsed URL; if none can handle it, startActivity
			// throws ActivityNotFoundException.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			droidGap.startActivity(intent);
		}
	}
	
	@Override
	public void onDismissScreen(Ad ad) {
	
	}
	
	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode error_code) {
	    // Code to be executed when an ad request fails.
	}
	
	@Override
	public void onLeaveApplication(Ad ad) {
	    // Code to be executed when the user has left the app.
	}
	
	@Override
	public void onPresentScreen(Ad ad) {
	    // Code to be executed when an ad opens an overlay that
	    // covers the screen.
	}
	
	@Override
	public void onReceiveAd(Ad ad) {
	 // Code to be executed when an ad request successfully returns
		if (ad == interstitial) {
			interstitial.show();
		}
	}
	
}
