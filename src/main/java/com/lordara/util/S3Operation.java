/*
 * Declares a fixed set of named operation constants with no fields or methods, so each value
 * carries only its name and position.
 */
package com.lordara.util;

public enum S3Operation {

	/**
	 * Ordinals follow declaration order, so inserting or reordering constants shifts ordinal()
	 * values; valueOf needs the exact spelling shown.
	 */
	DeleteBucket,
	ListBucketVersions,
	CreateBucket,
	ListBucket,
	ListAllBucket,
	Versioning,
	Upload,
	VersionACL,
	ObjectACL,
	ObjectDelete,
	Download,
	ObjectRename,
	ObjectCopy,
	ObjectProperties,
	ObjectMove,
	BukcetLocation,
	RequesterPay,
	BucketVersion,
	BucketACL,
	BucketPolicy,
	BucketCopy,
	BucketProperties,
	BucketMove,
	BucketSharing,
	BucketLogging,
	ImportExport,
	Commander,
	ExportToCSV,
	CloudDistribution,
	NotificationService,
	QuickDelete,
	BucketDefaults,
	Comparer,
	UserMetadata,
	WebUrl,
	BucketVersioning,
	S3Website,
	DeleteObjectVersion,
	CORSConfig,
	RestoreGlacier;
}
