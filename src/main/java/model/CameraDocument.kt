package model

/** The texts of a photo screen: its title and the labels of the retake and add-photo buttons. */
data class CameraDocument(
    val title: String,
    val retakeButtonText: String,
    val addPhotoButtonText: String,
)
