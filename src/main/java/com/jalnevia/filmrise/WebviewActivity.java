/*
 * Shows a web page whose URL and toolbar title arrive as the intent extras "url" and "title",
 * inside a WebView from the activity_webview layout. onCreate binds the layout, enables
 * JavaScript, starts the load, colors the action bar and keeps link navigation inside the WebView.
 * onKeyDown then turns the back key into WebView history navigation and closes the screen only
 * when no history is left.
 */
package com.jalnevia.filmrise;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorvinix.utility.MainUtils;
import com.jalnevia.filmrise.databinding.ActivityWebviewBinding;

import java.util.Objects;

public class WebviewActivity extends AppCompatActivity {

    /**
     * binding is assigned in onCreate and holds the toolbar and WebView that onKeyDown also uses.
     */
    ActivityWebviewBinding binding,activityWebviewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalObject.checkScreenCapture();
        binding= DataBindingUtil.setContentView(this,R.layout.activity_webview);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        binding.webview.loadUrl(url);
        binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);
        try {
            // The color string is parsed by MainUtils.getParseColor. requireNonNull throws if
            // setSupportActionBar left no action bar, and that throw or any parse failure is only
            // logged below, so the toolbar keeps its own background.
            Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(MainUtils.getParseColor(GlobalObject.layout.navigationBarColor())));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Returning false lets the WebView load each clicked link itself instead of passing it to
        // another app.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed in both branches by returning true: it steps one page back while
        // history exists and closes the activity otherwise.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack();
            } else {
                finish();
            }
            return true;
        }
        // Otherwise defer to system default behavior.
        return super.onKeyDown(keyCode, event);
    }
}
