/*
 * Declares a class with no fields or methods, so it holds nothing.
 */
package com.dorlavio.remotecontroller.data.socket;

public class FtpUploadUtil {
}
