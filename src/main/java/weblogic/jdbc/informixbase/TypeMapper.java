package weblogic.jdbc.informixbase;

/**
 * Maps types by the type information given, as the class creator makes it.
 */
public class TypeMapper
{
	private static String footprint = "$Revision:   1.0.0.0  $";

	TypeInfo types;

	public TypeMapper()
	{
	}

	public TypeMapper(TypeInfo types)
	{
		initialize(types);
	}

	public void initialize(TypeInfo types)
	{
		this.types = types;
	}
}
