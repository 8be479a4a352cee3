/*
 * Plain data holder for one brand: its name, numeric ID and ordinal.
 */
package com.ixlelix.coolguy.remote.datamodel;

public class SSBrand {
	public String brandName;
	public int brandID;
	public int ordinal;
}
