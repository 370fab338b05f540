/*
 * Stand-in for the push library's PushManager (no served version of this package exists).
 * There is no push server here, so startup registers nothing.
 */
package com.arellomobile.android.push;

import android.content.Context;

public class PushManager {
	public PushManager(Context context, String appId, String senderId) {
	}

	public void onStartup(Context context) {
	}
}
