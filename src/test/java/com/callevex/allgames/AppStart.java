package com.callevex.allgames;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app here as the launcher does: the manifest's launcher activity, then the screen it
 * opens. Prints the names the home grid shows and saves the screen to target/home.png. Run by the
 * README's start command, not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the manifest rather than named, so a change of launcher
        // activity is followed. With no launcher intent, this throws.
        Activity launcher = Screens.start(Class.forName(context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName())
                .asSubclass(Activity.class), null);
        // This is the screen the launcher opened, which is the home screen.
        Activity home = Screens.next(launcher);
        RecyclerView grid = home.findViewById(R.id.gameList);
        for (String name : Screens.names(grid)) {
            System.out.println(name);
        }
        View screen = home.getWindow().getDecorView();
        // The size comes from the layout done by setup. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream cannot be opened.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/home.png");
    }
}
