package com.callevex.allgames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the tests share: the games in the database, starting screens, reading the grid. */
class Screens {

    /** Replaces the "games" node with one online game a name, keyed g1, g2, ... in that order. */
    static void putGames(String... names) {
        // Insertion order does not matter, because the database sorts keys. The keys sort as text,
        // though, so with ten or more names g10 comes before g2.
        Map<String, Object> games = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> game = new HashMap<>();
            game.put("name", names[i]);
            game.put("name_en", names[i] + " EN");
            // URLs are numbered from 0 while keys start at 1: g1 has 0.html.
            game.put("url", "http://localhost:8080/" + i + ".html");
            game.put("imgUrl", "http://localhost:8080/" + i + ".png");
            // Orientation alternates 0, 1, 0, ... by index.
            game.put("orientation", i % 2);
            game.put("playCount", 5);
            game.put("gameCategory", 1);
            games.put("g" + (i + 1), game);
        }
        // This replaces the whole node. With no names the map is empty, and the node is removed.
        FirebaseDatabase.getInstance().getReference("games").setValue(games);
    }

    /** Starts the activity that the intent names and runs what it posted. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the lifecycle to visible. The idle then delivers posted work such as
        // single-value reads.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the given one opened last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // Each call consumes the recorded intent. If nothing was started, this throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The names on the tiles a grid shows, in order. */
    static List<String> names(ViewGroup grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Every tile must contain tvName. Only attached children are read, so tiles that are
            // off screen are left out.
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}
