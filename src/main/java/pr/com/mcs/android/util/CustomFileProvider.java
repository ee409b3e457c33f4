/*
 * Empty FileProvider subclass; all behaviour comes from the support library FileProvider.
 */
package pr.com.mcs.android.util;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
