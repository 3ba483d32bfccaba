// Stand-in for the OpenFeint SDK (com.openfeint.internal.request.CompressedBlobPostRequest),
// which no longer exists. Written from the game's callers only: just the header bytes and the
// compression method that CompressedBlobDownloadRequest reads; nothing is posted.
package com.openfeint.internal.request;

public class CompressedBlobPostRequest {

	public enum CompressionMethod {
		Default,
		Uncompressed,
		LegacyHeaderless
	}

	// ASCII "OFZLHDR0"
	public static final byte[] MagicHeader = { 'O', 'F', 'Z', 'L', 'H', 'D', 'R', '0' };

	public static CompressionMethod compressionMethod() {
		return CompressionMethod.Default;
	}
}
