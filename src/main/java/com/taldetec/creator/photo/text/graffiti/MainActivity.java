package com.taldetec.creator.photo.text.graffiti;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The start screen: shows the current picture, picks a new one and opens the editors on it.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Name of the current picture in SmartyTemp, the folder every editor opens it from. After an
     * editor's save it is "Temp.png".
     */
    static String str = "Image.png";
    ImageView picture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        picture = findViewById(R.id.picture);
        findViewById(R.id.pick).setOnClickListener(this);
        findViewById(R.id.man_style).setOnClickListener(this);
        findViewById(R.id.over_lay).setOnClickListener(this);
        findViewById(R.id.vintage).setOnClickListener(this);
        findViewById(R.id.makeover).setOnClickListener(this);
        findViewById(R.id.accessories).setOnClickListener(this);
        findViewById(R.id.sharpen).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An editor that saved set its manStyleClass to 1 and wrote SmartyTemp/Temp.png, which
        // becomes the current picture. The flags go back to 0, so it is read once per save.
        if (Man_Style.manStyleClass == 1 || Over_Lay.manStyleClass == 1 || Vintage.manStyleClass == 1
                || MakeOver.manStyleClass == 1 || Accessoreis1.manStyleClass == 1) {
            Man_Style.manStyleClass = Over_Lay.manStyleClass = Vintage.manStyleClass = 0;
            MakeOver.manStyleClass = Accessoreis1.manStyleClass = 0;
            str = "Temp.png";
            Image_Picker.mBitmap = BitmapFactory.decodeFile(
                    new File(Environment.getExternalStorageDirectory() + "/SmartyTemp/" + str).getAbsolutePath());
        }
        picture.setImageBitmap(Image_Picker.mBitmap);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.pick) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
            return;
        }
        // The editors open the current picture, so they wait until there is one.
        if (Image_Picker.mBitmap == null) {
            Toast.makeText(this, R.string.pick_first, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.man_style:
                startActivity(new Intent(this, Man_Style.class));
                return;
            case R.id.over_lay:
                startActivity(new Intent(this, Over_Lay.class));
                return;
            case R.id.vintage:
                startActivity(new Intent(this, Vintage.class));
                return;
            case R.id.makeover:
                startActivity(new Intent(this, MakeOver.class));
                return;
            case R.id.accessories:
                startActivity(new Intent(this, Accessoreis1.class));
                return;
            case R.id.sharpen:
                startActivity(new Intent(this, ActivityGallery.class));
                return;
            default:
                return;
        }
    }

    /**
     * Copies the picked picture as a PNG into SmartyTemp under str and makes it the current one.
     * A cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            File folder = new File(Environment.getExternalStorageDirectory() + "/SmartyTemp");
            folder.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(folder, str))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Image_Picker.mBitmap = bitmap;
            picture.setImageBitmap(bitmap);
        } catch (Exception e) {
            // A picture that can't be read or decoded leaves the current one in place.
            e.printStackTrace();
            Toast.makeText(this, R.string.pick_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
