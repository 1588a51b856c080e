// Stand-in for CanHub cropper's CropImageActivity (not served): picks an image from the gallery when none is given, shows it, and on Crop writes it, cut to the asked aspect ratio (whole image otherwise; the shape is always a rectangle), to a JPEG in the cache whose file URI is the result.
package com.canhub.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the given or picked image with a single Crop button; instead of the library's movable crop
 * window, it cuts the largest centred region of the asked aspect ratio and returns the file URI of
 * a cached JPEG.
 */
public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 200;
    private Uri source;
    private Bitmap bitmap;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> crop());
        layout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(crop);
        setContentView(layout);

        source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            show(source);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        source = data.getData();
        show(source);
    }

    private void show(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            fail("The image could not be read");
            return;
        }
        imageView.setImageBitmap(bitmap);
    }

    private void crop() {
        if (bitmap == null) {
            fail("No image to crop");
            return;
        }
        Bitmap cropped = bitmap;
        int x = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int y = getIntent().getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        if (x > 0 && y > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // For a 1000x600 image at ratio 1:1, 1000*1 > 600*1, so width becomes 600 and the crop
            // starts at x=200.
            if (width * y > height * x) {
                width = height * x / y;
            } else {
                height = width * y / x;
            }
            cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            fail(e.getMessage());
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        finish();
    }

    private void fail(String error) {
        setResult(RESULT_CANCELED, new Intent().putExtra(CropImage.EXTRA_ERROR, error));
        finish();
    }
}
