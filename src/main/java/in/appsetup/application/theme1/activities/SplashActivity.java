/*
 * Shows an animated splash, starts app setup, and then routes to LoginActivity or continues a
 * signed-in session. onCreate logs a Base64 SHA-1 of the signing certificate and starts AppUtils
 * setup with SplashConfigCallback. It runs optional shimmer, rotation, curl and video effects
 * found by resource name, and it schedules a SplashRunnable. tryNavigate proceeds only once
 * delayFinished and firebaseReady are both true, and sessionChecked keeps checkSessionAndNavigate
 * from running twice. With a session found, messaging topic and token tasks are started, and their
 * results go to CompleteListener and ResultCallback.
 */
package in.appsetup.application.theme1.activities;

import account.SignedInUserImpl;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import state.AppState;
import common.BaseActivity;

import completion.CompleteListener;

import core.CoreApp;

import database.Database;

import mainui.TokenContinuation;

import identity.SignedInUser;

import in.appsetup.application.R;

import java.security.MessageDigest;

import app.listeners.SplashCompletionListener;
import app.listeners.SplashConfigCallback;
import app.listeners.SplashErrorListener;
import app.listeners.SplashPreparedListener;
import app.listeners.SplashRunnable;

import app.games.ResultCallback;

import runnables.TokenRegistrationTask;

import session.UserSession;

import shimmer.ShimmerBuilder;
import shimmer.ShimmerConfig;
import shimmer.ShimmerEffectDrawable;

import util.AppUtils;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {
    public static final int SPLASH_VERSION = 0;

    public VideoView splashVideo;
    public ImageView outerImage;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Minimum time the splash stays up on the path without video.
     */
    public final long splashDelayMillis = 3000;
    /**
     * Main-thread handler whose pending runnables onDestroy clears all at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set just before checkSessionAndNavigate, so any later tryNavigate call returns at once.
     */
    public boolean sessionChecked = false;
    public boolean delayFinished = false;
    public boolean firebaseReady = false;
    /**
     * If this is still false once the delay and setup are done, tryNavigate finishes the activity
     * without navigating.
     */
    public boolean videoReady = false;
    public boolean useVideo = false;
    public long startTime = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_splash);
        startTime = System.currentTimeMillis();

        AppState.appCode = 5;

        // findViewByName returns null when the layout lacks an id, so each optional view is
        // null-checked before use.
        TextView version = (TextView) findViewByName("version");
        if (version != null) {
           version.setText("Ver: 1.3");
        }

        AppState.database = Database.getInstance();
        StringBuilder sb = new StringBuilder("SplashActivity: ");

        // Stays empty if the lookup throws or the API level is below P. With several signers, only
        // the last signer's digest is kept.
        String appSignature = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Signature[] signatures = packageInfo.signingInfo.getApkContentsSigners();

                for (Signature signature : signatures) {
                    // SHA-1 fingerprint of the signing certificate
                    MessageDigest sha1 = MessageDigest.getInstance("SHA");
                    sha1.update(signature.toByteArray());
                    // Flag 0 is Base64.DEFAULT, which ends the text with a newline. A 20-byte
                    // SHA-1 digest gives 28 characters before it.
                    appSignature = new String(Base64.encode(sha1.digest(), 0));
                }
            }

        } catch (Exception e) {
            // Any failure is recorded through the reporter App set up, and startup continues with
            // an empty signature.
            AppState.crashlytics.recordException(e);
        }
        AppUtils.log("AppSetup", sb.append(appSignature).toString());

        AppUtils.initialize(this, new SplashConfigCallback(this, SPLASH_VERSION));

        // Shimmer effect
        shimmerLayout = (ShimmerFrameLayout) findViewByName("shimmer_layout");
        // Configures a 3000 ms sweep from 0.8 base alpha to full highlight, with no start delay.
        // The animator is started by hand only when it is not already running and the drawable has
        // a callback, meaning it is attached to a view.
        if (shimmerLayout != null && shimmerLayout.getVisibility() == View.VISIBLE) {
            ShimmerBuilder shimmerBuilder = new ShimmerBuilder()
                    .setDuration(3000L)
                    .setBaseAlpha(0.8f)
                    .setHighlightAlpha(1.0f);
            ((ShimmerConfig) shimmerBuilder.config).startDelay = 0;
            ShimmerConfig shimmerConfig = shimmerBuilder.build();

            // Set the shimmer configuration
            shimmerLayout.setShimmer(shimmerConfig);
            ShimmerEffectDrawable drawable = shimmerLayout.shimmerDrawable;
            ValueAnimator animator = drawable.animator;
            if (animator != null && !animator.isStarted() && drawable.getCallback() != null) {
                drawable.animator.start();
            }
        }

        // Rotation animation
        outerImage = (ImageView) findViewByName("outer");
        if (outerImage != null && outerImage.getVisibility() == View.VISIBLE) {
            ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(outerImage, "rotation", 0f, 360f);
            rotateAnimation.setDuration(5000); // 5 seconds per rotation
            rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE); // Infinite loop
            rotateAnimation.setInterpolator(new LinearInterpolator()); // Constant speed
            rotateAnimation.start();
        }

        // Image animation
        ImageView imageView = (ImageView) findViewByName("imageView");
        if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
            // logo_anim is an optional string resource; when it is missing, the id is 0 and the
            // value is empty. Only the word curl, in any case, triggers the flip-in, which turns
            // rotationY from 90 to 0 and alpha from 0 to 1 over 1500 ms.
            int splashAnimId = getResources().getIdentifier("logo_anim", "string", getPackageName());
            String logoAnim = (splashAnimId != 0) ? getString(splashAnimId) : "";
            if ("curl".equalsIgnoreCase(logoAnim)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setRotationY(90);
                imageView.setAlpha(0f);
                imageView.animate().rotationY(0f).alpha(1f).setDuration(1500).start();
            }
        }

        // Show splash video if present
        splashVideo = (VideoView) findViewByName("splashVideo");
        if (splashVideo != null && splashVideo.getVisibility() == View.VISIBLE) {
            // The video is used only when the patti_ff_splash raw resource exists. Otherwise its
            // view is hidden and the plain timed path below runs.
            int videoId = getResources().getIdentifier("patti_ff_splash", "raw", getPackageName());
            if (videoId != 0) {
                useVideo = true;

                Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + videoId);
                splashVideo.setVideoURI(videoUri);


                splashVideo.setOnPreparedListener(new SplashPreparedListener(this));
                splashVideo.setOnCompletionListener(new SplashCompletionListener(this));
                splashVideo.setOnErrorListener(new SplashErrorListener(this));

                // A 5000 ms SplashRunnable is scheduled for the video path, and the return skips
                // the 3000 ms schedule below.
                handler.postDelayed(new SplashRunnable(this, 0), 5000);
                return;
            } else {
                splashVideo.setVisibility(View.GONE);
            }
        }

        useVideo = false;
        handler.postDelayed(new SplashRunnable(this, 0), splashDelayMillis);
    }

    /**
     * Resolves an id by resource name at run time so that layouts may omit views. An id of 0 means
     * not found and maps to null.
     */
    public final View findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", getPackageName());
        return (id == 0) ? null : findViewById(id);
    }

    @Override
    public final void onDestroy() {
        // Passing null removes every pending SplashRunnable, so none can navigate after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (splashVideo != null) splashVideo.stopPlayback();
        if (shimmerLayout != null) {
            ShimmerEffectDrawable drawable = shimmerLayout.shimmerDrawable;
            ValueAnimator animator = drawable.animator;
            if (animator != null && animator.isStarted()) {
                drawable.animator.cancel();
            }
        }
        super.onDestroy();
    }

    // ----- Session & navigation logic -----

    public final void checkSessionAndNavigate() {
        // The session is rebuilt from scratch. A signed-in auth user takes priority; otherwise
        // both SESSION_ID and USER_ID must be saved in the Session preferences. For example,
        // SESSION_ID present with USER_ID missing leaves the session null and opens LoginActivity.
        AppState.session = null;
        SignedInUser user = FirebaseAuth.getInstance().getCurrentUser();
        SharedPreferences prefs = getSharedPreferences("Session", MODE_PRIVATE);
        String sessionId = prefs.getString("SESSION_ID", null);

        if (user != null) {
            AppState.session = new UserSession(3);
            // The user's uid is read through the concrete SignedInUserImpl, so another
            // implementation would fail this cast.
            AppState.session.userId = ((SignedInUserImpl) user).profile.uid;
        } else {
            String phoneUId = prefs.getString("USER_ID", null);
            if (sessionId != null && phoneUId != null) {
                AppState.session = new UserSession(3);
                AppState.session.userId = phoneUId;
            }
        }

        UserSession session = AppState.session;
        if (session == null || session.userId == null) {
            startAndFinish(new Intent(this, LoginActivity.class));
        } else {
            FirebaseMessaging firebaseMessaging;
            // getInstance is called under the class lock. Success of topicsSubscriberTask
            // continues into TokenContinuation(19), and CompleteListener(8) observes the outcome.
            synchronized (FirebaseMessaging.class) {
                firebaseMessaging = FirebaseMessaging.getInstance(CoreApp.getInstance());
            }
            firebaseMessaging.topicsSubscriberTask.onSuccessTask(new TokenContinuation(19)).addOnCompleteListener(new CompleteListener(8));

            // Fetch the device token and hand it to the result callback
            FirebaseMessaging tokenMessaging;
            synchronized (FirebaseMessaging.class) {
                tokenMessaging = FirebaseMessaging.getInstance(CoreApp.getInstance());
            }
            // The token work runs on the messaging initExecutor and completes source.
            // ResultCallback mode 26 receives the task when it finishes.
            TaskCompletionSource source = new TaskCompletionSource<>();
            tokenMessaging.initExecutor.execute(new TokenRegistrationTask(8, tokenMessaging, source));
            source.getTask().addOnCompleteListener(new ResultCallback(this, 26));
        }
    }

    /**
     * Idempotent: only the first call marks the delay as done and tries to navigate.
     */
    public final void onDelayFinished() {
        if (delayFinished) return;
        delayFinished = true;
        tryNavigate();
    }

    /**
     * Copies the launch extras onto the next activity and clears this intent, then finishes so
     * that Back does not return to the splash.
     */
    public final void startAndFinish(Intent startMe) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            startMe.putExtras(getIntent().getExtras());
            setIntent(null);
        }
        startActivity(startMe);
        overridePendingTransition(R.anim.activityslideinright, R.anim.activityslideoutleft);
        finish();
    }

    public final void tryNavigate() {
        // sessionChecked is tested first so that nothing runs after navigation has begun. Both the
        // delay and setup flags must be true before anything else is decided.
        if (sessionChecked) return;   // only block if final navigation started
        if (!delayFinished) return;
        if (!firebaseReady) return;

        if (!videoReady) {
            finish();
            return;
        }

        // On the video path no minimum-time check is made, and navigation starts at once.
        if (useVideo) {
            sessionChecked = true;
            checkSessionAndNavigate();
        } else {
            // Keep the splash visible for at least splashDelayMillis
            long elapsed = System.currentTimeMillis() - startTime;
            // For example, with a start at 1000 and a call at 2200, elapsed is 1200 and remaining
            // is 1800, so SplashRunnable mode 1 runs again after 1800 ms. A call at 4500 gives
            // remaining -500, and navigation starts immediately.
            long remaining = splashDelayMillis - elapsed;
            if (remaining > 0) {
                handler.postDelayed(new SplashRunnable(this, 1), remaining);
            } else {
                sessionChecked = true;
                checkSessionAndNavigate();
            }
        }
    }
}
