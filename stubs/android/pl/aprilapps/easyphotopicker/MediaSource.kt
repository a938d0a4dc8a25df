// Stand-in for EasyImage 3's MediaSource: where a picked image came from.
package pl.aprilapps.easyphotopicker

/**
 * Only two sources in this stub; EasyImage 3 also has DOCUMENTS, CAMERA_VIDEO and CHOOSER.
 */
enum class MediaSource {
    GALLERY, CAMERA_IMAGE
}
