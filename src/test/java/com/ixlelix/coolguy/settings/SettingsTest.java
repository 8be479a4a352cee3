/*
 * Robolectric checks of two Settings helpers: openWebLink starts a VIEW intent, and isOnline
 * follows the ConnectivityManager stored in Settings.cm.
 */
package com.ixlelix.coolguy.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void openWebLinkViewsTheLinkWithAScheme() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		Settings.openWebLink("blog.maker.example/tips", activity);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://blog.maker.example/tips", view.getDataString());

		// rateUs already has a scheme and is passed on unchanged.
		Settings.openWebLink(Settings.rateUs, activity);
		assertEquals(Settings.rateUs, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void isOnlineFollowsTheActiveNetwork() {
		// With no ConnectivityManager, isOnline reports offline and does not throw.
		Settings.cm = null;
		assertFalse(Settings.isOnline());

		ConnectivityManager cm = (ConnectivityManager) Robolectric.buildActivity(Activity.class).get()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Settings.cm = cm;
		// Robolectric's default active network is connected.
		assertTrue(Settings.isOnline());
		// Both a disconnected network and no active network count as offline.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Settings.isOnline());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(Settings.isOnline());
	}
}
