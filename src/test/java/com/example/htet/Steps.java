package com.example.htet;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Shared by the tests: runs the main looper until a condition holds; loads the bank as registration does. */
final class Steps {
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Idles the main looper, where Volley's replies arrive, until done holds; 20 s at most. */
	static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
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
