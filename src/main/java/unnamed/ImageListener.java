package unnamed;

/**
 * Takes the bytes of the image picked with PhotoPicker
 */
public interface ImageListener {

	void setPhoto(byte[] imageBytes);
}
