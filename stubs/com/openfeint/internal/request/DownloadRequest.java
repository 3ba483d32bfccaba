// Stand-in for the OpenFeint SDK (com.openfeint.internal.request.DownloadRequest), which no
// longer exists. Written from the game's callers only; no network machinery, just the two
// callbacks a subclass fills in.
package com.openfeint.internal.request;

import java.io.InputStream;

public abstract class DownloadRequest {

	protected abstract void onSuccess(InputStream is);

	protected void onFailure(String exceptionMessage) {
	}
}
