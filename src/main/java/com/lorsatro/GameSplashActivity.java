package com.lorsatro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays drawables splash_img_0, splash_img_1, ... in order, each fading in and out, then calls
 * onSplashStop.
 */
public abstract class GameSplashActivity extends Activity{

	private List<Integer>  splashImageIds = new ArrayList<Integer>();
	private RelativeLayout splashContainer;
	private ImageView splashImage;
	private boolean animating = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//隐藏状态栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Log.d("BaseLib", "splashActivity onCreate");
		// When the channel handles SPLASH, the image splash starts later from onActivityResult.
		if(Extend.getInstance().isFunctionSupported(FuncType.SPLASH)) {
            Extend.getInstance().callFunction(this, FuncType.SPLASH);
        }
        else {
            startSplash();
        }
	}
	
	public void startSplash() {
		// With no splash_img_0 there are no images, so it stops at once without building a layout.
		int identifier = getResources().getIdentifier("splash_img_0" , "drawable", getPackageName());
		if(identifier == 0){
			onSplashStop();
			return;
		}
		int i = 0 ;
		// The scan stops at the first missing index, so numbering must have no gaps. With images
		// 0, 1 and 3, only 0 and 1 play.
		for (;;){
			identifier = getResources().getIdentifier("splash_img_" + i++ , "drawable", getPackageName());
			if(identifier == 0){
				createSplashLayout();
				playSplashImage(0);
				break;
			}
			splashImageIds.add(Integer.valueOf(identifier));
		}
	}
	
	public void stopSplash(){
		onSplashStop();
	}
	
	/**
	 * 显示splash图片
	 */
	private void showSplashLayout(){
		splashContainer = new RelativeLayout(this);
		splashContainer.setBackgroundColor(getBackgroundColor());
		splashContainer.setVisibility(View.INVISIBLE);
		LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		splashImage = new ImageView(this);
		splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams splashLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		splashContainer.addView(splashImage, splashLayoutParams);
		setContentView(splashContainer, llp);
		playSplashImage(0);
	}

	/**
	 * The container starts invisible. Nothing shows until playSplashImage starts the first
	 * animation.
	 */
	private void createSplashLayout() {
		splashContainer = new RelativeLayout(this);
		splashContainer.setBackgroundColor(getBackgroundColor());
		splashContainer.setVisibility(View.INVISIBLE);
		
		LayoutParams llp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		splashImage = new ImageView(GameSplashActivity.this);
		splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		RelativeLayout.LayoutParams qcAnimLayout = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		splashContainer.addView(splashImage, qcAnimLayout);
		this.setContentView(splashContainer, llp);
	}

	/**
	 * 创建闪屏动画
	 */
	private static Animation createSplashAnimation(){
    	// 500 渐显/{1500}/ 500 渐隐
    	// 渐显图片
		AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator());
		fadeInAnimation.setDuration(500);
		//渐隐图片
		AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		// Each image takes 2000 ms. It fades in over 0–500 ms, holds full opacity over 500–1500
		// ms, and fades out over 1500–2000 ms.
		fadeOutAnimation.setStartOffset(1500);
		fadeOutAnimation.setDuration(500);
		
		// Passing false lets each child animation keep its own interpolator.
		AnimationSet splashAnimation = new AnimationSet(false);
		splashAnimation.addAnimation(fadeInAnimation);
		splashAnimation.addAnimation(fadeOutAnimation);
		
		return splashAnimation;
	}

	/**
	 * 播放图片列表中的每一张图片
	 * @param index	要显示图片在图片列表中的索引
	 */
	private void playSplashImage(final int index) {
		// An index past the end finishes the sequence; this also covers an empty list.
		if (splashImageIds.size() <= index) {
			onSplashStop();
			return;
		}
		// Stops a second call from restarting the image mid-animation. The flag is cleared in
		// onAnimationEnd just before moving on.
		if(!animating)
		{
			animating = true;
			splashImage.setImageResource(splashImageIds.get(index));
			Animation animation = createSplashAnimation();
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// Hidden between images; the next call makes it visible again as its animation
					// starts.
					splashContainer.setVisibility(View.INVISIBLE);
					animating = false;
					playSplashImage(index + 1);	//播放该图片列表中的下一张图片
				}
			});
	
			splashContainer.startAnimation(animation);
			splashContainer.setVisibility(View.VISIBLE);
		}
	}
	
	public abstract void onSplashStop();
	public abstract int getBackgroundColor();

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result, including the return from a channel splash, starts the image
		// splash.
		startSplash();
	}
}
