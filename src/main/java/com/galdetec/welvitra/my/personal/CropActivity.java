package com.galdetec.welvitra.my.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.utils.BitmapUtil;
import com.kevin.crop.UCrop;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crop screen started through UCrop. It cuts the largest centred area of the requested aspect
 * ratio out of the input image, scales it down to the requested maximum size and shows it. Confirm
 * writes it as JPEG to the output URI and returns that URI; a failure returns
 * UCrop.RESULT_ERROR with the Throwable.
 */
public class CropActivity extends AppCompatActivity implements View.OnClickListener {

    private Uri mOutputUri;
    private Bitmap mCropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
        findViewById(R.id.crop_confirm).setOnClickListener(this);

        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        mOutputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);

        try {
            if (inputUri == null || mOutputUri == null) {
                throw new IllegalArgumentException("no input or output uri");
            }
            mCropped = crop(decode(inputUri, maxWidth, maxHeight), aspectX, aspectY, maxWidth, maxHeight);
            ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(mCropped);
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.crop_confirm:
                try {
                    OutputStream out = getContentResolver().openOutputStream(mOutputUri);
                    if (out == null) {
                        throw new FileNotFoundException(mOutputUri.toString());
                    }
                    try {
                        mCropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    } finally {
                        out.close();
                    }
                    setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, mOutputUri));
                    finish();
                } catch (IOException e) {
                    finishWithError(e);
                }
                break;
        }
    }

    /**
     * Reads the image, sampled down while it stays at least twice the largest wanted size (whole
     * when no size is given).
     */
    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) throws IOException {
        Bitmap bitmap = maxWidth > 0 && maxHeight > 0
                ? BitmapUtil.getBitmapFromUri(this, uri, maxWidth * 2, maxHeight * 2)
                : BitmapUtil.getRawSizeBitmapFromUri(this, uri);
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return bitmap;
    }

    /**
     * Cuts the centred area of ratio aspectX:aspectY (the whole image when no ratio is given),
     * then scales it to fit inside maxWidth x maxHeight (no scaling when no size is given).
     */
    static Bitmap crop(Bitmap source, float aspectX, float aspectY, int maxWidth, int maxHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                cropWidth = Math.max(1, Math.round(height * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, Math.round(width * aspectY / aspectX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight);
        if (maxWidth > 0 && maxHeight > 0 && (cropWidth > maxWidth || cropHeight > maxHeight)) {
            float scale = Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                    Math.max(1, Math.round(cropHeight * scale)), true);
        }
        return cropped;
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
