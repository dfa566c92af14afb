/*
 * A mutable XML element tree in which each node has a name, optional text, a lazily created child
 * list, a flat attribute list and a parent link set at creation. Builders such as addChildElement
 * create a child with this node as parent and append it through addChild, which applies the cap.
 * Lookups scan the children in order and return the first match. toString and appendTo serialize
 * the subtree recursively and escape text and attribute values. Lookups and serialization cast
 * every child to XmlElement, so passing any other object to addChild(Object) breaks them.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import multime.MultiME;

public class XmlElement {
    /**
     * Has no setter, so it is fixed at construction; the constructors without a name use
     * "unknown".
     */
    private String name;
    /**
     * A null value means no text: getText returns an empty string for it, and appendTo uses it to
     * decide on a self-closing tag.
     */
    public String text;
    /**
     * Created on the first addChild and null until then.
     */
    public Vector children;
    
    // name/value pairs stored one after the other
    public Vector attributes;
    /**
     * Set only by the constructors; addChild(Object) does not change a child's parent.
     */
    public XmlElement parent;

    static {
        MultiME.classLoaded("bl");
    }
    
    public XmlElement() {
        this("unknown", null, null);
    }
    
    public XmlElement(XmlElement parent, Vector attributes) {
        this("unknown", parent, attributes);
    }
    
    public XmlElement(String name, XmlElement parent, Vector attributes) {
        this.text = null;
        this.parent = parent;
        // The vector is stored as given, so later setAttribute calls also change the caller's
        // vector.
        this.attributes = attributes;
        this.name = name;
    }
    
    public XmlElement(XmlElement parent, String name, String text) {
        this(name, parent, null);
        this.text = text;
    }
    
    public String getName() {
        return this.name;
    }
    
    // At most 400 children are kept; further ones are dropped.
    public final void addChild(Object child) {
        if (this.children == null) {
            this.children = new Vector();
        }
        if (this.children.size() < 400) {
            this.children.addElement(child);
        }
    }
    
    public final XmlElement addChildElement(String name, String text) {
        // Once the cap of 400 is reached, the child is still created and returned but is not
        // attached.
        XmlElement child = new XmlElement(name, this, null);
        // With null text the child keeps text null and serializes as self-closing until it gets
        // children.
        if (text != null) {
            child.text = text;
        }
        this.addChild(child);
        return child;
    }
    
    public final XmlElement addChild(String name, String text) {
        return this.addChildElement(name, text);
    }
    
    public final XmlElement addChildElement(String name) {
        return this.addChildElement(name, null);
    }
    
    public final XmlElement getChild(String name) {
        return this.getChildByName(name);
    }
    
    // The name of the first child, or null when there is none
    public final String getFirstChildName() {
        return this.children == null ? null : ((XmlElement)this.children.elementAt(0)).getName();
    }
    
    public final String getText() {
        if (this.text == null) {
            return "";
        }
        return this.text.toString();
    }
    
    public final String getAttribute(String name) {
        return XmlUtils.getAttributeValue(name, this.attributes);
    }
    
    public final String getType() {
        return this.getAttribute("type");
    }
    
    /**
     * Compares only this element's own xmlns attribute; the parent's namespace is not consulted. A
     * null ns never matches.
     */
    public final boolean hasNamespace(String ns) {
        String xmlns = this.getAttribute("xmlns");
        if (xmlns == null) {
            return false;
        }
        return xmlns.equals(ns);
    }
    
    public final XmlElement findChild(String name, String ns) {
        if (this.children == null) {
            return null;
        }
        Enumeration e = this.children.elements();
        while (e.hasMoreElements()) {
            XmlElement child = (XmlElement)e.nextElement();
            // A null name matches any child name, while the namespace must match exactly.
            if ((name == null || name.equals(child.name)) && child.hasNamespace(ns)) {
                return child;
            }
        }
        return null;
    }
    
    public final void setNamespace(String ns) {
        this.setAttribute("xmlns", ns);
    }
    
    // A null value removes the attribute.
    public final void setAttribute(String name, String value) {
        // A null name does nothing.
        if (name == null) {
            return;
        }
        if (this.attributes == null) {
            // The vector is created even when the call adds nothing, and appendAttributes then
            // writes nothing for it.
            this.attributes = new Vector();
        }
        // Names sit at even indexes, each followed by its value. Removing at i twice deletes the
        // name and then the value that has shifted into its place, so [type, a, id, 7] with
        // setAttribute("type", null) becomes [id, 7].
        for (int i = 0; i < this.attributes.size(); i += 2) {
            if (((String)this.attributes.elementAt(i)).equals(name)) {
                if (value != null) {
                    this.attributes.setElementAt(value, i + 1);
                } else {
                    this.attributes.removeElementAt(i);
                    this.attributes.removeElementAt(i);
                }
                return;
            }
        }
        if (value == null) {
            return;
        }
        // A new name is appended at the end, so attributes serialize in insertion order.
        this.attributes.addElement(name);
        this.attributes.addElement(value);
    }
    
    public final void setType(String type) {
        this.setAttribute("type", type);
    }
    
    public final XmlElement getChildByName(String name) {
        if (this.children == null) {
            return null;
        }
        Enumeration e = this.children.elements();
        while (e.hasMoreElements()) {
            XmlElement child;
            if ((child = (XmlElement)e.nextElement()).getName().equals(name)) {
                return child;
            }
        }
        return null;
    }
    
    public final XmlElement findChildByText(String text) {
        if (this.children == null) {
            return null;
        }
        Enumeration e = this.children.elements();
        while (e.hasMoreElements()) {
            XmlElement child = (XmlElement)e.nextElement();
            // Children without text compare as the empty string, so findChildByText("") returns
            // the first child that has no text.
            if (text.equals(child.getText())) {
                return child;
            }
        }
        return null;
    }
    
    public final String getChildText(String name) {
        try {
            // A missing child leaves child null, and the resulting exception is caught, so a
            // missing child and a child without text both give an empty string.
            XmlElement child = this.getChildByName(name);
            return child.getText();
        } catch (Exception e) {
            return "";
        }
    }
    
    private static void appendEscaped(StringBuffer out, String text) {
        // Null text appends nothing; otherwise, for example, a<b & "c" becomes a&lt;b &amp;
        // &quot;c&quot;.
        if (text == null) return;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            switch (c) {
                case 38: out.append("&amp;"); break;
                case 60: out.append("&lt;"); break;
                case 62: out.append("&gt;"); break;
                case 34: out.append("&quot;"); break;
                case 39: out.append("&apos;"); break;
                default: out.append(c);
            }
        }
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        this.appendTo(sb);
        return sb.toString();
    }
    
    public final void appendTo(StringBuffer sb) {
        // The element name and attribute names are written unescaped; only text and attribute
        // values go through appendEscaped.
        sb.append('<').append(this.getName());
        if (this.attributes != null) {
            this.appendAttributes(sb);
        }
        // Only a node with neither text nor a child list is written as self-closing, for example
        // <a id="1"/>; a non-null but empty child vector still gives <a></a>.
        if (this.text == null && this.children == null) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        // The text is always written before all children.
        appendEscaped(sb, this.text);
        if (this.children != null) {
            Enumeration e = this.children.elements();
            while (e.hasMoreElements()) {
                XmlElement child = (XmlElement)e.nextElement();
                // Recursion goes as deep as the tree.
                child.appendTo(sb);
            }
        }
        sb.append("</").append(this.getName()).append('>');
    }
    
    public final void appendAttributes(StringBuffer sb) {
        // Reads the vector in name/value pairs, so it expects an even number of elements.
        for (int i = 0; i < this.attributes.size();) {
            String name = (String)this.attributes.elementAt(i);
            String value = (String)this.attributes.elementAt(i + 1);
            i += 2;
            sb.append(' ').append(name).append("=\"");
            appendEscaped(sb, value);
            sb.append('"');
        }
    }
    
    public final XmlElement addNamespacedChild(String name, String ns) {
        // The child is attached before xmlns is set. If the child cap has been reached, the
        // returned node carries the namespace but is not in the tree.
        XmlElement node = this.addChildElement(name, null);
        node.setNamespace(ns);
        return node;
    }
    
    public static void staticSuperCleaningRoutine() {}
    public static void staticClinitSuperClone() { MultiME.classLoaded("bl"); }
}
