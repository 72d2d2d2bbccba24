/*
 * A named entry that ItemRegistry stores and looks up by its name.
 */
package unnamed;

public class RegistryItem
{
	public final String name;

	public RegistryItem(String name){this.name = name;}
}
