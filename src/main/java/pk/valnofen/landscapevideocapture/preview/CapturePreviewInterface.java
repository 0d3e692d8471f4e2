/*
 * Callback that reports a failed capture preview, carrying no details.
 */
package pk.valnofen.landscapevideocapture.preview;

public interface CapturePreviewInterface {
    void onCapturePreviewFailed();
}
