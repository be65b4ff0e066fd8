/*
 * Shows a web page, or a single passed image tag, in a WebView under a custom header bar. onCreate
 * binds the views, configures the WebView and loads what the intent bundle carries; after that the
 * two client objects drive the progress bar and header title while pages load. An optional title
 * from the bundle overrides any page title. Back navigation walks the WebView history before
 * leaving the activity.
 */
package com.dalvadex.afterclass.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.helper.KeyHelper;
import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.dalvadex.afterclass.R;

/**
 * 通用的浏览网页的界面
 * 通过Bundle传入url，可选传入title作为自定义标题
 */
public class UrlActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;

    @BindView(R.id.imv_inc_head_left)
    ImageView imvIncHeadLeft;

    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;

    @BindView(R.id.imv_inc_head_right)
    ImageView imvIncHeadRight;

    @BindView(R.id.txv_right)
    TextView txvRight;

    @BindView(R.id.web_view_progressbar)
    ProgressBar webViewProgressbar;

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Empty when no title was passed, in which case the page's own title is shown.
     */
    private String titleCustom;//自定义传递进来的标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);

        // Must come after setContentView, because the bindings look views up in the inflated
        // layout.
        ButterKnife.bind(this);

        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, true);
        StatusBarUtil.setPaddingSmart(this, relIncHeadContent);

        imvIncHeadRight.setVisibility(View.GONE);

        // JavaScript, DOM storage and pinch zoom are enabled with the on-screen zoom buttons
        // hidden. Pages are fitted to the screen width, and the cache is bypassed so every visit
        // loads from the network.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(mWebChromeClient);
        webView.setWebViewClient(mWebViewClient);

        Intent intent = getIntent();
        if (intent != null) {
            // The bundle is read under the key KeyHelper returns for KEY_BUNDLE. When there is no
            // intent or no bundle, nothing is loaded.
            Bundle bundle = intent.getBundleExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE));
            if (bundle != null) {
                // When the bundle has no url entry, a fixed default page is loaded.
                String url = bundle.getString("url", "https://www.baidu.com/");
                titleCustom = bundle.getString("title", "");
                // 传入的是图片标签时包装成html居中显示
                if(url.startsWith("<img")){
                    // The passed string is markup, not an address, so it is shown inline; for
                    // example, <img src=...> becomes <html><center><img src=...></html>.
                    webView.loadDataWithBaseURL("","<html><center>"+url+"</html>","text/html" , "utf-8", "");
                }else{
                    webView.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity, so its own processing stops
        // while the activity is in the background.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is destroyed before super.onDestroy, and the field is nulled; the check
            // guards against the view already being gone.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.imv_inc_head_left})
    @Override
    public void onClick(View v) {
        //点击返回
        if (v.getId() == R.id.imv_inc_head_left) {
            // Unlike the system back key, the header button does not step through page history.
            fallBack();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and only closes the activity from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Feeds load progress (0 to 100) into the progress bar and sets the header title when the page
     * reports one, with the custom title taking priority.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            webViewProgressbar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(titleCustom)) {
                txvIncHeadCenterTitle.setText(titleCustom);
            } else {
                txvIncHeadCenterTitle.setText(title);
            }
        }
    };

    /**
     * Shows the progress bar when a page starts and hides it when the page finishes. The title is
     * set again on finish so the header gets view.getTitle() even if onReceivedTitle did not fire.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            webViewProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webViewProgressbar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(titleCustom)) {
                txvIncHeadCenterTitle.setText(titleCustom);
            } else {
                txvIncHeadCenterTitle.setText(view.getTitle());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning super's result, which is false, keeps every link loading inside this
            // WebView instead of handing it to another app.
            return super.shouldOverrideUrlLoading(view, request);
        }
    };
}
