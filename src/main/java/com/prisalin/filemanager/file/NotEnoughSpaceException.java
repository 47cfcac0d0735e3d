/*
 * Checked IOException subtype that writeFile throws when storage runs out.
 */
package com.prisalin.filemanager.file;

import java.io.IOException;

/**
 * 空间不足的Exception
 * 
 */
public class NotEnoughSpaceException extends IOException {

    public NotEnoughSpaceException(String string) {
        super(string);
    }

}
