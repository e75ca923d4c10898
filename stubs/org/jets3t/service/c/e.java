/*
 * Stand-in for the renamed JetS3t API (multiple-delete result c.e): a
 * org.jets3t.service.model.MultipleDeleteResult of JetS3t 0.9.4.
 */
package org.jets3t.service.c;

import java.util.ArrayList;
import java.util.List;

import org.jets3t.service.model.MultipleDeleteResult;

public class e extends MultipleDeleteResult {

	public e(MultipleDeleteResult result) {
		super(result.getDeletedObjectResults(), result.getErrorResults());
	}

	/** The deleted objects, each a c.j (QuickDelete counts and reports them). */
	public List<j> a() {
		List<j> deleted = new ArrayList<j>();
		if (getDeletedObjectResults() != null) {
			for (DeletedObjectResult result : getDeletedObjectResults()) {
				deleted.add(new j(this, result.getKey(), result.getVersion(), result.getWithDeleteMarker(),
						result.getDeleteMarkerVersion()));
			}
		}
		return deleted;
	}

	/** The objects not deleted, each a JetS3t ErrorResult (QuickDelete). */
	public List<ErrorResult> b() {
		List<ErrorResult> errors = new ArrayList<ErrorResult>();
		if (getErrorResults() != null) {
			for (ErrorResult result : getErrorResults()) {
				errors.add(new ErrorResult(result.getKey(), result.getVersion(), result.getErrorCode(), result.getMessage()));
			}
		}
		return errors;
	}
}
