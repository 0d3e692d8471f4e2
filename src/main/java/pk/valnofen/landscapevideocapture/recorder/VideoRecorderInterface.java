/*
 * Recording lifecycle callbacks; the stop and failure callbacks receive a message string.
 */
package pk.valnofen.landscapevideocapture.recorder;

public interface VideoRecorderInterface {

    void onRecordingStarted();
    void onRecordingStopped(String message);
    void onRecordingFailed(String message);
    void onRecordingSuccess();
}
