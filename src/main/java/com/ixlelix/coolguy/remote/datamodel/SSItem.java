/*
 * Holds one product from a remote catalogue and turns its raw fields into display text and
 * category codes. Setters store "" in place of null, and setCurrency picks the symbol that the
 * price-format methods put in front of the amount. The static Resources supplies the localised
 * words for the price and retailer lines. Classification reads only seeMoreURL: kind() asks
 * isATop, isABottom and isAShoe in that order, and each *SubCat method maps the first matching URL
 * segment to a small integer, falling back to 1. seeMoreURL and res must be set before any method
 * that reads them is called.
 */
package com.ixlelix.coolguy.remote.datamodel;

import android.content.res.Resources;

import com.ixlelix.coolguy.R;

import java.util.ArrayList;

public class SSItem {

	/**
	 * primaryKey and ordinal are copied from the constructor arguments; initiatesFetch starts
	 * false and no method in this class reads it.
	 */
	public int primaryKey;
	public int ordinal;
	public boolean initiatesFetch;
	
	public int brandID;
	public String imageSmall;
	public String imageMed;
	public String imageLarge;
	/**
	 * The private strings stay null until their setter runs. Each setter stores "" for null, but
	 * getProductName, getDescription, getRetailer and getColorFilter return the field as is, so
	 * they return null on an item whose setter was never called.
	 */
	private String productName;
	private String brand;
	public double salePrice;
	public double price;
	private String description;
	private String currency;
	/**
	 * Written only by setCurrency, and only for USD, GBP or EUR; any other code leaves the
	 * previous value, which is null on a new item.
	 */
	public String currencyLabel;
	private String retailer;
	private String colorFilter;
	/**
	 * The only input to every category test below. checkForString calls indexOf on it, so it must
	 * be non-null before isATop, isABottom, isAShoe, kind or any *SubCat method runs.
	 */
	public String seeMoreURL;
	/**
	 * Created empty in the constructor, so sizesStr works on an item that never received sizes.
	 */
	public ArrayList<String> sizes;
	public int myCategory;
	public String fullProductPage;
	
	public SSItem(int itemID, int theOrdinal)
	{
		primaryKey = itemID;
		ordinal = theOrdinal;
		initiatesFetch = false;
		
		sizes = new ArrayList<String>();
	}
	
	/**
	 * Falls back to productName when brand is null or empty: brand "" with productName "Oxford
	 * Shirt" gives "Oxford Shirt". If productName was never set, the result is null.
	 */
	public String brandOrTitle()
	{
		String inStr = brand;
		if (inStr == null || inStr.length() == 0) {
			inStr = productName;
		}
		return inStr;
	}
	
	public void setBrand (String value) 
	{
		if (value == null) 
			brand = "";
		else 
			brand = value;
	}
	
	/**
	 * Unlike the other getters, this one maps an unset brand to "", so callers never get null from
	 * it.
	 */
	public String getBrand () 
	{
		if (brand == null) {
			return ("");
		}
		return brand;
	}
	
	
	public void setProductName (String value) 
	{
		if (value == null) 
			productName = "";
		else 
			productName = value;
	}
	
	public String getProductName () 
	{
		return productName;
	}	
	
	public void setDescription(String value) 
	{
		if (value == null) 
			description = "";
		else 
			description = value;
	}
	
	public String getDescription () 
	{
		return description;
	}
	
	/**
	 * value must not be null, because equals is called on it. Codes match case-sensitively, so
	 * "usd" leaves currencyLabel unchanged.
	 */
	public void setCurrency (String value)
	{
		currency = value;
		
		if (currency.equals ("USD")) {
			currencyLabel = "$";
		}
		
		else if (currency.equals ("GBP")) {
			currencyLabel = "\u00A3";
		}
		else if (currency.equals ("EUR")) {
			currencyLabel = "\u20AC";
		}
	}
	
	public String getCurrency()
	{
		return currency;
	}
	
	/**
	 * The int cast truncates toward zero and drops the cents: salePrice 19.99 with USD gives
	 * "$19".
	 */
	public String salePriceWithCurrency () 
	{
		return currencyLabel + ((int)salePrice);
	}
	
	/**
	 * Applies the same truncation as salePriceWithCurrency, here to the list price.
	 */
	public String priceWithCurrency () 
	{
		return currencyLabel + ((int)price);
	}
	
	public void setRetailer (String value)
	{
		if (value == null)
			retailer = "";
		else
			retailer = value;
	}
	
	/**
	 * Compares the doubles exactly, so any difference counts as on sale, including a sale price
	 * above the list price. priceStringForPiece uses the same test.
	 */
	public boolean isOnSale() 
	{
		if (salePrice != price) {
			return true;
		}
		
		return false;
	}
	
	public String getRetailer ()
	{
		return retailer;
	}

	public void setColorFilter (String value)
	{
		if (value == null)
			colorFilter = "";
		else
			colorFilter = value;
	}

	public String getColorFilter ()
	{
		return colorFilter;
	}
	
	// True if seeMoreURL contains the needle followed by '/' or '?'
	private boolean checkForString (String needle) 
	{
		// Trying "/" first and then "?" keeps a needle from matching a longer segment. With
		// seeMoreURL ".../mens-jeans?page=2", "/mens-jeans/" is absent but "/mens-jeans?" is
		// found. ".../mens-jeans-sale/" matches neither, and neither does a segment that ends the
		// URL with no "/" or "?" after it.
		String sNeedle = needle + "/";
		
		boolean found = true;
		int loc = seeMoreURL.indexOf(sNeedle);

		if (loc < 0) {
			sNeedle = needle + "?";
			loc = seeMoreURL.indexOf(sNeedle);
			
			if (loc < 0) {
				found = false;
			}
		}
		
		return found;
	}
	
	
	/**
	 * The || chain stops at the first needle that matches. Every needle bottomSubCat tests also
	 * appears here, and "/teen-guys-underwear-and-socks" appears only here.
	 */
	public boolean isABottom()
	{
		if ( 	checkForString ("/teen-guys-underwear-and-socks") || 
				checkForString ("/mens-socks") || 
				checkForString ("/mens-briefs") || 
				checkForString ("/mens-boxers") ||
				checkForString ("/mens-dress-pants") || 
				checkForString ("/mens-casual-pants") || 
				checkForString ("/mens-jeans") ||
				checkForString ("/mens-shorts") ||
				checkForString ("/mens-cargo-pants") ||
				checkForString ("/mens-chinos-and-khakis") ||
				checkForString ("/teen-guys-jeans") ||
				checkForString ("/teen-guys-pants") ||
				checkForString ("/teen-guys-shorts") ||
				checkForString ("/mens-athletic-shorts") ||
				checkForString ("/mens-athletic-pants") ||
				checkForString ("/mens-swimsuits") ||
				checkForString ("/mens-bootcut-jeans") ||
				checkForString ("/mens-distressed-jeans") ||
				checkForString ("/mens-easy-fit-jeans") ||
				checkForString ("/mens-loose-jeans") ||
				checkForString ("/mens-low-rise-jeans") ||
				checkForString ("/mens-relaxed-jeans") ||
				checkForString ("/mens-straight-leg-jeans") ||
				checkForString ("/teen-guys-swimsuits") ||
				
				/* athletic */
				checkForString ("/athletic-pants") ||
				checkForString ("/athletic-shorts") ||
				checkForString ("/athletic-skirts") ||
				
				/* jeans */
				checkForString ("/jeans") ||
				checkForString ("/bootcut-jeans") ||
				checkForString ("/classic-jeans") ||
				checkForString ("/cropped-jeans") ||
				checkForString ("/distressed-jeans") ||
				checkForString ("/flare-jeans") ||
				checkForString ("/relaxed-jeans") ||
				checkForString ("/skinny-jeans") ||
				
				/* other pants */
				checkForString ("/casual-pants") ||
				checkForString ("/cropped-pants") ||
				checkForString ("/dress-pants") ||
				checkForString ("/leggings") ||
				checkForString ("/skinny-pants") ||
				checkForString ("/wide-leg-pants") ||
				
				/* other shorts/skirts */
				checkForString ("/petite-jeans") ||
				checkForString ("/petite-skirts") ||
				checkForString ("/shorts") ||
				checkForString ("/skirts") ||
				checkForString ("/mini-skirts") ||
				checkForString ("/mid-length-skirts") ||
				checkForString ("/long-skirts") ||
				checkForString ("/pajamas") ||
				checkForString ("/plus-size-jeans") ||
				checkForString ("/plus-size-shorts") ||
				checkForString ("/plus-size-skirts") ||
				checkForString ("/teen-girls-jeans") ||
				checkForString ("/teen-girls-skirts") ||
				checkForString ("/straight-leg-jeans") ||
				checkForString ("/stretch-jeans") ||
				checkForString ("/maternity-jeans") ||
				checkForString ("/maternity-skirts") ||
				checkForString ("/maternity-pants-shorts") ||
				checkForString ("/pants-shorts") ||
				checkForString ("/petite-pants-shorts") ||
				checkForString ("/plus-size-pants-shorts") ||
				checkForString ("/teen-girls-pants-shorts") ||

				checkForString ("/one-piece-swimsuits") ||
				checkForString ("/two-piece-swimsuits") ||
				checkForString ("/teen-girls-swimsuits") ||
				checkForString ("/swimsuits") ||
				checkForString ("/petite-swimsuits") ||
				checkForString ("/maternity-swimsuits") ||
				checkForString ("/plus-size-swimsuits") ||
				checkForString ("/swimsuit-coverups")
				
				)
		{
			return true;
		}

		
		return false;
	}
	
	
	/**
	 * Tests the needles in order and returns the code of the first match, or 1 if none match, so
	 * "/teen-guys-underwear-and-socks", which isABottom accepts, gets 1. The men's block and the
	 * later block number things separately: "/mens-jeans/" gives 3 while "/jeans/" gives 4. If a
	 * URL holds several listed segments, the earliest branch decides, so one with both
	 * "/mens-socks/" and "/mens-jeans/" returns 5.
	 */
	public int bottomSubCat()
	{
		if (checkForString ("/mens-socks")) {
			return 5;
		}
		else if (checkForString ("/mens-briefs")) {
			return 6;
		}
		else if (checkForString ("/mens-boxers")) {
			return 7;
		}
		else if (checkForString ("/mens-dress-pants")) {
			return 2;
		}
		else if (checkForString ("/mens-casual-pants")) {
			return 2;
		}
		else if (checkForString ("/mens-jeans")) {
			return 3;
		}
		else if (checkForString ("/mens-shorts")) {
			return 4;
		}
		else if (checkForString ("/mens-cargo-pants")) {
			return 2;
		}
		else if (checkForString ("/mens-chinos-and-khakis")) {
			return 2;
		}		
		else if (checkForString ("/teen-guys-jeans")) {
			return 3;
		}
		else if (checkForString ("/teen-guys-pants")) {
			return 2;
		}
		else if (checkForString ("/teen-guys-shorts")) {
			return 4;
		}
		else if (checkForString ("/mens-athletic-shorts")) {
			return 4;
		}
		else if (checkForString ("/mens-athletic-pants")) {
			return 2;
		}		
		else if (checkForString ("/mens-swimsuits")) {
			return 8;
		}
		else if (checkForString ("/mens-bootcut-jeans")) {
			return 3;
		}
		else if (checkForString ("/mens-distressed-jeans")) {
			return 3;
		}
		else if (checkForString ("/mens-easy-fit-jeans")) {
			return 3;
		}
		else if (checkForString ("/mens-loose-jeans")) {
			return 3;
		}
		else if (checkForString ("/mens-low-rise-jeans")) {
			return 3;
		}
		else if (checkForString ("/mens-relaxed-jeans")) {
			return 3;
		}
		else if (checkForString ("/mens-straight-leg-jeans")) {
			return 3;
		}
		else if (checkForString ("/mens-straight-leg-jeans")) {
			return 3;
		}
		else if (checkForString ("/teen-guys-swimsuits")) {
			return 8;
		}
		
		/* collapse other bottom categories */
		else if (checkForString("/athletic-pants")) {
			return 3;
		} else if (checkForString("/athletic-shorts")) {
			return 3;
		} else if (checkForString("/athletic-skirts")) {
			return 2;
		}
		/* jeans */
		else if (checkForString("/jeans")) {
			return 4;
		} else if (checkForString("/bootcut-jeans")) {
			return 4;
		} else if (checkForString("/classic-jeans")) {
			return 4;
		} else if (checkForString("/cropped-jeans")) {
			return 4;
		} else if (checkForString("/distressed-jeans")) {
			return 4;
		} else if (checkForString("/flare-jeans")) {
			return 4;
		} else if (checkForString("/relaxed-jeans")) {
			return 4;
		} else if (checkForString("/skinny-jeans")) {
			return 4;
		}
		/* other pants */
		else if (checkForString("/casual-pants")) {
			return 3;
		} else if (checkForString("/cropped-pants")) {
			return 3;
		} else if (checkForString("/dress-pants")) {
			return 3;
		} else if (checkForString("/leggings")) {
			return 5;
		} else if (checkForString("/skinny-pants")) {
			return 3;
		} else if (checkForString("/wide-leg-pants")) {
			return 3;
		}
		
		/* shorts/skirts */
		else if (checkForString("/petite-jeans")) {
			return 4;
		} else if (checkForString("/petite-skirts")) {
			return 2;
		} else if (checkForString("/shorts")) {
			return 3;
		} else if (checkForString("/skirts")) {
			return 2;
		} else if (checkForString("/mini-skirts")) {
			return 2;
		} else if (checkForString("/mid-length-skirts")) {
			return 2;
		} else if (checkForString("/long-skirts")) {
			return 2;
		} else if (checkForString("/pajamas")) {
			return 9;
		} else if (checkForString("/plus-size-jeans")) {
			return 4;
		} else if (checkForString("/plus-size-shorts")) {
			return 3;
		} else if (checkForString("/plus-size-skirts")) {
			return 2;
		} else if (checkForString("/teen-girls-jeans")) {
			return 4;
		} else if (checkForString("/teen-girls-skirts")) {
			return 2;
		} else if (checkForString("/straight-leg-jeans")) {
			return 4;
		} else if (checkForString("/stretch-jeans")) {
			return 4;
		} else if (checkForString("/maternity-jeans")) {
			return 4;
		} else if (checkForString("/maternity-skirts")) {
			return 2;
		} else if (checkForString("/maternity-pants-shorts")) {
			return 3;
		} else if (checkForString("/pants-shorts")) {
			return 3;
		} else if (checkForString("/petite-pants-shorts")) {
			return 3;
		} else if (checkForString("/plus-size-pants-shorts")) {
			return 3;
		} else if (checkForString("/teen-girls-pants-shorts")) {
			return 3;
		} else if (checkForString("/petite-swimsuits")) {
			return 11;
		} else if (checkForString("/swimsuits")) {
			return 11;
		} else if (checkForString("/one-piece-swimsuits")) {
			return 11;
		} else if (checkForString("/two-piece-swimsuits")) {
			return 11;
		} else if (checkForString("/swimsuit-coverups")) {
			return 11;
		} else if (checkForString("/plus-size-swimsuits")) {
			return 11;
		} else if (checkForString("/teen-girls-swimsuits")) {
			return 11;
		} else if (checkForString("/maternity-swimsuits")) {
			return 11;
		}
		
		return 1;
	}
	
	
	/**
	 * Covers only men's and teen-guys shirts, sweaters, suits and outerwear. kind() tests this
	 * first, so a URL that also holds a bottom or shoe segment is still classed as a top.
	 */
	public boolean isATop() 
	{
		if ( 
				checkForString ("/mens-longsleeve-shirts") ||
				checkForString ("/mens-shortsleeve-shirts") ||
				checkForString ("/mens-polo-shirts") ||
				checkForString ("/mens-tees-and-tshirts") ||
				checkForString ("/mens-tee-shirts") ||
				checkForString ("/mens-dress-shirts") ||
				checkForString ("/mens-jackets") ||
				checkForString ("/mens-denim-jackets") ||
				checkForString ("/mens-leather-and-suede-coats") ||
				checkForString ("/mens-overcoats-and-trenchcoats") ||
				checkForString ("/mens-wool-coats") ||
				checkForString ("/mens-athletic-jackets") ||
				checkForString ("/mens-athletic-shirts") ||
				checkForString ("/mens-suits") ||
				checkForString ("/mens-blazers-and-sport-coats") ||
				checkForString ("/mens-sweaters") ||
				checkForString ("/mens-big-and-tall-coats-and-jackets") ||
				checkForString ("/teen-guys-suits") ||
				checkForString ("/mens-big-and-tall-shirts") ||

				checkForString ("/mens-cardigan-sweaters") ||
				checkForString ("/mens-cashmere-sweaters") ||
				checkForString ("/mens-cotton-sweaters") ||
				checkForString ("/mens-crewneck-and-v-neck-sweaters") ||
				checkForString ("/mens-turtleneck-sweaters") ||
				checkForString ("/mens-wool-sweaters") ||
				
				checkForString ("/teen-guys-outerwear") ||
				checkForString ("/teen-guys-shirts") ||
				checkForString ("/teen-guys-sweaters")
				
		)
		{
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * The first match wins, with 1 as the fallback. The four shirt needles share code 4, every
	 * sweater needle gives 10, and overcoats, wool coats and big-and-tall coats share 12.
	 */
	public int topSubCat() 
	{
		if (checkForString ("/mens-dress-shirts") ||
			checkForString ("/mens-longsleeve-shirts") ||
			checkForString ("/mens-shortsleeve-shirts") ||
			checkForString ("/mens-big-and-tall-shirts")
		) {
			return 4;
		}
		else if (checkForString ("/mens-polo-shirts")) {
			return 5;
		}
		else if (checkForString ("/mens-tees-and-tshirts")) {
			return 6;
		}
		else if (checkForString ("/mens-tee-shirts")) {
			return 7;
		}
		else if (checkForString ("/mens-jackets")) {
			return 8;
		}
		else if (checkForString ("/mens-denim-jackets")) {
			return 11;
		}
		else if (checkForString ("/mens-leather-and-suede-coats")) {
			return 11;
		}
		else if (checkForString ("/mens-overcoats-and-trenchcoats")) {
			return 12;
		}
		else if (checkForString ("/mens-athletic-jackets")) {
			return 8;
		}
		
		else if (checkForString ("/mens-athletic-shirts")) {
			return 2;
		}
		else if (checkForString ("/mens-suits")) {
			return 2;
		}
		else if (checkForString ("/mens-blazers-and-sport-coats")) {
			return 3;
		}
		else if (checkForString ("/mens-sweaters")) {
			return 10;
		}
		else if (checkForString ("/mens-wool-coats")) {
			return 12;
		}
		else if (checkForString ("/mens-big-and-tall-coats-and-jackets")) {
			return 12;
		}
		else if (checkForString ("/teen-guys-suits")) {
			return 2;
		}
		else if (checkForString ("/mens-cardigan-sweaters")) {
			return 10;
		}
		else if (checkForString ("/mens-cashmere-sweaters")) {
			return 10;
		}
		else if (checkForString ("/mens-cotton-sweaters")) {
			return 10;
		}
		else if (checkForString ("/mens-crewneck-and-v-neck-sweaters")) {
			return 10;
		}
		else if (checkForString ("/mens-turtleneck-sweaters")) {
			return 10;
		}
		else if (checkForString ("/mens-wool-sweaters")) {
			return 10;
		}
		else if (checkForString ("/teen-guys-outerwear")) {
			return 8;
		}
		else if (checkForString ("/teen-guys-shirts")) {
			return 6;
		}
		else if (checkForString ("/teen-guys-sweaters")) {
			return 10;
		}
		
		return 1;
	}
	
	
	/**
	 * Any of seven men's footwear segments, followed by "/" or "?", makes this true.
	 */
	public boolean isAShoe() 
	{
		if (
			checkForString ("/mens-dress-shoes") ||
			checkForString ("/mens-casual-shoes") ||
			checkForString ("/mens-shoes-athletic") ||
			checkForString ("/mens-sandals") ||
			checkForString ("/mens-boots") ||
			checkForString ("/mens-slippers") ||
			checkForString ("/mens-shoes")
			)
		{
			return true;
		}
		
		return false;
		
	}
	
	
	/**
	 * Codes run from 2 to 6. Slippers share 4 with athletic shoes, the generic "/mens-shoes"
	 * shares 2 with dress shoes, and 1 means nothing matched.
	 */
	public int shoesSubCat() 
	{
		if (checkForString ("/mens-dress-shoes")) {
			return 2;
		}		
		else if (checkForString ("/mens-casual-shoes")) {
			return 3;
		}
		else if (checkForString ("/mens-shoes-athletic")) {
			return 4;
		}
		else if (checkForString ("/mens-sandals")) {
			return 5;
		}
		else if (checkForString ("/mens-boots")) {
			return 6;
		}
		else if (checkForString ("/mens-slippers")) {
			return 4;
		}
		else if (checkForString ("/mens-shoes")) {
			return 2;
		}
		return 1;
	}
	
	
	/**
	 * Unlike the other category methods, these needles have no leading "/", so "mens-hats" also
	 * matches inside a segment such as "teen-mens-hats/". The watch, jewelry and cuff-link needles
	 * all give 10. kind() never calls this method.
	 */
	public int accSubCat()
	{
		if (checkForString ("mens-hats")) {
			return 2;
		}
		else if (checkForString ("mens-grooming")) {
			return 3;
		}
		else if (checkForString ("mens-belts")) {
			return 4;
		}
		else if (checkForString ("mens-fragrances")) {
			return 5;
		}
		else if (checkForString ("mens-sunglasses")) {
			return 6;
		}
		else if (checkForString ("mens-wallets")) {
			return 7;
		}
		else if (checkForString ("mens-gloves-and-scarves")) {
			return 8;
		}
		else if (checkForString ("mens-bags-and-luggage")) {
			return 9;
		}
		else if (checkForString ("mens-watches-and-jewelry")) {
			return 10;
		}
		else if (checkForString ("mens-ties")) {
			return 11;
		}
		else if (checkForString ("mens-watches")) {
			return 10;
		}
		else if (checkForString ("mens-jewelry")) {
			return 10;
		}
		else if (checkForString ("mens-cuff-links")) {
			return 10;
		}
		return 1;
	}
	


	
	
	/**
	 * Returns 1 for tops, 2 for bottoms, 3 for shoes and 4 for everything else, in that order, so
	 * the first category that matches wins. An item whose URL matches no needle lands in 4.
	 */
	public int kind()
	{
		if (isATop()) {
			return 1;
		}
		else if (isABottom()) {
			return 2;
		}
		else if (isAShoe()) {
			return 3;
		}
		else {
			return 4;
		}
	}
	
	
	/**
	 * Reads the static res, which must be assigned first. With USD, price 50 and salePrice 30 it
	 * builds "$30 (" + the localised was string + " $50)". Equal prices give just "$50".
	 */
	public String priceStringForPiece()
	{
		String priceStr;
		
		if (price != salePrice) {
			priceStr = salePriceWithCurrency() + " (" + res.getString(R.string.was) + " " + priceWithCurrency() + ")";
		}
		else {
			priceStr = priceWithCurrency();
		}
		
		return priceStr;
	}
	
	
	/**
	 * Shared by every SSItem. priceStringForPiece and priceRetailerTitle call getString on it, so
	 * it must hold a Resources object before either one runs.
	 */
	public static Resources res;
	
	/**
	 * Adds the localised retailer word and getRetailer(). That value is "" after setRetailer(null)
	 * and null if setRetailer was never called.
	 */
	public String priceRetailerTitle()
	{
		return priceStringForPiece() + " " + res.getString(R.string.Retailer) + " " + getRetailer();
	}
	
	/**
	 * Joins sizes with single spaces and no trailing space. count starts at 1, so it equals
	 * sizes.size() only on the last entry: [S, M, L] gives "S M L", and an empty list gives "".
	 */
	public String sizesStr()
	{
		String s = "";
		int count = 1;
		
		for (String ss : sizes) {
			if (count == sizes.size()) {
				s += ss;
			}
			else {
				s += ss + " ";
			}
			count++;
		}
		
		return s;
	}
}
