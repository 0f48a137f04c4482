package com.jalvivan.myridego;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of the UNIQUE_URL extra that the code screen hands on.
 */
public class WRR_02_RunWebView extends Lib_YuktiActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("UNIQUE_URL"));
    }
}
