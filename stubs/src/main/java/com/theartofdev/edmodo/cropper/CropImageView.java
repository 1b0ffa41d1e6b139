// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper 2.x, not served):
// a small working crop view with the members the app calls. It shows a bitmap, keeps a crop
// rectangle in image pixels (the whole image by default; a touch drags the nearest corner), crops
// it, and saves the crop to a file Uri off the main thread, reporting to the listener on the main
// thread.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Extends ImageView and draws the crop frame itself, where the library's CropImageView is a
 * FrameLayout holding a separate image view and crop overlay.
 */
public class CropImageView extends ImageView {

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public boolean isSuccessful() {
            return error == null;
        }
    }

    public OnCropImageCompleteListener mOnCropImageCompleteListener;
    private Bitmap bitmap;
    private Uri imageUri;
    private final Rect cropRect = new Rect();
    private final Paint paint = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.WHITE);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mOnCropImageCompleteListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        if (bm != null) {
            // The crop starts as the whole bitmap; the library instead insets its initial crop
            // window from the image edges by a padding ratio.
            cropRect.set(0, 0, bm.getWidth(), bm.getHeight());
        } else {
            cropRect.setEmpty();
        }
        super.setImageBitmap(bm);
    }

    /** The Uri the image was loaded from; null for an image set as a bitmap. */
    public Uri getImageUri() {
        // Nothing here ever assigns imageUri, so this is always null; the library returns the Uri
        // given to setImageUriAsync.
        return imageUri;
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || cropRect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
    }

    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality) {
        Bitmap cropped = getCroppedImage();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Exception error = null;
            try (OutputStream out = "file".equals(saveUri.getScheme())
                    ? new FileOutputStream(saveUri.getPath())
                    : getContext().getContentResolver().openOutputStream(saveUri)) {
                if (cropped == null || !cropped.compress(format, quality, out)) {
                    throw new IllegalStateException("no image to crop");
                }
            } catch (Exception e) {
                error = e;
            }
            CropResult result = new CropResult(saveUri, error);
            main.post(() -> {
                if (mOnCropImageCompleteListener != null) {
                    mOnCropImageCompleteListener.onCropImageComplete(this, result);
                }
            });
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF shown = new RectF(cropRect);
            getImageMatrix().mapRect(shown);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        float[] p = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toImage.mapPoints(p);
        int x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0])));
        int y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1])));
        // the nearest corner follows the finger, keeping the rectangle at least 1 px wide and high
        if (Math.abs(x - cropRect.left) < Math.abs(x - cropRect.right)) {
            cropRect.left = Math.min(x, cropRect.right - 1);
        } else {
            cropRect.right = Math.max(x, cropRect.left + 1);
        }
        if (Math.abs(y - cropRect.top) < Math.abs(y - cropRect.bottom)) {
            cropRect.top = Math.min(y, cropRect.bottom - 1);
        } else {
            cropRect.bottom = Math.max(y, cropRect.top + 1);
        }
        invalidate();
        return true;
    }
}
