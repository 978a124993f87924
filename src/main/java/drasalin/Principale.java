/*
 * Builds the main Swing window of a structure-alignment front end, which lists a working
 * directory, collects a TM-score normalization option and display choices, and hands the work to
 * separate progress windows. Each constructor sets directory and pathText, calls initComponents to
 * build and wire every widget, then swaps in a new jList1 filled by Utility.elencaFiles. Run
 * Alignment filters the directory's files and starts ProgressBarTest with the option string from
 * trovaOpzione. The Rasmol button starts an external viewer on one selected file, or
 * supeinposedProgressBar on several. The buttons, list, panel and vFiltrato are static, so every
 * instance shares them.
 */
package drasalin;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;

public class Principale extends JFrame {

 /**
  * Filtered paths of the last Run Alignment; being static, each run replaces the Vector that any
  * other reader of Principale.vFiltrato sees.
  */
 public  static Vector vFiltrato;  
  /**
   * This flag and anteprimaChecked are snapshots of the Go to Result and Preview checkboxes, taken
   * only when Run Alignment starts and passed on to ProgressBarTest.
   */
  private boolean fileChecked = false;
  private boolean anteprimaChecked = false;
  private boolean rasmolView = false;
  /**
   * Text shown in jLabel2; it must hold its final value before initComponents runs, because the
   * label copies it only once.
   */
  private  String pathText = "";
  /**
   * Holds "TM.sup" for aligned regions or "TM.sup_all" for all regions; the Rasmol handler picks
   * it from the two visualization radio buttons.
   */
  private String viewMode;
  private Vector rasmolPdb;
    /**
     * Directory whose files the workspace list shows and every run reads; percorso resolves bare
     * names against it. The default is the process working directory.
     */
    public String directory="."+File.separator;
    private JMenuItem apri;
    private JMenuItem apriFile;
    private ButtonGroup buttonGroup1;
    private ButtonGroup buttonGroup2;
    private JMenuItem chiudi;
    /**
     * These widgets are static, so building a second Principale replaces the objects that every
     * reference to Principale.jButton1 and the rest points to.
     */
    public static JButton jButton1;
    public static JButton jButton2;
    public static JButton jButton3;
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    public static JCheckBox jCheckRasmol;
    private JFileChooser jFileChooser1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    public static  JList jList1;
    private JMenu jMenu1;
    private JMenuBar jMenuBar1;
    private JMenuItem jMenuItem1;
    public static JPanel jPanel1;
    private JRadioButton jRadioAssigned;
    private JRadioButton jRadioAverage;
    private JRadioButton jRadioButton1;
    private JRadioButton jRadioButton2;
    private JRadioButton jRadioDefault;
    private JRadioButton jRadioLonger;
    private JRadioButton jRadioShorter;
    public static JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSpinner jSpinner1;
    private JMenu open;
    
      public Principale() {
        WindowUtility.setNativeLookAndFeel();
        // Only an os.name equal to Linux, ignoring case, takes the first path; every other system
        // takes the second. Either branch changes only the label text: directory stays "./" and is
        // what the list and the runs use.
        if(System.getProperty("os.name").equalsIgnoreCase("Linux")){
            pathText="/home/"+System.getProperty("user.name")+"/NetBeansProjects/JTm-align";
            }else{
        pathText="C:/Documents and Settings/"+System.getProperty("user.name")+"/Documenti/NetBeansProjects/JTm-align";
        }
        // initComponents copies pathText into jLabel2, so the branch above must come first.
        initComponents();
         // Replaces the list built by initComponents; the new one keeps JList's default
         // multiple-interval selection instead of the single-interval mode set there, which is
         // what lets the Rasmol handler receive several files.
         jList1 = new JList(Utility.elencaFiles(directory));   
	// Preselects the first file; on an empty list JList ignores an index past the end, so nothing
	// is selected.
	jList1.setSelectedIndex(0);
        jList1.setFont(new java.awt.Font("Time New Roman", Font.PLAIN, 11));
	jList1.setForeground(new Color(51,51,51));
	jList1.setSelectionBackground(new Color(255,255,204)); 
        jList1.setSelectionForeground(new Color(255,153,153)); 
        // Needed because the scroll pane still shows the discarded list from initComponents;
        // without this call the new files would not appear.
        jScrollPane1.setViewportView(jList1);
        // pack already ran inside initComponents, so only the position is set here, not the size.
        this.setLocation(350, 200);
        setTitle("JTM-align");
   }
      public Principale(String path) {
          // Both are set before initComponents so jLabel2 and the file list use the given path.
          directory=path;
          pathText=path;
        WindowUtility.setNativeLookAndFeel();
        initComponents();
        // Same replacement of the initComponents list as in the no-argument constructor; jLabel2
        // shows the path.
        jList1 = new JList(Utility.elencaFiles(directory));
        // Unlike the no-argument constructor, no entry is preselected and the title differs.
        jList1.setEnabled(true);
	jList1.setSelectionBackground(new Color(255,255,255)); 
        jList1.setSelectionForeground(new Color(25,25,55)); 
        jScrollPane1.setViewportView(jList1);	 
        this.setLocation(350, 200);
        setTitle("TMalign");
        
	 
	 	    
    }
   
      /**
       * Maps the selected normalization radio button to an option string. buttonGroup1 lets only
       * one be selected, so at most one branch matches: Default matches none and yields "",
       * Assigned with the spinner at 120 yields " -L 120", and Longer, Average and Shorter yield "
       * -c", " -a" and " -b". Every non-empty result starts with a space.
       */
      public String trovaOpzione(){  
          String opzione="";
                  if  (jRadioAssigned.isSelected()){
            // The spinner uses JSpinner's default unbounded number model, so zero or negative
            // lengths pass through as typed.
            opzione=" -L "+jSpinner1.getValue().toString();
                  }

                  if  (jRadioLonger.isSelected()){
            opzione=" -c";
                  }
                  if  (jRadioAverage.isSelected()){
            opzione=" -a";
                  }
                  if  (jRadioShorter.isSelected()){
            opzione=" -b";
                  }
         
        return opzione;
    }
    /**
     * Creates every widget, sets the starting enabled states, wires each listener to its handler
     * method, lays out jPanel1, adds the menus and packs the frame. It runs once per constructor
     * and overwrites the static widget fields each time.
     */
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        buttonGroup2 = new ButtonGroup();
        jFileChooser1 = new JFileChooser();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList();
        jSeparator1 = new JSeparator();
        jLabel3 = new JLabel();
        jButton2 = new JButton();
        jRadioDefault = new JRadioButton();
        jRadioAssigned = new JRadioButton();
        jLabel4 = new JLabel();
        jRadioAverage = new JRadioButton();
        jRadioShorter = new JRadioButton();
        jRadioLonger = new JRadioButton();
        jSpinner1 = new JSpinner();
        jCheckBox1 = new JCheckBox();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jButton3 = new JButton();
        jCheckBox2 = new JCheckBox();
        jSeparator2 = new JSeparator();
        jLabel7 = new JLabel();
        jRadioButton2 = new JRadioButton();
        jRadioButton1 = new JRadioButton();
        jLabel8 = new JLabel();
        jSeparator3 = new JSeparator();
        jCheckRasmol = new JCheckBox();
        jMenuBar1 = new JMenuBar();
        open = new JMenu();
        apriFile = new JMenuItem();
        apri = new JMenuItem();
        chiudi = new JMenuItem();
        jMenu1 = new JMenu();
        jMenuItem1 = new JMenuItem();
        jFileChooser1.setApproveButtonText("open");
        // Relative to the process working directory, not to the directory field; the chooser
        // object is reused, so later openings start wherever the user last browsed.
        jFileChooser1.setCurrentDirectory(new File("./outputFile"));
        jFileChooser1.setFileFilter(new Filtro2());
        // Closing the main window ends the whole program, including any open progress window.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle("JTM-align");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Together with pack at the end, this keeps the window at the layout's preferred size.
        setResizable(false);
        
    
jButton1.setText("Run Alignment");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel1.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 12)); // NOI18N
        jLabel1.setText("Working directory");

        jLabel2.setText(pathText);
        jLabel2.setAutoscrolls(true);

       
        jList1.setForeground(new Color(51, 51, 51));
        // This mode applies only to this list, which both constructors replace.
        jList1.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        jList1.setSelectionBackground(new Color(255, 255, 204));
        jList1.setSelectionForeground(new Color(255, 153, 153));
        jScrollPane1.setViewportView(jList1);

        jLabel3.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 12)); // NOI18N
        jLabel3.setText("Workspace");

        jButton2.setText("Add/Delete");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioDefault);
        // Default starts selected, which is why the spinner starts disabled and trovaOpzione
        // returns "" until the user picks another criterion.
        jRadioDefault.setSelected(true);
        jRadioDefault.setText("Default");
        jRadioDefault.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioDefaultActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioAssigned);
        jRadioAssigned.setText("By an assigned length");
        jRadioAssigned.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioAssignedActionPerformed(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 12)); 
        jLabel4.setText(" Normalization Criteria for TM-SCORE");

        buttonGroup1.add(jRadioAverage);
        jRadioAverage.setText("By the average length");
        jRadioAverage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioAverageActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioShorter);
        jRadioShorter.setText("By the shorter length");
        jRadioShorter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioShorterActionPerformed(evt);
            }
        });

        buttonGroup1.add(jRadioLonger);
        jRadioLonger.setText("By the longer  length");
        jRadioLonger.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioLongerActionPerformed(evt);
            }
        });

        // Enabled only while By an assigned length is selected; the five normalization radio
        // handlers keep it that way.
        jSpinner1.setEnabled(false);

        jCheckBox1.setText("Go to Result");

        jLabel5.setForeground(new Color(51, 51, 255));
        jLabel5.setText("!!!All above options do not change");

        jLabel6.setForeground(new Color(51, 51, 255));
        jLabel6.setText("the final structure alignment result");

       jButton3.setText("Rasmol");
        // The Rasmol button and both visualization radios start disabled and are switched together
        // only by jCheckRasmol.
        jButton3.setEnabled(false);
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jCheckBox2.setText("Preview");
        jCheckBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });

        jLabel7.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 12)); // NOI18N
        jLabel7.setText("Result Visualization Criteria");

        buttonGroup2.add(jRadioButton2);
        // All regions is the default choice, which makes the Rasmol handler use "TM.sup_all".
        jRadioButton2.setSelected(true);
        jRadioButton2.setText("View the superimposed structures of all regions");
        jRadioButton2.setEnabled(false);
        jRadioButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton2ActionPerformed(evt);
            }
        });

        buttonGroup2.add(jRadioButton1);
        jRadioButton1.setText("View the superinposed structures of the aligned regions");
        jRadioButton1.setEnabled(false);
        jRadioButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jRadioButton1ActionPerformed(evt);
            }
        });

        jLabel8.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 12)); 
        jLabel8.setText("Rasmol Options ");

        jCheckRasmol.setForeground(new Color(51, 51, 255));
        jCheckRasmol.setText("Enabled RasMol display");
        jCheckRasmol.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckRasmolActionPerformed(evt);
            }
        });

        // Horizontally, the path labels and first separator span the top; below them the left
        // column holds the workspace list, its three buttons, the two notes and the RasMol
        // checkbox, and the right column holds the normalization radios with the spinner, the
        // visualization checkboxes and the RasMol radios.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 739, Short.MAX_VALUE)
                    .addComponent(jLabel1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 638, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jButton2)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jButton3, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 275, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabel5)
                                    .addComponent(jLabel6))
                                .addPreferredGap(ComponentPlacement.RELATED))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jCheckRasmol)
                            .addPreferredGap(ComponentPlacement.RELATED)))
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addPreferredGap(ComponentPlacement.RELATED, 150, Short.MAX_VALUE)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                        .addComponent(jRadioDefault, Alignment.LEADING)
                                        .addComponent(jRadioAssigned, Alignment.LEADING)
                                        .addComponent(jRadioAverage, Alignment.LEADING)
                                        .addComponent(jRadioShorter, Alignment.LEADING)
                                        .addComponent(jRadioLonger, Alignment.LEADING)
                                        .addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                            .addGap(44, 44, 44)
                                            .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)))
                                    .addGap(64, 64, 64))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                            .addGap(81, 81, 81)
                                            .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 168, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                            .addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                .addGap(29, 29, 29)
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                    .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE))
                                                .addGap(23, 23, 23))
                                            .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                                    .addComponent(jRadioButton2)
                                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                                        .addGap(82, 82, 82)
                                                        .addComponent(jLabel8))
                                                    .addComponent(jRadioButton1))
                                                .addPreferredGap(ComponentPlacement.RELATED))))))
                            .addGap(25, 25, 25))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGap(121, 121, 121)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jCheckBox2)
                                .addComponent(jCheckBox1)))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addGap(73, 73, 73)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 215, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap())
        );
        // Every component placed in the horizontal group must also appear here, since GroupLayout
        // rejects a component present in only one dimension.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(1, 1, 1)
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRadioDefault)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRadioAssigned)
                        .addGap(2, 2, 2)
                        .addComponent(jSpinner1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jRadioAverage)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jRadioShorter)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jRadioLonger)
                        .addGap(18, 18, 18)
                        .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jCheckBox2, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addGap(7, 7, 7)
                        .addComponent(jCheckBox1, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(jLabel3)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jButton1)
                            .addComponent(jButton3)
                            .addComponent(jButton2))))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel8)
                        .addGap(13, 13, 13)
                        .addComponent(jRadioButton2)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jRadioButton1)
                            .addComponent(jCheckRasmol)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(28, 28, 28)
                        .addComponent(jLabel5)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel6)))
                .addContainerGap())
        );

        // The File menu gets Go to results, Import Pdb and Exit; the help menu gets a single item.
        open.setText("File");
        open.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openActionPerformed(evt);
            }
        });

        apriFile.setText("Go to results");
        apriFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                apriFileActionPerformed(evt);
            }
        });

        open.add(apriFile);

        apri.setText("Import Pdb");
        apri.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                apriActionPerformed(evt);
            }
        });

        open.add(apri);

        chiudi.setText("Exit");
        chiudi.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chiudiActionPerformed(evt);
            }
        });

        open.add(chiudi);

        jMenuBar1.add(open);

        jMenu1.setText("help");

        jMenuItem1.setText("help");
        jMenuItem1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });

        jMenu1.add(jMenuItem1);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        // The content pane holds only jPanel1, which fills the width and keeps its preferred
        // height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the frame to the layout; the constructors set the location afterwards.
        pack();
    }

    private void chiudiActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chiudiActionPerformed
     // Exits at once with status 0, with no prompt, closing every open window.
     System.exit(0);
}//GEN-LAST:event_chiudiActionPerformed

    private void apriActionPerformed(ActionEvent evt) {//GEN-FIRST:event_apriActionPerformed
        // Opens the same scelta2 window as Add/Delete but leaves the three buttons enabled.
        new scelta2(directory,this).setVisible(true);
}//GEN-LAST:event_apriActionPerformed

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
     // Scans the directory field, the workspace jList1 shows, and aligns each file by its path there.
     File f=new File(directory);
     // File.list gives bare names in no guaranteed order; the loop below turns each into a path
     // under directory through percorso.
     String []files=f.list(); 
     for(int i=0;i<files.length;i++) files[i]=percorso(files[i]);
    // Only the entries Utility.filtraArray keeps are run.
    vFiltrato =Utility.filtraArray(files);
    // Fewer than two kept files, a single file included, counts as an empty workspace and starts
    // nothing.
    if ( vFiltrato.size()<2){ 
            JOptionPane.showMessageDialog(null, "The Workspace Is Empty!");
        }
    else { 
        // The checkboxes are read only here; changing them after the run starts does not affect
        // it.
        fileChecked=jCheckBox1.isSelected();
        anteprimaChecked = jCheckBox2.isSelected();
        // Places the progress window 75 pixels right of and 90 pixels below the main window's
        // top-left corner; a frame at (350, 200) gives (425, 290).
        int posx=this.getX()+75;
        int posy=this.getY()+90;
        // All three buttons go off before the progress window opens; this class never turns
        // jButton1 or jButton2 back on, so they stay off unless code outside it reaches the static
        // fields.
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton3.setEnabled(false);
     // Arguments in order: filtered files, window position, option string, Preview flag, then Go
     // to Result flag.
     ProgressBarTest pbt=new ProgressBarTest(vFiltrato,posx,posy,trovaOpzione(),anteprimaChecked, fileChecked);
     // Closing the progress window is set to end the whole program.
     pbt.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
     pbt.setSize(400,150);
     pbt.setVisible(true);
    }
}//GEN-LAST:event_jButton1ActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Unlike Import Pdb, this path disables all three buttons before scelta2 opens with the
        // directory and this frame.
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton3.setEnabled(false);
        new scelta2(directory,this).setVisible(true);      
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        // Each click opens a new help window.
        help h=new help();
        h.setVisible(true);
}//GEN-LAST:event_jMenuItem1ActionPerformed

private void jRadioDefaultActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioDefaultActionPerformed
    // Every radio except By an assigned length disables the spinner; its last value stays, but
    // trovaOpzione ignores it.
    jSpinner1.setEnabled(false);
}//GEN-LAST:event_jRadioDefaultActionPerformed

private void jRadioAssignedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioAssignedActionPerformed
    jSpinner1.setEnabled(true);
}//GEN-LAST:event_jRadioAssignedActionPerformed

private void jRadioAverageActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioAverageActionPerformed
        jSpinner1.setEnabled(false);
}//GEN-LAST:event_jRadioAverageActionPerformed

private void jRadioShorterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioShorterActionPerformed
    jSpinner1.setEnabled(false);
}//GEN-LAST:event_jRadioShorterActionPerformed

private void jRadioLongerActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioLongerActionPerformed
    jSpinner1.setEnabled(false);
}//GEN-LAST:event_jRadioLongerActionPerformed

private void jButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
    // Counts the selected entries; several are possible because of the replacement list's default
    // selection mode.
    int numElementi=jList1.getSelectedValues().length;
    String exe="";
    // Same Linux test as the constructor; the trailing space is trimmed before exec.
    if(System.getProperty("os.name").equalsIgnoreCase("Linux")){
     exe="rasmol-gtk ";
      }else{
     exe="RW32B2A.EXE ";
    }
    // The three count tests exclude each other, so exactly one branch runs.
    if(numElementi==0){
        JOptionPane.showMessageDialog(null,"Select one or more files");
    }
    if(numElementi==1){
        // strip the list prefix to get the bare file name
        String r=jList1.getSelectedValue().toString();
        // percorso resolves the stripped name against directory.
        String r2=percorso(r.replace("Directory Di Lavoro/  ", ""));
        // One argument for the file, whatever spaces its path holds.
        String[] rasmol={exe.trim(),r2};
        Runtime rt = Runtime.getRuntime();
        try {
            // exec starts the viewer and returns at once; the Process is not kept, so this handler
            // neither waits for it nor reads its output.
            rt.exec(rasmol);
        } catch (IOException ex) {
            // Any IOException from exec, such as a program that cannot be found, lands here.
            JOptionPane.showMessageDialog(null,"to view the 3d structure, please install rasmol gtk 2.6 ");
        }
       
        
    }
    
    if(numElementi>1){
        Object pdbSelected[]=jList1.getSelectedValues();
        String fileSelected[]=new String[pdbSelected.length];
        for(int i=0;i<pdbSelected.length;i++){
     // replaceAll takes a regular expression, but this prefix has no special characters, so it
     // strips the same text as replace does in the single-file branch.
     fileSelected[i]=percorso(pdbSelected[i].toString().replaceAll("Directory Di Lavoro/  ",""));
        }
        // The filtered Vector, not the raw selection, goes to supeinposedProgressBar, so entries
        // the filter drops are not shown.
        Vector SelectedFilter=Utility.filtraArray(fileSelected);
        rasmolView=true;
         // jRadioButton1, the aligned-regions choice, gives "TM.sup"; otherwise the mode is
         // "TM.sup_all".
         if (jRadioButton1.isSelected()) viewMode="TM.sup"; else viewMode="TM.sup_all";
        // Same 75 by 90 pixel offset as Run Alignment.
        int posx=this.getX()+75;
        int posy=this.getY()+90;
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton3.setEnabled(false);
     // Receives the files, the position, the current normalization option and the view mode.
     supeinposedProgressBar pbt2=new supeinposedProgressBar(SelectedFilter,posx,posy,
                trovaOpzione(),viewMode);
     pbt2.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
     pbt2.setSize(400,150);
     pbt2.setVisible(true);
    }
    
}//GEN-LAST:event_jButton3ActionPerformed

/**
 * Empty: the Preview state is read only when Run Alignment starts.
 */
private void jCheckBox2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckBox2ActionPerformed

}//GEN-LAST:event_jCheckBox2ActionPerformed

/**
 * Empty: the Rasmol handler reads which visualization radio is selected when it runs.
 */
private void jRadioButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton1ActionPerformed

}//GEN-LAST:event_jRadioButton1ActionPerformed

private void jRadioButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jRadioButton2ActionPerformed

}//GEN-LAST:event_jRadioButton2ActionPerformed

private void apriFileActionPerformed(ActionEvent evt) {//GEN-FIRST:event_apriFileActionPerformed
    String apriFile2="";
   // The dialog is placed relative to the File menu; cancelling or an error returns another value,
   // and nothing opens.
   int chooser=jFileChooser1.showOpenDialog(open);
   if(chooser==JFileChooser.APPROVE_OPTION){
        File choose=jFileChooser1.getSelectedFile();
        apriFile2=choose.getPath();
      Utility.apriFile(apriFile2,0,0);
    }
}//GEN-LAST:event_apriFileActionPerformed

/**
 * Empty; the File menu's items carry their own listeners.
 */
private void openActionPerformed(ActionEvent evt) {//GEN-FIRST:event_openActionPerformed
    
}//GEN-LAST:event_openActionPerformed

/**
 * The path of a workspace file, resolved against the directory field; a file of the working
 * directory keeps its bare name.
 */
private String percorso(String nome){
    // new File joins the two, and normalize drops "." and resolvable ".." parts: directory
    // "/data/x/../pdb" with "a.pdb" gives "/data/pdb/a.pdb".
    return new File(directory,nome).toPath().normalize().toString();
}

private void jCheckRasmolActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCheckRasmolActionPerformed
    // Checking the box enables the Rasmol button and both visualization radios; unchecking
    // disables all three. The two tests are complementary, so exactly one runs per click.
    if(jCheckRasmol.isSelected()){  
        jButton3.setEnabled(true);
        jRadioButton2.setEnabled(true);
        jRadioButton1.setEnabled(true);
    }
    if(!jCheckRasmol.isSelected()){
        jButton3.setEnabled(false);
        jRadioButton2.setEnabled(false);
        jRadioButton1.setEnabled(false);
    }
}//GEN-LAST:event_jCheckRasmolActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(final String args[]) {
        // Builds and shows the window on the event dispatch thread using the no-argument
        // constructor, so the workspace is the process working directory.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Principale().setVisible(true);
            }
        });
    }

    
}
