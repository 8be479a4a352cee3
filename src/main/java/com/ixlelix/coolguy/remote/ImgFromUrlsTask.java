/*
 * Composes one bitmap from a list of image URLs on a background thread using BitmapUtil, then
 * writes it to a cache file path. A non-cancelable spinner is shown from onPreExecute.
 * onPostExecute dismisses it and then notifies the ImgFromUrlsTaskDelegate on the UI thread.
 */
package com.ixlelix.coolguy.remote;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ixlelix.coolguy.R;
import com.ixlelix.coolguy.utils.BitmapUtil;

import java.util.ArrayList;

public class ImgFromUrlsTask extends AsyncTask<Void, Integer, Void> {
	ProgressDialog dialog = null;
	ImgFromUrlsTaskDelegate delegate;
	Context context;
	String cacheFilePath;
	ArrayList<String> urlList;
	
	public ImgFromUrlsTask(Context aContext, ImgFromUrlsTaskDelegate del, ArrayList<String> imgs, String cashePath) {
		context = aContext;
		delegate = del;	
		cacheFilePath = cashePath;
		urlList = imgs;
	}
	
    protected void onPreExecute() {
    	dialog = new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.generateShareContent));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
    }
    
    protected void onPostExecute(Void arg0) {    	
		dialog.dismiss();  	
    	// The delegate is called even when doInBackground caught an exception, so the file at
    	// cacheFilePath may not have been written.
    	delegate.ImgFromUrlsComplete();
    	super.onPostExecute(arg0);
    }
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			BitmapUtil bmpUtil = new BitmapUtil();
	        
	        bmpUtil.SaveImageToFile(cacheFilePath, bmpUtil.ComposeBitmap(urlList));
		
		} catch (Exception e) {
			Log.d("fja",e.toString());
		}
		
		return null;
	}
}
