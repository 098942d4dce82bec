/*
 * Hosts an HTML5 game in a WebView and bridges it to a native game SDK for init, login, payment,
 * role reporting and exit. onCreate sets up a keep-screen-on wake lock and a main-thread Handler
 * that dispatches message codes: 0 for login, 1 for pay, 2 for report and 999 to load the game. It
 * then either requests runtime permissions or goes straight to SDK setup, depending on a saved
 * refusal marker. When the SDK reports init success, code 999 reads device IDs, builds the WebView
 * and loads the game URL. Page script calls the X5App bridge, which stores JSON in shared fields
 * and posts a code so the SDK call runs on the main thread; login results go back by evaluating
 * loginCallbackData in the page.
 */
package com.mk.shsy.quick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorsatro.Extend;
import com.lorsatro.Payment;
import com.lorsatro.Platform;
import com.lorsatro.Sdk;
import com.lorsatro.User;
import com.lorsatro.entity.GameRoleInfo;
import com.lorsatro.entity.OrderInfo;
import com.lorsatro.entity.UserInfo;
import com.lorsatro.notifier.ExitNotifier;
import com.lorsatro.notifier.InitNotifier;
import com.lorsatro.notifier.LoginNotifier;
import com.lorsatro.notifier.LogoutNotifier;
import com.lorsatro.notifier.PayNotifier;
import com.lorsatro.notifier.SwitchAccountNotifier;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Base game address. LoadDefaultUrl appends its suffix to this, and every caller in this class
     * passes an empty suffix, so each reload after init, logout or account switch opens exactly
     * this URL.
     */
    private static final String DEFAULT_URL = "https://pass.portal.example/pass4/master/pass/100076/index";
    public static String TAG = "h5gamecnApp_TAG";
    /**
     * Created only in initX5WebView, which runs after SDK init succeeds; until then this field is
     * null.
     */
    public WebView webview;
    /**
     * Hand-off slot between the bridge's pay(), which runs on a WebView thread, and the Handler's
     * case 1. A second pay call before the message is handled overwrites the first payload.
     */
    public JSONObject globlePayData;
    /**
     * Same hand-off pattern for clientReportData and the Handler's case 2.
     */
    public JSONObject globleReportData;
    /**
     * Set by getPhoneImei. It holds an empty string when READ_PHONE_STATE is not granted, or else
     * a comma-joined list of IDs, one per SIM slot. It is sent to the page inside the login
     * callback JSON.
     */
    public String temp_gamecn_device_imei = "";
    public Resources resources;
    public Boolean noPassPermissons;
    /**
     * Full wake lock created in onCreate. _setScreenOn acquires or releases it, and onDestroy
     * releases it if it is still held.
     */
    public PowerManager.WakeLock powerlock;
    /**
     * Reads and writes the permission-refusal marker that decides whether onCreate prompts for
     * permissions.
     */
    private MkSharedHelper sh;

    private ProgressBar myProgressBar;
    public SharedPreferences gsp;
    /**
     * Immersive flags that doAdapter applies on API 19 and up. They hide both the status bar and
     * the navigation bar and keep the layout stable; with sticky mode a swipe shows the bars only
     * briefly.
     */
    final int uiFlag19 = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    /**
     * Fallback for API 14–18, which hides only the navigation bar.
     */
    private final int uiFlag14 = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

    /**
     * Y coordinate of the last ACTION_DOWN on the WebView. The layout listener uses it as the
     * estimated position of the input being typed into.
     */
    private int touchPosition;//记录上一次触摸位置
    /**
     * Display height, captured once in onCreate and not updated afterwards.
     */
    private int mScreenHeight;//屏幕高度
    /**
     * Main-thread handler. Bridge methods and SDK callbacks post message codes to it so that SDK
     * and WebView calls run on the UI thread.
     */
    Handler mainHandler;
    private long firstTime = 0;
    //登录
    public Boolean isCanLogin=false;

    /**
     * Welcome image shown until login succeeds. A tap on it retries login only after
     * LoginNotifier.onFailed has set isCanLogin to true.
     */
    public ImageView mImageView;
    /**
     * Posts the load to the WebView's own queue, so it runs on the UI thread whatever thread calls
     * this. The catch covers only exceptions raised while posting, not errors inside loadUrl.
     */
    public void LoadDefaultUrl(final String suffix) {

        Log.d(TAG, "==开始加载url==");
        try {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl(DEFAULT_URL + suffix);
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "==onCreate==");
        PowerManager pManager = (PowerManager)this.getSystemService(Context.POWER_SERVICE);

        // The wake lock must exist before the screen-on preference is applied below, because
        // _setScreenOn acquires it.
        powerlock  = pManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock:");

        // The preference defaults to true, so on first launch the screen is kept on.
        Boolean isTurnOnScreen = _getScreenOn();

        if(isTurnOnScreen){
            _setScreenOn(isTurnOnScreen);
        }



        // Created before permissions and SDK init start, because the init notifier posts code 999
        // to this handler.
        mainHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        sdkLogin();
                        break;
                    case 1:
                        sdkPay(globlePayData);
                        break;
                    case 2:
                        sdkReport(globleReportData);
                        break;
                    // Code 999 is posted only by InitNotifier.onSuccess.
                    case 999:
                        /**
                         * H5游戏加载
                         */
                        initWebViewLoadUrl();
                        break;
                    // Any code not listed above just shows a toast with the number.
                    default:
                        Toast.makeText(MainActivity.this, "未知消息：" + msg.what, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        };


        resources = this.getResources();

        // Resolves the layout by name at runtime instead of through an R constant; getIdentifier
        // returns 0 when no such resource exists.
        int mainLayoutID = resources.getIdentifier("activity_main", "layout", this.getPackageName());
        Log.d(TAG, "onCreate mainLayoutID:"+mainLayoutID);
        setContentView(mainLayoutID);

        WindowManager wm= (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mScreenHeight = wm.getDefaultDisplay().getHeight();


        String[] PERMISSIONS_REQUIRE = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
        };
        //6.0后权限检查
        Log.d(TAG,"==chekPermissions==: " );
            // Compares the stored isCancellPermissions value with the same "yesCancell" string
            // that forbitPermissons saves. On a match the prompt is skipped and SDK setup starts
            // at once.
            sh = new MkSharedHelper(MainActivity.this);
            HashMap<String,String> map = new HashMap<>(sh.read());
            String isCancellStr = map.get("isCancellPermissions");
            //取得权限先
            Log.d(TAG, "---->onCreate isCancellStr:" + isCancellStr);
            if(!isCancellStr.equals("yesCancell")){
                Log.d(TAG,"没有拒绝,走默认申请权限的流程");
                // Both callbacks of permissionsResult call policyManagement, so SDK init runs
                // whether permissions are granted or refused.
                PermissionsUtils.getInstance().chekPermissions(this,PERMISSIONS_REQUIRE,permissionsResult);
            }else {
                Log.d(TAG,"已经拒绝权限,不要再弹申请主动权限,直接初始化");
                policyManagement();
            }

        // Forwards onCreate to the SDK; the lifecycle overrides further down forward their
        // callbacks the same way.
        Sdk.getInstance().onCreate(this);

        //自动登录启动动画
        int viewWelcomID = this.resources.getIdentifier("welcom", "id", this.getPackageName());
        Log.d(TAG, "onCreate viewWelcomID:"+viewWelcomID);
        mImageView = findViewById(viewWelcomID);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: "+isCanLogin);
                // isCanLogin becomes true only in LoginNotifier.onFailed, so taps made before a
                // failed login do nothing.
                if(isCanLogin){
                    //弹出登陆
                    Log.d(TAG, "onClick 重新登陆");
                    mainHandler.sendEmptyMessage(0);
                }

            }
        });
    }

    /**
     * Callback handed to PermissionsUtils. onRequestPermissionsResult passes the system result on
     * to it.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        public void passPermissons() {

            Log.d(TAG, "权限通过，可以做其他事情!");
            policyManagement();
        }
        // Refusal still initializes the SDK. It then saves the marker so the next launch skips the
        // permission prompt.
        public void forbitPermissons() {
            policyManagement();

            sh.save("yesCancell");
            Log.d(TAG, "权限不通过!");
        }
    };

    /**
     * 设置SDK回调并初始化SDK
     */
    private void policyManagement() {
        // Notifiers are registered before init so that the init result, which posts 999, has a
        // listener to reach.
        initQkNotifiers();
        Sdk.getInstance().init(this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
    }



    /**
     * Registers one notifier per SDK event on the Platform singleton through chained setters. Init
     * success loads the game, and init failure re-runs init. Login success calls into the page,
     * and a cancelled login opens login again. Logout and account switch reload the game URL, exit
     * success ends the process, and payment results are only logged.
     */
    private void initQkNotifiers() {
        Log.d(TAG, "initQkNotifiers 开始初始化");
        Platform.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {

                        Log.d(TAG, "==初始化成功==");
                        mainHandler.sendEmptyMessage(999);
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        Log.d(TAG, "==初始化失败=="+error);
                        // Re-initializes with the same codes. Each reported failure triggers
                        // another attempt, and this code sets no limit on retries.
                        Sdk.getInstance().init(MainActivity.this, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                  @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null UserInfo is ignored, leaving the welcome image visible.
                        if (userInfo != null) {
                            Log.d(TAG, "onSuccess 登录成功：" + userInfo.getUID());
                          mImageView.setVisibility(View.INVISIBLE);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("uid", userInfo.getUID());
                                jsonObject.put("token", userInfo.getToken());
                                jsonObject.put("channelId", Extend.getInstance().getChannelType());
                                jsonObject.put("username", userInfo.getUserName());
                                jsonObject.put("temp_gamecn_device_imei", temp_gamecn_device_imei);

                                // The JSON text is spliced in directly as a JavaScript object
                                // literal. For example, it produces
                                // loginCallbackData({"uid":"42","token":"t",...}), so the page
                                // must define a global loginCallbackData function.
                                webview.loadUrl("javascript:loginCallbackData(" + jsonObject.toString() + ")");
                                Log.d(TAG, "onSuccessLoadUrl: javascript:loginCallbackData");
                                Log.d(TAG, "doAutoLogin: " + userInfo.getUID());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        Log.d(TAG, "登陆失败:"+error);
                        // Turns on tap-to-retry on the welcome image.
                        isCanLogin=true;
                        Log.d(TAG, "onFailed isCanLogin:"+isCanLogin);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "==取消登录==");
                        // Cancelling login posts code 0 and reopens the SDK login at once, so
                        // login cannot be dismissed without an outcome.
                        mainHandler.sendEmptyMessage(0);
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "注销成功");
                        // Reloading the game URL discards the page state so the session can start
                        // over after logout.
                        LoadDefaultUrl("");
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        Log.d(TAG, "注销失败:"+error);
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo != null) {
                            Log.d(TAG, "==切换账号成功==");
                            LoadDefaultUrl("");
                        }
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        Log.d(TAG, "切换账号失败:"+error);
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "取消切换账号");
                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String orderId, String goodsId, String msg) {
                        Log.d(TAG, "onSuccess支付成功");
                    }

                    @Override
                    public void onCancel(String orderId) {
                        Log.d(TAG, "onCancel支付取消");
                    }

                    @Override
                    public void onFailed(String orderId, String error, String msg) {
                        Log.d(TAG, "onFailed支付失败:"+error);
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "onSuccess退出成功");
                        // The SDK's exit success is where the process actually ends, through
                        // quitApp.
                        quitApp();
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        Log.d(TAG, "onFailed退出失败");
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets PermissionsUtils match the request and invoke permissionsResult.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Chooses a reader by API level. Below 23 it reads a single getDeviceId; from 23 to 25 it
     * calls getDeviceId(i) for each slot; from 26 it calls getImei(i) for each slot. The three
     * ranges together cover every level, so the field is always reassigned.
     */
    public void getPhoneImei() {
        Log.d(TAG, "getPhoneImei: Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < 23) {//6.0以下
            temp_gamecn_device_imei =getPhoneImei_low();
        } else if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 26) {//8.0以下
            temp_gamecn_device_imei=getPhoneImei_middle();
        } else if (Build.VERSION.SDK_INT >= 26) {//8.0以上
            temp_gamecn_device_imei=  getPhoneImei_hight();
        }
    }

    public String getPhoneImei_low(){
        //检查应用是否已授权，如果没有，则返回空
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "==getPhoneImei_low: 没有权限==");
            // Without the permission, an empty string is stored instead of an ID.
            return "";
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String temp_imei = tm.getDeviceId();
        Log.d(TAG, "getPhoneImei_low: imei:" + temp_imei);
        return temp_imei;
    }


    public String  getPhoneImei_middle(){

        //检查应用是否已授权，如果没有，则返回空
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "==getPhoneImei_middle: 没有权限==");
            return "";
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String deviceId = "";
        int number = tm.getPhoneCount();
        // Joins one entry per slot with commas and adds none after the last one. For example,
        // slots returning A and B give "A,B"; a slot that returns null adds the text "null".
        for(int i=0; i<number; i++){
            String imei = tm.getDeviceId(i);
            deviceId += imei;
            deviceId += (i < tm.getPhoneCount() -1? "," : "");
        }
        Log.d(TAG, "getPhoneImei_middle: imei:" + deviceId);
        return deviceId;
    }
    public String getPhoneImei_hight(){
        //检查应用是否已授权，如果没有，则返回空
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "==getPhoneImei_hight: 没有权限==");
            return "";
        }
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        int number = tm.getPhoneCount();
        // Same comma-joined loop as getPhoneImei_middle, but it uses getImei for each slot.
        for(int i=0; i<number; i++) {
            String imei = tm.getImei(i);
            deviceId += imei;
            deviceId += (i < tm.getPhoneCount() -1? "," : "");
        }
        Log.d(TAG, "getPhoneImei_hight: imei:"+deviceId);
        return deviceId;
    }


    /**
     * The order matters here. IDs are read first so temp_gamecn_device_imei is ready before any
     * login callback sends it. The WebView must also exist before LoadDefaultUrl posts to it.
     */
    private void initWebViewLoadUrl(){

        getPhoneImei();
        Log.d(TAG, "==initWebViewLoadUrl: webview初始化开始==");
        initX5WebView();
        Log.d(TAG, "==initWebViewLoadUrl: webview初始化结束==");
        LoadDefaultUrl("");
    }

    /**
     * Also assigns gsp, which _setScreenOn relies on. The value defaults to true when nothing is
     * stored yet.
     */
    public Boolean _getScreenOn(){
        gsp = getSharedPreferences("screenOn",MODE_PRIVATE);
        return gsp.getBoolean("ifOn", true);

    }

    /**
     * Saves the choice synchronously with commit and then holds or releases the wake lock. The
     * isHeld checks keep acquire and release balanced, because wake locks are reference-counted by
     * default and repeated acquires would otherwise stack.
     */
    public void _setScreenOn(Boolean isTurnOn)
    {
        SharedPreferences.Editor editor = gsp.edit();
        editor.putBoolean("ifOn", isTurnOn);
        editor.commit();

        if(isTurnOn){
            if (!powerlock.isHeld()) {
                powerlock.acquire();
            }

        }else if (powerlock.isHeld()) {
            powerlock.release();
        }


    }

    private void initX5WebView() {

        // The WebView is built in code rather than in the layout. It is inserted at index 0 of the
        // root RelativeLayout, so it draws beneath the other children, including the progress bar
        // and welcome image.
        webview = new WebView(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        webview.setLayoutParams(layoutParams);
        Log.d(TAG, "initX5WebView webview: "+webview );
        int relativeLayoutID = resources.getIdentifier("activity_main", "id", this.getPackageName());
        Log.d(TAG, "relativeLayoutID:" + relativeLayoutID);
        RelativeLayout lo = findViewById(relativeLayoutID);
        Log.d(TAG, "initX5WebView lo:" + lo);
        lo.addView(webview,0);

         String webCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        WebSettings webSettings = webview.getSettings();
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(8388608L);
        //设置H5缓存路径
        webSettings.setAppCachePath(webCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        //开启javascript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Lets game audio and video start without a user tap.
        mediaPlaybackRequiresUserGesture(webSettings);

        //开启webview控制台调试
        setWebviewDebug(webview);

        //覆盖webview的跳转方式
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load http and https itself. Any other scheme
                // is passed to loadUrl on the same view, and true marks the navigation as handled.
                if(url.startsWith("http:")||url.startsWith("https:") ) {
                    Log.d(TAG, "==shouldOverrideUrlLoading: 1111==");
                    return false;
                }
                Log.d(TAG, "==shouldOverrideUrlLoading: 3333==");
                // Other schemes are loaded by this WebView itself
                view.loadUrl(url);
                return true;

            }
        });
        //加载页面进度条
        int viewmyProgressBarID = this.resources.getIdentifier("myProgressBar", "id", this.getPackageName());
        Log.d(TAG, "progressBarID:" + viewmyProgressBarID);
        myProgressBar = findViewById(viewmyProgressBarID);

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears on the next progress value below 100, so each
                // new page load shows it again.
                if (newProgress == 100) {
                    //隐藏进度条
                    myProgressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        //显示进度条
                        myProgressBar.setVisibility(View.VISIBLE);
                    }

                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //监听下载事件
        webview.setDownloadListener(new DownloadListener() {
            // Downloads are not handled in the app; the URL goes to whichever app handles
            // ACTION_VIEW for it.
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                //使用系统浏览器来下载
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Records only where a touch starts. Returning false leaves the touch for the
                // WebView to handle normally.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    touchPosition = (int) event.getY();
                }
                return false;
            }
        });

        int viewMainID = this.resources.getIdentifier("activity_main", "id", this.getPackageName());
        Log.d(TAG, "----initX5WebView-----findViewById(mainLayoutID):"+findViewById(viewMainID));
        // Attaches the keyboard-avoidance listener to the root layout that holds the WebView.
        addLayoutListener(findViewById(viewMainID));

        //绑定交互方法
        JavaScriptInterface jsInterface = new JavaScriptInterface(this);
        // Exposes the bridge to page script as window.X5App; only the methods annotated with
        // @JavascriptInterface can be called.
        webview.addJavascriptInterface(jsInterface, "X5App");

    }



    /**
     * On every global layout, heightDifference is the screen height minus the bottom of the
     * visible frame, which approximates the keyboard height. reallyInput is the distance from the
     * last touch to the bottom of the screen. Example: screen 1920 and visible bottom 1200 give
     * 720; a touch at 1500 gives 420 < 720, so the view scrolls by 300 + 115 = 415. A touch at 900
     * gives 1020 ≥ 720, so the scroll resets to 0.
     */
    public void addLayoutListener(final View main) {


        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = mScreenHeight;
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;

                int reallyInput = screenHeight - touchPosition;  //手指触摸点距离屏幕底部的距离
                if (reallyInput < heightDifference) {
                    //界面滑动距离 = 键盘高度 - 输入框距离底部距离
                    int distance = heightDifference - reallyInput;
                    // Scrolls by the overlap plus a fixed 115 pixels.
                    main.scrollTo(0, distance + 115);
                } else {
                    main.scrollTo(0, 0);
                }
            }
        });
    }




    /**
     * The setting is static, so it turns on remote debugging for every WebView in the app process.
     */
    private void setWebviewDebug(WebView webview){
        //开启webview从控制台调试
        WebView.setWebContentsDebuggingEnabled(true);
    }

    private void mediaPlaybackRequiresUserGesture(WebSettings webSettings){
        // setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

    }

    /**
     * The WebView calls these methods on its own background thread, not the main thread. pay,
     * logIn and clientReportData therefore post to mainHandler, while the other methods run
     * directly on that thread.
     */
    public class JavaScriptInterface {
        Context mContext;

        /**
         * 实例化
         */
        JavaScriptInterface(Context c) {
            mContext = c;
        }

        /**
         * 返回设备唯一id
         * @return string
         */
        @JavascriptInterface
        public String getOnlyId(){
            // Delegates to the activity's getOnlyId, so the page receives the same ID the app
            // computes.
            return MainActivity.this.getOnlyId();
        }

        /**
         * @desc 支付
         * @param payData 支付数据
         */
        @JavascriptInterface
        public void pay(String payData) {
            Log.d(TAG, "pay: "+payData);
            try {
                // Malformed JSON throws here, before the field or the message is set, so no
                // payment starts.
                JSONObject jsonObject = new JSONObject(payData);

                // The payload is stored before the message is posted so that case 1 finds it.
                globlePayData = jsonObject;

                mainHandler.sendEmptyMessage(1);
            }catch (Exception e){
                Toast.makeText(MainActivity.this,"异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * @desc 使用Hander调用QK登录
         */
        @JavascriptInterface
        public void logIn(){
            Log.d(TAG, "==sdk开始登录==");
            // The login result returns asynchronously through LoginNotifier, not as a return
            // value.
            mainHandler.sendEmptyMessage(0);
        }

        @JavascriptInterface
        public void logOut(){

        }

        /**
         * @desc 上报登录游戏信息
         * @param reportData 登录信息
         */
        @JavascriptInterface
        public void clientReportData(String reportData) {
        Log.d(TAG, "clientReportData: "+reportData);
            try {
                JSONObject jsonObject = new JSONObject(reportData);
                // Same order as pay: store the payload first, then post code 2.
                globleReportData = jsonObject;
                        mainHandler.sendEmptyMessage(2);
            }catch (Exception e){
                Toast.makeText(MainActivity.this,"异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * @desc 第三方登录游戏
         * @param clientReportData
         */
        @JavascriptInterface
        public void loginRole(String clientReportData){
            try {
                new JSONObject(clientReportData);
            }catch (Exception e){
                Toast.makeText(MainActivity.this,"异常："+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * 退出应用
         */
        @JavascriptInterface
        public void quit(){
            // Ends the process directly, without going through the SDK exit flow used by the back
            // key.
            quitApp();
        }

        @JavascriptInterface
        public boolean getScreenOn() {
            // Reads the saved preference and also assigns gsp.
            return _getScreenOn();
        }

        @JavascriptInterface
        public void setScreenOn(boolean isTurnOn) {
             // Lets the page switch the screen-on preference and the wake lock at runtime.
             _setScreenOn(isTurnOn);
        }


    }
    /**
     * finish() is followed by System.exit(0), which ends the whole process straight away.
     */
    public void quitApp() {

        finish();
        System.exit(0);
    }

    /**
     * Reads ANDROID_ID. If it is empty or equals one specific fixed value, it is replaced by a
     * name-based UUID made from that string's UTF-8 bytes, so the same input always yields the
     * same UUID. Otherwise ANDROID_ID is returned unchanged.
     */
    public String getOnlyId(){
        String oid = Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);
        if("".equals(oid) || "9774d56d682e549c".equals(oid))
        {
            UUID uuid = null;
            try {
                uuid = UUID.nameUUIDFromBytes(oid.getBytes("utf8"));
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(this,"异常："+e.getMessage(), Toast.LENGTH_LONG).show();
                // UTF-8 is always available in Java, so this branch wraps an exception that should
                // not occur into an unchecked one.
                throw new RuntimeException(e);
            }
            oid = uuid.toString();
        }
        return oid;
    }
    //返回键处理
    @Override
    public void onBackPressed() {

        // When the SDK shows its own exit dialog, the back key goes straight to it. Otherwise a
        // local confirm dialog appears, and its OK button still calls Sdk.exit, so the back key
        // always exits through ExitNotifier.
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(this);
        } else{
            new AlertDialog.Builder(this).setTitle("退出").setMessage("是否退出游戏?").
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }
   //刘海屏不做全屏适配
    public void doAdapter() {
        // If any vendor notch check reports a notch, the fullscreen flag is cleared so content
        // stays below the status bar. Otherwise the immersive flags are applied by API level. This
        // runs on focus gain, on resume and on each system UI change, so the bars hide again after
        // they appear.
        if (hasNotchInHuawei(this) || hasNotchInOppo(this) || hasNotchInVivo(this)) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //全面屏操作
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.getWindow().getDecorView().setSystemUiVisibility(uiFlag19);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                this.getWindow().getDecorView().setSystemUiVisibility(uiFlag14);
            }
        }
    }
    /**
     * Loads a vendor utility class through reflection and calls its static hasNotchInScreen. When
     * the class or method is absent, the exception is caught and false is returned.
     */
    public static boolean hasNotchInHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (get != null) {
                ret = (boolean) get.invoke(HwNotchSizeUtil);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Asks the package manager whether the device declares this vendor feature string.
     */
    public static boolean hasNotchInOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Scans the declared methods of a vendor class for one named isFeatureSupport, compared
     * case-insensitively. It returns that method's result for the constant argument, and the first
     * match wins. If the class or method is missing, the result is false.
     */
    public static boolean hasNotchInVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method[] get = FtFeature.getDeclaredMethods();
            if (get != null) {
                for (int i = 0; i < get.length; i++) {
                    Method method = get[i];
                    if (method != null) {
                        if (method.getName().equalsIgnoreCase("isFeatureSupport")) {
                            Object obj = method.invoke(FtFeature, 0x00000020);
                            return (boolean) obj;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the window flags only when focus is gained, since dialogs or other windows may
        // have changed them.
        if (hasFocus) {
            doAdapter();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(this);
        // Releases the wake lock if it is still held, so it does not outlive the activity.
        if (powerlock.isHeld()) {
            powerlock.release();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(this);
        doAdapter();

        // A view keeps only one visibility listener, so registering it again on each resume
        // replaces the previous one instead of adding another.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                doAdapter();
            }
        });

    }

    public void sdkLogin() {
        // The outcome arrives later through the LoginNotifier registered in initQkNotifiers.
        User.getInstance().login(this);
    }

    /**
     * Expects a nested "roleinfo" object plus top-level order fields. Each try block stops at the
     * first missing or mistyped key. Fields set before that point keep their values and the rest
     * stay unset, and pay is called regardless. For example, a payload without "goodsID" sets
     * cpOrderID through amount but leaves goodsID, extrasParams and goodsDesc unset.
     */
    public  void sdkPay(final JSONObject payData){

        GameRoleInfo roleInfo = new GameRoleInfo();
        try {
            JSONObject objectRoleInfo = payData.getJSONObject("roleinfo");
            roleInfo.setServerID(objectRoleInfo.getString("server_id"));
            roleInfo.setServerName(objectRoleInfo.getString("server_name"));
            roleInfo.setGameRoleName(objectRoleInfo.getString("role_name"));
            roleInfo.setGameRoleID(objectRoleInfo.getString("role_id"));
            roleInfo.setGameUserLevel(objectRoleInfo.getString("role_level"));
            roleInfo.setVipLevel(objectRoleInfo.getString("role_vip"));
            roleInfo.setGameBalance(objectRoleInfo.getString("role_balence"));
            roleInfo.setPartyName(objectRoleInfo.getString("party_name"));
            roleInfo.setRoleCreateTime(objectRoleInfo.getString("roleCreateTime"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OrderInfo orderInfo = new OrderInfo();
        try {

            orderInfo.setCpOrderID(payData.getString("cpOrderID"));
            orderInfo.setGoodsName(payData.getString("goodsName"));
            // getInt also accepts numeric strings, such as "6", and converts them.
            orderInfo.setCount(payData.getInt("count"));
            orderInfo.setAmount(payData.getInt("amount"));
            Log.d(TAG, "sdkPay amount:"+payData.getInt("amount"));
            orderInfo.setGoodsID(payData.getString("goodsID"));
            orderInfo.setExtrasParams(payData.getString("extrasParams"));
            orderInfo.setGoodsDesc(payData.getString("goodsDesc"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Payment.getInstance().pay(this,orderInfo,roleInfo);
    }
    /**
     * Reads a flat object whose keys differ from the pay payload's roleinfo keys. action stays ""
     * when the key is missing, so any value other than exactly "create_role" is reported as a
     * login. A missing role key stops filling roleInfo, but the report is still sent.
     */
    public void sdkReport(final JSONObject reportData){
        Log.d(TAG, "sdkReport: "+reportData);
        String action = "";
        GameRoleInfo roleInfo = new GameRoleInfo();
        try {
            // action is read first, so it is set even when a later role key fails.
            action = reportData.getString("action");

            roleInfo.setServerID(reportData.getString("serverID"));
            roleInfo.setServerName(reportData.getString("serverName"));
            roleInfo.setGameRoleName(reportData.getString("gameRoleName"));
            roleInfo.setGameRoleID(reportData.getString("gameRoleID"));
            roleInfo.setGameBalance(reportData.getString("gameRoleBalance"));
            roleInfo.setVipLevel(reportData.getString("vipLevel"));
            roleInfo.setGameUserLevel(reportData.getString("gameRoleLevel"));
            roleInfo.setPartyName(reportData.getString("partyName"));
            roleInfo.setRoleCreateTime(reportData.getString("roleCreateTime"));
            roleInfo.setPartyId(reportData.getString("partyId"));	//玩家帮派ID
            roleInfo.setGameRoleGender(reportData.getString("gameRoleGender")); //玩家游戏性别
            roleInfo.setGameRolePower(reportData.getString("gameRolePower")); //玩家角色战力
            roleInfo.setPartyRoleId(reportData.getString("partyRoleId"));	//工会角色ID
            roleInfo.setPartyRoleName(reportData.getString("partyRoleName"));//工会角色名称
            roleInfo.setProfessionId(reportData.getString("professionId"));	//角色职业ID
            roleInfo.setProfession(reportData.getString("profession"));//角色职业名称
            roleInfo.setFriendlist(reportData.getString("friendlist"));//玩家好友列表

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // true marks a role-creation report and false marks a login report to the SDK.
        if(action.equals("create_role")){
            Log.d(TAG, "开始创角上报");
            User.getInstance().setGameRoleInfo(this,roleInfo,true);
        }else {
            Log.d(TAG, "开始登录上报");
            User.getInstance().setGameRoleInfo(this,roleInfo,false);
        }
    }
}
