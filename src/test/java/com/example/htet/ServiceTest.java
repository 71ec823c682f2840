/*
 * Starts the backend, runs one start command of service, and once the shadow records stopSelf,
 * expects the stored "dist" set to hold exactly the backend's two district names.
 */
package com.example.htet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
	@Test
	public void savesTheBackendsDistrictsAndStops() throws Exception {
		backend.Backend.start();
		service s = Robolectric.buildService(service.class).create().startCommand(0, 1).get();
		Steps.until(() -> shadowOf(s).isStoppedBySelf());
		Set<String> dist = Steps.app().getSharedPreferences("district", 0).getStringSet("dist", null);
		assertEquals(new HashSet<String>(Arrays.asList("Hisar", "Rohtak")), dist);
		assertTrue(shadowOf(s).isStoppedBySelf());
	}
}
