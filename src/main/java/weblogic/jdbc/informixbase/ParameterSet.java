package weblogic.jdbc.informixbase;

import java.sql.SQLWarning;

import weblogic.informixutil.ObjectList;

/**
 * A set of warnings, in the order they were raised, handed out as one SQLWarning chain.
 */
public class ParameterSet
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	public ObjectList entries = new ObjectList();
	MessageSource source;

	public ParameterSet(MessageSource source)
	{
		this.source = source;
	}

	public void add(SQLWarning warning)
	{
		this.entries.add(warning);
	}

	/**
	 * Adds warning msgNum, built by this set's message source.
	 */
	public void add(int msgNum)
	{
		this.entries.add(new SQLWarning(this.source.getMessage(msgNum, null), "01000", msgNum));
	}

	public void clear()
	{
		this.entries.clear();
	}

	/**
	 * The chain is built anew from copies on each call, so handing it out twice never links a
	 * warning to itself.
	 */
	public SQLWarning getWarnings()
	{
		SQLWarning first = null;
		SQLWarning last = null;
		for (int i = 0; i < this.entries.size(); i++)
		{
			SQLWarning w = (SQLWarning) this.entries.get(i);
			SQLWarning copy = new SQLWarning(w.getMessage(), w.getSQLState(), w.getErrorCode());
			if (first == null)
			{
				first = copy;
			}
			else
			{
				last.setNextWarning(copy);
			}
			last = copy;
		}
		return first;
	}
}
