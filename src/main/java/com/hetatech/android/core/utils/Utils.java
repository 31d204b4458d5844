/*
 * Static helpers for URLs and streams. getExtension takes a file extension from a URL path, and
 * saveUrl streams a URL into a file. loadImage downloads and decodes a bitmap on a new thread and
 * posts it back to the main looper. Both downloads go through the private copy loop.
 */
package com.hetatech.android.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Random;

public final class Utils {

    public static Random random = new Random();

    /**
     * The text after the last dot of the URL's path, e.g. "png" for http://host/a/1.png?x=2.
     */
    public static String getExtension(String url) {
        String path = Uri.parse(url).getPath();
        // Uri.parse can yield no path, so the whole string is searched instead.
        if (path == null) {
            path = url;
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory: for "/a.b/file" the dot is at 2 and
        // the slash at 4, so the result is "". A path with no dot also yields "".
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }

    public static void saveUrl(String path, String url) throws IOException {
        // Each stream is closed in a finally block, the file before the input, and the input is
        // closed even when the file cannot be opened.
        InputStream in = new URL(url).openStream();
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Fetches the image off the UI thread and shows it on the UI thread, unless the view was
     * handed another URL in the meantime.
     */
    public static void loadImage(final ImageView imageView, final String url) {
        // The tag is set on the caller's thread before the download starts, so a later call for
        // the same view retags the view at once.
        imageView.setTag(url);
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    try {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        copy(in, bytes);
                        // decodeByteArray returns null for bytes it cannot decode, and then
                        // nothing is shown, just as after a failed read.
                        bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null && url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(loaded);
                        }
                    }
                });
            }
        }.start();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1, and closes neither stream.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
