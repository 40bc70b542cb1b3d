/*
 * Stand-in for the cocos2d-x engine's Java entry, org.cocos2dx.lib.Cocos2dxActivity. The real one
 * hosts the engine's GL view and its native loop; the engine is not rebuilt here, so this is a plain
 * Activity that shows an empty full-screen view where the game would draw.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new FrameLayout(this));
	}
}
