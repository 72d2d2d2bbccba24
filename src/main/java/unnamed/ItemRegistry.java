/*
 * Keeps items in the order they were added and looks one up by name through a NameFilter. It
 * returns the first item the filter accepts, or null when none matches.
 */
package unnamed;

import java.util.Vector;

public final class ItemRegistry
{
	private final Vector items = new Vector();

	public final void add(RegistryItem item){this.items.addElement(item);}

	public final RegistryItem find(String name)
	{
		ObjectFilter filter = new NameFilter(this, name);
		for(int i = 0; i < this.items.size(); i++)
		{
			Object item = this.items.elementAt(i);
			if(filter.accepts(item)) return (RegistryItem)item;
		}
		return null;
	}
}
