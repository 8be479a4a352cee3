/*
 * Callback interface that receives a JSON array of looks.
 */
package com.ixlelix.coolguy.remote;

import org.json.JSONArray;

public interface SSLooksQueryDelegate {
	public void parseLooks(JSONArray looks);
}
