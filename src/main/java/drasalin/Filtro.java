package drasalin;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * permette di filtrare solo ed esclusivamente i files .pdb
 * Sovrascrive 2 metodi della FileFilter
 */
class Filtro extends FileFilter{
     @Override
     public String getDescription(){
     // Directories are accepted too, so the chooser can still move into folders; the extension
     // test ignores case.
     return "File PDB (*.pdb)";
     }
     /**
      * Accepts a file only when its name ends in ".pdb", in any case.
      */
     @Override
     public boolean accept(File f){
     boolean dir=f.isDirectory();
     boolean fil=f.getName().toUpperCase().endsWith(".PDB");
     if(dir || fil){
     return true;
     }else{
     return false;
     }
     }
}
