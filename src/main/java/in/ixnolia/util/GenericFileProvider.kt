/*
 * Empty FileProvider subclass; all content-URI behavior comes from the base class.
 */
package `in`.ixnolia.util

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
