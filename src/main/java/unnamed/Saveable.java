package unnamed;

/**
 * A form whose values are stored once the user confirms (ConfirmDialog)
 */
public interface Saveable {

	/**
	 * Store the form's values
	 */
	void submit();
}
