/*
 * Empty FileProvider subclass; all of its behaviour comes from the support library.
 */
package com.hd.smartVillage.global;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
