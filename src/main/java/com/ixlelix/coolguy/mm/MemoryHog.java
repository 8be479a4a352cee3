package com.ixlelix.coolguy.mm;

/**
 * Implemented by objects that MemoryManager may ask to release memory when a memory warning is
 * posted.
 */
public interface MemoryHog {
	// hint as to whether this object is "active" or not - 
	// active means "required to function" and prevents automatic freeing
	boolean active();
	
	// request for object to free memory - don't actually have to do this but should
	// usually deallocate anything larger than about 5k when requested
	void free();
	
	// called in case free() has been called - restore state to where it was at
	// pre-free()
	void restore();
}
