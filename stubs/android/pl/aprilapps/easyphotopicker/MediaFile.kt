// Stand-in for EasyImage 3's MediaFile: a picked or captured image, as a file of the app.
package pl.aprilapps.easyphotopicker

import java.io.File

/**
 * Holds only the file; EasyImage 3's MediaFile also carries the Uri.
 */
class MediaFile(val file: File)
