package com.tencent.mm.androidcov.util;

/**
 * Tells the inputs of the instrumenting command apart by file name.
 */
public class FileHelper {

  /**
   * Zip archives of class files: ".jar" or ".zip", in any letter case.
   */
  public static boolean isArchive(String fileName) {
    String name = fileName.toLowerCase();
    return name.endsWith(".jar") || name.endsWith(".zip");
  }

  public static boolean isClass(String fileName) {
    return fileName.toLowerCase().endsWith(".class");
  }
}
