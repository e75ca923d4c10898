/*
 * Serializable holder for one part's data bytes and size; the constructor and the range, index and
 * done setters accept values but keep none.
 */
package com.lordara.main;

import java.io.Serializable;

public final class MultipartPart implements Serializable
{

	private byte[] data = null;

	private long size = 0;

	public MultipartPart(MultipartConfig config)
	{
	}

	public void setRangeStart(long start)
	{
	}

	public void setRangeEnd(long end)
	{
	}

	public void setData(byte[] sourceData)
	{
		data = sourceData;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setIndex(int i)
	{
	}

	public void setSize(long i)
	{
		size = i;
	}

	public long getSize()
	{
		return size;
	}

	public void setDone(boolean status)
	{
	}
}
