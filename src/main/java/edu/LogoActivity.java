/*
 * Shows the launch screen, a centered health notice and a bottom text from AJProxy over a
 * transparent full-screen container for splash ad views, then moves on to MainActivity. onCreate
 * builds the views and calls showPrivate, which continues at once when the stored consent flag
 * reads "true" and otherwise shows the consent dialog from alertPrivate. Agreeing in that dialog
 * stores the flag and joins the same path. That path runs checkAndRequestPermissions, then
 * loadSplashAd, which sets up ATSDK when an app id is configured and calls next(). next() starts
 * analytics and TapSdk as configured and launches MainActivity about 1.5 s later. The activity
 * reference, preferences, container and flags are static, so the static methods and SDK callbacks
 * reach the current start screen through them.
 */
package edu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATInitConfig;
import com.anythink.core.api.ATNetworkConfig;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.example.testida.delaytoload;
import com.file.SFclass;
import com.gametdd.h5game.MainActivity;
import com.szyy.haiwang.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity.mw.x;

import edu.utils.SplashClickEyeManager;

import java.util.ArrayList;

public class LogoActivity extends Activity {

    /**
     * Preference key for the consent flag: alertPrivate writes "true" under it, and showPrivate
     * and onResume compare against that exact string.
     */
    private static final String PRIVATECHECK = "private_check";
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Full-screen layer placed on top of the text views in onCreate; splash ad views go into it
     * and next() empties it.
     */
    private static FrameLayout mSplashContainer;

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 4000;

    /**
     * Most recent LogoActivity; next() and startSplash use it for context, the UI thread, starting
     * MainActivity and finishing.
     */
    static Activity me;

    /**
     * Set in onCreate; until then getSp returns "", which reads as no consent.
     */
    private  static SharedPreferences sp;
    /**
     * Boxed Boolean that is auto-unboxed by the check in next(); it is only ever assigned true or
     * false here.
     */
    private static Boolean isNext = false;
    /**
     * Guards loadSplashAd so ATSDK setup and its next() call happen at most once per start screen;
     * onCreate resets it.
     */
    private static boolean isLoadSplash = false;
    /**
     * Set in onStop and not reset by onCreate, so once any start screen has stopped in this
     * process, each later onResume with stored consent calls next().
     */
    private static boolean mForceGoMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SFclass.init(this, "data.zip", 0,	false);
        delaytoload.startup(true);
        x.r(this);

        super.onCreate(savedInstanceState);
        me = this;
        // A new start screen in a process that is still alive runs the flow again.
        isNext = false;
        isLoadSplash = false;

        // The full-screen flag and the no-title request come before setContentView;
        // requestWindowFeature must precede setting content, or the framework throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Loaded before showPrivate reads the consent flag at the end of onCreate.
        LogoActivity.sp = getSharedPreferences("taptap_ssj", MODE_PRIVATE);

        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl.setLayoutParams(layoutParams);

        TextView title = new TextView(this);
        String txt = "《健康游戏忠告》\n\n抵制不良游戏，拒绝盗版游戏\n注意自我保护，谨防受骗上当\n适度游戏益脑，沉迷游戏伤身\n合理安排时间，享受健康生活\n\n";
        title.setText(txt);
        title.setTextSize(20);
        TextView textview = new TextView(this);
        // The bottom line of text comes from AJProxy configuration.
        textview.setText(AJProxy.getInstance().getLogoTxt());
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        title.setLayoutParams(layoutParams2);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        rl.addView(title);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // setPadding takes raw pixels, so the 80 px bottom gap is not scaled by screen density.
        textview.setPadding(0, 0, 0, 80);
        textview.setLayoutParams(layoutParams3);
        textview.setGravity(Gravity.CENTER);
        textview.setTextColor(Color.BLACK);
        rl.addView(textview);
        setContentView(rl);

        // Added after the text views, so it draws above them; the fully transparent color keeps
        // the notice visible until an ad view is put in.
        mSplashContainer = new FrameLayout(this);
        FrameLayout.LayoutParams containerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSplashContainer.setBackgroundColor(Color.parseColor("#00000000"));

        rl.addView(mSplashContainer, containerLayoutParams);

        // Runs last, so the layout is already set when the dialog or the onward flow starts.
        showPrivate();

    }

    /**
     * This only delegates to loadSplashAd, which runs once per start screen because of its
     * isLoadSplash guard.
     */
    private static void checkAndRequestPermissions(Activity activity) {

        loadSplashAd(activity);
    }

    /**
     * Several paths can call this: splash errors, timeouts, skips, the end of an ad, loadSplashAd
     * and onResume. The static isNext flag lets only the first call through, and it stays set until
     * a new start screen is created.
     */
    public static void next(){

        if (isNext) return;

        isNext = true;

        // Analytics start only when an app key is configured, and only once per start screen
        // because of the isNext guard above.
        if (AJProxy.getInstance().getUmengAppkey() != null) {
            UMConfigure.init(me.getApplicationContext(), AJProxy.getInstance().getUmengAppkey(), AJProxy.getInstance().getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }

        // Callers include ad SDK callbacks, so the view work and the launch are posted to the UI
        // thread.
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drops any splash ad view before leaving.
                mSplashContainer.removeAllViews();
                // With a TapTap id the launch waits for TapSdk.init to run its callback; without
                // one it is scheduled right away. Both branches add the same 1500 ms delay, so a
                // skip at t=0 reaches MainActivity at about t=1.5 s, plus init time in the first
                // branch.
                if (AJProxy.getInstance().getTapTapId() != null) {
                    TapSdk.init(me, new Runnable() {
                        @Override
                        public void run() {

                            // The Handler binds to the Looper of the thread that runs this
                            // callback; the empty message carries no data and only triggers the
                            // launch.
                            Handler mainHandler = new Handler(new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    Intent intent = new Intent(me, MainActivity.class);
                                    // CLEAR_TASK with NEW_TASK makes MainActivity the root of a
                                    // cleared task, so Back from it does not return here; finish()
                                    // also ends this screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                    me.startActivity(intent);
                                    me.finish();
                                    return false;
                                }
                            });
                            mainHandler.sendEmptyMessageDelayed(0, 1500);
                        }
                    });
                }else{
                    // Same launch as the TapSdk branch, bound to the UI thread's Looper.
                    Handler mainHandler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            Intent intent = new Intent(me, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                            me.startActivity(intent);
                            me.finish();
                            return false;
                        }
                    });
                    mainHandler.sendEmptyMessageDelayed(0, 1500);
                }
            }
        });
    }

    /**
     * Requests a full-screen splash ad through TTAdNative and shows it in mSplashContainer;
     * errors, timeouts, skips, the end of the ad and an unusable view all go to next().
     */
    private static void startSplash() {

        String cId = AJProxy.getInstance().getSplashId();
        AJProxy.logi("=== loadSplash cId:" + cId);
        // Click-eye is turned off both here and by the listener's isSupportSplashClickEye
        // returning false.
        SplashClickEyeManager.getInstance(me).setSupportSplashClickEye(false);
        // Asks for an image sized for a 1080x1920 portrait screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(cId)
                .setImageAcceptedSize(1080, 1920)
                .build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(me);

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                AJProxy.logi("=== Splash onError:" + s);
                next();
            }

            @Override
            public void onTimeout() {
                AJProxy.logi("=== Splash onTimeout");
                next();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {

                AJProxy.logi("=== Splash onSplashAdLoad");
                // A null ad only logs and returns, before any view or listener is set.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                //设置是否支持开屏点睛
                ad.setSplashClickEyeListener(new ISplashClickEyeListener() {
                    @Override
                    public void onSplashClickEyeAnimationStart() {
                        AJProxy.logi("=== Splash onSplashClickEyeAnimationStart");
                    }

                    @Override
                    public void onSplashClickEyeAnimationFinish() {
                        AJProxy.logi("=== Splash onSplashClickEyeAnimationFinish");
                    }

                    @Override
                    public boolean isSupportSplashClickEye(boolean b) {
                        return false;
                    }
                });
                // Stores the ad, its view and the decor view in the manager before the null
                // checks, so the stored view can be null.
                SplashClickEyeManager.getInstance(me).setSplashInfo(ad, splashView, me.getWindow().getDecorView());
                // isFinishing() covers a screen that is already being finished, for example after
                // a launch started by next().
                if (splashView == null || mSplashContainer == null || me.isFinishing()) {
                    next();
                } else {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // Clears earlier views so that only one ad view sits in the container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中,注意开屏广告view：width >=70%屏幕宽；height >=50%屏幕高
                    mSplashContainer.addView(splashView);
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        AJProxy.logi("=== Splash onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        AJProxy.logi("=== Splash onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        AJProxy.logi("=== Splash onAdSkip");
                        next();
                    }

                    @Override
                    public void onAdTimeOver() {
                        AJProxy.logi("=== Splash onAdTimeOver");
                        next();
                    }
                });
                // The download listener is attached only to ads whose interaction downloads an
                // app.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-listener flag, so the repeating progress callback logs the
                        // downloading message only once.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                AJProxy.logi("=== Splash 下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            AJProxy.logi("=== Splash 下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            AJProxy.logi("=== Splash 下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            AJProxy.logi("=== Splash 下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            AJProxy.logi("=== Splash 安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Sets up ATSDK when a TopOn app id is configured and then hands on to next(); no ad request
     * is made here.
     */
    private static void loadSplashAd(Activity activity) {
        if (LogoActivity.isLoadSplash)
        {
            return;
        }
        // Set before the work, so a second call made during setup also returns.
        isLoadSplash = true;

        // TopOn
        if (AJProxy.getInstance().getTopOnAppID() != null) {
            ATSDK.setNetworkLogDebug(false);
            AJProxy.logi("TopOn SDK version: " + ATSDK.getSDKVersionName());
            ATSDK.integrationChecking(activity.getApplicationContext());

            // Empty list, so the network config carries no per-network init settings.
            ArrayList<ATInitConfig> configList = new ArrayList<>();

            //-- 建立共用参数设定配置管理器 --
            ATNetworkConfig.Builder builder = new ATNetworkConfig.Builder();
            builder.withInitConfigList(configList);
            //-- 建立设定配置 --
            ATNetworkConfig atNetworkConfig = builder.build();
            //-- 初始化SDK --
            ATSDK.init(activity.getApplicationContext(), AJProxy.getInstance().getTopOnAppID(), AJProxy.getInstance().getTopOnAppKey(), atNetworkConfig);
            // Only logs the device info string that the SDK reports.
            ATSDK.testModeDeviceInfo(activity, new DeviceInfoCallback() {
                @Override
                public void deviceInfo(String initResult) {
                    AJProxy.logi("deviceInfo: " + initResult);
                }
            });
        }

        // Runs whether or not ATSDK was set up, and does not wait for it.
        next();
    }

    /**
     * Returns "" for a missing key or before onCreate sets sp, so callers can call equals on the
     * result without a null check.
     */
    public static String getSp(String key) {
        if (sp == null) {
            return "";
        }
        return sp.getString(key, "");
    }

    /**
     * Shows url in a WebView inside a dialog; the inflated layout must contain R.id.priv_web.
     * JavaScript is enabled for the loaded page, and the OK button's null listener only dismisses
     * the dialog.
     */
    public static final void showPrivWebContent(String url, Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.priv_alert_web, null);
        WebView webView = layout.findViewById(R.id.priv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        builder.setPositiveButton("确定", null);
        builder.setView(layout);
        builder.show();
    }

    /**
     * Builds the consent text with two tappable titles that open the service agreement and privacy
     * policy URLs. Agreeing stores the flag and, when isCheckPermission is true, continues to the
     * permission and startup path; exiting ends the process.
     */
    public static final void alertPrivate(final Activity activity, final boolean isCheckPermission) {

        activity.runOnUiThread(new Runnable() {
            public void run() {

                final AlertDialog alertPrivate = new AlertDialog.Builder(activity).create();
                // The two titles are appended as separate literals that the indexOf calls below
                // search for, so the span ranges depend on these exact strings.
                String _message = "";
                _message += "欢迎您进入《" + AJProxy.getInstance().getGameName() + "》，";
                _message += "我们非常重视您的个人信息和隐私保护。";
                _message += "为更好地保障您的个人权益，请您仔细阅读我们的";
                _message += "《用户服务协议》";
                _message += "和";
                _message += "《隐私政策》";
                _message += "。";
                _message += "通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。";
                _message += "\n";
                _message += "点击\"同意\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";

                SpannableStringBuilder style = new SpannableStringBuilder(_message);

                String mHighString = "《用户服务协议》";
                // indexOf returns the first match; with the 8-character title at index k, the span
                // covers k up to but not including k+8.
                int mIndex = _message.indexOf(mHighString);
                ClickableSpan mPri2Action = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AJProxy.logi("=====> 《用户服务协议》clicked!!" + AJProxy.getInstance().getPrivateUrl2());
                        showPrivWebContent(AJProxy.getInstance().getPrivateUrl2(), activity);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super sets only the link color and skips the
                        // default underline.
                        ds.setColor(Color.parseColor("#2a90d7"));
                    }
                };
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the link from growing when text is inserted at
                // either edge.
                style.setSpan(mPri2Action, mIndex, mIndex + mHighString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                // Reuses the variables for the second, 6-character title; its first occurrence
                // comes after the first title, so the two spans do not overlap.
                mHighString = "《隐私政策》";
                mIndex = _message.indexOf(mHighString);
                ClickableSpan mPri1Action = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AJProxy.logi("=====> 《隐私政策》clicked!!");
                        showPrivWebContent(AJProxy.getInstance().getPrivateUrl(), activity);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#2a90d7"));
                    }
                };
                style.setSpan(mPri1Action, mIndex, mIndex + mHighString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.priv_alert, null);
                TextView msgTxt = view.findViewById(R.id.pri_alert_dialog_message);
                TextView checkBtn = view.findViewById(R.id.pri_alert_dialog_yes);
                TextView exitBtn = view.findViewById(R.id.pri_alert_dialog_pri);

                msgTxt.setText(style);
                // Without LinkMovementMethod the spans would render, but taps would not reach
                // onClick.
                msgTxt.setMovementMethod(LinkMovementMethod.getInstance());

                checkBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AJProxy.logi("=====> 隐私政策 确定");
                        // commit() writes synchronously, so the flag is stored before the flow
                        // continues; showPrivate and onResume then find "true".
                        sp.edit().putString(PRIVATECHECK, "true").commit();
                        alertPrivate.dismiss();
                        // With false, the dialog only records consent and the launch flow does not
                        // continue from here.
                        if (isCheckPermission) {
                            // TopOn
                            if (AJProxy.getInstance().getTopOnAppID() != null) {
                                // Here the TTAdSdk permission request depends on the TopOn app id,
                                // while showPrivate makes it unconditionally.
                                TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
                            }
                            checkAndRequestPermissions(activity);
                        }
                    }
                });

                exitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AJProxy.logi("=====> 退出游戏");
                        // Ends the whole process with status 0; no consent is stored, so the
                        // dialog appears again on the next launch.
                        System.exit(0);
                    }
                });

                // Back and outside taps cannot dismiss the dialog; only the two buttons close it.
                alertPrivate.setCancelable(false);
                alertPrivate.show();
                // Set after show(), which replaces the standard alert layout that show() installs
                // with the custom view.
                alertPrivate.setContentView(view);
            }
        });

    }

    /**
     * Stored consent skips the dialog and goes straight to the permission and startup path;
     * otherwise the dialog's buttons decide.
     */
    public final void showPrivate() {
        if (getSp(PRIVATECHECK).equals("true")) {
            TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
            checkAndRequestPermissions(this);
            return;
        }
        alertPrivate(this, true);
    }


    @Override
    protected void onResume() {
        // After the activity has stopped once, coming back to it goes straight to MainActivity
        // through next(), once consent is stored.
        if (mForceGoMain && getSp(PRIVATECHECK).equals("true")) {
            next();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set after super.onStop, so it marks a start screen that has stopped for onResume to
        // check.
        LogoActivity.mForceGoMain = true;
    }
}
