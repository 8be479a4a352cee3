/*
 * Fetches a page of products from the ShopStyle HTTP API on a background thread and hands the
 * response's products JSON array to an SSProductQueryDelegate. The URL combines a regional or
 * fixed host and the API method with format and pid parameters, plus the query and filter
 * fragments of the SSCategory. A non-cancelable progress dialog covers the request from
 * onPreExecute until the background work ends.
 */
package com.ixlelix.coolguy.remote;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ixlelix.coolguy.R;
import com.ixlelix.coolguy.remote.datamodel.SSCategory;
import com.ixlelix.coolguy.settings.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSProductQueryTask extends AsyncTask<Void, Integer, Void> {	
	// NOTE: type parameters are input / progress / result
	public static String kAPIKey = "YOUR_SHOPSTYLE_PID";
	public static String kAPIFormat = "json2";
	
	/**
	 * Read in doInBackground, so it must be set before execute(); when true, the .com host is used
	 * whatever the language.
	 */
	public boolean nonLocal;
	ProgressDialog dialog = null;
	SSProductQueryDelegate delegate;
	Context context;
	SSCategory cat;
	private String method;
	
	public SSProductQueryTask(Context aContext, SSProductQueryDelegate del, SSCategory cat, String method) {
		context = aContext;
		delegate = del;
		this.cat = cat;
		this.method = method;
	}
	
    protected void onPreExecute() {
    	dialog = new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.loading));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
    }
    
    protected void onPostExecute() {
    	try {
		    dialog.dismiss();
		    dialog = null;
    	} catch (Exception e) {
    		// ignore
    	}
    }
    
    /**
     * Checks Settings in order: language de, jp, fr unless the locale is fr_ca, then locale en_gb,
     * otherwise .com. So fr with fr_ca falls through to .com.
     */
    private String urlForMethod(String method) {
    	if (Settings.currentLanguage.equals("de")) {
    		return "http://api.shopstyle.de/action/" + method;
    	} else if (Settings.currentLanguage.equals("jp")) {
    		return "http://api.shopstyle.jp/action/" + method;
    	} else if (Settings.currentLanguage.equals("fr") && !Settings.currentLocale.equals("fr_ca")) {
    		return "http://api.shopstyle.fr/action/" + method;
    	} else if (Settings.currentLocale.equals("en_gb")) {
    		return "http://api.shopstyle.co.uk/action/" + method;
    	} else {
    		return "http://api.shopstyle.com/action/" + method;
    	}
    }

    private String nonLocalUrlForMethod(String method) {
		return "http://api.shopstyle.com/action/" + method;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try{
			String urlBaseStr = nonLocal ? nonLocalUrlForMethod(method) : urlForMethod(method);
			String urlString = urlBaseStr + "?format=" + kAPIFormat + "&pid=" + kAPIKey + this.cat.getCurrentQueryString();
			// Only non-absolute queries get the filter and paging suffix: min carries currentCount
			// and count carries the page size from Settings.
			if (!this.cat.absoluteFilter) {
				urlString += (this.cat.getFilter()+"&min="+this.cat.currentCount+"&count="+Settings.ITEM_COUNT_INCREASE_3G);
			}
			URL json = new URL(urlString);
			URLConnection tc = json.openConnection();
			BufferedReader in = new BufferedReader(
					new InputStreamReader(tc.getInputStream()));
			String line;
			StringBuffer sb = new StringBuffer();
			while((line = in.readLine()) != null){
				sb.append(line);
				// A space stands in for each stripped line break, so tokens on adjacent lines stay
				// apart.
				sb.append(' ');
			}
			in.close();
			line = sb.toString();
			System.out.println(line);
			JSONObject jObject = new JSONObject(line);
			JSONArray ja = jObject.getJSONArray("products");
			// Runs on the background thread; if the request or parsing throws, the delegate is not
			// called and the error is only printed.
			delegate.parseProducts(ja);
		}catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			dialog.dismiss();
		}
		
		return null;
	}
}
