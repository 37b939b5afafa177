package jp.raltarex.wuena.mytwokansu13;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

// The start: runs the launcher activity under Robolectric, which stands in for the Android device,
// taps the screen -Dtouches times with -Dframes frames drawn after each tap, and writes the last
// frame to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {
    @Test
    public void start() throws IOException {
        int touches = Integer.getInteger("touches", 0);
        int frames = Integer.getInteger("frames", 200);
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // With no tap the frames are drawn as opened; otherwise only those after each tap count.
        Bitmap frame = touches == 0 ? draw(activity, frames) : null;
        for (int i = 0; i < touches; i++) {
            frame = tap(activity, frames);
        }
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }

    // Taps the screen's centre (a down and an up, through the activity), then draws frames frames.
    static Bitmap tap(Activity activity, int frames) {
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action,
                    decor.getWidth() / 2f, decor.getHeight() / 2f, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        return draw(activity, frames);
    }

    // The display's part: each frame advances the main looper by 16 ms and draws the window.
    static Bitmap draw(Activity activity, int frames) {
        View decor = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < frames; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(new Canvas(frame));
        }
        return frame;
    }
}
