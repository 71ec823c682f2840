/*
 * Checks the main menu: each of the four buttons opens its screen, with the registration-number
 * alert's positive button leading to the centre list. The second test appends one new row to each
 * backend question array and opens First, whose verify call must add each new row exactly once to
 * the local tables without opening another screen.
 */
package com.example.htet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tetguru.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FirstTest {
	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		Steps.loadBank();
		First a = Robolectric.buildActivity(First.class).setup().get();
		a.findViewById(R.id.onlinetestid).performClick();
		Steps.opened(choosecategary.class);
		a.findViewById(R.id.practiceid).performClick();
		Steps.opened(onlinecategary.class);
		a.findViewById(R.id.choosetestid).performClick();
		Steps.opened(Choosetest.class);
		a.findViewById(R.id.registrationnoid).performClick();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Registration No", shadowOf(alert).getTitle());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Steps.opened(listview.class);
	}

	@Test
	public void openingPullsTheNewQuestionsOnce() throws Exception {
		Steps.loadBank();
		Backend backend = Backend.start();
		JSONArray exam = backend.data.getJSONArray("exam");
		JSONArray online = backend.data.getJSONArray("online");
		exam.put(new JSONObject().put("id", "15").put("testname", "CDP Test 2").put("name", "Child Development")
				.put("question", "Growth is").put("a", "Quantitative").put("b", "Qualitative").put("c", "Both").put("d", "None").put("ans", "a"));
		online.put(new JSONObject().put("id", "5").put("question", "10 x 10 =").put("A", "100").put("B", "10").put("C", "1")
				.put("D", "0").put("Answer", "A"));
		try {
			// First resets this to 0 in onCreate, so the null check below shows that no screen was
			// opened despite the 1 set here.
			registration.i = 1;
			Robolectric.buildActivity(First.class).setup();
			// The exact counts of 5 and 15 include one appended row each; a row inserted twice
			// would break them.
			Steps.until(() -> Steps.count("SELECT * FROM onlinequestion") == 5);
			assertEquals(15, Steps.count("SELECT * FROM htet_question"));
			assertEquals(3, Steps.count("SELECT * FROM htet_question where subname=? and testname=?", "Child Development", "CDP Test 2"));
			assertEquals(1, Steps.count("SELECT * FROM onlinequestion where question=?", "10 x 10 ="));
			// The test and channel tables keep their counts, since only question rows were added.
			assertEquals(7, Steps.count("SELECT * FROM htet_test"));
			assertEquals(3, Steps.count("SELECT * FROM channel"));
			assertNull(shadowOf(Steps.app()).getNextStartedActivity());
		} finally {
			// The appended rows are removed so the backend arrays return to their earlier length.
			exam.remove(exam.length() - 1);
			online.remove(online.length() - 1);
		}
	}
}
