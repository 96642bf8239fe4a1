/*
 * Drives the five editors through the start screen, their grid dialogs and their buttons, then
 * checks the bitmaps, alpha and matrices their image views end up with. Expected colours come from
 * the two-colour test photo and the top-left pixel of a texture, combined with Driver's multiply
 * and darken formulas and compared within 2 per channel. Each test resets static state first,
 * since the editor flags, the flip state and the current picture are static and would otherwise
 * carry over from the test before. Saving runs the editor's background task inline, so its effects
 * can be checked as soon as the button press returns.
 */
package com.taldetec.creator.photo.text.graffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {

    @Before
    public void freshState() {
        Driver.reset();
    }

    @Test
    public void manStyleBlendsWithHairTexturesAndStacksEyebrowsAndEyes() throws Exception {
        // Man_Style opens on hair texture 2, while the other two open on texture 0; every later
        // grid and colour pick uses the same positions for all three.
        blendEditorWorks(R.id.man_style, Man_Style.class, Constants.hairs, 2);
    }

    @Test
    public void overLayBlendsWithOverlaysAndStacksEyebrowsAndEyes() throws Exception {
        blendEditorWorks(R.id.over_lay, Over_Lay.class, Constants.overlays, 0);
    }

    @Test
    public void vintageBlendsWithVintageTexturesAndStacksEyebrowsAndEyes() throws Exception {
        blendEditorWorks(R.id.vintage, Vintage.class, Constants.vintage, 0);
    }

    /**
     * hair shows the picture blended with textures[start]; the texture grid, Beards
     * (darken) and Moustache (multiply) blend it again; eyebrows and eyes fill the next slots; the
     * colour grid blends the last one with a texture; flip mirrors it; the bar sets hair's alpha.
     */
    private void blendEditorWorks(int button, Class<? extends Activity> type, int[] textures, int start)
            throws Exception {
        Activity editor = Driver.openOnPhoto(button, type);
        ImageView hair = editor.findViewById(R.id.hair);
        ImageView hair1 = editor.findViewById(R.id.hair1);
        int first = Driver.picture(textures[start]).getPixel(0, 0);
        // (5,5) lies in the photo's left half, which is LEFT, so the opening blend is LEFT times
        // the first texture's colour; the texture's colour is taken from its pixel (0,0).
        Driver.assertColour(Driver.multiply(Driver.LEFT, first), Driver.shown(hair).getPixel(5, 5));

        // Grid position 1 swaps the blend texture; (35,5) is in the right half, so the expected
        // value is RIGHT times texture 1's colour.
        Driver.pickInGrid(editor, R.id.hairs, 1);
        int texture = Driver.picture(textures[1]).getPixel(0, 0);
        Driver.assertColour(Driver.multiply(Driver.RIGHT, texture), Driver.shown(hair).getPixel(35, 5));
        // Beards switches the blend to darken, the per-channel minimum of RIGHT and the texture;
        // Moustache switches back to multiply, so the same pixel returns to the first product.
        editor.findViewById(R.id.Beards).performClick();
        Driver.assertColour(Driver.darken(Driver.RIGHT, texture), Driver.shown(hair).getPixel(35, 5));
        editor.findViewById(R.id.Moustache).performClick();
        Driver.assertColour(Driver.multiply(Driver.RIGHT, texture), Driver.shown(hair).getPixel(35, 5));
        ((SeekBar) editor.findViewById(R.id.opacity)).setProgress(51);
        assertEquals(0.2f, hair.getAlpha(), 0.001f);

        // The first eyebrow pick takes hair, replacing the blended picture, and the eye pick then
        // takes hair1, which must become visible.
        Driver.pickInGrid(editor, R.id.EyeBrows, 1);
        Driver.pickInGrid(editor, R.id.eyeBall, 2);
        Bitmap eye = Driver.picture(Constants.Eyes[2]);
        assertTrue(Driver.shown(hair).sameAs(Driver.picture(Constants.EyeBros[1])));
        assertTrue(Driver.shown(hair1).sameAs(eye));
        assertTrue(hair1.isShown());

        // The colour grid acts on hair1, the last slot filled; position 0 blends it with
        // textures[0], so (1, height-2), a point inside the eye picture near its bottom-left,
        // should be the eye's colour times that texture's.
        Driver.pickInGrid(editor, R.id.sub_color, 0);
        int inside = eye.getPixel(1, eye.getHeight() - 2);
        Driver.assertColour(Driver.multiply(inside, Driver.picture(textures[0]).getPixel(0, 0)),
                Driver.shown(hair1).getPixel(1, eye.getHeight() - 2));
        // Flip acts on the same last slot, so hair1 is compared with the eye picture mirrored left
        // to right.
        editor.findViewById(R.id.flip).performClick();
        Driver.assertMirrored(eye, Driver.shown(hair1));
    }

    /** Body pictures fill the slots; the colour grid tints the last; bar and flip act on it. */
    @Test
    public void makeOverPlacesBodyPicturesAndTintsTheLastOne() throws Exception {
        MakeOver editor = Driver.openOnPhoto(R.id.makeover, MakeOver.class);
        // buttons, pictures and slots are parallel: the i-th button's grid lists the i-th picture
        // set, and its pick lands in the i-th slot, from hair to hair4.
        int[] buttons = {R.id.hairs, R.id.Moustache, R.id.Beards, R.id.EyeBrows, R.id.eyeBall};
        int[][] pictures = {Constants.SixPacks, Constants.EightPacks, Constants.Chest, Constants.Tattos, Constants.Bicep};
        ImageView[] slots = {editor.hair, editor.hair1, editor.hair2, editor.hair3, editor.hair4};
        for (int i = 0; i < buttons.length; i++) {
            Driver.pickInGrid(editor, buttons[i], 2);
            assertTrue(Driver.shown(slots[i]).sameAs(Driver.picture(pictures[i][2])));
        }

        Bitmap bicep = Driver.picture(Constants.Bicep[2]);
        int inside = bicep.getPixel(1, bicep.getHeight() - 2);
        // Position 1 tints with hair_Color[1], where the blend editors tint from their own texture
        // set.
        Driver.pickInGrid(editor, R.id.sub_color, 1);
        Driver.assertColour(Driver.multiply(inside, Driver.picture(Constants.hair_Color[1]).getPixel(0, 0)),
                Driver.shown(editor.hair4).getPixel(1, bicep.getHeight() - 2));
        editor.opacity.setProgress(51);
        assertEquals(0.2f, editor.hair4.getAlpha(), 0.001f);
        // Only hair4, the last slot, takes the bar's alpha; hair3, filled earlier, stays fully
        // opaque.
        assertEquals(1f, editor.hair3.getAlpha(), 0f);
        editor.findViewById(R.id.flip).performClick();
        Driver.assertMirrored(bicep, Driver.shown(editor.hair4));
    }

    /** The frame mask first; accessories fill the slots; the colour grid masks the last. */
    @Test
    public void accessoriesOpenOnTheFrameAndMaskTheLastAccessoryWithIt() throws Exception {
        Accessoreis1 editor = Driver.openOnPhoto(R.id.accessories, Accessoreis1.class);
        // the frame's alpha a = 128/255 becomes a(1 - a), about 64; where it has none, none stays
        assertEquals(64, Color.alpha(Driver.shown(editor.hair).getPixel(2, 2)), 1);
        assertEquals(0, Color.alpha(Driver.shown(editor.hair).getPixel(32, 32)));
        // Accessories has no Beards button, so its four buttons fill four slots.
        assertEquals(View.GONE, editor.findViewById(R.id.Beards).getVisibility());

        int[] buttons = {R.id.hairs, R.id.Moustache, R.id.EyeBrows, R.id.eyeBall};
        int[][] pictures = {Constants.Glasses, Constants.Caps, Constants.Tie, Constants.Earring};
        ImageView[] slots = {editor.hair, editor.hair1, editor.hair2, editor.hair3};
        for (int i = 0; i < buttons.length; i++) {
            Driver.pickInGrid(editor, buttons[i], 1);
            assertTrue(Driver.shown(slots[i]).sameAs(Driver.picture(pictures[i][1])));
        }

        // Masking the earring with the frame at colour position 0 gives the same alpha at (2,2)
        // that the frame alone showed on hair.
        Driver.pickInGrid(editor, R.id.sub_color, 0);
        assertEquals(64, Color.alpha(Driver.shown(editor.hair3).getPixel(2, 2)), 1);
        editor.opacity.setProgress(51);
        assertEquals(0.2f, editor.hair3.getAlpha(), 0.001f);
        editor.findViewById(R.id.flip).performClick();
        Driver.assertMirrored(Driver.picture(Constants.Earring[1]), Driver.shown(editor.hair3));
    }

    /** Save writes the image area as shown and closes with 1; Back closes with 0. */
    @Test
    public void saveWritesTheComposedImageAreaWhileBackLeavesWithoutWriting() throws Exception {
        // Back comes first: the editor finishes with flag 0 and writes no Temp.png, which
        // MainActivity would otherwise load on resume.
        MainActivity main = Driver.launch();
        Driver.pick(main, Driver.photo());
        Vintage vintage = Driver.open(main, R.id.vintage, Vintage.class);
        vintage.onBackPressed();
        assertTrue(vintage.isFinishing());
        assertEquals(0, Vintage.manStyleClass);
        assertFalse(Driver.smartyTemp("Temp.png").exists());

        Driver.backToStart();
        // The resumed start screen then opens MakeOver, and a single six-pack pick is saved.
        MakeOver editor = Driver.open(main, R.id.makeover, MakeOver.class);
        Driver.pickInGrid(editor, R.id.hairs, 0);
        Driver.save(editor);

        Bitmap saved = BitmapFactory.decodeFile(Driver.smartyTemp("Temp.png").getPath());
        // The saved image has ImageContainer's size; near its bottom-left it shows the six-pack's
        // pixel, and near its right edge the photo's RIGHT half underneath.
        assertEquals(editor.ImageContainer.getWidth(), saved.getWidth());
        assertEquals(editor.ImageContainer.getHeight(), saved.getHeight());
        Bitmap sixPack = Driver.picture(Constants.SixPacks[0]);
        int y = sixPack.getHeight() - 2;
        Driver.assertColour(sixPack.getPixel(1, y), saved.getPixel(1, y));
        Driver.assertColour(Driver.RIGHT, saved.getPixel(saved.getWidth() - 5, saved.getHeight() / 2));
        // Flag 1 is what MainActivity.onResume reads to load Temp.png.
        assertEquals(1, MakeOver.manStyleClass);
        assertTrue(editor.isFinishing());
    }

    /** A save that can't write Temp.png tells so and leaves the editor open, unsaved. */
    @Test
    public void failedSaveKeepsTheEditorOpen() throws Exception {
        Over_Lay editor = Driver.openOnPhoto(R.id.over_lay, Over_Lay.class);
        // A directory named Temp.png makes the write fail; mkdir returning true also confirms that
        // no file from an earlier test is in the way.
        assertTrue(Driver.smartyTemp("Temp.png").mkdir());
        Driver.save(editor);

        assertEquals(0, Over_Lay.manStyleClass);
        assertFalse(editor.isFinishing());
        assertEquals("Your work could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slotCounterStopsAfterHair10() throws Exception {
        Man_Style editor = Driver.openOnPhoto(R.id.man_style, Man_Style.class);
        for (int i = 0; i < 11; i++) {
            Driver.pickInGrid(editor, R.id.EyeBrows, 0);
        }
        // Eleven picks starting from counter 1 reach 12, with the eleventh eyebrow in hair10,
        // which flip then mirrors.
        assertEquals(12, editor.ImageCounter);
        assertTrue(editor.hair10.isShown());
        editor.findViewById(R.id.flip).performClick();
        Driver.assertMirrored(Driver.picture(Constants.EyeBros[0]), Driver.shown(editor.hair10));

        // A twelfth pick leaves the counter at 12 and hair10 still showing the mirrored first
        // eyebrow, so nothing is placed past hair10.
        Driver.pickInGrid(editor, R.id.EyeBrows, 1);
        assertEquals(12, editor.ImageCounter);
        Driver.assertMirrored(Driver.picture(Constants.EyeBros[0]), Driver.shown(editor.hair10));
    }

    @Test
    public void cancelStartsOverWhileDoneAndResetKeepTheCounter() throws Exception {
        Over_Lay editor = Driver.openOnPhoto(R.id.over_lay, Over_Lay.class);
        // Two eye picks fill hair and hair1, which brings the counter to 3, and flip is then
        // applied to the last one.
        Driver.pickInGrid(editor, R.id.eyeBall, 0);
        Driver.pickInGrid(editor, R.id.eyeBall, 1);
        editor.findViewById(R.id.flip).performClick();

        // Done returns to the main button row but keeps the placed pictures; Reset hides them yet
        // keeps the counter at 3, so the next pick goes to hair2.
        editor.findViewById(R.id.done).performClick();
        assertTrue(editor.hairs_Layout.isShown());
        assertFalse(editor.hairs_Sub_Layout.isShown());
        assertTrue(editor.hair1.isShown());
        editor.findViewById(R.id.Reset).performClick();
        assertFalse(editor.hair.isShown());
        assertFalse(editor.hair1.isShown());
        assertEquals(3, editor.ImageCounter);

        Driver.pickInGrid(editor, R.id.eyeBall, 2);
        assertTrue(editor.hair2.isShown());
        // Cancel removes hair2 and sets the counter and frontFliper back to 1, so the next pick
        // lands in hair, unflipped and equal to the eye picture.
        editor.findViewById(R.id.cancle).performClick();
        assertFalse(editor.hair2.isShown());
        assertTrue(editor.hairs_Layout.isShown());
        assertEquals(1, editor.ImageCounter);
        assertEquals(1, Over_Lay.frontFliper);
        Driver.pickInGrid(editor, R.id.eyeBall, 2);
        assertTrue(Driver.shown(editor.hair).sameAs(Driver.picture(Constants.Eyes[2])));
    }

    @Test
    public void dragMovesTheTouchedOverlay() throws Exception {
        MakeOver editor = Driver.openOnPhoto(R.id.makeover, MakeOver.class);
        Driver.pickInGrid(editor, R.id.hairs, 0);
        long now = SystemClock.uptimeMillis();
        // A down at (10,10) followed by a move to (40,30) shifts hair by (30,20), read from the
        // translation in its image matrix.
        editor.hair.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        editor.hair.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));

        float[] values = new float[9];
        editor.hair.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);
        editor.hair.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 40, 30, 0));

        // another overlay starts from its own place, not from where hair was dragged
        editor.findViewById(R.id.done).performClick();
        // hair1's drag from (10,10) to (15,12) yields (5,2), so its matrix starts from zero and
        // not from hair's (30,20).
        Driver.pickInGrid(editor, R.id.Moustache, 0);
        editor.hair1.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_DOWN, 10, 10, 0));
        editor.hair1.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 15, 12, 0));
        editor.hair1.getImageMatrix().getValues(values);
        assertEquals(5f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(2f, values[Matrix.MTRANS_Y], 0.01f);
    }
}
