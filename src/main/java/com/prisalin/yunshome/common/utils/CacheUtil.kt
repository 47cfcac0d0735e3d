/*
 * Measures, formats and deletes the app's cache storage: the internal and external cache
 * directories, a "yunshome" folder under the external storage root, Glide's memory and disk
 * caches, and any extra paths a caller passes. Deletion goes through deleteByPath into
 * deleteFileOrDirectory, which picks deleteSingleFile or the recursive deleteDirectory. Sizing
 * goes through getCacheSize, whose byte total getCacheSizeText hands to formatFileSize. The object
 * keeps no state, so its methods can be called in any order, and each call acts on the file system
 * and Glide as they are at that moment.
 */
package com.prisalin.yunshome.common.utils

import android.content.Context
import android.os.Environment
import com.bumptech.glide.Glide
import com.prisalin.yunshome.base.util.FileSizeUtil
import java.io.File
import java.math.BigDecimal

/**
 * @Description :缓存
 */
object CacheUtil {


    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     */
    fun clearInternalCache(context: Context) {
        val path = context.cacheDir.absolutePath
        deleteByPath(path)
    }

    /**
     * 清除本应用外部缓存
     */
    fun clearExternalCache(context: Context) {
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // A mounted state does not guard this. A null externalCacheDir skips the clearing.
            val path = context.externalCacheDir?.absolutePath ?: return
            deleteByPath(path)
        }
    }

    fun deleteByPath(filePath: String?) {
        // The Boolean result of the deletion is dropped, so a caller cannot tell a missing path
        // from a delete that did not succeed.
        deleteFileOrDirectory(File(filePath).absolutePath)
    }

    /**
     * 清除缓存
     */
    fun clearAllCache(context: Context, vararg filepath: String?) {
        clearInternalCache(context)
        clearExternalCache(context)
        // Glide's disk cache is cleared on a new thread, so this method can return before that
        // clearing ends; the extra paths below are deleted on the calling thread.
        clearGlideCache(context)
        for (filePath in filepath) {
            deleteByPath(filePath)
        }
    }


    fun deleteFileOrDirectory(filePath: String): Boolean {
        val file = File(filePath)
        // A path that does not exist yields false without touching anything.
        if (!file.exists()) {
            return false
        }
        return if (file.isFile) {
            deleteSingleFile(filePath)
        } else deleteDirectory(filePath)
    }

    /**
     * 删除单个文件
     *
     * @param filePath 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    fun deleteSingleFile(filePath: String?): Boolean {
        val file = File(filePath)
        // 如果是文件,同时存在. 则删除
        return if (file.isFile && file.exists()) {
            file.delete()
        } else false
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param filePath 被删除目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    fun deleteDirectory(filePath: String): Boolean {
        var filePathTemp = filePath
        var flag = true
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePathTemp.endsWith(File.separator)) {
            filePathTemp = filePathTemp + File.separator
        }
        val dirFile = File(filePathTemp)
        // Returns false for a missing path and for a path that names a regular file.
        if (!dirFile.exists() || !dirFile.isDirectory) {
            return false
        }
        var i = 0
        val files = dirFile.listFiles()
        while (i < files.size) {
            //删除子文件
            if (files[i].isFile) {
                // The loop stops at the first child that cannot be deleted, leaving the remaining
                // children in place and making the method return false.
                flag = deleteSingleFile(files[i].absolutePath)
                if (!flag) break
            } else {
                // Subdirectories are emptied depth-first by recursion before they are removed.
                flag = deleteDirectory(files[i].absolutePath)
                if (!flag) break
            }
            i++
        }
        // The directory itself is removed only when every child is gone, since File.delete does
        // not remove a non-empty directory.
        return if (flag) {
            //删除当前目录
            dirFile.delete()
        } else false
    }

    /**
     * 取得文件夹大小
     */
    @Throws(Exception::class)
    fun getFolderSize(file: File): Long {
        var size: Long = 0
        try {
            // listFiles gives null for a path that is not a readable directory. Iterating it then
            // throws inside this try, and the catch returns the bytes counted up to that point.
            val fileList = file.listFiles()
            for (element in fileList) {
                // 如果下面还有文件
                size = if (element.isDirectory) {
                    // Nested folders are summed by recursion, and each level catches its own
                    // failures.
                    size + getFolderSize(element)
                } else {
                    size + element.length()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }

    /**
     * 转换文件大小
     */
    fun formatFileSize(size: Double): String {
        // Divides by 1024 at each step and stops at the first unit where the value is below 1024.
        // For example, 1536.0 gives 1.5 KB, shown as "1.50KB", while 512.0 stays under a kilobyte
        // and is shown as "512.0Byte".
        val kiloByte = size / 1024
        if (kiloByte < 1) {
            return size.toString() + "Byte"
        }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // The Double goes through its string form into BigDecimal, so the two-decimal half-up
            // rounding works on the printed value.
            val result1 = BigDecimal(kiloByte.toString())
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            val result2 = BigDecimal(megaByte.toString())
            return (result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB")
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            val result3 = BigDecimal(gigaByte.toString())
            return (result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB")
        }
        val result4 = BigDecimal(teraBytes)
        return (result4.setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB")
    }

    /**
     * 取得缓存大小
     */
    @JvmStatic
    fun getCacheSizeText(context: Context): String {
        val cacheSize = getCacheSize(context)
        // A zero total is shown as "0MB" instead of the "0.0Byte" that formatFileSize would give.
        return if (cacheSize == 0L) {
            "0MB"
        } else formatFileSize(cacheSize.toDouble())
    }

    /**
     * 取得缓存大小
     */
    @JvmStatic
    fun getCacheSize(context: Context): Long {
        var totalSize: Long = 0
        // If the internal cache cannot be sized, the exception skips every later term,
        // so the result may be 0 or only partial.
        try {
            //内部缓存 + 外部缓存
            totalSize = getFolderSize(context.cacheDir) +
                (context.externalCacheDir?.let { getFolderSize(it) } ?: 0L)
            //自定义缓存
            val yunshomeFile = File(Environment.getExternalStorageDirectory(), "yunshome")
            // This is the same folder that clearYunshomeCache deletes.
            if (yunshomeFile.exists()) {
                totalSize += getFolderSize(yunshomeFile)
            }
            //glide磁盘缓存
            if (Glide.getPhotoCacheDir(context)?.startsWith(context.cacheDir) != true) {
                // Glide's disk cache is added only when its folder is not inside cacheDir, because
                // a folder inside cacheDir was already counted with the internal cache. A null
                // Glide folder also reaches this branch, and getGlideDiskCacheSize then returns 0.
                totalSize += getGlideDiskCacheSize(context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return totalSize
    }


    /**
     * 获取Glide缓存大小
     */
    @JvmStatic
    fun getGlideDiskCacheSize(context: Context): Long {
        // Returns 0 when Glide reports no photo cache folder; otherwise the byte count comes from
        // FileSizeUtil.
        if (Glide.getPhotoCacheDir(context) == null) return 0
        val filesDir = Glide.getPhotoCacheDir(context)!!
        // 获取缓存的文件夹路径
        val path = filesDir.absolutePath
        // 获取文件夹大小, 单位为 Byte
        return FileSizeUtil.getFolderSize(path)
    }


    /**
     * clear Glide cache
     */
    @JvmStatic
    fun clearGlideCache(context: Context) {
        //内存缓存一定要在主线程中执行
        Glide.get(context).clearMemory()
        //磁盘缓存一定要在子线程中执行
        Thread { clearGlideDiskCache(context) }.start()
    }

    private fun clearGlideDiskCache(context: Context) {
        // Runs on whichever thread calls it; clearGlideCache starts it on a new thread.
        Glide.get(context).clearDiskCache()
    }

    /**
     * 删除云部厅缓存文件
     */
    @JvmStatic
    fun clearYunshomeCache(context: Context) {
        //清除
        clearAllCache(context, Environment.getExternalStorageDirectory().toString() + "/yunshome")
    }

}
