package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Returns the length and media type as given; contentType() parses the stored type string, or returns null
 * when none was passed.
 */
public final class TypedBody extends ResponseBody {

	private final long contentLength;
	private final BufferedSource source;
	private final String mediaTypeString;
	
	public TypedBody(String type, long contentLength, BufferedSource source) {
		this.mediaTypeString = type;
		this.contentLength = contentLength;
		this.source = source;
	}

	@Override
	public long contentLength() {
		return contentLength;
	}

	@Override
	public BufferedSource source() {
		return source;
	}

	@Override
	public MediaType contentType() {
		String type = this.mediaTypeString;
		return type != null ? MediaType.parse(type) : null;
	}

}
