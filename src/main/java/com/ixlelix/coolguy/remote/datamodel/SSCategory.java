/*
 * Holds the state of one product listing: its category or query string, loaded items and looks,
 * paging position, and filters. The filters are a price bucket range, a sale flag, a brand ID,
 * search text, and lists of brand, size and color histogram entries. getCurrentQueryString turns
 * this state into the fragment that selects what to fetch. getFilter adds the refinements, which
 * SSProductQueryTask appends together with paging. Price labels come from a static cache shared by
 * every instance.
 */
package com.ixlelix.coolguy.remote.datamodel;

import com.ixlelix.coolguy.settings.SSettings;
import com.ixlelix.coolguy.settings.Settings;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class SSCategory {
	public String queryString;
	public ArrayList<SSLook> looks;
	public ArrayList<SSItem> items;
	public boolean brandSizeColorFilterDirty;
	public int itemsKind;
	public int subKind;
	public int wishBagKind;
	public boolean filterChanged;
	/**
	 * Paging offset sent as the min parameter; cleanup() resets it to 0.
	 */
	public int currentCount;
	public boolean maxedOut;
	private String caption;
	public String brandCaption;
	private boolean withUser;
	
	/**
	 * Built on the first call to priceStrings() from the currency at that moment; later currency
	 * changes are not picked up.
	 */
	private static ArrayList<String> priceStrings = null;
	public int priceLow, priceHigh;
	public boolean onSale;
	public SSBrand brand;
	public int brandID;
	public String searchStr;
	public boolean similarFilterOnly;
	public boolean brandFilterOnly;
	/**
	 * When true, getCurrentQueryString emits the prodid form and SSProductQueryTask skips its
	 * filter and paging suffix.
	 */
	public boolean absoluteFilter;
	
	public ArrayList<SSHistogramEntry> brandFilter;
	public ArrayList<SSHistogramEntry> sizeFilter;
	public ArrayList<SSHistogramEntry> colorFilter;	
	
	public SSCategory(String queryStr, String aCaption, int theItemsKind, int theSubKind, int wishBagKind) {
		withUser = false;
		
		queryString = queryStr;
		// A null query falls back to mens-clothes. The hotlooks query sets withUser, which makes
		// getCurrentQueryString send a user parameter instead of cat.
		if (queryString == null) {
			queryString = "mens-clothes";
		} else if (queryString.equals("hotlooks")) {
			withUser = true;
		}
		
		setCaption(aCaption);

		items = new ArrayList<SSItem>();
		looks = new ArrayList<SSLook>();
		maxedOut = false;
		currentCount = 0;
		
		// Price buckets run from MIN_PRICE (7) to MAX_PRICE (16). This full range, no sale and
		// NO_BRAND together mean filterEnabled() is false.
		priceLow = SSettings.MIN_PRICE;
		priceHigh = SSettings.MAX_PRICE;
		onSale = false;
		brandID = Settings.NO_BRAND;
		
		filterChanged = false;
		itemsKind = theItemsKind;
		subKind = theSubKind;
		this.wishBagKind = wishBagKind;
		brandFilter = new ArrayList<SSHistogramEntry>();
		sizeFilter = new ArrayList<SSHistogramEntry>();
		colorFilter = new ArrayList<SSHistogramEntry>();
		brandSizeColorFilterDirty = false;
	}
	
	public static ArrayList<String> priceStrings() {
		if (priceStrings == null) {
			priceStrings = new ArrayList<String>();
			
			// Each list has eleven entries, indexed by price category minus 6; the last entry is a
			// dash.
			if (Settings.currency.equals("$")) {
				priceStrings.add("$0");
				priceStrings.add("$25");
				priceStrings.add("$50");
				priceStrings.add("$100");
				priceStrings.add("$150");
				priceStrings.add("$250");
				priceStrings.add("$500");
				priceStrings.add("$1,000");
				priceStrings.add("$2,500");
				priceStrings.add("$5,000");
				priceStrings.add("-");
			} else if (Settings.currency.equals("£")) {
				priceStrings.add("£0");
				priceStrings.add("£10");
				priceStrings.add("£25");
				priceStrings.add("£50");
				priceStrings.add("£100");
				priceStrings.add("£150");
				priceStrings.add("£250");
				priceStrings.add("£500");
				priceStrings.add("£1,000");
				priceStrings.add("£2,500");
				priceStrings.add("-");
			} else {
				priceStrings.add("€0");
				priceStrings.add("€25");
				priceStrings.add("€50");
				priceStrings.add("€100");
				priceStrings.add("€150");
				priceStrings.add("€250");
				priceStrings.add("€500");
				priceStrings.add("€1.000");
				priceStrings.add("€2.500");
				priceStrings.add("€5.000");
				priceStrings.add("-");
			}
		}
		
		return priceStrings;
	}
	
	public boolean filterEnabled() {
		// Only price range, sale and brandID count here; histogram selections and search text
		// never make this true.
		return (priceLow != SSettings.MIN_PRICE) || (priceHigh != SSettings.MAX_PRICE) || onSale || brandID != Settings.NO_BRAND;
	}
	
	public String getPriceFilter() {
		String filter;
		
		// Emits one fl=p parameter per bucket only when the range is narrower than the full one.
		// For example, priceLow 8 and priceHigh 10 give &fl=p8&fl=p9&fl=p10.
		if ((priceLow > SSettings.MIN_PRICE) || (priceHigh < SSettings.MAX_PRICE)) {
			filter = "";
			// grab every price bucket from priceLow to priceHigh
			for (int i = priceLow; i <= priceHigh; i++) {
				filter += ("&fl=p" + i);
			}
		} else {
			filter = "";
		}
		
		return filter;
	}
	
	public String getBrandFilter() {
		return getBrandFilterURL() + getSizeFilterURL() + getColorFilterURL();
	}
	
	public String getSearchStrFilter() {
		// Null search text yields &fts=men, and empty or all-space text yields nothing. Otherwise
		// the encoded text follows men, joined by + unless absoluteFilter is set. For example, red
		// shoes gives &fts=men+red+shoes.
		if (searchStr != null) {
			String searchStrTrimmed = searchStr.replaceAll(" ","");
			if (searchStrTrimmed.length() > 0) {
				if (absoluteFilter) {
					return "&fts=men" + searchStrForQuery();
				} else {
					return "&fts=men+" + searchStrForQuery();
				}
			}
		} else {
			return "&fts=men";
		}
		
		return "";
	}
	
	public String getOnSaleFilter() {
		if (onSale) {
			return "&fl=d0";
		} else {
			return "";
		}
	}
	
	public String getSearchStr() {
		return (searchStr == null) ? "" : searchStr;
	}
	
	public String getFilter() {
		return getPriceFilter() + getBrandFilter() + getOnSaleFilter() + getSearchStrFilter();
	}
	
	public String getBrandOnlyFilter() {
		// Begins with b and the brandID because getCurrentQueryString places it directly after
		// fl=.
		return "b" + brandID + getPriceFilter() + getOnSaleFilter() + getSearchStrFilter() + getSizeFilterURL() + getColorFilterURL();
	}
	
	public String labelForPriceCategory(int priceCategory) {
		// Categories 6 to 16 map to list indexes 0 to 10, so 7 gives $25 under dollars and 16
		// gives the dash. Any other value returns null.
		if ((priceCategory >= 6) && (priceCategory <= 16)) {
			return priceStrings().get(priceCategory - 6);
		} else {
			return null;
		}
	}
	
	public String flattenKeywords(String inStr) {
		return inStr.replaceAll("'","");
	}
	
	/**
	 * Form-encoded in UTF-8, so spaces become '+' and '&', '#', '+' or 'é' are escaped. searchStr
	 * must not be null.
	 */
	public String searchStrForQuery() {
		try {
			return URLEncoder.encode(searchStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setCaption(String aStr) {
		caption = aStr;
	}
	
	public String getCaption() {
		if (brandFilterOnly) {
			return brandCaption;
		} else {
			return caption;
		}		
	}
	
	/**
	 * Clears loaded results and paging so the next query starts from item 0; all filter settings
	 * are kept.
	 */
	public void cleanup() {
		maxedOut = false;
		currentCount = 0;
		
		items.clear();
		looks.clear();
	}
	
	/**
	 * Clears only the histogram selections; price range, sale and brandID stay as they are.
	 */
	public void cleanupFilters() {
		brandFilter.clear();
		sizeFilter.clear();
		colorFilter.clear();
	}
	
	public String getFilterNames(ArrayList<SSHistogramEntry> filterArr) {
		SSHistogramEntry val;
		String result = "";
		
		// Names are joined with commas and no trailing separator; an empty list gives an empty
		// string.
		if (filterArr.size() > 0) {
			for (int i = 0; i < filterArr.size()-1; i++) {
				val = filterArr.get(i);
				result += (val.name + ",");
			}
			
			val = filterArr.get(filterArr.size()-1);
			result += (val.name);
		}
		
		return result;
	}
	
	public String getFilterURL(ArrayList<SSHistogramEntry> filterArr, char aPrefix) {
		SSHistogramEntry val;
		String result = "";
		
		// One fl parameter per entry: the prefix followed by the entry id. Brand entries with ids
		// 12 and 40 give &fl=b12&fl=b40.
		for (int i = 0; i < filterArr.size(); i++) {
			val = filterArr.get(i);
			result += "&fl=" + aPrefix + val.id;
		}
		
		return result;
	}	
	
	public String getBrandFilterNames() {		
		return getFilterNames(brandFilter);
	}		
	
	public String getSizeFilterNames() {		
		return getFilterNames(sizeFilter);
	}
	
	public String getColorFilterNames() {		
		return getFilterNames(colorFilter);
	}
	
	public String getBrandFilterURL() {
		return getFilterURL(brandFilter, 'b');
	}
	
	public String getSizeFilterURL() {
		return getFilterURL(sizeFilter, 's');
	}
	
	public String getColorFilterURL() {
		return getFilterURL(colorFilter, 'c');
	}
	
	public String getCurrentQueryString() {
		String result;
		
		// Precedence is absoluteFilter, then brandFilterOnly, then the hotlooks user query, then
		// the plain category.
		if (absoluteFilter) {
			result = "&prodid=" + getFilter();	
		} else {
			if (brandFilterOnly) {
				result = "&fl=" + getBrandOnlyFilter();
			} else {
				if (withUser) {
					result = "&user=exampleuser";
				} else {
					result = "&cat=" + queryString;
				}
			}
		}
		
		return result;
	}
	
	public String getLookQueryString() {
		return "&type=" + queryString;
	}
}
