package drasalin;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Window that shows the text of a result file, read-only, in a scrollable text area.
 */
public class VisualizzaFile extends JFrame{

    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    /** Creates new form VisualizzaFile */
    public VisualizzaFile(String testo) {
        initComponents();
        jTextArea1.setText(testo);
        jTextArea1.setCaretPosition(0);
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();

        // Closing this window closes only this window, never the program.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Result");
        // A fixed-width font keeps the aligned sequences in their columns.
        jTextArea1.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        jTextArea1.setEditable(false);
        jScrollPane1.setViewportView(jTextArea1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 671, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
        );

        pack();
    }
}
