/*
 * Turns a downloaded body into a byte array according to CompressedBlobPostRequest's compression
 * mode and passes it to the subclass's onSuccess(byte[]). An IOException while reading or
 * inflating is reported through onFailure with a localized message instead.
 */
package com.openfeint.internal.request;

import com.openfeint.internal.OpenFeintInternal;
import com.openfeint.internal.Util;
import com.bradera.pwjz.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public abstract class CompressedBlobDownloadRequest extends DownloadRequest {
	
    @Override
    protected final void onSuccess(InputStream is) {
    	try {
	    	byte[] bytes;
	    	// Unlisted modes take the uncompressed path.
	    	switch (CompressedBlobPostRequest.compressionMethod()) {
	    	default:
	    	case Uncompressed:
	    		bytes = Util.toByteArray(is);
	    		break;
	    	case Default:
	    		bytes = Util.toByteArray(is);
	    		{
		    		// only decompress when the body starts with the magic header
		    		int i=0;
		    		// The prefix is compared only when the body is longer than the header; a body
		    		// that does not match is passed on as received.
		    		if (CompressedBlobPostRequest.MagicHeader.length < bytes.length) {
			    		for(; i<CompressedBlobPostRequest.MagicHeader.length; ++i) {
			    			if (CompressedBlobPostRequest.MagicHeader[i] != bytes[i])
			    				break;
			    		}
		    		}
		    		if (i == CompressedBlobPostRequest.MagicHeader.length) {
		    			// Skips the header plus four more bytes; the rest is inflated as a zlib
		    			// stream.
		    			int blobOffset = CompressedBlobPostRequest.MagicHeader.length+4;
		    			InputStream decompress = new ByteArrayInputStream(bytes, blobOffset, bytes.length - blobOffset);
		    			decompress = new InflaterInputStream(decompress);
		    			bytes = Util.toByteArray(decompress);
		    		}
	    		}
	    		break;
			case LegacyHeaderless:
				// Bodies in this mode have no header and are inflated whole.
				bytes = Util.toByteArray(new InflaterInputStream(is));
				break;
	    	}
			onSuccess(bytes);
		} catch (IOException e) {
			onFailure(OpenFeintInternal.getRString(R.string.of_io_exception_on_download));
		}
    }
    
    protected abstract void onSuccess(byte[] bytes);
    
}
