/*
 * Shows a policy page. jumpToProcotol packs a title and URL into the Intent, and onCreate reads
 * them back and places a WebFragment built from them into the ly_content container.
 */
package com.mk.privacy.policy;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WebviewPolicyActivity extends Activity {
    protected FragmentManager fManager;
    private String title;
    private String url;
    private WebFragment webFragment;
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without an Intent, title and url stay null and are passed on to the fragment as null.
        if (intent != null) {
            this.title = intent.getStringExtra("title");
            this.url = intent.getStringExtra("url");
        }
        setContentView(R.layout.mk_policy_activity_webviewpolicy);
        this.fManager = getFragmentManager();
        Logger.i(this.TAG, "----> title:" + this.title);
        Logger.i(this.TAG, "----> url:" + this.url);
        Logger.i(this.TAG, "----> fManager:" + this.fManager);
        // A non-null bundle means the activity is being recreated and the FragmentManager restores
        // the earlier fragment itself, so adding it again would stack a second copy.
        if (bundle == null) {
            addWebFragment();
        }
    }

    /**
     * Uses fManager, title and url, so it only works after onCreate has set them.
     */
    public void addWebFragment() {
        Logger.i(this.TAG, "----> addWebFragment:");
        FragmentTransaction transaction = this.fManager.beginTransaction();
        this.webFragment = WebFragment.newInstance(this.title, this.url);
        transaction.add(R.id.ly_content, this.webFragment);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(this.TAG, "----> onResume");
    }

    public static void jumpToProcotol(Context context, String title, String url) {
        Intent intent = new Intent(context, WebviewPolicyActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
