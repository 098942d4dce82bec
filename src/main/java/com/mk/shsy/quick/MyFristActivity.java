/*
 * First screen: on top of the privacy flow it shows a full-screen, center-cropped welcome image.
 * Once the privacy confirmation callback fires, it opens SplashActivity.
 */
package com.mk.shsy.quick;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mk.privacy.policy.PrivacyActivity;

public class MyFristActivity extends PrivacyActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //-----------------导入闪屏-----------------
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.welcom);
        setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //-----------------导入闪屏-----------------
    }

    @Override
    public void doConfirmCallback() {
        gotoSplash();
    }

    public void gotoSplash(){
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing here keeps this screen off the back stack.
        finish();

    }
}
