/*
 * Callback interface that receives a parsed JSON object result.
 */
package com.ixlelix.coolguy.remote;

import org.json.JSONObject;

public interface BitlyShortenTaskDelegate {
	public void parseLinkResult(JSONObject data);
}
