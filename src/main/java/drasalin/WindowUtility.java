package drasalin;

import javax.swing.UIManager;

/**
 * Window helpers shared by the frames of the program.
 */
public class WindowUtility {

    /**
     * Puts the platform's look and feel on Swing; if that fails, the default one stays.
     */
    public static void setNativeLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
    }
}
