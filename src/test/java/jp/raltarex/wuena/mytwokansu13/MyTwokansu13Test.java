/*
 * Each test opens MainActivity afresh and drives its graph view only through Start.tap and
 * Start.draw, so the number of drawn frames sets how far the animation has run. Results are read
 * from the view's shiftX and shiftY fields and from frame pixels through blueAt.
 */
package jp.raltarex.wuena.mytwokansu13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// One test a job of the app, through MainActivity, tapped and drawn as the start does it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MyTwokansu13Test {
    private Activity activity;
    private MyTwokansu13 view;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Child 0 of the content frame is the view MainActivity passed to setContentView.
        view = (MyTwokansu13) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    // Whether the frame has a blue pixel (Color.BLUE, blended at the edges of the line) within 2 px
    // of graph point (x, y), which the view puts at (360 + 20x, 390 - 20y) in its 720x1200 layout,
    // centred in the view.
    private boolean blueAt(Bitmap frame, double x, double y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For x = -7 the layout column is 360 - 140 = 220, which is then moved by the view's
        // centre on screen.
        int pixelX = at[0] + view.getWidth() / 2 - 360 + (int) (360 + 20 * x);
        int pixelY = at[1] + view.getHeight() / 2 - 600 + (int) (390 - 20 * y);
        for (int i = -2; i <= 2; i++) {
            for (int j = -2; j <= 2; j++) {
                int pixel = frame.getPixel(pixelX + i, pixelY + j);
                // Blue must exceed red by more than 40, so white, black and grey never match.
                if (Color.blue(pixel) - Color.red(pixel) > 40) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void openingDrawsBothCurves() {
        Bitmap frame = Start.draw(activity, 1);
        assertTrue(blueAt(frame, 0, 0));
        assertTrue(blueAt(frame, -7, -9));
        assertFalse(blueAt(frame, 4, 0));
    }

    @Test
    public void firstTapMovesXThenYOntoTheFixedCurve() {
        // After 40 frames only x has moved, to -4. After 160 more frames the shift is (-7, -9),
        // leaving the origin blank.
        Start.tap(activity, 40);
        assertEquals(-4, view.shiftX, 0.01);
        assertEquals(0, view.shiftY, 0);
        Bitmap frame = Start.draw(activity, 160);
        assertEquals(-7, view.shiftX, 0.01);
        assertEquals(-9, view.shiftY, 0.01);
        assertFalse(blueAt(frame, 0, 0));
    }

    @Test
    public void secondTapStops() {
        Start.tap(activity, 40);
        // The frame right after the second tap matches pixel for pixel the frame 40 frames later,
        // so nothing moves.
        assertTrue(Start.tap(activity, 1).sameAs(Start.draw(activity, 40)));
        assertEquals(-4, view.shiftX, 0.01);
        assertEquals(0, view.shiftY, 0);
    }

    @Test
    public void thirdTapPutsItBackAndFourthMovesAgain() {
        // A run, then a stop, then a third tap returns both shifts to zero.
        Start.tap(activity, 100);
        Start.tap(activity, 1);
        assertTrue(blueAt(Start.tap(activity, 2), 0, 0));
        assertEquals(0, view.shiftX, 0);
        assertEquals(0, view.shiftY, 0);
        Start.tap(activity, 40);
        assertEquals(-4, view.shiftX, 0.01);
    }
}
