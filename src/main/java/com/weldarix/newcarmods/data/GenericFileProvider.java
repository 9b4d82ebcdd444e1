/*
 * Empty FileProvider subclass; all its behaviour comes from androidx FileProvider.
 */
package com.weldarix.newcarmods.data;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
