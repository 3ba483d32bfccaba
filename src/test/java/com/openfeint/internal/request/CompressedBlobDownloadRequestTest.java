/*
 * Feeds response bodies straight to a CompressedBlobDownloadRequest through onSuccess(InputStream)
 * and records which of its callbacks fires and with what. A body that starts with the magic header
 * and holds deflated data must arrive inflated, and one without the header must pass on unchanged.
 * When the header is followed by bytes that fail to inflate, the request must report the app's
 * download error string, which the Robolectric runner supplies.
 */
package com.openfeint.internal.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.bradera.pwjz.R;

@RunWith(RobolectricTestRunner.class)
public class CompressedBlobDownloadRequestTest {
	/**
	 * JUnit makes a new instance for each test, so both fields start null and show which callback
	 * ran.
	 */
	byte[] received;
	String failure;

	/** The download machinery's part: it hands the body to onSuccess. */
	void download(byte[] body) {
		new CompressedBlobDownloadRequest() {
			@Override
			protected void onSuccess(byte[] bytes) {
				received = bytes;
			}

			@Override
			protected void onFailure(String exceptionMessage) {
				failure = exceptionMessage;
			}
		}.onSuccess(new ByteArrayInputStream(body));
	}

	/** The magic header, four bytes, then the given bytes. */
	static byte[] withHeader(byte[] blob) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(CompressedBlobPostRequest.MagicHeader);
		// These four bytes sit between the eight-byte header and the blob, so the blob starts at
		// offset 12.
		body.write(new byte[] { 0, 0, 0, 5 });
		body.write(blob);
		return body.toByteArray();
	}

	@Test
	public void aBodyWithTheMagicHeaderIsInflated() throws IOException {
		ByteArrayOutputStream deflated = new ByteArrayOutputStream();
		DeflaterOutputStream out = new DeflaterOutputStream(deflated);
		out.write("hello".getBytes("UTF-8"));
		out.close();
		download(withHeader(deflated.toByteArray()));
		assertEquals("hello", new String(received, "UTF-8"));
		assertNull(failure);
	}

	@Test
	public void aBodyWithoutTheHeaderIsHandedOnAsItIs() {
		byte[] body = "plain body, no header".getBytes();
		download(body);
		assertArrayEquals(body, received);
	}

	@Test
	public void aBrokenDeflateStreamIsReportedAsADownloadError() throws IOException {
		download(withHeader(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }));
		assertNull(received);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.of_io_exception_on_download), failure);
	}
}
