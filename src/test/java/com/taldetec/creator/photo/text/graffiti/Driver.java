package com.taldetec.creator.photo.text.graffiti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Drives the app as a user does: from the launcher, through its buttons and the picker's result. */
final class Driver {
    static final int LEFT = Color.rgb(200, 100, 50);
    static final int RIGHT = Color.rgb(50, 100, 200);

    /** The start screen's life cycle, paused while another screen is on top of it. */
    private static ActivityController<? extends Activity> start;

    private Driver() {
    }

    /** A 40x30 picture whose left half is LEFT and right half RIGHT. */
    static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(LEFT);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                photo.setPixel(x, y, RIGHT);
            }
        }
        return photo;
    }

    /** Static state a test inherits from the one before: no picture, no save, no flip. */
    static void reset() {
        Image_Picker.mBitmap = null;
        MainActivity.str = "Image.png";
        Man_Style.manStyleClass = Over_Lay.manStyleClass = Vintage.manStyleClass = 0;
        MakeOver.manStyleClass = Accessoreis1.manStyleClass = 0;
        Man_Style.frontFliper = Over_Lay.frontFliper = Vintage.frontFliper = 1;
        MakeOver.frontFliper = Accessoreis1.frontFliper = 1;
    }

    static Bitmap picture(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
    }

    /** Each colour channel of a times b, as a multiply blend of two opaque pixels gives it. */
    static int multiply(int a, int b) {
        return Color.rgb(Color.red(a) * Color.red(b) / 255, Color.green(a) * Color.green(b) / 255,
                Color.blue(a) * Color.blue(b) / 255);
    }

    /** Each channel, alpha too, within 2 of the expected one. */
    static void assertColour(int expected, int actual) {
        int[] shifts = {24, 16, 8, 0};
        for (int shift : shifts) {
            if (Math.abs((expected >>> shift & 0xFF) - (actual >>> shift & 0xFF)) > 2) {
                throw new AssertionError(String.format("expected #%08X, was #%08X", expected, actual));
            }
        }
    }

    /** Each channel of the darker of two opaque pixels, as a darken blend gives it. */
    static int darken(int a, int b) {
        return Color.rgb(Math.min(Color.red(a), Color.red(b)), Math.min(Color.green(a), Color.green(b)),
                Math.min(Color.blue(a), Color.blue(b)));
    }

    /** mirrored is original flipped left to right. */
    static void assertMirrored(Bitmap original, Bitmap mirrored) {
        assertEquals(original.getWidth(), mirrored.getWidth());
        for (int y = 0; y < original.getHeight(); y++) {
            for (int x = 0; x < original.getWidth(); x++) {
                assertColour(original.getPixel(original.getWidth() - 1 - x, y), mirrored.getPixel(x, y));
            }
        }
    }

    /** Launches the app, picks the test photo and opens an editor from the start screen on it. */
    static <T extends Activity> T openOnPhoto(int button, Class<T> type) throws Exception {
        MainActivity main = launch();
        pick(main, photo());
        return open(main, button, type);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the manifest's launcher intent names. */
    static MainActivity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        start = Robolectric.buildActivity(type, launcher).setup();
        idle();
        return (MainActivity) start.get();
    }

    /** Presses the pick button and hands the picker's result back with a file holding the picture. */
    static Intent pick(MainActivity main, Bitmap picture) throws IOException {
        main.findViewById(R.id.pick).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start.pause();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        backToStart();
        return request;
    }

    /** Presses a start screen button and starts the editor it asked for. */
    static <T extends Activity> T open(MainActivity main, int button, Class<T> type) {
        main.findViewById(button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        start.pause();
        T editor = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return editor;
    }

    /** The start screen comes back on top. */
    static void backToStart() {
        start.resume();
        idle();
    }

    /** Presses an editor button that opens a picture grid and picks the cell at position. */
    static void pickInGrid(Activity editor, int button, int position) {
        editor.findViewById(button).performClick();
        idle();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    /** The bitmap an image view shows, or null. */
    static Bitmap shown(ImageView view) {
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Draws the activity's window as a person sees it into target/NAME.png. */
    static void screenshot(Activity activity, String name) throws IOException {
        android.view.View decor = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Presses the editor's save button and runs its background save to the end. */
    static void save(Activity editor) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            editor.findViewById(R.id.BigD).performClick();
            idle();
        } finally {
            ShadowPausedAsyncTask.overrideExecutor(null);
        }
    }

    static File smartyTemp(String name) {
        return new File(Environment.getExternalStorageDirectory() + "/SmartyTemp/" + name);
    }
}
