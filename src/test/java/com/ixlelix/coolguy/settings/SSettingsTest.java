/*
 * For each shop category from 0 to 12, checks that the four string arrays SSettings returns
 * (names, links, kinds and wishBag codes) line up one-to-one. It also checks that SSItem
 * classifies a browse URL built from each link the way the kinds and wishBag arrays say, and that
 * category 13 gives null for all four.
 */
package com.ixlelix.coolguy.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixlelix.coolguy.remote.datamodel.SSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SSettingsTest {

	/**
	 * A product browsed under a sub-category's Links id is classified by SSItem as that
	 * sub-category's Category and wishBag codes say.
	 */
	@Test
	public void shopArraysAgreeWithProductClassification() {
		Context context = RuntimeEnvironment.getApplication();
		
		for (int category = 0; category <= 12; category++) {
			String[] names = SSettings.getSubCat(context, category);
			String[] links = SSettings.getSubCatLinks(context, category);
			String[] kinds = SSettings.getSubCatType(context, category);
			String[] wishBag = SSettings.getWishBagIndex(context, category);
			assertEquals(names.length, links.length);
			assertEquals(names.length, kinds.length);
			assertEquals(names.length, wishBag.length);
			
			for (int i = 0; i < names.length; i++) {
				SSItem item = new SSItem(i, i);
				item.seeMoreURL = "http://www.shopstyle.com/browse/" + links[i] + "?pid=1";
				int kind = item.kind();
				// Indexed by kind, with 0 as a placeholder: a kind of 3 picks shoesSubCat, which
				// must equal the wishBag code.
				int[] subCats = { 0, item.topSubCat(), item.bottomSubCat(), item.shoesSubCat(), item.accSubCat() };
				// The link is used as the failure message, so a failure names the link that broke.
				assertEquals(links[i], Integer.parseInt(kinds[i]), kind);
				assertEquals(links[i], Integer.parseInt(wishBag[i]), subCats[kind]);
			}
		}
		
		assertNull(SSettings.getSubCat(context, 13));
		assertNull(SSettings.getSubCatLinks(context, 13));
		assertNull(SSettings.getSubCatType(context, 13));
		assertNull(SSettings.getWishBagIndex(context, 13));
	}
}
