/*
 * Checks the rotating banner shown on six screens against images placed in the external Tetguru
 * folder, whose .jpg names First collects into its static ads list. One test samples each screen's
 * image view repeatedly until every screen has shown both banners, then taps the first four and
 * compares the enlarged dialog image. The other tests check that destroyed screens no longer
 * change their image, and that without banners the screens keep their default picture or none.
 * Every test that fills First.ads clears it in finally, because the static list outlives the
 * activities.
 */
package com.example.htet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.tetguru.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	/** Which of the two banners an image view shows, by its colour; null for any other picture. */
	private static String shown(ImageView v) {
		// A view showing anything other than a decoded bitmap, such as the default drawable,
		// counts as no banner.
		if (!(v.getDrawable() instanceof BitmapDrawable) || ((BitmapDrawable) v.getDrawable()).getBitmap() == null) {
			return null;
		}
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		// Only the centre pixel is read: red 230 gives banner2.jpg, red 50 with green 150 gives
		// banner1.jpg, and red 150 gives null.
		int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		return Color.red(p) > 200 ? "banner2.jpg" : Color.red(p) < 100 && Color.green(p) > 100 ? "banner1.jpg" : null;
	}

	/**
	 * The order matters to the tests. Indexes 0 to 3 (Choosetest, chapter, description,
	 * onlinechapter) are tapped and expected to show the off drawable, while 4 and 5
	 * (onlinecategary, onlinesubject) are expected to have no drawable at all. The two intents
	 * supply the extras those screens read at start.
	 */
	private static Activity[] screens() {
		Intent quiz = new Intent(Steps.app(), onlinechapter.class).putExtra("testname", "CDP Test 1").putExtra("testname1", "Child Development");
		Intent tests = new Intent(Steps.app(), onlinesubject.class).putExtra("testname", "Mathematics");
		return new Activity[] { Robolectric.buildActivity(Choosetest.class).setup().get(), Robolectric.buildActivity(chapter.class).setup().get(),
				Robolectric.buildActivity(description.class).setup().get(), Robolectric.buildActivity(onlinechapter.class, quiz).setup().get(),
				Robolectric.buildActivity(onlinecategary.class).setup().get(), Robolectric.buildActivity(onlinesubject.class, tests).setup().get() };
	}

	@Test
	public void bannersCycleAndATapShowsTheOneOnScreen() throws Exception {
		Steps.loadBank();
		File folder = new File(Environment.getExternalStorageDirectory(), "Tetguru");
		folder.mkdirs();
		for (String name : new String[] { "banner1.jpg", "banner2.jpg" }) {
			Files.copy(new File("stubs/backend/files", name).toPath(), new File(folder, name).toPath());
		}
		try {
			Robolectric.buildActivity(First.class).setup();
			// The names are compared as sets because listFiles gives no fixed order.
			assertEquals(new HashSet<String>(Arrays.asList("banner1.jpg", "banner2.jpg")), new HashSet<String>(First.ads));
			Map<ImageView, Set<String>> seen = new LinkedHashMap<ImageView, Set<String>>();
			Activity[] screens = screens();
			for (Activity screen : screens) {
				seen.put((ImageView) screen.findViewById(R.id.imageView1), new HashSet<String>());
			}
			// Each pass adds what every view shows at that moment, null included, to that view's
			// set. The condition holds only once every view has shown both names, which proves the
			// images change over time.
			Steps.until(() -> {
				seen.forEach((img, names) -> names.add(shown(img)));
				return seen.values().stream().allMatch(names -> names.containsAll(First.ads));
			});
			// the first four load their banners from the backend and show them enlarged on a tap
			for (int i = 0; i < 4; i++) {
				ImageView img = (ImageView) screens[i].findViewById(R.id.imageView1);
				String onScreen = shown(img);
				img.performClick();
				ImageView big = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.imageView1);
				Steps.until(() -> shown(big) != null);
				assertEquals(onScreen, shown(big));
			}
		} finally {
			First.ads.clear();
		}
	}

	@Test
	public void closedScreensStopTheirSlideshows() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Tetguru");
		folder.mkdirs();
		// A real banner file exists, so a slideshow still running after destroy could load and
		// show it.
		Files.copy(new File("stubs/backend/files", "banner1.jpg").toPath(), new File(folder, "banner1.jpg").toPath());
		ActivityController<?>[] closed = { Robolectric.buildActivity(Choosetest.class), Robolectric.buildActivity(description.class),
				Robolectric.buildActivity(onlinechapter.class), Robolectric.buildActivity(onlinecategary.class),
				Robolectric.buildActivity(onlinesubject.class) };
		for (ActivityController<?> screen : closed) {
			screen.setup().destroy();
		}
		long flushed = System.currentTimeMillis() + 200;
		Steps.until(() -> System.currentTimeMillis() > flushed);
		// The name is added only after all five screens are destroyed and 200 ms have passed, so
		// only a slideshow that kept running could pick it up.
		First.ads.add("banner1.jpg");
		try {
			long end = System.currentTimeMillis() + 6000;
			Steps.until(() -> System.currentTimeMillis() > end);
			for (ActivityController<?> screen : closed) {
				ImageView img = (ImageView) screen.get().findViewById(R.id.imageView1);
				// A destroyed screen must have neither a tap handler nor a banner bitmap six
				// seconds later.
				assertFalse(img.hasOnClickListeners());
				assertNull(shown(img));
			}
		} finally {
			First.ads.clear();
		}
	}

	@Test
	public void withoutBannersNothingChanges() {
		// No image is copied here, so First finds no .jpg and the list stays empty.
		Robolectric.buildActivity(First.class).setup();
		assertEquals(0, First.ads.size());
		Activity[] screens = screens();
		long end = System.currentTimeMillis() + 6000;
		Steps.until(() -> System.currentTimeMillis() > end);
		for (int i = 0; i < 4; i++) {
			ImageView img = (ImageView) screens[i].findViewById(R.id.imageView1);
			assertEquals(R.drawable.off, shadowOf(img.getDrawable()).getCreatedFromResId());
		}
		assertNull(((ImageView) screens[4].findViewById(R.id.imageView1)).getDrawable());
		assertNull(((ImageView) screens[5].findViewById(R.id.imageView1)).getDrawable());
	}
}
