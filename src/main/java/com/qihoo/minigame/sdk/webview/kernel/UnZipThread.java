/*
 * Runs archive extraction on a background thread and reports start, progress, success or failure
 * through a ZipListener. run streams the archive with ZipInputStream and throws on any entry that
 * resolves outside the output directory. Every exception becomes a zipFail call carrying the
 * exception text. Progress is the bytes written so far divided by the uncompressed total from
 * UnZipFilesUtils.getZipTrueSize, and it is forwarded only when the whole percentage rises. A
 * static synchronous upZipFile repeats the extraction of UnZipFilesUtils.upZipFile, and the class
 * keeps its own copy of the canonical-path check.
 */
package com.qihoo.minigame.sdk.webview.kernel;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class UnZipThread extends Thread{
	String zipFileString = null;
	String outPathString = null;
	UnZipUtils.ZipListener listener = null;
	/**
	 * Highest percent passed to the listener so far; because it starts at 0, a 0 percent value is
	 * never forwarded.
	 */
	int lastProgress = 0;
	public UnZipThread(String zipFileString, String outPathString,UnZipUtils.ZipListener zipListener){
		this.zipFileString = zipFileString;
		this.outPathString = outPathString;
		this.listener = zipListener;
		// A null listener is replaced by one that does nothing, so run can call the callbacks
		// without checking for null.
		if (this.listener == null){
			this.listener = new UnZipUtils.ZipListener() {

				@Override
				public void zipSuccess() {

				}

				@Override
				public void zipStart() {

				}

				@Override
				public void zipProgress(int progress) {

				}

				@Override
				public void zipFail(String msg) {

				}
			};
		}
	}

	@Override
	public void run() {
		super.run();
		try{
			this.listener.zipStart();
			long unzipSize = 0;
			// Computed once before streaming. If it is 0 while bytes are still read, the long
			// division in the percentage throws ArithmeticException, which is reported through
			// zipFail.
			long zipSize = UnZipFilesUtils.getZipTrueSize(zipFileString);

			FileInputStream fInputStream = new FileInputStream(zipFileString);
			ZipInputStream zipInputStream = new ZipInputStream(fInputStream);
			ZipEntry zipEntry = null;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				String szName = zipEntry.getName();
				// Both paths get a trailing separator, which canonical form drops again. A name
				// like ../x resolves outside, and the thrown IOException aborts the remaining
				// entries through the catch below.
				if (!isInsideDir(new File(outPathString + File.separator),
						new File(outPathString + File.separator + szName))) {
					throw new IOException("Entry is outside of the target dir: " + szName);
				}

				if (zipEntry.isDirectory()) {

					// Zip directory names end in a slash, which is cut off here; mkdirs also
					// creates any missing parents.
					szName = szName.substring(0, szName.length() - 1);
					File folder = new File(outPathString + File.separator + szName);
					folder.mkdirs();

				} else {
					File file = new File(outPathString + File.separator + szName);
					// 压缩包可能不单列目录项，先建好上级目录
					file.getParentFile().mkdirs();
					// FileOutputStream would create the file anyway; createNewFile only makes the
					// empty file exist before writing starts.
					file.createNewFile();
					// 将压缩文件内容写入到这个文件中
					FileOutputStream fos = new FileOutputStream(file);
					int len;
					byte[] buffer = new byte[1024];
					while ((len = zipInputStream.read(buffer)) != -1) {
						unzipSize += len;
						// 100L keeps the product in long arithmetic, so large archives do not
						// overflow int. For example, 300 of 1200 bytes gives 30000 / 1200 = 25.
						int percent = (int)(100L * unzipSize / zipSize);
						updateProgress(percent,this.listener);
						fos.write(buffer, 0, len);
						// Flushing after every chunk pushes each 1024-byte block to the file
						// immediately.
						fos.flush();
					}
					fos.close();
				}
			}
			// Reported after the last entry is written but before the stream is closed.
			this.listener.zipSuccess();
			// 关闭流
			zipInputStream.close();
		}catch (Exception e){
			// Also catches the outside-directory IOException; files already extracted stay on
			// disk.
			this.listener.zipFail(e.toString());
		}

	}

	/**
	 * run does not call this; it is a synchronous path that returns false on the first failure
	 * instead of notifying a listener.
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
			if (!isInsideDir(new File(outPath), new File(outPath, zipEntry.getName()))) {
				Log.d("fw_unzip","entry outside of target dir: "+zipEntry.getName());
				return false;
			}
			if (zipEntry.isDirectory()) {
				String dirstr = outPath + File.separator + zipEntry.getName();
				Log.d("fw_unzip","dirstr="+dirstr);
				dirstr.trim();
				File f = new File(dirstr);
				f.mkdir();
				continue;
			}
			File realFileName = UnZipFilesUtils.getRealFileName(outPath, zipEntry.getName());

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
			// Recomputed for every file entry, and this reopens the archive each time.
			long fileSize = UnZipFilesUtils.getZipTrueSize(zipPath);
			int readLen = 0;
			int preProgress = 0;
			try {
				while ((readLen = is.read(buf, 0, 1024)) != -1) {
					os.write(buf, 0, readLen);
					progress += readLen;
					int currentProgress = (int) ((progress * 1.0f / fileSize) * 100);
					if (preProgress != currentProgress) {
						preProgress = currentProgress;
					}
				}
			} catch (IOException e) {
				Log.d("fw_unzip",e.getMessage());
				return false;
			}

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
	 * The check in UnZipFilesUtils is private, so this class keeps an identical copy of it.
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

	/**
	 * Called for every chunk. It forwards only strictly rising percentages, so each whole percent
	 * reaches the listener at most once and never goes down. It runs on the extraction thread, not
	 * the caller's thread.
	 */
	private void updateProgress(int percent,UnZipUtils.ZipListener zipListener){
		if (percent > lastProgress){
			lastProgress = percent;
			zipListener.zipProgress(percent);
		}
	}

}
