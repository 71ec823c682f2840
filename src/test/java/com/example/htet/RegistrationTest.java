/*
 * Covers sign-up through registration: fill types five values and submits, and a static progress
 * dialog left null shows that the submit stopped before any request. One test signs up against the
 * backend and checks the stored profile, the registered flag, the started district service and the
 * loaded tables. Others check each validation, a refused duplicate, and that an already registered
 * user is sent straight to First.
 */
package com.example.htet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import com.tetguru.R;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
	private static registration fill(String... values) {
		registration a = Robolectric.buildActivity(registration.class).setup().get();
		// Values must come in this order: first name, last name, email, mobile, city.
		int[] ids = { R.id.firstnameid, R.id.lastnameid, R.id.emailid, R.id.mobileid, R.id.cityid };
		for (int i = 0; i < ids.length; i++) {
			((EditText) a.findViewById(ids[i])).setText(values[i]);
		}
		// pd is static and would keep a dialog from an earlier submit; it is cleared so a non-null
		// value means this submit began a request.
		registration.pd = null;
		a.findViewById(R.id.submitregid).performClick();
		return a;
	}

	@Test
	public void signUpSavesProfileLoadsBankAndOpensFirst() throws Exception {
		Backend backend = Backend.start();
		int users = backend.users.size();
		fill("Asha", "Rani", "asha@example.com", "9876543210", "Hisar");
		// The check waits until an activity start is recorded, which happens only after the
		// backend answers.
		Steps.until(() -> shadowOf(Steps.app()).peekNextStartedActivity() != null);
		assertEquals(First.class.getName(), shadowOf(Steps.app()).getNextStartedActivity().getComponent().getClassName());
		assertFalse(registration.pd.isShowing());
		assertEquals(users + 1, backend.users.size());
		SharedPreferences login = Steps.app().getSharedPreferences("login", Context.MODE_PRIVATE);
		assertEquals("Asha Rani", login.getString("name", null));
		assertEquals("asha@example.com", login.getString("email", null));
		assertEquals("9876543210", login.getString("mobile", null));
		assertEquals("Hisar", login.getString("city", null));
		// The "share" flag b marks the user as registered; the last test relies on it to skip the
		// form.
		assertTrue(Steps.app().getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("b", false));
		assertEquals(service.class.getName(), shadowOf(Steps.app()).getNextStartedService().getComponent().getClassName());
		assertEquals(3, Steps.count("SELECT * FROM subject"));
		assertEquals(7, Steps.count("SELECT * FROM htet_test"));
		assertEquals(14, Steps.count("SELECT * FROM htet_question"));
		assertEquals(4, Steps.count("SELECT * FROM onlinequestion"));
		assertEquals(3, Steps.count("SELECT * FROM channel"));
	}

	@Test
	public void checksStopASubmitBeforeAnythingIsSent() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) Steps.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, ConnectionDetector.isCD returns false, so submit shows the
		// connection alert and creates no dialog.
		shadowOf(cm).setActiveNetworkInfo(null);
		fill("Asha", "Rani", "asha@example.com", "9876543210", "Hisar");
		assertEquals("Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(registration.pd);
		// A connected Wi-Fi network is restored so the later cases reach their own checks.
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(null,
				ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));

		// An empty last name is stopped with a toast.
		fill("Asha", "", "asha@example.com", "9876543210", "Hisar");
		assertEquals("fill the blanks field", ShadowToast.getTextOfLatestToast());
		assertNull(registration.pd);

		// An email without @ is stopped with an alert.
		fill("Asha", "Rani", "asha.example.com", "9876543210", "Hisar");
		assertEquals("Email", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(registration.pd);

		// A nine-digit mobile number is stopped with a toast.
		fill("Asha", "Rani", "asha@example.com", "987654321", "Hisar");
		assertEquals("Enter right contact no.", ShadowToast.getTextOfLatestToast());
		assertNull(registration.pd);
	}

	@Test
	public void repeatedSignUpIsRefused() throws Exception {
		Backend backend = Backend.start();
		// The stored user shares the email but has a different mobile, and the sign-up must still
		// be refused.
		backend.users.add(new JSONObject().put("email", "taken@example.com").put("mobile", "9000000001"));
		int users = backend.users.size();
		fill("Ravi", "Kumar", "taken@example.com", "9000000002", "Rohtak");
		Steps.until(() -> "Sign Up Error Please Try Again".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(users, backend.users.size());
		// After a refusal the registered flag stays unset, so the form shows again on the next
		// start.
		assertTrue(!Steps.app().getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("b", false));
	}

	@Test
	public void registeredUserGoesStraightToFirst() {
		// With b already true, registration forwards to First and finishes itself.
		Steps.app().getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("b", true).commit();
		registration a = Robolectric.buildActivity(registration.class).setup().get();
		assertEquals(First.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
