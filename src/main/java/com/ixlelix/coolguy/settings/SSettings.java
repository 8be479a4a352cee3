/*
 * Static tables for the shopping section: price bounds, icon arrays for the main categories,
 * country flags and some subcategories, and lookups that load per-category string arrays from
 * resources. The four getters share one index scheme, 0 to 12, in the same order as the first
 * thirteen entries of mainIcons, so an index chosen from the main category grid can be passed
 * straight to any of them. Any other index, including 13, which is the trailing shelf_shadow slot,
 * makes them return null. Each getter needs a Context only to reach its Resources.
 */
package com.ixlelix.coolguy.settings;

import android.content.Context;

import com.ixlelix.coolguy.R;

public class SSettings {

	public static final int MIN_PRICE = 7;
	public static final int MAX_PRICE = 16;

	/**
	 * Positions 0 to 12 are the category indices the getters below switch on; for example position
	 * 3 is ss_shoes and case 3 loads ssSubShoes. The last entry, position 13, is shelf_shadow,
	 * which no getter handles.
	 */
	public static Integer[] mainIcons = { R.drawable.ss_suits,
            R.drawable.ss_blazers,
            R.drawable.ss_pants,
            R.drawable.ss_shoes,
            R.drawable.ss_shirts,
            R.drawable.ss_underwear,
            R.drawable.ss_sportswear,
            R.drawable.ss_sweaters,
            R.drawable.ss_ties,
            R.drawable.ss_accessories,
            R.drawable.ss_jewelry,
            R.drawable.ss_outerwear,
            R.drawable.ss_swimwear,
			R.drawable.shelf_shadow
	};

	/**
	 * Sixteen flags with no trailing shelf_shadow, unlike the category icon arrays in this class.
	 */
	public static Integer[] flagIcons = {R.drawable.us,
			R.drawable.gb,
			R.drawable.aus,
			R.drawable.de,
			R.drawable.fr,
			R.drawable.it,
			R.drawable.jp,
			R.drawable.ca,
			R.drawable.nl,
			R.drawable.br,
			R.drawable.es,
			R.drawable.cn,
			R.drawable.mx,
			R.drawable.rs,
			R.drawable.swe,
			R.drawable.ch
	};


	/**
	 * This class declares subcategory icon arrays for seven categories: shoes, accessories,
	 * underwear, outerwear, shirts, pants and sportswear, each ending in shelf_shadow.
	 */
	public static Integer[] shoesIcons = { R.drawable.ss_shoes_dressy,
            R.drawable.ss_shoes_casual,
            R.drawable.ss_shoes_sports,
            R.drawable.ss_shoes_sandals,
            R.drawable.ss_shoes_boots,
			R.drawable.shelf_shadow
	};

	public static Integer[] accessoriesIcons = { R.drawable.ss_accessories_hats,
            R.drawable.ss_accessories_grooming,
            R.drawable.ss_accessories_belts,
            R.drawable.ss_accessories_fragrances,
            R.drawable.ss_accessories_sunglasses,
            R.drawable.ss_accessories_wallets,
            R.drawable.ss_accessories_glove,
            R.drawable.ss_accessories_bags,
			R.drawable.shelf_shadow
	};

	public static Integer[] underwearIcons = { R.drawable.ss_underwear_undershirts,
            R.drawable.ss_underwear_socks,
            R.drawable.ss_underwear_briefs,
            R.drawable.ss_underwear_boxers,
			R.drawable.shelf_shadow
	};

	public static Integer[] outerwearIcons = { R.drawable.ss_outerwear_jackets,
            R.drawable.ss_outerwear_denim,
            R.drawable.ss_outerwear_leather,
            R.drawable.ss_outerwear_coats,
			R.drawable.shelf_shadow
	};

	public static Integer[] shirtsIcons = { R.drawable.ss_shirts_dressy,
            R.drawable.ss_shirts_longsleeves,
            R.drawable.ss_shirts_shortsleeves,
            R.drawable.ss_shirts_polo,
            R.drawable.ss_shirts_tees,
			R.drawable.shelf_shadow
	};

	public static Integer[] pantsIcons = { R.drawable.ss_pants_dressy,
            R.drawable.ss_pants_casual,
            R.drawable.ss_pants_jeans,
            R.drawable.ss_pants_shorts,
			R.drawable.shelf_shadow
	};

	public static Integer[] sportswearIcons = { R.drawable.ss_sportswear_jackets,
            R.drawable.ss_sportswear_shorts,
            R.drawable.ss_sportswear_shirts,
            R.drawable.ss_sportswear_pants,
			R.drawable.shelf_shadow
	};
	
	/**
	 * Returns the subcategory names for a main category index, or null when the index is outside 0
	 * to 12, so callers must check for null before use.
	 */
	public static String[] getSubCat(Context context, int category) {
		String[] subCat = null;

        // Example: category 4 matches mainIcons[4], ss_shirts, and loads ssSubShirts; category 13
        // or -1 falls to default.
        switch ( category ){
            case 0:
                subCat = context.getResources().getStringArray(R.array.ssSubSuits);
                break;
            case 1:
                subCat = context.getResources().getStringArray(R.array.ssSubBlazers);
                break;
            case 2:
                subCat = context.getResources().getStringArray(R.array.ssSubPants);
                break;
            case 3:
                subCat = context.getResources().getStringArray(R.array.ssSubShoes);
                break;
            case 4:
                subCat = context.getResources().getStringArray(R.array.ssSubShirts);
                break;
            case 5:
                subCat = context.getResources().getStringArray(R.array.ssSubUnderwear);
                break;
            case 6:
                subCat = context.getResources().getStringArray(R.array.ssSubSportswear);
                break;
            case 7:
                subCat = context.getResources().getStringArray(R.array.ssSubSweaters);
                break;
            case 8:
                subCat = context.getResources().getStringArray(R.array.ssSubTies);
                break;
            case 9:
                subCat = context.getResources().getStringArray(R.array.ssSubAccessories);
                break;
            case 10:
                subCat = context.getResources().getStringArray(R.array.ssSubJewelry);
                break;
            case 11:
                subCat = context.getResources().getStringArray(R.array.ssSubOuterwear);
                break;
            case 12:
                subCat = context.getResources().getStringArray(R.array.ssSubSwimwear);
                break;
            default:
                // Leaves subCat null, which is returned as is.
                break;
        }
		
		return subCat;
	}

    /**
     * Same index order as getSubCat, so for a given index both methods read arrays for the same
     * category name; the result is null outside 0 to 12.
     */
    public static String[] getSubCatType(Context context, int category) {
        String[] subCatType = null;

        // Example: category 9 reads ssSubAccessoriesCategory, the accessories row of mainIcons.
        switch ( category )
        {
            case 0:
                subCatType = context.getResources().getStringArray(R.array.ssSubSuitsCategory);
                break;
            case 1:
                subCatType = context.getResources().getStringArray(R.array.ssSubBlazersCategory);
                break;
            case 2:
                subCatType = context.getResources().getStringArray(R.array.ssSubPantsCategory);
                break;
            case 3:
                subCatType = context.getResources().getStringArray(R.array.ssSubShoesCategory);
                break;
            case 4:
                subCatType = context.getResources().getStringArray(R.array.ssSubShirtsCategory);
                break;
            case 5:
                subCatType = context.getResources().getStringArray(R.array.ssSubUnderwearCategory);
                break;
            case 6:
                subCatType = context.getResources().getStringArray(R.array.ssSubSportswearCategory);
                break;
            case 7:
                subCatType = context.getResources().getStringArray(R.array.ssSubSweatersCategory);
                break;
            case 8:
                subCatType = context.getResources().getStringArray(R.array.ssSubTiesCategory);
                break;
            case 9:
                subCatType = context.getResources().getStringArray(R.array.ssSubAccessoriesCategory);
                break;
            case 10:
                subCatType = context.getResources().getStringArray(R.array.ssSubJewelryCategory);
                break;
            case 11:
                subCatType = context.getResources().getStringArray(R.array.ssSubOuterwearCategory);
                break;
            case 12:
                subCatType = context.getResources().getStringArray(R.array.ssSubSwimwearCategory);
                break;
            default:
                // No array is loaded, so null is returned.
                break;
        }

        return subCatType;
    }

	/**
	 * Returns the link array for a main category index, using the same 0 to 12 order as getSubCat;
	 * any other index returns null.
	 */
	public static String[] getSubCatLinks(Context context, int category) {

		String[] subCatLinks = null;
		
        // Example: category 12 reads ssSubSwimwearLinks, matching ss_swimwear at mainIcons[12].
        switch ( category )
        {
            case 0:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubSuitsLinks);
                break;
            case 1:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubBlazersLinks);
                break;
            case 2:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubPantsLinks);
                break;
            case 3:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubShoesLinks);
                break;
            case 4:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubShirtsLinks);
                break;
            case 5:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubUnderwearLinks);
                break;
            case 6:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubSportswearLinks);
                break;
            case 7:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubSweatersLinks);
                break;
            case 8:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubTiesLinks);
                break;
            case 9:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubAccessoriesLinks);
                break;
            case 10:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubJewelryLinks);
                break;
            case 11:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubOuterwearLinks);
                break;
            case 12:
                subCatLinks = context.getResources().getStringArray(R.array.ssSubSwimwearLinks);
                break;
            default:
                // Leaves subCatLinks null for indices with no category.
                break;
        }

        return subCatLinks;
	}

    /**
     * Loads the wish bag string array for a main category index, in the same 0 to 12 order as the
     * other getters; any other index returns null.
     */
    public static String[] getWishBagIndex(Context context, int category)
    {
        String[] subCatIndex = null;

        // Example: category 0 reads wishBagSuits, matching ss_suits at mainIcons[0].
        switch (category) {
            case 0:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagSuits);
                break;
            case 1:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagBlazers);
                break;
            case 2:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagPants);
                break;
            case 3:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagShoes);
                break;
            case 4:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagShirts);
                break;
            case 5:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagUnderwear);
                break;
            case 6:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagSportswear);
                break;
            case 7:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagSweaters);
                break;
            case 8:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagTies);
                break;
            case 9:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagAccessories);
                break;
            case 10:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagJewelry);
                break;
            case 11:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagOuterwear);
                break;
            case 12:
                subCatIndex = context.getResources().getStringArray(R.array.wishBagSwimwear);
                break;
            default:
                // No match keeps subCatIndex null.
                break;
        }

        return subCatIndex;

    }

	/**
	 * Not final, so it can be reassigned at runtime, unlike the histogram constants below.
	 */
	public static int ONLINE_PROVIDER_SHOPSTYLE = 1;
	
	/**
	 * The three histogram kinds use distinct values 1, 2 and 3, so code can tell them apart by
	 * number.
	 */
	public static final int HISTOGRAM_BRAND = 1;
	public static final int HISTOGRAM_SIZE = 2;
	public static final int HISTOGRAM_COLOR = 3;
	

}
