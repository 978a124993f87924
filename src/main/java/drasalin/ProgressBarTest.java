package drasalin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

/**
 * Window that runs the aligner on every pair of files on a worker thread and appends all output to
 * one dated result file.
 */
public class ProgressBarTest extends JFrame{

    protected JProgressBar pBar;
    protected JButton btnStart;
    protected  Vector files;
    private int progress;
    ProgressBarTest sed;
    int passo;
    private String opzione;
    private String apriFile;
    private boolean fileChecked;
    private boolean anteprimaChecked;
    private int xPosition;
    private int yPosition;
    private boolean rasmolView;
    private String ViewMode;
    String s="";

   public ProgressBarTest(Vector vf,int x,int y,String opz,boolean anteprimachk,boolean filechk){
        files=vf;
        pBar = new JProgressBar();
        sed=this;
        opzione=opz;
        fileChecked=filechk;
        anteprimaChecked=anteprimachk;
        // Offsets from the caller's position, later used to place the result window.
        xPosition=x-150;
        yPosition=y-99;
        if(rasmolView){
        opzione=opzione+" -o TM.sup";
        }
        // Executable prefix; the trailing space separates it from the first file argument.
        if(System.getProperty("os.name").equalsIgnoreCase("Linux") ){
            s="././TMalignerL ";
        }else{
            s="TMalignerW.exe ";
                }
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        JLabel labe = new JLabel();

		// Null layout, so the setBounds calls below fix where the label and bar sit.
		getContentPane().setLayout(null); 

		labe.setText("    Wait For It To Finish");
		getContentPane().add(labe);
		
		getContentPane().add(pBar);
		setBounds(x, y, 60, 200);
                setResizable(false);
		labe.setBounds(40, 20, 200, 20);
		pBar.setBounds(40, 70, 300, 20);
                pack();
           // Started last, once the bar and label are in place, because the thread updates the bar
           // at once.
           new ProgressTread().start();

  }

class ProgressTread extends Thread{

  public void run(){
pBar.setMaximum(100);
   pBar.setValue(0);

   FileWriter f=null;
   // At least one file is required, since size 0 would divide by zero. With 4 files: 100/4+2 = 27
   // per outer step.
   int passo=100/files.size()+2;
   String nomeFile; 
   // The pairs whose run failed, a line each; empty when every pair ran.
   String errore="";
   
      nomeFile=Utility.elaboraNome();
      
            try{
            // Append mode, so two runs in the same second write into the same file.
            f=new FileWriter("outputFile"+File.separator+nomeFile+"Result.txt",true);
            apriFile="outputFile"+File.separator+nomeFile+"Result.txt";
            }catch(IOException ex){
            System.exit(1);
            }
   // Pairs are taken with i < j, so each unordered pair runs once: 4 files give 6 runs.
   for(int i=0;i<files.size()-1;i++){
     progress+=passo;
     // JProgressBar clamps values above its maximum, so overshoot (3 x 27 = 81, then more) never
     // exceeds 100.
     pBar.setValue(progress);
     for(int j=i+1;j<files.size();j++){
    // Each file is a single argument, whatever spaces it holds; the options are split on spaces.
    Vector comando=new Vector(Arrays.asList((s+opzione).trim().split(" +")));
    comando.add(1,files.elementAt(j));
    comando.add(1,files.elementAt(i));
    
           try{
            // launch the aligner on the pair
            Runtime rt=Runtime.getRuntime();
            Process proc=rt.exec((String[])comando.toArray(new String[0]));
            InputStream is = proc.getInputStream();
            // Get an input stream reader
            InputStreamReader isr = new InputStreamReader(is);
            // Read the input stream into a buffered reader
            BufferedReader br = new BufferedReader(isr);
            // append the aligner output lines to the result file
            String line;
                // Output is read to its end before waitFor, so the process cannot stall on a full
                // output pipe.
                while ((line = br.readLine()) != null)
                {
                f.append( line +"\r\n");
                }
            // done with the stream reader
            br.close();
            // wait for the aligner to terminate; an exit value other than 0 is a failed run
            if(proc.waitFor()!=0) throw new IOException("exit value "+proc.exitValue());
            proc.destroy();
            }
            catch(Exception e) {
                errore+=files.elementAt(i)+" - "+files.elementAt(j)+": "+e.getMessage()+"\n";
            }

    }
     
    
}
 
 progress+=passo;
try{
         f.close();
         }catch(Exception e){
         }
 sed.dispose();
 Principale.jButton1.setEnabled(true);
 Principale.jButton2.setEnabled(true);
 if(Principale.jCheckRasmol.isSelected())
 Principale.jButton3.setEnabled(true);
 // The result window, the preview and the success dialog are chosen from the flags given to the
 // constructor; a failed pair replaces the success dialog with the list of failed pairs.
 if(fileChecked) Utility.apriFile(apriFile,xPosition,yPosition);
 if(anteprimaChecked){
 try {
     Utility.CreaAnteprima(apriFile);
 } catch (FileNotFoundException ex) {
     Logger.getLogger(ProgressBarTest.class.getName()).log(Level.SEVERE, null, ex);
 }
 }else if(!anteprimaChecked && !fileChecked && errore.equals("")){
     JOptionPane.showMessageDialog(null,"Alignment Performed Successfully!");
 }
 if(!errore.equals("")) JOptionPane.showMessageDialog(null,"Alignment failed:\n"+errore);
      }

}
}
