package com.ew.christmas.lwp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The splash screen that a double tap on the wallpaper opens.
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
	}
}
