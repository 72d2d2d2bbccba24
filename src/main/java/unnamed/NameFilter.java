/*
 * Filter that accepts a RegistryItem only when its name equals the target name; null is rejected.
 */
package unnamed;

final class NameFilter implements ObjectFilter
{
	private final String targetName;

	NameFilter(ItemRegistry itemRegistry, String targetName){this.targetName = targetName;}
	public final boolean accepts(Object value)
	{
		RegistryItem item = (RegistryItem)value;
		if(item != null && item.name.equals(this.targetName)) return true;
		return false;
	}
}
