package com.ixlelor.anji.oa.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapCompressor {

    /**
     * Decodes the picture scaled down by the largest power of two that keeps both sides at least
     * reqWidth x reqHeight, e.g. 3072 x 1920 toward 768 x 480 is read at a quarter.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
