/*
 * Runs SSProductQueryTask against ProductApi and captures the JSONArray it passes to its delegate.
 * The server works out the currency from the shop host it was sent to and filters on the cat, fl
 * and fts parameters. The products that come back therefore show which host and which filters the
 * task put into its request.
 */
package com.ixlelix.coolguy.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixlelix.coolguy.remote.datamodel.SSCategory;
import com.ixlelix.coolguy.remote.datamodel.SSHistogramEntry;
import com.ixlelix.coolguy.settings.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.ProductApi;

@RunWith(RobolectricTestRunner.class)
public class SSProductQueryTaskTest {
	static ProductApi api;

	@BeforeClass
	public static void startApi() throws Exception {
		api = ProductApi.startAsProxy();
	}

	@AfterClass
	public static void stopApi() {
		api.stop();
	}

	static JSONArray query(SSCategory category, String method) throws Exception {
		// A one-element array so the lambda can store the result; it stays null if the delegate is
		// never called.
		final JSONArray[] received = { null };
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The delegate runs on the task's worker thread, so received[0] is already set when get
		// returns and the looper does not need to be idled.
		new SSProductQueryTask(activity, products -> received[0] = products, category, method).execute().get(10, TimeUnit.SECONDS);
		return received[0];
	}

	static List<Integer> ids(SSCategory category) throws Exception {
		JSONArray products = query(category, "query");
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < products.length(); i++) {
			ids.add(products.getJSONObject(i).getInt("id"));
		}
		return ids;
	}

	@Test
	public void languageAndLocaleChooseTheShop() throws Exception {
		// Each row holds the language, the locale, the expected currency and the expected start of
		// the shop URL; for example fr with fr_ca still goes to the dollar shop.
		String[][] cases = { { "de", "de_de", "EUR", "http://www.shopstyle.de/" }, { "jp", "en_gb", "JPY", "http://www.shopstyle.jp/" },
				{ "fr", "fr_fr", "EUR", "http://www.shopstyle.fr/" }, { "fr", "fr_ca", "USD", "http://www.shopstyle.com/" },
				{ "en", "en_gb", "GBP", "http://www.shopstyle.co.uk/" }, { "en", "en_us", "USD", "http://www.shopstyle.com/" } };
		try {
			for (String[] c : cases) {
				Settings.currentLanguage = c[0];
				Settings.currentLocale = c[1];
				JSONArray products = query(new SSCategory(null, "All", 0, 0, 0), "query");
				assertEquals(c[1], c[2], products.getJSONObject(0).getString("currency"));
				assertTrue(c[1], products.getJSONObject(0).getString("seeMoreURL").startsWith(c[3]));
			}
		} finally {
			// These are static settings shared across tests, so the defaults are put back.
			Settings.currentLanguage = "en";
			Settings.currentLocale = "en_us";
		}
	}

	@Test
	public void filtersNarrowTheProducts() throws Exception {
		// A category with a query sends cat=<slug>, and the server keeps only products in that
		// category.
		assertEquals(Arrays.asList(5), ids(new SSCategory("mens-shoes-athletic", "Athletic Shoes", 3, 4, 4)));

		SSCategory category = new SSCategory(null, "All", 0, 0, 0);
		// Buckets 9 to 10 send fl=p9&fl=p10, and the server's floors turn these into a selling
		// price of at least $50 and under $150.
		category.priceLow = 9;
		category.priceHigh = 10;
		assertEquals(Arrays.asList(3, 5, 6, 10, 13), ids(category));
		// onSale adds fl=d0, so only products selling below their list price remain.
		category.onSale = true;
		assertEquals(Arrays.asList(3, 5), ids(category));
		SSHistogramEntry brand = new SSHistogramEntry();
		// Sends fl=b104; when several brands are given, a product that matches any one of them is
		// kept.
		brand.id = 104;
		category.brandFilter.add(brand);
		assertEquals(Arrays.asList(5), ids(category));

		SSCategory search = new SSCategory(null, "All", 0, 0, 0);
		// The server lowercases the search and requires every word, including the "men" that
		// getFilter always puts first, to appear in the name, brand or category.
		search.searchStr = "WOOL";
		assertEquals(Arrays.asList(1, 12), ids(search));
		search.searchStr = "wool coat";
		assertEquals(Arrays.asList(12), ids(search));
	}

	@Test
	public void replyWithoutProductsCallsNoDelegate() throws Exception {
		// The server answers this unknown method with an error object that has no products array,
		// and the test shows the delegate is then never called.
		assertNull(query(new SSCategory(null, "All", 0, 0, 0), "looks"));
	}
}
