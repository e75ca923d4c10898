package com.lordara.util;

/**
 * The known file types, that is the extensions of the MIME types file; see MimeTypes.
 */
public final class FileTypeUtil extends MimeTypes {

	private static FileTypeUtil instance = null;

	private FileTypeUtil() {
	}

	/**
	 * The shared instance. The first call reads the MIME types file, so isKnownExtension knows its
	 * extensions.
	 */
	public static synchronized FileTypeUtil getInstance() throws Exception {
		if (instance == null) {
			reloadMimeTypes();
			instance = new FileTypeUtil();
		}
		return instance;
	}
}
