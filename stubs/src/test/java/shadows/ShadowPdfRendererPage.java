// Stands in for the host's android.graphics.pdf.PdfRenderer.Page (which does not work under
// Robolectric): page size in points and rendering into the given Bitmap with PDFBox.
package shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import java.awt.image.BufferedImage;
import java.io.IOException;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.Page.class)
public class ShadowPdfRendererPage {
    private ShadowPdfRenderer renderer;
    private int index;

    @Implementation
    protected void __constructor__(PdfRenderer renderer, int index) {
        this.renderer = Shadow.extract(renderer);
        this.index = index;
    }

    private PDRectangle box() {
        return renderer.document.getPage(index).getCropBox();
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return (int) box().getWidth();
    }

    @Implementation
    protected int getHeight() {
        return (int) box().getHeight();
    }

    /** Renders the whole page scaled to the bitmap; destClip and transform are not applied. */
    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        // renderMode and the bitmap config go unchecked here; the platform throws
        // IllegalArgumentException for an unknown mode or a non-ARGB_8888 bitmap.
        try {
            float scale = destination.getWidth() / box().getWidth();
            BufferedImage image = new PDFRenderer(renderer.document).renderImage(index, scale);
            int w = Math.min(destination.getWidth(), image.getWidth());
            int h = Math.min(destination.getHeight(), image.getHeight());
            int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
            destination.setPixels(pixels, 0, w, 0, 0, w, h);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected void close() {}
}
