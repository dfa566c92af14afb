/*
 * Holds one contact's fields for an address book and lays them out on a shared form view, with a
 * menu whose entries depend on whether the card is the server book's own card. Menu ids come back
 * through onItemSelected, which toggles sort order, closes the view or starts one of several photo
 * actions. Photo bytes arrive from a content URL or directly, are decoded into a scaled image and
 * written into the vcard's PHOTO property as a type plus a base64 value; the card is then saved
 * through the book and rendered again. display and vcard must be assigned before render or the
 * photo methods run.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

import multime.MultiME;

public final class ContactCard implements EventHandler {
    public final AddressBook book;
    /**
     * Assigned from outside; render, onItemSelected and the photo methods all dereference it.
     */
    public FormView display;
    /**
     * Null when the card was built with the one-argument constructor.
     */
    public final String uid;
    public String jid;
    public String workPhone;
    public String homePhone;
    public String email;
    public String firstName;
    public String lastName;
    public String organization;
    public String title;
    public String url;
    public String department;
    public String address;
    public String photoName;
    public String birthday;
    public String nickname;
    public String note;
    public String middleName;
    /**
     * Scaled photo shown in the last section; the photo loaders check it for null to decide
     * whether to save and render again.
     */
    private ImageRegion photoImage;
    public VCardProperty vcard;

    static {
        MultiME.classLoaded("ir");
    }

    public ContactCard(AddressBook addressBook, String str) {
        this.book = addressBook;
        this.uid = str;
    }

    public ContactCard(AddressBook addressBook) {
        this.book = addressBook;
        this.uid = null;
    }

    /**
     * Rebuilds the form from scratch, so it can be called again after any field changes; each
     * group of fields follows its own sectionKey assignment, and null values are passed through as
     * they are.
     */
    public final synchronized void render() {
        this.display.clear();
        this.display.resetScroll();
        this.display.sectionKey = "a1";
        this.display.addField(this.book.getDisplayTitle(), null, this.jid);
        this.display.addField("w1", null, this.workPhone);
        // getDisplayName trims, so a card with no names shows an empty string here.
        this.display.addField("r1", null, getDisplayName());
        this.display.addField("x0", null, "");
        this.display.addField("e", null, null);
        this.display.addField("b0", null, this.homePhone);
        this.display.addField("r", null, this.middleName);
        this.display.addField("v", null, this.url);
        this.display.addField("H0", null, this.department);
        this.display.addField("T0", null, null);
        this.display.addField("z1", null, this.address);
        this.display.sectionKey = "I0";
        this.display.addField("d", null, this.title);
        this.display.addField("x", null, this.email);
        this.display.addField("K2", null, this.organization);
        this.display.addField("P1", null, null);
        this.display.addField("m0", null, null);
        this.display.sectionKey = "n3";
        this.display.addField("33", null, this.birthday);
        this.display.addField("40", null, this.nickname);
        this.display.addField("V1", null, this.note);
        this.display.addField("d", null, null);
        this.display.addField("x", null, null);
        this.display.addField("K2", null, null);
        this.display.addField("P1", null, this.photoName);
        this.display.addField("m0", null, null);
        this.display.sectionKey = "A3";
        // Image-only field; photoImage is null when the card has no photo.
        this.display.addField(null, this.photoImage, null);
        this.display.finishLayout();
        // The ids added here are the cases of onItemSelected; isSyncable already requires a
        // ServerBook, so a syncable card always gets 1047 and 1045, and gets 1046 only when
        // ContentReader reports it is available.
        Menu menu = new Menu();
        menu.addLocalized("K", null, 1040);
        menu.addLocalized("L", null, 1041);
        if (isSyncable()) {
            menu.addLocalized("90", null, 1044);
            if (this.book instanceof ServerBook) {
                menu.addLocalized("_4", null, 1047);
                if (ContentReader.isAvailable()) {
                    menu.addLocalized("04", null, 1046);
                }
                menu.addLocalized("32", null, 1045);
            }
        }
        menu.addLocalized("q", null, 1042);
        menu.listener = this;
        this.display.addMenu(menu, 1042, 1040);
    }

    /**
     * True only for a ServerBook whose own jid equals this card's jid and which reports itself
     * ready.
     */
    public final boolean isSyncable() {
        if (!(this.book instanceof ServerBook)) {
            return false;
        }
        if (this.book.ownJid.equals(this.jid) && this.book.isReady()) {
            return true;
        }
        return false;
    }

    public final void onItemSelected(MenuView menuScreen, Menu menu, int i) {
        switch (i) {
            case 1040:
            case 1041:
                // 1040 and 1041 share this branch; only 1041 sets descending order.
                this.display.setDescending(1041 == i);
                this.display.refresh();
                return;
            case 1042:
                this.display.close();
                this.display.resetScroll();
                return;
            case 1044:
                new PhotoLoader(this.book, this).form.show();
                return;
            case 1045:
                // Clears both the shown image and the stored PHOTO property before saving, so the
                // saved card and the view agree.
                this.photoImage = null;
                this.vcard.removeProperty("PHOTO");
                this.book.save(this);
                render();
                this.display.refresh();
                return;
            case 1046:
                CardPhotoPicker photoPicker = new CardPhotoPicker();
                photoPicker.owner = this;
                photoPicker.start();
                return;
            case 1047:
                PhotoImporter photoImporter = new PhotoImporter();
                photoImporter.setCard(this);
                photoImporter.start();
                return;
            default:
                return;
        }
    }

    public final boolean handleAction(int key) {
        return false;
    }

    /**
     * Null becomes the empty string; anything else has leading and trailing whitespace removed.
     */
    public static String trimOrEmpty(String str) {
        if (str == null) {
            return "";
        }
        return str.trim();
    }

    /**
     * Example: first "Ann" and last null give "Ann " and then "Ann"; both null give " " and then
     * "".
     */
    public final String getDisplayName() {
        return trimOrEmpty(new StringBuffer().append(trimOrEmpty(this.firstName)).append(" ").append(trimOrEmpty(this.lastName)).toString());
    }

    public final void setPhoto(Image image) {
        if (image == null) {
            this.photoImage = null;
            return;
        }
        // The photo is scaled into a box two-thirds of the screen high and five pixels narrower
        // than it; on a 240x320 screen that is 235 by 213, since 640 / 3 rounds down.
        int height = (DisplayInfo.getHeight() << 1) / 3;
        Image scaled = Utils.scaleImage(image, DisplayInfo.getWidth() - 5, height);
        this.photoImage = new ImageRegion(scaled, 0, 0, scaled.getWidth(), scaled.getHeight());
    }

    /**
     * Decodes first, so bytes that are not an image throw before the vcard is touched; TYPE is
     * image/png only when detectFormat reports PNG and image/jpeg otherwise. Any exception is
     * shown in an alert and not rethrown.
     */
    private void applyPhotoBytes(byte[] bArr) {
        try {
            setPhoto(Image.createImage(bArr, 0, bArr.length));
            this.vcard.setProperty("PHOTO", null, "TYPE", "PNG".equals(ByteUtil.detectFormat(bArr)) ? "image/png" : "image/jpeg");
            this.vcard.setProperty("PHOTO", null, "BINVAL", TextCodec.encodeBase64(bArr, -1));
        } catch (Exception e) {
            new Alert("l3", e.toString()).show();
        }
    }

    /**
     * Reads at most 31457280 bytes (30 MiB); a longer resource is skipped, but both streams are
     * still closed.
     */
    public final void loadPhotoFile(String str) {
        try {
            ContentReader open = ContentReader.open();
            open.setUrl(str);
            InputStream openStream = open.openStream();
            int length = (int) open.getLength();
            if (31457280 >= length) {
                byte[] bArr = new byte[length];
                int i = 0;
                // read may return fewer bytes than asked, so the loop keeps filling; if the stream
                // ends early the rest of the array stays zero.
                while (i < bArr.length) {
                    int read = openStream.read(bArr, i, bArr.length - i);
                    if (-1 == read) {
                        break;
                    }
                    i += read;
                }
                applyPhotoBytes(bArr);
            }
            openStream.close();
            open.close();
        } catch (OutOfMemoryError e) {
            new Alert("l3", e.toString()).show();
        } catch (Exception e2) {
            new Alert("l3", e2.toString()).show();
        }
        // Saves and renders only when an image is present; the view is refreshed in every case.
        if (this.photoImage != null) {
            this.book.save(this);
            render();
        }
        this.display.refresh();
    }

    /**
     * Same follow-up as loadPhotoFile, for bytes already in memory.
     */
    public final void setPhotoData(byte[] bArr) {
        applyPhotoBytes(bArr);
        if (this.photoImage != null) {
            this.book.save(this);
            render();
        }
        this.display.refresh();
    }

    /**
     * Repeats the static initializer's registration.
     */
    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ir");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
