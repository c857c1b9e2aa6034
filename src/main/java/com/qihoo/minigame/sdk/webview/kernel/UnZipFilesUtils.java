/*
 * Extracts a zip archive into a directory and measures its uncompressed size. upZipFile walks the
 * entries with ZipFile and stops the whole job on the first entry whose canonical path would fall
 * outside the target directory. It creates directory entries directly and sends file entries
 * through getRealFileName, which builds their parent folders. Each file is copied in 1024-byte
 * chunks, and any open, read, write or close failure returns false at once, leaving entries
 * already written on disk. getZipTrueSize sums the recorded entry sizes and is called again for
 * every file entry.
 */
package com.qihoo.minigame.sdk.webview.kernel;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnZipFilesUtils {
	
	//获取压缩文件的实际真实大小
    public static long getZipTrueSize(String filePath) {
        long size = 0;

        // Sums each entry's recorded uncompressed size; ZipEntry.getSize gives -1 for an unknown
        // size, and that -1 is added as it is. If the archive cannot be opened or read, the
        // exception is printed and the sum so far is returned, which is 0 when opening fails.
        try (ZipFile f = new ZipFile(filePath)) {
            Enumeration<? extends ZipEntry> en = f.entries();
            while (en.hasMoreElements()) {
                size += en.nextElement().getSize();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;

    }
	
	/**
	 * 解压压缩文件
	 * 
	 * @param zipPath  待解压的压缩文件路径
	 * @param outPath  待解压的目标文件夹
	 * @return 是否解压成功
	 */
	public static boolean upZipFile(String zipPath, String outPath) {
		ZipFile zf = null;
		try {
			zf = new ZipFile(zipPath);
		} catch (IOException e1) {
			e1.printStackTrace();

			return false;
		}
		Enumeration<?> entryEnum = zf.entries();
		ZipEntry zipEntry = null;
		OutputStream os = null;
		InputStream is = null;
		byte[] buf = new byte[1024];
		while (entryEnum.hasMoreElements()) {
			zipEntry = (ZipEntry) entryEnum.nextElement();
			// The check runs before anything is created for this entry, so a name such as ../x
			// returns false with nothing written for it; earlier entries stay extracted.
			if (!isInsideDir(new File(outPath), new File(outPath, zipEntry.getName()))) {
				Log.d("fw_unzip","entry outside of target dir: "+zipEntry.getName());
				return false;
			}
			// Directory entries get a single mkdir, which only succeeds when the parent already
			// exists; file entries do not depend on this because getRealFileName creates their
			// parents.
			if (zipEntry.isDirectory()) {
				String dirstr = outPath + File.separator + zipEntry.getName();
				Log.d("fw_unzip","dirstr="+dirstr);
				dirstr.trim();
				File f = new File(dirstr);
				f.mkdir();
				continue;
			}		
			File realFileName = getRealFileName(outPath, zipEntry.getName());
			
			try {
				os = new FileOutputStream(realFileName);
			} catch (FileNotFoundException e) {
				Log.d("fw_unzip",e.getMessage());
				return false;
			}
			os = new BufferedOutputStream(os);
			try {
				is = new BufferedInputStream(zf.getInputStream(zipEntry));
			} catch (IOException e) {
				Log.d("fw_unzip",e.getMessage());
				return false;
			}
			long progress = 0;
			// Uncompressed total of the whole archive, used as the denominator of a percentage.
			long fileSize = getZipTrueSize(zipPath);
			int readLen = 0;
			int preProgress = 0;
			try {
				while ((readLen = is.read(buf, 0, 1024)) != -1) {
					os.write(buf, 0, readLen);
					progress += readLen;
					// For example, 512 bytes read of a 2048-byte total gives (512 / 2048) * 100 =
					// 25.
					int currentProgress = (int) ((progress * 1.0f / fileSize) * 100);
					if (preProgress != currentProgress) {
						preProgress = currentProgress;
					}
				}
			} catch (IOException e) {
				Log.d("fw_unzip",e.getMessage());
				return false;
			}

			// Closing the buffered output stream writes out its remaining buffered bytes; closing
			// per entry keeps at most one input and one output stream open.
			try {
				is.close();
				os.close();
			} catch (IOException e) {
				Log.d("fw_unzip",e.getMessage());
				return false;
			}
		}

		try {
			zf.close();
		} catch (IOException e) {
			Log.d("fw_unzip",e.getMessage());
			return false;
		}
		return true;

	}
	
	/**
	 * Turns backslashes into slashes and treats every segment but the last as a folder under
	 * baseDir, creating them with mkdirs. For example, base /out and name a\b/c.txt give
	 * /out/a/b/c.txt, with /out/a/b created. A name with no separator resolves directly under
	 * baseDir, and no folder is created.
	 */
	public static File getRealFileName(String baseDir, String absFileName) {
        Log.d("fw_unzip","baseDir="+baseDir+"------absFileName="+absFileName);
		File ret = null;
		String[] dirs = absFileName.replace("\\", "/").split("/");
		absFileName = absFileName.replace("\\", "/");
        Log.d("fw_unzip","absFileName="+absFileName);
        Log.d("fw_unzip","dirs="+dirs);
        
		ret = new File(baseDir);
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; ++i) {
				ret = new File(ret, dirs[i]);
			}
			if (!ret.exists()) {
				ret.mkdirs();
			}
			ret = new File(ret, dirs[dirs.length - 1]);
			return ret;
		} else {
			ret = new File(ret, absFileName);
		}
		return ret;
	}

	/**
	 * Canonical paths resolve .. segments and symlinks. Adding the separator to the prefix stops
	 * /out2/x from matching base /out. The base itself counts as inside, and a path that cannot be
	 * made canonical counts as outside.
	 */
	private static boolean isInsideDir(File baseDir, File target) {
		try {
			String base = baseDir.getCanonicalPath();
			String path = target.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	
}
