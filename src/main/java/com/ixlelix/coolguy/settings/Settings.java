/*
 * Global application settings: currency and locale strings, web and social links, gender flags,
 * page sizes, database name and version, external folder paths, the corner icon list and two
 * helpers. isOnline reads connectivity through the static cm, which is null until other code
 * assigns it, so the method reports offline before then. The folder path fields are not set in
 * this class. openWebLink adds a scheme when needed and opens the link in a viewing activity.
 */
package com.ixlelix.coolguy.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.ixlelix.coolguy.R;

public class Settings {

	public static String currency = "$";

	public static String currentLanguage = "en";
	public static String currentLocale = "en_us";


	public final static String aboutSG = "http://www.maker.example/coolguy.html";
	public final static String help = "http://blog.maker.example/tagged/cool_guy_how_to_android";
	public final static String termsOfUse = "http://www.maker.example/2.0/mobile/terms.html";
    public final static String hotlooks = "http://menstyle.example/category/style/";
    public final static String inspiration = "http://inspiration.example/";
    public final static String style = "http://styleblog.example/";
	public final static String rateUs = "https://play.google.com/store/apps/details?id=com.ixlelix.coolguy";

	public static final String fbFanPage = "http://www.facebook.com/ExampleBrandPage";
	public final static String ourFacebook = "http://www.facebook.com/ExampleBrandPage";
	public final static String ourTwitter = "https://twitter.com/examplebrand";

	public static final String gender = "male";
	public static final boolean men = true;

    public static final int NO_BRAND = -1;

	public static int ITEM_COUNT_INCREASE = 60;
	public static int ITEM_COUNT_INCREASE_3G = 30;

    public static ConnectivityManager cm = null;


	/**
	 * Returns true only when cm is set and there is an active network that is both available and
	 * connected; a null cm or no active network gives false.
	 */
	public static boolean isOnline() {

        if ( cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected() ) {
            return true;
        }
		return false;
	}

	public static final String DBNAME = "db.sql";
	public static final int DBVER = 1;

	public static String appExternalFolder;
	public static String appExternalFolderTmp;
	public static String backupFolter;
	public static String pictureFolder;
	public static String pictureThumbFolder;
	public static String pictureTmpFolder;
	public static String notesFolder;
	public static String restorePath;
	public static String outfitThumbnailBitmap = null;

    public static Integer[] mainSGCorner = {
            R.drawable.cg_about,
            R.drawable.sg_contact,
            R.drawable.sg_rate,
            R.drawable.sg_follow,
            R.drawable.sg_like,
            R.drawable.cg_help,
            R.drawable.sg_terms,
            R.drawable.shelf_shadow
    };

    public static final String[] emailList = { "contact@maker.example" };

    public static void openWebLink(String link, Activity context){
        if (!link.startsWith("http://") && !link.startsWith("https://"))
            link = "http://" + link;
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(i);
    }

	
}
