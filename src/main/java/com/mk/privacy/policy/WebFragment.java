/*
 * Shows a title bar over a WebView that loads the url passed in newInstance's arguments. Back
 * steps back through the WebView's history and finishes the host activity only when there is none;
 * close finishes it at once.
 */
package com.mk.privacy.policy;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 显示标题并加载协议页面
 */
public class WebFragment extends Fragment {
    private WebView webView;

    /**
     * Title and url go into the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static WebFragment newInstance(String title, String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mk_policy_web_fragment, container, false);
        ((TextView) view.findViewById(R.id.mk_game_sdk_dialog_title_content)).setText(getArguments().getString("title"));
        this.webView = view.findViewById(R.id.mk_game_sdk_fragment_webview);
        // A plain WebViewClient makes clicked links load inside this WebView instead of another
        // app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.loadUrl(getArguments().getString("url"));
        view.findViewById(R.id.mk_game_sdk_dialog_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One press goes back one page; only on the first page does it close the activity.
                if (WebFragment.this.webView.canGoBack()) {
                    WebFragment.this.webView.goBack();
                } else {
                    getActivity().finish();
                }
            }
        });
        view.findViewById(R.id.mk_game_sdk_dialog_title_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
