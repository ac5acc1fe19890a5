/* Stand-in for the outside "sb" framework's view query: finds a view of the activity and acts on it. */
package com.sb.framework.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class SBQuery {

	private final Activity activity;
	private View view;

	public SBQuery(Activity activity) {
		this.activity = activity;
	}

	public SBQuery id(int id) {
		view = activity.findViewById(id);
		return this;
	}

	public SBQuery clicked(View.OnClickListener listener) {
		view.setOnClickListener(listener);
		return this;
	}

	public View getView() {
		return view;
	}

	public SBQuery image(int resId) {
		((ImageView) view).setImageResource(resId);
		return this;
	}
}
