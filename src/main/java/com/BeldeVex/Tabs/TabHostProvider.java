/*
 * Base for classes that build a TabView for the Activity they keep in context.
 */
package com.BeldeVex.Tabs;

import android.app.Activity;

public abstract class TabHostProvider {
	public Activity context = null;

	public TabHostProvider(Activity context) {
		this.context = context;
	}

	public abstract TabView getTabHost(String category);
}
