/*
 * Checks that FLSettings.initLooksCategories builds the three look categories with the app's
 * captions and their query strings, and that calling it a second time keeps the instances it made
 * the first time.
 */
package com.ixlelix.coolguy.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;

import com.ixlelix.coolguy.remote.datamodel.SSCategory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FLSettingsTest {

	@Test
	public void looksCategoriesAreMadeOnceWithTheAppsCaptions() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		FLSettings.initLooksCategories(resources);
		SSCategory topRated = FLSettings.ssTopRatedLookCategory;

		assertEquals("Top Rated", topRated.getCaption());
		// Top Rated uses the user branch, Featured sends cat=Featured, and New falls back to the
		// whole men's clothes category.
		assertEquals("&user=exampleuser", topRated.getCurrentQueryString());
		assertEquals("Featured Looks", FLSettings.ssFeaturedLookCategory.getCaption());
		assertEquals("&cat=Featured", FLSettings.ssFeaturedLookCategory.getCurrentQueryString());
		assertEquals("New Looks", FLSettings.ssNewLookCategory.getCaption());
		assertEquals("&cat=mens-clothes", FLSettings.ssNewLookCategory.getCurrentQueryString());

		SSCategory newLooks = FLSettings.ssNewLookCategory;
		// A second call keeps the same objects, so anything already loaded into them stays.
		FLSettings.initLooksCategories(resources);
		assertSame(topRated, FLSettings.ssTopRatedLookCategory);
		assertSame(newLooks, FLSettings.ssNewLookCategory);
	}
}
