package com.example.htet;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;
import android.widget.GridView;

import com.tetguru.R;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared by the tests: runs the main looper until a condition holds; loads the bank as registration does. */
final class Steps {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper, where Volley's replies arrive, until done holds; 30 s at most. */
	static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Copies the database and downloads the question bank with general, as a sign-up does. */
	static void loadBank() throws Exception {
		backend.Backend.start();
		registration.i = 0;
		general g = new general(app());
		g.createdatabase();
		g.volly();
		until(() -> count("SELECT * FROM channel") > 0);
	}

	/** The next activity started, which must be of the given class. */
	static Intent opened(Class<?> activity) {
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(app()).getNextStartedActivity();
		org.junit.Assert.assertEquals(activity.getName(), next == null ? null : next.getComponent().getClassName());
		return next;
	}

	/** The button of a grid's cell, as the screen's own adapter makes it. */
	static Button cell(GridView grid, int position) {
		return (Button) grid.getAdapter().getView(position, null, grid).findViewById(R.id.gridbutton);
	}

	static int count(String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getApplicationInfo().dataDir + "/databases/Htet.sqlite", null,
				SQLiteDatabase.OPEN_READONLY);
		try (Cursor c = db.rawQuery(sql, args)) {
			return c.getCount();
		} finally {
			db.close();
		}
	}
}
