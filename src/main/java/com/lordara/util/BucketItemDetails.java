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
}
