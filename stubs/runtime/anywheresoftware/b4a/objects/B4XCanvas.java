// Stand-in for the B4A runtime's cross-platform canvas: the program uses it to measure text.
package anywheresoftware.b4a.objects;

import android.graphics.Paint;

public class B4XCanvas {
    /** Measuring needs nothing of the view that the canvas is made on. */
    public void Initialize(B4XViewWrapper view) {
    }

    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(font.typeface);
        paint.setTextSize(font.size);
        // Only the width is measured here, whereas B4X's MeasureText gives a full rectangle that
        // includes the height.
        return new B4XRect(paint.measureText(text));
    }

    public static class B4XRect {
        private final float width;

        public B4XRect(float width) {
            this.width = width;
        }

        public float getWidth() {
            return width;
        }
    }
}
