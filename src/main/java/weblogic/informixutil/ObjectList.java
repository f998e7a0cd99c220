/*
 * Wraps an untyped ArrayList: remove drops the first equal item and reports whether one was found,
 * and get throws on an index outside 0 to size() - 1.
 */
package weblogic.informixutil;

import java.util.ArrayList;

/**
 * A plain growable list of objects, addressed from 0.
 */
public class ObjectList
{
	private static String footprint =
		"$Revision:   1.0.0.0  $";

	private ArrayList items = new ArrayList();

	public void add(Object item)
	{
		this.items.add(item);
	}

	public boolean remove(Object item)
	{
		return this.items.remove(item);
	}

	public Object get(int index)
	{
		return this.items.get(index);
	}

	public int size()
	{
		return this.items.size();
	}

	public void clear()
	{
		this.items.clear();
	}
}
