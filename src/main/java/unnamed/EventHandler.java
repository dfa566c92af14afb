package unnamed;

/**
 * Takes what happens on a list view: its keys, and the item chosen from a menu
 */
public interface EventHandler {

	/**
	 * @param key The view's key code (DisplayInfo's codes for the arrows and fire)
	 * @return true when the key was taken
	 */
	boolean handleAction(int key);

	/**
	 * The item id of menu was chosen, on menuScreen (null when chosen by a key on the view)
	 */
	void onItemSelected(MenuView menuScreen, Menu menu, int id);
}
