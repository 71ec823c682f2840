package com.example.htet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensRegistrationAndFinishes() {
		start a = Robolectric.buildActivity(start.class).setup().get();
		Steps.until(a::isFinishing);
		assertEquals(registration.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pushOpensFirstAsWell() {
		Intent push = new Intent(Steps.app(), start.class).putExtra("com.parse.Data", "{}");
		start a = Robolectric.buildActivity(start.class, push).setup().get();
		Steps.until(a::isFinishing);
		assertEquals(registration.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Intent first = shadowOf(a).getNextStartedActivity();
		assertEquals(First.class.getName(), first.getComponent().getClassName());
		assertEquals("0", first.getStringExtra("push"));
	}
}
