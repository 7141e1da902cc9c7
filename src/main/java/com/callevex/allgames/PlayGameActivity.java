/*
 * Runs a web game full screen inside a WebView. onCreate reads the game's name, URL, image and
 * flags from the launching intent, shows the header image, may lock landscape, and for online
 * games adds one to the game's play count in Firebase Realtime Database. A four-second countdown
 * fills the progress bar and then initWebView loads the URL. The WebViewClient replaces the
 * loading screen with either the game or the error layout. The back button opens an exit dialog,
 * and confirming it shows the interstitial that loadAds fetched earlier (if one arrived) before
 * the activity finishes.
 */
package com.callevex.allgames;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class PlayGameActivity extends AppCompatActivity {
    /**
     * Counts countdown ticks. Each tick adds a quarter of the bar, so 2 ticks give (2 * 100) / 4 =
     * 50.
     */
    private int CurrentProgress = 0;
    /**
     * Stays null until the load callback succeeds, and is set back to null after the ad is
     * dismissed or fails to show. Either way showInterstitial then falls back to finishing
     * directly.
     */
    private InterstitialAd mInterstitialAd = null;
    private ProgressBar progressBar;
    private LinearLayout errorLayout;

    ConstraintLayout progressBarLayout;
    TextView gameNameTv, timerText;
    WebView web;
    ImageView imageView;

    private CountDownTimer mCountDownTimer;
    Context context;
    String gameLink, gameImage, gameName;
    DatabaseReference gamesReference;

    int orientation;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basketball_game_play);
        //initializing all the views
        imageView = findViewById(R.id.gameImg);
        gameNameTv = findViewById(R.id.gameNameTv);
        timerText = findViewById(R.id.timerText);
        progressBarLayout = findViewById(R.id.progressBarLayout);
        progressBar = findViewById(R.id.progressBar);
        web = findViewById(R.id.web);
        errorLayout = findViewById(R.id.errorLayout);
        // Points at the "games" node; increasePlayCount reads and writes games/<gid>/playCount
        // under it.
        gamesReference = FirebaseDatabase.getInstance().getReference("games");
        //setting loading screen
        errorLayout.setVisibility(View.GONE);
        web.setVisibility(View.GONE);
        progressBarLayout.setVisibility(View.VISIBLE);
      //Setting up web view
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(true);
        webSettings.setDatabaseEnabled(true);
        // Uses cached resources even when they are stale and goes to the network only when nothing
        // is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        web.setSoundEffectsEnabled(true);
        // Remote debugging of the web content is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
      //Loading ads to interstitial variable
        loadAds();
        //getting intent data
        gameName = getIntent().getStringExtra("name");
        gameLink = getIntent().getStringExtra("gameUrl");
        gameImage = getIntent().getStringExtra("imgUrl");
       // Checking that all required intent extras are present
        if (getIntent().hasExtra("gameUrl") && getIntent().hasExtra("name") && getIntent().hasExtra("imgUrl") && getIntent().hasExtra("needConnection")) {
            gameNameTv.setText(gameName);
            // needConnection 0 means imgUrl holds a drawable resource name, which getIdentifier
            // turns into a resource id in this package. Any other value treats imgUrl as a URL for
            // Glide.
            if (getIntent().getIntExtra("needConnection", 0) == 0) {
                //Loading offline image
                Glide.with(this).load(getResources().getIdentifier(getIntent().getStringExtra("imgUrl"), "drawable", getPackageName()))
                        .centerCrop().placeholder(R.drawable.ic_loading).into(imageView);
            } else {
                //loading online image
                Glide.with(this).load(getIntent().getStringExtra("imgUrl"))
                        .centerCrop().placeholder(R.drawable.ic_loading).into(imageView);
            }
            //checking that the game will be in landscape mode or not
            if (getIntent().getIntExtra("gameOri", 0) == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // Only online games that also carry a gid extra bump the play count.
            if (getIntent().getIntExtra("needConnection", 0) == 1) {
                String gid = getIntent().getStringExtra("gid");
                if (gid != null)
                    //Increasing the played count
                    increasePlayCount(gid);
            }
        } else {
            web.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);
        }
     //timer to loading progressbar
        mCountDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CurrentProgress++;
                // Multiplying before dividing keeps integer precision: 3 ticks give 300 / 4 = 75,
                // whereas dividing first would give 3 / 4 = 0.
                progressBar.setProgress((CurrentProgress * 100) / 4);
                // The label puts the percent sign first, so 2 ticks display "%50".
                timerText.setText("%" + (CurrentProgress * 100) / 4);
            }

            @Override
            public void onFinish() {
                CurrentProgress++;
                // The bar is forced to 100 here, however many ticks actually fired.
                progressBar.setProgress(100);
                // Load the webView with game link
                initWebView(gameLink);
            }
        }.start();
        //Making full screen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // Loading interstitial ad
    private void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from the inter string resource. The result arrives asynchronously
        // through the callback below.
        InterstitialAd.load(this, getString(R.string.inter), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    //Trigger the firebase to increase the count

    private void increasePlayCount(String gid) {
        // Reads the current count once with get(). The write happens only inside the completion
        // callback, so nothing is written if the read fails.
        gamesReference
                .child(gid)
                .child("playCount")
                .get()
                .addOnCompleteListener(new OnCompleteListener<DataSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DataSnapshot> task) {
                        if (task.isSuccessful()) {
                            gamesReference
                                    .child(gid)
                                    .child("playCount")
                                    .setValue((Integer.parseInt(task.getResult().getValue().toString())+1));
                        }
                    }
                });
    }


    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        // A transparent window background lets the dialog layout's own shape show through.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //creating the dialog
        ImageButton positiveBtn = dialog.findViewById(R.id.positiveBtn);
        ImageButton negativeBtn = dialog.findViewById(R.id.negativeBtn);

        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        TextView dialogMsg = dialog.findViewById(R.id.dialogMsg);

        // setting text to dialogue
        dialogTitle.setText(getString(R.string.exit_game));
        dialogMsg.setText(getString(R.string.exit_game_info));


        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Check for ads Variable
                showInterstitial();
                dialog.dismiss();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showInterstitial() {
        // With no loaded ad, the activity finishes at once.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(PlayGameActivity.this);
            // The callback is attached right after show(). Each of the dismissed, failed and shown
            // events below calls finish.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The ad error is logged under the "testRun" tag before the ad reference is
                    // cleared.
                    Log.d("testRun", adError.toString());
                    mInterstitialAd = null;
                    finish();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Finishing as soon as the ad appears closes this screen behind the ad.
                    finish();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdImpression() {
                }
            });
        } else {
            finish();
        }
    }

    // init for webview handling

    @SuppressLint({"SetJavaScriptEnabled"})
    private void initWebView(String gameLink) {
        // A plain WebChromeClient with nothing overridden.
        web.setWebChromeClient(new WebChromeClient() {
        });

        web.setWebViewClient(new WebViewClient() {
            // The flag belongs to this client instance. Once an error arrives, the later
            // onPageFinished call no longer reveals the web view.
            boolean wvError = false;

            @Override
            public void onPageFinished(WebView view, String url) {// Called when page finished to load
                super.onPageFinished(view, url);
                if (!wvError) {
                    //Showing the game and hiding the loading screen
                    web.setVisibility(View.VISIBLE);
                    progressBarLayout.setVisibility(View.GONE);
                }
            }

            @Override // Error handling
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Switches from the loading screen to the error layout and keeps the web view
                // hidden.
                errorLayout.setVisibility(View.VISIBLE);
                progressBarLayout.setVisibility(View.GONE);
                web.setVisibility(View.GONE);
                wvError = true;
            }
        });
        // Loads the URL taken from the gameUrl extra.
        web.loadUrl(gameLink);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from calling initWebView on a web view that is destroyed on
        // the next line.
        mCountDownTimer.cancel();
        web.destroy();
    }
}
