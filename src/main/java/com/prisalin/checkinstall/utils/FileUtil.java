/*
 * Deletes a file or a whole directory tree, recursing into subdirectories; the two-argument form
 * can keep the top directory and only empty it.
 */
package com.prisalin.checkinstall.utils;

import java.io.File;

/**
 * 文件操作工具类
 */

public class FileUtil {

	/**
	 * 删除文件，或删除文件夹及其下面的所有文件
	 * @param file 要删除的文件或文件夹
	 * @return file 本身是否删除成功
	 */
	public static boolean deleteFile(File file) {
		return deleteFile(file, true);
	}

	/**
	 * 删除文件夹下面的所有文件，并且是否将 file 本身删除
	 * @param file 要删除的文件或文件夹
	 * @param delete 是否删除 file 本身
	 * @return file 本身是否删除成功
	 */
	public static boolean deleteFile(File file, boolean delete) {
        if (null == file)
            return false;
        if (!file.exists()) {
            return false;
        }
        if (null != file && file.exists() && file.isDirectory()) {
            try {
                // listFiles gives null on an I/O error; the resulting NullPointerException is
                // caught, and deletion of file itself still runs.
                File[] files = file.listFiles();
                for (File f : files) {
                    if (f.isDirectory()) {
                        deleteFile(f, true);
                    } else {
                    	try{
                    		f.delete();
                    	}catch(Exception e){
                    		e.printStackTrace();
                    	}
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        if(delete){
            try{
                return file.delete();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
		// Reached when delete is false or delete threw, so false here does not mean the children
		// remain.
		return false;
	}
}
