package drasalin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for listing PDB files, running the aligner on file pairs and showing the results.
 */
public class Utility {
   private Vector vet;
   public static String s2;
   public static int progress=20;

   /**
    * Elenca i files .pdb contenuti nella directory, con il prefisso della directory di lavoro
    * @param directory
    * @return
    */
   
    public static Vector elencaFiles(String directory) {
        // The directory must exist and be readable: File.list returns null otherwise, and the next
        // step reads its length.
        File f = new File(directory);
        String[] file = f.list();
        // metto in clone i path relativi
        String[] files = addString(file);
        return filtraArray(files);
    }
 
     public static Vector elencaFiles2(String directory) {
        File f = new File(directory);
        String[] file = f.list();

        return filtraArray(file);
    }
     /**
      * Filtra l'array in modo da estrarre solo i files che finiscono con .pdb
      * @param v
      * @return
      */
     public static Vector filtraArray(String[] v){
         Vector vet=new Vector();
        for(int i=0;i<v.length; i++){
            // Unlike Filtro, this test is case-sensitive, so ".PDB" names are left out.
            if(v[i].endsWith(".pdb"))
                vet.add(v[i]);
        }

        return vet;
     }
    /**
     * Aggiunge prima dei nomi una stringa relativa al path della directory di lavoro
     * @param file i file della directory di lavoro
     * @return
     */
    public static String[] addString(String[] file){
        int dimensione=file.length;
        String[] clone=new String[dimensione];
        for(int i=0;i<dimensione;i++){
            // The prefix ends in two spaces before the name.
            clone[i]="Directory Di Lavoro/  "+file[i];
        }
        return clone;
    }
    /**
     * Analizza tutte le coppie comprese nel vector
     */
    public static void analizzaCoppie(Vector files){
       // Writes one result file per pair, named "first-second" + "Result.txt", replacing any
       // earlier file of that name.
       FileWriter f=null;
       PrintWriter fOUT=null;
       int controllo=0;
       String nomeFile="";
       for(int i=0;i<files.size()-1;i++){
         for(int j=i+1;j<files.size();j++){
         // The command uses this fixed aligner path; pair order is i < j, so n files give n(n-1)/2
         // runs.
         String s="C:/Documents and Settings/utente/Documenti/NetBeansProjects/JTm-align/pdb/TMaligner.exe ";
         s2=s+files.elementAt(i)+" "+files.elementAt(j);
         nomeFile=files.elementAt(i)+"-"+files.elementAt(j);
           try{
            // launch the aligner on the pair
            Runtime rt=Runtime.getRuntime();
            Process proc=rt.exec(s2);
            InputStream is = proc.getInputStream();
            // Get an input stream reader
            InputStreamReader isr = new InputStreamReader(is);
            // Read the input stream into a buffered reader
            BufferedReader br = new BufferedReader(isr);
            // write the aligner output lines to a result file for the pair
            String line;
            try{
            f=new FileWriter("outputFile/"+nomeFile+"Result.txt");
            fOUT= new PrintWriter(f);
            controllo++;
            }catch(IOException ex){
            System.exit(1);
            }while ((line = br.readLine()) != null)
            {
                fOUT.println(line);
             }
            // done with the stream reader
            br.close();
            f.close();
            // wait for the aligner to terminate
            proc.waitFor();
           
            }
            catch(Exception e) {
                System.out.println("Eccezione: " + e);
            }
         }
       }
       
    }
    

    /**
     * Copia un file su un altro
     * @param pathIn path del file da leggere
     * @param pathOut path del file di output
     */
    public static void copiaFile(String pathIn,String pathOut){
        // Copies character by character through the platform default charset; any error is only
        // printed.
        try {
        boolean esci = false;
        FileReader primo =    new FileReader(pathIn);
        FileWriter secondo = new FileWriter(pathOut);
            while (esci != true){
                int n;
                while ((n = primo.read()) != -1){
                    secondo.write(n);
                }
                primo.close();
                secondo.close();
                esci = true;
            }
        }catch(Exception e){
            System.out.println("Eccezione: " + e);
        }
    }


    /**
     * Elimina un determinato file
     * @param path path del file da eliminare
     */
    public static void EliminaFile(String path){
        // A missing file is ignored, and the result of delete is not checked.
        File f=new File(path);
        if(f.exists()){
            if(f.delete()){
            }
        }

    }

  /**
   * Like analizzaCoppie, but appends every pair's output to a single dated result file.
   */
  public static void analizzaCoppie2(Vector files){
       FileWriter f=null;

      try{
           f=new FileWriter("outputFile/"+elaboraNome()+"Result.txt",true);
            }catch(IOException ex){
            System.exit(1);
            }
       
       for(int i=0;i<files.size()-1;i++){
           progress+=30;
         for(int j=i+1;j<files.size();j++){
         String s="C:/Documents and Settings/utente/Documenti/NetBeansProjects/JTm-align/pdb/TMaligner.exe ";
         s2=s+files.elementAt(i)+" "+files.elementAt(j);
           try{
            // launch the aligner on the pair
            Runtime rt=Runtime.getRuntime();
            Process proc=rt.exec(s2);
            InputStream is = proc.getInputStream();
            // Get an input stream reader
            InputStreamReader isr = new InputStreamReader(is);
            // Read the input stream into a buffered reader
            BufferedReader br = new BufferedReader(isr);
            // append the aligner output lines to the result file
            String line;
                while ((line = br.readLine()) != null)
                {
                f.append( line +"\r\n");
                }
            // done with the stream reader
            br.close();
            proc.waitFor();
            
            }
            catch(Exception e) {
                System.out.println("Eccezione: " + e);
            }
         }
       }
       
           try{
         f.close();
         }catch(Exception e){
         }
    }
  /**
   * Istanza un nomeFile basato sulla data
   * @return
   */
  public static String elaboraNome(){
             // Builds "year_month_day_&&_hour_min_sec", with the hour of the day (0-23). Names are
             // unique only to the second.
             GregorianCalendar gc = new GregorianCalendar();

                 int anno = gc.get(Calendar.YEAR);
                 // Calendar.MONTH is zero-based, hence +1.
                 int mese = gc.get(Calendar.MONTH)+1;
                 int giorno = gc.get(Calendar.DATE);
                 int ore = gc.get(Calendar.HOUR_OF_DAY);
                 int min = gc.get(Calendar.MINUTE);
                 int sec = gc.get(Calendar.SECOND);

                 return anno + "_"+  mese + "_"+giorno+"_&&_"+ore+"_"+min+"_"+sec;
   
        }
/**
 * Visualizza il contenuto del file in una finestra
 * @param pathIn path del file da visualizzare
 * @param x posizione orizzontale della finestra
 * @param y posizione verticale della finestra
 */
public static void apriFile(String pathIn,int x , int y){
        boolean esci = false;
        StringBuffer secondo=new StringBuffer();
        // If reading fails, the window still opens and shows whatever was read, possibly nothing.
        try{
        FileReader primo = new FileReader(pathIn);
           

        while (esci != true){
                int n;
                while ((n = primo.read()) != -1){
                   secondo.append((char)n);
                }
                primo.close();
                esci = true;
                }
      }catch(Exception e){}
        VisualizzaFile vf=new VisualizzaFile(secondo.toString());
        vf.setVisible(true);
        vf.setLocation(x,y);
    }
  

public static void CreaAnteprima(String path) throws FileNotFoundException{
    BufferedReader br =null;

            try {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(path)));
            } catch (FileNotFoundException ex) {
                Logger.getLogger(Principale.class.getName()).log(Level.SEVERE, null, ex);
            }
        String linea="";
        String contenuto="";
        try {
            // Non-empty lines are joined with a leading comma, so every line and every
            // comma-separated field becomes a token.
            while((linea=br.readLine())!=null){
            if(!linea.equals("")){
            contenuto=contenuto+","+linea;
            }
            }
            br.close();
        } catch (IOException ex) {
            Logger.getLogger(Principale.class.getName()).log(Level.SEVERE, null, ex);
        }
        // StringTokenizer merges adjacent commas, so empty fields never count as tokens.
        StringTokenizer st=new StringTokenizer(contenuto, ",");
        String[] parole=new String[st.countTokens()];
        int i=0;
        while(st.hasMoreTokens()){
        parole[i]=st.nextToken();
        i++;
        }
        int j=0;
        boolean riassunto=false;
        StringBuffer anteprima=new StringBuffer();
        // Each pair's summary runs from its "Name of Chain_1" token to its last "TM-score=" token,
        // and is followed by the separator line.
        while((j)<parole.length){
            if(parole[j].startsWith("Name of Chain_1")) riassunto=true;
            if(riassunto){
               anteprima.append(parole[j]+"\n");
               if(parole[j].startsWith("TM-score=") && (j+1==parole.length || !parole[j+1].startsWith("TM-score="))){
               anteprima.append("------------------------------------------------------\n");
               riassunto=false;
               }
            }
            j++;
        }
        VisualizzaAnteprima finestra=new VisualizzaAnteprima(anteprima.toString());
        finestra.setVisible(true);
}
}
