/*
 * Checked exception for file size problems, optionally with a message.
 */
package com.dratavo.mydocs.exceptions;

public class FileSizeException extends Exception {
    public FileSizeException(){
        super();
    }
    public FileSizeException(String msg){
        super(msg);
    }
}
