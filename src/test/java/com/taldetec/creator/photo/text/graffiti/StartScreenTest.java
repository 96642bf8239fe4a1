/*
 * Checks the start screen, MainActivity, under Robolectric: its buttons, what picking or
 * cancelling a picture leaves behind, the refusal to open an editor before any pick, and how a
 * save in one editor becomes the picture shown next. The current picture is tracked through the
 * static fields MainActivity.str, which is the file name in the smarty temp folder, and
 * Image_Picker.mBitmap, so the tests assert on these fields as well as on the views.
 */
package com.taldetec.creator.photo.text.graffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * The static fields checked for null below outlive any one activity, so each test needs its
     * state set here first.
     */
    @Before
    public void noPictureYet() {
        Driver.reset();
    }

    @Test
    public void launcherOpensTheStartScreenWithNoPictureAndOneButtonPerEditor() throws Exception {
        MainActivity main = Driver.launch();
        Driver.screenshot(main, "start-screen");

        assertNull(Driver.shown(main.picture));
        assertEquals("Pick a picture", ((Button) main.findViewById(R.id.pick)).getText().toString());
        // The two arrays pair by index, each button id with its label; the loop runs over editors,
        // so both arrays must hold the same six entries.
        int[] editors = {R.id.man_style, R.id.over_lay, R.id.vintage, R.id.makeover, R.id.accessories, R.id.sharpen};
        String[] words = {"Man Style", "Over Lay", "Vintage", "Make Over", "Accessories", "Sharpen"};
        for (int i = 0; i < editors.length; i++) {
            Button button = main.findViewById(editors[i]);
            assertEquals(words[i], button.getText().toString());
            assertTrue(button.isShown());
        }
    }

    @Test
    public void pickCopiesThePictureIntoSmartyTempAndMakesItCurrent() throws Exception {
        MainActivity main = Driver.launch();
        // The returned request is checked for a get-content action on any image type.
        Intent request = Driver.pick(main, Driver.photo());

        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());
        Bitmap copied = BitmapFactory.decodeFile(Driver.smartyTemp(MainActivity.str).getPath());
        assertTrue(copied.sameAs(Driver.photo()));
        assertTrue(Image_Picker.mBitmap.sameAs(Driver.photo()));
        assertTrue(Driver.shown(main.picture).sameAs(Driver.photo()));
    }

    @Test
    public void cancelledPickChangesNothing() throws Exception {
        MainActivity main = Driver.launch();
        main.findViewById(R.id.pick).performClick();
        // The result comes back cancelled with no data, which is what happens when a user backs
        // out of the picker.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        assertNull(Image_Picker.mBitmap);
        assertNull(Driver.shown(main.picture));
        // No temp file under the current name shows that nothing was copied.
        assertFalse(Driver.smartyTemp(MainActivity.str).exists());
    }

    @Test
    public void editorButtonBeforeAnyPictureOnlyTellsToPickOne() throws Exception {
        MainActivity main = Driver.launch();
        main.findViewById(R.id.man_style).performClick();

        // A null next activity means the click started no editor.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Pick a picture first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedWorkBecomesTheCurrentPictureForTheNextEditorUntilANewPick() throws Exception {
        MainActivity main = Driver.launch();
        Driver.pick(main, Driver.photo());
        Man_Style manStyle = Driver.open(main, R.id.man_style, Man_Style.class);
        Driver.save(manStyle);
        Driver.backToStart();

        Bitmap saved = BitmapFactory.decodeFile(Driver.smartyTemp("Temp.png").getPath());
        // After a save the current name switches to Temp.png, and both the picker bitmap and the
        // start-screen view follow the saved file.
        assertEquals("Temp.png", MainActivity.str);
        assertTrue(Image_Picker.mBitmap.sameAs(saved));
        assertTrue(Driver.shown(main.picture).sameAs(saved));
        Over_Lay overLay = Driver.open(main, R.id.over_lay, Over_Lay.class);
        assertTrue(Driver.shown(overLay.editing_Image).sameAs(saved));

        // An 8x8 bitmap filled with Driver.RIGHT differs from the photo and from the saved file,
        // so the checks below show that a new pick replaces the saved work.
        Bitmap next = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        next.eraseColor(Driver.RIGHT);
        Driver.pick(main, next);
        Driver.backToStart();
        assertTrue(Image_Picker.mBitmap.sameAs(next));
        assertTrue(Driver.shown(main.picture).sameAs(next));
    }
}
