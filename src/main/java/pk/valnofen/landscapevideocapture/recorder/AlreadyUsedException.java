/*
 * Checked exception that carries no message, cause or other data.
 */
package pk.valnofen.landscapevideocapture.recorder;

public class AlreadyUsedException extends Exception {
    public AlreadyUsedException(){

    }
}
