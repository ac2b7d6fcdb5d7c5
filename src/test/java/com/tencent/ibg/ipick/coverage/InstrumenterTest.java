package com.tencent.ibg.ipick.coverage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.androidcov.Instrumenter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.junit.Test;

/** The coverage tool's command: line probes into compiled classes, and the line map in linemap.txt. */
public class InstrumenterTest {

    /** Compiles a small class named name into dir: its constructor is on line 1, its one statement, returning value, on line 3. */
    static File compile(File dir, String name, String value) throws Exception {
        File source = new File(dir, name + ".java");
        Files.write(source.toPath(), ("public class " + name + " {\n  static Object twice(int x) {\n    return " + value + ";\n  }\n}\n")
                .getBytes(StandardCharsets.UTF_8));
        // Exit status 0 means the compile succeeded, so a broken source fails the test here rather
        // than later on a missing class file.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), source.getPath()));
        return new File(dir, name + ".class");
    }

    /** Runs the command in the working directory, as its README shows, and gives back the line map it wrote. */
    static List<String> instrument(String... args) throws Exception {
        // A relative path, resolved against the working directory, which is where the command
        // writes its map.
        File map = new File("linemap.txt");
        try {
            Instrumenter.main(args);
            return Files.readAllLines(map.toPath(), StandardCharsets.UTF_8);
        } finally {
            // Deleting the map in finally means a failed run or read leaves no map behind to be
            // picked up by the next test.
            map.delete();
        }
    }

    @Test
    public void aClassGetsACallOnEachLineAndTheLineMapListsThem() throws Exception {
        File dir = Files.createTempDirectory("cov").toFile();
        File small = compile(dir, "Small", "x * 2");
        // string concatenation is an invokedynamic, which ASM 4 refuses halfway through the class
        byte[] refused = Files.readAllBytes(compile(dir, "Concat", "\"x\" + x").toPath());
        List<String> map = instrument(dir.getPath());
        // ISO-8859-1 turns each byte into exactly one char, so the binary class file can be
        // searched for its constant-pool names as plain text.
        String code = new String(Files.readAllBytes(small.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(code.contains("com/tencent/mm/androidcov/CoverageData") && code.contains("saveLineIncremental"));
        // List.contains compares whole lines, so the Small entry must be exactly "Small", a tab
        // and "1,3," with its trailing comma. Passing the whole map as the message shows it on
        // failure.
        assertTrue(map.toString(), map.contains("Small\t1,3,") && !map.toString().contains("Concat"));
        // The refused class must be left exactly as the compiler wrote it.
        assertArrayEquals(refused, Files.readAllBytes(new File(dir, "Concat.class").toPath()));
    }

    @Test
    public void anArchiveGetsItsClassesInstrumentedAndItsOtherEntriesKept() throws Exception {
        File dir = Files.createTempDirectory("jar").toFile();
        // The name ends in upper-case ".JAR"; the assertions below expect it to be handled as an
        // archive all the same.
        File jar = new File(dir, "small.JAR");
        // try-with-resources closes the archive, writing its central directory, before the command
        // reads it.
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar.toPath()))) {
            out.putNextEntry(new ZipEntry("a/Jar.class"));
            out.write(Files.readAllBytes(compile(dir, "Jar", "x * 2").toPath()));
            out.putNextEntry(new ZipEntry("a/JarConcat.class"));
            out.write(Files.readAllBytes(compile(dir, "JarConcat", "\"x\" + x").toPath()));
            out.putNextEntry(new ZipEntry("a/notes.txt"));
            out.write("kept".getBytes(StandardCharsets.UTF_8));
        }
        List<String> map = instrument(jar.getPath());
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar.toPath()))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                // readAllBytes reads only up to the end of the current entry, so each map value
                // holds one entry's content.
                entries.put(e.getName(), new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
        }
        assertTrue(entries.get("a/Jar.class").contains("saveLineIncremental"));
        assertEquals("kept", entries.get("a/notes.txt"));
        // The refused class is still written back into the archive, but without probes.
        assertFalse(entries.get("a/JarConcat.class").contains("saveLineIncremental"));
        // As in the directory test, only the instrumented class gets a map line; the refused one
        // is absent by name.
        assertTrue(map.toString(), map.contains("Jar\t1,3,") && !map.toString().contains("JarConcat"));
    }
}
