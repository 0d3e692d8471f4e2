/*
 * Declares callbacks for a vertical scroll with percent and direction, a horizontal scroll
 * direction, and a single tap.
 */
package pk.draravo;

public interface VideoGestureListener {
    void onVerticalScroll(float percent, int direction);
    void onHorizontalScroll(boolean forward);
    void onSingleTap();

}
