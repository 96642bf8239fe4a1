/*
 * Lets the user place up to eleven picture overlays over a photo loaded from external storage,
 * then move, scale and rotate each one by touch, and recolour, mirror or fade the one placed last,
 * before saving the result as a PNG. Each picker dialog sets the static category first, because
 * the grid adapter chooses its drawable array from it when it is built. The chosen bitmap is kept
 * in icon and written into the overlay slot numbered by ImageCounter, which then advances. Flip,
 * opacity and colour act only on slot ImageCounter - 1. Saving captures the container's drawing
 * cache on the UI thread, writes it in a background task, and closes the activity only after a
 * successful write.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps all editor state in fields shared by the click listeners, the picker dialogs, the touch
 * handler and the save task. The eleven overlay views form fixed slots numbered 1 to 11.
 */
public class MakeOver extends Activity implements View.OnTouchListener {
    RelativeLayout ImageContainer;
    ImageView editing_Image;
    Button EyeBrows, Moustache, Beards, eyeBall, hairsButton, done, cancle, BigD, flip, Reset;
    /**
     * Overlay slots in fill order: hair is slot 1 and hair10 is slot 11, matching the ImageCounter
     * cases in the pickers.
     */
    ImageView hair, hair1, hair2, hair3, hair4, hair5, hair6, hair7, hair8, hair9, hair10;
    /**
     * hairs_Layout holds the category buttons and hairs_Sub_Layout holds the controls for the
     * overlay just placed. Every grid choice swaps them, and done or cancle swaps them back.
     */
    LinearLayout hairs_Layout, hairs_Sub_Layout;
    SeekBar opacity;
    Button sub_color;
    /**
     * Grid position last chosen in the colour picker.
     */
    int hairs;
    /**
     * Selects the drawable array that ImageAdapter2 shows: 1 Texture, 2 Hair_Color, 3 Moustache, 4
     * Beard, 5 EyeBrows, 6 EyeBall. It is static because the nested adapter is a static class that
     * reads it when it is constructed.
     */
    static int category;
    /**
     * Reassigned to the grid of whichever picker dialog was opened last.
     */
    private GridView gridView;
    RelativeLayout  TopContainer;

    /**
     * Size given to ImageContainer in onCreate: the full display width and the display height
     * divided by 1.6.
     */
    int height, width;


    // These matrices will be used to scale points of the image
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    // The 3 states (events) which the user is trying to perform
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Current gesture. DRAG is set when the first finger goes down, and ZOOM is set only when a
     * second finger lands more than 10 px away.
     */
    private int mode = NONE;

    // these PointF objects are used to record the point(s) the user is touching
    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * Finger spacing when the second finger went down, used as the divisor of the zoom scale. ZOOM
     * is entered only after it has been set above 10.
     */
    private float oldDist = 1f;
    /**
     * Angle of the line between the two fingers when the second finger landed, in degrees.
     * Rotation is measured as the change from this angle.
     */
    private float startRotation = 0f;
    private float newRot = 0f;
    /**
     * Filled with four coordinates when a second finger goes down and cleared on any up or on a
     * new first-finger down. Only whether it is null is read, as a gate for rotation.
     */
    private float[] lastEvent = null;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the fullscreen window flag when SDK_INT is below 40.
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.makeover);

        // Requests a banner ad for the layout's AdView. Nothing else in the editor reads the
        // result.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequests = new AdRequest.Builder().build();
        mAdView.loadAd(adRequests);

        ImageContainer = findViewById(R.id.ImageContainer);
        editing_Image = findViewById(R.id.editing_Image);
        hairs_Layout = findViewById(R.id.hairs_Layout);
        hairs_Sub_Layout = findViewById(R.id.hairs_Sub_Layout);
        hairsButton = findViewById(R.id.hairs);
        Moustache = findViewById(R.id.Moustache);
        Beards = findViewById(R.id.Beards);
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


        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        // getRealSize measures the whole display. Where that method is missing at runtime, the
        // NoSuchMethodError is caught and getSize fills the point instead.
        try {
            display.getRealSize(point);
        } catch (NoSuchMethodError e) {
            display.getSize(point);
        }
        width = point.x;
        height = point.y;
        // The container gets the height divided by 1.6, and the int cast truncates: a 2340 px
        // display gives 1462.5, stored as 1462.
        height = (int) (height / 1.6);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, 2);
        ImageContainer.setLayoutParams(layoutParams);


        // Reads the photo named by MainActivity.str from the SmartyTemp folder on external
        // storage. decodeFile returns null when the file is missing or cannot be decoded.
        File imageFile = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp/" + MainActivity.str);
        File imgFile = new File(imageFile.getAbsolutePath());
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

        // Wraps the bitmap with the app's resources, so its density follows the display.
        BitmapDrawable ob = new BitmapDrawable(getResources(),myBitmap);

        editing_Image.setImageDrawable(ob);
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


        // Registers all eleven slots with onTouch. Slots that are GONE receive no touches, so an
        // overlay can be dragged only after a pick has made it visible.
        hair.setOnTouchListener(this);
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
        // Each category button stores its selector in category before opening its picker, because
        // ImageAdapter2 reads category while the dialog is being built. Swapping the two lines
        // would show the previous category's grid.
        hairsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category = 1;
                Texture();

            }
        });
        Moustache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=3;
                Moustache();
            }
        });
        Beards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=4;
                Beard();
            }
        });
        EyeBrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=5;
                EyeBrows();
            }
        });
        eyeBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=6;
                EyeBall();
            }
        });
        // Discards every overlay: hides all slots, restores the category buttons, and resets the
        // slot counter and the flip state so that the next pick refills slot 1. Alpha set by the
        // opacity bar stays on the hidden views, because a refill replaces only the bitmap and the
        // visibility.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                hairs_Layout.setVisibility(View.VISIBLE);
                hairs_Sub_Layout.setVisibility(View.GONE);
                TopContainer.setVisibility(View.VISIBLE);
                ImageCounter = 1;
                frontFliper=1;


            }
        });
        // Keeps the placed overlays and ImageCounter and only returns to the category buttons, so
        // the next pick fills the following slot.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hairs_Layout.setVisibility(View.VISIBLE);
                hairs_Sub_Layout.setVisibility(View.GONE);
                TopContainer.setVisibility(View.VISIBLE);

            }
        });
        // Saving runs in AsyncTaskRunner, which closes the activity on success. The string passed
        // to execute is not read by the task.
        BigD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                AsyncTaskRunner runner = new AsyncTaskRunner();
                runner.execute("5");


            }
        });
        // Hides every overlay but leaves ImageCounter unchanged, so later picks keep filling the
        // slots after the hidden ones. After three picks the counter is 4, so the next pick shows
        // hair3 while hair to hair2 stay hidden.
        Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Draws a mirrored or plain copy of icon, the bitmap from the last pick, into the last
        // filled slot. icon itself is never tinted, so flipping a recoloured overlay replaces its
        // tint. With ImageCounter at 1 no branch matches, and neither the views nor frontFliper
        // change.
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the overlay filled last, ImageCounter - 1, from slot 1 (hair) to 11
                // (hair10).
                if (ImageCounter - 1 == 1){
                    // flip toggles frontFliper, and every call here starts from the unflipped
                    // icon, so repeated presses alternate mirrored, plain, mirrored.
                    Bitmap newbitMap = flip(icon);
                    hair.setImageBitmap(newbitMap);

                }else if (ImageCounter - 1 == 2){
                    Bitmap newbitMap = flip(icon);
                    hair1.setImageBitmap(newbitMap);

                }else if (ImageCounter - 1 == 3){
                    Bitmap newbitMap = flip(icon);
                    hair2.setImageBitmap(newbitMap);

                }else if (ImageCounter - 1 == 4){
                    Bitmap newbitMap = flip(icon);
                    hair3.setImageBitmap(newbitMap);

                }else if (ImageCounter - 1 == 5){
                    Bitmap newbitMap = flip(icon);
                    hair4.setImageBitmap(newbitMap);

                }
                else if (ImageCounter - 1 == 6){
                    Bitmap newbitMap = flip(icon);
                    hair5.setImageBitmap(newbitMap);

                }
                else if (ImageCounter - 1 == 7){
                    Bitmap newbitMap = flip(icon);
                    hair6.setImageBitmap(newbitMap);

                }
                else if (ImageCounter - 1 == 8){
                    Bitmap newbitMap = flip(icon);
                    hair7.setImageBitmap(newbitMap);

                }
                else if (ImageCounter - 1 == 9){
                    Bitmap newbitMap = flip(icon);
                    hair8.setImageBitmap(newbitMap);

                }
                else if (ImageCounter - 1 == 10){
                    Bitmap newbitMap = flip(icon);
                    hair9.setImageBitmap(newbitMap);

                }
                else if (ImageCounter - 1 == 11){
                    Bitmap newbitMap = flip(icon);
                    hair10.setImageBitmap(newbitMap);

                }

            }
        });

        // Fades only the last filled slot, with alpha set to progress / 255: 255 is fully opaque
        // and 128 gives about 0.5. Moving the bar before any pick changes nothing, and earlier
        // slots keep the alpha they had.
        opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (ImageCounter-1 ==1){
                    hair.setAlpha(progress/255f);

                }else if (ImageCounter-1==2){
                    hair1.setAlpha(progress/255f);

                }else if (ImageCounter-1==3){
                    hair2.setAlpha(progress/255f);

                }else if (ImageCounter-1==4){
                    hair3.setAlpha(progress/255f);

                }else if (ImageCounter-1==5){
                    hair4.setAlpha(progress/255f);

                }
                else if (ImageCounter-1==6){
                    hair5.setAlpha(progress/255f);

                }else if (ImageCounter-1==7){
                    hair6.setAlpha(progress/255f);

                }else if (ImageCounter-1==8){
                    hair7.setAlpha(progress/255f);

                }else if (ImageCounter-1==9){
                    hair8.setAlpha(progress/255f);

                }else if (ImageCounter-1==10){
                    hair9.setAlpha(progress/255f);

                }else if (ImageCounter-1==11){
                    hair10.setAlpha(progress/255f);

                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Category 2 makes the grid show the colour textures, and a choice tints the last filled
        // slot through makeMaskImage1.
        sub_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category = 2;
                Hair_Color();
            }
        });
    }

    /**
     * Static so that the static flip can toggle it: 1 means the next flip mirrors and 2 means it
     * restores. It is shared by all slots, so it records the last flip made, not the state of any
     * one overlay.
     */
    static int frontFliper = 1;
    // 1-based index of the next overlay view to fill
    int ImageCounter = 1;
    /**
     * Name of the last saved file, set to Temp.png by either save path. It is separate from
     * MainActivity.str, which names the photo that is loaded.
     */
    static String str;

    /**
     * Bitmap decoded from the most recent choice in any of the five overlay pickers. flip and
     * makeMaskImage1 read it, and it is replaced even when every slot is full.
     */
    Bitmap icon;

    /**
     * Opens the colour grid full screen. A choice tints slot ImageCounter - 1 by multiplying icon
     * with the texture at that position. Unlike the overlay pickers, it neither advances
     * ImageCounter nor hides TopContainer.
     */
    public void Hair_Color() {
        final Dialog dialog = new Dialog(MakeOver.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs = position;
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);

                // Before any pick, ImageCounter - 1 is 0 and the default case runs, so no tint is
                // made and the still-null icon is never read; the layouts swap anyway.
                switch (ImageCounter-1) {
                    case 1:
                        makeMaskImage1(hair,position );
                        hair.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        makeMaskImage1(hair1,position );
                        hair1.setVisibility(View.VISIBLE);

                        break;
                    case 3:
                        makeMaskImage1(hair2,position );
                        hair2.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        makeMaskImage1(hair3,position );
                        hair3.setVisibility(View.VISIBLE);

                        break;
                    case 5:
                        makeMaskImage1(hair4,position );
                        hair4.setVisibility(View.VISIBLE);

                        break;
                    case 6:
                        makeMaskImage1(hair5,position );
                        hair5.setVisibility(View.VISIBLE);

                        break;
                    case 7:
                        makeMaskImage1(hair6,position );
                        hair6.setVisibility(View.VISIBLE);

                        break;
                    case 8:
                        makeMaskImage1(hair7,position );
                        hair7.setVisibility(View.VISIBLE);

                        break;
                    case 9:
                        makeMaskImage1(hair8,position );
                        hair8.setVisibility(View.VISIBLE);

                        break;
                    case 10:
                        makeMaskImage1(hair9,position );
                        hair9.setVisibility(View.VISIBLE);

                        break;
                    case 11:
                        makeMaskImage1(hair10,position );
                        hair10.setVisibility(View.VISIBLE);

                        break;
                    default:
                        break;

                }

                // The dialog closes after every choice, including one that tinted no slot.
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Opens the category 1 grid full screen. A choice decodes that drawable into icon, puts it in
     * slot ImageCounter, advances the counter and closes the dialog. Moustache, Beard, EyeBrows
     * and EyeBall repeat this flow with their own arrays.
     */
    public void Texture() {
        final Dialog dialog = new Dialog(MakeOver.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // position indexes the same array the adapter shows for category 1, so the two
                // must stay in step.
                icon = BitmapFactory.decodeResource(getResources(), Constants.SixPacks[position]);
                // Shows the slot number about to be filled, read before the switch advances it, so
                // the first pick shows 1.
                Toast.makeText(MakeOver.this, "" + ImageCounter, Toast.LENGTH_SHORT).show();
                // Fills slot ImageCounter and stores the next number: at 3, hair2 gets the bitmap
                // and the counter becomes 4. At 12 all eleven slots are full and the default case
                // changes no view. icon has already been replaced by then, so flip and the colour
                // picker would then put this new bitmap into hair10.
                switch (ImageCounter) {
                    case 1:
                        ImageCounter =2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        ImageCounter =3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);

                        break;
                    case 3:
                        ImageCounter =4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        ImageCounter =5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);

                        break;
                    case 5:
                        ImageCounter =6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);

                        break;
                    case 6:
                        ImageCounter =7;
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
                    default:
                        break;

                }

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Same flow as Texture for category 3: the next free slot is filled, ImageCounter advances,
     * and TopContainer stays hidden until done or cancle.
     */
    public void Moustache() {
        final Dialog dialog = new Dialog(MakeOver.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // position must index the same array ImageAdapter2 shows for category 3.
                icon = BitmapFactory.decodeResource(getResources(), Constants.EightPacks[position]);

                switch (ImageCounter) {
                    case 1:
                        ImageCounter =2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        ImageCounter =3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);

                        break;
                    case 3:
                        ImageCounter =4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        ImageCounter =5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);

                        break;
                    case 5:
                        ImageCounter =6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);

                        break;
                    case 6:
                        ImageCounter =7;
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
                    default:
                        break;

                }

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Same flow as Texture for category 4. A choice made when all eleven slots are full still
     * replaces icon.
     */
    public void Beard() {
        final Dialog dialog = new Dialog(MakeOver.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // position must index the same array ImageAdapter2 shows for category 4.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Chest[position]);

                switch (ImageCounter) {
                    case 1:
                        ImageCounter =2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        ImageCounter =3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);

                        break;
                    case 3:
                        ImageCounter =4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        ImageCounter =5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);

                        break;
                    case 5:
                        ImageCounter =6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);

                        break;
                    case 6:
                        ImageCounter =7;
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
                    default:
                        break;

                }

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Same flow as Texture for category 5: the choice lands in slot ImageCounter, and ImageCounter
     * - 1 then names it for flip, opacity and colour.
     */
    public void EyeBrows() {
        final Dialog dialog = new Dialog(MakeOver.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // position must index the same array ImageAdapter2 shows for category 5.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Tattos[position]);

                switch (ImageCounter) {
                    case 1:
                        ImageCounter =2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        ImageCounter =3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);

                        break;
                    case 3:
                        ImageCounter =4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        ImageCounter =5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);

                        break;
                    case 5:
                        ImageCounter =6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);

                        break;
                    case 6:
                        ImageCounter =7;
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
                    default:
                        break;

                }

                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Same flow as Texture for category 6. The toast that Texture shows is not shown here.
     */
    public void EyeBall() {
        final Dialog dialog = new Dialog(MakeOver.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.WHITE));

        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // position must index the same array ImageAdapter2 shows for category 6.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Bicep[position]);

                switch (ImageCounter) {
                    case 1:
                        ImageCounter =2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);

                        break;
                    case 2:
                        ImageCounter =3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);

                        break;
                    case 3:
                        ImageCounter =4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);

                        break;
                    case 4:
                        ImageCounter =5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);

                        break;
                    case 5:
                        ImageCounter =6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);

                        break;
                    case 6:
                        ImageCounter =7;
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
                    default:
                        break;

                }

                dialog.dismiss();

            }
        });

        dialog.show();
    }


    /**
     * Moves, scales and rotates the touched overlay by building a matrix from the gesture and
     * setting it on that view after every event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The listener is registered only on the ImageView slots, so this cast holds.
        ImageView view = (ImageView) v;

        // handle touch events here
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Masking with ACTION_MASK drops the pointer-index bits, so a second finger arrives as
            // ACTION_POINTER_DOWN whatever its index.
            case MotionEvent.ACTION_DOWN:
                // Snapshot of the touched view's own transform at gesture start; every DRAG move
                // is applied relative to it.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                // Drag offsets are measured from this first-finger position for the whole gesture.
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Zoom starts only above 10 px, so the later division by oldDist never uses a
                // near-zero spacing. Fingers closer than that leave the gesture in DRAG.
                if (oldDist > 10f) {
                    // Saves the current matrix again, which may already include a drag, so the
                    // zoom builds on that drag.
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                // The two pointers' coordinates are stored, but only the fact that lastEvent is no
                // longer null matters for rotation below.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                // startRotation is recorded whether or not zoom began.
                startRotation = rotation(event);
                break;
            // Lifting any finger ends the gesture. After one of two fingers lifts, mode is NONE
            // and the remaining finger's moves are ignored until a fresh ACTION_DOWN.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Rebuilds the matrix from savedMatrix with the total offset since ACTION_DOWN
                // rather than adding each move step. A finger that went down at (100, 200) and is
                // now at (130, 180) gives a shift of (30, -20).
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);


                } else if (mode == ZOOM) {
                    // The scale is the current spacing over the spacing at second-finger down,
                    // applied around the midpoint recorded then. A spacing of 150 px now against
                    // 100 px then scales by 1.5.
                    float newDist = spacing(event);

                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }

                    // By Java precedence this reads (lastEvent != null && two pointers) || three
                    // pointers. The angle is the total change since the second finger landed: a
                    // line that started at 10 degrees and now lies at 40 rotates by 30.
                    if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        newRot = rotation(event);
                        float r = newRot - startRotation;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // The rotation pivot is the overlay's centre after translation and scale.
                        // Take a 200 px wide view scaled by 1.5 and shifted 40 px: the
                        // pivot x is 40 + 100 * 1.5 = 190. The x scale is reused for the height,
                        // which matches while scaling stays uniform, as postScale(scale, scale)
                        // keeps it. Integer division floors odd sizes, so 201 / 2 gives 100.
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);

                    }
                }

                break;


        }

        // One matrix and one gesture state serve every overlay view; each gesture starts from the
        // touched overlay's own transform.
        view.setImageMatrix(matrix);
        // Returning true consumes the event, so this view keeps receiving the rest of the
        // gesture's events.
        return true;
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Euclidean distance between the two pointers: fingers at (0, 0) and (30, 40) are 50 px
        // apart. The event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        // Fingers at (100, 100) and (300, 200) give (200, 150). The result is written into the
        // passed point, not returned.
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Calculate the angle, in degrees, of the line between the first two fingers.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 of the vector from the second finger to the first gives a value from -180 to 180
        // degrees. A difference of (10, 10) gives 45.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Tints icon with colour texture pos and shows the result in the given slot. The texture is
     * stretched to icon's size, icon is drawn first, and the texture is multiplied over it.
     * Multiply takes the product of the alphas and of the colours, so transparent parts of icon
     * stay transparent and a mid-grey pixel under a pure red texture comes out dark red.
     */
    public void makeMaskImage1(ImageView hairs, int pos) {

        // pos indexes Constants.hair_Color, the same array the grid shows for category 2.
        Bitmap hairs_Default = BitmapFactory.decodeResource(getResources(), Constants.hair_Color[pos]);
        Bitmap hairs_Default_Reszied = Bitmap.createScaledBitmap(hairs_Default, icon.getWidth(), icon.getHeight(), true);
        // The output bitmap matches icon's size, so the overlay keeps its dimensions.
        Bitmap result = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);



        // Rescales icon to its own width and height, so its size does not change.
        icon = Bitmap.createScaledBitmap(icon, icon.getWidth(), icon.getHeight(), true);


        Canvas tempCanvas = new Canvas(result);

        Paint tempPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // tint the overlay by multiplying it with the chosen color texture
        tempPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

        tempCanvas.drawBitmap(icon, 0, 0, null);

        tempCanvas.drawBitmap(hairs_Default_Reszied, 0, 0, tempPaint);

        tempPaint.setXfermode(null);
        // Only the view gets the tinted bitmap. icon is left untinted for later flips and tints.
        hairs.setImageBitmap(result);

    }

    /**
     * Static result flag: set to 1 after a successful save and to 0 on back press.
     */
    static int manStyleClass;
    /**
     * file is the SmartyTemp folder and tempFile is the PNG inside it. Both save paths assign
     * them.
     */
    File tempFile;
    File file;

    /**
     * Returns a new bitmap made from src through a matrix that alternates with each call. The
     * first call mirrors left to right and sets frontFliper to 2; the next applies an identity
     * scale and sets it back to 1. Callers pass the unflipped icon, so results alternate between
     * mirrored and plain.
     */
    public static Bitmap flip(Bitmap src) {
        Matrix matrix = new Matrix();
        if (frontFliper == 1) {
            frontFliper = 2;
            matrix.preScale(-1.0f, 1.0f);

        } else if (frontFliper == 2) {
            frontFliper = 1;
            matrix.preScale(1.0f, 1.0f);
        }
        // Both scale factors have magnitude 1, so the new bitmap has the same width and height as
        // src.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }


    /**
     * Does the same write as AsyncTaskRunner, but synchronously on the calling thread. It captures
     * ImageContainer's drawing cache, writes SmartyTemp/Temp.png, sets manStyleClass to 1 and
     * closes. On an exception it only prints the trace, which leaves the activity open and the
     * drawing cache enabled.
     */
    public void save_image() {

        ImageContainer.setDrawingCacheEnabled(true);
        Bitmap mBitmap = ImageContainer.getDrawingCache();

        try {
            file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");

            if (!file.exists()) {
                // mkdirs also creates missing parent folders. Its result is not checked, so a
                // failure surfaces as the stream's exception.
                file.mkdirs();
            }

            str = "Temp.png";
            tempFile = new File(file.getAbsolutePath() + "/" + str);
            Log.e("path...", tempFile.getAbsolutePath());
            // try-with-resources closes the stream even if compress throws. PNG is lossless, so
            // the quality value of 100 has no effect.
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            // Asks the media scanner to index the new file. The completion callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{tempFile.toString()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            manStyleClass = 1;


            ImageContainer.setDrawingCacheEnabled(false);
            finish();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        // Sets manStyleClass to 0 and closes without writing anything.
        manStyleClass = 0;
        finish();
    }

    /**
     * Saves the current composition off the UI thread, then closes the activity. The PNG goes to
     * SmartyTemp/Temp.png on external storage, replacing any earlier file, and str is set to that
     * name. A failed write leaves the activity open.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        /**
         * Stays null unless the file was written, which is how onPostExecute tells success from
         * failure.
         */
        private String resp;
        ProgressDialog progressDialog;
        /**
         * Captured in onPreExecute on the UI thread and only compressed in the background step.
         */
        Bitmap mBitmap;

        /**
         * Creates the folder, writes the captured bitmap, requests a media scan and returns the
         * file name. Any exception is caught and printed, and resp then stays null.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");

                if (!file.exists()) {
                    file.mkdirs();
                }

                str = "Temp.png";
                tempFile = new File(file.getAbsolutePath() + "/" + str);
                Log.e("path...", tempFile.getAbsolutePath());
                try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                MediaScannerConnection.scanFile(MakeOver.this, new String[]{tempFile.toString()},
                        null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                resp = str;

            } catch (Exception e) {
                e.printStackTrace();
            }


            return resp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs after doInBackground returns, including when a write error was caught there. It
            // sets manStyleClass to 1 and closes only when the file was written.
            progressDialog.dismiss();
            // Releases the drawing cache enabled in onPreExecute, on both the success path and the
            // failure path.
            ImageContainer.setDrawingCacheEnabled(false);
            if (result == null) {
                Toast.makeText(MakeOver.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                return;
            }

            manStyleClass=1;
            finish();

        }


        /**
         * Shows a progress dialog that stays up until onPostExecute dismisses it, then captures
         * the bitmap before the background step starts.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(MakeOver.this,
                    "Saving Work",
                    "Wait for seconds...");
            // The drawing cache holds the container as it appears on screen, including the base
            // picture and every visible overlay. It is drawn here, on the UI thread.
            ImageContainer.setDrawingCacheEnabled(true);
            mBitmap = ImageContainer.getDrawingCache();

        }


        @Override
        protected void onProgressUpdate(String... text) {
        }

    }


    /**
     * Grid adapter for the picker dialogs. Each cell shows one drawable from the array selected by
     * category.
     */
    private static class ImageAdapter2 extends BaseAdapter {
        private LayoutInflater inflater;
        int[] pictures;
        Context c;

        /**
         * Keeps the context for Picasso and the inflater for cells. The caller must set category
         * before this runs.
         */
        ImageAdapter2(Context context) {

            inflater = LayoutInflater.from(context);
            c=context;


            // The array is chosen once, at construction, from the static selector. Only values 1
            // to 6 assign pictures, and getCount and getView both read it.
            if (MakeOver.category == 1) {
                pictures = Constants.SixPacks;
            } else if (MakeOver.category == 2) {
                pictures = Constants.hair_Color;
            } else if (MakeOver.category == 3) {
                pictures = Constants.EightPacks;
            } else if (MakeOver.category == 4) {
                pictures = Constants.Chest;
            }  else if (MakeOver.category == 5) {
                pictures = Constants.Tattos;
            }
            else if (MakeOver.category == 6) {
                pictures = Constants.Bicep;
            }


        }

        /**
         * Requires category to have been 1 to 6 at construction; any other value leaves pictures
         * null, and this call then throws.
         */
        @Override
        public int getCount() {
            return pictures.length;
        }

        /**
         * The click listeners use only position, so no item object is returned.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a cell on first use and caches its child views in a ViewHolder stored as the
         * tag; recycled cells reuse that holder. Picasso loads the drawable at position, fitted to
         * the cell, with a placeholder while it loads and an error image if it fails.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            final ViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_grid_image_second1, parent, false);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.image);


                holder.names = convertView.findViewById(R.id.names);
                holder.progressBar = convertView.findViewById(R.id.progress);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            // The callback toggles visibility: success shows the image and hides the progress bar,
            // and failure shows the bar and hides the image.
            Picasso.with(c)
                    .load(pictures[position])
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_launcher_foreground)
                    .fit()
                    .into(holder.imageView, new Callback()
                        {
                            @Override
                            public void onSuccess() {
                                holder.imageView.setVisibility(View.VISIBLE);

                                holder.progressBar.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError()
                            {
                                holder.progressBar.setVisibility(View.VISIBLE);

                                holder.imageView.setVisibility(View.INVISIBLE);

                            }
                        });



            return convertView;
        }


    }



    /**
     * Child views of one grid cell, kept as the cell's tag so that recycled cells skip the
     * findViewById lookups.
     */
    static class ViewHolder {
        ImageView imageView;
        ProgressBar progressBar;
        TextView names;
    }
}
