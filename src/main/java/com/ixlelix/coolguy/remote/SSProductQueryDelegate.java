/*
 * Callback to which SSProductQueryTask hands the response's products JSON array.
 */
package com.ixlelix.coolguy.remote;

import org.json.JSONArray;

public interface SSProductQueryDelegate {
	public void parseProducts(JSONArray products);
}
