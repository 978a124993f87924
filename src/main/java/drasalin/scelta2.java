/*
 * A frame for editing a workspace folder: a list on the left shows the contents of Directory, and
 * a file chooser on the right picks files to add. Import copies the chosen files into Directory
 * and Remove deletes the selected entries. After either action the list is rebuilt from a fresh
 * listing. Finish, or closing the window, hands the list's model to Principale's static list and
 * re-enables Principale's buttons. Directory and pp are static, so the constructor must set them
 * before any handler builds a path from them.
 */
package drasalin;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionListener;

/**
 * questa classe permette di modificare il Work Space: si possono importare
 * file scelti col file chooser o rimuovere quelli selezionati dalla lista.
 */
public class scelta2 extends JFrame{
    
    /**
     * Static, so every scelta2 shares it: each new window overwrites it, and all of the import and
     * remove paths in any open window use the latest value.
     */
    static String Directory;
    /**
     * Static, like Directory; it is read only to place the window beside Principale.
     */
    static Principale pp;
    
    /** Creates new form scelta2 */
    public scelta2(String directory, Principale p) {
        super();
        
        // Assigned before initComponents so the handlers it wires never see a stale directory.
        Directory = directory;
        pp = p;
        
        initComponents ();
        
        // Places the frame 130 pixels left of Principale's window with the same top edge; p must
        // not be null here.
        setLocation(pp.getX()-130, pp.getY());
        
        // Replaces the list built in initComponents with one holding Utility.elencaFiles2's
        // listing of directory. Until the next line puts it into the scroll pane, the old list
        // stays in view.
        jList1 = new JList ( Utility.elencaFiles2(directory) );
        jList1.setEnabled(true);
        jScrollPane1.setViewportView(jList1);
    }
    
 
    
    private void initComponents() {
        jPanel2 = new JPanel();
        jFileChooser1 = new JFileChooser();
        jFileChooser1.setToolTipText("drfgedfbhtg");
        
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList();
        jLabel1 = new JLabel();

        // Disposing on close fires windowClosed, so closing from the title bar also runs
        // formWindowClosed.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Modify WorkSpace");
        setMaximizedBounds(new java.awt.Rectangle(50, 50, 1200, 600));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jPanel2.setBackground(new java.awt.Color(255, 255, 235));
        
        jFileChooser1.setBackground(new java.awt.Color(255, 255, 204));
        // The chooser opens in the parent of the working directory.
        jFileChooser1.setCurrentDirectory(new java.io.File(".."));
        jFileChooser1.setFileFilter(new Filtro() );
        // Multi-selection lets getSelectedFiles in the Import handler return more than one file.
        jFileChooser1.setMultiSelectionEnabled(true);
        // The chooser's own approve and cancel buttons fire this listener. Only cancel has an
        // effect, in jFileChooser1ActionPerformed.
        jFileChooser1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFileChooser1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jFileChooser1, GroupLayout.PREFERRED_SIZE, 429, GroupLayout.PREFERRED_SIZE)
                );
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jFileChooser1, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
                );

        jButton1.setText("<< Import");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("  Remove >>");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("Finish");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                .addComponent(jButton1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 98, Short.MAX_VALUE)
                .addComponent(jButton2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
                );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(94, 94, 94)
                .addComponent(jButton1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton2)
                .addGap(67, 67, 67)
                .addComponent(jButton3)
                .addContainerGap(117, Short.MAX_VALUE))
                );

        // This model is visible only until the constructor installs a new jList1 after
        // initComponents returns.
        jList1.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane1.setViewportView(jList1);

        jLabel1.setFont(new java.awt.Font("Times New Roman", Font.BOLD, 12));
        jLabel1.setText("Work Space");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 259, Short.MAX_VALUE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(8, 8, 8)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(35, 35, 35)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 281, GroupLayout.PREFERRED_SIZE)
                .addGap(20, 20, 20))
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 371, Short.MAX_VALUE))))
                .addContainerGap())
                );
        // pack sizes the frame from the preferred sizes and gaps given in the three layouts above.
        pack();
    }

    
    
    /**
     * Remove deletes each selected entry from Directory with Utility.EliminaFile, then rereads the
     * folder. With nothing selected it only shows a message; for example, a selection of "x" in
     * folder "ws" deletes "ws" + separator + "x".
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The selected values are the strings shown in the list, treated as file names relative to
        // Directory.
        Object[] selezionati = jList1.getSelectedValues();
        
        // controllo che ci sono file selezionati
        if (selezionati.length==0){
            JOptionPane.showMessageDialog(null,"No Files Selected!");
        }
        else{
            // Entries are resolved against Directory, the folder the list shows.
            String path = Directory+ File.separator ;
            String pathCompleto = "";
            
            // ogni file viene eliminato dalla lista di quelli disponibili
            for (int i=0; i<selezionati.length; i++ ){
                pathCompleto = path+selezionati[i].toString();
                Utility.EliminaFile(pathCompleto);
            }
            // A new JList rather than a new model, so the old selection is dropped. It must be
            // placed in the viewport again or the deleted names would still show.
            jList1 = new JList (Utility.elencaFiles2(Directory)); // elenco il contenuto della directory
            jList1.setEnabled(true);
            jScrollPane1.setViewportView(jList1);
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    
    
    /**
     * Import copies each file picked in the chooser into Directory under its own name, then rereads
     * Directory. With no file picked it only shows a message.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        // The wait cursor is set here and reset at the end of both branches, including the
        // empty-selection one.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        File[] selezionati = jFileChooser1.getSelectedFiles();
        
        // controllo che siano stati selezionati dei files
        if (selezionati.length==0){
            JOptionPane.showMessageDialog(null,"No Files Selected!");
        }
        else{
            String path = Directory+ File.separator;
            String nomeFile = "";
            
            // ogni file viene copiato nella directory
            for (int i=0; i<selezionati.length; i++){
                // The destination keeps the source's bare name, so two chosen files with the same
                // name from different folders both target the same path in Directory.
                nomeFile = selezionati[i].getName();
                String pathIn = selezionati[i].getPath();
                // Backslashes become the platform separator. On Windows nothing changes; elsewhere
                // "a\b" becomes "a/b" before the copy.
                pathIn = pathIn.replace('\\', File.separatorChar);
                // percorso di destinazione del file
                String pathOut=path+nomeFile;
                // carico il file
                Utility.copiaFile(pathIn, pathOut);
                
            }
            // Rereading Directory shows the newly copied files. As with Remove, the new list must
            // be put back into the scroll pane.
            jList1 = new JList (Utility.elencaFiles2(Directory));
            jList1.setEnabled(true);
            jScrollPane1.setViewportView(jList1);
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Runs after the frame is disposed, whether from the title bar, from Finish or from cancelling
     * the chooser. Principale's new list is built on this window's current model, so both lists
     * show the same model object.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {
        
        Principale.jList1 = new JList (jList1.getModel());
        // The first entry is selected so Principale starts with a current choice.
        Principale.jList1.setSelectedIndex(0);
        
        // impostazioni grafiche per la lista di Principale
        Principale.jList1.setFont(new java.awt.Font("Time New Roman",Font.PLAIN,11));
        Principale.jList1.setForeground(new java.awt.Color(51, 51, 51));
        Principale.jList1.setSelectionBackground(new java.awt.Color(255, 255, 204));
        Principale.jList1.setSelectionForeground(new java.awt.Color(255, 153, 153));
        Principale.jScrollPane1.setViewportView(Principale.jList1);
        
        // Buttons 1 and 2 of Principale are always re-enabled; button 3 only when jCheckRasmol is
        // ticked.
        Principale.jButton1.setEnabled(true);
        Principale.jButton2.setEnabled(true);
        
        if(Principale.jCheckRasmol.isSelected() )
            Principale.jButton3.setEnabled(true);
        
    }

    
    
    /**
     * Finish applies the same Principale update as formWindowClosed. The dispose at the end fires
     * windowClosed, so formWindowClosed then runs too and installs one more JList on the same
     * model in Principale's scroll pane.
     */
    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        
        Principale.jList1 = new JList (jList1.getModel());
        Principale.jList1.setSelectedIndex(0);
        
        // impostazioni grafiche per la lista di Principale
        Principale.jList1.setFont(new java.awt.Font("Time New Roman",Font.PLAIN,11));
        Principale.jList1.setForeground(new java.awt.Color(51, 51, 51));
        Principale.jList1.setSelectionBackground(new java.awt.Color(255, 255, 204));
        Principale.jList1.setSelectionForeground(new java.awt.Color(255, 153, 153));
        // This puts Principale's list into this window's own scroll pane. The call to
        // formWindowClosed that dispose triggers is what places a list in Principale.jScrollPane1.
        jScrollPane1.setViewportView(Principale.jList1);
        
        Principale.jButton1.setEnabled(true);
        Principale.jButton2.setEnabled(true);
        
        if(Principale.jCheckRasmol.isSelected() )Principale.jButton3.setEnabled(true);
        
        // Disposing here is what triggers formWindowClosed, so the order of these steps matters.
        dispose();
        
    }

    
    
    private void jFileChooser1ActionPerformed(java.awt.event.ActionEvent evt) {
        // JFileChooser sends "CancelSelection" for its cancel button, and this closes the whole
        // window. Its approve button sends a different command and does nothing; files are copied
        // only by Import.
        if( evt.getActionCommand().equalsIgnoreCase("CancelSelection")){
            dispose();
        }
    }
    
    
    private ListSelectionListener listener;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JFileChooser jFileChooser1;
    private JLabel jLabel1;
    /**
     * Replaced each time the workspace is relisted. Handlers read the field at the time they run,
     * so they always act on the list currently shown.
     */
    private JList jList1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JScrollPane jScrollPane1;
}
