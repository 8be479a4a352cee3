/*
 * Static configuration and shared mutable state for the looks screens: blog and help links, a
 * count step, an API user value, the lounge icon list and the look category objects.
 * initLooksCategories creates the top-rated, featured and new categories once, using localized
 * titles from the given Resources. ssCelebritiesLookCategory and currentLook are not set in this
 * class, so they stay null until other code assigns them.
 */
package com.ixlelix.coolguy.settings;

import android.content.res.Resources;

import com.ixlelix.coolguy.R;
import com.ixlelix.coolguy.remote.datamodel.SSCategory;
import com.ixlelix.coolguy.remote.datamodel.SSLook;

public  class FLSettings {


	public final static String stylishVideos = "http://www.maker.example/coolguystylist.htm";
    public static final String stylishTips = "http://blog.maker.example/tagged/cool_guy_tips";
	public final static String ourBlog = "http://blog.maker.example/tagged/cool_guy_style";
	public final static String outfitHelp = "http://blog.maker.example/post/15551903408/outfitsandroidcg";
    public final static String wardrobeHelp = "http://blog.maker.example/post/15551692294/closetandroidcg";
    public final static String wishbagHelp = "http://blog.maker.example/post/15551800231/wishandroidcg";
    public final static String outfitOfTheWeek = "http://blog.maker.example/tagged/cool_guy_outfit_of_the_week";


    public static final int LOOK_COUNT_INCREASE = 8;
    public static final String kAPIUser = "YOUR_API_USER";

    public static SSCategory ssTopRatedLookCategory = null;
    public static SSCategory ssFeaturedLookCategory = null;
    public static SSCategory ssCelebritiesLookCategory = null;
    public static SSCategory ssNewLookCategory = null;
    public static SSLook currentLook = null;

    public static Integer[] mainLoungeIcons = {
            R.drawable.looks_hotlooks,
            R.drawable.looks_latestlooks,
            R.drawable.looks_outfitoftheweek,
            R.drawable.looks_wishbagwanted,
            R.drawable.looks_style,
            R.drawable.looks_tips,
            R.drawable.looks_stylist,
            R.drawable.shelf_shadow
            };



    /**
     * Synchronized on the class so two callers can't both see null and build a category twice.
     * Each field is created only while null, so a later call with different Resources, such as
     * after a locale change, keeps the first titles.
     */
    public static synchronized void initLooksCategories( Resources resource  ) {

        if ( ssTopRatedLookCategory == null )
        {
            ssTopRatedLookCategory = new SSCategory("hotlooks", resource.getString(R.string.TopRated), -1, 0, 0);
        }
        if ( ssFeaturedLookCategory == null )
        {
            ssFeaturedLookCategory =  new SSCategory("Featured", resource.getString(R.string.FeaturedLooks), -1, 0, 0 );
        }
        if ( ssNewLookCategory == null ){
            // The new-looks category is the only one of the three built with a null first
            // argument.
            ssNewLookCategory = new SSCategory(null, resource.getString(R.string.NewLooks), -1, 0, 0);
        }
    }

}
