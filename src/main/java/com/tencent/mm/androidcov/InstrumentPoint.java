/*
 * Collects, for each class name, the source line numbers seen while classes are instrumented, and
 * writes them to a text file. saveLine fills the shared static map and dumpData reads it; both are
 * static synchronized, so a dump never interleaves with an insert.
 */
package com.tencent.mm.androidcov;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InstrumentPoint {

	/**
	 * Maps a class name to its distinct line numbers; HashMap and HashSet give no order, so the
	 * dump lists classes and lines unsorted.
	 */
	static Map<String, Set<Integer>> lineMap = new HashMap<String, Set<Integer>>();

	/**
	 * 记录类中出现过的行号
	 * @param classname 输入类名
	 * @param line 当前行号
	 */
	public static synchronized void saveLine(String classname,int line){
		if(lineMap.containsKey(classname)){
			if(!lineMap.get(classname).contains(line)){
				lineMap.get(classname).add((line));
			}
		}else{
			Set<Integer> set = new HashSet<Integer>();
			set.add(line);
			lineMap.put(classname, set);
		}

	}
	
	/**
	 * dump数据到文件
	 * @param outputFile 输出文件路径
	 */
	public static synchronized void dumpData(String outputFile){
		      PrintWriter writer;

			try {
				writer = new PrintWriter(outputFile, "UTF-8");
			      Set<Map.Entry<String, Set<Integer>>>entrySet = lineMap.entrySet();
			      // Writes one row per class: the name, a tab, then each line followed by a comma,
			      // e.g. "com/foo/Bar\t12,15,".
			      for (Map.Entry<String, Set<Integer>> entry : entrySet) {
					String classname = entry.getKey();
					writer.print(classname+"\t");
			    	  Set<Integer> valueSet = entry.getValue();
			    	  for(Integer line : valueSet){
			    		  writer.print(line+",");
			    	  }
			    	  writer.println();

			      }
			      writer.flush();
			      writer.close();
			} catch (FileNotFoundException
					| UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	}
	
}
