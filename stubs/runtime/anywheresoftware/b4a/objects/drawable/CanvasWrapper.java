// Stand-in for the B4A runtime's bitmaps: loading from a folder or the assets, and writing to a stream.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            InitializeSample(dir, fileName, 0, 0);
        }

        /** Loads the bitmap, sampled down by a power of two while it is over twice the given size. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (maxWidth > 0) {
                options.inJustDecodeBounds = true;
                try (InputStream in = File.openInput(dir, fileName)) {
                    BitmapFactory.decodeStream(in, null, options);
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight)
                    options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = File.openInput(dir, fileName)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null)
                throw new IOException("Error loading bitmap: " + fileName);
            setObject(bitmap);
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }
}
