package com.example.lenovo.weart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as its host would: the backend stand-in (TestMyApplication), then the manifest's
 * launcher activity, and saves a picture of the screen to target/start.png once the home feed is
 * in.
 *
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class StartApp {
    public static final File PICTURE = new File("target/start.png");

    @Test
    public void start() throws IOException {
        launch();
    }

    /** Launches MainActivity, waits for the feed and saves the screen. */
    static MainActivity launch() throws IOException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TestServer.waitFor(() -> {
            RecyclerView feed = activity.findViewById(R.id.recycler);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 5;
        });
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        PICTURE.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(PICTURE)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }
}
