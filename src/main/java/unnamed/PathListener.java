package unnamed;

/**
 * Takes the path chosen in the path browser (ContactListScreen)
 */
public interface PathListener {

	void setPath(String path);
}
