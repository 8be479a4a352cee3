package com.ixlelix.coolguy.mm;

import java.util.ArrayList;

public class MemoryManager {
	private static ArrayList<MemoryHog> listeners = new ArrayList<MemoryHog>();
	
	public static void register(MemoryHog m) {
		listeners.add(m);
	}
	
	public static void deregister(MemoryHog m) {
		listeners.remove(m);
	}
	
	/**
	 * Active hogs are skipped. restore() is never called here, so a freed hog has to rebuild
	 * itself when it is next needed.
	 */
	public static void postMemoryWarning() {		
		// free every inactive hog, then ask for a collection
		for (MemoryHog m : listeners)
			if (!m.active())
				m.free();
		System.gc();
	}
}
