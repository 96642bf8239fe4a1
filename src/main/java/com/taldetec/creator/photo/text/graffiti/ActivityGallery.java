/*
 * Shows a bitmap picked earlier (Image_Picker.mBitmap) in a GPU image view and lets the user apply
 * a filter, change its strength and save the result. onCreate sizes the image area from the
 * display, loads the bitmap and installs a sharpen filter. The filter dialog and seek bar go
 * through switchFilterTo and the shared mFilterAdjuster, and each change asks for a re-render.
 * Both save buttons call saveToPictures with this activity as the listener, so onPictureSaved
 * opens MainActivity and closes this screen.
 */
package com.taldetec.creator.photo.text.graffiti;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jp.com.appshorts.magic.blurr.GPUImageFilter;
import jp.com.appshorts.magic.blurr.GPUImageView;

@SuppressLint({"NewApi"})
public class ActivityGallery extends Activity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, GPUImageView.OnPictureSavedListener {

    // onActivityResult handles only results with this request code and passes all others to the
    // superclass.
    private static final int REQUEST_PICK_IMAGE = 1;
    private GPUImageFilter mFilter;
    private GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    private GPUImageView mGPUImageView;
    // Set to 1 by the save button and 2 by Keep Effects; both paths then call saveImage the same
    // way.
    int ImageSaver;
    ProgressDialog progressDialog;
    RelativeLayout Parent_Layout;
    int width;
    int height;
    // File name of the latest save, written by saveImage and by AsyncTaskRunner; being static, it
    // is shared across instances.
    static String str;


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_gallery);
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        ((SeekBar) findViewById(R.id.seekBar)).setOnSeekBarChangeListener(this);
        findViewById(R.id.button_choose_filter).setOnClickListener(this);
        findViewById(R.id.button_save).setOnClickListener(this);
        findViewById(R.id.Reset).setOnClickListener(this);
        findViewById(R.id.KeepEffects).setOnClickListener(this);
        mGPUImageView = findViewById(R.id.gpuimage);
        // handleImage uses mGPUImageView, so the view lookup above must run first.
        handleImage(Uri.parse("content://media/external/Pictures/shan"));
        Parent_Layout = findViewById(R.id.Parent_Layout);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        // getRealSize counts the full screen including system bars; where that method is missing,
        // getSize gives the usable area instead.
        try {
            display.getRealSize(size);
        } catch (NoSuchMethodError ignore) {
            display.getSize(size);
        }

        width = size.x;
        height = size.y;

        // Image area takes the full width and height / 1.6, placed below the title bar
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, (int) (height / 1.6));

        lp.addRule(RelativeLayout.BELOW, R.id.title_bar);

        // For a 1080 by 1920 display the image area becomes 1080 by 1200 pixels (1920 / 1.6).
        Parent_Layout.setLayoutParams(lp);


        // mFilter is still null here, so switchFilterTo always installs this filter and sets
        // whether the seek bar is shown.
        switchFilterTo(GPUImageFilterTools.createFilterForType(this, GPUImageFilterTools.FilterType.SHARPEN));
        mGPUImageView.requestRender();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Any other result, including a cancel, closes this screen.
        if (resultCode == RESULT_OK) {
            // handleImage ignores the returned uri and reloads the static bitmap.
            handleImage(data.getData());
        } else {
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Reset:
                // Reset puts the picked bitmap back into the view and redraws it.
                mGPUImageView.setImage(Image_Picker.mBitmap);
                mGPUImageView.requestRender();
                return;
            case R.id.KeepEffects:
                ImageSaver = 2;
                saveImage();
                return;
            case R.id.button_choose_filter:
                // The chosen filter replaces the current one only if it is a different class, and
                // then the view redraws.
                GPUImageFilterTools.showDialog(this, new GPUImageFilterTools.OnGpuImageFilterChosenListener() {
                    public void onGpuImageFilterChosenListener(GPUImageFilter gpuImageFilter) {
                        switchFilterTo(gpuImageFilter);
                        mGPUImageView.requestRender();
                    }
                });
                return;
            case R.id.button_save:
                ImageSaver = 1;
                Toast.makeText(this, "Please Wait ...", Toast.LENGTH_LONG).show();
                saveImage();
                return;

            default:
                return;
        }
    }

    // Called by saveToPictures when the file is written; the uri is ignored and the user goes back
    // to MainActivity.
    public void onPictureSaved(Uri uri) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void saveImage() {
        // The name is Manual_Blur plus the current time in milliseconds plus .jpg, so saves made
        // in different milliseconds get different names, all in the Super Blur album.
        str = "Manual_Blur" + System.currentTimeMillis() + ".jpg";
        mGPUImageView.saveToPictures("Super Blur", str, this);
    }

    private void switchFilterTo(GPUImageFilter filter) {
        // A new filter is installed when none exists yet, or when the new one is non-null and of
        // another class; choosing the same type again keeps the current filter and its adjuster.
        if (mFilter == null || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(mFilter);
            // The seek bar is hidden for filters whose adjuster reports it cannot adjust them.
            findViewById(R.id.seekBar).setVisibility(mFilterAdjuster.canAdjust() ? View.VISIBLE : View.GONE);
        }
    }

    // The progress goes to the current filter through the adjuster; a render is requested even
    // when there is no adjuster.
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mFilterAdjuster != null) {
            mFilterAdjuster.adjust(progress);
        }
        mGPUImageView.requestRender();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Always shows the bitmap picked earlier; the uri is not used
    private void handleImage(Uri uri) {
        mGPUImageView.setImage(Image_Picker.mBitmap);
    }

    // Does the same save as saveImage in doInBackground, shows a toast before it starts and opens
    // MainActivity once it ends.
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        private String resp;

        protected void onPreExecute() {
            Toast.makeText(ActivityGallery.this, "Please Wait ...", Toast.LENGTH_SHORT).show();
        }

        protected String doInBackground(String... params) {
            str = "Manual_Blur" + System.currentTimeMillis() + ".jpg";
            mGPUImageView.saveToPictures("Super Blur", str, ActivityGallery.this);
            return resp;
        }


        protected void onProgressUpdate(String... text) {
        }


        protected void onPostExecute(String result) {
            startActivity(new Intent(ActivityGallery.this, MainActivity.class));
            finish();
        }
    }
}
