/*
 * Static helpers for local files: an existence check, whole-file reads and writes of UTF-8 text
 * through a FileChannel, recursive deletion, and copying an Android asset to a path. The
 * String-path overloads reject null, wrap the path in a File and delegate to the File overloads.
 * Only the String overloads of readFile and writeFile are synchronized, on the class. Most
 * failures come back as null or false rather than being thrown. The exception is a write that
 * fails for lack of space, which raises NotEnoughSpaceException.
 */
package com.prisalin.filemanager.file;

import android.content.Context;

import app.log.YdLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * 文件的读，删除，写等工具方法
 */
public class FileUtils2 {

	/**
	 * 判断文件是否存在
	 * 
	 * @param path
	 * @return
	 */
	public static boolean exists(String path) {
		// A null path counts as absent instead of reaching the File constructor.
		if (path == null) {
			return false;
		}

		File file = new File(path);
		return file.exists();
	}

	/**
	 * 读文件
	 * 
	 * @param filePath
	 * @return
	 */
	public synchronized static String readFile(String filePath) {
		if (filePath == null) {
			return null;
		}

		return readFile(new File(filePath));
	}

	/**
	 * Returns the file's bytes decoded as UTF-8, or null when the file does not exist or any
	 * exception occurs; the failure is only logged.
	 */
	public static String readFile(File file) {
		FileInputStream fis = null;
		FileChannel fc = null;

		try {
			if (file.exists()) {
				fis = new FileInputStream(file);
				fc = fis.getChannel();
				// The buffer is sized from the channel's current length, cast to int, and filled
				// by a single read call.
				ByteBuffer bbuf = ByteBuffer.allocate((int) fc.size());
				fc.read(bbuf);
				byte[] resultByte = bbuf.array();
				return new String(resultByte, "UTF-8");
			}
		} catch (Exception e) {
			YdLogger.getInstance().warn("WXFileUtils", "read local file failed");
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
			if (fc != null) {
				try {
					fc.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	/**
	 * Encodes the text as UTF-8 and wraps the bytes, so position starts at 0 and limit equals the
	 * byte count; null text gives null, which writeFile treats as failure.
	 */
	public static ByteBuffer toByteBuffer(String writeInfo) throws Exception {
		if (writeInfo == null) {
			return null;
		}

		final byte[] b = writeInfo.getBytes("utf-8");
		return ByteBuffer.wrap(b);
	}

	/**
	 * 写文件
	 * 
	 * @param file
	 * @param writeInfo
	 * @return
	 */
	public synchronized static boolean writeFile(String file, String writeInfo) throws NotEnoughSpaceException {
		if (file == null) {
			return false;
		}

		return writeFile(new File(file), writeInfo);
	}

	/**
	 * Replaces the file's content with writeInfo, creating missing parent directories first;
	 * FileOutputStream truncates any existing content, and true is returned only after the bytes
	 * are written and forced.
	 */
	public static boolean writeFile(File file, String writeInfo) throws NotEnoughSpaceException {
		FileOutputStream fos = null;
		FileChannel fc = null;
		boolean isSuccess = false;

		try {
			if (!file.exists()) {
				// make parent
				File parent = file.getParentFile();
				// A path with no parent part, such as a bare "a.txt", fails here before anything
				// is created.
				if (parent == null) {
					return isSuccess;
				}
				parent.mkdirs();
				file.createNewFile();
			}

			ByteBuffer inbuf = toByteBuffer(writeInfo);
			if (inbuf == null) {
				return isSuccess;
			}
			fos = new FileOutputStream(file);
			fc = fos.getChannel();
			((Buffer) inbuf).position(0);
			fc.write(inbuf);
			// force(true) pushes both content and metadata to the storage device before success is
			// recorded.
			fc.force(true);
			isSuccess = true;
		} catch (Exception e) {
			String message = e.getMessage();
			// Out-of-space errors are recognised only by the ENOSPC text in the message; every
			// other failure leaves the result false.
			if (message != null && message.contains("ENOSPC")) {
				throw new NotEnoughSpaceException("not enouth space in flash");
			}
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fc != null) {
				try {
					fc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isSuccess;
	}

	/**
	 * delete file
	 * 
	 * @param file
	 * @return
	 */
	public static boolean deleteFile(String file) {
		if (file == null) {
			return false;
		}
		return deleteTree(new File(file), true);
	}

	public static boolean deleteFile(File file) {
		return deleteTree(file, true);
	}

	/**
	 * Clears a directory's contents recursively, and the delete flag decides whether the given
	 * file or directory itself is removed too, so false empties a directory but keeps it. The
	 * return value reflects only that final delete, so it is false whenever delete is false.
	 */
	public static boolean deleteTree(File file, boolean delete) {
		if (file != null && file.exists()) {
			YdLogger.getInstance().debug("WXFileUtils", "delete file: " + file.getAbsolutePath());

			if (file.isDirectory()) {
				try {
					// listFiles can return null, for example on an I/O error; the resulting
					// NullPointerException is caught and the loop skipped.
					File[] files = file.listFiles();
					for (File file2 : files) {
						if (file2.isDirectory()) {
							// Subdirectories are always removed, whatever the delete flag is.
							deleteTree(file2, true);
						} else {
							try {
								file2.delete();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}

			if (delete) {
				try {
					return file.delete();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * 从拷贝某个assets文件到某个目录
	 * 
	 * @param context
	 * @param assetsFileName assets文件名
	 * @param path 要拷贝到的路径
	 * @return 成功true, 否则false
	 */
	public static boolean copyFromAssets(Context context, String assetsFileName, String path) {
		// FileOutputStream overwrites any existing file at path; its parent directory must already
		// exist, or the open fails and false is returned.
		File cacheFile = new File(path);
		InputStream is = null;
		FileOutputStream fos = null;
		boolean isSuccess = false;
		try {
			is = context.getAssets().open(assetsFileName);
			fos = new FileOutputStream(cacheFile);
			byte[] buf = new byte[1024];
			int len = 0;
			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((len = is.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			isSuccess = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isSuccess;
	}

}
