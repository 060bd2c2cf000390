/*
 * Adds nothing to FileProvider and inherits its content-URI file sharing unchanged.
 */
package com.android.drp.update.version_update.utils;

import android.support.v4.content.FileProvider;

public class DownFileProvider extends FileProvider {
}
