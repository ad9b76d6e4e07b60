/*
 * Resolves view IDs beneath one root: either a given view or an activity window's decor view.
 */
package com.altevan.avlib.view;

import android.app.Activity;
import android.view.View;

public class ViewFinder {
	private View parent;

	public ViewFinder(View view) {
		this.parent = view;
	}

	public ViewFinder(Activity activity) {
		this.parent = activity.getWindow().getDecorView();
	}

	public View findViewById(int vId) {
		return parent.findViewById(vId);
	}
}
