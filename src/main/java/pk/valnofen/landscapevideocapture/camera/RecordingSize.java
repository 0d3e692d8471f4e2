package pk.valnofen.landscapevideocapture.camera;

/**
 * Class to store height and width of preview or recording
 */
public class RecordingSize {
    public int width;
    public int height;

    /**
     * Values are stored as given, with no check for zero or negative sizes.
     */
    public RecordingSize(int width,int height) {
        this.width = width;
        this.height = height;
    }
}
