/*
 * Drives MainActivity under Robolectric, both for tests and for a manual run. start builds the
 * activity through its full setup, then idles the main looper so posted work, such as the ad load,
 * has run before any check. press counts the toasts before clicking the race button and returns
 * the texts of only the new ones. car maps an ImageView's drawable back to its resource entry
 * name, the form MainActivityTest's car lists use. The play test chains these calls and renders
 * the window to a PNG.
 */
package com.game.nitro.nitro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Starts MainActivity as its host does, presses the race button -Dpresses times and saves target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    @Test
    public void play() throws Exception {
        // Sends log output to the console so a manual run shows it.
        ShadowLog.stream = System.out;
        MainActivity activity = start();
        // Reads the presses system property on each pass, defaulting to 1.
        for (int press = 1; press <= Integer.getInteger("presses", 1); press++) {
            List<String> toasts = press(activity);
            System.out.println("press " + press + ": score " + score(activity).getText() + ", human "
                    + car(activity, R.id.human) + ", cpu " + car(activity, R.id.cpu) + ", toasts " + toasts);
        }
        View window = activity.getWindow().getDecorView();
        // Native graphics mode makes drawing real, so the PNG holds the rendered screen at the
        // decor view's size.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static TextView score(MainActivity activity) {
        return (TextView) activity.findViewById(R.id.score);
    }

    /** Presses the race button and returns the text of each toast that the press showed. */
    static List<String> press(MainActivity activity) {
        List<Toast> shown = shadowOf(activity.getApplication()).getShownToasts();
        int before = shown.size();
        activity.findViewById(R.id.button).performClick();
        List<String> texts = new ArrayList<>();
        for (Toast toast : shown.subList(before, shown.size())) {
            // A toast built without a custom view keeps its text only in the shadow's text field,
            // read here by reflection.
            texts.add(toast.getView() == null ? ReflectionHelpers.getField(shadowOf(toast), "text")
                    : ((TextView) toast.getView()).getText().toString());
        }
        return texts;
    }

    static String car(MainActivity activity, int id) {
        ImageView car = (ImageView) activity.findViewById(id);
        return activity.getResources().getResourceEntryName(shadowOf(car.getDrawable()).getCreatedFromResId());
    }
}
