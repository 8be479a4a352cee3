/*
 * Downloads images over HTTP and caches them by URL as soft references, so the garbage collector
 * can reclaim cached drawables when memory runs short. fetchDrawable does the blocking work: it
 * checks the cache, then fetch() reads the whole response into memory and
 * Drawable.createFromStream decodes it. fetchDrawableOnThread runs that same call on a new thread
 * and passes the result back through a Handler, which hides the progress bar, sets the ImageView
 * and notifies the listener held in parent. The map is synchronized because background threads
 * fill it while free() may clear it from another thread.
 */
package com.ixlelix.coolguy.remote.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixlelix.coolguy.mm.MemoryHog;
import com.ixlelix.coolguy.settings.Settings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class DrawableManager implements MemoryHog {

    /**
     * Controls both reading and writing of the map; when false, every call downloads again and
     * nothing is stored.
     */
    public  boolean useCache = true;
    public DrawableSetListener parent = null;

    /**
     * An entry can outlive its drawable, so every reader must treat a null from get() as a cache
     * miss.
     */
    private final Map<String, SoftReference<Drawable>> drawableMap;

    public DrawableManager() {
        drawableMap = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    }

    public Drawable fetchDrawable(String urlString) {

        Drawable drawable = null;

        // check if cache has this
        if ( useCache )
        {
            // One lookup, as free() may clear the map from the main thread in between.
            SoftReference<Drawable> drawableRef = drawableMap.get(urlString);
            if ( drawableRef != null ) {
                if ( drawableRef.get() != null ) {
                    return drawableRef.get();
                }
            }
        }


        try {
            // A failed decode gives null, and that null is still cached below; its reference
            // returns null, so later lookups miss and download again.
            drawable = Drawable.createFromStream(this.fetch(urlString), "src");

            // cache it up
            if ( useCache ) {
                drawableMap.put(urlString, new SoftReference<Drawable>(drawable));
            }

            if ( drawable != null ) {
                return drawable;
            }

        } catch (MalformedURLException e) {
        } catch (IOException e) {
        }

        // Reached on a malformed URL, an I/O failure or an undecodable image; callers get null
        // instead of an exception.
        return null;
    }

    /**
     * When Settings.isOnline() is false this does nothing, even for a cached URL, so the view and
     * progress bar stay as they were.
     */
    public void fetchDrawableOnThread(final String urlString, final ImageView imageView, final ProgressBar progressBar) {

        if ( Settings.isOnline() ) {
            // check if cache has this
            if ( useCache ) {
                // On a hit the view is updated right away on the caller's thread, and no thread is
                // started.
                if ( drawableMap.containsKey(urlString) ) {
                    SoftReference<Drawable> drawableRef = drawableMap.get(urlString);
                    if ( drawableRef.get() != null ) {

                        if ( progressBar != null ) {
                            progressBar.setVisibility(View.GONE);
                        }
                        imageView.setImageDrawable(drawableRef.get());
                        if ( parent != null )
                        {
                            parent.onDrawableSet();
                        }
                        return;
                    }
                }
            }


            // A Handler built with no Looper argument binds to the calling thread's Looper, so
            // handleMessage runs on that thread; call this from the main thread so the view
            // updates are legal.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message message) {

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // A failed download only hides the progress bar; the view keeps its old image
                    // and the listener is not told.
                    if (message.obj != null) {
                        imageView.setImageDrawable((Drawable) message.obj);
                        if (parent != null) {
                            parent.onDrawableSet();
                        }
                    }
                }
            };

            Thread thread = new Thread() {
                @Override
                public void run() {
                    // Runs off the main thread; fetchDrawable checks the cache again, so an image
                    // stored since the check above is reused.
                    Drawable drawable = fetchDrawable(urlString);
                    // handleMessage reads only obj; the what code 1 is ignored.
                    Message message = handler.obtainMessage(1, drawable);
                    handler.sendMessage(message);
                }
            };
            thread.start();
        }

    }

    public boolean active() {
        return false;
    }

    /**
     * Drops the cache; it refills on the next fetch.
     */
    public void free() {
        drawableMap.clear();
    }

    public void restore() {
    }

    /**
     * Each call builds a new client, reads the whole entity and shuts the client down, so the
     * caller receives the bytes in memory.
     */
    private InputStream fetch(String urlString) throws MalformedURLException, IOException {
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet request = new HttpGet(urlString);
            HttpResponse response = httpClient.execute(request);
            return new ByteArrayInputStream(EntityUtils.toByteArray(response.getEntity()));
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
