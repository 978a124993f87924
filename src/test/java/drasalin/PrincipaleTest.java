/*
 * Drives the real main window end to end against the example structures, with the aligner and the
 * viewer as child processes. Before any test runs, two gzipped examples are unpacked into a temp
 * directory, and the second model of one is copied out into a file whose name has a space. Each
 * test copies the three files into the working directory, records which names already exist in
 * outputFile, starts Principale.main and polls until its frame shows. Clicks go through the event
 * thread, and the test thread polls with waitFor. Afterwards every window is disposed, child
 * processes are killed, and copies, TM.sup files and new result files are deleted.
 */
package drasalin;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.zip.GZIPInputStream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs every job of the main window as main builds it, in the repository's root, with the real
 * aligner and viewer. The structures are Debian's tm-align examples and MODEL 2 of 1ni7.
 */
class PrincipaleTest {

    /**
     * Order matters, because the preview test builds its expected pairs from indices 0 to 2. The
     * third name holds a space, and the count checks look for each name with a space on both
     * sides.
     */
    static final String[] PDB = {"1ni7.pdb", "5eep.pdb", "1ni7 2.pdb"};
    /**
     * Temp directory filled once per class; it is the untouched source for the per-test copies and
     * for files that tests import.
     */
    static Path dati;
    /**
     * Names present in outputFile before the test, so nuovi() can pick out only the files the test
     * created; outputFile must already exist in the working directory.
     */
    Set<String> risultati;
    /**
     * Frame opened by main for the current test.
     */
    Principale p;

    @BeforeAll
    static void unpack() throws IOException {
        dati = Files.createTempDirectory("pdb");
        String esempi = "/usr/share/doc/tm-align/examples/";
        for (String nome : new String[]{"1ni7", "5eep"}) {
            // The directory is new, so the Files.copy below finds no existing target and does not
            // need REPLACE_EXISTING.
            try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(esempi + nome + ".pdb.gz"))) {
                Files.copy(in, dati.resolve(nome + ".pdb"));
            }
        }
        List<String> modello = new ArrayList<>();
        boolean dentro = false;
        // Keeps the lines from the one starting "MODEL        2" through the next ENDMDL, both
        // included, so the file holds that single model and no header; without such a model the
        // file is written empty.
        for (String riga : Files.readAllLines(dati.resolve("1ni7.pdb"))) {
            if (riga.startsWith("MODEL        2")) dentro = true;
            if (dentro) modello.add(riga);
            if (dentro && riga.startsWith("ENDMDL")) break;
        }
        Files.write(dati.resolve("1ni7 2.pdb"), modello);
    }

    @BeforeEach
    void start() throws Exception {
        // REPLACE_EXISTING matters because tests overwrite 5eep.pdb with "END\n" or delete files,
        // and each test needs fresh copies.
        for (String nome : PDB) Files.copy(dati.resolve(nome), Path.of(nome), StandardCopyOption.REPLACE_EXISTING);
        risultati = new HashSet<>(Arrays.asList(new File("outputFile").list()));
        Principale.main(new String[0]);
        p = waitFor(() -> (Principale) visible(Principale.class));
    }

    @AfterEach
    void cleanUp() throws Exception {
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
        // Kills viewers, and any aligner still running, so they do not outlive the test.
        ProcessHandle.current().descendants().forEach(ProcessHandle::destroy);
        for (String nome : PDB) Files.deleteIfExists(Path.of(nome));
        Files.deleteIfExists(Path.of("import.pdb"));
        // Superposition files are written in the working directory, not in outputFile, so they are
        // cleared here.
        for (File f : new File(".").listFiles()) if (f.getName().startsWith("TM.sup")) f.delete();
        for (File f : nuovi()) f.delete();
    }

    /**
     * Polls up to 300 times at 100 ms, about 30 seconds. Both null and Boolean.FALSE count as not
     * ready, so one helper serves component lookups and boolean conditions:
     * waitFor(spinner::isEnabled) returns Boolean.TRUE once enabled. On timeout fail throws, so
     * nothing is returned.
     */
    static <T> T waitFor(Supplier<T> s) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            T t = s.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            Thread.sleep(100);
        }
        return fail("timed out");
    }

    /**
     * Only showing windows count, so a dialog or frame disposed earlier is never found again; the
     * first match in Window.getWindows() order wins.
     */
    static Window visible(Class<?> tipo) {
        for (Window w : Window.getWindows()) if (tipo.isInstance(w) && w.isShowing()) return w;
        return null;
    }

    /** Waits for a message dialog, closes it and returns its text. */
    static String dialog() throws Exception {
        // Takes any showing JDialog, so it relies on a single dialog being open at a time.
        JDialog d = waitFor(() -> (JDialog) visible(JDialog.class));
        String testo = find(d, JOptionPane.class, null).getMessage().toString();
        // Disposing before returning makes the next dialog() call wait for a new dialog instead of
        // finding this one again.
        SwingUtilities.invokeAndWait(d::dispose);
        return testo;
    }

    /**
     * Depth-first search through nested containers, returning the first match or null. When testo
     * is given, the match is cast to AbstractButton, so pass text only for button types (check
     * boxes and radio buttons qualify).
     */
    static <T extends Component> T find(Container c, Class<T> tipo, String testo) {
        for (Component figlio : c.getComponents()) {
            if (tipo.isInstance(figlio) && (testo == null || testo.equals(((AbstractButton) figlio).getText()))) return tipo.cast(figlio);
            if (figlio instanceof Container) {
                T t = find((Container) figlio, tipo, testo);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void click(AbstractButton b) {
        // invokeLater rather than invokeAndWait: doClick can open a modal dialog that would block
        // the test thread until the dialog closes, and the test must be free to find and close it.
        SwingUtilities.invokeLater(b::doClick);
    }

    AbstractButton button(String testo) {
        return find(p, AbstractButton.class, testo);
    }

    /**
     * Looks only at the direct items of each top-level menu and returns the first whose text
     * matches exactly, or null.
     */
    JMenuItem item(String testo) {
        for (int i = 0; i < p.getJMenuBar().getMenuCount(); i++)
            for (int j = 0; j < p.getJMenuBar().getMenu(i).getItemCount(); j++)
                if (p.getJMenuBar().getMenu(i).getItem(j).getText().equals(testo)) return p.getJMenuBar().getMenu(i).getItem(j);
        return null;
    }

    /**
     * run() takes get(0), so each step that reads a result expects exactly one new file.
     */
    List<File> nuovi() {
        List<File> l = new ArrayList<>();
        for (File f : new File("outputFile").listFiles()) if (!risultati.contains(f.getName())) l.add(f);
        return l;
    }

    /** Clicks Run Alignment, waits for its dialog, and returns the result file's text (and deletes the file). */
    String run() throws Exception {
        click(button("Run Alignment"));
        assertEquals("Alignment Performed Successfully!", dialog());
        File f = nuovi().get(0);
        String testo = Files.readString(f.toPath());
        f.delete();
        return testo;
    }

    static int count(String testo, String parte) {
        // Splitting a quoted literal with limit -1 keeps trailing empty parts, so an occurrence at
        // the very end is counted: "a-b-" split on "-" gives ["a","b",""], so 2.
        return testo.split(java.util.regex.Pattern.quote(parte), -1).length - 1;
    }

    static List<String> elementi(JList l) {
        List<String> v = new ArrayList<>();
        ListModel m = l.getModel();
        for (int i = 0; i < m.getSize(); i++) v.add(m.getElementAt(i).toString());
        return v;
    }

    /**
     * Principale.jList1 is static, so it is read without a frame. Entries carry the prefix
     * "Directory Di Lavoro/  " with two spaces. Calling select with no names clears the selection.
     * invokeAndWait ensures the selection is in place before the next click.
     */
    static void select(String... nomi) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            List<String> v = elementi(Principale.jList1);
            int[] indici = new int[nomi.length];
            for (int i = 0; i < nomi.length; i++) indici[i] = v.indexOf("Directory Di Lavoro/  " + nomi[i]);
            Principale.jList1.setSelectedIndices(indici);
        });
    }

    /** Waits for a viewer process started with the given argument. */
    static ProcessHandle viewer(String argomento) throws InterruptedException {
        // Matches a descendant whose only argument equals the one given and whose command ends in
        // rasmol-gtk. Processes whose info is not available count as no match.
        return waitFor(() -> ProcessHandle.current().descendants().filter(h -> h.info().arguments()
                .map(a -> a.length == 1 && a[0].equals(argomento)).orElse(false)
                && h.info().command().orElse("").endsWith("rasmol-gtk")).findFirst().orElse(null));
    }

    static String testo(Window w) {
        // Removes carriage returns so expected texts with "\n" match on any platform.
        return find(w, JTextArea.class, null).getText().replace("\r", "");
    }

    @Test
    void startListsTheWorkspaceWithNoControlOverAnother() {
        Set<String> attesi = new HashSet<>();
        for (String nome : PDB) attesi.add("Directory Di Lavoro/  " + nome);
        assertEquals(attesi, new HashSet<>(elementi(Principale.jList1)));
        List<Component> sinistra = new ArrayList<>(List.of(find(p, JScrollPane.class, null)));
        for (String b : new String[]{"Run Alignment", "Add/Delete", "Rasmol"}) sinistra.add(button(b));
        List<Component> destra = new ArrayList<>(List.of(find(p, JCheckBox.class, "Preview")));
        for (String r : new String[]{"Default", "By an assigned length", "By the average length", "By the shorter length",
                "By the longer  length", "View the superimposed structures of all regions",
                "View the superinposed structures of the aligned regions"}) destra.add(find(p, JRadioButton.class, r));
        for (Component d : destra) {
            assertTrue(d.isShowing());
            for (Component s : sinistra) {
                assertTrue(s.isShowing());
                Rectangle rd = SwingUtilities.convertRectangle(d.getParent(), d.getBounds(), p);
                Rectangle rs = SwingUtilities.convertRectangle(s.getParent(), s.getBounds(), p);
                assertFalse(rd.intersects(rs), d + " overlaps " + s);
            }
        }
    }

    @Test
    void addDeleteAndImportPdbModifyTheWorkspace() throws Exception {
        // The file to import sits outside the workspace, so Import has to copy it in.
        Files.copy(dati.resolve("5eep.pdb"), dati.resolve("import.pdb"), StandardCopyOption.REPLACE_EXISTING);
        click(button("Add/Delete"));
        scelta2 s = waitFor(() -> (scelta2) visible(scelta2.class));
        // With nothing chosen, both Import and Remove answer with the same message.
        click(find(s, AbstractButton.class, "<< Import"));
        assertEquals("No Files Selected!", dialog());
        click(find(s, AbstractButton.class, "  Remove >>"));
        assertEquals("No Files Selected!", dialog());
        // Chooser state is changed on the event thread, as Swing requires.
        SwingUtilities.invokeAndWait(() -> find(s, JFileChooser.class, null).setSelectedFiles(new File[]{dati.resolve("import.pdb").toFile()}));
        click(find(s, AbstractButton.class, "<< Import"));
        waitFor(() -> elementi(find(s, JList.class, null)).contains("import.pdb"));
        assertEquals(Files.readString(dati.resolve("import.pdb")), Files.readString(Path.of("import.pdb")));
        click(find(s, AbstractButton.class, "Finish"));
        // Finish must close the dialog, and the main list must show the imported file.
        waitFor(() -> elementi(Principale.jList1).contains("import.pdb") && !s.isShowing());
        assertTrue(button("Run Alignment").isEnabled());

        // The same dialog also opens from the menu. This time it is closed by a WINDOW_CLOSING
        // event rather than Finish, and the main list must still return to three entries.
        click(item("Import Pdb"));
        scelta2 s2 = waitFor(() -> (scelta2) visible(scelta2.class));
        JList lista = find(s2, JList.class, null);
        SwingUtilities.invokeAndWait(() -> lista.setSelectedValue("import.pdb", false));
        click(find(s2, AbstractButton.class, "  Remove >>"));
        waitFor(() -> !Files.exists(Path.of("import.pdb")));
        SwingUtilities.invokeAndWait(() -> s2.dispatchEvent(new WindowEvent(s2, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> elementi(Principale.jList1).size() == 3 && !elementi(Principale.jList1).contains("import.pdb"));
    }

    @Test
    void runAlignmentAlignsEveryPairIntoOneResultFile() throws Exception {
        String risultato = run();
        // Three files give three pairs, and each name occurs in the two pairs that contain it.
        assertEquals(3, count(risultato, "Name of Chain_1:"));
        for (String nome : PDB) assertEquals(2, count(risultato, " " + nome + " "));
        // A structure holding only END makes the aligner exit with value 2 for both pairs that
        // include it. The dialog lists both failures, while the one good pair is still written to
        // a result file.
        Files.writeString(Path.of("5eep.pdb"), "END\n");
        click(button("Run Alignment"));
        String errore = dialog();
        assertTrue(errore.startsWith("Alignment failed:\n"), errore);
        assertEquals(2, count(errore, "5eep.pdb"));
        assertEquals(2, count(errore, ": exit value 2\n"));
        assertEquals(1, count(Files.readString(nuovi().get(0).toPath()), "Name of Chain_1:"));
        nuovi().get(0).delete();
        // With a single file left, the window reports an empty workspace and writes no result
        // file.
        Files.delete(Path.of("5eep.pdb"));
        Files.delete(Path.of("1ni7 2.pdb"));
        click(button("Run Alignment"));
        assertEquals("The Workspace Is Empty!", dialog());
        assertTrue(nuovi().isEmpty());
    }

    @Test
    void normalizationCriteriaReachTheAligner() throws Exception {
        // Leaves two files, so each run produces one pair; 144.5 is the average of the two chain
        // lengths.
        Files.delete(Path.of("1ni7 2.pdb"));
        click(find(p, JRadioButton.class, "By an assigned length"));
        JSpinner spinner = find(p, JSpinner.class, null);
        // The spinner is enabled only under the assigned-length criterion.
        waitFor(spinner::isEnabled);
        SwingUtilities.invokeAndWait(() -> spinner.setValue(100));
        assertTrue(run().contains("(if scaled by user-specified L= 100)"));
        click(find(p, JRadioButton.class, "By the average length"));
        waitFor(() -> !spinner.isEnabled());
        assertTrue(run().contains("(if normalized by average length of chains = 144.5)"));
        click(find(p, JRadioButton.class, "By the shorter length"));
        // The shorter and longer criteria are checked through trovaOpzione alone, without running
        // the aligner.
        waitFor(() -> p.trovaOpzione().equals(" -b"));
        click(find(p, JRadioButton.class, "By the longer  length"));
        waitFor(() -> p.trovaOpzione().equals(" -c"));
    }

    @Test
    void goToResultShowsTheResultFile() throws Exception {
        click(find(p, JCheckBox.class, "Go to Result"));
        click(button("Run Alignment"));
        Window w = waitFor(() -> visible(VisualizzaFile.class));
        File f = nuovi().get(0);
        // The viewer must show the new result file's full text.
        assertEquals(Files.readString(f.toPath()).replace("\r", ""), testo(w));
        assertEquals(3, count(testo(w), "Name of Chain_1:"));
    }

    @Test
    void goToResultsMenuOpensTheChosenFile() throws Exception {
        File f = new File("outputFile", "chosenResult.txt");
        try (PrintWriter w = new PrintWriter(f)) {
            w.print("Name of Chain_1: a.pdb\nTM-score= 0.5\n");
        }
        click(item("Go to results"));
        JDialog d = waitFor(() -> (JDialog) visible(JDialog.class));
        JFileChooser chooser = find(d, JFileChooser.class, null);
        // The chooser must start in outputFile, and its filter must reject structure files.
        // approveSelection on the event thread acts like pressing Open.
        assertEquals(new File("outputFile").getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
        assertFalse(chooser.getFileFilter().accept(new File("1ni7.pdb")));
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(f.getAbsoluteFile());
            chooser.approveSelection();
        });
        Window w = waitFor(() -> visible(VisualizzaFile.class));
        assertEquals("Name of Chain_1: a.pdb\nTM-score= 0.5\n", testo(w));
    }

    @Test
    void rasmolOpensTheOneSelectedFile() throws Exception {
        click(find(p, JCheckBox.class, "Enabled RasMol display"));
        waitFor(() -> button("Rasmol").isEnabled());
        // With nothing selected, Rasmol answers with a prompt. With one file selected, the viewer
        // gets its name as its only argument.
        select();
        click(button("Rasmol"));
        assertEquals("Select one or more files", dialog());
        select("5eep.pdb");
        click(button("Rasmol"));
        assertNotNull(viewer("5eep.pdb"));
    }

    @Test
    void rasmolShowsTheSuperpositionOfTheSelectedPair() throws Exception {
        click(find(p, JCheckBox.class, "Enabled RasMol display"));
        select("1ni7 2.pdb", "5eep.pdb");
        click(button("Rasmol"));
        // With two files selected, the viewer opens the superposition: TM.sup1_all for all
        // regions, TM.sup1 for the aligned regions. No result file is written to outputFile.
        viewer("TM.sup1_all").destroy();
        assertTrue(new File("TM.sup1").exists());
        assertTrue(nuovi().isEmpty());
        click(find(p, JRadioButton.class, "View the superinposed structures of the aligned regions"));
        waitFor(() -> button("Rasmol").isEnabled());
        click(button("Rasmol"));
        viewer("TM.sup1").destroy();
        assertTrue(nuovi().isEmpty());
        // When the alignment fails, the pair may be reported in either order, and no viewer may be
        // left running.
        Files.writeString(Path.of("5eep.pdb"), "END\n");
        click(button("Rasmol"));
        String errore = dialog();
        assertTrue(Set.of("Alignment failed:\n1ni7 2.pdb - 5eep.pdb: exit value 2\n",
                "Alignment failed:\n5eep.pdb - 1ni7 2.pdb: exit value 2\n").contains(errore), errore);
        assertTrue(ProcessHandle.current().descendants().noneMatch(h -> h.info().command().orElse("").endsWith("rasmol-gtk")));
    }

    @Test
    void helpMenuOpensTheHelpPage() throws Exception {
        click(item("help"));
        assertNotNull(waitFor(() -> visible(help.class)));
    }

    @Test
    void principaleOverAnotherDirectoryWorksOnItsFiles() throws Exception {
        Path altra = Files.createTempDirectory("altra");
        Files.copy(dati.resolve("5eep.pdb"), altra.resolve("5eep.pdb"));
        Files.copy(dati.resolve("1ni7.pdb"), altra.resolve("altro.pdb"));
        Files.createFile(altra.resolve("note.txt"));
        Principale[] q = new Principale[1];
        SwingUtilities.invokeAndWait(() -> q[0] = new Principale(altra.toString()));
        assertEquals(Set.of("Directory Di Lavoro/  5eep.pdb", "Directory Di Lavoro/  altro.pdb"), new HashSet<>(elementi(Principale.jList1)));
        click(find(q[0], AbstractButton.class, "Run Alignment"));
        assertEquals("Alignment Performed Successfully!", dialog());
        String risultato = Files.readString(nuovi().get(0).toPath());
        assertEquals(1, count(risultato, "Name of Chain_1:"));
        assertTrue(risultato.contains(altra.resolve("altro.pdb").toString()));
        click(find(q[0], JCheckBox.class, "Enabled RasMol display"));
        select("altro.pdb");
        click(find(q[0], AbstractButton.class, "Rasmol"));
        assertNotNull(viewer(altra.resolve("altro.pdb").toString()));

        // Import copies into the window's own directory, and Remove deletes only from there; the
        // working directory's copy of 5eep.pdb is left alone.
        Files.copy(dati.resolve("5eep.pdb"), dati.resolve("import.pdb"), StandardCopyOption.REPLACE_EXISTING);
        click(find(q[0], AbstractButton.class, "Add/Delete"));
        scelta2 s = waitFor(() -> (scelta2) visible(scelta2.class));
        SwingUtilities.invokeAndWait(() -> find(s, JFileChooser.class, null).setSelectedFiles(new File[]{dati.resolve("import.pdb").toFile()}));
        click(find(s, AbstractButton.class, "<< Import"));
        waitFor(() -> elementi(find(s, JList.class, null)).contains("import.pdb"));
        assertTrue(Files.exists(altra.resolve("import.pdb")));
        assertFalse(Files.exists(Path.of("import.pdb")));
        SwingUtilities.invokeAndWait(() -> find(s, JList.class, null).setSelectedValue("5eep.pdb", false));
        click(find(s, AbstractButton.class, "  Remove >>"));
        waitFor(() -> !Files.exists(altra.resolve("5eep.pdb")));
        assertTrue(Files.exists(Path.of("5eep.pdb")));
    }

    @Test
    void previewShowsEveryPairsSummary() throws Exception {
        click(find(p, JCheckBox.class, "Preview"));
        click(button("Run Alignment"));
        // Each summary ends with a line of 54 dashes, so splitting gives three summaries plus an
        // empty last part.
        String[] riassunti = testo(waitFor(() -> visible(VisualizzaAnteprima.class))).split("-{54}\n", -1);
        assertEquals(4, riassunti.length);
        assertEquals("", riassunti[3]);
        Set<Set<String>> coppie = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            String[] righe = riassunti[i].split("\n");
            assertTrue(righe[0].startsWith("Name of Chain_1: "));
            assertTrue(righe[1].startsWith("Name of Chain_2: "));
            assertTrue(righe[righe.length - 1].startsWith("TM-score= "));
            // Position 17 is just past "Name of Chain_1: ". Pairs are compared as sets, so chain
            // order within a pair does not matter.
            coppie.add(Set.of(righe[0].substring(17).trim(), righe[1].substring(17).trim()));
        }
        assertEquals(Set.of(Set.of(PDB[0], PDB[1]), Set.of(PDB[0], PDB[2]), Set.of(PDB[1], PDB[2])), coppie);
    }

    @Test
    void previewWithAverageLengthStillShowsEveryPair() throws Exception {
        click(find(p, JRadioButton.class, "By the average length"));
        click(find(p, JCheckBox.class, "Preview"));
        click(button("Run Alignment"));
        String anteprima = testo(waitFor(() -> visible(VisualizzaAnteprima.class)));
        assertEquals(3, count(anteprima, "Name of Chain_1: "));
        // The average-length criterion adds a line before each separator; splitting on that line
        // and the separator together must still give three summaries and an empty tail.
        assertEquals(4, anteprima.split("\\(if normalized by average length of chains = [0-9.]+\\)\n-{54}\n", -1).length);
    }
}
