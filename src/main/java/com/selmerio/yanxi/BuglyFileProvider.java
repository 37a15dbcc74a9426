/*
 * Extends the androidx FileProvider without adding any fields or overrides.
 */
package com.selmerio.yanxi;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
