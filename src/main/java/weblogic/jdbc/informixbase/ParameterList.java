package weblogic.jdbc.informixbase;

import java.util.HashMap;

/**
 * A statement's parameters by index and direction: the value set for an index (direction 1)
 * and the out registration for it (direction 2) are kept apart, so an INOUT parameter has both.
 * typesChanged says that a parameter's type changed since the statement was described.
 */
public class ParameterList
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	private HashMap in = new HashMap();
	private HashMap out = new HashMap();
	private HashMap named = new HashMap();
	public boolean typesChanged;

	public InformixParameter find(int index, int direction)
	{
		return (InformixParameter) ((direction == 2) ? this.out : this.in).get(Integer.valueOf(index));
	}

	public void register(int index, int direction, InformixParameter p)
	{
		p.direction = direction;
		((direction == 2) ? this.out : this.in).put(Integer.valueOf(index), p);
	}

	public InformixParameter findByName(String name, int direction)
	{
		InformixParameter p = (InformixParameter) this.named.get(name.toUpperCase());
		return (p != null && p.direction == direction) ? p : null;
	}

	public void registerByName(String name, int direction, InformixParameter p)
	{
		p.direction = direction;
		this.named.put(name.toUpperCase(), p);
	}

	/**
	 * The named parameter, made as an in parameter if it was never set.
	 */
	public InformixParameter lookupNamed(String name)
	{
		InformixParameter p = (InformixParameter) this.named.get(name.toUpperCase());
		if (p == null)
		{
			p = new InformixParameter(0, 0, null, -1, null);
			this.named.put(name.toUpperCase(), p);
		}
		return p;
	}

	public boolean hasOutParameters()
	{
		return !this.out.isEmpty();
	}

	/**
	 * Out values received are dropped, so that the next execution fills them again; all drops
	 * the values set and the registrations too.
	 */
	public void reset(boolean all)
	{
		if (all)
		{
			this.in.clear();
			this.out.clear();
			this.named.clear();
		}
		else
		{
			for (Object p : this.out.values())
			{
				((InformixParameter) p).clearValue();
			}
		}
	}

	/**
	 * The highest index set or registered.
	 */
	public int count()
	{
		int max = 0;
		for (Object k : this.in.keySet())
		{
			max = Math.max(max, ((Integer) k).intValue());
		}
		for (Object k : this.out.keySet())
		{
			max = Math.max(max, ((Integer) k).intValue());
		}
		return max;
	}
}
