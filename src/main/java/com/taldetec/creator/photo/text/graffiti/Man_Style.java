/*
 * Shows a photo decoded from external storage under eleven ImageView overlays, fills those
 * overlays with pictures picked from full-screen grid dialogs, lets the user move, scale, rotate,
 * mirror, tint and fade them, and writes the composed container out as a PNG. Each button stores
 * the static category before opening a grid, because ImageAdapter2 reads category once, when it is
 * built, to choose which Constants array to list. The pickers decode the chosen picture into the
 * shared icon bitmap, put it in the overlay that ImageCounter points at, and advance the counter,
 * while flip and Hair_Color act on the overlay at ImageCounter - 1. makeMaskImage1 and
 * makeMaskImage2 blend icon with a texture into the first overlay, and onTouch moves the other ten
 * through one shared pair of matrices. Saving grabs the container's drawing cache on the UI
 * thread, writes it in AsyncTaskRunner's background step, and on success sets manStyleClass to 1
 * and finishes.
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
import android.graphics.drawable.Drawable;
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

public class Man_Style extends Activity implements View.OnTouchListener {
    /**
     * Static toggle read and changed by flip(): 1 means the next flip mirrors, 2 means the next
     * flip returns an unmirrored copy. cancle puts it back to 1.
     */
    static int frontFliper = 1;
    /**
     * Static file name of the saved picture; each save sets it to "Temp.png" before writing.
     */
    static String str;
    /**
     * Selects which Constants array the next ImageAdapter2 lists, from 1 to 6. Being static, it
     * keeps its value between instances of this activity, so each button sets it before opening a
     * grid.
     */
    static int category;
    /**
     * Static result flag: set to 1 after a successful save and to 0 when the user backs out.
     */
    static int manStyleClass;
    /**
     * Overlays filled in order by the pickers: ImageCounter 1 fills hair, 2 fills hair1, up to 11
     * filling hair10. hair also receives every texture blend and is the only one the opacity bar
     * changes.
     */
    ImageView hair, hair1, hair2, hair3, hair4, hair5, hair6, hair7, hair8, hair9, hair10;
    /**
     * Shared working bitmap: the decoded photo at start, then replaced by each picture chosen in a
     * grid. flip and both makeMaskImage methods read it, so they act on whatever was assigned
     * last.
     */
    Bitmap icon;
    ImageView editing_Image;
    RelativeLayout TopContainer, ImageContainer;
    Button cancle, flip, done, sub_color, hairsButton, Moustache, Beards, EyeBrows, eyeBall, BigD,Reset;
    LinearLayout hairs_Layout, hairs_Sub_Layout;
    SeekBar opacity;
    /**
     * width and height are the container size worked out in onCreate; hairs holds the last
     * position picked in the colour grid.
     */
    int width, height, hairs;
    /**
     * Grid of the dialog opened most recently; each dialog method replaces it.
     */
    private GridView gridView;

    @SuppressLint("NewApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.man_stle);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Starts an ad request for the banner view in the layout.
        mAdView.loadAd(adRequest);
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
        // getRealSize includes the system bars; devices without that method throw
        // NoSuchMethodError, and the catch falls back to getSize.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
            display.getRealSize(size);
        } catch (NoSuchMethodError err) {
            display.getSize(size);
        }
        width = size.x;
        height = size.y;
        // The container keeps the full screen width but only 1/1.6 of its height, for example 1920
        // pixels high gives 1200.
        height = (int) (height / 1.6);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, 2);
        ImageContainer.setLayoutParams(layoutParams);
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and
        // makeMaskImage1 reads icon's size, so this decode has to come before the first blend
        // below.
        icon = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/SmartyTemp/" + MainActivity.str).getAbsolutePath());
        Drawable drawable = new BitmapDrawable(getResources(), icon);
        editing_Image.setImageDrawable(drawable);
        // Fills the first overlay with the photo multiplied by texture grundge, which starts at 2.
        makeMaskImage1(hair, grundge);
        // hair gets no touch listener, so only hair1 to hair10 respond to drag, zoom and rotate.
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

        // category is set to 1 before Texture builds its adapter, so the grid lists
        // Constants.hairs.
        hairsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=1;
                Texture();
            }
        });
        // Re-blends the base overlay with the current texture by multiply instead of opening a
        // grid. category 3 only affects adapters built later.
        Moustache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=3;
                makeMaskImage1(hair, grundge);
            }
        });
        // Like the Moustache button but blends with darken; no grid opens.
        Beards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=4;
                makeMaskImage2(hair, grundge);
            }
        });
        // category 5 makes the grid built in EyeBrows list Constants.EyeBros.
        EyeBrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=5;
                EyeBrows();
            }
        });
        // category 6 makes the grid built in EyeBall list Constants.Eyes.
        eyeBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category=6;
                EyeBall();
            }
        });
        // Hides every overlay and brings the top bar back. ImageCounter returns to 1, so the next
        // pick overwrites hair first, and frontFliper returns to 1, so the next flip mirrors.
        // Hidden overlays keep their bitmaps and image matrices until a pick overwrites them.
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
                ImageCounter=1;
                frontFliper=1;
            }
        });
        // Only swaps the layouts back; overlays and ImageCounter stay, so the next pick fills the
        // slot after the last one.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hairs_Layout.setVisibility(View.VISIBLE);
                hairs_Sub_Layout.setVisibility(View.GONE);
                TopContainer.setVisibility(View.VISIBLE);
            }
        });
        // A new AsyncTaskRunner is built on each press, since an AsyncTask instance can run only
        // once.
        BigD.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new AsyncTaskRunner().execute("5");
            }
        });
        // Hides the overlays but, unlike cancle, leaves ImageCounter and frontFliper as they are,
        // so the next pick goes on past the hidden slots and stops filling once all eleven are
        // used.
        Reset.setOnClickListener(new View.OnClickListener() {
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
        // While ImageCounter is 1 nothing has been placed and no branch runs.
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the overlay filled last, ImageCounter - 1 (1 is hair … 11 is hair10). Each
                // press renders icon, which is the picture last decoded in a grid.
                if (ImageCounter - 1 == 1)
                    hair.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 2)
                    hair1.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 3)
                    hair2.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 4)
                    hair3.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 5)
                    hair4.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 6)
                    hair5.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 7)
                    hair6.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 8)
                    hair7.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 9)
                    hair8.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 10)
                    hair9.setImageBitmap(flip(icon));
                else if (ImageCounter - 1 == 11)
                    hair10.setImageBitmap(flip(icon));
            }
        });
        opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only hair's alpha follows the bar: progress 255 gives full opacity, 128 gives
                // about 0.5, 0 hides it.
                hair.setAlpha((float) progress / 255);
            }
        });
        sub_color.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // category 2 makes the grid list Constants.hair_Color.
                category=2;
                Hair_Color();
            }
        });

    }

    /**
     * Opens a full-screen grid and, on a pick, blends icon with Constants.hairs at the picked
     * position (makeMaskImage1 indexes that array) into the overlay at ImageCounter - 1. With
     * ImageCounter still 1 no case matches, so the pick changes no overlay but still swaps the
     * layouts.
     */
    public void Hair_Color() {
        final Dialog dialog = new Dialog(Man_Style.this);
        // requestWindowFeature has to run before the content view is set, or the window throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starting from a copy of the dialog's own attributes means only width and height change.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(params);
        // The grid layout is set after show, so findViewById below must run after this line to
        // find it.
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        // The adapter reads category now; category 2 was set by the sub_color button.
        gridView.setAdapter(new ImageAdapter2(Man_Style.this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept in a field so the position survives after the dialog closes.
                hairs = position;
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                // Recolour the overlay that was filled last
                switch (ImageCounter - 1) {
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
                // Closing here means each pick applies once; the dialog cannot be closed by
                // touching outside.
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens the texture grid and re-blends hair with the chosen texture. category must be 1 here
     * so the grid lists Constants.hairs, the array makeMaskImage1 indexes.
     */
    public void Texture() {
        final Dialog dialog = new Dialog(Man_Style.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(Man_Style.this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored in grundge so later blends from the Moustache and Beards buttons reuse
                // this texture.
                grundge = position;

                // The blend uses icon, which is the photo only until a picker replaces it; after
                // that the texture is laid over the last picked picture.
                makeMaskImage1(hair, grundge);
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Opens a grid and places the chosen picture from Constants.Moustache in the next free
     * overlay. What the grid shows follows category, not this method.
     */
    public void Moustache() {
        final Dialog dialog = new Dialog(Man_Style.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(Man_Style.this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the top bar's space in the layout, unlike GONE.
                TopContainer.setVisibility(View.INVISIBLE);
                // The position indexes Constants.Moustache whatever array the grid is showing, so
                // both must come from the same category for the picture to match the tapped cell.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Moustache[position]);
                // Fills the overlay ImageCounter points at and advances it: with ImageCounter 3
                // the picture goes to hair2 and the counter becomes 4. At 12 no case matches, so
                // icon is replaced but no overlay changes.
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
                        ImageCounter = 8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter = 9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter = 10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ImageCounter = 11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ImageCounter = 12;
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
     * Same as Moustache but takes the picture from Constants.Beard, filling the overlay at
     * ImageCounter and advancing it. The grid lists whatever array category selected when the
     * adapter was built.
     */
    public void Beard() {
        final Dialog dialog = new Dialog(Man_Style.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(Man_Style.this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // Replacing icon here also changes what flip and the texture blends work on next.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Beard[position]);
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
                        ImageCounter = 8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter = 9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter = 10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ImageCounter = 11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ImageCounter = 12;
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
     * Opens the grid and places the picked Constants.EyeBros picture in the next free overlay,
     * using the same slot order as Moustache.
     */
    public void EyeBrows() {
        final Dialog dialog = new Dialog(Man_Style.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(Man_Style.this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // category is 5 when this opens from the EyeBrows button, so the grid and this
                // lookup both use Constants.EyeBros.
                icon = BitmapFactory.decodeResource(getResources(), Constants.EyeBros[position]);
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
                        ImageCounter = 8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter = 9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter = 10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ImageCounter = 11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ImageCounter = 12;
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
     * Opens the grid and places the picked Constants.Eyes picture in the next free overlay, using
     * the same slot order as Moustache.
     */
    public void EyeBall() {
        final Dialog dialog = new Dialog(Man_Style.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(params);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(Man_Style.this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // category is 6 when this opens from the eyeBall button, so the grid and this
                // lookup both use Constants.Eyes.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Eyes[position]);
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
                        ImageCounter = 8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter = 9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter = 10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ImageCounter = 11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ImageCounter = 12;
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
     * Working transform shown on the touched overlay; each move rebuilds it from savedMatrix.
     */
    private Matrix matrix = new Matrix();
    /**
     * Transform at the start of the current drag or pinch; moves apply their total offset to it
     * instead of adding step by step.
     */
    private Matrix savedMatrix = new Matrix();
    /**
     * Current gesture state: NONE, DRAG or ZOOM.
     */
    private int mode = NONE;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Finger position at ACTION_DOWN, the origin for drag offsets.
     */
    private PointF start = new PointF();
    /**
     * Midpoint of the two fingers at pointer-down, the pivot for scaling.
     */
    private PointF mid = new PointF();
    /**
     * Finger spacing at pointer-down; the scale is later spacing divided by this.
     */
    private float oldDist = 1f;
    /**
     * Finger angle in degrees at pointer-down; rotation is the change from this value.
     */
    private float oldRot = 0f;
    private float newRot = 0f;
    /**
     * Positions of the first two fingers at pointer-down, or null outside a two-finger gesture;
     * the rotation test checks it for null.
     */
    private float[] lastEvent = null;

    /**
     * Handles drag, pinch-zoom and two-finger rotation for hair1..hair10. All of them share matrix
     * and savedMatrix, and a gesture on one overlay starts from that overlay's own transform.
     * It always returns true so the rest of the gesture keeps arriving.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // The listener is attached only to ImageViews, so the cast holds.
        ImageView view = (ImageView) v;
        // Masking drops the pointer index bits, so a second finger's down or up event matches
        // POINTER_DOWN or POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Starting from the touched view's own image matrix keeps one overlay's moves from
                // jumping to another's transform, since all share these fields.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // Fingers 10 pixels apart or less stay in DRAG, which still moves the view by the
                // first finger only.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // Captured on every second-finger down, whether or not the spacing allowed ZOOM.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRot = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; after one of two fingers lifts, the rest of
            // that touch does nothing until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    // The offset is measured from the down point, for example down at (100, 200)
                    // and now at (130, 190) translates by (30, -10).
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        // Spacing that grows from 100 to 150 pixels gives a scale of 1.5 about the
                        // midpoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // && binds tighter than ||, so this reads (lastEvent not null and two
                    // pointers) or three pointers.
                    if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        newRot = rotation(event);
                        // Rotation is measured from the pointer-down angle and applied on top of
                        // the fresh scale each move, so it does not build up across moves.
                        float r = newRot - oldRot;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // The pivot is the translated origin plus half the view size scaled by
                        // the x scale. width / 2 is integer division (301 gives 150), and the x
                        // scale applies to the height as well.
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }

        // The matrix is applied on every event, including up events, so the view keeps its last
        // transform.
        view.setImageMatrix(matrix);
        return true;
    }

    /**
     * Distance between the first two pointers, for example (0, 0) and (30, 40) gives 50. It needs
     * at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Stores the average of the first two pointer positions in point, for example (0, 0) and (30,
     * 40) gives (15, 20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0 in degrees, between -180 and 180; a difference
     * of (10, 10) gives 45.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * ImageCounter is the next overlay slot from 1 to 12, 12 meaning all eleven are filled.
     * grundge indexes Constants.hairs and starts at 2.
     */
    int ImageCounter = 1, grundge = 2;

    // Blends the chosen texture over the icon (multiply) and shows the result in the view
    public void makeMaskImage1(ImageView view, int front) {
        Bitmap mask = BitmapFactory.decodeResource(getResources(), Constants.hairs[front]);
        // The texture is stretched to icon's exact size so both layers line up pixel for pixel.
        mask = Bitmap.createScaledBitmap(mask, icon.getWidth(), icon.getHeight(), true);
        Bitmap resultBitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        // Scaling icon to its own width and height leaves its size unchanged.
        icon = Bitmap.createScaledBitmap(icon, icon.getWidth(), icon.getHeight(), true);
        Canvas mCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        mCanvas.drawBitmap(icon, 0, 0, null);
        // Multiply gives each channel the product of both layers: 0.5 over 0.8 gives 0.4, so white
        // texture leaves the picture as is and dark texture darkens it.
        mCanvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        // The result is a new bitmap; icon itself is not blended.
        view.setImageBitmap(resultBitmap);
    }

    // Same as makeMaskImage1, but blends with darken
    public void makeMaskImage2(ImageView view, int front) {
        Bitmap mask = BitmapFactory.decodeResource(getResources(), Constants.hairs[front]);
        mask = Bitmap.createScaledBitmap(mask, icon.getWidth(), icon.getHeight(), true);
        Bitmap resultBitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon = Bitmap.createScaledBitmap(icon, icon.getWidth(), icon.getHeight(), true);
        Canvas mCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        mCanvas.drawBitmap(icon, 0, 0, null);
        // Where both layers are opaque, darken keeps the smaller value of each channel: 0.3
        // against 0.6 gives 0.3.
        mCanvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);
        view.setImageBitmap(resultBitmap);
    }

    /**
     * Lists the pictures of the Constants array chosen by category when the adapter is built.
     * Changing category later does not affect an adapter already built. category must be 1 to
     * 6; any other value leaves pictures null, and getCount would throw NullPointerException.
     */
    private static class ImageAdapter2 extends BaseAdapter {
        /**
         * Inflates one grid cell layout per new view.
         */
        private LayoutInflater inflater;
        Context c;
        int[] pictures;

        ImageAdapter2(Context context) {
            inflater = LayoutInflater.from(context);
            c = context;
            if(category==1)
                pictures=Constants.hairs;
            else if(category==2)
                pictures=Constants.hair_Color;
            else if(category==3)
                pictures=Constants.Moustache;
            else if(category==4)
                pictures=Constants.Beard;
            else if(category==5)
                pictures=Constants.EyeBros;
            else if(category==6)
                pictures=Constants.Eyes;




        }

        @Override
        public int getCount() {
            // Number of cells is the length of the chosen array.
            return pictures.length;
        }

        @Override
        public Object getItem(int position) {
            // Item clicks use the position directly, so no item object is needed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // The holder is final so the Picasso callback below can reach the same cell's views.
            final ViewHolder holder;
            // A new view gets its child views looked up once and stored in the tag; a recycled
            // view reuses them.
            if (view == null) {
                view = inflater.inflate(R.layout.item_grid_image_second1, parent, false);
                holder = new ViewHolder();
                holder.imageView = view.findViewById(R.id.image);
                holder.names = view.findViewById(R.id.names);
                holder.progressBar = view.findViewById(R.id.progress);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Loads the drawable resource at this position; fit() waits until the image view is
            // laid out and scales to its size. Because views are recycled, a cell can be reused
            // for another position while a load runs, and Picasso loads into the same ImageView.
            Picasso.with(c)
                    .load(pictures[position])
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_launcher_foreground)
                    .fit()
                    .into(holder.imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // A successful load shows the image and hides the spinner.
                            holder.imageView.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError() {
                            // On error the spinner stays shown and the image is hidden.
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.imageView.setVisibility(View.INVISIBLE);
                        }
                    });

            return view;
        }
    }

    /**
     * Holds one grid cell's child views so getView skips findViewById on reuse.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView names;
        ProgressBar progressBar;
    }

    /**
     * Returns a new bitmap from src: mirrored left to right on the first call, then unmirrored on
     * the next, and so on. Since the flip button always passes the unflipped icon, presses
     * alternate between the mirror image and the original. A frontFliper other than 1 or 2 gives
     * an unmirrored copy without changing the toggle.
     */
    public static Bitmap flip(Bitmap src) {
        Matrix matrix = new Matrix();
        if (frontFliper == 1) {
            frontFliper = 2;
            matrix.preScale(-1, 1); //flip axis Y
        } else if (frontFliper == 2) {
            frontFliper = 1;
            // Scale 1, 1 is the identity, so this call returns an unflipped copy.
            matrix.preScale(1, 1);

        }
// recreate the new Bitmap
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
    File file,f;
    /**
     * Grabs the container's drawing cache, writes it as SmartyTemp/Temp.png on external storage,
     * asks the media scanner to index it, sets manStyleClass to 1 and finishes. Any exception is
     * printed and the activity stays open.
     */
    public void save_image() {
        ImageContainer.setDrawingCacheEnabled(true);
        // The cache holds the photo and all visible overlays as drawn on screen.
        Bitmap bitmap = ImageContainer.getDrawingCache();
        try {
            file = new File(Environment.getExternalStorageDirectory()
                    + "/SmartyTemp");
            // mkdirs creates any missing parent folders as well.
            if (!file.exists())
                file.mkdirs();
            str = "Temp.png";
            // The name is fixed, so each save overwrites the file from the previous one.
            f = new File(file.getAbsolutePath() + "/"
                    + str);
            Log.e("path...", f.getAbsolutePath());
            // try-with-resources closes the stream even when compress throws.
            try (FileOutputStream fos = new FileOutputStream(f)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            // Adds the file to the media store; the completion callback does nothing.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // Set only after the write succeeded, since an exception above skips to the catch.
            manStyleClass=1;
            ImageContainer.setDrawingCacheEnabled(false);
            finish();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // 0 marks that this visit ended without a save, unlike the 1 written after a save.
        manStyleClass=0;
        finish();
    }

    public Bitmap sharpenImage(Bitmap bitmap) {
        // The kernel weights add up to 3 (11 minus four times 2), the same value given to Factor
        // below.
        double[][] sharpConfig = new double[][] { { 0, -2, 0 }, { -2, 11, -2 }, { 0, -2, 0 } };
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(sharpConfig);
        convMatrix.Factor = 3;
        return ConvolutionMatrix.computeConvolution3x3(bitmap, convMatrix);
    }
    /**
     * Runs the save in the background. The progress dialog opens and the container is drawn in
     * onPreExecute, on the UI thread; onPostExecute closes the dialog and, once the file is
     * written, sets manStyleClass to 1 and finishes. A failed write leaves the editor open.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        /**
         * Stays null unless the write finishes, and that null is what onPostExecute treats as
         * failure.
         */
        private String resp;
        ProgressDialog progressDialog;
        /**
         * Drawing cache captured in onPreExecute on the UI thread, then read here off it.
         */
        Bitmap bitmap;
        @Override
        protected String doInBackground(String... params) {
            try {
                file = new File(Environment.getExternalStorageDirectory()
                        + "/SmartyTemp");
                if (!file.exists())
                    file.mkdirs();
                str = "Temp.png";
                f = new File(file.getAbsolutePath() + "/"
                        + str);
                Log.e("path...", f.getAbsolutePath());
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                }
                MediaScannerConnection.scanFile(Man_Style.this,
                        new String[]{f.toString()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                // Assigned last, so an exception at any earlier step returns null.
                resp = str;
            } catch (Exception e){
                e.printStackTrace();
            }
            return resp;
        }
        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after the background write, so touching the dialog and views
            // is allowed here.
            progressDialog.dismiss();
            // The cache is turned off only now, after compress has finished reading it.
            ImageContainer.setDrawingCacheEnabled(false);
            if (result == null) {
                Toast.makeText(Man_Style.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            manStyleClass=1;
            finish();

        }

        @Override
        protected void onPreExecute() {
            // The dialog stays up until onPostExecute, whether the save worked or not.
            progressDialog = ProgressDialog.show(Man_Style.this, "Saving Work", "Wait for seconds...");
            ImageContainer.setDrawingCacheEnabled(true);
            // The capture happens here because view drawing must run on the UI thread, while
            // doInBackground runs on another thread.
            bitmap = ImageContainer.getDrawingCache();
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }

}
