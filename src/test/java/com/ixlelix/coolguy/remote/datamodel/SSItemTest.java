/*
 * Robolectric tests of SSItem. They check the kind and sub-category codes read from the seeMoreURL
 * path, the price strings built from the app's resources, sizesStr and brandOrTitle. SSItem.res is
 * static and has to be set before any price string is built.
 */
package com.ixlelix.coolguy.remote.datamodel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SSItemTest {

	@Before
	public void useTheAppsStrings() {
		// The price formatting reads resources through this static field, so it is set before each
		// test.
		SSItem.res = RuntimeEnvironment.getApplication().getResources();
	}

	/**
	 * kind(), then topSubCat, bottomSubCat, shoesSubCat and accSubCat, for a product browsed at the
	 * path.
	 */
	static void assertClassified(String path, int... codes) {
		SSItem item = new SSItem(1, 0);
		// The URL has the same shape as ProductApi's seeMoreURL, with the browse path between
		// "/browse/" and "?".
		item.seeMoreURL = "http://www.shopstyle.com/browse/" + path + "?pid=1";
		// The results are compared in the same order as the codes passed in: kind first, then the
		// four sub-category codes.
		int[] found = { item.kind(), item.topSubCat(), item.bottomSubCat(), item.shoesSubCat(), item.accSubCat() };
		assertEquals(path, Arrays.toString(codes), Arrays.toString(found));
	}

	@Test
	public void theOrderOfTheChecksDecidesTheClass() {
		// in the top and the bottom lists: a top
		assertClassified("mens-sweaters/mens-jeans", 1, 10, 3, 1, 1);
		// "/mens-shoes" does not match the longer slug it begins
		assertClassified("mens-shoes-athletic", 3, 1, 1, 4, 1);
		// the specific shoe slug wins over "/mens-shoes" before it
		assertClassified("mens-shoes/mens-boots", 3, 1, 1, 6, 1);
		assertClassified("mens-shoes", 3, 1, 1, 2, 1);
		// accessory needles have no leading '/'
		assertClassified("womens-hats", 4, 1, 1, 1, 2);
		assertClassified("mens-undershirts", 4, 1, 1, 1, 1);
	}

	static SSItem priced(String currency, double price, double salePrice) {
		SSItem item = new SSItem(1, 0);
		item.setCurrency(currency);
		item.price = price;
		item.salePrice = salePrice;
		item.setRetailer("Northgate");
		return item;
	}

	@Test
	public void pricesPrintTheSaleAndTheRetailer() {
		assertEquals("$40 (was $60)", priced("USD", 60, 40).priceStringForPiece());
		assertEquals("$40 (was $60) at Northgate", priced("USD", 60, 40).priceRetailerTitle());
		assertEquals("£60 at Northgate", priced("GBP", 60, 60).priceRetailerTitle());
		// Fractions are dropped, not rounded: 19.99 prints as 19 and 25.5 as 25.
		assertEquals("€19 (was €25)", priced("EUR", 25.5, 19.99).priceStringForPiece());
		assertEquals("null9000", priced("JPY", 9000, 9000).priceStringForPiece());
	}

	@Test
	public void sizesAndTitle() {
		SSItem item = new SSItem(1, 0);
		// No sizes give an empty string; several sizes are joined with single spaces.
		assertEquals("", item.sizesStr());
		item.sizes.add("S");
		assertEquals("S", item.sizesStr());
		item.sizes.add("M");
		item.sizes.add("L");
		assertEquals("S M L", item.sizesStr());

		item.setProductName("Silk Tie");
		item.setBrand(null);
		// A null brand makes brandOrTitle fall back to the product name.
		assertEquals("Silk Tie", item.brandOrTitle());
		item.setBrand("Ashby");
		assertEquals("Ashby", item.brandOrTitle());
	}
}
