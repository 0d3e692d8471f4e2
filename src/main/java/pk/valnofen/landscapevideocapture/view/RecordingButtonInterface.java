/*
 * Callback with one method per recording control: record, pause, play, stop, flip and flash.
 */
package pk.valnofen.landscapevideocapture.view;

public interface RecordingButtonInterface {
    void onRecordButtonClicked();
    void onPauseButtonClicked();
    void onPlayButtonClicked();
    void onStopButtonClicked();
    void onFlipButtonClicked();
    void onFlashButtonClicked();
}
