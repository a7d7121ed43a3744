/*
 * Click handler that ignores every click. Its constructor argument is discarded.
 */
package com.bravabex.camera;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

	NoOpClickListener(MainActivity activity) {
		super();
	}

	public final void onClick(View v) {};

}
