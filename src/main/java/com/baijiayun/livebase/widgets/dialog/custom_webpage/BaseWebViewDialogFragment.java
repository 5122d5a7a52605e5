package com.baijiayun.livebase.widgets.dialog.custom_webpage;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.databinding.BjyBaseFragmentWebpageBinding;
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Dialog that shows a web page (frame {@code bjy_base_fragment_webpage}: a loading bar over the
 * web view) with a close cross in its title bar. It loads the "url" argument when its view is
 * made, and any URL given to {@link #loadUrl(String)} later. Every way of closing it (the cross,
 * back, a touch outside, a dismiss) goes through {@link #closeDialogFragment()} once.
 */
public class BaseWebViewDialogFragment extends BaseDialogFragment {

    /** The page's web view, while the dialog's view exists. */
    protected WebView mWebView;

    private BjyBaseFragmentWebpageBinding binding;
    /** A URL asked for before the view existed, loaded when it is made. */
    private String pendingUrl;
    private boolean closed;
    /** Set while the view goes away (e.g. with the activity): the dialog is then not "closed". */
    private boolean viewDestroying;

    @Override
    protected int getLayoutId() {
        return R.layout.bjy_base_fragment_webpage;
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {
        showCross();
        closed = false;
        viewDestroying = false;
        binding = BjyBaseFragmentWebpageBinding.bind(contentView);
        mWebView = binding.baseWebview;
        mWebView.setWebViewClient(new BJWebViewImpl.BJWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (binding == null) {
                    return;
                }
                binding.pbWebViewQuiz.setProgress(newProgress);
                binding.pbWebViewQuiz.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = pendingUrl;
        pendingUrl = null;
        if (TextUtils.isEmpty(url) && arguments != null) {
            url = arguments.getString("url");
        }
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    /**
     * Loads the page now, or when the view is made if it doesn't exist yet.
     */
    public void loadUrl(String url) {
        if (mWebView == null) {
            pendingUrl = url;
            return;
        }
        if (binding != null) {
            binding.pbWebViewQuiz.setProgress(0);
            binding.pbWebViewQuiz.setVisibility(View.VISIBLE);
        }
        mWebView.loadUrl(url);
    }

    /**
     * Closes the dialog; a subclass that overrides it is told once per showing.
     */
    protected void closeDialogFragment() {
        closed = true;
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!closed && !viewDestroying) {
            closeDialogFragment();
        }
    }

    @Override
    public void onDestroyView() {
        viewDestroying = true;
        super.onDestroyView();
        WebView webView = mWebView;
        mWebView = null;
        binding = null;
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
