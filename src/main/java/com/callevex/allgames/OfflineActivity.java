/*
 * Lists, in a three-column grid, the games that earlier taps stored in the local Database with
 * needConnection 1, and reloads them on swipe-to-refresh. loadOffline reads, filters and orders
 * the rows into gameList, then refreshAdapter binds a new adapter and schedules the refresh
 * spinner to stop. A tap records the game if its gid is new and opens PlayGameActivity; the up
 * button finishes the activity.
 */
package com.callevex.allgames;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DatabaseReference;
import com.callevex.allgames.Adapter.GameAdapter;
import com.callevex.allgames.Model.Game;
import com.callevex.allgames.utils.Database;
import com.callevex.allgames.utils.GameClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfflineActivity extends AppCompatActivity implements GameClickListener {
    DatabaseReference wallpaperReference;
    Database db;
    private GameAdapter adapter;
    private RecyclerView rcview;
    private final List<Game> gameList = new ArrayList<>();
    private final List<Game> offlineGameList = new ArrayList<>();
    private final List<Game> lastPlayedGamesList = new ArrayList<>();
    GameAdapter gameAdapter;
    View lyt_no_item;
    View view;
    RecyclerView rvOffline;
    TextView offlineGameText, catName;
    SwipeRefreshLayout swipeRefreshLayout;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_activity);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        getIntent();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // show the title and the up button in the action bar
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rvOffline = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        rvOffline.setLayoutManager(new GridLayoutManager(this, 3));

        db = new Database(this);

        loadOffline();
        // loadOffline has already run refreshAdapter, whose showRefresh(false) only posts the stop
        // for 500 ms later; this turns the spinner on now, so it shows for about half a second on
        // first load.
        showRefresh(true);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadOffline() {
        /*
         * load the previously played games stored in the database
         * */
        if (db.getCount() > 0) {
            // readData is called only when the table has rows; an empty table leaves every list
            // empty and binds an empty grid.
            lastPlayedGamesList.addAll(db.readData());
        }

        // The two reversals cancel for the kept rows: rows read as A, B, C become C, B, A here,
        // stay C, B, A in offlineGameList, and end as A, B, C in gameList, so the grid follows the
        // read order.
        Collections.reverse(lastPlayedGamesList);

        for (int i = 0; i < lastPlayedGamesList.size(); i++) {
            Game gameDataModel = lastPlayedGamesList.get(i);
            if (gameDataModel.getNeedConnection() == 1) {
                // contains relies on Game.equals, so rows that compare equal are listed once.
                if (!offlineGameList.contains(gameDataModel)) {
                    offlineGameList.add(gameDataModel);
                }
            }

        }

        gameList.addAll(offlineGameList);
        Collections.reverse(gameList);

        db.getCount();

        refreshAdapter();
    }

    private void refreshData() {
        // All three lists are cleared because loadOffline only appends; without this each refresh
        // would add the rows again.
        gameList.clear();
        offlineGameList.clear();
        lastPlayedGamesList.clear();

        // The reload waits 2000 ms; the spinner turned on by the swipe stays until refreshAdapter
        // schedules its stop.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadOffline();
            }
        }, 2000);
    }

    private void showRefresh(boolean isShow) {
        if (isShow) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 500);
        }
    }

    private void refreshAdapter() {
        // A new adapter each load, bound to gameList itself, with taps routed to onGameClick
        // below.
        adapter = new GameAdapter(gameList, this::onGameClick, OfflineActivity.this);
        rvOffline.setAdapter(adapter);
        showRefresh(false);
    }

    @Override
    public void onGameClick(int id, String url, String name, String name_en, String image, int orientation, String gid, int needConnection) {
        // Inserts only when checkData reports the gid missing, as MainActivity does.
        if (!db.checkData(gid)) {
            db.insertData(new Game(id,
                    gid,
                    name,
                    name_en,
                    url,
                    image,
                    orientation,
                    needConnection,
                    0,
                    0));
        }

        Intent intent = new Intent(OfflineActivity.this, PlayGameActivity.class);
        intent.putExtra("gameUrl", url);
        intent.putExtra("name", name);
        intent.putExtra("imgUrl", image);
        intent.putExtra("gameOri", orientation);
        intent.putExtra("gid", gid);
        intent.putExtra("needConnection", needConnection);

        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
