/*
 * Callback that receives a single int count for the video duration.
 */
package pk.valnofen.landscapevideocapture.view;

public interface ITimeDuration {
    void videoDuration(int _count);
}
