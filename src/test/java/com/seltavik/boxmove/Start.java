/*
 * Finds the launcher activity from the package's own launch intent and starts it under
 * Robolectric. It then steps the main looper in 100 ms slices for four seconds, printing the class
 * of the showing screen each time it changes. No engine time passes except through those idle
 * calls.
 */
package com.seltavik.boxmove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: launches the activity that Android's launcher would start, runs the
 * engine's frames for a few seconds and prints which screen is showing.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(activity, launch).setup();
		String shown = null;
		// There are 41 checks, at 0.0, 0.1 … 4.0 s; each check comes before its idle, so the state
		// after the final 100 ms is never printed.
		for (int ms = 0; ms <= 4000; ms += 100) {
			CCScene scene = CCDirector.sharedDirector().getRunningScene();
			// Index 1 of the running scene's node list is taken as the screen, as Game.screen
			// does; before any scene runs, "none" is printed.
			String screen = scene == null ? "none" : CCDirector.nodes(scene, false).get(1).getClass().getSimpleName();
			if (!screen.equals(shown))
				System.out.printf("%.1f s: %s showing%n", ms / 1000.0, shown = screen);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
