/*
 * Checks how LogUtil formats byte counts, millisecond durations and dates, and checks
 * FileDigester's MD5 of a whole file and of a byte range read through RangeInputStream.
 */
package com.lordara.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormatAndDigestTest {

	@BeforeClass
	public static void english() throws Exception {
		// A US locale gives the dot decimal separator that the expected strings use.
		Locale.setDefault(Locale.US);
		System.setProperty("lordara.temp.home", Files.createTempDirectory("lordara-fmt").toString());
	}

	@Test
	public void sizesAndDurationsAreShownInUnits() throws Exception {
		assertEquals("512.00 B", LogUtil.formatBytes(512d));
		// 1536 / 1024 gives 1.50 KB.
		assertEquals("1.50 KB", LogUtil.formatBytes(1536d));
		assertEquals("3.00 MB", LogUtil.formatBytes(3d * 1024 * 1024));
		// 90000 ms / 60000 gives 1.50 minutes, and the result keeps a leading space.
		assertEquals(" 1.50 minutes", LogUtil.formatDuration(90000));
		assertEquals(" 1.00 second", LogUtil.formatDuration(1000));
		assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), LogUtil.formatCurrentDate("yyyy-MM-dd"));
	}

	@Test
	public void partChecksumCoversOnlyItsByteRange() throws Exception {
		byte[] data = new byte[40000];
		for (int i = 0; i < data.length; i++) {
			// The cast wraps i * 7 into a byte, so the content varies along the file.
			data[i] = (byte) (i * 7);
		}
		File file = File.createTempFile("part", ".bin");
		file.deleteOnExit();
		Files.write(file.toPath(), data);
		// the last part's ReadLimit may lie past the end of the file
		byte[] part = new FileDigester().digestStream(new RangeInputStream(file, 20000, 60000), HashAlgorithm.MD5, true);
		// Only bytes 20000 to 39999 exist in the requested range, so they alone make up the
		// expected digest.
		assertArrayEquals(MessageDigest.getInstance("MD5").digest(Arrays.copyOfRange(data, 20000, 40000)), part);
		assertArrayEquals(MessageDigest.getInstance("MD5").digest(data), new FileDigester().digestFileStream(file, HashAlgorithm.MD5));
	}
}
