/*
 * Writes images into one folder: DCIM/Camera when external storage is mounted, otherwise the app's
 * private "Locker" directory. saveBitmap encodes a bitmap into that folder. copyFile copies an
 * existing file there and then calls scanMedia so the media scanner indexes the copy. Both name
 * the output img<current millis>.jpg, so a name is unique only per millisecond.
 */
package com.pribetix.solo.hola.cm.launcher.function.wallpaper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import com.pribetix.solo.hola.cm.launcher.LauncherApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/**
	 * Writes the bitmap as a quality-100 JPEG into a new timestamped file and returns that file.
	 * On a write error it returns null.
	 */
	public static File saveBitmap(Bitmap bitmap) {

		File imageFile = null;

		File readyStorageDir = null;

		FileOutputStream outStream = null;

		boolean sdcardMounted = Environment.getExternalStorageState()

		.equals(Environment.MEDIA_MOUNTED);

		Log.v("FileUtils", "FileUtilsbHaveSdcard :" + sdcardMounted);

		if (sdcardMounted){

			readyStorageDir = new File(

					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()+"/Camera/");

			if (!readyStorageDir.exists()) {

				// The result of mkdirs is not checked. If the folder is still missing, opening the
				// FileOutputStream below throws, and saveBitmap returns null.
				readyStorageDir.mkdirs();

			}

		}else{

			// getDir is called with private mode, so files written in this branch are private to
			// the app.
			readyStorageDir = LauncherApplication.getInstance().getDir("Locker", Context.MODE_PRIVATE);

			if (!readyStorageDir.exists()) {

				readyStorageDir.mkdirs();

			}

		}

		String fileName = "img"+System.currentTimeMillis()+".jpg";

		imageFile = new File(readyStorageDir.getAbsolutePath(), fileName);


		Log.v("FileUtils", "FileUtilsmediaStorageDir :" + imageFile);

		try {

			outStream = new FileOutputStream(imageFile);

			// compress returns false rather than throwing when encoding fails. Throwing here sends
			// that case to the same cleanup and null result.
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)) {

				throw new IOException("JPEG not written");

			}

			outStream.flush();

			outStream.close();

		} catch (Exception e) {

			// Any exception from opening, encoding, flushing or closing yields null. The stream is
			// closed here if it was opened.
			imageFile = null;

			if(outStream != null){

				try {

					outStream.close();

				} catch (IOException e1) {


					e1.printStackTrace();

				}

			}

		}

		return imageFile;

	}

	public static void scanMedia(String path, Context context) {
		try {
			// The scan runs asynchronously and its callback ignores the result. Any exception from
			// this call is only printed, so callers learn nothing about whether indexing worked.
			MediaScannerConnection.scanFile(context,
					new String[] { path },
					null, new MediaScanListener());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Copies the source into a new timestamped file in the same place saveBitmap uses, then asks
	 * the media scanner to index it if the source existed and no exception occurred.
	 */
	public static boolean copyFile(File sourceFile) {

		FileInputStream input = null;

		FileOutputStream output = null;

		File targetFile = null;

		// A missing source file counts as a failed copy.
		boolean complete = sourceFile.exists();

		boolean sdcardMounted = Environment.getExternalStorageState()

				.equals(Environment.MEDIA_MOUNTED);

		Log.v("FileUtils", "FileUtilsbHaveSdcard :" + sdcardMounted);

		File readyStorageDir;

		if (sdcardMounted){

			readyStorageDir = new File(

					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()+"/Camera/");

			if (!readyStorageDir.exists()) {

				readyStorageDir.mkdirs();

			}

		}else{

			readyStorageDir = LauncherApplication.getInstance().getDir("Locker", Context.MODE_PRIVATE);

			if (!readyStorageDir.exists()) {

				readyStorageDir.mkdirs();

			}

		}

		String fileName = "img"+System.currentTimeMillis()+".jpg";

		targetFile = new File(readyStorageDir.getAbsolutePath(), fileName);


		Log.v("FileUtils", "FileUtilsmediaStorageDir :" + targetFile);

		try {

			// Checked again here so that a missing source skips the copy. complete is already
			// false in that case, so no scan follows.
			if (sourceFile.exists()) {

				input = new FileInputStream(sourceFile);

				output = new FileOutputStream(targetFile);

				// Bytes are copied in buffer-sized chunks until read returns -1 at the end of the
				// stream.
				byte[] buffer = new byte[1444];

				int len;

				int total = 0;

				while ((len = input.read(buffer)) != -1) {

					total += len;

					output.write(buffer, 0, len);

				}

				input.close();

			}

		} catch (Exception e) {

			complete = false;

			e.printStackTrace();

		} finally {

			// Closes whichever streams were opened, on success or failure. An IOException here is
			// printed but does not change complete.
			try {

				if (output != null) {

					output.flush();

					output.close();

				}

				if (input != null) {

					input.close();

				}

			} catch (IOException e) {


				e.printStackTrace();

			}

		}

		// Only a copy that completed without an exception is scanned, and the target's absolute
		// path is what gets indexed.
		if (complete) {

			scanMedia(targetFile.getAbsolutePath(), LauncherApplication.getInstance());

		}

		return complete;

	}

}
