/*
 * Restricts a Swing file chooser to directories and to files whose name ends in .txt, in any case,
 * so the user can still browse folders.
 */
package drasalin;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * permette di filtrare solo ed esclusivamente i files .txt
 */
class Filtro2 extends FileFilter{
     @Override
     public String getDescription(){
     return "File txt (*.txt)";
     }
     @Override
     public boolean accept(File f){
     boolean dir=f.isDirectory();
     boolean fil=f.getName().toUpperCase().endsWith(".TXT");
     if(dir || fil){
     return true;
     }else{
     return false;
     }
     }
}
