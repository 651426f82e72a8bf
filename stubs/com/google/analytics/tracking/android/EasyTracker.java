// Stand-in for the analytics SDK's EasyTracker, which no registry serves: hits go to the Android log.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {
	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i("EasyTracker", "start: " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i("EasyTracker", "stop: " + activity.getClass().getName());
	}

	public void send(Map<String, String> hit) {
		Log.i("EasyTracker", "hit: " + hit);
	}
}
