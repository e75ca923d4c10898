package com.lordara.main;

/**
 * Runnable that forwards its arguments to the owner's progress dialog.
 */
final class StartDeleteProgressDialogTask implements Runnable {

	// Constructor parameters
	private String bucketName = null;
	private String objectKey = null;
	private int offset;
	private int length;
	private org.jets3t.service.d.a_2 parameters = null;
	private String prefix = null;

	/**
	 * All arguments are stored at construction and passed unchanged to startDialog. No range
	 * check is made on offset or length.
	 */
	private DeleteProgressListener owner;

	StartDeleteProgressDialogTask(DeleteProgressListener owner, String bucketName,
			String objectKey, int offset, int length,
			org.jets3t.service.d.a_2 parameters, String prefix) {
		this.owner = owner;

		this.bucketName = bucketName;
		this.objectKey = objectKey;
		this.offset = offset;
		this.length = length;
		this.parameters = parameters;
		this.prefix = prefix;

	}

	@Override
	public final void run() {
		// owner.progressDialog is read when run executes, not when the task is built, so it must
		// be set by then.
		owner.progressDialog.startDialog(bucketName, objectKey, offset,
				length, parameters, prefix);
	}
}
