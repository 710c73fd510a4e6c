package unnamed;

/**
 * Returns the length and media type as given; བྷ() parses the stored type string, or returns null
 * when none was passed.
 */
public final class TypedBody extends com.bytedance.sdk.dp.proguard.bu.u10f1 {

	private final long contentLength;
	private final com.bytedance.sdk.dp.proguard.bt.u1341 mediaType;
	private final String mediaTypeString;
	
	public TypedBody(String type, long contentLength, com.bytedance.sdk.dp.proguard.bt.u1341 mediaType) {
		this.mediaTypeString = type;
		this.contentLength = contentLength;
		this.mediaType = mediaType;
	}

	@Override
	public long ଟ() {
		return contentLength;
	}

	@Override
	public com.bytedance.sdk.dp.proguard.bt.u1341 ເ() {
		return mediaType;
	}

	@Override
	public com.bytedance.sdk.dp.proguard.bu.u12cc བྷ() {
		String type = this.mediaTypeString;
		return type != null ? com.bytedance.sdk.dp.proguard.bu.u12cc.അ(type) : null;
	}

}
