// Stand-in for the OpenFeint SDK (com.openfeint.internal.Util), which no longer exists.
// Written from the game's callers only.
package com.openfeint.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {

	/** Reads the stream to its end (does not close it). */
	public static byte[] toByteArray(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = is.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
