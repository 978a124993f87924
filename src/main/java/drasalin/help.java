/*
 * Shows the program's brief instructions in a frame. The constructor appends HTML sections to the
 * html field and only then calls initComponents. initComponents hands the finished string to a
 * read-only text pane inside a scroll pane and lays it out. Because strings are immutable, the
 * pane shows html as it stands at that call; later appends would not appear.
 */
package drasalin;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class help extends JFrame{
/**
 * Holds the page heading; the constructor extends it with each further section before the pane is
 * built.
 */
String html="<h1 align=center color= blue>Brief Instrution</h1></br><h2 color=blue>Run Alignment</h2>";

    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTextPane jTextPane1;
    /** Creates new form help */
    public help() {
        // Each section is an h3 paragraph indented by non-breaking spaces, which HTML keeps, while
        // the tab collapses into a single space when rendered.
        html=html+" <h3 > &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1.\tSet the criteria to normalization Tm-score (by default, TM-score is normalized by the length of 'target.pdb').TM-score can be normalized by an assigned length, average length of two structures, shorter length of two structures, longer length of two structures;</h3>";
        html=html+"<h3>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2.\tSet the criteria to view the results: select \u201cPreview\u201d for a quick view of the  result or select \u201cGo to Result\u201d  to view the details.</h3>";
        html=html+"<h3>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3.\tClick on \u201cRun Alignment\u201d and wait for the end of the process.</h3>";
        html=html+"<h3 align=left color=red >All above options do not change the final structure alignment result.</h3>";
        html=html+"<h2 color=blue>Rasmol visualization</h2>";
        html=html+"<h3>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;1.\tSelect \u201dEnable Rasmol Display\u201d  to enable the options of  the \u201ccriteria to view rasmol\u201d</h3>";
        html=html+"<h3>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;2.\tIf  you select only one file in the workspace  you can  visualize  its 3d structure;</h3>";
        html=html+"<h3>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3.\tSet the parameters of  criteria to view rasmol: by default is selected \u201cview the superimposed structures of all regions\u201d but you can visualize also the \u201csuperimposed structures of the aligned regions\u201d</h3>";
        html=html+"<h3>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;4.\tIf you select more files (preferably two)  using ctrl or shift button  you can visualize their superimposed structures. </h3>";
        html=html+"<h3 color= red>! ! ! for  Ubuntu O. S. you have to install Rasmol 2.6 GTK  by using ubuntu software center.</h3>";
        html=html+"<h3>For further  informations, please contact  support@mail.example</h3>";
        
        // Must come after every append, since initComponents reads html once when it fills the
        // text pane.
        initComponents();
    }

   
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTextPane1 = new JTextPane();

        // The vertical scroll bar is always present, so the usable width stays the same whether or
        // not the text overflows.
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The content type is set before setText so the markup is rendered as HTML rather than
        // shown as raw tags.
        jTextPane1.setContentType("text/html");
        jTextPane1.setEditable(false);
        jTextPane1.setText(html);
        jScrollPane1.setViewportView(jTextPane1);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the scroll pane prefers 671 pixels and may stretch without limit along with
        // the panel.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 671, Short.MAX_VALUE)
        );
        // Vertically the scroll pane prefers 455 pixels and keeps a container gap below it.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the frame to the preferred sizes given by the two layouts.
        pack();
    }
}
