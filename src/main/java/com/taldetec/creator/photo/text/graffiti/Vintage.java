/*
 * Lets the user dress up a photo read from SmartyTemp on external storage. The photo is blended
 * with a texture into the first ImageView slot, and picked overlay images fill eleven ImageView
 * slots in order. The slots after the first can be dragged, pinch-scaled and rotated by touch. The
 * fields icon, ImageCounter, category and frontFliper carry state between the click handlers, the
 * picker dialogs and the blend methods. category must be set before a picker dialog builds its
 * ImageAdapter2, because the adapter reads it once in its constructor. Saving renders
 * ImageContainer into SmartyTemp/Temp.png, sets manStyleClass to 1 and finishes; the back key sets
 * it to 0 instead.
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

public class Vintage extends Activity implements View.OnTouchListener {
    /**
     * Last file written by a save: Temp.png inside the directory held in file.
     */
    File f;

    @SuppressLint("StaticFieldLeak")
    Button BigD,Reset,cancle,done,hairsButton,Moustache,Beards,EyeBrows,eyeBall,flip,sub_color;
    @SuppressLint("StaticFieldLeak")
    LinearLayout hairs_Layout,hairs_Sub_Layout;
    /**
     * Static name of the last saved file; each save sets it to Temp.png before building the path.
     */
    @SuppressLint("StaticFieldLeak")
    static String str;
    @SuppressLint("StaticFieldLeak")
    SeekBar opacity;
    @SuppressLint("StaticFieldLeak")
    ImageView editing_Image;
    @SuppressLint("StaticFieldLeak")
    RelativeLayout ImageContainer,TopContainer;
    @SuppressLint("StaticFieldLeak")
    private GridView gridView;
    /**
     * Screen size read in onCreate; height is then cut down to the container height.
     */
    int width,height;
    /**
     * Eleven overlay slots, filled in order hair, then hair1 to hair10. hair also receives the
     * texture blend and the opacity setting, but unlike the others it gets no touch listener.
     */
    @SuppressLint("StaticFieldLeak")
    ImageView hair,hair1,hair2,hair3,hair4,hair5,hair6,hair7,hair8,hair9,hair10;

    /**
     * Static result flag: 1 after a successful save, 0 after the back key. Being static, it
     * outlives this activity instance.
     */
    static int manStyleClass;
    /**
     * Static selector from 1 to 6 that ImageAdapter2 reads when it is built to choose its
     * Constants array. Each button handler sets it before opening a dialog.
     */
    static int category;

    /**
     * The SmartyTemp directory on external storage, created by a save if it is missing.
     */
    File file;
    /**
     * One matrix is shared by all overlay views; a gesture on any overlay first sets it to that
     * overlay's own transform.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken when a gesture starts or a second finger lands. Each move rebuilds
     * matrix from it, so movement is measured from that moment rather than added up event by
     * event.
     */
    private final Matrix savedMatrix = new Matrix();

    // we can be in one of these 3 states

    private static final int NONE = 0;
    private static final int DRAG = 1;

    private static final int ZOOM = 2;

    /**
     * Current gesture state. ACTION_DOWN sets DRAG, a second finger far enough from the first sets
     * ZOOM, and any finger going up sets NONE.
     */
    private int mode = NONE;

    /**
     * Position of the first finger at ACTION_DOWN, the origin for drag offsets.
     */
    private final PointF start = new PointF();

    /**
     * Point halfway between the first two fingers, the fixed centre for pinch scaling.
     */
    private final PointF mid = new PointF();

    /**
     * Finger spacing when the second finger lands; the scale is the current spacing divided by
     * this.
     */
    private float oldDist = 1f;

    /**
     * Finger angle in degrees when the second finger lands; the rotation is the current angle
     * minus this.
     */
    private float oldRot = 0f;

    private float newRot = 0f;

    /**
     * Set to four coordinates when a second finger lands and cleared on down and up. Only whether
     * it is non-null is read, to allow rotation with two fingers.
     */
    private float[] lastEvent = null;

    /**
     * Working bitmap: the photo at start, replaced by the decoded overlay on each overlay pick.
     * The blend methods and the flip button both read it, so after an overlay pick they act on
     * that overlay, not on the photo.
     */
    Bitmap icon;
    /**
     * Index last picked in the hair colour dialog, passed on to makeMaskImage1.
     */
    int hairs;

    /**
     * One past the slot filled last: 1 means no slot is used, 12 means all eleven are filled. The
     * overlay pickers advance it and cancle resets it to 1.
     */
    int ImageCounter=1;

    /**
     * Static mirror toggle for flip(): 1 means the next flip mirrors, 2 means the next flip
     * returns an unmirrored copy.
     */
    static int frontFliper=1;
    /**
     * Index into Constants.vintage of the texture blended into hair. It starts at 0 for the first
     * blend in onCreate.
     */
    int grundge=0;

    /**
     * Finds the views, sizes the image container, loads the photo, makes the first blend and wires
     * each button. The photo must decode before makeMaskImage1 runs, since the blend reads icon's
     * width and height.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT<40)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vintage);

        ImageContainer= findViewById(R.id.ImageContainer);
        editing_Image= findViewById(R.id.editing_Image);
        hairs_Layout= findViewById(R.id.hairs_Layout);
        hairs_Sub_Layout= findViewById(R.id.hairs_Sub_Layout);

        hairsButton=findViewById(R.id.hairs);
        Moustache =findViewById(R.id.Moustache);
        Beards =findViewById(R.id.Beards);
        EyeBrows =findViewById(R.id.EyeBrows);
        eyeBall =findViewById(R.id.eyeBall);
        TopContainer= findViewById(R.id.TopContainer);

        cancle =findViewById(R.id.cancle);
        flip =findViewById(R.id.flip);
        opacity=findViewById(R.id.opacity);
        sub_color=findViewById(R.id.sub_color);

        done=findViewById(R.id.done);
        BigD =findViewById(R.id.BigD);
        Reset =findViewById(R.id.Reset);

        hair=findViewById(R.id.hair);
        hair1=findViewById(R.id.hair1);
        hair2=findViewById(R.id.hair2);
        hair3=findViewById(R.id.hair3);
        hair4=findViewById(R.id.hair4);
        hair5=findViewById(R.id.hair5);
        hair6=findViewById(R.id.hair6);
        hair7=findViewById(R.id.hair7);
        hair8=findViewById(R.id.hair8);
        hair9=findViewById(R.id.hair9);
        hair10=findViewById(R.id.hair10);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getRealSize includes the system bar areas. Where the method is missing at run time, the
        // NoSuchMethodError is caught and getSize is used instead.
        try {
            display.getRealSize(size);
        } catch (NoSuchMethodError err) {
            display.getSize(size);
        }

        width = size.x;
        height = size.y;
        // The container keeps the full width and 1/1.6 of the height, e.g. a 1080 x 1920 screen
        // gives a 1080 x 1200 container.
        height=(int)(height/1.6);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
        lp.addRule(RelativeLayout.ALIGN_TOP, 2);
        ImageContainer.setLayoutParams(lp);
        // The photo's file name comes from MainActivity.str. BitmapFactory.decodeFile returns null
        // for a missing or unreadable file, and makeMaskImage1 then fails on icon.getWidth().
        icon = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory() + "/SmartyTemp/" + MainActivity.str).getAbsolutePath());
        BitmapDrawable bp = new BitmapDrawable(getResources(), icon);
        editing_Image.setImageDrawable(bp);
        // Multiplies the photo with texture 0 and shows the result in hair before any button is
        // pressed.
        makeMaskImage1(hair,grundge);
        // hair1 to hair10 take gestures through onTouch, and each keeps its own image matrix.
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
            @Override
            public void onClick(View v) {
                // Category 1 makes the dialog's grid list Constants.vintage, the same array that
                // Texture's pick indexes.
                category=1;
                Texture();
            }
        });

        Moustache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-blends icon into hair with MULTIPLY using the current texture index. No
                // dialog opens, but category 3 stays set for the next adapter that is built.
                category=3;
                makeMaskImage1(hair,grundge);
            }
        });

        Beards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the previous handler, but blends with DARKEN through makeMaskImage2.
                category=4;
                makeMaskImage2(hair,grundge);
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

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides every slot, including hair with its blend, and shows the main button bar
                // again. The counters go back to 1, so the next pick refills hair first and the
                // next flip mirrors.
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

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only switches the bars back; placed overlays and counters stay as they are.
                hairs_Layout.setVisibility(View.VISIBLE);
                hairs_Sub_Layout.setVisibility(View.GONE);
                TopContainer.setVisibility(View.VISIBLE);

            }
        });

        BigD.setOnClickListener(new View.OnClickListener(){
            public void onClick(View p1)
            {
                // Saves through AsyncTaskRunner, which shows a progress dialog while the file is
                // written.
                new AsyncTaskRunner().execute("5");
            }});
        Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides all slots but keeps ImageCounter and frontFliper. Later picks therefore
                // continue after the hidden slots, and a counter that reached 12 stays there.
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
                // Flips the overlay filled last, ImageCounter - 1, one of the slots 1 (hair) to
                // 11 (hair10).
                if(ImageCounter - 1 == 1){
                    // flip(icon) mirrors the working bitmap, which after an overlay pick is the
                    // overlay decoded last; what the slot currently shows is not read. With
                    // ImageCounter at 1 no branch matches and nothing changes.
                    hair.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 2){
                    hair1.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 3){
                    hair2.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 4){
                    hair3.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 5){
                    hair4.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 6){
                    hair5.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 7){
                    hair6.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 8){
                    hair7.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 9){
                    hair8.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 10){
                    hair9.setImageBitmap(flip(icon));
                }else if(ImageCounter - 1 == 11){
                    hair10.setImageBitmap(flip(icon));
                }
            }
        });

        opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Only hair fades. The alpha is progress over 255, e.g. progress 128 gives about
                // 0.50.
                hair.setAlpha((float)progress / 255);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sub_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 2 makes the grid list Constants.hair_Color.
                category=2;
                Hair_Color();
            }
        });




    }

    /**
     * Grid of Constants.hair_Color entries; the click handler below sets category to 2 first. A
     * picked entry re-blends the slot filled most recently without advancing ImageCounter.
     */
    public void Hair_Color() {
        // The dialog fills the screen: the window's own attributes are copied, and only width and
        // height are changed to MATCH_PARENT before being applied.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        gridView = dialog.findViewById(R.id.grid_view);

        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is blended into the last filled slot by makeMaskImage1, which reads
                // Constants.vintage[position], so the position must also be valid in that array.
                // The base is icon, the overlay decoded last. With ImageCounter at 1 no case
                // matches and only the dialog closes.
                hairs = position;
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);

                // ImageCounter points one past the most recently placed overlay
                switch (ImageCounter) {
                    case 2:
                        makeMaskImage1(hair,hairs);
                        hair.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        makeMaskImage1(hair1,hairs);
                        hair1.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        makeMaskImage1(hair2,hairs);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        makeMaskImage1(hair3,hairs);
                        hair3.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        makeMaskImage1(hair4,hairs);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        makeMaskImage1(hair5,hairs);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        makeMaskImage1(hair6,hairs);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        makeMaskImage1(hair7,hairs);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        makeMaskImage1(hair8,hairs);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        makeMaskImage1(hair9,hairs);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 12:
                        makeMaskImage1(hair10,hairs);
                        hair10.setVisibility(View.VISIBLE);
                        break;

                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Grid of Constants.vintage textures; callers set category to 1 first. Picking one re-blends
     * the photo into hair without moving ImageCounter.
     */
    public void Texture() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        gridView = dialog.findViewById(R.id.grid_view);

        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Stores the texture index for later blends too, since the Moustache and Beards
                // buttons reuse grundge. The base is icon, so after an overlay pick it is the
                // overlay, not the photo, that is blended into hair.
                grundge = position;
                makeMaskImage1(hair,grundge);
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Picks an overlay and puts it into the next free slot, then advances ImageCounter. The grid
     * shows whichever array category selects, while the decode uses Constants.Moustache, so the
     * two must be index-compatible.
     */
    public void Moustache() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                // icon is replaced before the slot is chosen. So even with all slots full
                // (ImageCounter 12, no matching case), the pick changes what later blends and
                // flips use.
                icon = BitmapFactory.decodeResource(getResources(), Constants.Moustache[position]);
                switch (ImageCounter) {
                    case 1:
                        ImageCounter=2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ImageCounter=3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ImageCounter=4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ImageCounter=5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ImageCounter=6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ImageCounter=7;
                        hair5.setImageBitmap(icon);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ImageCounter=8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter=9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter=10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ImageCounter=11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ImageCounter=12;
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
     * Same slot-filling flow as Moustache(), decoding from Constants.Beard while the grid shows
     * whichever array category selects at that time.
     */
    public void Beard() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        gridView = dialog.findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                icon = BitmapFactory.decodeResource(getResources(), Constants.Beard[position]);
                // Each case fills slot ImageCounter and advances the counter by one, e.g. counter
                // 3 fills hair2 and becomes 4. At 12 nothing is filled.
                switch (ImageCounter) {
                    case 1:
                        ImageCounter=2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ImageCounter=3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ImageCounter=4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ImageCounter=5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ImageCounter=6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ImageCounter=7;
                        hair5.setImageBitmap(icon);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ImageCounter=8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter=9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter=10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ImageCounter=11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ImageCounter=12;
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
     * Same slot-filling flow as Moustache(), decoding from Constants.EyeBros. Reached with
     * category 5, so the grid and the decode use the same array.
     */
    public void EyeBrows() {

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);

        gridView = dialog.findViewById(R.id.grid_view);

        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                icon = BitmapFactory.decodeResource(getResources(), Constants.EyeBros[position]);
                switch (ImageCounter) {
                    case 1:
                        ImageCounter=2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ImageCounter=3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ImageCounter=4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ImageCounter=5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ImageCounter=6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ImageCounter=7;
                        hair5.setImageBitmap(icon);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ImageCounter=8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter=9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter=10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ImageCounter=11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ImageCounter=12;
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
     * Same slot-filling flow as Moustache(), decoding from Constants.Eyes. Reached with category
     * 6.
     */
    public void EyeBall() {

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(R.layout.hiars_model);
        dialog.setCanceledOnTouchOutside(false);
        ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        gridView = dialog.findViewById(R.id.grid_view);

        gridView.setAdapter(new ImageAdapter2(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hairs_Layout.setVisibility(View.GONE);
                hairs_Sub_Layout.setVisibility(View.VISIBLE);
                TopContainer.setVisibility(View.INVISIBLE);
                icon = BitmapFactory.decodeResource(getResources(), Constants.Eyes[position]);
                switch (ImageCounter) {
                    case 1:
                        ImageCounter=2;
                        hair.setImageBitmap(icon);
                        hair.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ImageCounter=3;
                        hair1.setImageBitmap(icon);
                        hair1.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ImageCounter=4;
                        hair2.setImageBitmap(icon);
                        hair2.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ImageCounter=5;
                        hair3.setImageBitmap(icon);
                        hair3.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ImageCounter=6;
                        hair4.setImageBitmap(icon);
                        hair4.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ImageCounter=7;
                        hair5.setImageBitmap(icon);
                        hair5.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ImageCounter=8;
                        hair6.setImageBitmap(icon);
                        hair6.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ImageCounter=9;
                        hair7.setImageBitmap(icon);
                        hair7.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ImageCounter=10;
                        hair8.setImageBitmap(icon);
                        hair8.setVisibility(View.VISIBLE);
                        break;
                    case 10:
                        ImageCounter=11;
                        hair9.setImageBitmap(icon);
                        hair9.setVisibility(View.VISIBLE);
                        break;
                    case 11:
                        ImageCounter=12;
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
        // The cast holds because onTouch is registered only on the ImageView slots hair1 to
        // hair10.
        ImageView view = (ImageView) v;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The matrix field is shared by all slots, so it is first loaded from this view's
                // current image matrix. Otherwise a new gesture would start from the transform of
                // the slot touched last.
                matrix.set(view.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // mode becomes ZOOM only when the fingers are more than 10 pixels apart, so
                // oldDist is never near zero when it is later used as a divisor. Closer fingers
                // leave the gesture in DRAG.
                oldDist = spacing(event);
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(mid, event);
                    mode = ZOOM;
                }
                // lastEvent and oldRot are set even when the spacing check fails, so the rotation
                // state restarts with each new second finger.
                lastEvent = new float[4];
                lastEvent[0] = event.getX(0);
                lastEvent[1] = event.getX(1);
                lastEvent[2] = event.getY(0);
                lastEvent[3] = event.getY(1);
                oldRot = rotation(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; moving the remaining finger does nothing
                // until a new ACTION_DOWN.
                mode = NONE;
                lastEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Rebuilds from the snapshot and applies the total offset since ACTION_DOWN,
                    // e.g. down at (100, 200) and now at (130, 180) translates by (30, -20).
                    matrix.set(savedMatrix);
                    float dx = event.getX() - start.x;
                    float dy = event.getY() - start.y;
                    matrix.postTranslate(dx, dy);
                } else if (mode == ZOOM) {
                    // The scale is relative to the spacing when the second finger landed, e.g. 100
                    // pixels then and 200 now doubles the size around mid.
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = (newDist / oldDist);
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                    // && binds tighter than ||, so this rotates with two fingers when lastEvent is
                    // set, or with three fingers in any case.
                    if (lastEvent != null && event.getPointerCount() == 2 || event
                            .getPointerCount() == 3) {
                        newRot = rotation(event);
                        // r is the total turn since the second finger landed, applied on top of
                        // the freshly rebuilt scale, e.g. 30 degrees then and 75 now rotates by
                        // 45.
                        float r = newRot - oldRot;
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float tx = values[Matrix.MTRANS_X];
                        float ty = values[Matrix.MTRANS_Y];
                        float sx = values[Matrix.MSCALE_X];
                        // The pivot is the view's half size times MSCALE_X, offset by the
                        // translation. Integer division halves the size first, e.g. width 301 with
                        // sx 2 gives 300. Both axes use the X scale.
                        float xc = (view.getWidth() / 2) * sx;
                        float yc = (view.getHeight() / 2) * sx;
                        matrix.postRotate(r, tx + xc, ty + yc);
                    }
                }
                break;
        }
        // Every event, including down and up, writes the matrix back to the touched view.
        // Returning true consumes ACTION_DOWN, which is what lets the view receive the later move
        // and up events.
        view.setImageMatrix(matrix);
        return true;
    }

    /**
     * Determine the space between the first two fingers
     */

    private float spacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1, e.g. (0, 0) and (30, 40) give 50. The
        // event must carry at least two pointers.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */

    private void midPoint(PointF point, MotionEvent event) {
        // Average of the two pointer positions, e.g. (0, 0) and (100, 50) give (50, 25).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Calculate the degree to be rotated by.
     *
     * @return Degrees
     */

    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        // atan2 gives the angle of the line from pointer 1 to pointer 0, between -180 and 180
        // degrees once converted, e.g. dx 10 and dy 10 give 45.
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }


    /**
     * Blends icon with the texture Constants.vintage[grundge] and puts the result into image; the
     * parameter shadows the field of the same name. The texture is stretched to icon's size so
     * both cover the same pixels.
     */
    public void makeMaskImage1(ImageView image ,int grundge){
        Bitmap mark = Bitmap.createScaledBitmap( BitmapFactory.decodeResource(getResources(), Constants.vintage[grundge]), icon.getWidth(), icon.getHeight(), true);
        Bitmap resultBitmap = Bitmap.createBitmap(icon.getWidth(),icon.getHeight(), Bitmap.Config.ARGB_8888);
        // icon is replaced by a copy of the same size, so later calls keep working with the same
        // dimensions.
        icon = Bitmap.createScaledBitmap( icon, icon.getWidth(), icon.getHeight(), true);
        Canvas mCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // MULTIPLY multiplies colour and alpha per channel. White texture pixels leave the photo
        // as it is, a grey of 128 over a channel of 200 gives about 100, and transparent texture
        // pixels make the result transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        // The base is drawn with no paint so it is copied as is; only the texture goes through the
        // blend mode.
        mCanvas.drawBitmap(icon, 0, 0, null);
        mCanvas.drawBitmap(mark, 0, 0, paint);
        paint.setXfermode(null);
        image.setImageBitmap(resultBitmap);


    }

    /**
     * Same steps as makeMaskImage1, with a different blend mode.
     */
    public void makeMaskImage2(ImageView image , int grundge){
        Bitmap mark = Bitmap.createScaledBitmap( BitmapFactory.decodeResource(getResources(),   Constants.vintage[grundge]), icon.getWidth(), icon.getHeight(), true);
        Bitmap resultBitmap = Bitmap.createBitmap(icon.getWidth(),icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon = Bitmap.createScaledBitmap( icon, icon.getWidth(), icon.getHeight(), true);




        Canvas mCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Where both are opaque, DARKEN keeps the darker of the two colours per channel, e.g. 200
        // and 128 give 128. Transparent texture pixels leave the base showing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));

        mCanvas.drawBitmap(icon, 0, 0, null);
        mCanvas.drawBitmap(mark, 0, 0, paint);
        paint.setXfermode(null);


        image.setImageBitmap(resultBitmap);


    }

    /**
     * Writes ImageContainer as rendered into SmartyTemp/Temp.png while a progress dialog shows,
     * then closes the activity with manStyleClass 1. A failed write leaves it open.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;
        ProgressDialog progressDialog;
        Bitmap bitmap;
        @Override
        protected String doInBackground(String... params) {
            try {
                // Directory creation and the write run on the background thread; the bitmap was
                // captured beforehand in onPreExecute.
                file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");
                if (!file.exists()) {
                    file.mkdirs();
                }


                str="Temp.png";
                f = new File(file.getAbsolutePath() + "/" + str);
                Log.e("path...", f.getAbsolutePath());
                try (FileOutputStream fOut = new FileOutputStream(f)) {
                    // The quality value has no effect for PNG, which is lossless. If the drawing
                    // cache came back null, compress throws and the catch below leaves resp null.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut); // will overwrite the image if there is one at that path
                }
                // Asks the media scanner to index the new file; the completion callback does
                // nothing.
                MediaScannerConnection.scanFile(Vintage.this, new String[] { f.toString() },
                        null, new MediaScannerConnection.OnScanCompletedListener() {

                            public void onScanCompleted(String path, Uri uri)
                            {
                            }
                        });
                resp = str;

            } catch (Exception e) {
                e.printStackTrace();
            }
            // resp is assigned only once the file is written, so a failed write returns null.
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            // Runs on the UI thread after the write, and turns the cache off whether or not the
            // write succeeded.
            progressDialog.dismiss();
            ImageContainer.setDrawingCacheEnabled(false);
            if (result == null) {
                Toast.makeText(Vintage.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                return;
            }

            // Only a non-null result reaches this point.
            manStyleClass=1;
            finish();

        }

        @Override
        protected void onPreExecute() {
            progressDialog= ProgressDialog.show(Vintage.this,"Saving Work","Wait for seconds...");
            // The drawing cache must be on before getDrawingCache; the view is drawn here, on the
            // UI thread, and the cache is turned off in onPostExecute.
            ImageContainer.setDrawingCacheEnabled(true);
            bitmap = ImageContainer.getDrawingCache();

        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }

    /**
     * Returns a new bitmap on each call, with the static toggle deciding the direction. For
     * example, the first call after cancle mirrors and the second returns an unmirrored copy.
     */
    public static Bitmap flip(Bitmap bitmap) {
        Matrix m = new Matrix();
        if(frontFliper==1){
            frontFliper=2;
            m.preScale(-1, 1);
        }else if(frontFliper==2){
            frontFliper=1;
            m.preScale(1, 1);
        }

        // createBitmap applies the matrix and shifts the result back into bounds, so the mirrored
        // copy keeps the source's width and height. Filtering smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }




    /**
     * Same capture and write as AsyncTaskRunner, but on the calling thread with no progress
     * dialog. On any exception it only prints the stack trace, leaving the drawing cache enabled
     * and the activity open.
     */
    public void save_image() {
        ImageContainer.setDrawingCacheEnabled(true);

        Bitmap bitmap = ImageContainer.getDrawingCache();

        try {
            file = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");
            if (!file.exists()) {
                file.mkdirs();
            }

            str="Temp.png";
            f = new File(file.getAbsolutePath() + "/" + str);
            Log.e("path...", f.getAbsolutePath());
            try (FileOutputStream fOut = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut); // will overwrite the image if there is one at that path
            }

            MediaScannerConnection.scanFile(this, new String[]{f.toString()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            // Reached only after the file was written, so manStyleClass becomes 1 only on success.
            manStyleClass=1;
            ImageContainer.setDrawingCacheEnabled(false);

            finish();



        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the views of one grid cell, stored as the cell's tag so that recycled cells skip the
     * lookups.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView names;
        ProgressBar progressBar;

    }

    /**
     * Grid adapter over resource ids from the Constants array that category selects when it is
     * built. Later changes to category do not affect an existing adapter.
     */
    private static class ImageAdapter2 extends BaseAdapter {
        private LayoutInflater inflater;
        Context c;
        int[] pictures;

        ImageAdapter2(Context c) {
            inflater = LayoutInflater.from(c);
            this.c=c;
            // If category is outside 1 to 6, pictures stays null and getCount throws.
            if(category==1){
                pictures=Constants.vintage;
            }else if(category==2){
                pictures=Constants.hair_Color;
            }else if(category==3){
                pictures=Constants.Moustache;
            }else if(category==4){
                pictures=Constants.Beard;
            }else if(category==5){
                pictures=Constants.EyeBros;
            }else if(category==6){
                pictures=Constants.Eyes;
            }

        }

        @Override
        public int getCount() {
            // Length of the array chosen in the constructor.
            return  pictures.length;
        }

        @Override
        public Object getItem(int i) {
            // Callers get positions through the click listener, not item objects.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position,View v,ViewGroup parent) {

            final ViewHolder holder;
            // A recycled cell already carries its holder; only a new cell is inflated.
            if (v == null) {
                v = inflater.inflate(R.layout.item_grid_image_second1, parent, false);
                holder = new ViewHolder();
                holder.imageView= v.findViewById(R.id.image);
                holder.names=v.findViewById(R.id.names);
                holder.progressBar=v.findViewById(R.id.progress);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            // Picasso loads the resource id asynchronously, and fit() waits until the ImageView is
            // measured and scales to its size. The placeholder shows while loading and the error
            // drawable on failure.
            Picasso.with(c)
                    .load(pictures[position])
                    .placeholder(R.drawable.ic_launcher_background)
                    .error(R.drawable.ic_launcher_foreground).fit()
                    .into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // On success the image shows and the progress bar is hidden.
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError() {
                    // On failure the progress bar is made visible and the image view is hidden.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.INVISIBLE);
                }
            });

            return v;
        }

    }

    @Override
    public void onBackPressed() {
        // Marks that no save happened before closing.
        manStyleClass=0;
        finish();
    }
}
