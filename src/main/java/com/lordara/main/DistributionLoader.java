/*
 * Runs on its own thread to fill owner.cache from two arrays that owner.cloudFrontService returns.
 * For each entry, the origin from e.d() goes through LogUtil.replaceSuffix and becomes a key in
 * owner.cache. Its value is a Hashtable from domain name to ID that gets entries only from enabled
 * elements. Messages and errors go to owner.mainFrame.d, and nothing is thrown to the caller.
 */
package com.lordara.main;

import com.lordara.util.SequenceCounters;
import com.lordara.util.LogUtil;

import java.util.Hashtable;

/**
 * The Class DistributionLoader.
 * 
 * @Class DistributionLoader
 * 
 *        If there are any distribution(s) in which corresponding bucket is there then after authenticating , it gets all the available
 *        distributions and keep it in the cache(the list that holds all the distributions).
 */
final class DistributionLoader extends Thread
{
	/**
	 * Supplies cloudFrontService, the shared cache this thread writes, and mainFrame for messages.
	 */
	private S3Authenticator owner;

	/**
	 * DistributionLoader Constructor.
	 * 
	 * @param owner
	 *            S3Authenticator
	 */
	DistributionLoader(S3Authenticator owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		org.jets3t.service.c.a.d[] distributions = null;
		try
		{
			// If this array is null the method returns at once, so the second array is never
			// fetched.
			distributions = owner.cloudFrontService.a();
			// Adds the available distributions into the cache.
			if (distributions == null)
			{
				owner.mainFrame.d("No Distribution(s) found while authenticating with Amazon Cloud Front Service");
				return;
			}
			for (int i = 0; i < distributions.length; i++)
			{
				for (int j = 0; j < distributions[i].e().length; j++)
				{
					org.jets3t.service.c.a.j e = distributions[i].e()[j];
					String origin = e.d();
					if (origin != null)
					{
						// If replaceSuffix throws, origin keeps its unchanged value and is still
						// used as the cache key.
						try
						{
							origin = LogUtil.replaceSuffix(origin, ".s3.amazonaws.com", "");
						} catch (Exception ex)
						{
							owner.mainFrame.d("Exception in Authentication  while replacing .s3.amazonaws.com from " + origin + " Error :" + ex.toString());
						}
						Hashtable<String, String> hash = null;
						if (!owner.cache.containsKey(origin))
						{
							hash = new Hashtable<String, String>();
							// A disabled element for an origin not yet cached still adds that
							// origin, mapped to an empty table.
							if (distributions[i].isEnabled())
							{
								hash.put(distributions[i].getDomainName(), distributions[i].getId());
							}
							owner.cache.put(origin, hash);
						} else
						{
							if (distributions[i].isEnabled())
							{
								hash = (Hashtable<String, String>) owner.cache.get(origin);
								// The first ID stored for a domain name is kept. A later element
								// with the same origin and domain name does not replace it, while
								// a different domain name adds a second entry.
								if (!hash.containsKey(distributions[i].getDomainName()))
								{
									hash.put(distributions[i].getDomainName(), distributions[i].getId());
									owner.cache.put(origin, hash);
								}
							}
						}
					}
				}
			}
			org.jets3t.service.c.a.n[] awsDistribution = owner.cloudFrontService.b();
			SequenceCounters.nextCounterJ();
			owner.mainFrame.d(" AWSDistribution: Exit from listDistribution");
			if (awsDistribution != null)
			{
				for (int i = 0; i < awsDistribution.length; i++)
				{
					int j = 0;
					while (j < awsDistribution[i].e().length)
					{
						org.jets3t.service.c.a.j e = awsDistribution[i].e()[j];
						String origin = e.d();
						// Here the try covers each entry, so one failing entry, including a null
						// origin, is reported and the loop goes on with j++.
						try
						{
							origin = LogUtil.replaceSuffix(origin, ".s3.amazonaws.com", "");
							Hashtable<String, String> hash = null;
							if (!owner.cache.containsKey(origin))
							{
								hash = new Hashtable<String, String>();
								if (awsDistribution[i].isEnabled())
								{
									hash.put(awsDistribution[i].getDomainName(), awsDistribution[i].getId());
								}
								owner.cache.put(origin, hash);
							} else
							{
								if (awsDistribution[i].isEnabled())
								{
									hash = (Hashtable<String, String>) owner.cache.get(origin);
									if (!hash.containsKey(awsDistribution[i].getDomainName()))
									{
										hash.put(awsDistribution[i].getDomainName(), awsDistribution[i].getId());
										owner.cache.put(origin, hash);
									}
								}
							}
						} catch (Exception ex)
						{
							owner.mainFrame.d("Exception in list distribution - awsDistribution while replacing .s3.amazonaws.com" + origin + " :"
									+ ex.toString());
						}
						j++;
					}
				}
			}
		} catch (Exception exp)
		{
			// Any exception outside the per-entry handling ends the whole run. Origins already put
			// into the cache stay there.
			owner.mainFrame.d("Exception while getting distribution list at authentication time- " + exp.getMessage() + " Cause - " + exp.getCause());
		}
	}
}
