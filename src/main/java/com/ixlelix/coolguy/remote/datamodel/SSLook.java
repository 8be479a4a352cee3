/*
 * Holds one look: its text metadata, an image reference and the list of SSItem pieces that make it
 * up. Each setter stores "" for null, but a getter returns null for a field that was never set.
 * The constructor records the id and ordinal and starts with an empty item list.
 */
package com.ixlelix.coolguy.remote.datamodel;

import java.util.ArrayList;

public class SSLook {

	private String title;

	private String tags;
	private String description;
	private String owner;
	private String customImage;
	private String credit;
	public String image;
	/**
	 * Created empty in the constructor; this class never adds to it.
	 */
	public ArrayList<SSItem> items;
	
	public int primaryKey;
	public int ordinal;
	public boolean initiatesFetch;	
	/**
	 * Nothing in this class computes it from items; it stays 0.0 until assigned.
	 */
	public double totalPrice;
	
	
	
	public SSLook(int lookID, int theOrdinal)
	{
		primaryKey = lookID;
		ordinal = theOrdinal;
		initiatesFetch = false;
		
		items = new ArrayList<SSItem> ();
	}
	
	
	public void setTitle (String value) 
	{
		if (value == null) 
			title = "";
		else 
			title = value;
	}
	
	public String getTitle () 
	{
		return title;
	}	
	
	public void setTags (String value) 
	{
		if (value == null) 
			tags = "";
		else 
			tags = value;
	}
	
	public String getTags () 
	{
		return tags;
	}

	public void setDescription (String value) 
	{
		if (value == null) 
			description = "";
		else 
			description = value;
	}
	
	public String getDescription () 
	{
		return description;
	}	

	public void setOwner (String value) 
	{
		if (value == null) 
			owner = "";
		else 
			owner = value;
	}
	
	public String getOwner () 
	{
		return owner;
	}
	

	public void setCustomImage (String value) 
	{
		if (value == null) 
			customImage = "";
		else 
			customImage = value;
	}
	
	public String getCustomImage () 
	{
		return customImage;
	}
	
	
	public void setCredit (String value) 
	{
		if (value == null) 
			credit = "";
		else 
			credit = value;
	}
	
	public String getCredit () 
	{
		return credit;
	}
	

	
	
}
