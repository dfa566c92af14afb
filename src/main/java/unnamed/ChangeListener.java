package unnamed;

/**
 * Told when a contact of an address book was saved
 */
public interface ChangeListener {

	void changed(ContactEntry contact);
}
