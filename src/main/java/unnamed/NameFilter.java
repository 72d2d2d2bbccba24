package unnamed;

final class NameFilter implements ObjectFilter
{
	private final String targetName;

	NameFilter(ItemRegistry itemRegistry, String targetName){this.targetName = targetName;}
	public final boolean accepts(Object pair)
	{
		RegistryItem item = (RegistryItem)pair;
		if(item != null && item.name.equals(this.targetName)) return true;
		return false;
	}
}
