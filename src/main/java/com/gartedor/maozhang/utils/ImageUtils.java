/*
 * Loads images into ImageViews through Glide and writes reduced JPEG copies of local photos. For a
 * copy, decodeSampledBitmap shrinks the image while decoding, compressToSize lowers the JPEG
 * quality until the bytes fit a limit, and getExifRotation with rotateBitmap turns it upright. The
 * result is then saved in the photo temp directory. The static quality field is shared state:
 * compressToSize writes it and the save in compressImageToFile reads it, so the two steps rely on
 * running back to back.
 */
package com.gartedor.maozhang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gartedor.maozhang.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载及压缩工具类
 */

public class ImageUtils {
    /**
     * Holds the JPEG quality chosen by the latest compressToSize run; the final save in
     * compressImageToFile reads it.
     */
    private static int quality = 100;
    /**
     * 加载图片
     *
     * @param imgSourceUrl  图片来源
     * @param targetImgView 加载到imageView控件上
     * @param imgType       1、3.直接加载来源 ,2.按文件路径加载
     */
    public static void loadImage(Object imgSourceUrl, ImageView targetImgView, int imgType, Context context) {
        // context must be an Activity, or the cast throws ClassCastException; Glide binds the
        // request to that activity's lifecycle.
        RequestManager requestManager = Glide.with((Activity) context);
        DrawableTypeRequest requestBuilder = null;
        switch (imgType) {
            case 1:
                requestBuilder = requestManager.load(imgSourceUrl);
                break;
            case 2:
                // Type 2 treats the source as a file path; if the file is missing no request is
                // made, and the ImageView keeps whatever it showed before.
                File file = new File(imgSourceUrl.toString());
                if (file.exists()) {
                    requestBuilder = requestManager.load(file);
                }
                break;
            case 3:
                // Types 1 and 3 both pass the source straight to Glide; any other type leaves
                // requestBuilder null, so nothing loads.
                requestBuilder = requestManager.load(imgSourceUrl);
        }
        if (requestBuilder != null) {
            // The same default picture is shown while loading and on error, and the image is
            // center-cropped.
            requestBuilder
                    .placeholder(R.mipmap.default_picture)
                    .error(R.mipmap.default_picture)
                    .centerCrop()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(glideListener)
                    .into(targetImgView);
        }
    }

    /**
     *
     * 压缩图片
     */
    public static final File compressImageToFile(String src, int rqsW, int rqsH, String newPath){
        // Decodes near rqsW x rqsH, shrinks the JPEG toward the size limit, rotates by EXIF and
        // writes under the photo temp dir; null when decoding or compression yields no bitmap or
        // the file cannot be written.
        Bitmap bitmap = decodeSampledBitmap(src, rqsW, rqsH);
        if (bitmap == null){
            return null;
        }
        // The limit is 300 × 1024 = 307200 bytes of JPEG output.
        bitmap = compressToSize(bitmap, 300l * 1024l);
        if (bitmap==null){
            return null;
        }
        // getPhotoTempDir creates the phototemp directory if needed before the file is opened.
        String filePath = FileUtils.getPhotoTempDir() + File.separator + newPath;//保存的路径
        // Rotation is read from the source file because a decoded Bitmap carries no EXIF data.
        int rotate = getExifRotation(src);
        File f = null;
        try {
            if (rotate != 0) {
                bitmap = rotateBitmap(bitmap,rotate);
            }
            f = new File(filePath);
            FileOutputStream fos = new FileOutputStream(f);
            // Saves with the quality that compressToSize left in the shared field.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.close();
        } catch (Exception e) {
            LogUtils.logException(e);
            // A file that could not be written is not handed on as a compressed image.
            f = null;
        }
        // Only the final bitmap needs recycling here; rotateBitmap has already recycled the bitmap
        // it rotated.
        bitmap.recycle();
        return  f;
    }

    private static final Bitmap compressToSize(Bitmap bmp, long maxLength) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // 逐步降低质量直到不超过maxLength（最低为0），之后的保存沿用该值
            int nextQuality = 90;
            // Example: if quality 100 gives 500 KB, quality 90 is tried and nextQuality drops to
            // 80. If 90 fits, the loop stops and quality becomes 90. If even quality 0 is too
            // large, nextQuality ends at -10 and quality is 0.
            while (byteArrayOutputStream.toByteArray().length > maxLength && nextQuality >= 0) {
                byteArrayOutputStream.reset();
                bmp.compress(Bitmap.CompressFormat.JPEG, nextQuality, byteArrayOutputStream);
                nextQuality = nextQuality - 10;
            }
            // nextQuality is already 10 below the last quality used.
            quality = nextQuality + 10;
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            // The returned bitmap is decoded from the compressed bytes, so the quality loss is
            // already in it.
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (IOException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    private static Bitmap decodeSampledBitmap(String src, int reqWidth, int reqHeight) {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // 设置 inJustDecodeBounds = true 先不读入内存
        opt.inJustDecodeBounds = true;
        // In bounds-only mode, only outWidth and outHeight are filled in and no pixels are
        // allocated.
        BitmapFactory.decodeFile(src, opt);
        // 计算 inSampleSize
        opt.inSampleSize = calculateSampleSize(opt, reqWidth, reqHeight);
        // 压缩完毕后 inSampleSize 恢复到原始值
        opt.inJustDecodeBounds = false;
        // This second decode returns null when the file can't be decoded; compressImageToFile
        // checks for that.
        return BitmapFactory.decodeFile(src, opt);
    }

    private static int calculateSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
        final int oldHeight = opt.outHeight;
        final int oldWidth = opt.outWidth;
        int inSampleSize = 1;
        // A zero in either requested size turns off downsampling and gives 1.
        if (reqWidth != 0 && reqHeight != 0) {
            if (oldHeight > reqHeight || oldWidth > reqWidth) {
                final int heightRatio = Math.round((float) oldHeight / (float) reqHeight);
                final int widthRatio = Math.round((float) oldWidth / (float) reqWidth);
                // Example: 4000×3000 toward 1000×1000 gives widthRatio 4 and heightRatio 3, both
                // above 1, so the smaller, 3, is used. 1200×3000 gives 1 and 3, so the larger, 3,
                // is used.
                if (heightRatio > 1 && widthRatio > 1) {
                    inSampleSize = heightRatio >= widthRatio ? widthRatio : heightRatio;//压缩的比例
                } else {
                    inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
                }
            }
            LogUtils.logDebug("imgsample", "压缩的比例" + inSampleSize);
            return inSampleSize;
        }
        return 1;
    }

    private static final int getExifRotation(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            // A missing orientation tag defaults to normal, which means no rotation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                // Only the three pure rotations are handled; mirrored and transposed orientations
                // give 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogUtils.logException(e);
        }
        // If EXIF can't be read, the image is left unrotated.
        return 0;
    }

    private static Bitmap rotateBitmap(Bitmap src, int angle) {
        Bitmap dest = null;
        if (src != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            // The filter flag smooths the result; at 90 or 270 degrees the new bitmap has its
            // width and height swapped.
            dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(),
                    src.getHeight(), matrix, true);
            // The source is recycled, so callers must use only the returned bitmap.
            src.recycle();
        }
        return dest;
    }

    /**
     * 监听glide
     */
    private static RequestListener glideListener = new RequestListener() {

        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            LogUtils.logException(e);
            // Returning false lets Glide go on with its default failure handling, which shows the
            // error drawable.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    };

}
