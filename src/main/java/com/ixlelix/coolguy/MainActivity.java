/*
 * Shows one category's products in a list and loads them a page at a time. A query starts in
 * onCreate and again whenever scrolling reaches the last row. Each reply comes back through
 * parseProducts, which hands the new items to the UI thread; there they join category.items, the
 * list behind the adapter, and currentCount and maxedOut are updated so later calls to
 * queryNextPage know where to continue and when to stop. Share downloads every listed thumbnail
 * into one picture through ImgFromUrlsTask, which calls ImgFromUrlsComplete when it is done.
 */
package com.ixlelix.coolguy;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlelix.coolguy.mm.MemoryManager;
import com.ixlelix.coolguy.remote.ImgFromUrlsTask;
import com.ixlelix.coolguy.remote.ImgFromUrlsTaskDelegate;
import com.ixlelix.coolguy.remote.SSProductQueryDelegate;
import com.ixlelix.coolguy.remote.SSProductQueryTask;
import com.ixlelix.coolguy.remote.datamodel.SSCategory;
import com.ixlelix.coolguy.remote.datamodel.SSItem;
import com.ixlelix.coolguy.remote.util.DrawableManager;
import com.ixlelix.coolguy.settings.Settings;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the products of the men's clothes category, a page at a time as the list is scrolled to
 * its end. Share sends one picture made of the listed products' thumbnails.
 */
public class MainActivity extends ListActivity implements SSProductQueryDelegate, ImgFromUrlsTaskDelegate, AbsListView.OnScrollListener {
	/**
	 * Item id that onCreateOptionsMenu adds and onOptionsItemSelected checks for.
	 */
	static final int MENU_SHARE = 1;
	
	SSCategory category;
	DrawableManager drawableManager;
	SSProductQueryTask queryTask;
	ArrayAdapter<SSItem> adapter;
	File shareFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Static fields that other classes read, so they are set before the first query runs or
		// the first item is formatted; SettingsTest shows Settings.isOnline reports offline while
		// cm is null.
		Settings.cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		SSItem.res = getResources();
		// The name is fixed, so each share overwrites the same file in the cache directory.
		shareFile = new File(getCacheDir(), "share.png");
		
		drawableManager = new DrawableManager();
		// Paired with deregister in onDestroy, so the manager is reached by memory warnings only
		// while this activity exists.
		MemoryManager.register(drawableManager);
		
		// A null query makes the category ask for the whole men's clothes category, as
		// SSCategoryTest shows ("&cat=mens-clothes").
		category = new SSCategory(null, getString(R.string.mensClothes), 0, 0, 0);
		setTitle(category.getCaption());
		
		// The adapter is given category.items itself, so rows added to that list appear once
		// notifyDataSetChanged is called, and parseProducts never calls the adapter's add methods.
		adapter = new ArrayAdapter<SSItem>(this, R.layout.row, category.items) {
			@Override
			public View getView(int position, View row, ViewGroup parent) {
				if (row == null) {
					row = getLayoutInflater().inflate(R.layout.row, parent, false);
				}
				SSItem item = getItem(position);
				ImageView thumb = row.findViewById(R.id.thumb);
				ProgressBar progress = row.findViewById(R.id.progress);
				// A recycled row can still hold the previous item's thumbnail, so it is cleared
				// and the spinner is shown until fetchDrawableOnThread sets the new image; the
				// test shows the spinner is GONE once the image has loaded.
				thumb.setImageDrawable(null);
				progress.setVisibility(View.VISIBLE);
				drawableManager.fetchDrawableOnThread(item.imageSmall, thumb, progress);
				((TextView) row.findViewById(R.id.title)).setText(item.brandOrTitle());
				((TextView) row.findViewById(R.id.price)).setText(item.priceRetailerTitle());
				return row;
			}
		};
		setListAdapter(adapter);
		
		// The first page is requested before the scroll listener is set. A layout of the
		// still-empty list gives onScroll 0 + 0 >= 0, and the running-task check in queryNextPage
		// keeps that call from starting a second query.
		queryNextPage();
		getListView().setOnScrollListener(this);
	}
	
	@Override
	protected void onDestroy() {
		MemoryManager.deregister(drawableManager);
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		MemoryManager.postMemoryWarning();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.share);
		return true;
	}
	
	/**
	 * Share composes the listed thumbnails into shareFile. A picture left from an earlier share is
	 * removed first, so it is not sent again when composing fails.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == MENU_SHARE) {
			ArrayList<String> urls = new ArrayList<String>();
			for (SSItem item : category.items) {
				urls.add(item.imageSmall);
			}
			shareFile.delete();
			new ImgFromUrlsTask(this, this, urls, shareFile.getPath()).execute();
			return true;
		}
		return super.onOptionsItemSelected(menuItem);
	}
	
	/**
	 * Called whether or not composing succeeded; sends the picture only when it was saved.
	 */
	public void ImgFromUrlsComplete() {
		if (shareFile.exists()) {
			Intent send = new Intent(Intent.ACTION_SEND);
			send.setType("image/png");
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
			startActivity(Intent.createChooser(send, getString(R.string.share)));
		}
	}
	
	/**
	 * Queries the page from category.currentCount on, unless the category is maxedOut or a query
	 * is still running.
	 */
	void queryNextPage() {
		// An AsyncTask can be executed only once, so every page needs a new task; a task that is
		// PENDING or RUNNING blocks the request, which stops repeated scroll events from stacking
		// up queries.
		if (!category.maxedOut && (queryTask == null || queryTask.getStatus() == AsyncTask.Status.FINISHED)) {
			queryTask = new SSProductQueryTask(this, this, category, "query");
			queryTask.execute();
		}
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True while the last row is on screen. With 30 items, first visible 25 and 5 visible, 25
		// + 5 >= 30 asks for the next page; this fires on every scroll event, and queryNextPage
		// drops the repeats.
		if (firstVisibleItem + visibleItemCount >= totalItemCount) {
			queryNextPage();
		}
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	/**
	 * Runs on the query's worker thread; the items are added to the list on the UI thread.
	 */
	public void parseProducts(JSONArray products) {
		final ArrayList<SSItem> newItems = new ArrayList<SSItem>();
		
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.optJSONObject(i);
			// The second argument is the item's place in the whole list: with 30 items already
			// listed, the product at i = 2 gets 32.
			SSItem item = new SSItem(product.optInt("id"), category.items.size() + i);
			item.setProductName(product.optString("name"));
			item.setBrand(product.optString("brand"));
			item.brandID = product.optInt("brandId");
			item.price = product.optDouble("price");
			item.salePrice = product.optDouble("salePrice");
			item.setCurrency(product.optString("currency"));
			item.setRetailer(product.optString("retailer"));
			item.setDescription(product.optString("description"));
			item.setColorFilter(product.optString("color"));
			item.seeMoreURL = product.optString("seeMoreURL");
			item.fullProductPage = product.optString("fullProductPage");
			item.imageSmall = product.optString("imageSmall");
			item.imageMed = product.optString("imageMed");
			item.imageLarge = product.optString("imageLarge");
			JSONArray sizes = product.optJSONArray("sizes");
			// A product with no "sizes" array is allowed and simply gets no sizes.
			for (int j = 0; sizes != null && j < sizes.length(); j++) {
				item.sizes.add(sizes.optString(j));
			}
			newItems.add(item);
		}
		
		// category.items is the adapter's list, so it is changed only on the UI thread and
		// together with notifyDataSetChanged.
		runOnUiThread(new Runnable() {
			public void run() {
				category.items.addAll(newItems);
				category.currentCount += newItems.size();
				// A page shorter than the page size ends the paging. With a page size of 5 and 14
				// products, the pages hold 5, 5 and 4, and the third one sets maxedOut. A last
				// page that is exactly full leaves maxedOut false, so one more query is made; it
				// comes back empty (0 < 5) and sets maxedOut then.
				category.maxedOut = newItems.size() < Settings.ITEM_COUNT_INCREASE_3G;
				adapter.notifyDataSetChanged();
			}
		});
	}
}
