/*
 * Drives the contest path with a fresh Backend per test: choosecategary lists subjects and shares,
 * subject lists that subject's tests, and chapter asks questions, keeps the score in its static
 * mark, and on completion mails the marks to the backend outbox. The last test checks that a
 * failed or empty question response finishes the contest screen.
 */
package com.example.htet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tetguru.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ContestTest {
	Backend backend;

	@Before
	public void start() throws Exception {
		backend = Backend.start();
	}

	@Test
	public void subjectsFromTheBackendOpenTheirTestsAndShare() {
		choosecategary a = Robolectric.buildActivity(choosecategary.class).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.gridView1);
		// The grid gets its adapter only after the backend response, so it is read once the
		// condition holds.
		Steps.until(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Mathematics", Steps.cell(grid, 1).getText().toString());
		Steps.cell(grid, 1).performClick();
		assertEquals("Mathematics", Steps.opened(subject.class).getStringExtra("subjectname"));
		// Both share controls must start a chooser that wraps an ACTION_SEND intent.
		for (int id : new int[] { R.id.shareusid, R.id.shareimageid }) {
			a.findViewById(id).performClick();
			Intent chooser = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		}
	}

	@Test
	public void testsOfTheSubjectOpenTheContest() {
		Intent in = new Intent(Steps.app(), subject.class).putExtra("subjectname", "Child Development");
		subject a = Robolectric.buildActivity(subject.class, in).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.gridView1);
		Steps.until(() -> grid.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		Steps.cell(grid, 1).performClick();
		Intent chapter = Steps.opened(chapter.class);
		assertEquals("CDP Test 2", chapter.getStringExtra("testname"));
		assertEquals("Child Development", chapter.getStringExtra("testname1"));
	}

	@Test
	public void contestScoresAndMailsTheMarks() {
		// These profile values are the fields expected in the mailed marks body.
		Steps.app().getSharedPreferences("login", 0).edit().putString("name", "Asha Rani").putString("mobile", "9876543210")
				.putString("email", "asha@example.com").putString("city", "Hisar").commit();
		// The outbox size is taken first so the mail check counts only this contest's message.
		int mails = backend.outbox.size();
		chapter a = Robolectric.buildActivity(chapter.class).setup().get();
		TextView question = (TextView) a.findViewById(R.id.questionboxid);
		Steps.until(() -> question.getText().length() > 0);
		assertEquals("Who is known as the father of child psychology?", question.getText().toString());
		assertEquals("b) Stanley Hall", ((RadioButton) a.findViewById(R.id.radiobutb)).getText().toString());
		((RadioButton) a.findViewById(R.id.radiobutb)).setChecked(true);
		a.findViewById(R.id.submitid).performClick();
		assertEquals(1, chapter.mark);
		assertEquals("12 + 15 x 2 =", question.getText().toString());
		((RadioButton) a.findViewById(R.id.radiobuta)).setChecked(true);
		a.findViewById(R.id.submitid).performClick();
		// The second answer, a, is wrong, so the mark stays at 1.
		assertEquals(1, chapter.mark);
		// A further submit here does not complete the test, as the next checks show.
		a.findViewById(R.id.submitid).performClick();
		// the last question is shown and scored before the test completes
		assertEquals("Which sense organ helps a child most in early learning?", question.getText().toString());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		((RadioButton) a.findViewById(R.id.radiobuta)).setChecked(true);
		a.findViewById(R.id.submitid).performClick();
		// Option a is correct on the last question, raising the mark from 1 to 2 and bringing up
		// the completion dialog.
		assertEquals(2, chapter.mark);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Test Complete ", shadowOf(done).getTitle());
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Steps.until(a::isFinishing);
		assertEquals(mails + 1, backend.outbox.size());
		// The body joins the profile fields and the mark exactly as written, with no space between
		// the city and "Marks".
		assertEquals("Name Asha Rani Mobile 9876543210 Email asha@example.com City HisarMarks 2", backend.outbox.get(mails));
	}

	@Test
	public void backendErrorOrNoQuestionsClosesTheContest() throws Exception {
		// The real question array is kept and put back in finally, so later tests still get
		// questions.
		JSONArray online = backend.data.getJSONArray("online");
		try {
			// Both a non-array value and an empty array must make the contest screen finish by
			// itself.
			for (Object questions : new Object[] { "unavailable", new JSONArray() }) {
				backend.data.put("online", questions);
				chapter a = Robolectric.buildActivity(chapter.class).setup().get();
				Steps.until(a::isFinishing);
			}
		} finally {
			backend.data.put("online", online);
		}
	}
}
