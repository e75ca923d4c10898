package com.lordara.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes MD5 or SHA digests of bytes, files and streams. Streams are read in 16384-byte blocks;
 * getReadCount tells how many blocks the running digest has read, so a second thread can show the
 * progress, and isFinished tells when it has ended. cancel stops a running digest, which then
 * returns null. A read failure is thrown as UncheckedIOException.
 */
public final class FileDigester {

	private static final int BLOCK_SIZE = 16384;

	private volatile long readCount = 0;

	private volatile boolean finished = false;

	private volatile boolean cancelled = false;

	private static MessageDigest newDigest(HashAlgorithm algorithm) {
		try {
			// HashAlgorithm.SHA is SHA-1
			return MessageDigest.getInstance(algorithm == HashAlgorithm.SHA ? "SHA" : "MD5");
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has MD5 and SHA-1
			throw new IllegalStateException(e);
		}
	}

	public final byte[] digestBytes(byte[] data, HashAlgorithm algorithm) {
		return newDigest(algorithm).digest(data);
	}

	/**
	 * Digest of the whole file, or null when cancelled.
	 */
	public final byte[] digestFile(File file, HashAlgorithm algorithm) {
		return digestFileStream(file, algorithm);
	}

	/**
	 * Digest of the whole file read as a stream, or null when cancelled.
	 */
	public final byte[] digestFileStream(File file, HashAlgorithm algorithm) {
		try {
			return digestStream(new FileInputStream(file), algorithm, true);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Digest of everything the stream still holds, or null when cancelled. The stream is closed
	 * afterwards only when closeStream is true.
	 */
	public final byte[] digestStream(InputStream in, HashAlgorithm algorithm, boolean closeStream) {
		try {
			return digest(in, algorithm);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			finished = true;
			if (closeStream) {
				try {
					in.close();
				} catch (IOException e) {
					// the digest is complete; a failed close changes nothing
				}
			}
		}
	}

	private byte[] digest(InputStream in, HashAlgorithm algorithm) throws IOException {
		readCount = 0;
		finished = false;
		MessageDigest digest = newDigest(algorithm);
		byte[] buffer = new byte[BLOCK_SIZE];
		int read;
		while ((read = in.read(buffer)) != -1) {
			if (cancelled) {
				return null;
			}
			digest.update(buffer, 0, read);
			readCount++;
		}
		return digest.digest();
	}

	/**
	 * Number of blocks read so far by the running or last digest.
	 */
	public final long getReadCount() {
		return readCount;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void cancel() {
		cancelled = true;
	}
}
