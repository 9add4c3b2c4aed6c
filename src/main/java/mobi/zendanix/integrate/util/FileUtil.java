/*
 * Saves and reads small text files in a per-package folder on external storage. Every call except
 * writeText resolves the path through getStoragePath, so an unmounted card or a failed package
 * lookup turns the call into a no-op, a false result or an empty string. Writes replace the whole
 * file, creating missing directories first, and reads join the file's lines without separators.
 * Exceptions are caught and at most logged.
 */
package mobi.zendanix.integrate.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;

/**
 * 保存渠道号到文件，从文件中获取渠道号
 *
 */
public class FileUtil {

	/**
	 * 获取文件路径
	 * 
	 * @param context
	 * @param filename
	 *            文件名称
	 * @return 文件路径，获取失败时为null
	 */
	public static String getStoragePath(Context context, String filename) {
		// The path is <external storage root>/zendanix/<package>/<filename>, for example
		// .../zendanix/com.example.game/channel. It returns null when storage is not mounted or
		// any step throws.
		try {
			boolean sdCardExist = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);

			// A failed lookup throws and, through the catch below, makes the result null.
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			String packagename = info.packageName;

			if (sdCardExist) {
				File sdDir = Environment.getExternalStorageDirectory();
				return sdDir.getAbsolutePath() + "/zendanix/" + packagename
						+ "/" + filename;
			}
		} catch (Exception e) {
			if (DebugLog.debugEnabled)
				e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除文件
	 * 
	 * @param activity
	 * @param filename
	 *            文件名称
	 */
	public static void deleteFile(Activity activity, String filename) {
		try {
			String sdCardPath = getStoragePath(activity, filename);
			// A null path or an absent file does nothing.
			if (sdCardPath != null) {
				File file = new File(sdCardPath);
				String sdPath = file.getAbsolutePath();
				if (file.exists()) {
					file.delete();
					DebugLog.logDebug("delete file successful : "
							+ sdPath);
				}
			}
		} catch (Exception e) {

		}
	}
	/**
	 * 写文件
	 * 
	 * @param context
	 * @param content
	 *            内容
	 * @param filename
	 *            文件名称
	 * @return 是否写入成功
	 */
	public static boolean writeFile(Context context, String content,
			String filename) {

		boolean mark = false;
		try {
			String sdCardPath = getStoragePath(context, filename);

			if (sdCardPath != null) {
				// The result of writeText is returned; a null path gives false.
				mark = writeText(sdCardPath, content);
			} else {
				DebugLog.logDebug("the path is null");
			}
		} catch (Exception e) {

		}

		return mark;
	}
	/**
	 * Takes a full path directly, skipping getStoragePath; null content, a path without a parent,
	 * or a directory that cannot be created all end in an exception and a false return.
	 */
	public static boolean writeText(String sdCardPath, String content) {
		boolean mark = true;
		FileOutputStream outputStream = null;

		try {
			File file = new File(sdCardPath);
			File filepath = file.getParentFile();
			if (filepath.exists()) {
				DebugLog.logDebug("channle directory is already exists : " + filepath.getAbsolutePath());
			}else{
				filepath.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}else{
				DebugLog.logDebug("channle file is already exists : " + file.getAbsolutePath());
			}
			// Opening without append truncates, so existing text is replaced, not extended.
			outputStream = new FileOutputStream(file);
			// getBytes uses the platform default charset.
			outputStream.write(content.getBytes());
			outputStream.flush();
			mark = true;
		} catch (Exception e) {
			DebugLog.logDebug("fail to write channel infomation to sdcard ");
			mark = false;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e1) {
					// do nothing
				}
			}
		}

		return mark;
	}

	/**
	 * 读取文件
	 * 
	 * @param context
	 * @param filename
	 *            文件名称
	 * @return 文件内容
	 */
	public static String readFile(Context context, String filename) {
		String info = "";
		FileReader fr = null;
		BufferedReader br = null;
		try {
			// A null path makes new File throw and a missing file makes FileReader throw; both are
			// caught, returning "".
			File file = new File(getStoragePath(context, filename));
			fr = new FileReader(file);
			br = new BufferedReader(fr);
			if (file.exists()) {
				String c;
				while ((c = br.readLine()) != null) {
					// Line breaks are dropped: lines "ab" and "cd" yield "abcd".
					info += c;
				}
			}
		} catch (Exception e) {

		} finally {
			try {
				if (fr != null) {
					fr.close();
				}
				if (br != null) {
					br.close();
				}
			} catch (Exception e) {
				// do nothing
			}
		}
		return info;
	}
}
