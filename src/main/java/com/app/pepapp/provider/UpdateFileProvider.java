/*
 * Reuses FileProvider unchanged, under a separate class name for manifest declaration.
 */
package com.app.pepapp.provider;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {

}
