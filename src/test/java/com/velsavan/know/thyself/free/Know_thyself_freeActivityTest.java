/*
 * Robolectric tests that start the activity the way the launcher does and check what it visibly
 * does: the page the web view loads for each locale, the splash dialog, the JavaScript bridge, the
 * banner and interstitial ads, analytics hits and the back key. Most checks go through the helpers
 * below, which find the CordovaWebView by a fixed id and the bridge by its JavaScript name. Ad and
 * analytics calls land in stub classes that only write to the Android log, so several tests assert
 * on ShadowLog text by tag rather than on SDK state.
 */
package com.velsavan.know.thyself.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.velsavan.know.thyself.free.Know_thyself_freeActivity.PGBridge;

import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Know_thyself_freeActivityTest {

	/**
	 * setup() drives the activity through create, start, postCreate and resume, so the page load
	 * and the onStart tracking call have already happened when it returns.
	 */
	private Know_thyself_freeActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		return Robolectric.buildActivity(Know_thyself_freeActivity.class, intent).setup().get();
	}

	/**
	 * A null here means the activity no longer gives its web view the id 100, and every test that
	 * uses this helper fails.
	 */
	private static CordovaWebView web(Know_thyself_freeActivity activity) {
		return (CordovaWebView) activity.findViewById(100);
	}

	private static PGBridge bridge(Know_thyself_freeActivity activity) {
		return (PGBridge) shadowOf(web(activity)).getJavascriptInterface("bridge");
	}

	private static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).toString();
	}

	@Test
	public void launch_showsSplashAndLoadsEnglishPageWithBridgeAndBanner() {
		CordovaWebView web = web(launch());
		assertEquals("file:///android_asset/www/en/index.html", shadowOf(web).getLastLoadedUrl());
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash instanceof SplashDialog && splash.isShowing());
		assertNotNull(splash.findViewById(R.id.progressbar_default));
		assertNotNull(shadowOf(web).getJavascriptInterface("bridge"));
		ViewGroup root = (ViewGroup) web.getParent();
		// The banner must be the next child after the web view in the same parent, not merely
		// somewhere in the layout.
		assertTrue(root.getChildAt(root.indexOfChild(web) + 1) instanceof AdView);
	}

	@Test
	public void language_ruUkAndBeLoadRussianPage_othersEnglish() {
		for (String language : new String[] {"ru", "uk", "be", "de"}) {
			// Setting only a language qualifier changes the locale the next launch sees; de stands
			// for any language outside ru, uk and be.
			RuntimeEnvironment.setQualifiers(language);
			String page = language.equals("de") ? "en" : "ru";
			assertEquals("file:///android_asset/www/" + page + "/index.html", shadowOf(web(launch())).getLastLoadedUrl());
		}
	}

	@Test
	public void appPluginShow_hidesSplash() {
		CordovaWebView web = web(launch());
		web.pluginManager.exec("App", "show", "App1", "[]");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void interstitial_isShownOnceReceived() {
		launch();
		assertTrue(log("InterstitialAd").contains("interstitial shown"));
	}

	@Test
	public void adRemoved_nextLaunchHasNoAds() {
		PGBridge bridge = bridge(launch());
		assertFalse(bridge.isAdRemoved());
		bridge.setAdRemoved(true);
		assertTrue(bridge.isAdRemoved());
		// Clears the first launch's logs so the InterstitialAd check below sees only what the
		// second launch wrote.
		ShadowLog.clear();
		// This is a new activity instance, so the flag must have been persisted, not just held in
		// the earlier bridge object.
		CordovaWebView web = web(launch());
		// Only the web view is left in its parent, which shows that no banner was added.
		assertEquals(1, ((ViewGroup) web.getParent()).getChildCount());
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}

	@Test
	public void productsPreference_storesWhatIsWritten() {
		PGBridge bridge = bridge(launch());
		assertEquals("", bridge.getProductsPreference());
		bridge.writeProductsPreference("[\"full\"]");
		assertEquals("[\"full\"]", bridge.getProductsPreference());
		bridge.writeProductsPreference("");
		assertEquals("", bridge.getProductsPreference());
	}

	@Test
	public void sendEvent_sendsButtonPressWithLabel() {
		bridge(launch()).sendEvent("test_started");
		String hit = log("EasyTracker");
		assertTrue(hit, hit.contains("ui_action") && hit.contains("button_press") && hit.contains("test_started"));
	}

	@Test
	public void onStart_reportsActivityStart() {
		launch();
		assertTrue(log("EasyTracker").contains("start: " + Know_thyself_freeActivity.class.getName()));
	}

	@Test
	public void openURL_startsViewIntent() {
		Know_thyself_freeActivity activity = launch();
		bridge(activity).openURL("https://example.org/");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/", intent.getDataString());
	}

	@Test
	public void backKey_finishesActivity() {
		Know_thyself_freeActivity activity = launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
