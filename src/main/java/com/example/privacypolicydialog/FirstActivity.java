/*
 * Entry screen that fills the window with a center-cropped image and starts MainActivity once the
 * inherited consent check passes; that check runs inside super.onCreate, before the image is set,
 * so a consent stored earlier starts the game at once.
 */
package com.example.privacypolicydialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mk.privacy.policy.Logger;
import com.mk.privacy.policy.PrivacyActivity;
import com.mk.privacy.policy.R;
import com.mk.shsy.quick.MainActivity;

public class FirstActivity extends PrivacyActivity {
    protected final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.welcom);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Opens MainActivity and finishes this activity so that Back does not return here.
     */
    public void startGame() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void doConfirmCallback() {
        Logger.i(TAG, "----> doConfirmCallback 已经同意用户隐私政策，可以进行其他操作");
        startGame();
    }
}
