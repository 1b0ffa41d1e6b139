package app.ui.handlers

class DeleteFileHandler(private val adapter: FilePreviewAdapter) :
    Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        // A row no longer in the adapter has position -1, so there is nothing to remove.
        if (result && adapter.position >= 0) {
            adapter.files?.removeAt(adapter.position)
            adapter.clickHandler.invoke(adapter.files?.size)
            // Every remaining label shows the total, so all rows must rebind.
            adapter.notifyDataSetChanged()

        }

    }
}
