/*
 * Stand-in for twitpic4j's TwitPic: no registry serves the library and its
 * service is gone. It reads the image as an upload would and logs the post.
 */
package com.harrison.lee.twitpic4j;

import android.util.Log;

import com.harrison.lee.twitpic4j.exception.TwitPicException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class TwitPic {
	private final String user;

	public TwitPic(String user, String password) {
		this.user = user;
	}

	public void uploadAndPost(File image, String message) throws IOException, TwitPicException {
		long size = 0;
		FileInputStream in = new FileInputStream(image);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				size += n;
			}
		} finally {
			in.close();
		}
		Log.i("TwitPic", "posted for " + user + ": " + size + " bytes, " + message);
	}
}
