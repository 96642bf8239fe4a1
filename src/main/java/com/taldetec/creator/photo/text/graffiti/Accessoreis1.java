/*
 * Lets the user place accessory images over a photo read from external storage, arrange each one
 * by touch, and save the result. Each category button sets the static category and then opens a
 * full-screen grid dialog. ImageAdapter2 reads category once, when it is built. In four of the
 * pickers, the item click decodes a drawable from the matching Constants array into icon, writes
 * it into the overlay slot that ImageCounter names, and advances the counter. Flip, the opacity
 * bar and the colour picker act on slot ImageCounter - 1, which is the slot filled most recently.
 * The BigD button starts AsyncTaskRunner, which captures the container on the UI thread, writes it
 * in the background and, if the write succeeds, finishes the activity.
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
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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
 * Overlays up to eleven movable accessory images on the picture loaded from SmartyTemp, then saves
 * the composed container back there as Temp.png. str, manStyleClass, category and frontFliper
 * are static, so they are shared by every instance.
 */
public class Accessoreis1 extends Activity implements View.OnTouchListener {

    /**
     * Directory and file of the most recent save. Both save paths overwrite them before writing.
     */
    File file, f;
    /**
     * Both save paths set this static name before they build f from it.
     */
    static String str;
    ImageView editing_Image;
    LinearLayout hairs_Layout, hairs_Sub_Layout;
    Button Beards, EyeBrows, Moustache, eyeBall, hairsButton;
    /**
     * Screen size measured in onCreate. height is then cut to the container height, which is the
     * screen height divided by 1.6.
     */
    int height, width;
    RelativeLayout ImageContainer;
    Button Reset, BigD;
    /**
     * The bitmap a picker decoded most recently. Flip always mirrors this bitmap, whichever
     * overlay it writes into. Beard places it without decoding a new one.
     */
    Bitmap icon;
    private GridView gridView;
    /**
     * The eleven overlay slots. Slot n, for n from 1 to 11, is hair when n is 1 and hair(n-1)
     * otherwise, so slot 5 is hair4. Every switch in this class keeps that mapping.
     */
    ImageView hair, hair1, hair2, hair3, hair4, hair5, hair6, hair7, hair8, hair9, hair10;
    /**
     * manStyleClass becomes 1 after a successful save and 0 on back. category selects the array
     * that ImageAdapter2 shows.
     */
    static int manStyleClass, category;
    int hairs;

    RelativeLayout TopContainer;
    /**
     * Static toggle that flip reads and changes. 1 means the next call mirrors; 2 means it returns
     * an unmirrored copy.
     */
    static int frontFliper = 1;
    Button cancle, flip;
    SeekBar opacity;
    Button sub_color, done;

    /**
     * Sizes the container to the screen width and 1/1.6 of the screen height, loads the base photo
     * into editing_Image, binds the eleven overlays to this touch listener and wires every button.
     * makeMaskImage1 prepares the content of hair before any picker runs.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.accessories);

        // Every view lookup must come after setContentView, which supplies the layout the views
        // are found in.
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

       // getRealSize measures the whole display, system decorations included. Where that method is
       // missing, the NoSuchMethodError is caught and getSize, which leaves decorations out, fills
       // the same point.
       Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        try {
            display.getRealSize(size);
        } catch (NoSuchMethodError err) {
            display.getSize(size);
        }
        width = size.x;
        height = size.y;

        // The int cast truncates: a 1920-pixel screen gives 1200 and a 1000-pixel screen gives
        // 625.
        height = (int) (height / 1.6);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.ALIGN_TOP, 2);
        ImageContainer.setLayoutParams(params);


        // The base photo is in the SmartyTemp folder under external storage, under the name held
        // in MainActivity.str. decodeFile returns null when the file is missing or cannot be
        // decoded.
        File file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp/" + MainActivity.str);
        Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
        BitmapDrawable dr = new BitmapDrawable(getResources(), b);
        editing_Image.setImageDrawable(dr);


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

        // One listener serves all eleven overlays, and onTouch tells them apart only by the view
        // it is passed.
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

        // Gives slot 1 the masked frame and the grey filter before any pick. A later pick that
        // fills slot 1 replaces only the bitmap.
        makeMaskImage1(hair, 0);

        hairsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // category must be set before Texture builds its ImageAdapter2, because the
                // adapter reads it only in its constructor.
                category = 1;
                Texture();

            }
        });

        Moustache.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 3 makes ImageAdapter2 list Constants.Caps, the same array Moustache decodes
                // from.
                category = 3;
                Moustache();
            }
        });

        Beards.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                category = 4;
                Beard();
            }
        });

        EyeBrows.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 5 makes the grid list Constants.Tie, the array EyeBrows decodes from.
                category = 5;
                EyeBrows();
            }
        });

        eyeBall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 6 makes the grid list Constants.Earring, the array EyeBall decodes from.
                category = 6;
                EyeBall();
            }
        });

        // Cancel discards the whole arrangement. Every overlay is hidden, the menu returns, the
        // next pick starts again at slot 1 and the next flip mirrors. The views keep their
        // bitmaps, alpha and matrices until a pick overwrites the bitmap.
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
                frontFliper = 1;

            }
        });

        // Done only closes the sub-panel. The overlays stay visible and ImageCounter is kept, so
        // the next pick fills the following slot.
        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                hairs_Layout.setVisibility(View.VISIBLE);
                hairs_Sub_Layout.setVisibility(View.GONE);
                TopContainer.setVisibility(View.VISIBLE);

            }
        });

        BigD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saving runs through AsyncTaskRunner, so the PNG write happens off the UI thread.
                new AsyncTaskRunner().execute("5");
            }
        });

        // Reset hides the overlays but, unlike cancel, keeps ImageCounter and frontFliper. After
        // three picks the counter is 4, so the next pick fills and shows hair3 rather than hair.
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

        flip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // ImageCounter - 1 is the slot filled last. After the first pick ImageCounter is
                // 2, so hair is flipped. With nothing placed the difference is 0, no branch
                // matches and frontFliper is left alone. Each branch writes flip(icon), the last
                // decoded bitmap, whatever the slot currently shows.
                if (ImageCounter - 1 == 1) {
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

        // Only onProgressChanged does any work; the start and stop callbacks are empty.
        opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // progress / 255 becomes the view alpha of the slot filled last, so 255 is opaque
                // and 128 gives about 0.50. Earlier slots keep the alpha they had when they were
                // last the current slot.
                if ((ImageCounter - 1) == 1) {
                    hair.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 2) {
                    hair1.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 3) {
                    hair2.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 4) {
                    hair3.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 5) {
                    hair4.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 6) {
                    hair5.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 7) {
                    hair6.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 8) {
                    hair7.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 9) {
                    hair8.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 10) {
                    hair9.setAlpha(progress / 255.0f);
                } else if ((ImageCounter - 1) == 11) {
                    hair10.setAlpha(progress / 255.0f);
                }
            }
        });


        // 2 makes ImageAdapter2 list Constants.hair_Color for the grid in Hair_Color.
        sub_color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                category = 2;
                Hair_Color();
            }
        });
    }

    /**
     * Opens the grid for category 2. A click reloads the slot filled last with the frame from
     * makeMaskImage1 and shows it. Unlike the other pickers, it does not advance ImageCounter or
     * hide TopContainer, and it stores the position in hairs.
     */
    public void Hair_Color() {

        final Dialog dialog = new Dialog(this);
        // The no-title feature is requested before any content is set, as the platform requires.
        // lp copies the window's attributes and widens them so the dialog fills the screen.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.hiars_model);
        // Touching outside does not close the dialog. It closes after an item click or on back,
        // which Dialog allows by default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // gridView is a field, reassigned to the newest dialog's grid each time a picker opens.
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs = position;
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                // Targets the slot filled last. For example, after three picks ImageCounter is 4
                // and hair2 is reloaded. When ImageCounter is 1 the value is 0, no case matches,
                // and the dialog simply closes.
                switch (ImageCounter - 1) {
                    case 1:
                        makeMaskImage1(hair, position);
                        hair.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        makeMaskImage1(hair1, position);
                        hair1.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        makeMaskImage1(hair2, position);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        makeMaskImage1(hair3, position);
                        hair3.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        makeMaskImage1(hair4, position);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        makeMaskImage1(hair5, position);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        makeMaskImage1(hair6, position);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        makeMaskImage1(hair7, position);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        makeMaskImage1(hair8, position);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        makeMaskImage1(hair9, position);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        makeMaskImage1(hair10, position);
                        hair10.setVisibility(View.VISIBLE);
                        break;

                }
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Picker for category 1. Each click decodes Constants.Glasses at the grid position into icon,
     * puts it into slot ImageCounter and then advances the counter, so successive picks fill hair,
     * hair1 and onward. At 12 all eleven slots are full: no case matches, icon is still replaced,
     * no overlay changes, and the counter stays at 12 until cancel resets it.
     */
    public void Texture() {

        // Same title-less, full-screen, white dialog setup as Hair_Color.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // The position indexes the array the grid shows, so the click decodes exactly the
                // tile that was tapped.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Glasses[position]);
                // The toast shows the slot about to be filled, before the switch advances it.
                Toast.makeText(Accessoreis1.this, "" + ImageCounter, Toast.LENGTH_SHORT).show();

                // Example: with ImageCounter at 3, hair2 gets icon and is shown, and the counter
                // becomes 4 for the next pick.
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
                // The dialog closes after every click, even when no slot was free.
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Same flow as Texture, but decoding from Constants.Caps. It shares ImageCounter with every
     * other picker, so picks from mixed categories fill consecutive slots.
     */
    public void Moustache() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                icon = BitmapFactory.decodeResource(getResources(), Constants.Caps[position]);

                // A moustache picked after two glasses goes into hair2, because the counter is
                // shared.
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
     * Same dialog and slot-advancing switch as Texture, but the click decodes nothing. The next
     * slot receives whatever bitmap icon already holds.
     */
    public void Beard() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);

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
     * Same flow as Texture, decoding from Constants.Tie. The category button sets 5, so the grid
     * shows that same array.
     */
    public void EyeBrows() {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                icon = BitmapFactory.decodeResource(getResources(), Constants.Tie[position]);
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
     * Same flow as Texture, decoding from Constants.Earring, with category 6 set by its button.
     */
    public void EyeBall() {
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();

        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                icon = BitmapFactory.decodeResource(getResources(), Constants.Earring[position]);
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
     * Gesture state shared by all overlays. matrix holds the transform being built, and
     * savedMatrix holds the snapshot each move starts from.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * mode goes from NONE to DRAG on the first finger, to ZOOM when a second finger lands more
     * than 10 pixels away, and back to NONE when any finger lifts.
     */
    private static final int NONE = 0;
    private static final int ZOOM = 2;
    private static final int DRAG = 1;
    private int mode = NONE;
    /**
     * start is the first finger's down point. mid is the midpoint of the two fingers when zoom
     * begins, and oldDist is their spacing at that moment. oldRot and newRot are finger angles in
     * degrees.
     */
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    private float oldRot = 0f;
    private float newRot = 0f;
    /**
     * Non-null only from the moment a second finger lands until any finger lifts. onTouch checks
     * only whether it is null, not the coordinates it stores.
     */
    private float[] lastEvent = null;


    /**
     * All eleven overlays share one matrix and savedMatrix, which each gesture first sets to the
     * touched view's own transform, so every overlay keeps its own place. The result is applied
     * to the touched view only. Returning true keeps the MOVE and UP events of the gesture coming
     * to this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        ImageView view = (ImageView) v;
        // Handle touch events here...
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A gesture starts from the touched view's own transform. Every move is computed
                // from this snapshot rather than added to the previous frame, so small per-event
                // deltas do not accumulate drift.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;

            // A second finger starts a zoom only if the fingers are more than 10 pixels apart.
            // This keeps oldDist, which later divides newDist, away from zero. If the fingers are
            // closer, mode stays DRAG.
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    // The snapshot is taken again so that scaling starts from the result of any
                    // drag so far, not from the start of the gesture.
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }

                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                // oldRot is the finger angle when the second finger lands. Each move rotates by
                // the current angle minus oldRot.
                oldRot = rotation(event);

                break;
            // Lifting any finger ends the gesture. If one finger stays down, further moves do
            // nothing until a new first touch.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                lastEvent = null;
                break;

            case MotionEvent.ACTION_MOVE:
                // Translation is measured from the down point and applied to savedMatrix. A touch
                // down at (100, 200) followed by a move to (130, 180) shifts the saved transform
                // by (30, -20).
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    float translateX = event.getX() - start.x;
                    float translateY = event.getY() - start.y;
                    matrix.postTranslate(translateX, translateY);
                } else if (mode == ZOOM) {
                    float newDist = spacing(event);
                    // When the fingers are 10 pixels apart or less, no scale is applied for this
                    // event.
                    if (newDist > 10f) {

                        matrix.set(savedMatrix);
                        // Scale is the ratio of the current spacing to the initial spacing, about
                        // the initial midpoint. Fingers 100 pixels apart that spread to 150 give
                        // 1.5; pinched to 50 they give 0.5.
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);

                    }
                    // && binds tighter than ||, so rotation runs either with two pointers after a
                    // second finger has landed, or with three pointers in any case. The angle is
                    // always taken from pointers 0 and 1.
                    if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {
                        newRot = rotation(event);
                        // r is the turn since the second finger landed. An angle of 30 degrees
                        // then and 75 now gives a 45-degree turn, applied after this event's
                        // scale.
                        float r = newRot - oldRot;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // The pivot is the view centre scaled by the x scale, offset by the
                        // translation. Both axes use the x scale. The int division drops a half
                        // pixel, so a width of 301 gives 150. Unrotated, with tx 40, ty 60, sx 2,
                        // width 200 and height 100, the pivot is (240, 160).
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;

                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }

        }
        // The touched view receives the matrix on every event, including DOWN and UP.
        view.setImageMatrix(matrix);
        return true;
    }


    /**
     * Distance between pointers 0 and 1, so the event must hold two pointers. Fingers at (0, 0)
     * and (30, 40) give 50.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint into point instead of allocating a new one. Fingers at (0, 0) and (30,
     * 40) give (15, 20).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, in the range -180 to 180 that
     * atan2 gives. A difference of (10, 10) gives 45, and (-10, 0) gives 180.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /**
     * Builds the overlay image from frame_00001 in two passes on one canvas. The frame is first
     * drawn plainly into the empty result. It is then drawn again over the result with DST_OUT,
     * which keeps each result pixel scaled by one minus the source alpha. Because both passes use
     * the same image, opaque frame pixels become fully transparent, and a pixel with alpha 128
     * drops to about 64.
     */
    public void makeMaskImage1(ImageView view, int i) {
        Bitmap optionStyle = BitmapFactory.decodeResource(getResources(), R.drawable.frame_00001);
        Bitmap temp = BitmapFactory.decodeResource(getResources(), R.drawable.frame_00001);
        optionStyle = Bitmap.createScaledBitmap(optionStyle, temp.getWidth(), temp.getHeight(), true);
        Bitmap result = Bitmap.createBitmap(temp.getWidth(), temp.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap mutableBitmap = Bitmap.createScaledBitmap(temp, temp.getWidth(), temp.getHeight(), true);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
                colorMatrix);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The saturation filter changes only the source colour, not its alpha, so it has no effect
        // on what DST_OUT removes.
        paint.setColorFilter(colorFilter);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(mutableBitmap, 0, 0, null);
        canvas.drawBitmap(optionStyle, 0, 0, paint);
        paint.setXfermode(null);
        view.setImageBitmap(result);
        // The grey filter is set on the view, not drawn into result, so it stays on the view when
        // a later pick replaces the bitmap.
        setBlackAndWhite(view);

    }

    /**
     * Each of red, green and blue becomes 0.33 times the sum of all three channels minus 205,
     * clamped to 0..255, and alpha passes through unchanged. White gives 0.99 × 765 − 205 ≈ 47,
     * and any pixel whose channels sum to less than about 621 turns black.
     */
    private void setBlackAndWhite(ImageView view) {
        float mat[] = {0.33f, 0.33f, 0.33f, 0, -205, 0.33f, 0.33f, 0.33f, 0, -205, 0.33f, 0.33f, 0.33f, 0, -205, 0, 0, 0, 1, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(mat);
        view.setColorFilter(colorFilter);
    }

    /**
     * Returns a grey copy. The input is copied into a mutable ARGB_8888 bitmap, which is then
     * drawn onto itself through a zero-saturation filter, so the argument itself is not changed.
     */
    private Bitmap convertColorIntoBlackAndWhiteImage(Bitmap orignalBitmap) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);

        Bitmap blackAndWhiteBitmap = orignalBitmap.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColorFilter(colorMatrixFilter);

        Canvas canvas = new Canvas(blackAndWhiteBitmap);
        canvas.drawBitmap(blackAndWhiteBitmap, 0, 0, paint);

        return blackAndWhiteBitmap;
    }


    /**
     * Next free overlay slot, from 1 to 12: 1 means none placed and 12 means all eleven are used.
     * Pickers advance it, only cancel sets it back to 1, and flip, opacity and Hair_Color use
     * ImageCounter - 1.
     */
    int ImageCounter = 1;


    /**
     * This alternates on the static frontFliper: the first call mirrors src horizontally and the
     * next returns an unmirrored copy. Because the caller always passes icon, a second press shows
     * the original orientation again. Cancel sets frontFliper back to 1, so the next press
     * mirrors.
     */
    public static Bitmap flip(Bitmap src) {
        Matrix m = new Matrix();
        if (frontFliper == 1) {
            frontFliper = 2;
            m.preScale(-1, 1);
        } else if (frontFliper == 2) {
            frontFliper = 1;
            m.preScale(1, 1);
        }

        // src must be non-null. A matrix-based createBitmap returns a new bitmap sized from the
        // transformed bounds.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /**
     * Holds a grid cell's looked-up views in the cell's tag, so a recycled cell skips
     * findViewById.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView names;
        ProgressBar progressBar;
    }

    /**
     * Static nested class, so it has no hidden link to the activity. It uses the Context passed in
     * for inflating cells and for Picasso.
     */
    private static class ImageAdapter2 extends BaseAdapter {

        Context context;
        private LayoutInflater inflater;
        /**
         * Drawable resource ids; position n in the grid shows pictures[n].
         */
        int[] pictures;

        /**
         * The adapter reads the static category only once, here, so a later change of category
         * does not affect an open grid.
         */
        ImageAdapter2(Context c) {
            inflater = LayoutInflater.from(c);
            context = c;

            // The array chosen here must be the same one the matching picker indexes by grid
            // position. Texture uses Glasses, Moustache uses Caps, EyeBrows uses Tie and EyeBall
            // uses Earring. The handlers set category before the dialog builds this adapter.
            if (category == 1) {
                pictures = Constants.Glasses;
            } else if (category == 2) {
                pictures = Constants.hair_Color;
            } else if (category == 3) {
                pictures = Constants.Caps;
            } else if (category == 4) {
                // beards have no image list of their own
            } else if (category == 5) {
                pictures = Constants.Tie;
            } else if (category == 6) {
                pictures = Constants.Earring;

            }

        }

        /**
         * The grid has as many cells as the chosen array has entries.
         */
        public int getCount() {
            return pictures.length;
        }

        /**
         * No item object is exposed; the click handlers work from the position alone.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a cell only when no cell is offered for reuse, and starts an image load every
         * time a cell is bound. The callback switches the visibility of the image and the progress
         * bar once the load ends.
         */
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

            // fit() scales the drawable to the ImageView's measured size, so the load waits until
            // the view is laid out. The placeholder shows in the meantime.
            Picasso.with(context).load(pictures[position]).placeholder(R.drawable.ic_launcher_background).
                    error(R.drawable.ic_launcher_foreground).fit().into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // On success the image shows and the progress bar hides.
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError() {
                    // On error the image view, and the error drawable with it, is hidden while the
                    // progress bar is shown.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.INVISIBLE);

                }
            });
            return convertView;
        }
    }

    /**
     * Saves on the calling thread. Captures the container through its drawing cache, writes it as
     * a PNG, requests a media scan, sets manStyleClass to 1 and finishes.
     */
    public void save_image() {
        ImageContainer.setDrawingCacheEnabled(true);


        Bitmap bitmap = ImageContainer.getDrawingCache();

        try {
            file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");

            // If the folder cannot be created, opening the stream throws and the catch prints the
            // trace. The activity then stays open, with the drawing cache still enabled.
            if (!file.exists()) {
                file.mkdirs();
            }

            str = "Temp.png";
            f = new File(file.getAbsolutePath() + "/" + str);
            Log.e("path...", f.getAbsolutePath());
            // try-with-resources closes the stream even if compress throws. PNG is lossless, so
            // the quality value of 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            // The scan request returns at once, so finish does not wait for it, and its callback
            // is empty.
            MediaScannerConnection.scanFile(this, new String[]{
                            f.toString()
                    }, null,

                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

            // Reached only when the write did not throw.
            manStyleClass = 1;

            ImageContainer.setDrawingCacheEnabled(false);
            finish();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Saves in the background behind a progress dialog and then, once the file is written,
     * closes the activity.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        /**
         * Stays null unless every save step completes, and onPostExecute treats null as failure.
         */
        private String resp;
        ProgressDialog progressDialog;
        /**
         * Captured in onPreExecute on the UI thread, then only read in doInBackground.
         */
        Bitmap bitmap;

        /**
         * If saving throws, the trace is printed and null is returned, so onPostExecute keeps the
         * activity open.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                // Same steps as save_image but without finish, which waits for onPostExecute on
                // the UI thread.
                file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");

                if (!file.exists()) {
                    file.mkdirs();
                }

                str = "Temp.png";
                f = new File(file.getAbsolutePath() + "/" + str);
                Log.e("path...", f.getAbsolutePath());
                try (FileOutputStream out = new FileOutputStream(f)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }

                MediaScannerConnection.scanFile(Accessoreis1.this, new String[]{
                                f.toString()
                        }, null,

                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });
                // Reached only when the write and the scan request did not throw.
                resp = str;
            } catch (Exception e) {

                e.printStackTrace();
            }

            return resp;
        }


        /**
         * Runs on the UI thread after doInBackground. On both outcomes it dismisses the dialog and
         * disables the cache once the background write is done with the bitmap. On failure it
         * shows a toast and keeps the activity open; on success it sets manStyleClass and
         * finishes.
         */
        @Override
        protected void onPostExecute(String result) {

            progressDialog.dismiss();
            ImageContainer.setDrawingCacheEnabled(false);
            if (result == null) {
                Toast.makeText(Accessoreis1.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            manStyleClass = 1;
            finish();
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog is up and bitmap is set
         * before the write starts.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(Accessoreis1.this,
                    "Saving Work",
                    "Wait for seconds...");
            // The container is drawn here, on the UI thread that owns it.
            ImageContainer.setDrawingCacheEnabled(true);
            bitmap = ImageContainer.getDrawingCache();
        }


        @Override
        protected void onProgressUpdate(String... text) {


        }

    }

    /**
     * Leaves without saving: manStyleClass becomes 0 and the arrangement is dropped.
     */
    @Override
    public void onBackPressed() {

        manStyleClass = 0;
        finish();
    }


}
