/*
 * A plain data holder with no behaviour; SSCategory's filter lists store these entries.
 */
package com.ixlelix.coolguy.remote.datamodel;

/**
 * One brand, size or color filter entry: its display name and the id that goes into the fl
 * parameter.
 */
public class SSHistogramEntry {
	public String name;
	public int id;
}
