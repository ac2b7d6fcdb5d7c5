/*
 * Rewrites compiled classes in place so that code at each source line first calls a static method
 * reporting a running id, the class, the line and a revision string, and records the same lines in
 * InstrumentPoint for a line map dump. main walks each argument path: directories recurse,
 * archives are rebuilt entry by entry in a temp zip that is then copied over the original, and
 * single class files are overwritten. ASM drives the rewrite: CoverageClassWriter wraps every
 * method in a CoverageMethodWriter, which reads the static curClass set during visit. curClass and
 * lineId are static and shared across all files processed in one run.
 */
package com.tencent.mm.androidcov;

import org.apache.commons.io.IOUtils;

import com.tencent.mm.androidcov.util.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Instruments class files and archives with line coverage probes
 */
public class Instrumenter {
  /**
   * Holds the path or entry name set by the callers until visit replaces it with the class's
   * internal name, which the probes and the line map then use.
   */
  static String curClass = "";
  /**
   * Read from the revision system property, with "0" as the default, and embedded as a constant in
   * every probe.
   */
  static String revision = System.getProperty("revision", "0");

  /**
   * Incremented once per line-number entry across the whole run and never reset between classes or
   * files, so each probe gets a distinct id.
   */
  static int lineId = 0;

  Logger logger = new Logger();
  String TAG = "instrument";

  /**
   * main()
   * 
   * @param args
   *          String[] of input args
   */
  public static void main(String[] args) {
    System.out.println("revision:" + revision);
    // instrument class
    Instrumenter instrumenter = new Instrumenter();
    for (String path : args) {
      instrumenter.addInstrumentation(new File(path));
    }
    // dump data
    System.out.println("start dump linemap");
    if (args.length > 0) {
      System.out.println(args[0]);
    }


    // Runs after every path has been handled, so the file in the working directory covers all
    // instrumented classes.
    InstrumentPoint.dumpData("linemap.txt");

  }

  /**
   * Copies each entry to out under the same name, comment, extra and time; only .class entries are
   * rewritten. A failure outside the class rewrite aborts the whole archive with an IOException.
   */
  private void addInstrumentationToArchive(File archive, ZipInputStream zin,
      ZipOutputStream out) throws IOException {
    ZipEntry entry;
    while ((entry = zin.getNextEntry()) != null) {
      try {

        ZipEntry newEntry = new ZipEntry(entry.getName());
        newEntry.setComment(entry.getComment());
        newEntry.setExtra(entry.getExtra());
        newEntry.setTime(entry.getTime());
        out.putNextEntry(newEntry);

        // Reads only the current entry, because ZipInputStream reports end of stream at the entry
        // boundary.
        byte[] bytes = IOUtils.toByteArray(zin);
        if (entry.getName().endsWith(".class")) {
          try {
            curClass = entry.getName();
            logger.debug(TAG, "Putting instrumented entry: " + entry.getName());
            ClassReader reader = new ClassReader(bytes);
            // COMPUTE_MAXS: stack sizes are recomputed to fit the values each probe pushes.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            CoverageClassWriter cv = new CoverageClassWriter(Opcodes.ASM4, writer);
            // Flags 0 keep debug info, so visitLineNumber fires for classes that carry line
            // tables; classes without them get no probes.
            reader.accept(cv, 0);
            bytes = writer.toByteArray();
            newEntry.setTime(System.currentTimeMillis());

          } catch (Throwable e) {
            logger.debug(TAG,
                "Problems instrumenting archive entry: " + entry.getName(), e);
            // The entry stays as it was, so the lines seen before the failure are not probed.
            InstrumentPoint.lineMap.remove(curClass);
          }
        }
        // When the rewrite failed, bytes still holds the original entry, which is copied
        // unchanged.
        out.write(bytes);
        out.closeEntry();
        zin.closeEntry();
      } catch (Exception e) {
        logger.debug(TAG,
                "Problems with archive entry: " + entry.getName(), e);
        throw new IOException("Problems with archive entry: " + entry.getName(), e);
      } catch (Throwable e) {
        logger.debug(TAG,
                "Problems with archive entry: " + entry.getName(), e);
        throw new IOException("Problems with archive entry: " + entry.getName(), e);
      }
      out.flush();

    }

  }

  /**
   * instrument the classes in a jar file
   *
   * @param file
   *            archive file
   */
  private void addInstrumentationToArchive(File file) {
    logger.debug(TAG, "Instrumenting archive " + file.getAbsolutePath());

    ZipInputStream input = null;
    ZipOutputStream output = null;
    File tempArchive = null;
    try {
      try {
        input = new ZipInputStream(new FileInputStream(file));
      } catch (FileNotFoundException e) {

        logger.debug(TAG,
            "Cannot open archive file: " + file.getAbsolutePath(), e);

        return;
      }

      try {
        // Builds the result in a temp file and copies it over the original only after every entry
        // has succeeded; each earlier return leaves the original untouched.
        tempArchive = File.createTempFile("InstrumentedArchive", "jar");
        tempArchive.deleteOnExit();
        output = new ZipOutputStream(new FileOutputStream(tempArchive));
      } catch (IOException e) {
        logger.debug(
            TAG,
            "Cannot open file for instrumented archive: "
                + file.getAbsolutePath(), e);
        return;
      }

      try {
        addInstrumentationToArchive(file, input, output);
      } catch (Throwable e) {
        logger.debug(TAG,
            "Cannot instrument archive: " + file.getAbsolutePath(), e);
        return;
      }
    } finally {
      // Closing the output here, before the copy, finishes the temp zip so that the copied file is
      // complete.
      IOUtils.closeQuietly(input);
      IOUtils.closeQuietly(output);
    }

    // Reached only when opening, creating and instrumenting all succeeded, since each of their
    // catch blocks returns.
    try {
      logger.debug(TAG,
          "Moving " + tempArchive.getAbsolutePath() + " to " + file.getAbsolutePath());
      org.apache.commons.io.FileUtils.copyFile(tempArchive, file);
    } catch (IOException e) {
      logger.debug(TAG,
          "Cannot instrument archive: " + file.getAbsolutePath(), e);
      return;
    }
    // Deleted only after a successful copy; on other paths deleteOnExit removes it when the JVM
    // exits.
    tempArchive.delete();
  }

  private void addInstrumentationToSingleClass(File file) {
    logger.debug(TAG, "Instrumenting class " + file.getAbsolutePath());
    curClass = file.getAbsolutePath();
    InputStream input = null;
    ClassWriter writer;
    try {
      input = new FileInputStream(file);
      // The whole class is visited in memory first, so a failure here returns before the file on
      // disk is opened for writing.
      ClassReader reader = new ClassReader(input);

      writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
      CoverageClassWriter cv = new CoverageClassWriter(Opcodes.ASM4, writer);
      reader.accept(cv, 0);

    } catch (Throwable e) {
      logger.debug(TAG,
          "Unable to instrument file " + file.getAbsolutePath(), e);
      // The file stays as it was, so the lines seen before the failure are not probed.
      InstrumentPoint.lineMap.remove(curClass);
      return;
    } finally {
      try {
        if (input != null) {
          input.close();
        }
      } catch (IOException e1) {
        e1.printStackTrace();
      }
    }

    OutputStream output = null;
    try {
      File parentFile = file.getParentFile();
      if (parentFile != null) {
        parentFile.mkdirs();
      }
      // Runs only after a successful visit, which is the only path on which writer is assigned.
      byte[] bytes = writer.toByteArray();
      output = new FileOutputStream(file);
      output.write(bytes);

    } catch (Throwable e) {
      logger.debug(TAG,
          "Unable to instrument file " + file.getAbsolutePath(), e);
      return;
    } finally {
      try {
        output.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Archives are picked by FileHelper.isArchive, then class files by isClass; other files are
   * ignored, and directories recurse into each child.
   */
  private void addInstrumentation(File file) {
    if (file.isFile()) {
      if (FileHelper.isArchive(file.getName())) {
        addInstrumentationToArchive(file);
      } else if (FileHelper.isClass(file.getName())) {
        addInstrumentationToSingleClass(file);
      }
    } else if (file.isDirectory()) {
      String[] filesList = file.list();
      for (int i = 0; i < filesList.length; i++) {
        addInstrumentation(new File(file.getAbsolutePath(), filesList[i]));
      }
    }

  }

  /**
   * Inject code to class
   * 
   */
  public static class CoverageClassWriter extends ClassVisitor {

    private int api;

    public CoverageClassWriter(final int api, ClassWriter cw) {
      super(api, cw);
      this.api = api;
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc,
        String signature, String[] exceptions) {
      // The delegate writes into the ClassWriter, so the wrapper emits the original instructions
      // plus the probes.
      MethodVisitor mv = super.visitMethod(access, name, desc, signature,
          exceptions);

      return new CoverageMethodWriter(api, mv, name, access, desc);
    }

    @Override
    public void visit(int version, int access, String name, String signature,
        String superName, String[] interfaces) {
      // ASM calls visit before any visitMethod, so each method writer sees the internal name, e.g.
      // com/foo/Bar, rather than a file path or entry name.
      Instrumenter.curClass = name;

      super.visit(version, access, name, signature, superName, interfaces);
    }
  }

  /**
   * Records every visited line number and injects a call that reports it
   * at runtime.
   * 
   */
  public static class CoverageMethodWriter extends MethodVisitor {

    private boolean hascursor;
    private String methodName;
    private String desc;
    private int access;
    private int maxArgIndex;

    /**
     * A method writer
     * 
     * @param api
     *          ASM api version
     * @param mv
     *          the visitor to delegate to
     * @param name
     *          method name
     * @param access
     *          method access flags
     * @param desc
     *          method descriptor
     */
    public CoverageMethodWriter(int api, MethodVisitor mv, String name,
        int access, String desc) {
      super(api, mv);
      methodName = name;
      hascursor = false;
      this.access = access;
      this.desc = desc;

      int arg = 0;

      if ((access | Opcodes.ACC_STATIC) != 0)
        ++arg;
      Type[] parsedArgs = Type.getArgumentTypes(desc);
      arg += parsedArgs.length;
      maxArgIndex = (arg - 1);
    }

    @Override
    public void visitLineNumber(int line, Label start) {
      // Delegating first keeps the line table entry; the probe follows it, so it runs every time
      // execution reaches that line.
      super.visitLineNumber(line, start);
      lineId++;
      mv.visitLdcInsn(lineId);
      mv.visitLdcInsn(Instrumenter.curClass);
      // SIPUSH carries a signed 16-bit operand, so the line must stay within 32767 to be pushed as
      // written.
      mv.visitIntInsn(Opcodes.SIPUSH, line);
      mv.visitLdcInsn(Instrumenter.revision);
      // CoverageData must be loadable wherever the instrumented classes run, because every probe
      // calls it.
      mv.visitMethodInsn(Opcodes.INVOKESTATIC, "com/tencent/mm/androidcov/CoverageData",
          "saveLineIncremental", "(ILjava/lang/String;ILjava/lang/String;)V");
      // Also records the line in the build-time map that main dumps; a line reported from several
      // methods is stored once.
      InstrumentPoint.saveLine(Instrumenter.curClass, line);
    }
  }

}
