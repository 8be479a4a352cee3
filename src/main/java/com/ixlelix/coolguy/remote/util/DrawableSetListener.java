/*
 * Callback that DrawableManager calls after it has set a drawable on an image view.
 */
package com.ixlelix.coolguy.remote.util;

public interface DrawableSetListener {

    public void  onDrawableSet();
}
