/*
 * Shows a three-column grid of games read once from the Firebase "games" node and lets the user
 * filter it from a search field that takes the toolbar's place. A tapped game is recorded in the
 * local Database and opened in PlayGameActivity. onCreate wires the views, starts the fetch, loads
 * a banner and an interstitial, then checks connectivity: offline it shows a dialog leading to
 * OfflineActivity, online it may show a rate prompt. The rate prompt depends on SharedPreferences
 * flags and on a "showRate" intent extra that rating() consumes, and the type code given to
 * showCustomDialog picks what the dialog's button does.
 */
package com.callevex.allgames;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.callevex.allgames.Adapter.GameAdapter;
import com.callevex.allgames.Model.Game;
import com.callevex.allgames.utils.Database;
import com.callevex.allgames.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {

    DatabaseReference categoryReference, gamesReference;
    Database db;
    private SharedPreferences ratePref;
    ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Static, so a loaded interstitial is shared by all MainActivity instances; the load callback
     * sets it and the content callbacks reset it to null, so null means no ad is ready.
     */
    private static InterstitialAd mInterstitialAd;
    RecyclerView rvGames;
    Toolbar toolbar;
    ImageView ivImage, iv_cancel_icon;
    /**
     * Replaced on every fetch. The search watcher uses whichever adapter was assigned last.
     */
    public GameAdapter gameAdapter;
    public List<Game> gameList = new ArrayList<>();
    /**
     * Holds Game objects of its own, built apart from gameList's, in reversed fetch order; this is
     * the list handed to the adapter, so the grid shows it.
     */
    public List<Game> gameListFiltered = new ArrayList<>();
    RelativeLayout editTextLayout, parentView;
    EditText searchEditText;
    /**
     * Gate for the rate prompt: cleared when the offline dialog is shown or once the prompt
     * appears, so later rating() calls from onResume do nothing for this instance.
     */
    private boolean showRate = true;
    private boolean showError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_fragment);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ivImage = findViewById(R.id.ivImage);
        iv_cancel_icon = findViewById(R.id.iv_cancel_icon);

        searchEditText = findViewById(R.id.searchEditText);

        editTextLayout = findViewById(R.id.editTextLayout);
        editTextLayout.setVisibility(View.GONE);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // gameAdapter is only assigned after fetchGames returns data; until then there is
                // nothing to filter.
                if (gameAdapter != null) gameAdapter.getFilter().filter(s);
            }
        });

        iv_cancel_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes what the search menu item did; clearing the text fires afterTextChanged
                // with an empty query.
                toolbar.setVisibility(View.VISIBLE);
                editTextLayout.setVisibility(View.GONE);
                searchEditText.getText().clear();
                hideKeyboard(v);
            }
        });

        db = new Database(this);

        loadGames();

        loadAds();

        checkInternet();
    }

    private void checkInternet() {
        // Offline: a type 1 dialog with one button (the "null" label hides the second) that opens
        // OfflineActivity, and showRate is cleared so no rate prompt follows. Online: rating()
        // runs here, and onResume calls it again right after, but by then the extra is gone, so
        // the prompt can appear at most once per intent.
        if (!Utils.isNetworkAvailable(this)) {

            showCustomDialog(getString(R.string.no_internet_connection),
                    getString(R.string.no_internet_info),
                    getString(R.string.continue_text), "null", 1);

            showRate = false;
            toolbar.setVisibility(View.VISIBLE);

        } else {

            toolbar.setVisibility(View.VISIBLE);

            rating();
        }

    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of whichever view was passed, so any view attached to this window
        // works.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void loadGames() {

        rvGames = findViewById(R.id.gameList);
        rvGames.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvGames.setLayoutManager(layoutManager);

        // every game is read from the "games" node
        gamesReference = FirebaseDatabase.getInstance().getReference("games");

        // Needs rvGames and gamesReference assigned above; the fetch result arrives later in a
        // callback, which then sets the adapter.
        fetchGames();
    }

    private void loadAds() {

        AdRequest adRequest = new AdRequest.Builder().build();

        // The loaded ad is only stored here and appears only when showInterstitial or
        // showInterstitialOffline is called; the same AdRequest also serves the banner below.
        InterstitialAd.load(this, getString(R.string.inter),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);
    }

    private void showInterstitial() {
        if (mInterstitialAd != null) {

            mInterstitialAd.show(MainActivity.this);

            // Clearing the reference on dismissal or failure keeps a spent ad from being shown
            // again.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.d("testRun", adError.toString());
                    mInterstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                }
            });
        }
    }

    private void showInterstitialOffline() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            // Each path ends in OfflineActivity: straight away when no ad is loaded, otherwise
            // from this content callback.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    mInterstitialAd = null;
                    Intent intent = new Intent(MainActivity.this, OfflineActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.d("testRun", adError.toString());
                    mInterstitialAd = null;
                    Intent intent = new Intent(MainActivity.this, OfflineActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Intent intent = new Intent(MainActivity.this, OfflineActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            Intent intent = new Intent(this, OfflineActivity.class);
            startActivity(intent);
        }
    }

    private void rating() {

        // The type 0 dialog's button writes to ratePref, and that dialog is raised only from this
        // method, after this assignment.
        ratePref = getSharedPreferences("rating", Context.MODE_PRIVATE);

        if (getIntent().hasExtra("showRate")) {
            if (showRate) {
                // The extra is consumed so the onCreate and onResume calls for the same intent do
                // not both prompt.
                getIntent().removeExtra("showRate");
                boolean userRated = ratePref.getBoolean("userRated", false);
                if (!userRated) {
                    // The first qualifying launch only flips firstStart to false; the prompt
                    // appears from the next launch carrying the extra and keeps appearing until
                    // the rate button sets userRated. Example: three such launches where the user
                    // only cancels give no dialog, dialog, dialog.
                    boolean firstStart = ratePref.getBoolean("firstStart", true);
                    if (!firstStart) {
                        showRate = false;
                        showCustomDialog(getString(R.string.rate_us), getString(R.string.rate_us_info),
                                getString(R.string.rate_yes), getString(R.string.cancel_text), 0);
                    }
                    ratePref.edit().putBoolean("firstStart", false).apply();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Only the online case is handled; when offline nothing changes and any dialog from
        // checkInternet stays up.
        if (Utils.isNetworkAvailable(this)) {
            toolbar.setVisibility(View.VISIBLE);
            rating();
            showError = false;
        }
        super.onResume();
    }

    private void showInternetError() {
        // Same offline dialog as checkInternet but with the second message text; when online it
        // only clears showError.
        if (!Utils.isNetworkAvailable(this)) {

            showCustomDialog(getString(R.string.no_internet_connection),
                    getString(R.string.no_internet_info_two),
                    getString(R.string.continue_text), "null", 1);
        } else {
            showError = false;
        }
    }

    /**
     * Type 0 makes the positive button open this app's Play Store listing and record userRated;
     * type 1 makes it open OfflineActivity. Passing the literal string "null" as btn2 hides the
     * negative button, which otherwise only dismisses.
     */
    public void showCustomDialog(final String title, final String message, final String btn,
                                 final String btn2, int type) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button positiveBtn = dialog.findViewById(R.id.positiveBtn);
        Button negativeBtn = dialog.findViewById(R.id.negativeBtn);
        TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
        TextView dialogMsg = dialog.findViewById(R.id.dialogMsg);
        dialogTitle.setText(title);
        dialogMsg.setText(message);
        positiveBtn.setText(btn);
        negativeBtn.setText(btn2);

        if (Objects.equals(btn2, "null")) negativeBtn.setVisibility(View.GONE);

        dialog.show();
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any other type leaves the positive button doing nothing, not even dismissing.
                if (type == 0) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                    ratePref.edit().putBoolean("userRated", true).apply();
                    dialog.dismiss();
                } else if (type == 1) {
                    Intent intent = new Intent(MainActivity.this, OfflineActivity.class);
                    startActivity(intent);
                    dialog.dismiss();
                    showError = true;
                }

            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void fetchGames() {
        // Reads the node once, so later database changes do not reach the grid. On cancellation
        // nothing happens: gameAdapter stays null and the search watcher keeps skipping.
        gamesReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {

                    // The eighth argument 1 sits in the slot onGameClick fills with
                    // needConnection. requireNonNull makes a missing orientation, playCount or
                    // gameCategory throw NullPointerException before parseInt; a non-numeric value
                    // throws in parseInt.
                    gameList.add(new Game(11,
                            postSnapshot.getKey(),
                            postSnapshot.child("name").getValue().toString(),
                            postSnapshot.child("name_en").getValue().toString(),
                            postSnapshot.child("url").getValue().toString(),
                            postSnapshot.child("imgUrl").getValue().toString(),
                            Integer.parseInt(Objects.requireNonNull(postSnapshot.child("orientation").getValue()).toString()),
                            1,
                            Integer.parseInt(Objects.requireNonNull(postSnapshot.child("playCount").getValue()).toString()),
                            Integer.parseInt(Objects.requireNonNull(postSnapshot.child("gameCategory").getValue()).toString())));

                    // Built again rather than shared with gameList, so the two lists hold distinct
                    // Game instances.
                    gameListFiltered.add(new Game(11,
                            postSnapshot.getKey(),
                            postSnapshot.child("name").getValue().toString(),
                            postSnapshot.child("name_en").getValue().toString(),
                            postSnapshot.child("url").getValue().toString(),
                            postSnapshot.child("imgUrl").getValue().toString(),
                            Integer.parseInt(Objects.requireNonNull(postSnapshot.child("orientation").getValue()).toString()),
                            1,
                            Integer.parseInt(Objects.requireNonNull(postSnapshot.child("playCount").getValue()).toString()),
                            Integer.parseInt(Objects.requireNonNull(postSnapshot.child("gameCategory").getValue()).toString())));

                }
                // newest games first
                Collections.reverse(gameListFiltered);
                refreshAdapter();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private void refreshAdapter() {
        // A new adapter per fetch, bound to gameListFiltered, with taps routed to onGameClick.
        gameAdapter = new GameAdapter(gameListFiltered, this::onGameClick, this);
        rvGames.setAdapter(gameAdapter);
    }

    public void onGameClick(int id, String url, String name, String name_en, String image, int orientation, String gid, int needConnection) {

        // A game is stored once per gid; later taps skip the insert. The trailing zeros take the
        // slots fetchGames fills from playCount and gameCategory.
        if (!db.checkData(gid)) {
            db.insertData(new Game(id, gid, name, name_en, url,
                    image,
                    orientation,
                    needConnection,
                    0, 0));
        }

        // Passes the game's fields under these keys; orientation goes under "gameOri".
        Intent intent = new Intent(MainActivity.this, PlayGameActivity.class);
        intent.putExtra("gameUrl", url);
        intent.putExtra("name", name);
        intent.putExtra("imgUrl", image);
        intent.putExtra("gameOri", orientation);
        intent.putExtra("gid", gid);
        intent.putExtra("needConnection", needConnection);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The field is made focusable before requestFocus so focus can land on it and the keyboard
        // can then be requested.
        if (id == R.id.action_search) {
            toolbar.setVisibility(View.GONE);
            editTextLayout.setVisibility(View.VISIBLE);
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
            searchEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
        return super.onOptionsItemSelected(item);
    }
}
