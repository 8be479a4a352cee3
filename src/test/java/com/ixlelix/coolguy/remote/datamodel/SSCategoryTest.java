/*
 * Plain JUnit checks of how SSCategory builds its request. getCurrentQueryString picks one branch,
 * getFilter joins the filter parts in a fixed order, and the tests also cover filter names, price
 * labels and the two cleanup methods. The filtered helper sets every kind of filter at once.
 */
package com.ixlelix.coolguy.remote.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlelix.coolguy.settings.Settings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SSCategoryTest {

	static SSHistogramEntry entry(String name, int id) {
		SSHistogramEntry entry = new SSHistogramEntry();
		entry.name = name;
		entry.id = id;
		return entry;
	}

	static SSCategory filtered(String query) {
		SSCategory category = new SSCategory(query, "Caption", 0, 0, 0);
		category.priceLow = 9;
		category.priceHigh = 11;
		category.onSale = true;
		category.searchStr = "red shirt";
		category.sizeFilter.add(entry("M", 3));
		category.colorFilter.add(entry("Red", 5));
		return category;
	}

	@Test
	public void queryStringTakesTheFirstBranchThatApplies() {
		// absoluteFilter wins even when brandFilterOnly and a search are set.
		SSCategory absolute = new SSCategory("mens-jeans", "Jeans", 2, 3, 3);
		absolute.absoluteFilter = true;
		absolute.brandFilterOnly = true;
		absolute.searchStr = "red shirt";
		assertEquals("&prodid=&fts=menred+shirt", absolute.getCurrentQueryString());

		SSCategory brandOnly = filtered("mens-jeans");
		brandOnly.brandFilterOnly = true;
		brandOnly.brandID = 42;
		// In the brand-only string the brand id comes first, then price, sale and search, then
		// size and color; this order differs from getFilter's.
		assertEquals("&fl=b42&fl=p9&fl=p10&fl=p11&fl=d0&fts=men+red+shirt&fl=s3&fl=c5", brandOnly.getCurrentQueryString());

		// With -1 as the third constructor argument, the user query is used instead of the
		// category.
		assertEquals("&user=exampleuser", new SSCategory("hotlooks", "Top", -1, 0, 0).getCurrentQueryString());
		assertEquals("&cat=mens-jeans", new SSCategory("mens-jeans", "Jeans", 2, 3, 3).getCurrentQueryString());
		assertEquals("&cat=mens-clothes", new SSCategory(null, "All", 0, 0, 0).getCurrentQueryString());
	}

	@Test
	public void filterJoinsPriceBrandSizeColorSaleAndSearch() {
		SSCategory category = filtered(null);
		category.brandFilter.add(entry("Ashby", 103));
		// getFilter's order is price buckets, brands, size, color, sale and then search.
		assertEquals("&fl=p9&fl=p10&fl=p11&fl=b103&fl=s3&fl=c5&fl=d0&fts=men+red+shirt", category.getFilter());
		assertTrue(category.filterEnabled());

		SSCategory plain = new SSCategory(null, "All", 0, 0, 0);
		// Even with no filters, the search part still carries "men".
		assertEquals("&fts=men", plain.getFilter());
		plain.searchStr = "tie & pin+clip #2 café";
		// The search is form-encoded: a space becomes +, & becomes %26, + becomes %2B, # becomes
		// %23, and é becomes its UTF-8 bytes %C3%A9.
		assertEquals("&fts=men+tie+%26+pin%2Bclip+%232+caf%C3%A9", plain.getFilter());
		// A blank search removes the whole fts part, "men" included, leaving an empty string.
		plain.searchStr = "   ";
		assertEquals("", plain.getFilter());
		assertFalse(plain.filterEnabled());
		plain.priceHigh = 15;
		// priceLow was never set and the buckets still start at 7.
		assertEquals("&fl=p7&fl=p8&fl=p9&fl=p10&fl=p11&fl=p12&fl=p13&fl=p14&fl=p15", plain.getPriceFilter());
		assertTrue(plain.filterEnabled());
		plain.priceHigh = 16;
		plain.brandID = 7;
		// brandID on its own makes filterEnabled return true.
		assertTrue(plain.filterEnabled());
	}

	@Test
	public void filterNamesAreJoinedWithCommas() {
		SSCategory category = new SSCategory(null, "All", 0, 0, 0);
		assertEquals("", category.getBrandFilterNames());
		category.sizeFilter.add(entry("M", 3));
		assertEquals("M", category.getSizeFilterNames());
		// Names are joined with commas and no spaces.
		assertEquals("Red,Navy,Grey", category.getFilterNames(new ArrayList<SSHistogramEntry>(
				Arrays.asList(entry("Red", 5), entry("Navy", 6), entry("Grey", 7)))));
	}

	@Test
	public void priceLabelsCoverBuckets6To16InEachCurrency() throws Exception {
		SSCategory category = new SSCategory(null, "All", 0, 0, 0);
		// priceStrings is a private static cache of labels. Setting it to null makes the next
		// label be built from the new Settings.currency.
		Field cache = SSCategory.class.getDeclaredField("priceStrings");
		cache.setAccessible(true);
		try {
			for (String currency : new String[] { "£", "€", "$" }) {
				Settings.currency = currency;
				cache.set(null, null);
				// Bucket 6 is the currency sign followed by 0, and bucket 16 is "-".
				assertEquals(currency + "0", category.labelForPriceCategory(6));
				assertEquals("-", category.labelForPriceCategory(16));
			}
		} finally {
			Settings.currency = "$";
		}
		// The last pass of the loop filled the cache with $ labels, so bucket 7 reads "$25";
		// buckets outside 6 to 16 give null.
		assertEquals("$25", category.labelForPriceCategory(7));
		assertNull(category.labelForPriceCategory(5));
		assertNull(category.labelForPriceCategory(17));
	}

	@Test
	public void cleanupResetsPagingAndCleanupFiltersDropsFilters() {
		SSCategory category = filtered(null);
		category.items.add(new SSItem(1, 0));
		category.currentCount = 30;
		category.maxedOut = true;

		// cleanup resets the paging (items, currentCount, maxedOut) but keeps every filter, as the
		// unchanged filter string shows.
		category.cleanup();
		assertTrue(category.items.isEmpty());
		assertEquals(0, category.currentCount);
		assertFalse(category.maxedOut);
		assertEquals("&fl=p9&fl=p10&fl=p11&fl=s3&fl=c5&fl=d0&fts=men+red+shirt", category.getFilter());

		category.cleanupFilters();
		assertEquals("", category.getSizeFilterNames() + category.getColorFilterNames());
	}
}
