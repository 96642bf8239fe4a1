package com.taldetec.creator.photo.text.graffiti;

import android.graphics.Bitmap;

/**
 * Keeps the current picture. MainActivity sets it on a pick and after an editor's save, and the
 * sharpen screen shows it.
 */
public class Image_Picker {
    public static Bitmap mBitmap;
}
