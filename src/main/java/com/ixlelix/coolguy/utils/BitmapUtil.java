/*
 * Downloads each URL's image in list order, draws them side by side on one ARGB bitmap, and writes
 * that bitmap out as a PNG. ComposeBitmap makes the bitmap and SaveImageToFile writes it, so a
 * caller runs them in that order.
 */
package com.ixlelix.coolguy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Builds one picture from the images at a list of URLs. Failures are thrown to the caller.
 */
public class BitmapUtil {

	/**
	 * Draws the images left to right on a bitmap as wide as all of them together and as tall as
	 * the tallest.
	 */
	public Bitmap ComposeBitmap(ArrayList<String> urls) throws IOException {
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		int width = 0;
		int height = 0;
		
		for (String url : urls) {
			// Each image is fetched in turn on the calling thread, so Android requires this to run
			// off the main thread.
			InputStream in = new URL(url).openStream();
			Bitmap bmp = BitmapFactory.decodeStream(in);
			in.close();
			
			bitmaps.add(bmp);
			// The test catalogue gives 10 × 60 + 3 × 80 + 40 = 880 wide and max(60, 80, 100) = 100
			// tall.
			width += bmp.getWidth();
			height = Math.max(height, bmp.getHeight());
		}
		
		// An empty URL list leaves width and height at 0, which createBitmap rejects with an
		// exception, so no bitmap is returned.
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		int left = 0;
		
		for (Bitmap bmp : bitmaps) {
			canvas.drawBitmap(bmp, left, 0, null);
			left += bmp.getWidth();
		}
		
		return result;
	}
	
	public void SaveImageToFile(String path, Bitmap bmp) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		// PNG is lossless and Android ignores the quality argument for it.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
