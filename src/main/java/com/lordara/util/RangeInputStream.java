package com.lordara.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads the bytes of a file from start (inclusive) up to end (exclusive), as a multipart upload
 * part. An end past the end of the file stops at the end of the file; a negative start or end
 * means the beginning or the end of the file, so (-1, -1) reads the whole file.
 */
public final class RangeInputStream extends InputStream {

	private final RandomAccessFile file;

	private long remaining;

	public RangeInputStream(File source, long start, long end) throws IOException {
		file = new RandomAccessFile(source, "r");
		long length = file.length();
		long from = start < 0 ? 0 : Math.min(start, length);
		long to = end < 0 ? length : Math.min(end, length);
		remaining = Math.max(0, to - from);
		file.seek(from);
	}

	@Override
	public int read() throws IOException {
		if (remaining <= 0) {
			return -1;
		}
		int b = file.read();
		if (b != -1) {
			remaining--;
		}
		return b;
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		if (length == 0) {
			return 0;
		}
		if (remaining <= 0) {
			return -1;
		}
		int read = file.read(buffer, offset, (int) Math.min(length, remaining));
		if (read > 0) {
			remaining -= read;
		}
		return read;
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = Math.max(0, Math.min(n, remaining));
		file.seek(file.getFilePointer() + skipped);
		remaining -= skipped;
		return skipped;
	}

	@Override
	public int available() {
		return (int) Math.min(Integer.MAX_VALUE, remaining);
	}

	@Override
	public void close() throws IOException {
		file.close();
	}
}
