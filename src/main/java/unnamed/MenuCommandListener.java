package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

/**
 * A screen whose commands the options menu offers
 */
public interface MenuCommandListener {

	// The MenuCommands the options menu lists, shared by every screen
	Vector menuCommands = new Vector();

	/**
	 * @param screen The screen that was shown under the menu
	 */
	void onCommand(MenuCommand command, Displayable screen);
}
