/*
 * A form for sending a photo to one address, holding a header with the address, an action that
 * opens PhotoPicker and a comment field. setPhoto stores the chosen bytes and shows them as an
 * image item labelled with their size. The left key calls send, which queues an OutgoingPhoto in
 * the Outbox and clears the stored bytes. Key events pass through MultiME's global handlers, while
 * the double-underscore versions reach the superclass handlers directly.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class PhotoMessageScreen extends FormScreen implements ImageListener, PublicKeys
{
	private String address;
	private byte[] photoBytes;
	private ImageItem photoItem;
	private ActionItem actionItem;
	private MenuItem commentField;
	
	public PhotoMessageScreen(FakeDisplay display, Displayable parent, String address)
	{
		super(display, parent, Strings.photoTitle);
		this.display = display;
		this.address = address;
		this.items.addElement(new HeaderItem(address, false));
		this.actionItem = new PickPhotoAction(this, Strings.choosePhoto);
		this.items.addElement(this.actionItem);
		this.commentField = new MenuItem(display, Strings.photoComment, null, null, 0);
		this.items.addElement(this.commentField);
		// Index 1 puts the cursor on the photo action, after the header.
		setCursor(1);
		setDisplay(display);
		this.previousScreen = parent;
	}
	
	public final void openPicker()
	{
		new PhotoPicker(display, this);
	}
	
	public final void setPhoto(byte[] imageBytes)
	{
		this.photoBytes = imageBytes;
		try
		{
			// The previous preview is removed first, so only one image item stays in the form. If
			// decoding fails, the bytes stay stored but no preview is shown.
			this.items.removeElement(this.photoItem);
			Image image = Image.createImage(this.photoBytes, 0, this.photoBytes.length);
			this.photoItem = new ImageItem(image, String.valueOf(this.photoBytes.length) + " bytes");
			this.items.addElement(this.photoItem);
		}
		catch (Exception e)
		{
		}
	}
	
	public final void onLeftPressed()
	{
		send();
	}

	public final void send()
	{
		try
		{
			// The current time in milliseconds is passed as a string, with a fixed file name;
			// photoBytes is still null here if no photo was picked.
			OutgoingPhoto photo = new OutgoingPhoto(this.address, String.valueOf(System.currentTimeMillis()), "photo.png", this.commentField.getText(), true, this.photoBytes);
			Outbox.getInstance().enqueue(photo);
			
			// The compose screen returns to the same parent this screen came from.
			ComposeScreen msgScr = new ComposeScreen(this.display);
			msgScr.previousScreen = this.previousScreen;
			this.photoBytes = null;
		}
		catch (Exception e)
		{
			// The bytes are dropped on failure too, and the exception text is shown in an Alert.
			this.photoBytes = null;
			new Alert("l3", e.toString()).show();
		}
	}
	
	static
	{
		multime.MultiME.classLoaded("cx");
	}

	public static void staticClinitSuperClone()
	{
		MultiME.classLoaded("cx");
	}
	
	public void __keyPressed(int keyCode) {
		super.__keyPressed(keyCode);
	}

	public void __keyReleased(int keyCode) {
		super.__keyReleased(keyCode);
	}

	public void __keyRepeated(int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyPressed(int keyCode) {
		multime.MultiME.globalKeyPressed(this, keyCode);
	}

	public void keyReleased(int keyCode) {
		multime.MultiME.globalKeyReleased(this, keyCode);
	}

	public void keyRepeated(int keyCode) {
		multime.MultiME.globalKeyRepeated(this, keyCode);
	}

	public static void staticSuperCleaningRoutine()
	{
	}

	/* action item that opens the photo picker for its screen */
	public static final class PickPhotoAction extends ActionItem
	{
		private final PhotoMessageScreen screen;

		static
		{
			MultiME.classLoaded("cg");
		}

		public PickPhotoAction(PhotoMessageScreen screen, String label)
		{
			super(label);
			this.screen = screen;
		}

		/**
		 * Delegates to the owning screen, so the picker opens with that screen passed in.
		 */
		public final void execute()
		{
			screen.openPicker();
		}

		public static void staticClinitSuperClone()
		{
			MultiME.classLoaded("cg");
		}

		public static void staticSuperCleaningRoutine()
		{
		}
	}

}
