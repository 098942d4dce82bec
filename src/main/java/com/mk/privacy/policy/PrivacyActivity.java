/*
 * Base activity that puts a privacy-consent dialog in front of an app. On creation it reads the
 * stored flag through SharedHelper. The value "yesConfirm" goes straight to the subclass's
 * doConfirmCallback, and any other value shows a non-cancelable dialog. The dialog text holds two
 * tappable links that open WebviewPolicyActivity with a title and URL. Accepting stores the flag,
 * dismisses the dialog and calls doConfirmCallback, while refusing finishes the activity and ends
 * the process.
 */
package com.mk.privacy.policy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public abstract class PrivacyActivity extends Activity {
    protected final String TAG = getClass().getSimpleName();
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;
    private Context mContext;
    private TextView text_privacy = null;
    private View view_custom;
    private SharedHelper sh;

    /**
     * Called from onCreate when consent is already stored, or from confirmPolicy after the user
     * accepts; subclasses put their post-consent start-up here.
     */
    public abstract void doConfirmCallback();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d("h5gamecnTAG", "PrivacyActivity onCreate: ");
        this.mContext = this;
        this.sh = new SharedHelper(this.mContext);
        String isConfirm = this.sh.read().get("isConfirm");
        Logger.i(this.TAG, "---->onCreate isConfirmPolicy:" + isConfirm);
        if (isConfirm.equals("yesConfirm")) {
            Logger.i(this.TAG, "已经同意");
            doConfirmCallback();
        } else {
            Logger.i(this.TAG, "没有同意");
            confirmDialog();
        }
    }

    /**
     * Must run after confirmDialog has inflated view_custom, because it looks up text_privacy
     * inside that view.
     */
    private void setText() {
        this.text_privacy = this.view_custom.findViewById(R.id.text_privacy);
        Log.d("h5gamecnTAG", "setText: " + this.text_privacy);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("感谢您对本公司的支持！本公司非常重视您的个人信息和隐私保护。为了更好的保障您的个人权益，请您务必认真阅读、充分理解“用户服务协议”、“隐私政策”各条款，包括但不限于:为了向您提供数据、分享等服务索要获取的权限信息。您可以阅读《用户服务协议》、《隐私政策》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        // The span offsets are fixed character positions in the string above, so any edit to the
        // text before them shifts which characters become links; each link gets a click span and a
        // blue color span over the same range.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.this.goToUserService();
            }
        }, 112, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 112, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.this.goToPrivacyPolicy();
            }
        }, 121, 127, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), 121, 127, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        this.text_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        this.text_privacy.setText(spannableStringBuilder);
    }

    public void goToUserService() {
        WebviewPolicyActivity.jumpToProcotol(this, "用户服务协议", "https://static.gamehost.example/userAgreement.html");
    }

    public void goToPrivacyPolicy() {
        WebviewPolicyActivity.jumpToProcotol(this, "隐私政策", "https://static.gamehost.example/privacyPolicy.html");
    }

    private void confirmDialog() {
        this.builder = new AlertDialog.Builder(this.mContext, AlertDialog.THEME_HOLO_LIGHT);
        this.view_custom = getLayoutInflater().inflate(R.layout.mk_policy_view_dialog_custom, null, false);
        this.builder.setView(this.view_custom);
        // Not cancelable, so Back or a tap outside cannot dismiss the dialog and the user has to
        // press one of its two buttons.
        this.builder.setCancelable(false);
        this.alert = this.builder.create();
        this.alert.show();
        setText();
        this.view_custom.findViewById(R.id.btn_blog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.this.finish();
                // Terminates the whole process after finishing this activity, so the app does not
                // carry on past this screen.
                System.exit(0);
            }
        });
        this.view_custom.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.this.confirmPolicy();
            }
        });
    }

    /**
     * Relies on the alert created by confirmDialog; the flag is saved before the callback, so the
     * next launch skips the dialog even if the callback finishes this activity.
     */
    public void confirmPolicy() {
        this.sh.save("yesConfirm");
        this.alert.dismiss();
        doConfirmCallback();
    }
}
