/*
 * Shows every page of an open PdfRenderer as a row and renders pages off the main thread. Each
 * bind shows a placeholder, tags the ImageView with its page index, and starts a RenderPageTask on
 * the thread-pool executor. The task reuses a bitmap from pageCache, or renders the page and
 * stores it there. It then sets the bitmap on the view only if the view still shows that page.
 */
package app.ui.handlers

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.print.PdfPageRenderer
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import java.lang.ref.WeakReference
import java.util.HashMap

class PdfPageAdapter(private val renderer: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The first rendering task creates this map; it maps each page index to its bitmap, or to null
     * when rendering threw.
     */
    var pageCache: HashMap<Int, Bitmap?>? = null

    class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pageImage: ImageView = itemView.findViewById(R.id.imageView)
    }

    override fun getItemCount(): Int {
        return renderer.pageCount
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, idx: Int) {
        val holder = (viewHolder as PageViewHolder)
        val pageIndex = idx

        val imageView = holder.pageImage
            // The tag lets onPostExecute detect that a recycled view now shows a different page.
            imageView.tag = pageIndex
            imageView.setImageBitmap(null)
            imageView.setImageResource(R.drawable.ic_pdf_placeholder)

        val renderTask = RenderPageTask(this, pageIndex, WeakReference(imageView))
        renderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, renderer)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val holder = PageViewHolder(inflater.inflate(R.layout.pdf_page_item, parent, false))

        return holder
    }

    class RenderPageTask(private val pdfAdapter: PdfPageAdapter, private val pageIndex: Int, val imageRef: WeakReference<ImageView>) : AsyncTask<PdfRenderer, Void, Bitmap?>() {

        override fun doInBackground(vararg p0 : PdfRenderer): Bitmap? {
            val cache = pdfAdapter.pageCache
            // A null here, whether the page is absent or a failed render was stored, counts as a
            // miss, and the page is rendered again.
            var pageBitmap = cache?.get(pageIndex)
            if (pageBitmap == null) {
                val renderer = p0[0]
                // All tasks share one PdfRenderer, so page rendering and the cache are serialized on it.
                synchronized(renderer) {
                    try {
                        // open a page
                        val page = renderer.openPage(pageIndex)
                        pageBitmap = PdfPageRenderer.renderPageToBitmap(page, page.width)
                    } catch (e : Throwable) {
                        e.printStackTrace()
                    }
                    if (pdfAdapter.pageCache == null) pdfAdapter.pageCache = HashMap()
                    pdfAdapter.pageCache?.put(pageIndex, pageBitmap)
                }
            }
            return pageBitmap
        }

        override fun onPostExecute(bitmap : Bitmap?) {
            super.onPostExecute(bitmap)
            if (bitmap != null) {
                // The weak reference lets a detached view be collected while the task is running.
                val imageView = imageRef.get()
                // Skips the result when the view has been rebound to another page in the meantime.
                if (imageView != null && imageView.tag == pageIndex) {
                    imageView.setImageBitmap(bitmap)
                }
            }
        }
    }
}
