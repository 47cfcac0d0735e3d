/*
 * Checked IOException subtype, carrying only a message, that signals insufficient disk capacity.
 */
package com.prisalin.zcache.file;

import java.io.IOException;

/**
 * 磁盘容量不足异常
 */
public class NotEnoughException extends IOException {
    public NotEnoughException(String message) {
        super(message);
    }
}
