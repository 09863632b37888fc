/*
 * Runs as an AsyncTask that uses only the first URL it is given. doInBackground fetches that URL
 * off the main thread and streams the body into the public Pictures folder. The file is named
 * after the last path segment of the connection's URL, and the method returns that File, or null
 * on any failure. onPostExecute then runs on the main thread with that result and picks the toast.
 */
package com.evreren.travelindustryjobs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the image at the given URL into the device's pictures folder, then tells the user
 * where it went, or that it failed.
 */
public class DownloadImage extends AsyncTask<String, Void, File> {
    Context context;

    public DownloadImage(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... urls) {
        try {
            // With no arguments, urls[0] throws, and the catch below turns that into null.
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Any status other than 200 gives null and so the failure toast, before any folder or
            // file is touched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            // The name comes from connection.getURL(), which after a followed redirect is the
            // final address; for example, a path of /img/logo.png saves as Pictures/logo.png, and
            // FileOutputStream replaces any file already there.
            File file = new File(folder, new File(connection.getURL().getPath()).getName());
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8192-byte chunks, writing only the n bytes each read returned, until read
            // gives -1 at the end of the stream.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            Toast.makeText(context, "Image saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, "Image download failed", Toast.LENGTH_LONG).show();
        }
    }
}
