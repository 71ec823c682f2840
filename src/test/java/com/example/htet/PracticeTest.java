/*
 * Walks the practice path over the locally loaded bank: onlinecategary lists subjects,
 * onlinesubject lists a subject's tests, and the onlinechapter quiz colours answers, keeps the
 * score in its static mark and offers a retake at the end. It also checks the sorry case for a
 * test with no questions and the Choosetest spinners. The bank is loaded before every test.
 */
package com.example.htet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.tetguru.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
	@Before
	public void bank() throws Exception {
		Steps.loadBank();
	}

	/**
	 * The quiz reads the test name from "testname" and the subject from "testname1".
	 */
	private static onlinechapter quiz(String test, String subject) {
		Intent in = new Intent(Steps.app(), onlinechapter.class).putExtra("testname", test).putExtra("testname1", subject);
		return Robolectric.buildActivity(onlinechapter.class, in).setup().get();
	}

	@Test
	public void subjectsInIdOrderOpenTheirTests() {
		GridView grid = (GridView) Robolectric.buildActivity(onlinecategary.class).setup().get().findViewById(R.id.gridView1);
		// Subjects appear in id order: Child Development first and English third.
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("Child Development", Steps.cell(grid, 0).getText().toString());
		assertEquals("English", Steps.cell(grid, 2).getText().toString());
		Steps.cell(grid, 2).performClick();
		assertEquals("English", Steps.opened(onlinesubject.class).getStringExtra("testname"));
	}

	@Test
	public void testsOfTheSubjectOpenTheQuiz() {
		Intent in = new Intent(Steps.app(), onlinesubject.class).putExtra("testname", "Mathematics");
		GridView grid = (GridView) Robolectric.buildActivity(onlinesubject.class, in).setup().get().findViewById(R.id.gridView1);
		assertEquals(3, grid.getAdapter().getCount());
		// The cell label splits the name over two lines, but the extra keeps the plain "Maths Test
		// 2".
		assertEquals("Maths\nTest 2", Steps.cell(grid, 1).getText().toString());
		Steps.cell(grid, 1).performClick();
		Intent quiz = Steps.opened(onlinechapter.class);
		assertEquals("Maths Test 2", quiz.getStringExtra("testname"));
		assertEquals("Mathematics", quiz.getStringExtra("testname1"));
	}

	@Test
	public void quizMarksAnswersMovesAndOffersARetake() {
		onlinechapter a = quiz("CDP Test 1", "Child Development");
		TextView question = (TextView) a.findViewById(R.id.questionboxid);
		RadioButton rba = (RadioButton) a.findViewById(R.id.radiobuta);
		RadioButton rbb = (RadioButton) a.findViewById(R.id.radiobutb);
		View submit = a.findViewById(R.id.submitid);
		assertEquals("Who proposed the stages of cognitive development?", question.getText().toString());
		assertEquals("a) Piaget", rba.getText().toString());
		rba.setChecked(true);
		submit.performClick();
		// Submitting a correct choice turns its text green.
		assertEquals(Color.GREEN, rba.getCurrentTextColor());
		submit.performClick();
		// The second submit of the same question leaves the mark at 1, so each question scores
		// once.
		assertEquals(1, onlinechapter.mark);

		a.findViewById(R.id.forwardid).performClick();
		// its markup is rendered, as on the first question
		assertEquals("Learning by doing is stressed by", question.getText().toString());
		// Moving forward clears the checked option.
		assertFalse(rba.isChecked());
		rba.setChecked(true);
		submit.performClick();
		// A wrong choice turns red and the correct option b turns green, with no change to the
		// mark.
		assertEquals(Color.RED, rba.getCurrentTextColor());
		assertEquals(Color.GREEN, rbb.getCurrentTextColor());
		assertEquals(1, onlinechapter.mark);

		a.findViewById(R.id.backwardid).performClick();
		assertEquals("Who proposed the stages of cognitive development?", question.getText().toString());
		// an answered question scores once, also when the user comes back to it or has seen the total
		rba.setChecked(true);
		assertTrue(rba.isChecked());
		submit.performClick();
		assertEquals(1, onlinechapter.mark);
		// Two steps forward from question 1 reach question 3, as the number label confirms.
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.forwardid).performClick();
		}
		assertEquals("3", ((TextView) a.findViewById(R.id.questionnoid)).getText().toString());
		((RadioButton) a.findViewById(R.id.radiobutc)).setChecked(true);
		submit.performClick();
		// Stepping forward past the last question brings up the Retake dialog with the total.
		a.findViewById(R.id.forwardid).performClick();
		AlertDialog retake = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Retake", shadowOf(retake).getTitle());
		assertEquals("Total Obtained Marks 2", shadowOf(retake).getMessage());
		// Submitting again while the dialog is up still leaves the mark at 2.
		submit.performClick();
		assertEquals(2, onlinechapter.mark);
		// The negative button restarts the same quiz with both extras unchanged.
		retake.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent again = Steps.opened(onlinechapter.class);
		assertEquals("CDP Test 1", again.getStringExtra("testname"));
		assertEquals("Child Development", again.getStringExtra("testname1"));
	}

	@Test
	public void testWithoutQuestionsSaysSorry() {
		// Maths Test 3 has no questions, so the quiz shows Sorry and hides submit.
		onlinechapter a = quiz("Maths Test 3", "Mathematics");
		assertEquals("Sorry", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(View.GONE, a.findViewById(R.id.submitid).getVisibility());
	}

	@Test
	public void chosenSubjectAndTestOpenTheQuiz() {
		Choosetest a = Robolectric.buildActivity(Choosetest.class).setup().get();
		Spinner subjects = (Spinner) a.findViewById(R.id.spinner2);
		Spinner tests = (Spinner) a.findViewById(R.id.spinner1);
		assertEquals(3, subjects.getAdapter().getCount());
		// Before any selection, the tests spinner holds the first subject's tests, with CDP Test 2
		// second.
		assertEquals("CDP Test 2", tests.getAdapter().getItem(1));
		// Selecting subject 1 (Mathematics) refills the tests spinner, and idling lets that
		// callback run before the count.
		subjects.setSelection(1);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(3, tests.getAdapter().getCount());
		tests.setSelection(2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		a.findViewById(R.id.button1).performClick();
		Intent quiz = Steps.opened(onlinechapter.class);
		assertEquals("Maths Test 3", quiz.getStringExtra("testname"));
		assertEquals("Mathematics", quiz.getStringExtra("testname1"));
	}
}
