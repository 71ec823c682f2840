/*
 * Covers the centre finder: district names seeded into the "district" preferences fill listview's
 * spinner, each selection filters the centre list, and a tap passes the centre's four fields to
 * description. The second test starts description directly with those extras and checks that each
 * lands in its text view.
 */
package com.example.htet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tetguru.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CentresTest {
	@Test
	public void districtsListTheirCentresAndATapOpensDetails() throws Exception {
		Steps.loadBank();
		Steps.app().getSharedPreferences("district", 0).edit().putStringSet("dist", new HashSet<String>(Arrays.asList("Hisar", "Rohtak"))).commit();
		listview a = Robolectric.buildActivity(listview.class).setup().get();
		Spinner districts = (Spinner) a.findViewById(R.id.spinner1);
		ListView list = (ListView) a.findViewById(R.id.listView1);
		assertEquals(2, districts.getAdapter().getCount());
		// The spinner's order comes from a HashSet, so the test finds Rohtak's index first. If
		// Rohtak is at 0, then 1 - 0 = 1 selects Hisar.
		int rohtak = "Rohtak".equals(districts.getAdapter().getItem(0)) ? 0 : 1;
		districts.setSelection(1 - rohtak);
		// Idling the main looper lets the spinner's selection callback refill the list before it
		// is counted.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Hisar is expected to have two centres and Rohtak one, so the count shows which filter
		// ran.
		assertEquals(2, list.getAdapter().getCount());
		districts.setSelection(rohtak);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Success Point", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
		shadowOf(list).performItemClick(0);
		Intent details = Steps.opened(description.class);
		assertEquals("Success Point", details.getStringExtra("name"));
		assertEquals("9812345672", details.getStringExtra("phone"));
		assertEquals("Railway Road, Rohtak", details.getStringExtra("address"));
		assertEquals("Daily practice tests with results", details.getStringExtra("description"));
	}

	@Test
	public void detailsShowTheCentre() {
		Intent in = new Intent(Steps.app(), description.class).putExtra("name", "Success Point").putExtra("phone", "9812345672")
				.putExtra("address", "Railway Road, Rohtak").putExtra("description", "Daily practice tests");
		description a = Robolectric.buildActivity(description.class, in).setup().get();
		assertEquals("Success Point", ((TextView) a.findViewById(R.id.name)).getText().toString());
		assertEquals("9812345672", ((TextView) a.findViewById(R.id.contact)).getText().toString());
		assertEquals("Railway Road, Rohtak", ((TextView) a.findViewById(R.id.address)).getText().toString());
		assertEquals("Daily practice tests", ((TextView) a.findViewById(R.id.description)).getText().toString());
	}
}
