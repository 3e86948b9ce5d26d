/*
 * Checked exception for a failed file upload, optionally with a message.
 */
package com.dratavo.mydocs.exceptions;

public class FileUploadException extends Exception {
	public FileUploadException(){
		super();
	}
	public FileUploadException(String msg){
		super(msg);
	}
}
