/*
 * Builds one tab indicator view on demand. The setters only record the intent, the icons, the text
 * and the selected flag, and getView reads them at the time it is called. The values must
 * therefore be set before the view is built, and a later change shows only in a view built
 * afterwards.
 */
package com.BeldeVex.Tabs;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the report's tab bar: its icon (the selected one when selected), its text when one
 * is set, and a tap that starts the tab's intent.
 */
public class Tab {

	public int preferedHeight;
	private Context context = null;
	private String tag = null;
	private Intent intent = null;
	private int icon;
	private int iconSelected;
	private String text = null;
	private boolean selected = false;

	public Tab(Context context, String tag) {
		this.context = context;
		this.tag = tag;
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public void setIconSelected(int iconSelected) {
		this.iconSelected = iconSelected;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getTag() {
		return tag;
	}

	public View getView() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		ImageView iv_icon = new ImageView(context);
		// The icon is picked by the selected flag at build time; an icon that was never set leaves
		// the field at 0.
		iv_icon.setImageResource(selected ? iconSelected : icon);
		layout.addView(iv_icon);

		// With no text the layout holds only the icon.
		if (text != null) {
			TextView tv_text = new TextView(context);
			tv_text.setText(text);
			tv_text.setGravity(Gravity.CENTER);
			layout.addView(tv_text);
		}

		layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener reads the intent field when the tap happens, so an intent set after
				// getView is still the one started.
				context.startActivity(intent);
			}
		});
		return layout;
	}
}
