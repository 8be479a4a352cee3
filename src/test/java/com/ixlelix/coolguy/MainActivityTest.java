/*
 * Robolectric tests that drive MainActivity against ProductApi, which each class starts once as
 * this JVM's HTTP proxy. Queries, thumbnail loads and sharing all run on real background threads
 * and post their results to a paused main looper. For that reason the helpers first wait for the
 * current task or poll with short sleeps, and then idle the looper so the posted UI work runs
 * before anything is asserted.
 */
package com.ixlelix.coolguy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelix.coolguy.mm.MemoryHog;
import com.ixlelix.coolguy.mm.MemoryManager;
import com.ixlelix.coolguy.remote.SSProductQueryTask;
import com.ixlelix.coolguy.settings.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import shop.ProductApi;

/**
 * MainActivity against the product API stand-in, which lists its catalogue in this order.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * With the page size back at 30 (see the finally block below), one page holds all 14 products.
	 */
	static final List<String> CATALOGUE_TITLES = Arrays.asList("Hartwell", "Hartwell", "Bluefold", "Ashby", "Stridex",
			"Ashby", "Stridex", "Crew Neck Tee", "Hartwell", "Ashby", "Solano", "Hartwell", "Solano", "Ashby");
	static ProductApi api;

	@BeforeClass
	public static void startApi() throws Exception {
		// startAsProxy points http.proxyHost and http.proxyPort at the local server, so the app's
		// fixed hosts reach it; stop clears both properties.
		api = ProductApi.startAsProxy();
	}

	@AfterClass
	public static void stopApi() {
		api.stop();
	}

	static MainActivity launch() throws Exception {
		// setup runs the activity through onCreate to onResume, and onCreate starts the first
		// query.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		finishQuery(activity);
		return activity;
	}

	static void finishQuery(MainActivity activity) throws Exception {
		// get waits only for the worker thread. parseProducts hands its list update to
		// runOnUiThread, and that update runs only when the paused main looper is idled.
		activity.queryTask.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheCatalogueWithPricesAndThumbnails() throws Exception {
		MainActivity activity = launch();
		ListView list = activity.getListView();

		assertEquals("Men’s Clothes", activity.getTitle().toString());
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Passing a null row makes getView inflate a new row for every position, so even rows
			// that are off screen get their title.
			titles.add(text(list.getAdapter().getView(i, null, list), R.id.title));
		}
		assertEquals(CATALOGUE_TITLES, titles);
		// getChildAt reads rows the ListView has laid out; a product on sale shows its sale price
		// first, then the old price in brackets.
		assertEquals("$450 (was $600) at Northgate", text(list.getChildAt(0), R.id.price));
		assertEquals("$240 at Northgate", text(list.getChildAt(1), R.id.price));

		ImageView thumb = list.getChildAt(0).findViewById(R.id.thumb);
		// Waits up to 100 × 50 ms for the thumbnail thread to fetch the image and post it to the
		// main thread.
		for (int i = 0; i < 100 && thumb.getDrawable() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(60, thumb.getDrawable().getIntrinsicWidth());
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.progress).getVisibility());
	}

	@Test
	public void scrollingToTheEndFetchesPagesUntilMaxedOut() throws Exception {
		// With 5 per page, the 14 products arrive as 5, 5 and 4, and the short page sets maxedOut;
		// the limit of 5 pages keeps the loop from running forever if paging never stops.
		Settings.ITEM_COUNT_INCREASE_3G = 5;
		try {
			MainActivity activity = launch();
			ListView list = activity.getListView();
			for (int page = 0; page < 5 && !activity.category.maxedOut; page++) {
				// Selecting the last row makes firstVisibleItem + visibleItemCount reach
				// totalItemCount, so onScroll calls queryNextPage.
				list.setSelection(list.getCount() - 1);
				shadowOf(Looper.getMainLooper()).idle();
				// If no new task was started, get returns at once from the task that has already
				// finished.
				finishQuery(activity);
			}
			assertTrue(activity.category.maxedOut);
			assertEquals(14, activity.category.currentCount);
			List<String> titles = new ArrayList<String>();
			for (int i = 0; i < list.getCount(); i++) {
				titles.add(activity.category.items.get(i).brandOrTitle());
			}
			assertEquals(CATALOGUE_TITLES, titles);

			// Once the category is maxedOut, reaching the end again starts no task, so queryTask
			// is still the same object.
			SSProductQueryTask last = activity.queryTask;
			list.setSelection(0);
			list.setSelection(list.getCount() - 1);
			shadowOf(Looper.getMainLooper()).idle();
			assertSame(last, activity.queryTask);
		} finally {
			// The page size is a static field shared by every test in the JVM, so it is put back
			// even when an assertion fails.
			Settings.ITEM_COUNT_INCREASE_3G = 30;
		}
	}

	/**
	 * Chooses Share from the options menu and waits until the task has closed its progress dialog
	 * and called the activity back.
	 */
	static Intent share(MainActivity activity) throws Exception {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Share", menu.getItem(0).getTitle().toString());
		activity.onOptionsItemSelected(menu.getItem(0));
		// ImgFromUrlsTask shows a progress dialog while it works and closes it when it finishes;
		// the loop waits up to 200 × 50 ms for that.
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 200 && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The result is null when ImgFromUrlsComplete found no file and started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void shareSendsThePictureOfTheListedThumbnailsOnlyWhenItWasMade() throws Exception {
		MainActivity activity = launch();

		Intent chooser = share(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(activity.shareFile.getPath(), picture.getPath());
		Bitmap composed = BitmapFactory.decodeFile(picture.getPath());
		// the catalogue's 14 thumbnails side by side: 10 of them 60 wide, 3 of 80 and the tie's 40 by 100
		assertEquals(880, composed.getWidth());
		assertEquals(100, composed.getHeight());
		// The first column comes from the first product's thumbnail and x = 60 from the second,
		// because the first thumbnail is 60 wide.
		assertEquals(0xFF36454F, composed.getPixel(0, 0));
		assertEquals(0xFFC2B280, composed.getPixel(60, 0));

		// The server answers an unknown image path with 404, so opening that URL throws and
		// composing fails. onOptionsItemSelected deleted the earlier picture first, so nothing is
		// sent.
		activity.category.items.get(0).imageSmall += "-missing";
		assertNull(share(activity));
		assertFalse(activity.shareFile.exists());

		// An empty list gives a bitmap width of 0, so no picture is made and nothing is shared.
		activity.category.items.clear();
		assertNull(share(activity));
	}

	@Test
	public void lowMemoryFreesTheImageCacheButNoActiveHog() throws Exception {
		MainActivity activity = launch();
		String url = activity.category.items.get(0).imageSmall;
		Drawable first = activity.drawableManager.fetchDrawable(url);
		// A second fetch of the same URL gives the same Drawable, which shows it came from the
		// cache.
		assertSame(first, activity.drawableManager.fetchDrawable(url));

		final boolean[] activeHogFreed = { false };
		// A hog that reports itself active must be left alone by the low-memory warning.
		MemoryHog activeHog = new MemoryHog() {
			public boolean active() {
				return true;
			}

			public void free() {
				activeHogFreed[0] = true;
			}

			public void restore() {
			}
		};
		MemoryManager.register(activeHog);
		activity.onLowMemory();
		MemoryManager.deregister(activeHog);

		assertFalse(activeHogFreed[0]);
		Drawable again = activity.drawableManager.fetchDrawable(url);
		assertNotNull(again);
		// A new Drawable after the warning shows the cache was emptied.
		assertNotSame(first, again);
	}
}
