/*
 * Copies a bundled asset into a file in the app's cache directory so it can be opened by path.
 * fileFromAsset picks the file name from the asset name and leaves the byte copy to copy.
 */
package com.joanzapata.pdfview.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
	/**
	 * Copies the asset into the cache directory so it can be opened by path. Each call overwrites
	 * the earlier copy.
	 */
	public static File fileFromAsset(Context context, String asset) throws IOException {
		// The asset name is used as it stands. For example, docs/a.pdf maps to
		// docs/a.pdf-pdfview.pdf under the cache directory.
		File path = new File(context.getCacheDir(), asset + "-pdfview.pdf");
		copy(context.getAssets().open(asset), path);
		return path;
	}

	/**
	 * Both streams are closed even when a read or write throws.
	 */
	public static void copy(InputStream in, File dst) throws IOException {
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(dst);
			// Copies in 1 KB chunks. Only the count just read is written, so a short final read
			// writes no stale bytes.
			byte[] buffer = new byte[1024];

			int read;
			while((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			if(in != null) {
				try {
					in.close();
				} finally {
					if(out != null) {
						out.close();
					}

				}
			}

			if(out != null) {
				out.close();
			}

		}

	}
}
