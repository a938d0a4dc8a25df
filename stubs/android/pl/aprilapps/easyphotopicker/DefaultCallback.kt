// Stand-in for EasyImage 3's Callbacks and DefaultCallback: what the app hears once a picker returns.
package pl.aprilapps.easyphotopicker

interface Callbacks {
    fun onImagePickerError(error: Throwable, source: MediaSource)

    fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)

    fun onCanceled(source: MediaSource)
}

abstract class DefaultCallback : Callbacks {
    override fun onImagePickerError(error: Throwable, source: MediaSource) {}

    override fun onCanceled(source: MediaSource) {}
}
