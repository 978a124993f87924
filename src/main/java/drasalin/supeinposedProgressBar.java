package drasalin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

public class supeinposedProgressBar extends JFrame {
    
    /** ProgressBar instance variable. */
    protected JProgressBar pBar;
    /** Start button. */
    protected JButton btnStart;
    
    /** files to align. */
    protected Vector files;
    private int progress;
    supeinposedProgressBar sed;
    int passo;
    private String opzione;
    private String apriFile;
    private boolean fileChecked;
    private boolean anteprimaChecked ;
    private int xPosition;
    private int yPosition ;
    private boolean rasmolView;
    private String ViewMode;
    private int contaFile;
    
    String s="";
    
    /** Creates the progress window and starts the thread that aligns every
     * pair of files and then opens the superpositions in RasMol.
     */
    public supeinposedProgressBar(Vector vf, int x, int y, String opz, String viewMode) {
        // vf holds the file paths to align. It must not be empty, because passo divides by its
        // size.
        files = vf;
        // instantiate the progress bar
        pBar = new JProgressBar();
        sed = this;
        opzione = opz;
        ViewMode = viewMode;
        xPosition = x-150;
        yPosition = y-99;
        contaFile = 1;
        
        if(rasmolView) opzione +=" -o TM.sup";
        // Only an os.name equal to "Linux", in any letter case, selects the Linux binary. Every
        // other system gets the .exe.
        if (System.getProperty("os.name").equalsIgnoreCase("Linux")) s =  "././TMalignerL ";
        else s = "TMalignerW.exe ";
        
        // set the default close operation
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        JLabel labe = new JLabel();
        getContentPane().setLayout(null);
        
        // place the label into the content pane
        labe.setText("    Wait For It To Finish");
        getContentPane().add(labe);
        
        // place the progress bar into the content pane
        getContentPane().add(pBar);
        
        // set the size of the frame
        setBounds(x,y,60,200);
        setResizable(false);
        
        labe.setBounds(40,20,200,20);
        pBar.setBounds(40,70,300,20);
        
        pack();
        
        // START
        new ProgressTread().start();
        
    }//end progresBar costruttore
    
    /** Thread innerclass implementation for the progress bar.
     */
    
    //gestione del thread
    class ProgressTread extends Thread {
        
        ProgressTread(){
        }
        /** Method to run the thread to update the progress bar.
         */
        public void run() {
            
            // set a maximum in the progress bar = 100% done
            pBar.setMaximum(100);
            // setting an initial value to zero
            pBar.setValue(0);
            FileWriter f = null;
            
            
            // This is the step for each outer round. For example, with 5 files it is 100/5+2 = 22,
            // so four rounds reach 88. An empty vector divides by zero.
            int passo = 100 / files.size() + 2;
            
            String nomeFile = Utility.elaboraNome();
            // The failed pairs, a line each, and their numbers, whose superpositions are not shown.
            String errore = "";
            Vector falliti = new Vector();
            
            // The file is opened in append mode. If it cannot be opened, the whole program exits
            // with status 1.
            try{  f = new FileWriter("outputFile"+File.separator+nomeFile+"Result.txt",true);
            apriFile = "outputFile"+File.separator+nomeFile+"Result.txt";
            }catch(IOException ex){
                System.exit(1);
            }
            
            for (int i=0 ;i<files.size()-1; i++){
                progress += passo;
                // updating the ProgressBar
                pBar.setValue(progress);
                // Each unordered pair runs once, so n files give n(n-1)/2 runs; for example, 4
                // files give 6.
                for (int j=i + 1; j<files.size(); j++){
                    String num = Integer.toString(contaFile);
                    // Each file is a single argument, whatever spaces it holds; opzione must be empty
                    // or start with a space, and is split on spaces. Outputs are numbered TM.sup1,
                    // TM.sup2, ... in pair order.
                    Vector comando = new Vector(Arrays.asList((s + opzione + " -o TM.sup"+num).trim().split(" +")));
                    comando.add(1, files.elementAt(j));
                    comando.add(1, files.elementAt(i));
                    // The counter advances before the run, so a run that fails still uses up its
                    // number.
                    contaFile++ ;
                    try
                    {
                        Runtime rt = Runtime.getRuntime();
                        Process proc = rt.exec((String[])comando.toArray(new String[0]));
                        InputStream is = proc.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is);
                        BufferedReader  br = new  BufferedReader (isr);
                        String line;
                        // Reading all output before waitFor keeps the child process from blocking
                        // on a full output pipe.
                        while ( (line = br.readLine()) != null) {
                            f.append(line+"\r\n");
                        }
                        // always good to close things that open
                        br.close ();
                        // An exit value other than 0 is a failed run.
                        if (proc.waitFor () != 0) throw new IOException("exit value "+proc.exitValue());
                        proc.destroy ();
                    }catch   (Exception e ) {
                        falliti.add(num);
                        errore += files.elementAt(i)+" - "+files.elementAt(j)+": "+e.getMessage()+"\n";
                    }
                }
            }
            progress += passo;
            try{
                f.close();
            }
            catch(Exception e){
            }
            
            
            // The tool output is written only to this file, which is then passed to EliminaFile.
            Utility.EliminaFile("outputFile"+File.separator+nomeFile+"Result.txt");
            String exe = "";
            if (System.getProperty("os.name").equalsIgnoreCase("Linux")) exe = "rasmol-gtk ";
            else exe = "RW32B2A.EXE ";
            // contaFile ends one past the last pair number, so this loop visits TM.sup1 up to the
            // last one, and skips the pairs that failed.
            for(int i1=1; i1<contaFile; i1++){
                if (falliti.contains(Integer.toString(i1))) continue;
                String inputRas = "TM.sup";
                // ViewMode "TM.sup" opens the plain files; any other value opens the TM.supN_all
                // variants.
                if (ViewMode.equalsIgnoreCase("TM.sup")) inputRas += i1;
                else  inputRas += i1+"_all";
                try
                {
                    Runtime rt = Runtime.getRuntime();
                    // Each viewer is started without waiting for it to finish.
                    rt.exec(exe+inputRas);
                }catch   (Exception e ) { System.out.println("eccezione  "+e);}
                
            }
            sed.dispose();
            
            Principale.jButton1.setEnabled(true);
            Principale.jButton2.setEnabled(true);
            
            // Principale's third button is re-enabled only when its RasMol box is ticked.
            if(Principale.jCheckRasmol.isSelected() )Principale.jButton3.setEnabled(true);
            if (!errore.equals("")) JOptionPane.showMessageDialog(null, "Alignment failed:\n"+errore);
            
        }//end run
    } //end class   ProgressTread
    
}
