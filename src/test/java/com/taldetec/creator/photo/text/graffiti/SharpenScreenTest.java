/*
 * Drives the sharpen editor in ActivityGallery under Robolectric, covering seek bar to filter
 * sharpness, filter choice, Reset, and saving through two buttons. The GPUImageView stub saves the
 * bitmap it was given last and posts its callback to the main looper, so each save is followed by
 * Driver.idle before its results are checked.
 */
package com.taldetec.creator.photo.text.graffiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import jp.com.appshorts.magic.blurr.GPUImageSharpenFilter;
import jp.com.appshorts.magic.blurr.GPUImageView;

@RunWith(RobolectricTestRunner.class)
public class SharpenScreenTest {

    @Before
    public void freshState() {
        Driver.reset();
    }

    @Test
    public void sharpenScreenAdjustsTheSharpenFilterAndSavesThePictureToSuperBlur() throws Exception {
        ActivityGallery gallery = Driver.openOnPhoto(R.id.sharpen, ActivityGallery.class);
        GPUImageView view = gallery.findViewById(R.id.gpuimage);
        assertTrue(Driver.shown(view).sameAs(Driver.photo()));
        GPUImageSharpenFilter filter = (GPUImageSharpenFilter) view.getFilter();
        SeekBar seekBar = gallery.findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        // The two asserts fix the seek bar mapping at two points: progress 100 gives 4 and
        // progress 25 gives -2, so a change of 75 in progress moves sharpness by 6.
        seekBar.setProgress(100);
        assertEquals(4f, filter.getSharpness(), 0.001f);
        seekBar.setProgress(25);
        assertEquals(-2f, filter.getSharpness(), 0.001f);

        gallery.findViewById(R.id.button_choose_filter).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertSame(filter, view.getFilter());

        // A blank 4x4 bitmap replaces the shown image so that Reset restoring the photo can be
        // seen; because the stub saves whatever bitmap was set last, this also decides what the
        // save writes.
        view.setImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        gallery.findViewById(R.id.Reset).performClick();
        assertTrue(Driver.shown(view).sameAs(Driver.photo()));

        // The stub writes to Pictures/ plus the folder name under external storage, so this is
        // where a save under the name Super Blur lands.
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/Super Blur");
        gallery.findViewById(R.id.button_save).performClick();
        Driver.idle();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Manual_Blur\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // A width other than 4 shows that the JPEG came from the reset photo, not from the blank
        // bitmap.
        assertEquals(40, jpeg.getWidth());
        Driver.assertColour(Driver.LEFT, jpeg.getPixel(5, 5));
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gallery.isFinishing());

        // Deleting the first file makes the later count of one prove that KeepEffects saved again.
        assertTrue(saved[0].delete());
        ActivityGallery again = Driver.openOnPhoto(R.id.sharpen, ActivityGallery.class);
        again.findViewById(R.id.KeepEffects).performClick();
        Driver.idle();
        assertEquals(1, folder.listFiles().length);
        assertTrue(again.isFinishing());
    }
}
