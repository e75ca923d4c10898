/*
 * Stand-in for the renamed JetS3t API (multi-object service e.m), after JetS3t 0.9.4's
 * org.jets3t.service.multithread.S3ServiceMulti: runs a copy, upload, delete or download of
 * several objects on a few threads and reports started, in-progress, completed, cancelled and
 * error events to the listener e.l, with a JetS3t ThreadWatcher (e.ae) and JetS3t's byte
 * progress watchers. Each object goes through a JetS3t call of the S3 service g_2. The callers
 * hand over version ids, multipart parts and resumed byte ranges, which S3ServiceMulti cannot
 * take, so the runs are driven here.
 */
package org.jets3t.service.e;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.jets3t.service.ServiceException;
import org.jets3t.service.g_2;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.x;
import org.jets3t.service.io.BytesProgressWatcher;
import org.jets3t.service.io.ProgressMonitoredInputStream;
import org.jets3t.service.model.MultipartPart;
import org.jets3t.service.model.MultipartUpload;
import org.jets3t.service.model.S3Object;
import org.jets3t.service.multi.CancelEventTrigger;
import org.jets3t.service.multithread.DownloadPackage;

public class m {

	/** How often a running transfer reports its progress, as S3ServiceMulti's watch loop does. */
	private static final long EVENT_INTERVAL_MS = 100;

	private final g_2 service;

	private final l listener;

	/** ObjectCopier, DeleteControls, DownloadThread, QuickDelete, UploadThread: new m(service, listener). */
	public m(g_2 service, l listener) {
		this.service = service;
		this.listener = listener;
	}

	/**
	 * Copies each source key (at its version, where one is given) to the destination object of the
	 * same index (ObjectCopier). True when every object was copied.
	 */
	public boolean a(final String sourceBucketName, final String destinationBucketName, final String[] sourceObjectKeys,
			final ab[] destinationObjects, final String[] versionIds, final boolean replaceMetadata) {
		List<Step> steps = new ArrayList<Step>();
		for (int n = 0; n < sourceObjectKeys.length; n++) {
			final String sourceKey = sourceObjectKeys[n];
			final ab destination = destinationObjects[n];
			final String versionId = versionIds != null && n < versionIds.length ? versionIds[n] : null;
			steps.add(new Step(destination) {
				void run(BytesProgressWatcher progress) throws Exception {
					if (versionId != null) {
						service.copyVersionedObject(versionId, sourceBucketName, sourceKey, destinationBucketName,
								destination, replaceMetadata);
					} else {
						service.copyObject(sourceBucketName, sourceKey, destinationBucketName, destination, replaceMetadata);
					}
				}
			});
		}
		return run(steps, false, new Reporter() {
			void report(int code, Throwable error, ae watcher, ab[] objects) {
				listener.a(new a(code, error, watcher, objects));
			}
		});
	}

	/**
	 * Uploads the objects into the bucket (UploadThread); an object that names a multipart upload
	 * and part number (c.ab e(String) and a(int)) is uploaded as that part. True when every
	 * object was uploaded.
	 */
	public boolean a(final x bucket, ab[] objects) {
		List<Step> steps = new ArrayList<Step>();
		for (final ab object : objects) {
			steps.add(new Step(object, object.getContentLength()) {
				void run(BytesProgressWatcher progress) throws Exception {
					InputStream data = object.getDataInputStream();
					if (data != null) {
						object.setDataInputStream(new ProgressMonitoredInputStream(data, progress));
					}
					if (object.getUploadId() != null) {
						MultipartPart part = service.multipartUploadPart(
								new MultipartUpload(object.getUploadId(), bucket.getName(), object.getKey()),
								Integer.valueOf(object.getPartNumber()), object);
						object.setETag(part.getEtag());
					} else {
						service.putObject(bucket, object);
					}
				}
			});
		}
		return run(steps, true, new Reporter() {
			void report(int code, Throwable error, ae watcher, ab[] done) {
				listener.a(new c(code, error, watcher, done));
			}
		});
	}

	/**
	 * Deletes the objects from the bucket, each at the version of the same index where one is
	 * given (DeleteControls). True when every object was deleted.
	 */
	public boolean a(x bucket, ab[] objects, String[] versionIds) {
		return delete(bucket, objects, versionIds);
	}

	/** Deletes the objects from the bucket (DeleteObjectsThread). True when every object was deleted. */
	public boolean b(x bucket, ab[] objects) {
		return delete(bucket, objects, null);
	}

	private boolean delete(final x bucket, ab[] objects, String[] versionIds) {
		List<Step> steps = new ArrayList<Step>();
		for (int n = 0; n < objects.length; n++) {
			final ab object = objects[n];
			final String versionId = versionIds != null && n < versionIds.length ? versionIds[n] : null;
			steps.add(new Step(object) {
				void run(BytesProgressWatcher progress) throws Exception {
					if (versionId != null) {
						service.deleteVersionedObject(versionId, bucket.getName(), object.getKey());
					} else {
						service.deleteObject(bucket, object.getKey());
					}
				}
			});
		}
		return run(steps, false, new Reporter() {
			void report(int code, Throwable error, ae watcher, ab[] done) {
				listener.a(new d(code, error, watcher, done));
			}
		});
	}

	/**
	 * Downloads each package's object (at the version of the same index, where one is given) into
	 * its file; a package that appends to its file fetches only the bytes its object's range
	 * (c.ab a(long, long)) says are missing (DownloadThread). True when every object was written.
	 */
	public boolean a(final x bucket, DownloadPackage[] packages, String[] versionIds) throws org.jets3t.service.h_2 {
		List<Step> steps = new ArrayList<Step>();
		for (int n = 0; n < packages.length; n++) {
			final DownloadPackage download = packages[n];
			final S3Object described = (S3Object) download.getObject();
			final ab object = ab.a(new org.jets3t.service.model.StorageObject[] { described })[0];
			final String versionId = versionIds != null && n < versionIds.length ? versionIds[n] : null;
			final Long rangeStart = object.getRangeStart() >= 0 ? Long.valueOf(object.getRangeStart()) : null;
			final Long rangeEnd = object.getRangeEnd() >= 0 ? Long.valueOf(object.getRangeEnd()) : null;
			long size = rangeStart != null ? rangeEnd.longValue() - rangeStart.longValue() + 1 : object.getContentLength();
			steps.add(new Step(object, size) {
				void run(BytesProgressWatcher progress) throws Exception {
					S3Object fetched = versionId != null
							? service.getVersionedObject(versionId, bucket.getName(), object.getKey(), null, null, null, null,
									rangeStart, rangeEnd)
							: service.getObject(bucket.getName(), object.getKey(), null, null, null, null, rangeStart, rangeEnd);
					download.setObject(fetched);
					InputStream in = new ProgressMonitoredInputStream(fetched.getDataInputStream(), progress);
					OutputStream out = download.getOutputStream();
					try {
						byte[] buffer = new byte[8192];
						int read;
						while ((read = in.read(buffer)) != -1) {
							if (Thread.currentThread().isInterrupted()) {
								throw new IOException("Download of " + object.getKey() + " was cancelled");
							}
							out.write(buffer, 0, read);
						}
					} finally {
						try {
							in.close();
						} finally {
							out.close();
						}
					}
				}
			});
		}
		return run(steps, true, new Reporter() {
			void report(int code, Throwable error, ae watcher, ab[] done) {
				listener.a(new f(code, error, watcher, done));
			}
		});
	}

	/** One object's part of a run. */
	private abstract static class Step {

		final ab object;

		final long bytes;

		Step(ab object) {
			this(object, -1);
		}

		Step(ab object, long bytes) {
			this.object = object;
			this.bytes = bytes;
		}

		abstract void run(BytesProgressWatcher progress) throws Exception;
	}

	/** Turns the run's progress into the listener's event type. */
	private abstract static class Reporter {
		abstract void report(int code, Throwable error, ae watcher, ab[] objects);
	}

	/**
	 * Runs the steps on s3service.max-thread-count threads (JetS3t's setting, 2 when unset) and
	 * reports as S3ServiceMulti does: started, in progress every EVENT_INTERVAL_MS, then
	 * completed, cancelled or the first error.
	 */
	private boolean run(List<Step> steps, boolean countBytes, Reporter reporter) {
		final boolean[] cancelled = new boolean[1];
		CancelEventTrigger trigger = new CancelEventTrigger() {
			public void cancelTask(Object eventSource) {
				synchronized (cancelled) {
					cancelled[0] = true;
				}
			}
		};
		BytesProgressWatcher[] progress = new BytesProgressWatcher[steps.size()];
		for (int n = 0; n < progress.length; n++) {
			progress[n] = new BytesProgressWatcher(Math.max(0, steps.get(n).bytes));
		}
		ae watcher = countBytes ? new ae(progress) : new ae(steps.size());
		watcher.updateThreadsCompletedCount(0, trigger);
		reporter.report(TransferEvent.STARTED, null, watcher, null);

		int threads = Math.max(1, service.getJetS3tProperties().getIntProperty("s3service.max-thread-count", 2));
		ExecutorService executor = Executors.newFixedThreadPool(Math.min(threads, Math.max(1, steps.size())));
		List<Future<?>> running = new ArrayList<Future<?>>();
		for (int n = 0; n < steps.size(); n++) {
			final Step step = steps.get(n);
			final BytesProgressWatcher stepProgress = progress[n];
			running.add(executor.submit(new java.util.concurrent.Callable<Void>() {
				public Void call() throws Exception {
					step.run(stepProgress);
					return null;
				}
			}));
		}
		executor.shutdown();

		boolean[] reported = new boolean[steps.size()];
		int completed = 0;
		Throwable error = null;
		try {
			while (completed < steps.size() && error == null && !isCancelled(cancelled)) {
				executor.awaitTermination(EVENT_INTERVAL_MS, TimeUnit.MILLISECONDS);
				List<ab> done = new ArrayList<ab>();
				for (int n = 0; n < running.size() && error == null; n++) {
					Future<?> future = running.get(n);
					if (!reported[n] && future.isDone()) {
						reported[n] = true;
						try {
							future.get();
							completed++;
							done.add(steps.get(n).object);
						} catch (java.util.concurrent.ExecutionException e) {
							error = e.getCause();
						}
					}
				}
				watcher.updateThreadsCompletedCount(completed, trigger);
				if (error == null) {
					reporter.report(TransferEvent.IN_PROGRESS, null, watcher, done.toArray(new ab[done.size()]));
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			error = e;
		}
		if (error != null || isCancelled(cancelled)) {
			executor.shutdownNow();
		}
		if (error != null) {
			if (error instanceof ServiceException && !(error instanceof org.jets3t.service.h_2)) {
				error = new org.jets3t.service.h_2((ServiceException) error);
			}
			reporter.report(TransferEvent.ERROR, error, null, null);
			return false;
		}
		if (isCancelled(cancelled)) {
			List<ab> notDone = new ArrayList<ab>();
			for (int n = 0; n < steps.size(); n++) {
				if (!reported[n]) {
					notDone.add(steps.get(n).object);
				}
			}
			reporter.report(TransferEvent.CANCELLED, null, null, notDone.toArray(new ab[notDone.size()]));
			return false;
		}
		reporter.report(TransferEvent.COMPLETED, null, null, null);
		return true;
	}

	private static boolean isCancelled(boolean[] cancelled) {
		synchronized (cancelled) {
			return cancelled[0];
		}
	}
}
