/*
 * Shows a sequence of splash images from the app's assets as the activity's content, one image per
 * configured interval, then reports completion to the caller's callback. splash first reads config
 * to decide whether to show anything and for how long, then picks an asset folder by screen
 * orientation. It then starts a daemon Timer whose task posts a runnable to the image view. Each
 * run of the runnable decodes the next indexed asset. After the last image, the timer is cancelled
 * and completion fires, or, when an end animation is set, completion fires when that animation
 * ends; any decode or IO failure ends the splash early.
 */
package com.tencent.msdk.module.splash.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.tencent.cosdk.framework.config.ConfigHelper;
import com.tencent.msdk.module.splash.SplashInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class SplashHelper {
    private SplashInterface.OnSplashCallBack mCallback;
    private Activity mActivity;
    private boolean mHasAnimation;
    private int mResNum;
    private int mCurrentIndex = 0;
    /**
     * Interval in milliseconds between images; it stays at 2000 when SPLASH_TIME is missing or not
     * a number.
     */
    private long mSplashTime = 2000;
    /**
     * setScreenResFD replaces %s with l or p, so in portrait this becomes COSDKres/splash_res_p.
     */
    private String mSplashScreenResFD = "COSDKres/splash_res_%s";
    /**
     * Filled with the image index, so the first image is splash_index_0.
     */
    private String mSplashScreenResName = "splash_index_%d";
    private Timer mSplashTimer;
    /**
     * Runs on the timer thread and only posts the runnable, so the image loading and view updates
     * run through the image view's message queue.
     */
    private TimerTask mSplashTask = new TimerTask() {

        @Override
        public void run() {
            // mImageView is assigned in platformSplash before the timer is scheduled, so it is set
            // by the time this runs.
            mImageView.post(mSplashRunnable);
        }
    };

    private Runnable mSplashRunnable = new Runnable() {
        @Override
        public void run() {

            // The index runs from 0 to mResNum - 1. With 3 images, runs one to three show
            // splash_index_0 to splash_index_2, and the fourth run takes the else branch.
            if (mImageView != null && mResNum > mCurrentIndex) {

                // try-with-resources closes the asset stream after decoding, including on the
                // error paths.
                try (InputStream ins = mActivity.getResources().getAssets().open(getSplashResPath(mCurrentIndex))) {
                    Bitmap img = BitmapFactory.decodeStream(ins);
                    if (img != null) {
                        mImageView.setImageBitmap(img);
                        // The end animation starts only on the last image, such as index 2 of 3,
                        // and its listener later reports completion.
                        if (mHasAnimation && mEndAnimation != null && mResNum == (mCurrentIndex + 1)) {
                            executeAnimation();
                        }
                        mCurrentIndex++;
                    } else {
                        // A null bitmap means the asset could not be decoded; the splash stops and
                        // completes instead of leaving a blank view.
                        cancelTimer();
                        onPlatformComplete();
                    }
                } catch (OutOfMemoryError e) {
                    // An image too large for memory is handled like an unreadable one, ending the
                    // splash early.
                    e.printStackTrace();
                    cancelTimer();
                    onPlatformComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    cancelTimer();
                    onPlatformComplete();
                }
            } else {
                cancelTimer();
                // With an end animation, completion is left to onAnimationEnd, so the callback
                // fires once rather than twice.
                if (!mHasAnimation || mEndAnimation == null) {
                    onPlatformComplete();
                }
            }

        }
    };
    protected ImageView mImageView;
    private Animation mEndAnimation;

    /**
     * Reports completion when the fade on the last image finishes.
     */
    private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            onPlatformComplete();
        }
    };

    /**
     * The activity and the callback must be non-null, because platformSplash reads resources from
     * the activity and onPlatformComplete calls the callback with no null check. The end-animation
     * setters only have an effect if called before the last image is shown.
     */
    public void splash(Activity activity, SplashInterface.OnSplashCallBack pCallback) {
        mCallback = pCallback;
        mActivity = activity;
        platformSplash();
    }

    private void platformSplash() {

        // Only the exact value "0" disables the splash; any other value, including the empty
        // default, leaves it on.
        String strOnOrOff = ConfigHelper.readConfig("SPLASH_ON_OR_OFF","");
        if ("0".equals(strOnOrOff)) { // 用户手动设置关闭闪屏
            onPlatformComplete();
            return;
        }

        String splashTimeText = ConfigHelper.readConfig("SPLASH_TIME","");
        // An empty or malformed SPLASH_TIME throws here, and the 2000 ms default stays.
        try {
            mSplashTime = Long.parseLong(splashTimeText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Must run before hasSplashRes and getSplashScreenResNum, which list the folder it
        // resolves.
        setScreenResFD();


        if (hasSplashRes()) {
            mImageView = new ImageView(mActivity);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mResNum = getSplashScreenResNum();
            // The true argument makes the timer thread a daemon, so it does not keep the process
            // alive.
            mSplashTimer = new Timer(true);
            // The first image is shown with no delay and each later one every mSplashTime ms. The
            // period must be positive, since Timer.schedule rejects zero or less.
            mSplashTimer.schedule(mSplashTask, 0, mSplashTime);
            // Replaces the activity's whole content view with the image view.
            mActivity.setContentView(mImageView);
        } else {
            onPlatformComplete();
        }
    }

    private void onPlatformComplete() {
        mCallback.onSplashComplete();
    }

    /**
     * Turning animation on creates a default fade from full to 60% opacity unless an animation was
     * already supplied. Turning it off keeps any existing animation, but the runnable then ignores
     * it.
     */
    public void setHasSplashEndAnimation(boolean hasAnimation) {
        mHasAnimation = hasAnimation;
        if (mHasAnimation && mEndAnimation == null) {
            createEndAnimation();
        }
    }

    /**
     * If there are splash images, return true, or return false.
     */
    private boolean hasSplashRes() {

        try {
            // A missing folder gives either an empty or null array or an IOException, and each of
            // these counts as having no images.
            String[] names = mActivity.getResources().getAssets().list(mSplashScreenResFD);
            if (names != null && names.length > 0) {
                return true;
            }
        } catch (IOException e) {
        }
        return false;

    }

    /**
     * A null animation is ignored and leaves the earlier setting as it was; a non-null one also
     * switches animation on.
     */
    public void setSplashEndAnimation(Animation anim) {

        if (anim != null) {
            mHasAnimation = true;
            mEndAnimation = anim;
        }
    }

    /**
     * Stops further posts from the timer thread and drops the task and the runnable.
     */
    private void cancelTimer() {
        if (mSplashTimer != null) {
            mSplashTimer.cancel();
            mSplashTimer = null;
        }

        if (mSplashTask != null) {
            mSplashTask = null;
        }

        if (mSplashRunnable != null) {
            mSplashRunnable = null;
        }

    }

    private void executeAnimation() {
        // setFillAfter keeps the faded look on the last image after the animation ends.
        mEndAnimation.setFillAfter(true);
        mEndAnimation.setAnimationListener(mAnimationListener);
        // The duration is the time left in the current interval, mSplashTime minus the time since
        // this run was scheduled. With 2000 ms and a run that starts 30 ms late, the fade lasts
        // 1970 ms, ending about when the next tick would fire.
        mEndAnimation.setDuration(mSplashTime - System.currentTimeMillis() + mSplashTask.scheduledExecutionTime());
        mImageView.startAnimation(mEndAnimation);
    }

    private void createEndAnimation() {
        mEndAnimation = new AlphaAnimation(1.0f, 0.6f);

    }

    private String getSplashResPath(int pIndex) {
        // In portrait with index 2, this gives COSDKres/splash_res_p/splash_index_2.
        String path = mSplashScreenResFD + File.separator + mSplashScreenResName;
        path = String.format(path, pIndex);
        return path;
    }

    /**
     * Counts every entry in the folder, so the entries are expected to be images named
     * splash_index_0 up to the count minus 1. If a number in that run is missing, opening that
     * index fails and the splash ends early.
     */
    private int getSplashScreenResNum() {

        int num = 0;
        try {
            String[] files = mActivity.getResources().getAssets().list(mSplashScreenResFD);
            num = files.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return num;
    }

    private void setScreenResFD() {
        Configuration configuration = mActivity
                .getResources().getConfiguration(); // 获取设置的配置信息
        int ori = configuration.orientation; // 获取屏幕方向

        // Any orientation other than portrait, including undefined, uses the landscape folder.
        switch (ori) {
        case Configuration.ORIENTATION_LANDSCAPE:
            mSplashScreenResFD = String.format(mSplashScreenResFD, "l");
            break;
        case Configuration.ORIENTATION_PORTRAIT:
            mSplashScreenResFD = String.format(mSplashScreenResFD, "p");
            break;
        default:
            mSplashScreenResFD = String.format(mSplashScreenResFD, "l");
            break;
        }
    }

}
