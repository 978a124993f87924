package drasalin;

/**
 * Window that shows the preview of a run, read-only, in the same kind of frame as a result file.
 */
public class VisualizzaAnteprima extends VisualizzaFile{

    /** Creates new form VisualizzaAnteprima */
    public VisualizzaAnteprima(String anteprima) {
        super(anteprima);
        setTitle("Preview");
    }
}
