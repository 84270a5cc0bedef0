/*
 * Callback that receives the index of the item picked in a scrolling list.
 */
package app.ui.loopview;

public interface ItemCallback {

    public void onItemSelected(int index);

}
