/*
 * Callback interface that receives a JSON array of query results.
 */
package com.ixlelix.coolguy.remote;

import org.json.JSONArray;

public interface SSHistogramQueryTaskDelegate {
	public void parseResults(JSONArray results);
}
