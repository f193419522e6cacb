package com.HD.How.to.coloring;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the bundled privacy policy, as need_agree does, without the consent controls. It is
 * opened from the drawer's privacy item.
 */
public class privacy_policy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy policy.html");
    }
}
