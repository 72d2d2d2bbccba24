/*
 * Checks that find returns the very item added under a name and null for an unknown name. It also
 * checks that NameFilter rejects a null item.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ItemRegistryTest
{
	@Test
	public void findsItemsByName()
	{
		ItemRegistry registry = new ItemRegistry();
		RegistryItem sword = new RegistryItem("sword"), shield = new RegistryItem("shield");
		registry.add(sword);
		registry.add(shield);
		assertSame(sword, registry.find("sword"));
		assertSame(shield, registry.find("shield"));
		assertNull(registry.find("bow"));
		assertFalse(new NameFilter(registry, "sword").accepts(null));
	}
}
