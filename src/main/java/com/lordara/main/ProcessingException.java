/*
 * Checked exception carrying only the message passed to its constructor.
 */
package com.lordara.main;

final class ProcessingException extends Exception {

    ProcessingException(final UploadThread uploadTask, final String msg) {

        super(msg);

    }

}
