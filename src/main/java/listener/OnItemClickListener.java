/*
 * Positions are row indexes; BillingListActivityNew keeps the last one as its selection.
 */
package listener;

/** Hears which row of a list was picked. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
