/*
 * Shows one job's large image, chosen by the "pos" Intent extra from
 * StaticData.ShowDatainRelavent, in a zoomable WebView with a progress dialog while it loads. The
 * download icon checks runtime permissions on Android 6.0 and later, then hands the same image
 * address to a DownloadImage task. If any permission is missing, the download starts from
 * onRequestPermissionsResult instead.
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

import com.evreren.travelindustryjobs.DataStructures.StaticData;
import com.evreren.travelindustryjobs.DownloadImage;
import com.evreren.travelindustryjobs.R;

import java.util.ArrayList;

public class full extends AppCompatActivity {
    WebView webView;
    String img;
    ImageView download;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimageview);

        webView = (WebView) findViewById(R.id.fullimageview);
        // Defaults to 0 when the Intent has no "pos", which shows the first entry of
        // ShowDatainRelavent.
        int pos = getIntent().getIntExtra("pos",0);
        img=""+StaticData.ShowDatainRelavent.get(pos).getLargeImage();
        // Encodes spaces in the address before loading and downloading it, e.g. "job photo.jpg"
        // becomes "job%20photo.jpg".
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
        WebClientClasss webViewClient = new WebClientClasss();
        webView.setWebViewClient(webViewClient);

        download=(ImageView)findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermissions();


            }
        });


    }

    private void checkPermissions() {
        // Below API 23, permissions are granted at install, so the download starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.INTERNET);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            // Only the permissions not yet granted are requested, with request code 1, and the
            // download waits for the answer.
            if (permissions.size() > 0) {

                String[] params = new String[permissions.size()];
                for (int i = 0; i < params.length; i++) {
                    params[i] = permissions.get(i);
                }
                requestPermissions(params, 1);

            }

            else {

                new DownloadImage(this).execute(img);

            }
        } else {

            new DownloadImage(this).execute(img);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted.
            Log.e("Permission: ", permissions[0] + "was " + grantResults[0]);
        }

        // Runs after the request made in checkPermissions, and starts the download whatever the
        // result is.
        new DownloadImage(this).execute(img);


    }

    /**
     * Shows a progress dialog while a page loads, then closes it when loading finishes. Each
     * client has one dialog, so a second page start shows the same one again.
     */
    public class WebClientClasss extends WebViewClient  {


        /**
         * Created together with the client, using this activity as its context, so it can be shown
         * from the first page start.
         */
        ProgressDialog pd = new ProgressDialog(full.this);
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            pd.setMessage("Page is loading..");
            pd.show();

        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the client's dialog, however many page starts showed it.
            pd.dismiss();

        }
    }
}
