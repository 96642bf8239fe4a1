/*
 * Checks the sharpening Man_Style applies, on a 6x5 bitmap whose columns 0 to 2 are grey 100 and
 * columns 3 to 5 grey 200. The kernel's weights sum to 3, the same as Factor, so a flat 3x3
 * neighbourhood maps to itself, while a pixel next to the step moves away from the other side.
 */
package com.taldetec.creator.photo.text.graffiti;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharpenImageTest {

    @Before
    public void freshState() {
        Driver.reset();
    }

    /** The kernel {0,-2,0},{-2,11,-2},{0,-2,0} over Factor 3 on a dark and a bright half. */
    @Test
    public void sharpenImageDeepensEdgesClampsAndKeepsFlatAreasAndTheBorder() throws Exception {
        Man_Style editor = Driver.openOnPhoto(R.id.man_style, Man_Style.class);
        Bitmap source = Bitmap.createBitmap(6, 5, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(100, 100, 100));
        for (int x = 3; x < 6; x++) {
            for (int y = 0; y < 5; y++) {
                source.setPixel(x, y, Color.rgb(200, 200, 200));
            }
        }
        // Pixel (1,1) is half transparent but keeps RGB 100; its neighbourhood is all 100, so
        // 11*100 - 8*100 = 300, 300/3 = 100, and alpha 128 comes from the pixel itself.
        source.setPixel(1, 1, Color.argb(128, 100, 100, 100));

        Bitmap sharp = editor.sharpenImage(source);

        assertEquals(6, sharp.getWidth());
        assertEquals(5, sharp.getHeight());
        Driver.assertColour(Color.argb(128, 100, 100, 100), sharp.getPixel(1, 1));
        Driver.assertColour(Color.rgb(100, 100, 100), sharp.getPixel(1, 2));
        // (11 * 100 - 2 * 100 * 3 - 2 * 200) / 3 = 33: darker beside the bright half
        Driver.assertColour(Color.rgb(33, 33, 33), sharp.getPixel(2, 2));
        // (11 * 200 - 2 * 200 * 3 - 2 * 100) / 3 = 266, clamped
        Driver.assertColour(Color.rgb(255, 255, 255), sharp.getPixel(3, 2));
        // (4,2) sees only 200s, so it stays at 200.
        Driver.assertColour(Color.rgb(200, 200, 200), sharp.getPixel(4, 2));
        // The one-pixel border, rows 0 and 4 and columns 0 and 5, must match the source exactly,
        // not within 2.
        for (int x = 0; x < 6; x++) {
            assertEquals(source.getPixel(x, 0), sharp.getPixel(x, 0));
            assertEquals(source.getPixel(x, 4), sharp.getPixel(x, 4));
        }
        for (int y = 0; y < 5; y++) {
            assertEquals(source.getPixel(0, y), sharp.getPixel(0, y));
            assertEquals(source.getPixel(5, y), sharp.getPixel(5, y));
        }
    }
}
