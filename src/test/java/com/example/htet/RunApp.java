package com.example.htet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): brings up the backend replacement,
 * launches the app from start and prints the registration form that the splash opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() throws Exception {
		backend.Backend.start();
		start splash = Robolectric.buildActivity(start.class).setup().get();
		// The splash finishes itself once it has started the next screen, so the test waits for
		// that.
		Steps.until(splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The intent the splash started is reused to build the registration screen directly.
		registration form = Robolectric.buildActivity(registration.class, next).setup().get();
		System.out.println("Opened " + form.getLocalClassName() + ":");
		print(form.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	/**
	 * Walks the view tree depth first and prints only text views, with their hint if any; other
	 * leaf views are skipped.
	 */
	private static void print(View v) {
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			System.out.println("  " + v.getClass().getSimpleName() + " \"" + t.getText() + "\"" + (t.getHint() == null ? "" : " hint \"" + t.getHint() + "\""));
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
