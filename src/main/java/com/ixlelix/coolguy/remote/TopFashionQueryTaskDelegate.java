/*
 * Callback interface that receives a query result as a raw string.
 */
package com.ixlelix.coolguy.remote;

public interface TopFashionQueryTaskDelegate {
	public void parseResult(String result);
}
