/*
 * Shows an image from the "img" extra in a zoomable WebView and adds a button that saves the image
 * through DownloadImage. The same space-encoded URL string is used both for display and for the
 * download. From Android M onward, the button first requests any internet or storage permissions
 * that are not yet granted, and the permission callback then starts the download. A WebViewClient
 * shows a progress dialog while a page loads.
 */
package com.evreren.travelindustryjobs.Activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.evreren.travelindustryjobs.DownloadImage;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;

public class FullImageView extends AppCompatActivity {
    WebView webView;
    String img;
    ImageView download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimageview);
        webView = (WebView) findViewById(R.id.fullimageview);
        // Appending "" turns a missing extra into the text "null" instead of null, so the
        // replaceAll below can't throw.
        img = getIntent().getStringExtra("img") + "";
        // Only spaces are encoded: "a b.jpg" becomes "a%20b.jpg", and every other character is
        // passed on as it is.
        img = img.replaceAll(" ", "%20");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setAllowFileAccess(true);
        webView.requestFocus();
        webView.loadUrl(img);
        WebClientClasss webviewclient = new WebClientClasss();
        webView.setWebViewClient(webviewclient);
        download = (ImageView) findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissions();
            }
        });
    }

    private void checkPermissions() {

        // Runtime permission checks exist only from API 23. Below that, permissions are granted at
        // install time, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionsNeeded = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.INTERNET);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // requestPermissions takes an array, so the missing permissions are copied from the
            // list. Request code 1 is never checked in the callback.
            if (permissionsNeeded.size() > 0) {
                String[] permissions = new String[permissionsNeeded.size()];
                for (int i = 0; i < permissions.length; i++) {
                    permissions[i] = permissionsNeeded.get(i);
                }
                requestPermissions(permissions, 1);
            } else {
                // Every permission is already granted, so no dialog appears and the download
                // starts right away.
                new DownloadImage(FullImageView.this).execute(img);
            }


        } else {
            new DownloadImage(FullImageView.this).execute(img);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is only logged, and the download below starts whatever the user chose.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission: ", permissions[0] + "was " + grantResults[0]);
        }
        new DownloadImage(FullImageView.this).execute(img);
    }


    /**
     * A single ProgressDialog is created with the client and reused for every load. It is shown
     * when a page starts and dismissed when it finishes.
     */
    public class WebClientClasss extends WebViewClient
    {
        ProgressDialog pd = new ProgressDialog(FullImageView.this);

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            pd.setMessage("Page is loading..");
            pd.show();
        }
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            pd.dismiss();
        }
    }
}
