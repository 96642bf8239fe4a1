/*
 * Photo-overlay editor screen. It decodes the picture at SmartyTemp/MainActivity.str into icon,
 * blends texture bitmaps onto it for the hair view, and stacks up to eleven sticker images in
 * ImageViews that one or two fingers can drag, pinch and rotate. Each button first sets the static
 * category, and then either re-blends hair or opens a full-screen grid dialog whose ImageAdapter2
 * picks its array from that category. A grid tap either redraws an overlay through makeMaskImage1,
 * or decodes a sticker into icon and fills the next slot counted by ImageCounter. BigD runs
 * AsyncTaskRunner, which snapshots ImageContainer, writes SmartyTemp/Temp.png, sets manStyleClass
 * to 1 and finishes.
 */
package com.taldetec.creator.photo.text.graffiti;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

/**
 * One instance serves as the touch listener for every draggable overlay, so all gestures share the
 * matrix fields below.
 */
public class Over_Lay extends Activity implements View.OnTouchListener {
    /**
     * Set to 1 just before finish() after a completed save and to 0 on back press; being static,
     * the value outlives this activity instance.
     */
    static int manStyleClass;
    /**
     * Shows the decoded picture; the overlay ImageViews are drawn over it inside ImageContainer,
     * which is what the save paths capture.
     */
    ImageView editing_Image;
    /**
     * Overlay slots: hair is slot 1 and also the target of texture blends; hair1 to hair10 are
     * slots 2 to 11 and are the only ones given the touch listener.
     */
    ImageView hair, hair1, hair2, hair3, hair4, hair5, hair6, hair7, hair8, hair9, hair10;
    /**
     * Working bitmap: starts as the decoded photo, is replaced by every sticker picked, and is the
     * base image for makeMaskImage1, makeMaskImage2 and flip, so after a sticker pick a blend is
     * drawn over that sticker, not the photo.
     */
    Bitmap icon;
    /**
     * Screen size in pixels from onCreate; height is reduced to the container height there.
     */
    int width, height;
    Button hairsButton, eyeBall, cancle, flip, sub_color, done, BigD, Reset;

    /**
     * Set to "Temp.png" by both save paths before the file is built from it.
     */
    static String str;
    /**
     * file is the SmartyTemp folder and f the PNG inside it; both save paths reassign them.
     */
    File f, file;

    private GridView gridView;

    RelativeLayout ImageContainer;
    /**
     * Static toggle used by flip(): 1 means the next flip mirrors, 2 means it restores; cancle
     * puts it back to 1.
     */
    static int frontFliper = 1;

    /**
     * Transform being built during a gesture and written to the touched view on every event.
     */
    private Matrix matrix = new Matrix();   //translation view
    /**
     * Snapshot taken when a drag or zoom starts; each ACTION_MOVE rebuilds matrix from it, so
     * moves never accumulate rounding.
     */
    private Matrix savedMatrix = new Matrix();
    // we can be in one of these 3 states
    private static final int NONE = 0;
    /**
     * mode selects what ACTION_MOVE does: DRAG pans, ZOOM scales and may rotate, NONE ignores
     * moves.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    // remember some things for zooming
    private PointF start = new PointF();
    /**
     * start is the first finger at ACTION_DOWN (the pan origin); mid is the two-finger midpoint at
     * zoom start (the scale pivot).
     */
    private PointF mid = new PointF();
    /**
     * Finger spacing at zoom start; each move divides the new spacing by it to get the scale.
     */
    private float oldDist = 1f;
    /**
     * Finger angle in degrees when the second finger went down; rotation is measured from it.
     */
    private float oldRot = 0f;
    private float newRot = 0f;
    /**
     * Non-null only between a second finger going down and any finger lifting; its contents are
     * never read, only whether it is null.
     */
    private float[] lastEvent = null;
    /**
     * Next free slot, counting from 1: 1 means nothing placed, and filling slot n sets it to n +
     * 1, so 12 means all eleven are used. ImageCounter - 1 is the last filled slot.
     */
    int ImageCounter = 1;
    /**
     * Index into Constants.overlays used to blend hair; 0 at start.
     */
    int grundge = 0;
    /**
     * Grid position last tapped in the Hair_Color picker.
     */
    int hairs = 0;
    /**
     * Static so the static ImageAdapter2 can read it; it must be set before an adapter is built.
     */
    static int category;
    /**
     * Changes only the alpha of hair, not of the other slots.
     */
    SeekBar opacity;
    LinearLayout hairs_Layout, hairs_Sub_Layout;
    Button Moustache, EyeBrows, Beards;
    RelativeLayout TopContainer;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The layout must be inflated first; every findViewById below returns null without it.
        setContentView(R.layout.over_lay);

        ImageContainer = findViewById(R.id.ImageContainer);
        editing_Image = findViewById(R.id.editing_Image);
        hairsButton = findViewById(R.id.hairs);
        hairs_Layout = findViewById(R.id.hairs_Layout);
        hairs_Sub_Layout = findViewById(R.id.hairs_Sub_Layout);
        Moustache = findViewById(R.id.Moustache);
        Beards  = findViewById(R.id.Beards);
        EyeBrows = findViewById(R.id.EyeBrows);
        eyeBall = findViewById(R.id.eyeBall);

        TopContainer = findViewById(R.id.TopContainer);
        cancle = findViewById(R.id.cancle);
        flip = findViewById(R.id.flip);
        opacity = findViewById(R.id.opacity);
        sub_color = findViewById(R.id.sub_color);
        done = findViewById(R.id.done);
        BigD = findViewById(R.id.BigD);
        Reset = findViewById(R.id.Reset);

        hair = findViewById(R.id.hair);
        hair1 = findViewById(R.id.hair1);
        hair2 = findViewById(R.id.hair2);
        hair3 = findViewById(R.id.hair3);
        hair4 = findViewById(R.id.hair4);
        hair5 = findViewById(R.id.hair5);
        hair6 = findViewById(R.id.hair6);
        hair7 = findViewById(R.id.hair7);
        hair8 = findViewById(R.id.hair8);
        hair9 = findViewById(R.id.hair9);
        hair10 = findViewById(R.id.hair10);

        //getting screen size

        Display display = getWindowManager().getDefaultDisplay();
        // getRealSize includes system bars; on platforms that lack the method the
        // NoSuchMethodError is caught and getSize is used instead.
        Point size = new Point();
        try {
            display.getRealSize(size);
        } catch (NoSuchMethodError err) {
            display.getSize(size);
        }
        width = size.x;
        height = size.y;
        // The container takes the screen height divided by 1.6, e.g. 1920 becomes 1200.
        height=(int) (height/(1.6));



        //layout params of my 1st image
        RelativeLayout.LayoutParams containerl = new RelativeLayout.LayoutParams(width, height);
        // The container spans the full screen width and the reduced height, with its top aligned
        // to the sibling whose id is 2.
        containerl.addRule(RelativeLayout.ALIGN_TOP, 2);
        ImageContainer.setLayoutParams(containerl);

        // Reads the picture that MainActivity.str names inside the SmartyTemp folder on external
        // storage.
        String path1 = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp/" + MainActivity.str).getAbsolutePath();
        // decodeFile returns null when the file is missing or cannot be decoded; icon.getWidth()
        // in makeMaskImage1 then throws and onCreate fails.
        icon = BitmapFactory.decodeFile(path1);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), icon);
        editing_Image.setImageDrawable(bitmapDrawable);

        // Fills hair at start with the photo multiplied by Constants.overlays[0].
        makeMaskImage1(hair, grundge);

        // hair is left out here, so the textured base overlay stays fixed while hair1 to hair10
        // can be moved.
        hair1.setOnTouchListener(this);
        hair2.setOnTouchListener(this);
        hair3.setOnTouchListener(this);
        hair4.setOnTouchListener(this);
        hair5.setOnTouchListener(this);
        hair6.setOnTouchListener(this);
        hair7.setOnTouchListener(this);
        hair8.setOnTouchListener(this);
        hair9.setOnTouchListener(this);
        hair10.setOnTouchListener(this);



        hairsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // category must be set before the dialog builds its ImageAdapter2, which reads
                // it.
                category = 1;
                // Texture only changes hair, whatever ImageCounter is.
                Texture();
            }
        });
        Moustache.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens no picker; it re-blends hair with the current grundge over whatever icon
                // holds now, using MULTIPLY.
                category = 3;
                makeMaskImage1(hair, grundge);
            }
        });
        Beards.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same re-blend of hair, but with DARKEN through makeMaskImage2.
                category = 4;
                makeMaskImage2(hair, grundge);
            }
        });
        EyeBrows.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before the dialog so its grid shows Constants.EyeBros, matching the array
                // EyeBrows() decodes from.
                category = 5;
                EyeBrows();
            }
        });

        eyeBall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Set before the dialog so its grid shows Constants.Eyes, matching EyeBall()'s
                // array.
                category = 6;
                EyeBall();
            }
        });


        cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Hides every slot and, below, rewinds ImageCounter and frontFliper, so the next
                // sticker goes into hair again and the next flip mirrors.
                hair.setVisibility(View.GONE);
                hair1.setVisibility(View.GONE);
                hair2.setVisibility(View.GONE);
                hair3.setVisibility(View.GONE);
                hair4.setVisibility(View.GONE);
                hair5.setVisibility(View.GONE);
                hair6.setVisibility(View.GONE);
                hair7.setVisibility(View.GONE);
                hair8.setVisibility(View.GONE);
                hair9.setVisibility(View.GONE);
                hair10.setVisibility(View.GONE);

                // Returns to the main toolbar, the same switch that done makes.
                hairs_Layout.setVisibility(View.VISIBLE);
                hairs_Sub_Layout.setVisibility(View.GONE);
                TopContainer.setVisibility(View.VISIBLE);
                ImageCounter = 1;
                Over_Lay.frontFliper = 1;

            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaves the overlays, their transforms and ImageCounter as they are; only the
                // toolbars change.
                hairs_Layout.setVisibility(View.VISIBLE);
                hairs_Sub_Layout.setVisibility(View.GONE);
                TopContainer.setVisibility(View.VISIBLE);
            }
        });

        BigD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The "5" argument is passed to doInBackground, which ignores it.
                new AsyncTaskRunner().execute("5");
            }
        });
        Reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Unlike cancle, this leaves ImageCounter as it is, so the next sticker goes after
                // the last slot used and hidden slots are not refilled.
                hair.setVisibility(View.GONE);
                hair1.setVisibility(View.GONE);
                hair2.setVisibility(View.GONE);
                hair3.setVisibility(View.GONE);
                hair4.setVisibility(View.GONE);
                hair5.setVisibility(View.GONE);
                hair6.setVisibility(View.GONE);
                hair7.setVisibility(View.GONE);
                hair8.setVisibility(View.GONE);
                hair9.setVisibility(View.GONE);
                hair10.setVisibility(View.GONE);

            }
        });

        flip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Flips the overlay filled last, ImageCounter - 1: hair for 1, hair1 for 2, up to
                // hair10 for 11. The image is always a flipped copy of icon, the last decoded
                // picture, whatever the view showed before.
                if (ImageCounter - 1 == 1) {
                    // With ImageCounter at 1 (nothing placed) the index is 0 and no branch runs;
                    // at 12 it is 11 and hair10 is flipped. Each call to flip() also toggles
                    // frontFliper.
                    hair.setImageBitmap(flip(icon));

                } else if (ImageCounter - 1 == 2) {

                    hair1.setImageBitmap(flip(icon));
                } else if (ImageCounter - 1 == 3) {

                    hair2.setImageBitmap(flip(icon));
                } else if (ImageCounter - 1 == 4) {

                    hair3.setImageBitmap(flip(icon));
                } else if (ImageCounter - 1 == 5) {

                    hair4.setImageBitmap(flip(icon));


                } else if (ImageCounter - 1 == 6) {

                    hair5.setImageBitmap(flip(icon));
                } else if (ImageCounter - 1 == 7) {
                    hair6.setImageBitmap(flip(icon));
                } else if (ImageCounter - 1 == 8) {
                    hair7.setImageBitmap(flip(icon));
                } else if (ImageCounter - 1 == 9) {
                    hair8.setImageBitmap(flip(icon));
                } else if (ImageCounter - 1 == 10) {
                    hair9.setImageBitmap(flip(icon));
                } else if (ImageCounter - 1 == 11) {
                    hair10.setImageBitmap(flip(icon));
                }

            }
        });


        opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only onProgressChanged does work; the start and stop callbacks are empty.
            public void onStartTrackingTouch(SeekBar s) {

            }

            public void onStopTrackingTouch(SeekBar s) {

            }

            public void onProgressChanged(SeekBar s,
                                          int progresValue, boolean fromUser) {
                // progress 255 gives alpha 1.0 (opaque), 128 gives about 0.5, 0 makes hair
                // invisible.
                float alphaValue = ((float) progresValue) / 255;
                hair.setAlpha(alphaValue);
            }
        });


        sub_color.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                category = 2;
                Hair_Color();
            }
        });

    }

    /**
     * Grid picker built over the array for category 2. The tapped position is passed to
     * makeMaskImage1, which indexes Constants.overlays with it and redraws the last filled slot as
     * icon blended with that overlay.
     */
    public void Hair_Color() {

        final Dialog dialog = new Dialog(Over_Lay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
// Start from the dialog window's current attributes
        lp.copyFrom(dialog.getWindow().getAttributes());
// dialog width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
// dialog height
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
// Show the dialog
        dialog.show();

// Set the dialog layout parameters to width and height
        dialog.getWindow().setAttributes(lp);

        // Every picker uses the same hiars_model layout; only the adapter's array differs.
        dialog.setContentView(R.layout.hiars_model);

        // Taps outside the dialog do not close it; the back key still cancels it, since the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // gridView is overwritten each time any picker opens; it always refers to the latest
        // dialog's grid.
        gridView = dialog.findViewById(R.id.grid_view);
        // The adapter reads category now, so the caller's assignment decides which images appear.
        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> adapterView, View view, int position, long l) {

                // Kept in a field so the value is available outside this listener.
                hairs = position;
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                // Targets the last filled slot, ImageCounter - 1. With nothing placed no case
                // runs, but the toolbars have already switched and the dialog still closes.
                switch (ImageCounter-1) {

                    case 1:
                        makeMaskImage1(hair, hairs);
                        hair.setVisibility(View.VISIBLE);
                        break;
                    case 2:

                        makeMaskImage1(hair1, hairs);
                        hair1.setVisibility(View.VISIBLE);
                        break;
                    case 3:

                        makeMaskImage1(hair2, hairs);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:

                        makeMaskImage1(hair3, hairs);
                        hair3.setVisibility(View.VISIBLE);
                        break;
                    case 5:

                        makeMaskImage1(hair4, hairs);
                        hair4.setVisibility(View.VISIBLE);
                        break;

                    case 6:

                        makeMaskImage1(hair5, hairs);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:

                        makeMaskImage1(hair6, hairs);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:

                        makeMaskImage1(hair7, hairs);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:

                        makeMaskImage1(hair8, hairs);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:

                        makeMaskImage1(hair9, hairs);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:

                        makeMaskImage1(hair10, hairs);
                        hair10.setVisibility(View.VISIBLE);
                        break;
                }
                // Closing happens inside the click, so a single tap both applies the choice and
                // ends the picker.
                dialog.dismiss();


            }
        });

        dialog.show();


    }


    /**
     * Texture picker: the grid shows Constants.overlays, and the tapped position becomes grundge
     * for hair's MULTIPLY blend.
     */
    public void Texture() {

        final Dialog dialog = new Dialog(Over_Lay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
// Start from the dialog window's current attributes
        lp.copyFrom(dialog.getWindow().getAttributes());
// dialog width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
// dialog height
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
// Show the dialog
        dialog.show();

// Set the dialog layout parameters to width and height
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);

        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> adapterView, View view, int position, long l) {

                // The grid here is over Constants.overlays, because the caller set category 1,
                // so the position indexes the same array.
                grundge = position;
                // The blend uses the current icon, which is the photo until a sticker has been
                // picked and the last sticker after that.
                makeMaskImage1(hair, grundge);
                dialog.dismiss();
            }
        });

        dialog.show();


    }
    /**
     * Picker that decodes Constants.Moustache[position] into icon and places it in the next free
     * slot. The grid shows whichever array category selects, so positions match only when
     * category is 3.
     */
    public void Moustache() {

        final Dialog dialog = new Dialog(Over_Lay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
// Start from the dialog window's current attributes
        lp.copyFrom(dialog.getWindow().getAttributes());
// dialog width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
// dialog height
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
// Show the dialog
        dialog.show();

// Set the dialog layout parameters to width and height
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);

        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> adapterView, View view, int position, long l) {

                // Switches to the sub toolbar with flip, opacity, done and cancle while the
                // sticker is placed.
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);


                // icon is replaced before the slot check, so even when all eleven slots are full
                // (ImageCounter 12) the pick still changes icon for later blends and flips.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Moustache[position]);

                // Fills the slot numbered by ImageCounter and then advances it; e.g. at 3 the
                // sticker goes into hair2 and the counter becomes 4.
                switch (ImageCounter) {

                    case 1:
                        ImageCounter = 2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        ImageCounter = 3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        ImageCounter = 4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ImageCounter = 5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        ImageCounter = 6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ImageCounter = 7;
                        hair5.setImageBitmap(icon);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ImageCounter =8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter =9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter =10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;


                    case 10:
                        ImageCounter =11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;


                    case 11:
                        // After the eleventh slot the counter is 12, which no case matches, so
                        // further picks place nothing until cancle rewinds it.
                        ImageCounter =12;
                        hair10.setImageBitmap(icon);
                        hair10.setVisibility(View.VISIBLE);
                        break;


                }

                dialog.dismiss();
            }
        });

        dialog.show();


    }
    /**
     * Same as Moustache() but with Constants.Beard; positions match the grid only when category
     * is 4.
     */
    public void Beard() {

        final Dialog dialog = new Dialog(Over_Lay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
// Start from the dialog window's current attributes
        lp.copyFrom(dialog.getWindow().getAttributes());
// dialog width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
// dialog height
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
// Show the dialog
        dialog.show();

// Set the dialog layout parameters to width and height
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);

        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> adapterView, View view, int position, long l) {

                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);


                // If the grid's array is longer than Constants.Beard, a high position throws
                // ArrayIndexOutOfBoundsException here.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Beard[position]);

                // Same slot walk as in Moustache(): ImageCounter picks the view, then moves on by
                // one.
                switch (ImageCounter) {

                    case 1:
                        ImageCounter = 2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        ImageCounter = 3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        ImageCounter = 4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ImageCounter = 5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        ImageCounter = 6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ImageCounter = 7;
                        hair5.setImageBitmap(icon);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ImageCounter =8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter =9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter =10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;


                    case 10:
                        ImageCounter =11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;


                    case 11:
                        ImageCounter =12;
                        hair10.setImageBitmap(icon);
                        hair10.setVisibility(View.VISIBLE);
                        break;


                }

                dialog.dismiss();
            }
        });

        dialog.show();


    }
    /**
     * Same as Moustache() but with Constants.EyeBros; positions match the grid only when
     * category is 5.
     */
    public void EyeBrows() {

        final Dialog dialog = new Dialog(Over_Lay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
// Start from the dialog window's current attributes
        lp.copyFrom(dialog.getWindow().getAttributes());
// dialog width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
// dialog height
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
// Show the dialog
        dialog.show();

// Set the dialog layout parameters to width and height
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);

        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> adapterView, View view, int position, long l) {

                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);


                // The EyeBrows button sets category 5 before calling this, so grid positions index
                // Constants.EyeBros directly.
                icon = BitmapFactory.decodeResource(getResources(), Constants.EyeBros[position]);

                // Slot order is shared by every picker, so stickers from different pickers fill
                // the same run of slots in the order they were chosen.
                switch (ImageCounter) {

                    case 1:
                        ImageCounter = 2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        ImageCounter = 3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        ImageCounter = 4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ImageCounter = 5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        ImageCounter = 6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ImageCounter = 7;
                        hair5.setImageBitmap(icon);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ImageCounter =8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter =9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter =10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;


                    case 10:
                        ImageCounter =11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;


                    case 11:
                        ImageCounter =12;
                        hair10.setImageBitmap(icon);
                        hair10.setVisibility(View.VISIBLE);
                        break;


                }

                dialog.dismiss();
            }
        });

        dialog.show();


    }
    /**
     * Same as Moustache() but with Constants.Eyes; positions match the grid only when category
     * is 6.
     */
    public void EyeBall() {

        final Dialog dialog = new Dialog(Over_Lay.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
// Start from the dialog window's current attributes
        lp.copyFrom(dialog.getWindow().getAttributes());
// dialog width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
// dialog height
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
// Show the dialog
        dialog.show();

// Set the dialog layout parameters to width and height
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);

        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(
                    AdapterView<?> adapterView, View view, int position, long l) {

                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);


                // The eyeBall button sets category 6 before calling this, so positions index
                // Constants.Eyes directly.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Eyes[position]);

                // A sticker placed here can be flipped or moved like any other, since its slot
                // view is chosen by the counter alone.
                switch (ImageCounter) {

                    case 1:
                        ImageCounter = 2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        ImageCounter = 3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        ImageCounter = 4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ImageCounter = 5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        ImageCounter = 6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ImageCounter = 7;
                        hair5.setImageBitmap(icon);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ImageCounter =8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter =9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter =10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;


                    case 10:
                        ImageCounter =11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;


                    case 11:
                        ImageCounter =12;
                        hair10.setImageBitmap(icon);
                        hair10.setVisibility(View.VISIBLE);
                        break;


                }

                dialog.dismiss();
            }
        });

        dialog.show();


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The cast holds because the listener is only registered on ImageViews.
        ImageView view = (ImageView) v;

        // The mask strips the pointer index bits, so a second finger reports ACTION_POINTER_DOWN
        // whichever index it has.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:  //first finger down only
                // Snapshot the touched view's matrix so each ACTION_MOVE applies the total offset
                // from the gesture start, not an increment on the previous move.
                matrix.set(view.getImageMatrix());
                // A later second finger re-snapshots savedMatrix; until then the pan is measured
                // from this one.
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            // Zoom starts only when the two fingers are more than 10 px apart, e.g. 80 px apart
            // gives oldDist 80 and switches to ZOOM.
            case MotionEvent.ACTION_POINTER_DOWN:  //first and second finger down(2nd finger)
                oldDist = spacing(event);
                // Below the threshold a later division by oldDist would give a huge scale from a
                // tiny move, so mode stays DRAG.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // Set even when the spacing check fails, so rotation can still run for a pair of
                // close fingers once mode is ZOOM.
                lastEvent = new float[4]; //index 0 to 3
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                // Angle of the line from finger 0 to finger 1 at the moment the second finger
                // lands.
                oldRot = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            // Any finger lifting ends the gesture; the finger left down cannot pan until all
            // fingers lift and a new ACTION_DOWN arrives.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG)         //single finger pan
                {
                    matrix.set(savedMatrix);
                    // Offset from the gesture start: a finger that went down at (100, 200) and is
                    // now at (130, 180) translates by (30, -20) from savedMatrix.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM) { //pinching
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Scale is relative to the zoom start: spacing 100 at POINTER_DOWN and 150
                        // now gives 1.5, applied about the first midpoint.
                        float scaling = newDist / oldDist;
                        matrix.postScale(scaling, scaling, mid.x, mid.y);
                    }
                    // By Java precedence this reads (lastEvent != null && two pointers) || three
                    // pointers, so with three fingers rotation runs even when lastEvent is null.
                    if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        newRot = rotation(event);
                        // r is the angle turned since the second finger went down, not since the
                        // last move, because oldRot is only captured in ACTION_POINTER_DOWN.
                        float r = (newRot - oldRot);
                        // Reads the translation and x scale after any scaling, to place the
                        // rotation pivot.
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // width / 2 is integer division before scaling: a 301 px view gives 150,
                        // times sx 1.5 gives 225. The y offset also uses sx.
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;
                        // Pivot is the translated origin plus half the scaled view size, which
                        // approximates the image centre after pan and zoom.
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }
        // One matrix field serves every overlay that has this listener; each gesture starts from
        // the touched overlay's own transform.
        view.setImageMatrix(matrix);
        // Returning true consumes ACTION_DOWN, which is what makes the view deliver the following
        // MOVE and UP events here.
        return true; // indicate event was handled
    }

    /**
     * Distance between pointers 0 and 1; fingers at (0, 0) and (30, 40) give 50. It is only called
     * once a second pointer is down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    /**
     * Average of the first two pointers, written into the given PointF; (0, 0) and (30, 40) give
     * (15, 20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * atan2 gives the angle of the finger-0-to-finger-1 vector in -180 to 180 degrees; dx 10, dy
     * 10 gives 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }
    /**
     * Blends Constants.overlays[Design] over icon and shows the result in NG. With MULTIPLY,
     * result alpha is Sa*Da, so where the overlay is transparent the result is transparent and the
     * overlay's shape cuts out the photo.
     */
    public void makeMaskImage1(ImageView NG, int Design) {
        // The overlay is stretched to icon's exact size so both draw from (0, 0) with no offset; a
        // Design outside the array throws, and a null icon throws here.
        Bitmap scaledImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constants.overlays[Design]), icon.getWidth(), icon.getHeight(), true);
        // ARGB_8888 keeps an alpha channel, which the MULTIPLY result needs for the cut-out edges.
        Bitmap result = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon = Bitmap.createScaledBitmap(icon, icon.getWidth(), icon.getHeight(), true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colours multiply per channel: overlay 200 over photo 128 gives 128*200/255, about 100;
        // white keeps the photo and black gives black.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        canvas.drawBitmap(icon, 0.0f, 0.0f, null);
        canvas.drawBitmap(scaledImage, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        NG.setImageBitmap(result);

    }


    /**
     * Same as makeMaskImage1 but with DARKEN: result alpha is Sa + Da - Sa*Da, so an opaque photo
     * stays opaque everywhere instead of taking the overlay's shape.
     */
    public void makeMaskImage2(ImageView NG, int Design) {
        Bitmap scaledImage = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), Constants.overlays[Design]), icon.getWidth(), icon.getHeight(), true);
        Bitmap result = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon = Bitmap.createScaledBitmap(icon, icon.getWidth(), icon.getHeight(), true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For opaque pixels each channel keeps the smaller value, e.g. overlay 200 over photo 128
        // stays 128.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        canvas.drawBitmap(icon, 0.0f, 0.0f, null);
        canvas.drawBitmap(scaledImage, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        NG.setImageBitmap(result);

    }

    /**
     * Returns a new bitmap from src, mirrored left to right or not, depending on the static
     * frontFliper, which it also toggles.
     */
    public static Bitmap flip(Bitmap src)  // function to flip the image
    {
        // create new matrix object
        Matrix matrix = new Matrix();

        // Toggles on each call: 1 mirrors and sets 2, 2 keeps the image as is and sets 1. Any
        // other value leaves the matrix as identity and the toggle unchanged.
        if (frontFliper == 1) {
            frontFliper = 2;
            // setup matrix to flip horizontally
            matrix.preScale(-1.0f, 1.0f);
        } else if (frontFliper == 2) {
            frontFliper = 1;
            // identity scale: back to the original orientation
            matrix.preScale(1.0f, 1.0f);

        }

        // return new flipped bitmap
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    /**
     * Synchronous save on the UI thread: captures ImageContainer with its overlays, writes
     * SmartyTemp/Temp.png, sets manStyleClass to 1 and finishes.
     */
    public void save_image() {
        ImageContainer.setDrawingCacheEnabled(true);
        // The drawing cache holds the container as it is drawn on screen; if it is null, compress
        // throws inside the try and the exception is only printed.
        Bitmap bitmap = ImageContainer.getDrawingCache();


        try {
            file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");
            if (!file.exists()) {
                // mkdirs creates SmartyTemp along with any missing parent folders.
                file.mkdirs();
            }
            // Fixed name, so every save overwrites the previous Temp.png.
            str = "Temp.png";
            f = new File(file.getAbsolutePath() + "/" + str);
            Log.e("path...", f.getAbsolutePath());

            try (FileOutputStream out = new FileOutputStream(f)) {
                // PNG is lossless and ignores the quality value 100; try-with-resources closes the
                // stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            // finally scanning the final file
            MediaScannerConnection.scanFile(this, new String[]{
                            f.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // The scan makes the new file visible to media apps; nothing waits for it,
                        // since the completion callback is empty.
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            manStyleClass = 1;
            ImageContainer.setDrawingCacheEnabled(false);
            // On an exception before this point the activity stays open, the cache stays enabled
            // and manStyleClass is not set.
            finish();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Leaving by back saves nothing; manStyleClass 0 tells it apart from a finished save.
     */
    @Override
    public void onBackPressed() {

        manStyleClass = 0; // denotes back pressed
        finish();


    }

    /**
     * Grid adapter whose image array is chosen once, in the constructor, from the static
     * category. Set category before constructing it.
     */
    private static class ImageAdapter2 extends BaseAdapter {
        /**
         * The inflater and context are kept for row inflation and Picasso loads in getView.
         */
        private LayoutInflater inflater;
        int[] pictures;
        Context c;

        ImageAdapter2(Context c) {
            inflater = LayoutInflater.from(c);
            this.c=c;

            // category 1 to 6 picks the array. Any other value leaves pictures null, and getCount
            // then throws.
            if(category==1)
            {
                // Category 1 is the texture array, which Texture() indexes with the same
                // positions.
                pictures = Constants.overlays;
            }
            else if(category==2)
            {
                // Category 2 shows hair_Color images, but Hair_Color passes the tapped position to
                // makeMaskImage1, which indexes Constants.overlays.
                pictures=Constants.hair_Color;
            }
            else if(category==3)
            {
                pictures=Constants.Moustache;
            }
            else if(category==4)
            {
                pictures=Constants.Beard;
            }
            else if(category==5)
            {
                pictures=Constants.EyeBros;
            }
            else if(category==6)
            {
                pictures=Constants.Eyes;
            }
        }


        @Override
        public int getCount() {
            // The grid size is the length of the chosen array.
            return pictures.length;
        }

        @Override
        public Object getItem(int position) {
            // Items are not exposed; the click listeners work only with the position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the stable id.
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View view = convertView;
            // A fresh row is inflated only when the grid offers no recycled view; otherwise the
            // holder saved in its tag is reused.
            if (view == null) {
                view = inflater.inflate(R.layout.item_grid_image_second1, parent, false);
                holder = new ViewHolder();
                holder.imageView = view.findViewById(R.id.image);
                holder.names = view.findViewById(R.id.names);
                holder.progressBar = view.findViewById(R.id.progress);
                // Storing the holder in the tag lets recycled rows skip findViewById.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // pictures holds drawable resource ids. The placeholder shows while loading and the
            // error image shows on failure. fit() waits until the ImageView is measured.
            Picasso.with(c)
                    .load(pictures[position])
                    .placeholder(R.drawable.ic_launcher_background)   // optional
                    .error(R.drawable.ic_launcher_foreground) //this image will be displayed when the image cannot be loaded
                    .fit()
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Once the image has loaded it is shown and the spinner is hidden.
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError() {
                            // On failure the spinner stays visible and the image, which would show
                            // the error drawable, is hidden.
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.imageView.setVisibility(View.INVISIBLE);
                        }
                    });


            return view;
        }
    }

    /**
     * Caches a grid row's views; names and progressBar are found but only imageView gets new
     * content.
     */
    static class ViewHolder {
        TextView names;
        ProgressBar progressBar;
        ImageView imageView;
    }
    /**
     * Saves the same way as save_image(), with the write in doInBackground behind a progress
     * dialog. The "5" argument is never used; the result is the saved name, or null when the
     * write failed.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        /**
         * Stays null unless every step in doInBackground finishes, so null reaches onPostExecute
         * as the failure signal.
         */
        private String resp;
        ProgressDialog progressDialog;
        /**
         * Captured in onPreExecute on the UI thread and only compressed here on the worker thread.
         */
        Bitmap bitmap;

        @Override
        protected String doInBackground(String... params) {

        try {
            // Same folder and file steps as save_image, run off the UI thread.
            file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");
            if (!file.exists()) {
                file.mkdirs();
            }
            str = "Temp.png";
            f = new File(file.getAbsolutePath() + "/" + str);
            Log.e("path...", f.getAbsolutePath());

            // A null drawing cache makes compress throw a NullPointerException, which the catch
            // turns into a null result and a failure toast.
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            // finally scanning the final file
            MediaScannerConnection.scanFile(Over_Lay.this, new String[]{
                            f.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // Set only after the write and the scan request, so a non-null result means the file
            // was written.
            resp = str;


        } catch (Exception e) {
            e.printStackTrace();
        }
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // The activity finishes with manStyleClass 1 only when the write succeeded.
            progressDialog.dismiss();
            // The cache is released only after doInBackground has finished with the bitmap.
            ImageContainer.setDrawingCacheEnabled(false);
            if (result == null) {
                // On failure the activity stays open, so the user can try again.
                Toast.makeText(Over_Lay.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                return;
            }

            // Same outcome as save_image: the activity finishes with manStyleClass 1.
            manStyleClass = 1;
            finish();

        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is visible for the whole
            // write, and the container is drawn here, on the thread that owns it.
            progressDialog = ProgressDialog.show(Over_Lay.this,
                    "Saving Work",
                    "Wait for seconds...");
            // The cache is enabled and read on the UI thread before the worker starts, so
            // doInBackground never touches the view itself.
            ImageContainer.setDrawingCacheEnabled(true);
            bitmap = ImageContainer.getDrawingCache();
        }

        @Override
        protected void onProgressUpdate(String... text) {

        }
    }

    }
