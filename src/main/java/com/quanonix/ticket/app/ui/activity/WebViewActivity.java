package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanonix.ticket.common.base.TicketBaseActivity;

/**
 * Shows the web page of the extra "webviewLinkUrl" (a banner's link); links open in place.
 */
public class WebViewActivity extends TicketBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("webviewLinkUrl"));
    }
}
