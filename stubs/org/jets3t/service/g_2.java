/*
 * Stand-in for the renamed JetS3t API (S3 service g_2): a
 * org.jets3t.service.impl.rest.httpclient.RestS3Service of JetS3t 0.9.4. Every call goes to
 * JetS3t and so to the endpoint that the settings name (s3service.s3-endpoint and the other
 * s3service.* and httpclient.* keys of ${lordara.home}/lordara.properties, see d_2). The bucket
 * sub-resources JetS3t 0.9.4 has no call for (tagging, CORS, restore) go through JetS3t's own REST
 * requests. Errors come back as h_2.
 */
package org.jets3t.service;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.jets3t.service.acl.AccessControlList;
import org.jets3t.service.impl.rest.XmlResponsesSaxParser;
import org.jets3t.service.impl.rest.httpclient.HttpResponseAndByteCount;
import org.jets3t.service.impl.rest.httpclient.RestS3Service;
import org.jets3t.service.model.LifecycleConfig;
import org.jets3t.service.model.MultipartPart;
import org.jets3t.service.model.MultipartUpload;
import org.jets3t.service.model.NotificationConfig;
import org.jets3t.service.model.S3BucketLoggingStatus;
import org.jets3t.service.model.S3BucketVersioningStatus;
import org.jets3t.service.model.S3WebsiteConfig;
import org.jets3t.service.model.StorageBucket;
import org.jets3t.service.model.StorageObject;
import org.jets3t.service.model.StorageOwner;
import org.jets3t.service.model.WebsiteConfig;
import org.jets3t.service.security.ProviderCredentials;
import org.jets3t.service.utils.ServiceUtils;

import org.jets3t.service.a.a_2;
import org.jets3t.service.c.ab;
import org.jets3t.service.c.ad;
import org.jets3t.service.c.af;
import org.jets3t.service.c.ag;
import org.jets3t.service.c.ah;
import org.jets3t.service.c.q;
import org.jets3t.service.c.u;
import org.jets3t.service.c.x;
import org.jets3t.service.c.y;

public class g_2 extends RestS3Service {

	/** The MFA device serial and code for the next deletes, "serial code" (QuickDelete). */
	private static volatile String mfaCredentials;

	/** Whether the service works with IAM-role keys; queued transfers store it as IAM_BE_Source. False until set. */
	public Boolean c = Boolean.FALSE;

	public g_2(ProviderCredentials credentials) throws h_2 {
		this(credentials, settings());
	}

	protected g_2(ProviderCredentials credentials, Jets3tProperties properties) {
		super(credentials, null, null, properties);
	}

	static Jets3tProperties settings() throws h_2 {
		try {
			return d_2.b();
		} catch (IllegalStateException e) {
			throw new h_2(e.getMessage(), e.getCause());
		}
	}

	// Objects, buckets and owners that JetS3t builds come out as the renamed types.

	@Override
	protected StorageObject newObject() {
		return new ab();
	}

	@Override
	protected StorageBucket newBucket() {
		return new x();
	}

	@Override
	protected XmlResponsesSaxParser getXmlResponseSaxParser() throws ServiceException {
		return new XmlResponsesSaxParser(getJetS3tProperties(), false) {
			@Override
			protected StorageObject newObject() {
				return new ab();
			}

			@Override
			protected StorageBucket newBucket() {
				return new x();
			}

			@Override
			protected StorageOwner newOwner() {
				return new org.jets3t.service.c.ac();
			}
		};
	}

	/** The bucket sub-resources this service requests, for the request signature. */
	@Override
	public List<String> getResourceParameterNames() {
		List<String> names = new ArrayList<String>(super.getResourceParameterNames());
		for (String name : new String[] { "tagging", "restore", "cors" }) {
			if (!names.contains(name)) {
				names.add(name);
			}
		}
		return names;
	}

	// ---- credentials, connections

	/** Hands the MFA serial and code ("serial code") to the deletes that follow (QuickDelete). */
	public static void a(String serialAndCode) {
		mfaCredentials = serialAndCode;
	}

	/** The credentials the service signs with (callers read a().getAccessKey() and a().getSecretKey() as the keys). */
	public org.jets3t.service.security.AWSCredentials a() {
		ProviderCredentials credentials = getProviderCredentials();
		if (credentials == null || credentials instanceof org.jets3t.service.security.AWSCredentials) {
			return (org.jets3t.service.security.AWSCredentials) credentials;
		}
		return new org.jets3t.service.security.AWSCredentials(credentials.getAccessKey(), credentials.getSecretKey());
	}

	/** The credentials the service signs with (BrowserPanel, SaveDistributionThread read its keys). */
	public org.jets3t.service.security.AWSCredentials getCredentials() {
		return a();
	}

	/** The service's HTTP connections (callers close the idle ones after a transfer). */
	public ConnectionManager z() {
		ClientConnectionManager manager = getHttpConnectionManager();
		return manager == null ? null : new ConnectionManager(manager);
	}

	/** The connection manager of the service's HTTP client. */
	public static final class ConnectionManager {

		private final ClientConnectionManager manager;

		ConnectionManager(ClientConnectionManager manager) {
			this.manager = manager;
		}

		/** Closes the connections idle for longer than the given milliseconds. */
		public void closeIdleConnections(long idleMillis) {
			manager.closeIdleConnections(idleMillis, TimeUnit.MILLISECONDS);
		}
	}

	// ---- owner

	/**
	 * The owner: of the account when bucketName is null (S3ObjectManager compares it with an
	 * ACL's owner), else of that bucket (ObjectLister: "unable to get owner id for bucket").
	 */
	public ah K(String bucketName) throws h_2 {
		try {
			StorageOwner owner = bucketName == null ? getAccountOwner() : getBucketAcl(bucketName).getOwner();
			return owner(owner);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	private static ah owner(StorageOwner owner) {
		if (owner == null || owner instanceof ah) {
			return (ah) owner;
		}
		return new org.jets3t.service.c.ac(owner.getId(), owner.getDisplayName());
	}

	// ---- buckets

	/** Creates the bucket in the location, null for the default one (S3ObjectManager's system buckets). */
	public x c(String bucketName, String location) throws h_2 {
		try {
			return bucket(createBucket(bucketName, location));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	private static x bucket(StorageBucket bucket) {
		if (bucket == null || bucket instanceof x) {
			return (x) bucket;
		}
		x copy = new x(bucket.getName(), bucket.isLocationKnown() ? bucket.getLocation() : null);
		copy.replaceAllMetadata(bucket.getMetadataMap());
		copy.setOwner(bucket.getOwner());
		copy.setAcl(bucket.getAcl());
		return copy;
	}

	/** The bucket, created in the location when it does not exist yet (CreateBucketPanel). */
	public x b(String bucketName, String location) throws h_2 {
		try {
			return bucket(getOrCreateBucket(bucketName, location));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The bucket, or null when the account has no such bucket (CreateBucketPanel). */
	public x b(String bucketName) throws h_2 {
		try {
			return bucket(getBucket(bucketName));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Deletes the bucket (QuickDelete, after its objects). */
	public void L(String bucketName) throws h_2 {
		try {
			deleteBucket(bucketName);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The bucket's location (PropertyPanel, S3ObjectManager, StorageCalculatorPanel). */
	public String f(String bucketName) throws h_2 {
		try {
			return getBucketLocation(bucketName);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The bucket's versioning status (PropertyPanel, CopyWorker, MoveTask, QuickDelete). */
	public S3BucketVersioningStatus e(String bucketName) throws h_2 {
		try {
			S3BucketVersioningStatus status = getBucketVersioningStatus(bucketName);
			return new S3BucketVersioningStatus(status.isVersioningEnabled(), status.isMultiFactorAuthDeleteRequired());
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/**
	 * Enables or suspends the bucket's versioning with MFA Delete on or off, sending the MFA
	 * device serial and code when both are given (BucketOperationEvent.setVersioning).
	 */
	public void setBucketVersioning(String bucketName, boolean enabled, boolean mfaDelete, String mfaSerial,
			String mfaCode) throws h_2 {
		try {
			updateBucketVersioningStatusImpl(bucketName, enabled, mfaDelete, mfaSerial, mfaCode);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The bucket's logging status (BucketLoggingManager). */
	public y g(String bucketName) throws h_2 {
		try {
			S3BucketLoggingStatus status = getBucketLoggingStatus(bucketName);
			y result = new y(status.getTargetBucketName(), status.getLogfilePrefix());
			result.setTargetGrants(status.getTargetGrants());
			return result;
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Sets the bucket's logging status, giving Log Delivery its grants on the target when needed (BucketLoggingManager). */
	public void a(String bucketName, y status, boolean updateTargetAclIfRequired) throws h_2 {
		try {
			setBucketLoggingStatus(bucketName, status, updateTargetAclIfRequired);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The bucket's website configuration, null for a bucket without one (WebsitePanel). */
	public S3WebsiteConfig l(String bucketName) throws h_2 {
		try {
			WebsiteConfig config = getWebsiteConfig(bucketName);
			return config == null ? null : new S3WebsiteConfig(config.getIndexDocumentSuffix(), config.getErrorDocumentKey());
		} catch (ServiceException e) {
			if ("NoSuchWebsiteConfiguration".equals(e.getErrorCode())) {
				return null;
			}
			throw h_2.of(e);
		}
	}

	/** Sets the bucket's website configuration (WebsitePanel). */
	public void a(String bucketName, S3WebsiteConfig config) throws h_2 {
		try {
			setWebsiteConfig(bucketName, config);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Removes the bucket's website configuration (WebsitePanel). */
	public void m(String bucketName) throws h_2 {
		try {
			deleteWebsiteConfig(bucketName);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The rules of the bucket's lifecycle configuration (PrefixComboLoader lists their prefixes). */
	public List<org.jets3t.service.c.p> o(String bucketName) throws h_2 {
		try {
			LifecycleConfig config = getLifecycleConfig(bucketName);
			List<org.jets3t.service.c.p> rules = new ArrayList<org.jets3t.service.c.p>();
			if (config != null) {
				org.jets3t.service.model.LifecycleConfig configuration = new org.jets3t.service.model.LifecycleConfig();
				for (LifecycleConfig.Rule rule : config.getRules()) {
					rules.add(new org.jets3t.service.c.p(configuration, rule));
				}
			}
			return rules;
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Sets the bucket's notification configuration (NotificationPanel). */
	public void a(String bucketName, u config) throws h_2 {
		try {
			setNotificationConfig(bucketName, config);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The bucket's tags (BucketTaggingPanel), from its tagging sub-resource. */
	public org.jets3t.service.c.a_2 p(String bucketName) throws h_2 {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("tagging", "");
		try {
			HttpResponse response = performRestGet(bucketName, null, parameters, null);
			InputStream content = response.getEntity().getContent();
			return org.jets3t.service.c.a_2.fromXml(content);
		} catch (ServiceException e) {
			throw h_2.of(e);
		} catch (Exception e) {
			throw new h_2("Unable to read the tagging of bucket " + bucketName, e);
		}
	}

	/** Sets the bucket's tags (SaveTagsListener), on its tagging sub-resource. */
	public void a(String bucketName, org.jets3t.service.c.a_2 tagSet) throws h_2 {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("tagging", "");
		try {
			putXml(bucketName, null, parameters, tagSet.toXml());
		} catch (ServiceException e) {
			throw h_2.of(e);
		} catch (Exception e) {
			throw new h_2("Unable to set the tagging of bucket " + bucketName, e);
		}
	}

	/** Removes the bucket's tags (BucketOperationEvent.removeBucketTagging), deleting its tagging sub-resource. */
	public void deleteBucketTagging(String bucketName) throws h_2 {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("tagging", "");
		try {
			release(performRestDelete(bucketName, null, parameters, null, null));
		} catch (ServiceException e) {
			throw h_2.of(e);
		} catch (Exception e) {
			throw new h_2("Unable to remove the tagging of bucket " + bucketName, e);
		}
	}

	/**
	 * The bucket's CORS configuration, from its cors sub-resource; null when the bucket has none
	 * (NoSuchCORSConfiguration) (BucketOperationEvent.setBucketCors).
	 */
	public org.jets3t.service.c.f getBucketCorsConfiguration(String bucketName) throws h_2 {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("cors", "");
		try {
			HttpResponse response = performRestGet(bucketName, null, parameters, null);
			InputStream content = response.getEntity().getContent();
			return org.jets3t.service.c.f.fromXml(content);
		} catch (ServiceException e) {
			if ("NoSuchCORSConfiguration".equals(e.getErrorCode())) {
				return null;
			}
			throw h_2.of(e);
		} catch (Exception e) {
			throw new h_2("Unable to read the CORS configuration of bucket " + bucketName, e);
		}
	}

	/** Sets the bucket's CORS configuration, on its cors sub-resource (BucketOperationEvent.setBucketCors). */
	public void setBucketCorsConfiguration(String bucketName, org.jets3t.service.c.f config) throws h_2 {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("cors", "");
		try {
			putXml(bucketName, null, parameters, config.toXml());
		} catch (ServiceException e) {
			throw h_2.of(e);
		} catch (Exception e) {
			throw new h_2("Unable to set the CORS configuration of bucket " + bucketName, e);
		}
	}

	/** Removes the bucket's CORS configuration, deleting its cors sub-resource (BucketOperationEvent.removeBucketCors). */
	public void deleteBucketCorsConfiguration(String bucketName) throws h_2 {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("cors", "");
		try {
			release(performRestDelete(bucketName, null, parameters, null, null));
		} catch (ServiceException e) {
			throw h_2.of(e);
		} catch (Exception e) {
			throw new h_2("Unable to remove the CORS configuration of bucket " + bucketName, e);
		}
	}

	private void putXml(String bucketName, String objectKey, Map<String, String> parameters, String xml) throws Exception {
		byte[] body = xml.getBytes("UTF-8");
		Map<String, Object> headers = new HashMap<String, Object>();
		headers.put("Content-MD5", ServiceUtils.toBase64(ServiceUtils.computeMD5Hash(body)));
		HttpResponseAndByteCount result = performRestPut(bucketName, objectKey, headers, parameters,
				new StringEntity(xml, "text/plain", "UTF-8"), true);
		release(result.getHttpResponse());
	}

	private static void release(HttpResponse response) throws Exception {
		if (response != null && response.getEntity() != null) {
			EntityUtils.consume(response.getEntity());
		}
	}

	// ---- ACLs

	/** The bucket's ACL (BucketAclManager, BucketLoggingManager, PropertyPanel). */
	public a_2 M(String bucketName) throws h_2 {
		try {
			return acl(getBucketAcl(bucketName));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The bucket's ACL (BucketAclManager, BucketTable). */
	public a_2 a(x bucket) throws h_2 {
		try {
			return acl(getBucketAcl(bucket));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Sets the ACL the bucket carries (BucketAclManager: a((c.af) aclBucket) after aclBucket.setAcl(acl)). */
	public void a(af bucket) throws h_2 {
		try {
			putBucketAcl(bucket);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Sets the bucket's ACL (BucketLoggingManager: log delivery grants on the target bucket). */
	public void a(String bucketName, a_2 acl) throws h_2 {
		try {
			putBucketAcl(bucketName, acl);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The object's ACL (ObjectMoveTask). */
	public a_2 k(String bucketName, String objectKey) throws h_2 {
		try {
			return acl(getObjectAcl(bucketName, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The object's ACL (ObjectLister, ObjectAclWorker, S3ObjectManager). */
	public a_2 d(x bucket, String objectKey) throws h_2 {
		try {
			return acl(getObjectAcl(bucket, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The ACL of a version of the object (CopyQueue, MoveQueueThread, ObjectAclWorker). */
	public a_2 a(String versionId, x bucket, String objectKey) throws h_2 {
		try {
			return acl(getVersionedObjectAcl(versionId, bucket, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The ACL of a version of the object (ResumableTask). */
	public a_2 f(String versionId, String bucketName, String objectKey) throws h_2 {
		try {
			return acl(getVersionedObjectAcl(versionId, bucketName, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Sets the object's ACL (CopyQueue, CopyWorker, MoveQueueThread, ObjectMoveTask). */
	public void a(String bucketName, String objectKey, a_2 acl) throws h_2 {
		try {
			putObjectAcl(bucketName, objectKey, acl);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	private static a_2 acl(AccessControlList acl) {
		if (acl == null || acl instanceof a_2) {
			return (a_2) acl;
		}
		a_2 result = new a_2();
		result.setOwner(acl.getOwner());
		result.grantAllPermissions(acl.getGrantAndPermissions());
		return result;
	}

	// ---- objects

	/** The object's details: metadata, ETag, size (ObjectCopier, CopyQueue, DownloadThread, MoveQueueThread). */
	public ab a(String bucketName, String objectKey) throws h_2 {
		try {
			return object(getObjectDetails(bucketName, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The object's details: size, ETag (ComparerPanel). */
	public ab a(x bucket, String objectKey) throws h_2 {
		try {
			return object(getObjectDetails(bucket, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/**
	 * Moves the object (at the version, where given) to the storage class by copying it onto
	 * itself, keeping its metadata and setting the ACL (S3ObjectManager.updateStorageClass).
	 */
	public Map<String, Object> a(String bucketName, String objectKey, String versionId, String storageClass, a_2 acl)
			throws h_2 {
		ab destination = new ab(objectKey);
		destination.setStorageClass(storageClass);
		destination.setAcl(acl);
		try {
			if (versionId != null) {
				return copyVersionedObject(versionId, bucketName, objectKey, bucketName, destination, false);
			}
			return copyObject(bucketName, objectKey, bucketName, destination, false);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The object's details (NormalObjectLister, DownloadQueue, UploadThread, BucketObjectController). */
	public ag i(String bucketName, String objectKey) throws h_2 {
		try {
			return object(getObjectDetails(bucketName, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The object's details (DeleteQueueThread, CopyQueue, DownloadQueue, PropertyPanel). */
	public ab b(x bucket, String objectKey) throws h_2 {
		try {
			return object(getObjectDetails(bucket, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The details of a version of the object (VersionedObjectLister, CopyQueue, DownloadQueue, ObjectCopier). */
	public ab b(String versionId, String bucketName, String objectKey) throws h_2 {
		try {
			return object(getVersionedObjectDetails(versionId, bucketName, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	private static ab object(StorageObject object) {
		return object == null ? null : ab.a(new StorageObject[] { object })[0];
	}

	/** Uploads the object (UploadThread: a folder placeholder). */
	public ab a(String bucketName, ab object) throws h_2 {
		try {
			return object(putObject(bucketName, object));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Replaces the object's metadata with the object's own (S3ObjectManager.updateMetadata). */
	public Map<String, Object> b(String bucketName, ab object) throws h_2 {
		try {
			return updateObjectMetadata(bucketName, object);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Deletes the object (S3ObjectManager, MoveTask, ObjectMoveTask). */
	public void j(String bucketName, String objectKey) throws h_2 {
		try {
			deleteObject(bucketName, objectKey);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Deletes the object (MakeBucketDefault, DownloadThread's work-area copy). */
	public void c(x bucket, String objectKey) throws h_2 {
		try {
			deleteObject(bucket, objectKey);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/**
	 * Deletes the keys, and versions where given, in one request (QuickDelete); with the MFA
	 * serial and code handed over through a(String) when the bucket asks for MFA.
	 */
	public org.jets3t.service.c.e a(String bucketName, q request) throws h_2 {
		try {
			String mfa = mfaCredentials;
			if (mfa != null) {
				String[] serialAndCode = mfa.trim().split("\\s+", 2);
				return new org.jets3t.service.c.e(deleteMultipleObjectsWithMFA(bucketName, request.a(), serialAndCode[0],
						serialAndCode.length > 1 ? serialAndCode[1] : "", false));
			}
			return new org.jets3t.service.c.e(deleteMultipleObjects(bucketName, request.a(), false));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Copies the object within or between buckets (S3ObjectManager.copyObject). */
	public Map<String, Object> a(String sourceBucketName, String sourceObjectKey, String destinationBucketName,
			ab destinationObject, boolean replaceMetadata) throws h_2 {
		try {
			return copyObject(sourceBucketName, sourceObjectKey, destinationBucketName, destinationObject, replaceMetadata);
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/**
	 * Copies the object into a bucket of another account and gives that account's owner full
	 * control of the copy (S3ObjectManager.copyObject with a receiver account owner id).
	 */
	public Map<String, Object> a(String receiverOwnerId, String sourceBucketName, String sourceObjectKey,
			String destinationBucketName, ab destinationObject, boolean replaceMetadata) throws h_2 {
		AccessControlList acl = destinationObject.getAcl();
		a_2 granted = new a_2();
		if (acl != null && !acl.isCannedRestACL()) {
			granted.setOwner(acl.getOwner());
			granted.grantAllPermissions(acl.getGrantAndPermissions());
		}
		granted.a(new org.jets3t.service.a.b(receiverOwnerId), org.jets3t.service.a.g.a);
		destinationObject.setAcl(granted);
		return a(sourceBucketName, sourceObjectKey, destinationBucketName, destinationObject, replaceMetadata);
	}

	/** Asks for an archived object to be restored for the number of days (RestoreStatisticsPanel, RestoreGlacierTask). */
	public void a(String bucketName, String objectKey, int days) throws h_2 {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("restore", "");
		String xml = "<RestoreRequest><Days>" + days + "</Days></RestoreRequest>";
		try {
			byte[] body = xml.getBytes("UTF-8");
			Map<String, Object> headers = new HashMap<String, Object>();
			headers.put("Content-MD5", ServiceUtils.toBase64(ServiceUtils.computeMD5Hash(body)));
			headers.put("Content-Type", "text/plain");
			HttpEntity entity = new StringEntity(xml, "text/plain", "UTF-8");
			release(performRestPost(bucketName, objectKey, headers, parameters, entity, false));
		} catch (ServiceException e) {
			// S3 answers a restore it starts with 202 Accepted, which JetS3t counts as an error
			if (e.getResponseCode() != 202) {
				throw h_2.of(e);
			}
		} catch (Exception e) {
			throw new h_2("Unable to restore " + objectKey + " in bucket " + bucketName, e);
		}
	}

	// ---- listings

	/** One chunk of the bucket's objects under the prefix (NormalObjectLister). */
	public StorageObjectsChunk a(String bucketName, String prefix, String delimiter, long maxKeys, String priorLastKey) throws h_2 {
		try {
			StorageObjectsChunk chunk = listObjectsChunked(bucketName, prefix, delimiter, maxKeys, priorLastKey);
			return new StorageObjectsChunk(chunk.getPrefix(), chunk.getDelimiter(), chunk.getObjects(), chunk.getCommonPrefixes(),
					chunk.getPriorLastKey());
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** One chunk of the bucket's versions under the prefix (VersionedObjectLister). */
	public l a(String bucketName, String prefix, String delimiter, long maxKeys, String priorLastKey,
			String priorLastVersionId, boolean completeListing) throws h_2 {
		try {
			VersionOrDeleteMarkersChunk chunk = listVersionedObjectsChunked(bucketName, prefix, delimiter, maxKeys,
					priorLastKey, priorLastVersionId, completeListing);
			return new l(chunk.getPrefix(), chunk.getDelimiter(), chunk.getItems(), chunk.getCommonPrefixes(),
					chunk.getNextKeyMarker(), chunk.getNextVersionIdMarker());
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	// ---- multipart uploads

	/** Starts a multipart upload of the key and returns its upload id (CopyQueue, MoveQueueThread, UploadQueueBuilder). */
	public String d(String bucketName, String objectKey) throws h_2 {
		try {
			return multipartStartUpload(bucketName, objectKey, new HashMap<String, Object>()).getUploadId();
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** The parts uploaded so far (ObjectCopier, CopyWorker, MoveTask, ObjectMoveTask). */
	public ad[] d(String bucketName, String objectKey, String uploadId) throws h_2 {
		try {
			List<MultipartPart> parts = multipartListParts(new MultipartUpload(uploadId, bucketName, objectKey));
			ad[] result = new ad[parts.size()];
			for (int n = 0; n < result.length; n++) {
				MultipartPart part = parts.get(n);
				result[n] = new ad(part.getPartNumber(), part.getLastModified(), part.getEtag(), part.getSize());
			}
			return result;
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Completes the upload from its parts (CopyWorker: "Merging starts", MoveTask). */
	public void c(String bucketName, String objectKey, String uploadId) throws h_2 {
		try {
			multipartCompleteUpload(new MultipartUpload(uploadId, bucketName, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/** Aborts the upload (ObjectCopier and ObjectMoveTask after a part's checksum mismatch). */
	public void g(String bucketName, String objectKey, String uploadId) throws h_2 {
		try {
			multipartAbortUpload(new MultipartUpload(uploadId, bucketName, objectKey));
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	/**
	 * Copies a byte range of the source object as a part of the upload (ObjectCopier,
	 * ObjectMoveTask). The conditions, where given, are RFC 822 dates and ETags.
	 */
	public ad a(String uploadId, String bucketName, String objectKey, Integer partNumber, String sourceBucketName,
			String sourceObjectKey, String ifModifiedSince, String ifUnmodifiedSince, String ifMatchTag,
			String ifNoneMatchTag, Long byteRangeStart, Long byteRangeEnd, String versionId) throws h_2 {
		try {
			MultipartPart part = multipartUploadPartCopy(new MultipartUpload(uploadId, bucketName, objectKey), partNumber,
					sourceBucketName, sourceObjectKey, calendar(ifModifiedSince), calendar(ifUnmodifiedSince),
					ifMatchTag == null ? null : new String[] { ifMatchTag },
					ifNoneMatchTag == null ? null : new String[] { ifNoneMatchTag }, byteRangeStart, byteRangeEnd, versionId);
			return new ad(part.getPartNumber(), part.getLastModified(), part.getEtag(), part.getSize());
		} catch (ServiceException e) {
			throw h_2.of(e);
		}
	}

	private static Calendar calendar(String rfc822Date) throws h_2 {
		if (rfc822Date == null) {
			return null;
		}
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(ServiceUtils.parseRfc822Date(rfc822Date));
			return calendar;
		} catch (java.text.ParseException e) {
			throw new h_2("Not an RFC 822 date: " + rfc822Date, e);
		}
	}

	// ---- signed URLs

	/**
	 * A signed GET URL of the object in the bucket, valid until expiry, with the query
	 * parameter specialParam (e.g. "torrent") when given (UrlPanel).
	 */
	public String a(String bucketName, String objectKey, Date expiry, String specialParam) throws h_2 {
		return createSignedUrl("GET", bucketName, objectKey, specialParam, null, expiry.getTime() / 1000, false);
	}

	/**
	 * A signed GET URL of the object under the host name (a CNAME of the bucket) when virtualHost
	 * is true, valid until expiry (UrlPanel).
	 */
	public String a(String hostName, String objectKey, Date expiry, boolean virtualHost, String specialParam) throws h_2 {
		return createSignedUrl("GET", hostName, objectKey, specialParam, null, expiry.getTime() / 1000, virtualHost);
	}
}
