/*
 * Callback interface with a single no-argument completion notification.
 */
package com.ixlelix.coolguy.remote;

public interface ImgFromUrlTaskDelegate {
	public void ImgFromUrlComplete();
}
