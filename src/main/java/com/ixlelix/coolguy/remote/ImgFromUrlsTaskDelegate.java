/*
 * Completion callback that ImgFromUrlsTask invokes from onPostExecute after composing.
 */
package com.ixlelix.coolguy.remote;

public interface ImgFromUrlsTaskDelegate {
	public void ImgFromUrlsComplete();
}
