/*
 * Shows a job's image full screen in a zoomable WebView and lets the user save it. onCreate reads
 * the row index passed as the "pos" extra, takes that job's image URL from
 * StaticData.ListUsedInJobsDetailsActivityPageForShowData, loads it and attaches WebClientClasss
 * so a progress dialog covers each page load. The download icon calls checkPermissions. That
 * either starts DownloadImage with the same URL held in img, or first asks for the permissions not
 * yet granted, in which case onRequestPermissionsResult starts the download once the user answers.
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
import java.util.List;

public class full2 extends AppCompatActivity {

    WebView webView;
    String img;
    ImageView download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimageview);
        webView = (WebView) findViewById(R.id.fullimageview);
        // A missing extra gives 0, so the first job in the list is shown; an index outside the
        // static list makes get() throw.
        final int pos=getIntent().getIntExtra("pos",0);
        // The string concatenation turns a null image into the text "null" instead of throwing.
        img=""+StaticData.ListUsedInJobsDetailsActivityPageForShowData.get(pos).getImage();
        // Spaces are percent-encoded for the URL, e.g. "job photo.jpg" becomes "job%20photo.jpg";
        // other characters are left as they are.
        img=img.replaceAll(" ","%20");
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
        WebClientClasss webViewClient= new WebClientClasss();
        webView.setWebViewClient(webViewClient);
        download=(ImageView)findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
            }
        });
    }

    /**
     * Shows a progress dialog while a page loads. Each client has one dialog, shown on every start
     * and dismissed on finish.
     */
    public class WebClientClasss extends WebViewClient {
        /**
         * Built with the activity as context when the client is constructed, so the dialog belongs
         * to this screen.
         */
        ProgressDialog pd = new ProgressDialog(full2.this);

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            pd.setMessage("Page is loading..");
            pd.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            pd.dismiss();

        }
    }
    private void checkPermissions() {
        // Below Android 6.0 permissions are granted at install time, so the download starts at
        // once.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            final List<String> permissionsList = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.INTERNET);
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionsList.size() > 0) {
                String[] permissions = new String[permissionsList.size()];
                for (int i = 0; i < permissions.length; i++) {
                    permissions[i] = permissionsList.get(i);
                }
                // Request code 1 comes back to onRequestPermissionsResult, which runs the same way
                // for any code.
                requestPermissions(permissions, 1);
            } else {
                new DownloadImage(this).execute(img);
            }
        }else
            new DownloadImage(this).execute(img);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, and only for logging.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission: ", permissions[0] + "was " + grantResults[0]);
        }
        // The download starts whatever the user chose in the permission dialog.
        new DownloadImage(this).execute(img);
    }


}
