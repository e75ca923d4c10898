/*
 * Turns manifestText into nested Hashtables, one line at a time. An unindented line is either a
 * bare section name, which becomes the current type, or a "key: value" pair stored under General.
 * An indented line is stored under the current type. Indented exportBucket entries each start a
 * new Hashtable, and these are collected in a Vector under that type. Set manifestText and app
 * before calling parseManifest.
 */
package com.lordara.main;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

public final class ManifestParser {

	String manifestText = null;
	MainController app = null;

	public final Hashtable parseManifest() {
		Hashtable manifestParams = new Hashtable();
		String key = null;
		String value = null;
		Vector exportBuckets = null;
		int k = 0;
		Hashtable mute = null;
		int exporBucketAdded = 0;
		if (manifestText != null) {
			try {
				StringBuffer buffStrng = new StringBuffer(manifestText);
				ByteArrayInputStream stream = new ByteArrayInputStream(buffStrng.toString().getBytes("UTF-8"));
				BufferedReader dis = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
				String line = null;
				String type = null;
				while ((line = dis.readLine()) != null) {

					if (!line.startsWith(" ")) {

						exporBucketAdded = 0;
						key = null;
						value = null;
						// Splits on a colon followed by a space. A line without that separator
						// yields one part and is read as a section name; parts after the second
						// are dropped.
						String params[] = line.split(": ");

						if (params != null) {
							if (params.length == 1) {
								type = params[0];
								continue;
							} else {
								exporBucketAdded = 0;

								key = params[0];
								value = params[1];
								// An accessKeyId that differs, ignoring case, from the access key
								// field ends the parse with an "Invalid Manifest" exception. The
								// catch blocks below do not handle it, so it reaches the caller.
								if (key.equalsIgnoreCase("accessKeyId")) {
									if (!value.equalsIgnoreCase(app.accessKeyField.getText()))

									{
										throw sneakyThrow(new Exception("Invalid Manifest"));
									}
								}

								if (key != null && value != null) {
									putAttribute("General", key, value, manifestParams);
								}
							}
						} else {
							continue;
						}
					} else {
						key = null;
						value = null;

						// Under a section named ignore, in any case, the counter rises for every
						// indented line, but only lines holding "-" are stored. Example: "  - a",
						// "  x", "  - b" gives 1 -> a and 3 -> b.
						if (type.equalsIgnoreCase("ignore")) {
							k++;
							int index = line.indexOf("-");
							if (index != -1) {
								key = k + "";
								value = line.substring(index + 1).trim();
							}
						} else {
							// Splits on every colon and keeps only the first two parts as key and
							// value.
							String splittedLine[] = line.split(":");
							if (splittedLine != null && splittedLine.length > 1) {
								key = splittedLine[0];
								value = splittedLine[1];
								// Compared before trimming, so the key must be " - exportBucket",
								// with its leading space and dash. Each match starts a fresh
								// Hashtable that also receives this line's own pair. Later
								// indented lines go into it until the next unindented line resets
								// exporBucketAdded.
								if (key.equalsIgnoreCase(" - exportBucket")) {
									exporBucketAdded = 1;
									if (exportBuckets == null) {
										exportBuckets = new Vector();
									}
									mute = new Hashtable();
									exportBuckets.add(mute);
									manifestParams.put(type, exportBuckets);
								}
							}
						}
						if (key != null && value != null) {
							if (exporBucketAdded != 0) {

								mute.put(key.trim(), value.trim());
							} else {
								putAttribute(type, key, value, manifestParams);
							}
						} else {
							continue;

						}

					}
				}

			} catch (FileNotFoundException e) {
				app.removeEntry("File not found exception caught  while  parsing manifest content" + e.toString());
			} catch (IOException e) {
				app.removeEntry("IO exception caught while parsing manifest content" + e.toString());
			}
		}
		return manifestParams;
	}

	/**
	 * Adds the trimmed key and value to the Hashtable for type, creating it on first use; a
	 * repeated key overwrites the earlier value. Any exception is passed to app.removeEntry
	 * instead of being thrown.
	 */
	private void putAttribute(String type, String key, String value, Hashtable attrs)

	{
		try {
			Hashtable hash = null;
			if (attrs.containsKey(type)) {
				hash = (Hashtable) attrs.get(type);
			} else {
				hash = new Hashtable();
			}
			hash.put(key.trim(), value.trim());

			attrs.put(type, hash);
		} catch (Exception e) {
			app.removeEntry("Exception caught while manifest attribute put in hash table " + e.toString());
		}
	}

	// Rethrows a checked exception without declaring it on the caller
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original checked exception escapes unchanged and the
		// declared return is never reached.
		throw (T) thrown;
	}

}
