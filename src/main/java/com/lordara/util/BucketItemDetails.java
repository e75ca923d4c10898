package com.lordara.util;

import java.util.Hashtable;

/**
 * Plain holder: strings start empty, tables null and status -1 until set. Setters keep the given
 * references, so tables stay shared with the caller.
 */
public final class BucketItemDetails
{
    private String name = "";
    private String region="";
    private String endpoint="";
    private String accessKey="";
    private String token="";
    /**
     * Raw Hashtables: entries are untyped and need casts, and Hashtable rejects null keys and
     * values.
     */
    private Hashtable params = null;
    private Hashtable headers = null;
    private Hashtable metadata=null;
    private String contentType="";
    private String checksum="";
    private String storageClass="";
    private int status=-1;

    public BucketItemDetails() {}

    public final void setRegion(String region) {
        this.region=region;
    }

    public final void setEndpoint(String endpoint) {
        this.endpoint=endpoint;
    }

    public final void setAccessKey(String accessKey) {
        this.accessKey=accessKey;
    }

    /**
     * The caller's table is stored as is; later changes to it show through getHeaders.
     */
    public final void setHeaders(Hashtable headers) {
        this.headers = headers;
    }

    public final void setMetadata(Hashtable metadata) {
        this.metadata = metadata;
    }

    public final void setToken(String token) {
        this.token=token;
    }

    public final void setParams(Hashtable params) {
        this.params = params;
    }

    public final void setContentType(String contentType) {
        this.contentType=contentType;
    }

    public final void setChecksum(String checksum) {
        this.checksum=checksum;
    }

    public final void setStorageClass(String storageClass) {
        this.storageClass=storageClass;
    }

    public final void setName(String name) {
        this.name=name;
    }

    public final String getRegion() {
        return region;
    }

    public final String getEndpoint() {
        return endpoint;
    }

    public final String getAccessKey() {
        return accessKey;
    }

    public final Hashtable getHeaders() {
        return headers;
    }

    public final Hashtable getMetadata() {
        return metadata;
    }

    public final String getToken() {
        return token;
    }

    public final Hashtable getParams() {
        return params;
    }

    public final String getContentType() {
        return contentType;
    }

    public final String getChecksum() {
        return checksum;
    }

    public final String getStorageClass() {
        return storageClass;
    }

    public final String getName() {
        return name;
    }

    /**
     * Any int is accepted; no range is checked.
     */
    public final void setStatus(int status) {
        this.status=status;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * The queue code names the fields by what they hold for a queue item: the id is the endpoint
     * (the row id), the action ("ActionUpload", ...) the region, the queue status the token, the
     * item parameters the headers, the report the params, the bucket name the content type, the
     * object key the checksum, the local file path the storage class and the item XML the access
     * key. These accessors read and write those same fields.
     */
    public final void setId(String id) {
        setEndpoint(id);
    }

    public final String getId() {
        return getEndpoint();
    }

    public final void setAction(String action) {
        setRegion(action);
    }

    public final String getAction() {
        return getRegion();
    }

    public final String getActionType() {
        return getRegion();
    }

    public final String getActionName() {
        return getRegion();
    }

    public final void setStatus(String queueStatus) {
        setToken(queueStatus);
    }

    public final void token(String queueStatus) {
        setToken(queueStatus);
    }

    public final void setParameters(Hashtable parameters) {
        setHeaders(parameters);
    }

    public final Hashtable getHeaderData() {
        return getHeaders();
    }

    public final void setReport(Hashtable report) {
        setParams(report);
    }

    public final void setDetails(Hashtable details) {
        setParams(details);
    }

    public final void setBucketName(String bucketName) {
        setContentType(bucketName);
    }

    public final String getBucketName() {
        return getContentType();
    }

    public final void setObjectName(String objectName) {
        setChecksum(objectName);
    }

    /** The row id, as the queue table's ID column and the item XML's ID attribute take it. */
    public final String getObjectKey() {
        return getEndpoint();
    }

    public final String getItemName() {
        return getChecksum();
    }

    public final void setFilePath(String filePath) {
        setStorageClass(filePath);
    }

    public final String getFilePath() {
        return getStorageClass();
    }

    public final String getXml() {
        return getAccessKey();
    }
}
